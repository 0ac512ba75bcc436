package com.zenrovel.utils;

import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * A small stand-alone browser window; Main.showHtmlPage starts it as its own program with the
 * page's URL as the only argument.
 */
public class MiniHtmlBrowser
{
  public static void main (String[] args) throws Exception
   {
     HtmlBrowserPanel panel = new HtmlBrowserPanel();
     panel.setPreferredSize(new Dimension(800, 600));
     JFrame frame = new JFrame(args.length > 0 ? args[0] : "");
     frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
     frame.getContentPane().add(panel);
     frame.pack();
     frame.setVisible(true);
     if (args.length > 0)
       panel.setPage(args[0]);
   }
}
