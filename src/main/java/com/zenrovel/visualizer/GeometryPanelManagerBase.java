package com.zenrovel.visualizer;

import com.zenrovel.utils.AcrException;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Base for the objects that drive the geometry window. It holds the lists of property and vetoable
 * change listeners, and it passes view commands (scale, rotation, view planes, maximize) on to the
 * VisualizerBean given at construction.
 */
public abstract class GeometryPanelManagerBase {
	protected boolean _visibility;

	protected PropertyChangeSupport propertyChangeSupport;
	protected VetoableChangeSupport vetoableChangeSupport;

	protected VisualizerBean _vBean;

	/**
	 * One formatter is shared by every subclass and instance. NumberFormat is not synchronized, so
	 * use it from one thread only, normally the Swing event thread.
	 */
	protected static NumberFormat _nF = NumberFormat.getInstance();

	static {
		// These limits stay in effect only when the default locale's instance is not a
		// DecimalFormat. Otherwise applyPattern below runs last and replaces them.
		_nF.setMinimumFractionDigits(1);
		_nF.setMaximumFractionDigits(6);
		_nF.setMinimumIntegerDigits(1);
		_nF.setMaximumIntegerDigits(1);
		_nF.setParseIntegerOnly(false);
		// The pattern ##0.00E0 has three integer positions, so the exponent is kept a multiple of
		// three. For example, 12345 is shown with exponent E3 and a mantissa of about 12.
		if (_nF instanceof DecimalFormat) {
			((DecimalFormat) _nF).setDecimalSeparatorAlwaysShown(true);
			((DecimalFormat) _nF).applyPattern("##0.00E0");
		}
	}	

	/**
	 * Both support objects name this manager as the source of the events they fire, so listeners
	 * receive the manager, not the dialog.
	 */
	protected GeometryPanelManagerBase (VisualizerBean vBean) {
		_vBean = vBean;
		propertyChangeSupport = new PropertyChangeSupport(this);
		vetoableChangeSupport = new VetoableChangeSupport(this);
	}

	public abstract void setLocation(int posX, int posY); // Set position of main window of geometry window.

	public abstract void setSize(int width, int height); // Set size of main window of geometry window.

	public abstract void setVisibility(boolean visible) throws PropertyVetoException;

	public abstract void toFront();

	public abstract void reset();

	public abstract void set2D(); // Set 2D mode.

	public abstract void set3D(); // Set 3D mode.

	public abstract void setCartesian(); // Set coordinates to Cartesian.

	public abstract void setCylindrical(); // Set coordinates to Cylindrical.

	public abstract void setGeometryPanelDefaults();
	
	public abstract void updateThemeOfPanel();
	
	/**
	 * A null dialog is ignored. Call this after the look and feel changes, on the event thread, so
	 * every child component picks up the new UI delegates.
	 */
	public static void updateTheme(JDialog dialog) {
		if (null == dialog) return;
		SwingUtilities.updateComponentTreeUI(dialog);
	}

	/**
	 * Add a {@link PropertyChangeListener}
	 * 
	 * @param listener The class instance that wishes to be notified by events fired.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Remove a {@link PropertyChangeListener}
	 * 
	 * @param listener The class instance that wishes to be notified by events fired.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Add a {@link VetoableChangeListener}
	 * 
	 * @param listener The class instance that wishes to be notified by events fired.
	 */
	public void addVetoableChangeListener(VetoableChangeListener listener) {
		vetoableChangeSupport.addVetoableChangeListener(listener);
	}

	/**
	 * Remove a {@link VetoableChangeListener}
	 * 
	 * @param listener The class instance that wishes to be notified by events fired.
	 */
	public void removeVetoableChangeListener(VetoableChangeListener listener) {
		vetoableChangeSupport.removeVetoableChangeListener(listener);
	}
	
	/**
	 * @return The JDialog for the main window of the geometry panel.
	 */
	public abstract JDialog getGeometryWindow001();

	/**
	 * The user has maximized the geometry panel or the user has unmaximized (restored
	 * it to its previous size) the geometry panel.
	 * 
	 * @param isMaximized Boolean value equal to true if the geometry panel has been
	 *                    maximized.
	 */
	public void actionGeometryPanelMaximized(boolean isMaximized) {
		// The VisualizerBean handles the maximize state; this class only forwards it.
		_vBean.actionGeometryPanelMaximized(isMaximized);
	}

	/**
	 * Actions to perform when the user clicks on resetting the scale
	 * of the geometry object within the geometry window main panel.
	 */
	public void resetScaleXYZ() {
		_vBean.resetScaleXYZPanel();
	}

	public void resetRotateXYZ() {
		_vBean.resetRotateXYZPanel();
	}

	public void setViewToXY() throws AcrException {
		_vBean.setViewToXY();
	}

	public void setViewToYZ() throws AcrException {
		_vBean.setViewToYZ();
	}

	public void setViewToXZ() throws AcrException {
		_vBean.setViewToXZ();
	}

	public void maximizeGeometryPanel(boolean maximized) {
	}

	public boolean isGeometryPanelMaximized() throws AcrException {
		throw new AcrException("GeometryPanelManager: isGeometryPanelMaximized: Method is NOT yet implemented.");
	}

	public void showAdditionalLights (boolean show) {
		
	}
	

}
