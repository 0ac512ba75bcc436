package com.zenrovel.writers;

import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.dataset.Variable;
import com.zenrovel.utils.AcrException;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Splits the real variables of the last record of an archive into SET NODE commands: each
 * variable's node values go to "<dir><name>.nod" (one "node value" line per node, 1-based), and
 * the commands file gets one line "SET NODE <name> file '<name>.nod'" per variable.
 */
public final class SetNodesWriter
{
	private SetNodesWriter()
	{
	}

	public static void write(DataSet d, Archive a, String commandsFile, String dir) throws AcrException, IOException
	{
		if (null == a || a.getNumberOfFieldRecords() < 1)
			throw new AcrException("SetNodesWriter: write: no solution.");
		FieldRecord fr = a.getFieldRecord(a.getNumberOfFieldRecords() - 1);
		PrintWriter commands = new PrintWriter(new BufferedWriter(new FileWriter(commandsFile)));
		try
		{
		for (int i = 0; i < fr.getNumberOfVariables(); i++)
		{
			Variable v = fr.getVariable(i);
			if (!v.isReal() || v.length() != d.getNMAX()) continue;
			String name = v.getName().trim();
			PrintWriter values = new PrintWriter(new BufferedWriter(new FileWriter(dir + name + ".nod")));
			double[] data = v.getArray();
			for (int n = 0; n < data.length; n++) values.println((n + 1) + " " + data[n]);
			values.close();
			commands.println("SET NODE " + name + " file '" + name + ".nod'");
		}
		}
		finally
		{
			commands.close();
		}
	}
}
