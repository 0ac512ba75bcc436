package com.zenrovel.plot2d;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

/**
 * Draws into a PlotCanvas and receives its events; the canvas passes itself as the component.
 */
public interface PaintImplementer
{
	public void paint(Component c, Graphics2D g, AffineTransform af);

	/** The transform maps y upward from the bottom edge of a width x height component. */
	public void setupTransform(Component c, int width, int height, AffineTransform transform);

	public void addComponent(Component c);

	public void removeComponent(Component c);

	public void mouseClicked(Component c, MouseEvent e);

	public void mousePressed(Component c, MouseEvent e);

	public void mouseReleased(Component c, MouseEvent e);

	public void mouseEntered(Component c, MouseEvent e);

	public void mouseExited(Component c, MouseEvent e);

	public void mouseMoved(Component c, MouseEvent e);

	public void mouseDragged(Component c, MouseEvent e);

	public void keyPressed(Component c, KeyEvent e);

	public void keyReleased(Component c, KeyEvent e);

	public void keyTyped(Component c, KeyEvent e);

	public void componentResized(Component c, ComponentEvent e);

	public void componentMoved(Component c, ComponentEvent e);

	public void componentShown(Component c, ComponentEvent e);

	public void componentHidden(Component c, ComponentEvent e);
}
