package com.zenrovel.writers;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the LOCAte commands of the regions to "<file>.loc", one command per line, as
 * RegionsReader reads them.
 */
public final class RegionsWriter
{
	private RegionsWriter()
	{
	}

	public static void write(String[] locateCommands, String fileNoExt) throws IOException
	{
		PrintWriter pw = new PrintWriter(new FileWriter(fileNoExt + ".loc"));
		for (int i = 0; i < locateCommands.length; i++)
			pw.println(locateCommands[i]);
		pw.flush();
		pw.close();
	}
}
