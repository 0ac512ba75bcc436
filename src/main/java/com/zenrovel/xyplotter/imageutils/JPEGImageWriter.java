package com.zenrovel.xyplotter.imageutils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes an image to disk in JPEG format.
 */
public class JPEGImageWriter
{
	public JPEGImageWriter()
	{
	}

	/**
	 * Failures are printed, like the plotter's other file writes.
	 */
	public void writeJPEGImage(BufferedImage image, String fileName)
	{
		try
		{
			if (!ImageIO.write(image, "jpg", new File(fileName)))
			{
				System.err.println("No JPEG writer for image " + fileName);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
