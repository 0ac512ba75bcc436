package com.zenrovel.visualizer.J3D_Interface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

/**
 * Panel that hands painting, printing and key and mouse events to one registered PaintImplementer.
 * With none registered, it paints nothing, not even the background, and ignores every event.
 */
public final class AcrCanvas2D extends JPanel implements MouseListener,
														 MouseMotionListener,
														 KeyListener,
														 Printable
{
	private AffineTransform _afView;
	private PaintImplementer _p;
	private String _app;
	
	public AcrCanvas2D()
	{
		setDoubleBuffered( true );
		setOpaque( true );
		
		_afView = new AffineTransform();
		setBackground( Color.white );
		_p = null;
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
	}//end constructor
	
	public void reset()
	{
		_p = null;
	}//end reset method

	//register an object to make use of the paint method
	public void register( PaintImplementer p )
	{
		_p = p;
	}//end register method
	
	public void paint( Graphics g )
	{
		if( null != _p )
		{
			// Anything thrown by the painter is printed and swallowed, so one failing paint does
			// not end the paint call with an exception.
			try
			{
				Graphics2D g2 = (Graphics2D) g;				
				
				//fill the background before the registered object paints
				g.setColor( this.getBackground() );
				g.fillRect(0, 0, getWidth(), getHeight() );

				// _afView is the identity until setupTransform has run, so before the first
				// componentResized the painter gets unflipped device coordinates.
				_p.paint( g2, _afView );
			}
			catch(Throwable t )
			{
				t.printStackTrace();
			}
		}//end if
	}//end paint method
	
	public int print( Graphics g, PageFormat pformat, int page )
		throws PrinterException
	{
		if( null != _p )
		{
			Graphics2D g2 = (Graphics2D)g;
			return _p.print( g2, pformat, page, _afView );
		}

		return NO_SUCH_PAGE;
	}//end print method
	
	//new transformation implementation
	private void setupTransform()
	{
		// The result maps y upward from the bottom edge. For a height of 400, the point (0,0)
		// becomes device (0,400) and (0,400) becomes device (0,0).
		_afView.setToIdentity();
		_afView.scale( 1.0, -1.0 );//flip y axis
		Dimension d = getSize();
		// With zero height only the flip is applied, so drawing lands above the panel.
		if( ( null != d ) &&
			( d.getHeight() > 0 ) )
		{//translate
			_afView.translate( 0, -d.getHeight() );
		}
	}

	/**
	 * The class is not a ComponentListener, so this runs only when called explicitly. The
	 * transform is rebuilt before the painter is told the new size, so the painter already sees
	 * the new mapping.
	 */
	public void componentResized()
	{
		setupTransform();
		if( null != _p )
		{
			Dimension d = getSize();
			_p.componentResized( (int)(d.getWidth()), (int)(d.getHeight()) );
		}
	}//end componentResized method

	//key and mouse events are forwarded to the registered object
	public void keyPressed( KeyEvent e )
	{//key was pressed, not released
		if( null != _p )
		{
			_p.keyPressed( e );
		}
	}//end keyPressed method
	
	public void keyReleased( KeyEvent e )
	{//key was released
		if( null != _p )
		{
			_p.keyReleased( e );
		}
	}//end keyReleased method

	public void keyTyped( KeyEvent e )
	{//key was typed
		if( null != _p )
		{
			_p.keyTyped( e );
		}
	}//end keyTyped method

	public void mouseDragged(MouseEvent e)
	{
		if( null != _p )
		{
			_p.mouseDragged( e );
		}
	}//end mouseDragged method

	public void mouseExited( MouseEvent e )
	{
		if( null != _p )
		{
			_p.mouseExited( e );
		}
	}//end mouseExited method

	public void mouseReleased( MouseEvent e )
	{
		if( null != _p )
		{
			_p.mouseReleased( e );
		}
	}//end mouseReleased method

	public void mouseMoved( MouseEvent e )
	{
		if( null != _p )
		{
			_p.mouseMoved( e );
		}
	}//end mouseMoved method

	public void mousePressed( MouseEvent e )
	{
		if( null != _p )
		{
			_p.mousePressed( e );
		}
	}//end mousePressed method

	public void mouseClicked( MouseEvent e )
	{
		if( null != _p )
		{
			_p.mouseClicked( e );
		}
	}//end mouseClicked method

	public void mouseEntered( MouseEvent e )
	{
		if( null != _p )
		{
			_p.mouseEntered( e );
		}
	}//end mouseEntered method
	
}//end class
