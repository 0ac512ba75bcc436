/*
 * Draws a startup splash window with a status line, either over a product-specific image or, when
 * there is no image, on a plain white fill. setApplication picks the image from Main's product
 * flags, waits up to three seconds for it to load, then sizes the window to the image and centres
 * it on screen. setSplashText replaces the message and repaints.
 */
package com.zenrovel.acrShell;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Splash window shown while the application starts, with a status message.
 */

public final class SplashScreen extends Window
{
  /**
   * Shown until setSplashText replaces it.
   */
  private String _message = "Initializing ...";
  private Font _font = null;
  private Color _textColor;
  private Image _image = null;
  private Dimension _screen;
  private MediaTracker _mediaTracker;

  public SplashScreen(Frame owner)
  {
    super(owner);
    _font = new Font("Serif", Font.BOLD, 14);
    _screen = Toolkit.getDefaultToolkit().getScreenSize();
    // The tracker is tied to the owner frame and is used only to wait for the splash image.
    _mediaTracker = new MediaTracker(owner);
    _textColor = Color.WHITE;
  }

  /**
   * Overrides update, so the default clear-then-paint step is skipped. With an image, text goes at
   * (11,120) in _textColor; without one, at (80,200) in black.
   */
  public void update(Graphics g)
  {
    if (null != _image)
    {
      g.setFont(_font);
      g.setColor(_textColor);
      g.drawImage(_image, 0, 0, null);
      g.drawString(_message, 11, 120);
    }
    else
    {
      g.setFont(_font);
      g.setColor(Color.WHITE);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(Color.BLACK);
      g.drawString(_message, 80, 200);
    }
    
  }


  public void setSplashText(String message)
  {
    _message = message;
    repaint();
  }

  public void setExpress()
  {
  }

  public void setApplication()
  {
      if(Main.isANSWER())
      {
        if(Main.isExpress())
            _image = Toolkit.getDefaultToolkit().createImage(this.getClass().getResource("/com/zenrovel/images/splashImage_answer_express.jpg"));
        else
            _image = Toolkit.getDefaultToolkit().createImage(this.getClass().getResource("/com/zenrovel/images/splashImage_answer.jpg"));
        
        // Only the ANSWER branch changes the text colour; the others keep the constructor's white.
        this._textColor = new Color(200,100,0);
      }
      else if(Main.isPORFLOW())
      {
        if(Main.isExpress())
            _image = Toolkit.getDefaultToolkit().createImage(this.getClass().getResource("/com/zenrovel/images/splashImage_porflow_express.jpg"));
        else
            _image = Toolkit.getDefaultToolkit().createImage(this.getClass().getResource("/com/zenrovel/images/splashImage_porflow.jpg"));        
      }
      else if(Main.isTIDAL())
      {
        _image = Toolkit.getDefaultToolkit().createImage(this.getClass().getResource("/com/zenrovel/images/splashImage_tidal.jpg"));                
      }
      else
      {
        _image = Toolkit.getDefaultToolkit().createImage(this.getClass().getResource("/com/zenrovel/images/splashImage_cfdstudio.jpg"));
      }

    if (null != _image)
    {
      _mediaTracker.addImage(_image, 1);

      try
      {
        // Waits at most 3000 ms for image ID 1. An interrupt is ignored and setup continues.
        _mediaTracker.waitForID(1, 3000);
      }

      catch (InterruptedException ex)
      {
      }
    }
    
        
    this.setSize(_image.getWidth(null),_image.getHeight(null));
    // Centres the window on the screen: a 1920x1080 screen and a 400x300 image give (760,390).
    this.setLocation((int)((_screen.getWidth()/2.0)-getWidth()/2),(int)((_screen.getHeight()/2.0)-getHeight()/2));
    this.repaint();
  }
  
  
}//end class SplashScreen
