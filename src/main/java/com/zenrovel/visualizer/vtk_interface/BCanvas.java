package com.zenrovel.visualizer.vtk_interface;

import com.zenrovel.utils.AcrException;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/**
 * The AWT canvas the VTK render window draws into. Painting renders the manager's scene, and
 * mouse drags drive its camera: left button rotates, middle button or shift-left translates,
 * right button zooms, control-left spins.
 */
public class BCanvas extends Canvas
{
	private final GeometryPanelManager _manager;

	public BCanvas(GraphicsConfiguration config, GeometryPanelManager manager)
	{
		super(config);
		_manager = manager;

		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e)
			{
				try
				{
					_manager.setMouseStartPosition(e.getX(), e.getY());
					if (SwingUtilities.isRightMouseButton(e))
						_manager.setInteractionModeToZoom();
					else if (SwingUtilities.isMiddleMouseButton(e) || 0 != (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK))
						_manager.setInteractionModeToTranslate();
					else if (0 != (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK))
						_manager.setInteractionModeToSpin();
					else
						_manager.setInteractionModeToRotate();
				}
				catch (AcrException ex)
				{
					ex.printStackTrace();
				}
			}

			public void mouseReleased(MouseEvent e)
			{
				try
				{
					_manager.setMouseCurrentPosition(e.getX(), e.getY());
					_manager.setInteractionModeToVoid();
				}
				catch (AcrException ex)
				{
					ex.printStackTrace();
				}
			}
		});

		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e)
			{
				_manager.setMouseCurrentPosition(e.getX(), e.getY());
				_manager.move();
			}
		});
	}

	/** True on a 64-bit JVM, which needs the 64-bit native VTK library. */
	public static boolean is64bits()
	{
		String model = System.getProperty("sun.arch.data.model");
		if (null != model)
			return model.equals("64");
		return System.getProperty("os.arch", "").indexOf("64") >= 0;
	}

	/** The default configuration of the default screen, or null without a display. */
	public static GraphicsConfiguration getPreferredConfiguration()
	{
		if (GraphicsEnvironment.isHeadless())
			return null;
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
	}

	/**
	 * True when the native VTK library holds the window-handle call (getWindowHandle).
	 */
	public boolean isNativeLibraryLoaded()
	{
		try
		{
			getWindowHandle();
			return true;
		}
		catch (UnsatisfiedLinkError e)
		{
			return false;
		}
	}

	/** Native window handle of this canvas, from the VTK native library. */
	public native long getWindowHandle();

	/** Renders once the manager has been made visible (the shell does that after the bean's dialogs exist). */
	public void paint(Graphics g)
	{
		if (_manager.isVisible())
			_manager.render();
	}

	/** No background clear: the render window covers the whole canvas. */
	public void update(Graphics g)
	{
		paint(g);
	}
}
