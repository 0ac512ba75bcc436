package com.zenrovel.readers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Takes the mesh out of an ASCII Fluent case file: the top-level groups 2 (dimension),
 * 10 (nodes), 12 (cells) and 13 (faces) are copied unchanged into "<base>.msh", which
 * FluentMeshFileReader1 then reads. The other groups of a case file hold settings and are left
 * out.
 */
public class FluentCaseFileReader
{
	private static final int[] MESH_GROUPS = {2, 10, 12, 13};

	public FluentCaseFileReader()
	{
	}

	public void readFluentCaseFile(String caseFileName, String outputBaseName) throws IOException
	{
		BufferedReader in = new BufferedReader(new FileReader(caseFileName));
		PrintWriter out = null;
		try
		{
			out = new PrintWriter(outputBaseName + ".msh");
			StringBuilder group = new StringBuilder();
			int depth = 0;
			boolean inString = false;
			int c;
			while ((c = in.read()) != -1)
			{
				if (0 == depth && '(' != c) continue;
				group.append((char) c);
				if ('"' == c) inString = !inString;
				if (inString) continue;
				if ('(' == c) depth++;
				else if (')' == c && 0 == --depth)
				{
					if (isMeshGroup(group)) out.println(group);
					group.setLength(0);
				}
			}
			if (0 != depth) throw new IOException("Unbalanced brackets in case file: " + caseFileName);
		}
		finally
		{
			in.close();
			if (out != null) out.close();
		}
	}

	private static boolean isMeshGroup(StringBuilder group)
	{
		int i = 1;
		while (i < group.length() && Character.isWhitespace(group.charAt(i))) i++;
		int start = i;
		while (i < group.length() && Character.isDigit(group.charAt(i))) i++;
		if (start == i) return false;
		int id = Integer.parseInt(group.substring(start, i));
		for (int k = 0; k < MESH_GROUPS.length; k++)
			if (MESH_GROUPS[k] == id) return true;
		return false;
	}
}
