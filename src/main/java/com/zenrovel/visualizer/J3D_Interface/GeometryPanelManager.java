package com.zenrovel.visualizer.J3D_Interface;

import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.GeometryPanelManagerBase;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.Transform3d;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Frame;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Properties;

import javax.swing.JDialog;

/**
 * Owns one GeometryWindow and forwards most calls to it.
 */
public final class GeometryPanelManager extends GeometryPanelManagerBase
{
	private GeometryWindow _window;
	private boolean _is2D;
	
	public GeometryPanelManager( VisualizerBean vBean, String panelTitle )
	{
		super( vBean );
		
		Frame shell;
		// Without a shell, a new Frame is created only to own the dialog; it is not made visible
		// here.
		if(_vBean.isNoShell())
		{
			 shell = new Frame();
		}
		else
		{
			shell = _vBean.getShell();
		}
		
		_window = new GeometryWindow( shell,
									  this,
									  _vBean );
		// The panel starts in 3D mode, so the cursor text includes Z until set2D is called.
		_is2D = false;
		
	}//end constructor
	
	//method for registering PropertyChangeListener objects
	public void addPropertyChangeListener( PropertyChangeListener listener )
	{
		super.addPropertyChangeListener( listener );
	}//end addPropertyChangeListener method

	//method for registering VetoableChangeListener objects
	public void addVetoableChangeListener( VetoableChangeListener listener )
	{
		super.addVetoableChangeListener( listener );
	}//end addVetoableChangeListener method

	//method for removing PropertyChangeListener objects
	public void removePropertyChangeListener( PropertyChangeListener listener )
	{
		super.removePropertyChangeListener( listener );
	}//end removePropertyChangeListener method

	//method for removing VetoableChangeListener objects
	public void removeVetoableChangeListener( VetoableChangeListener listener )
	{
		super.removeVetoableChangeListener( listener );
	}//end removeVetoableChangeListener method
	
	public void reset()
	{
		nullify();
	}//end reset method
	
	public void set2D()
	{
		_is2D = true;
		_window.set2D();
	}//end set2D method
	
	public void set3D()
	{
		_is2D = false;
		_window.set3D();
	}//end set3D method
	
	public void setCartesian()
	{
		_window.setTitle( "Geometry Panel" );
	}//end setCartesian method
	
	public void setCylindrical()
	{
		_window.setTitle( "Geometry Panel: Radial Coordinates" );
	}//end setCylindrical method

	public void setGeometryPanelDefaults()
	{
	}//end setGeometryPanelDefaults method


	public void setLocation(int x,int y)
	{
		_window.setLocation(x,y);
	}


	public void setSize(int width,int height)
	{
		_window.setSize(width,height);
	}


	public void setVisibility( boolean b ) throws PropertyVetoException
	{
		if(null!=_window)
		{
			// The vetoable event fires before any state changes, so a veto throws
			// PropertyVetoException and leaves both _visibility and the window unchanged.
			boolean x = _visibility;
			vetoableChangeSupport.fireVetoableChange( "visibility", new Boolean( x ), new Boolean( b ) );
			_visibility = b;
			// PropertyChangeSupport skips the event when old and new values are equal, so
			// re-setting the same visibility notifies no listeners.
			propertyChangeSupport.firePropertyChange( "visibility", new Boolean( x ), new Boolean( b ) );
		
			//
			// Reset the window visibility based on new state
			//
			if ( _visibility )
			{
				_window.setVisible( true );
				_window.repaint();
			}
			else
			{
				_window.setVisible( false );
			}
		}//end if
		else
		{
			throw new PropertyVetoException("Panel not initialized exception. Cannot be made visible.", null);
		}
	}//end setVisibility method
	
	public void toFront()
	{
		_window.toFront();
	}//end toFront method
	
	public void updateThemeOfPanel()
	{
		updateTheme(_window);
	}//end updateThemeOfPanel method
	
	public GeometryWindow getGeometryWindow()
	{
		return _window;
	}//end getGeometryWindow method

