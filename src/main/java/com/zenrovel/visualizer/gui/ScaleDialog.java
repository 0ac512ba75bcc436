/*
 * Lets the user set per-axis display scale factors (the domain aspect ratio) with a slider and a
 * text field for each axis, and hands them to the shared VisualizerBean through setScale2. Sliders
 * work on a base-10 logarithmic scale: slider2text and text2slider convert between a slider
 * position and a factor, so position 0 means factor 1. A slider writes its value into its text
 * field, and on to the bean, only while it has focus and is not being moved by code. A text field
 * moves its slider and then sends all three text values. Strings and scripts both end in
 * setScaleWithUpdate, and initPage reloads the controls from the bean.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ScaleDialog extends BaseDialog
{
	public ScaleDialog(Frame parent, boolean modal, VisualizerBean _vBean)
	{
		super(parent, modal, _vBean);
		init001();
	}

	public ScaleDialog(Dialog parent, boolean modal, VisualizerBean _vBean)
	{
		super(parent, modal, _vBean);
		init001();
	}	

	/**
	 * Shared by both constructors; the slider range can only be set after initComponents has
	 * created the sliders. A range of -100..100 with slider2text covers factors from 10^-10 to
	 * 10^10.
	 */
	private void init001()
	{
		initComponents();
		jSliderX.setMinimum(-100);
		jSliderX.setMaximum(100);
		jSliderX.setValue(0);
		jSliderY.setMinimum(-100);
		jSliderY.setMaximum(100);
		jSliderY.setValue(0);
		jSliderZ.setMinimum(-100);
		jSliderZ.setMaximum(100);
		jSliderZ.setValue(0);
		// No Apply or Cancel step: every slider release, Enter key or Reset sends the scale to the
		// bean at once.
		makeApplyCancelInvisible();
		this.pack();
		packSpecial();
		setupHelp("Aspect");		
	}
	
	/**
	 * Refreshes the controls from the bean each time the page is shown; the Z controls are enabled
	 * only when the bean reports three dimensions.
	 */
	public void initPage()
	{
		try
		{
			final boolean is3D = (3 == _vBean.getDim());
			jLabelZ.setEnabled(is3D);
			jSliderZ.setEnabled(is3D);
			jTextFieldZ.setEnabled(is3D);
			double[] scale = _vBean.getScale();
			// With no scale stored in the bean, the controls keep whatever they last showed.
			if (scale == null) return;
			jTextFieldX.setText(_nF.format(scale[0]));
			jTextFieldY.setText(_nF.format(scale[1]));
			jTextFieldZ.setText(_nF.format(scale[2]));
			// These setValue calls fire the slider listeners, but those listeners act only for a
			// focused slider, so the text just written is normally not overwritten.
			jSliderX.setValue(text2slider(scale[0]));
			jSliderY.setValue(text2slider(scale[1]));
			jSliderZ.setValue(text2slider(scale[2]));
		}
		catch (AcrException e)
		{
			e.printStackTrace();	
		}
	}
	
	/**
	 * Maps a slider position to a factor as 10^(value/10): 0 gives 1.0, 10 gives 10.0, -10 gives
	 * 0.1, 3 gives about 1.995.
	 */
	public static double slider2text(int value)
	{
		return Math.pow(10.0, value * 0.1);
	}
	
	/**
	 * log10(e), which turns a natural logarithm into a base-10 one.
	 */
	static final double log10E = 0.4342944819;	
	/**
	 * Inverse of slider2text, 10*log10(value) truncated toward zero: 2.0 gives 3.0103, so 3, and
	 * 0.5 gives -3.0103, so -3. A value of 0 gives negative infinity, which the int cast makes
	 * Integer.MIN_VALUE; a negative value gives NaN, which casts to 0.
	 */
	public static int text2slider(double value)
	{
		return (int)(Math.log(value) * log10E * 10);
	}
	
	private void initComponents ()
	{// GEN-BEGIN:initComponents
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jLabelX = new JLabel();
		jSliderX = new JSlider();
		jTextFieldX = new JTextField();
		jPanel3 = new JPanel();
		jLabelY = new JLabel();
		jSliderY = new JSlider();
		jTextFieldY = new JTextField();
		jPanel4 = new JPanel();
		jLabelZ = new JLabel();
		jSliderZ = new JSlider();
		jTextFieldZ = new JTextField();
		jPanel5 = new JPanel();
		jTextAreaTip0 = new JTextArea();
		jPanel6 = new JPanel();
		resetB = new JButton();

		setTitle("Domain Aspect Ratio");
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing (WindowEvent evt)
			{
				closeDialog(evt);
			}
		});

		// jPanel1 is a grid: the X, Y and Z rows sit in column 0, rows 0 to 2; the Reset panel
		// takes column 1 across those three rows; the notes span both columns in row 3.
		jPanel1.setLayout(new GridBagLayout());

		jPanel2.setLayout(new GridBagLayout());

		jLabelX.setText("X :");
		jLabelX.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gridBagConstraints1;

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		jPanel2.add (jLabelX, gridBagConstraints1);

		jSliderX.setName("jSliderX");
		jSliderX.addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged (ChangeEvent evt)
			{
				jSliderXStateChanged (evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		jPanel2.add (jSliderX, gridBagConstraints1);

		jTextFieldX.setColumns(6);
		jTextFieldX.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldX.setName("jTextFieldX");
		jTextFieldX.addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent evt)
			{
				jTextFieldXActionPerformed (evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		jPanel2.add (jTextFieldX, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(7, 10, 2, 5);
		jPanel1.add (jPanel2, gridBagConstraints1);

		jPanel3.setLayout(new GridBagLayout());

		jLabelY.setText("Y :");
		jLabelY.setHorizontalAlignment(SwingConstants.CENTER);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		jPanel3.add (jLabelY, gridBagConstraints1);

		jSliderY.setName("jSliderY");
		jSliderY.addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged (ChangeEvent evt)
			{
				jSliderYStateChanged (evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		jPanel3.add (jSliderY, gridBagConstraints1);

		jTextFieldY.setColumns(6);
		jTextFieldY.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldY.setName("jTextFieldY");
		jTextFieldY.addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent evt)
			{
				jTextFieldYActionPerformed (evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		jPanel3.add (jTextFieldY, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(2, 10, 2, 5);
		jPanel1.add (jPanel3, gridBagConstraints1);

		jPanel4.setLayout(new GridBagLayout());

		jLabelZ.setText("Z :");
		jLabelZ.setHorizontalAlignment(SwingConstants.CENTER);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		jPanel4.add (jLabelZ, gridBagConstraints1);

		jSliderZ.setName("jSliderZ");
		jSliderZ.addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged (ChangeEvent evt)
			{
				jSliderZStateChanged (evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		jPanel4.add (jSliderZ, gridBagConstraints1);

		jTextFieldZ.setColumns(6);
		jTextFieldZ.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldZ.setName("jTextFieldZ");
		jTextFieldZ.addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent evt)
			{
				jTextFieldZActionPerformed (evt);
			}
		});

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		jPanel4.add (jTextFieldZ, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new Insets(2, 10, 2, 5);
		jPanel1.add (jPanel4, gridBagConstraints1);

		jPanel5.setLayout(new BoxLayout(jPanel5,BoxLayout.X_AXIS));
		jPanel5.setBorder(new TitledBorder(" Notes "));

		jTextAreaTip0.setWrapStyleWord(true);
		jTextAreaTip0.setLineWrap(true);
		jTextAreaTip0.setEditable(false);
		jTextAreaTip0.setColumns(24);
		jTextAreaTip0.setRows(2);
		jTextAreaTip0.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		jTextAreaTip0.setText(
"Directions: " +
"\n    i) Use Sliders OR " +
"\n    ii) Type scale factors in the textfields, then hit 'ENTER'" +
"\n    iii) Hit Reset Button to set the Aspect Ratio to 1.0 in all directions." +
"\n\nNote that this only changes the view in the graphics window; it does not change the actual geometry.");
		jTextAreaTip0.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		jTextAreaTip0.setName("jTextAreaTip0");
		jPanel5.add (jTextAreaTip0);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(2, 10, 2, 10);
		jPanel1.add (jPanel5, gridBagConstraints1);

		jPanel6.setLayout(new BorderLayout());

		resetB.setText("Reset");
		resetB.setName("resetB");
		resetB.addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent evt)
			{
				resetBActionPerformed (evt);
			}
		});

		jPanel6.add (resetB, BorderLayout.NORTH);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridheight = 3;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(7, 0, 2, 10);
		jPanel1.add (jPanel6, gridBagConstraints1);


		getContentPane().add (jPanel1, BorderLayout.CENTER);

	}// GEN-END:initComponents


	/**
	 * Puts the widgets back to slider 0 and factor 1 first, then asks the bean to reset its own
	 * scale, so the bean is not updated through setScale here.
	 */
	private void resetBActionPerformed (ActionEvent evt)
	{// GEN-FIRST:event_resetBActionPerformed
		resetObjectScale();
		_vBean.resetObjectScale();
	}// GEN-LAST:event_resetBActionPerformed

	/**
	 * Enter in a text field moves the slider to match, but the bean receives the typed text
	 * itself, not the rounded slider value. If the text does not parse, the slider stays put, and
	 * setScale then fails on the same text, so the bean is left unchanged.
	 */
	private void jTextFieldZActionPerformed (ActionEvent evt)
	{// GEN-FIRST:event_jTextFieldZActionPerformed
		try
		{
			String xt = jTextFieldZ.getText().trim();
			double xd = Double.parseDouble(xt);
			int s = text2slider(xd);
			jSliderZ.setValue(s);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		setScale();
	}// GEN-LAST:event_jTextFieldZActionPerformed

	private void jTextFieldYActionPerformed (ActionEvent evt)
	{// GEN-FIRST:event_jTextFieldYActionPerformed
		try
		{
			String xt = jTextFieldY.getText().trim();
			double xd = Double.parseDouble(xt);
			int s = text2slider(xd);
			jSliderY.setValue(s);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		setScale();
	}// GEN-LAST:event_jTextFieldYActionPerformed

	private void jTextFieldXActionPerformed (ActionEvent evt)
	{// GEN-FIRST:event_jTextFieldXActionPerformed
		try
		{
			String xt = jTextFieldX.getText().trim();
			double xd = Double.parseDouble(xt);
			int s = text2slider(xd);
			jSliderX.setValue(s);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		setScale();
	}// GEN-LAST:event_jTextFieldXActionPerformed

	/**
	 * The focus test separates a user drag from code that calls setValue, such as the text-field
	 * handlers and initPage. While the user drags, only the text field follows; the bean is
	 * updated once the drag is released.
	 */
	private void jSliderZStateChanged (ChangeEvent evt)
	{// GEN-FIRST:event_jSliderZStateChanged
		if (jSliderZ.hasFocus() && !updatingSliders)
		{
			int s = jSliderZ.getValue();
			double xd = slider2text(s);
			jTextFieldZ.setText(_nF.format(xd));
			if (!jSliderZ.getValueIsAdjusting()) setScale();
		}
	}// GEN-LAST:event_jSliderZStateChanged

	private void jSliderYStateChanged (ChangeEvent evt)
	{// GEN-FIRST:event_jSliderYStateChanged
		if (jSliderY.hasFocus() && !updatingSliders)
		{
			int s = jSliderY.getValue();
			double xd = slider2text(s);
			jTextFieldY.setText(_nF.format(xd));
			if (!jSliderY.getValueIsAdjusting()) setScale();
		}
	}// GEN-LAST:event_jSliderYStateChanged

	private void jSliderXStateChanged (ChangeEvent evt)
	{// GEN-FIRST:event_jSliderXStateChanged
		if (jSliderX.hasFocus() && !updatingSliders)
		{
			int s = jSliderX.getValue();
			double xd = slider2text(s);
			jTextFieldX.setText(_nF.format(xd));
			if (!jSliderX.getValueIsAdjusting())	setScale();
		}
	}// GEN-LAST:event_jSliderXStateChanged

	/** Closes the dialog */
	private void closeDialog (WindowEvent evt)
	{// GEN-FIRST:event_closeDialog
		setVisible(false);
	}// GEN-LAST:event_closeDialog

	/**
	 * Moves only the widgets and not the bean; resetBActionPerformed pairs it with the bean's own
	 * reset. Each text field then shows the formatted slider2text(0), which is 1.0.
	 */
	public void resetObjectScale()
	{
		try
		{
			jSliderX.setValue(0);
			double xd = slider2text(jSliderX.getValue());
			jTextFieldX.setText(_nF.format(xd));
			jSliderY.setValue(0);
			xd = slider2text(jSliderY.getValue());
			jTextFieldY.setText(_nF.format(xd));
			jSliderZ.setValue(0);
			xd = slider2text(jSliderZ.getValue());
			jTextFieldZ.setText(_nF.format(xd));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads all three text fields, so one unparsable field stops the whole update and the bean
	 * keeps its previous scale. Fields that are disabled in 2D are still read.
	 */
	private void setScale()
	{
		try
		{
			String xt = jTextFieldX.getText().trim();
			double x = Double.parseDouble(xt);
			xt = jTextFieldY.getText().trim();
			double y = Double.parseDouble(xt);
			xt = jTextFieldZ.getText().trim();
			double z = Double.parseDouble(xt);
			_vBean.setScale2(x,y,z);		
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Splits on semicolons, colons, spaces, tabs and line breaks. Missing axes default to 1.0 and
	 * tokens after the third are ignored: "2;3" gives 2, 3, 1, and an empty string gives 1, 1, 1.
	 * A bad number stops the update before anything changes.
	 */
	public void setScaleFromString(String aString)
	{
		try
		{
			StringTokenizer st = new StringTokenizer(aString, ";\n\r\t :");
			int t = st.countTokens();
			double x, y, z;
			x = y = z = 1.0;
			if (t > 0) x = Double.parseDouble(st.nextToken().trim());
			if (t > 1) y = Double.parseDouble(st.nextToken().trim());
			if (t > 2) z = Double.parseDouble(st.nextToken().trim());
			setScaleWithUpdate(x,y,z);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}		
	}
	
	/** True while setScaleWithUpdate moves the sliders, so their listeners leave text and bean alone. */
	private boolean updatingSliders = false;

	/**
	 * Writes the raw values as text without _nF formatting, updates the bean, and only then moves
	 * the sliders. Because the sliders are truncated log positions, they show a close value rather
	 * than the exact one, while the bean and the text hold the exact one.
	 */
	public void setScaleWithUpdate(double x, double y, double z)
	{
		try
		{
			jTextFieldX.setText(""+x);
			jTextFieldY.setText(""+y);
			jTextFieldZ.setText(""+z);
			_vBean.setScale2(x,y,z);		
			// Marking the sliders as updating keeps a focused slider's listener from rewriting the
			// text or calling setScale again. The bean was already updated above.
			updatingSliders = true;
			jSliderX.setValueIsAdjusting(true);
			jSliderY.setValueIsAdjusting(true);
			jSliderZ.setValueIsAdjusting(true);
			int ix = text2slider(x);
			int iy = text2slider(y);
			int iz = text2slider(z);
			jSliderX.setValue(ix);
			jSliderY.setValue(iy);
			jSliderZ.setValue(iz);
			jSliderX.setValueIsAdjusting(false);
			jSliderY.setValueIsAdjusting(false);
			jSliderZ.setValueIsAdjusting(false);		
			updatingSliders = false;
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}		
	}

	/**
	 * Needs at least three numbers from the script and ignores any after the third. With fewer
	 * than three the scale does not change and no error is raised.
	 */
	public void HandleFreeformScript(FreeFormReader script) throws AcrException
	{
		try
		{
			doubleVector dV = script.getDoubleVector();
			if (dV.size() < 3) return;
			setScaleWithUpdate(dV.get(0), dV.get(1), dV.get(2));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JPanel jPanel1;
	/**
	 * The components are created and laid out only in initComponents, so they are null until that
	 * call in init001 has run.
	 */
	private JPanel jPanel2;
	private JLabel jLabelX;
	private JSlider jSliderX;
	private JTextField jTextFieldX;
	private JPanel jPanel3;
	private JLabel jLabelY;
	private JSlider jSliderY;
	private JTextField jTextFieldY;
	private JPanel jPanel4;
	private JLabel jLabelZ;
	private JSlider jSliderZ;
	private JTextField jTextFieldZ;
	private JPanel jPanel5;
	private JTextArea jTextAreaTip0;
	private JPanel jPanel6;
	private JButton resetB;
	// End of variables declaration//GEN-END:variables

}
