package com.zenrovel.visualizer.J3D_Interface;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.GraphicsContext3D;
import javax.media.j3d.J3DGraphics2D;

/**
 * AcrCanvas.java
 *
 * This class creates the Canvas3D object used for all 3d graphics
 * within VisualizerBean.
 *
 */
public final class AcrCanvas extends Canvas3D
{			
	/**
	 * Holds the default graphics configuration to be loaded at the start
	 * of this object's creation. Note that in this design, the global
	 * _defaultGC is also viewed by the constructor. If this is revised,
	 * the static declaration should be removed from this file so that
	 * each separately instantiated object gets its own _defaultGC instance.
	 */
	private static GraphicsConfiguration _defaultGC = null;
	
	//block of code called at time of class loading
	static
	{
		// A failure here is only printed; _defaultGC then stays null and the no-argument
		// constructor passes that null on to Canvas3D.
		try
		{
			//----------------------------------
			//get the preferred configuration
			//----------------------------------
			AcrCanvas.getPreferredConfiguration();
			
		}
		catch ( Throwable t )
		{
			t.printStackTrace();
			System.err.println("Java3D: Bad Configuration. Unable to draw.");
		}
		
	}//end static block

	/**
	 * Holds the graphics configuration to be loaded at the start
	 * of this object's creation.
	 */
	private GraphicsConfiguration _gc;
	
	/**
	 * Holds instance of Canvas3D graphics context.
	 */
	private GraphicsContext3D _g3d;
	
	/**
	 * Holds the font type used in the ACR_Canvas3d panel.
	 */		
	private Font _font;

	/**
	 * This method gets the preferred configuration object for this Canvas3D object.
	 *
	 * @return     void---initializes a local variable of class GraphicsConfiguration
	 */	
	public static void getPreferredConfiguration()
	{
		// Stereo is not required, and double buffering and scene antialiasing are only preferred,
		// so a configuration without them can still be chosen.
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		template.setStereo( GraphicsConfigTemplate3D.UNNECESSARY );
		template.setDoubleBuffer( GraphicsConfigTemplate3D.PREFERRED );
		template.setSceneAntialiasing(GraphicsConfigTemplate3D.PREFERRED);

		_defaultGC = GraphicsEnvironment.getLocalGraphicsEnvironment().
					 getDefaultScreenDevice().getBestConfiguration( template );
	}

	/**
	 * Class constructor for the ACR_Canvas3d component, this part highlights the
	 * properties of this class. 
	 *
	 * @param  GraphicsConfiguration gc  graphics configuration for this canvas
	 */	
	public AcrCanvas( GraphicsConfiguration gc )
	{
		// The false argument makes this an on-screen canvas rather than an off-screen one.
		super( gc, false );
		// This overwrites the shared static, so every later no-argument construction reuses the
		// configuration most recently passed here, not the one chosen at class load.
		_defaultGC = gc;
		_gc = gc;
		// The 3D graphics context is fetched once and kept for the life of the canvas.
		_g3d = this.getGraphicsContext3D();
		setBackground( Color.white );
		_font = new Font( "monospaced", Font.BOLD, 14 );
	}//end constructor

	/**
	 * Method for constructing ACR_Canvas3d object with the default
	 * graphics configuration.
	 */	
	public AcrCanvas()
	{
		// Uses whatever the static holds at this moment: either the class-load choice or the last
		// configuration given to the other constructor.
		this( _defaultGC );
	}//end AcrCanvas constructor

	/**
	 * Called when the canvas is resized; nothing to do here.
	 */		
	public void componentResized()
	{
	}//end componentResized method
	
	/**
	 * Method for drawing the text for the ACR_Canvas3d panel. 
	 *
	 * @param none
	 */	
	private void drawText()
	{
		J3DGraphics2D g2 = getGraphics2D();
		g2.setFont(_font);
		g2.setColor(Color.red);
		g2.drawString("ACRI_CFDStudio",8,16);
		g2.flush( false );
	}//end code method dealing with the drawing the text on the ACR_Canvas3d panel
	
}//end class
