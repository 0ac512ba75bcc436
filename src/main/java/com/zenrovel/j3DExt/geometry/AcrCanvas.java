/*
 * Provides an on-screen Java 3D canvas with a white background, using a graphics configuration
 * chosen when the class loads. The static block asks the default screen device for its best
 * configuration that prefers double buffering and scene antialiasing and does not need stereo, and
 * stores it in the shared static _defaultGC. The no-argument constructor reuses that value. If the
 * query throws, the stack trace and a message go to standard error and _defaultGC stays null.
 * Every constructed canvas overwrites _defaultGC with the configuration it was given, so later
 * no-argument canvases use the most recent one.
 */
package com.zenrovel.j3DExt.geometry;

import java.awt.Color;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.GraphicsContext3D;

/**
 * Canvas  3D for which to draw,
 *
 */

public final class AcrCanvas extends Canvas3D
{
	private static GraphicsConfiguration _defaultGC;
	private GraphicsConfiguration _gc;
	private GraphicsContext3D _g3d;

	static
	{
		try
		{
			getPreferredConfiguration();
		}
		catch (final Throwable e)
		{
			e.printStackTrace();
			System.err.println("Java3D: Bad Configuration. Unable to draw.");
		}
	}

	public AcrCanvas(final GraphicsConfiguration gc)
	{
		// The false argument makes this an on-screen canvas rather than an off-screen one.
		super(gc, false);
		_defaultGC = gc;
		_gc    = gc;
		_g3d   = getGraphicsContext3D();
		setBackground(Color.white);
		
		addMouseListener(new MouseHandler());
		addMouseMotionListener(new MouseHandler());
	}

	public AcrCanvas()
	{
		this(_defaultGC);
	}

	public static void getPreferredConfiguration()
	{
		final GraphicsConfigTemplate3D graphicsConfigTemplate3D = new GraphicsConfigTemplate3D();
		graphicsConfigTemplate3D.setStereo(GraphicsConfigTemplate3D.UNNECESSARY);
		graphicsConfigTemplate3D.setDoubleBuffer(GraphicsConfigTemplate3D.PREFERRED);
		graphicsConfigTemplate3D.setSceneAntialiasing(GraphicsConfigTemplate3D.PREFERRED);

		_defaultGC = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration( graphicsConfigTemplate3D );
	}

	public void componentResized()
	{  
	}
	
	private class MouseHandler implements MouseMotionListener, MouseListener {

		@Override
		public void mouseDragged(final MouseEvent e) {
		}

		@Override
		public void mouseClicked(final MouseEvent e) {
		}

		@Override
		public void mouseMoved(final MouseEvent e) {
			
		}

		@Override
		public void mouseExited(final MouseEvent e) {
		}

		@Override
		public void mouseEntered(final MouseEvent e) {
		}

		@Override
		public void mouseReleased(final MouseEvent e) {
		}

		@Override
		public void mousePressed(final MouseEvent e) {
			
		}
		
	}
}