	public AcrCanvas getAcrCanvas()
	{
		return _window.getAcrCanvas();
	}//end getAcrCanvas method
	
	public void nullify()
	{
		_window.nullify();
	}//end nullify method
	
	private void updateCursorInfo_0( double x, double y, double z )
	{
		String info = "X: "+_nF.format( x ) + " :: Y: " + _nF.format( y );
		if(!_is2D)
		{
			info += " :: Z: "+_nF.format(z);
		}
	
		_window.setCursorPositionText( info );
	}//end updateCursorInfo_0 method
	
	public void updateCursorInfo() throws AcrException
	{
		double[] _cursorPosition_XYZ = _vBean.getCursorXYZ();
		String info = "X: " + _nF.format( _cursorPosition_XYZ[0] ) + " :: Y: " + _nF.format( _cursorPosition_XYZ[1] );
		if(!_is2D)
		{
			info += " :: Z: "+_nF.format( _cursorPosition_XYZ[2] );
		}

		// A value of -1 or less means no element. The number shown is one-based, so cell 0 is
		// shown as "Element: 1".
		int _mouseCell = _vBean.getCursorCell();
		if(  _mouseCell > -1 )
		{
			info += " :: Element: "+( _mouseCell+1 );
			// A scalar is appended only when an archive is loaded and a scalar name exists.
			if( _vBean.isArchiveLoaded() )
			{
				String scalarName = _vBean.getCursorScalarName();
				double scalarValue = _vBean.getCursorScalarValue();
				if( null != scalarName )
				{
					info += " :: " + scalarName + ": " + _nF.format( scalarValue );
				}
			}//end if archive loaded---show cursor scalar values as well
		}
	
		_window.setCursorPositionText( info );
	}//end updateCursorInfo method

	public void setCursorPositionTextOnOff( boolean onOff )
	{
		_window.setCursorPositionTextOnOff( onOff );
	}//end setCursorPositionTextOnOff method
	
	public Properties getCameraSettings( Transform3d transformForCamera )
	{
		Properties p = new Properties();
		p.setProperty( "Camera.Settings", this.getMatrixAsString( transformForCamera ) );
		return p;
	}//end getCameraSettings method
	
	public Transform3d setCameraProperties( String[] values )
	{
		return new Transform3d( this.getMatrixAsDoubleArray( values ) );
	}//end setCameraProperties method
	
	/**
	 * Joins the matrix values with ";" and no trailing separator, for example "1.0;0.0;...;1.0".
	 * An empty array would throw on properties[i].
	 */
	private String getMatrixAsString( Transform3d m )
	{
		double[] properties = m.getMatrixAsDoubleArray();
		String ret = new String();
		int i;
		for( i=0; i<properties.length-1; i++ )
		{
			ret = ret + properties[i] + ";";
		}
		return ret + properties[i];
	}//end getMatrixAsString method
	
	private double[] getMatrixAsDoubleArray( String[] values )
	{
		double[] ret = new double[16];
		// Exactly 16 values are read. A parse failure or a shorter array throws
		// IllegalArgumentException, so no partly filled matrix is returned.
		try
		{
			for( int i=0; i<16; i++ )
			{
				ret[i] = (Double.parseDouble( values[i] ) );
			}
		}
		catch( Exception e )
		{
			throw new IllegalArgumentException( "Invalid camera settings", e );
		}
		return ret;
	}//end getMatrixAsDoubleArray method

	/**
	 * Returns the same window as getGeometryWindow, typed as JDialog.
	 */
	public JDialog getGeometryWindow001()
	{
		return _window;
	}//end method

	public void maximizeGeometryPanel( boolean toMaximize )
	{
		if( toMaximize )
		{
			_window.maximizeGeometryWindow();
		}
		else
		{
			_window.unMaximizeGeometryWindow();
		}
	}//end maximizeGeometryPanel method

	public boolean isGeometryPanelMaximized() throws AcrException
	{
		return _window.isGeometryWindowMaximized();
	}//end method

}//end class
