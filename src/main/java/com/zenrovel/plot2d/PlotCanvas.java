/*
 * Forwards painting and every mouse, motion, key and component event to each registered
 * PaintImplementer, always passing itself as the component. All implementers share one
 * AffineTransform, which is rebuilt on each resize and then handed to each implementer's
 * setupTransform. The canvas listens to its own events and takes keyboard focus on a mouse press.
 */
package com.zenrovel.plot2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Panel that hands painting and its mouse, key and component events to the registered
 * PaintImplementers, in the order they were added, with a transform that puts y upward.
 */
public class PlotCanvas extends JPanel implements MouseListener, MouseMotionListener, KeyListener, ComponentListener
{
	/**
	 * Later implementers paint over earlier ones.
	 */
	private final Vector<PaintImplementer> _implementers = new Vector<PaintImplementer>();
	/**
	 * One shared object: changes an implementer makes in setupTransform are seen by the next
	 * implementer and by paint. It stays the identity until the first resize.
	 */
	private final AffineTransform _afView = new AffineTransform();

	public PlotCanvas()
	{
		setDoubleBuffered(true);
		setOpaque(true);
		setBackground(Color.white);
		setFocusable(true);
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		addComponentListener(this);
	}

	public void addPaintImplementer(PaintImplementer p)
	{
		_implementers.add(p);
		p.addComponent(this);
		// Before the canvas has a size, setupTransform is skipped here and runs later from
		// componentResized.
		if (getWidth() > 0 && getHeight() > 0) p.setupTransform(this, getWidth(), getHeight(), _afView);
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		// Fills the white background before the implementers draw.
		super.paintComponent(g);
		for (PaintImplementer p : _implementers)
			p.paint(this, (Graphics2D) g, _afView);
	}

	public void componentResized(ComponentEvent e)
	{
		// With height 400, y = 0 is first translated to -400 and then flipped to 400, the bottom
		// row; y = 400 maps to 0, the top.
		_afView.setToIdentity();
		_afView.scale(1.0, -1.0);
		_afView.translate(0, -getHeight());
		for (PaintImplementer p : _implementers)
		{
			p.setupTransform(this, getWidth(), getHeight(), _afView);
			p.componentResized(this, e);
		}
	}

	public void componentMoved(ComponentEvent e) { for (PaintImplementer p : _implementers) p.componentMoved(this, e); }
	public void componentShown(ComponentEvent e) { for (PaintImplementer p : _implementers) p.componentShown(this, e); }
	public void componentHidden(ComponentEvent e) { for (PaintImplementer p : _implementers) p.componentHidden(this, e); }
	public void mouseClicked(MouseEvent e) { for (PaintImplementer p : _implementers) p.mouseClicked(this, e); }
	/**
	 * Taking focus on press lets the key handlers below receive keys after a click.
	 */
	public void mousePressed(MouseEvent e) { requestFocusInWindow(); for (PaintImplementer p : _implementers) p.mousePressed(this, e); }
	public void mouseReleased(MouseEvent e) { for (PaintImplementer p : _implementers) p.mouseReleased(this, e); }
	public void mouseEntered(MouseEvent e) { for (PaintImplementer p : _implementers) p.mouseEntered(this, e); }
	public void mouseExited(MouseEvent e) { for (PaintImplementer p : _implementers) p.mouseExited(this, e); }
	public void mouseMoved(MouseEvent e) { for (PaintImplementer p : _implementers) p.mouseMoved(this, e); }
	public void mouseDragged(MouseEvent e) { for (PaintImplementer p : _implementers) p.mouseDragged(this, e); }
	public void keyPressed(KeyEvent e) { for (PaintImplementer p : _implementers) p.keyPressed(this, e); }
	public void keyReleased(KeyEvent e) { for (PaintImplementer p : _implementers) p.keyReleased(this, e); }
	public void keyTyped(KeyEvent e) { for (PaintImplementer p : _implementers) p.keyTyped(this, e); }
}
