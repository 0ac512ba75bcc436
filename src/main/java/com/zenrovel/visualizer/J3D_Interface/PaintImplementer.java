/*
 * Declares the callbacks a component forwards to a painting delegate: painting and printing with a
 * given AffineTransform, resize notification, and the AWT key and mouse events.
 */
package com.zenrovel.visualizer.J3D_Interface;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

public interface PaintImplementer
{
	
    public void paint(Graphics2D g2, AffineTransform trans);
    
    public int print(Graphics2D g2, PageFormat pf, int pageIndex, AffineTransform trans) throws PrinterException;
    
    /**
     * Receives the new width and height directly instead of a ComponentEvent.
     */
    public void componentResized(int w, int h);
	
	public void keyPressed(KeyEvent e);
    
    public void keyReleased(KeyEvent e);
	
	public void keyTyped(KeyEvent e);
	
	public void mouseDragged(MouseEvent e);
	
    public void mouseExited(MouseEvent e);
    
    public void mouseReleased(MouseEvent e);
  
    public void mouseMoved(MouseEvent e);
	
    public void mousePressed(MouseEvent e);
	
    public void mouseClicked(MouseEvent e);
    
    public void mouseEntered(MouseEvent e);
}
