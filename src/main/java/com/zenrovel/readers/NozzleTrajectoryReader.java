/*
 * Loads droplet trajectories from a text file in which each record starts at a line containing
 * "TRAJECTORY FOR DROPLET:", keeping per-record lists of x, y, z, element number and diameter, and
 * writes them back out as a plain listing or as LOCATE element lists. The call order matters:
 * count the headers with getNumberofRecordsFromFile, build the reader with that count through
 * makeNozzleTrajectoryReader, run readNozzleFile, and only then use the getters or writers. Record
 * index i selects the same droplet across every per-record array.
 */
package com.zenrovel.readers;

import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public class NozzleTrajectoryReader {

  /**
   * Each array has one slot per record; the slot's vector is created only when processNozzle finds
   * the "Time" line, so a record without it stays null in all five vector arrays.
   */
  private doubleVector _x[];
  private doubleVector _y[];
  private doubleVector _z[];
  private int _dropletNumber[], _nozzleNumber[];
  private doubleVector _dia[];
  private intVector _element[];

  /**
   * Fixes the size of every per-record array in init1 and the loop bound of both writers; the
   * arrays never grow after construction.
   */
  private int numberOfRecords;

  private NozzleTrajectoryReader(int noOfRecords) {
  	numberOfRecords = noOfRecords;
  	init1();
  }

  public static NozzleTrajectoryReader makeNozzleTrajectoryReader(int noOfRecords) {
  	return new NozzleTrajectoryReader(noOfRecords);
  }

  private void init1() {
  	_x = new doubleVector[numberOfRecords];
  	_y = new doubleVector[numberOfRecords];
  	_z = new doubleVector[numberOfRecords];
  	_dia = new doubleVector[numberOfRecords];
  	_element = new intVector[numberOfRecords];
  	_dropletNumber =new int[numberOfRecords];
  	_nozzleNumber = new int[numberOfRecords];
  }

  private void setNumberOfRecords(int number) { numberOfRecords = number;}

  /**
   * Counts every line containing the header text anywhere in it, reading the stream to its end and
   * closing it, so the reader cannot be reused afterwards.
   */
  public static int getNumberofRecordsFromFile(BufferedReader br) throws IOException {
  	int number = 0;
  	BufferedReader br1 = br;
  	String tuple = br1.readLine();
  	while(tuple != null) {
  		if (tuple.indexOf("TRAJECTORY FOR DROPLET:") >= 0)
  			number = number + 1;
  		tuple = br1.readLine();
  	}
  	br1.close();
  	br1 = null;
  	return number;
  }

  public static int getNumberofRecordsFromFile(File fs) throws IOException {
  	return getNumberofRecordsFromFile(new BufferedReader(new FileReader(fs)));
  }

  public static int getNumberofRecordsFromFile(String st) throws IOException {
  	return getNumberofRecordsFromFile(new BufferedReader(new FileReader(st)));
  }

  /**
   * index advances once per header, so the number of headers in the file has to stay within
   * numberOfRecords. Any exception, including an index past the arrays, is printed and ends the
   * read, leaving the later records unfilled.
   */
  public void readNozzleFile(String fname) {
  	try (BufferedReader br = new BufferedReader(new FileReader(fname))) {
  		String tuple = br.readLine();
  		int index = 0;
  		while (tuple != null) {
  			if (tuple.indexOf("TRAJECTORY FOR DROPLET:") >= 0) {
  				_dropletNumber[index] = getDropletNumber(tuple);
  				_nozzleNumber[index] = getNozzleNumber(tuple);
  				// processNozzle consumes the record's lines up to and including the end-of-block
  				// line, so the next readLine here resumes after that block.
  				processNozzle(br, index);
  				index = index + 1;
  			}
  			tuple = br.readLine();
  		}
  	} catch(Exception exp) {
  		exp.printStackTrace();
  	}
  }

  /**
   * Splits on ':' and ';' and takes the second token. For tokens "TRAJECTORY FOR DROPLET", " 12",
   * ... it returns 12; with two tokens or fewer it returns 0.
   */
  private int getDropletNumber(String str) {
  	int droplet = 0;
  	StringTokenizer stk = new StringTokenizer(str, ":;");
  	if (stk.countTokens() > 2) {
  		String str1 = stk.nextToken();
  		str1 = stk.nextToken();
  		str1 = str1.trim();
  		droplet = Integer.parseInt(str1);
  	}
  	return droplet;
  }

  /**
   * Same split, but it needs at least five tokens and returns the fourth, trimmed; otherwise it
   * returns 0. A non-numeric token throws NumberFormatException out to readNozzleFile's catch.
   */
  private int getNozzleNumber(String str) {
  	int nozzle = 0;
  	StringTokenizer stk = new StringTokenizer(str, ":;");
  	if (stk.countTokens() > 4) {
  		String str1 = stk.nextToken();
  		str1 = stk.nextToken();
  		str1 = stk.nextToken();
  		str1 = stk.nextToken();
  		str1 = str1.trim();
  		nozzle = Integer.parseInt(str1);
  	}
  	return nozzle;
  }



  private void processNozzle(BufferedReader br1, int index) {
  	try {
  		// The two lines after the header are skipped, and the third must contain "Time" before any
  		// rows are read.
  		String str = br1.readLine();
  		str = br1.readLine();
  		str = br1.readLine();
  		if (str.indexOf("Time") >= 0) {
  			_x[index] = new doubleVector();
  			_y[index] = new doubleVector();
  			_z[index] = new doubleVector();
  			_dia[index] = new doubleVector();
  			_element[index] = new intVector();
  			processNozzle2(br1, index);
  		}
  	} catch(Exception exp) {
  		exp.printStackTrace();
  	}
  }

  /**
   * Each non-blank row is read as: one skipped token, then x, y, z, an integer element number and
   * the diameter, appended in step to the five vectors of this record.
   */
  private void processNozzle2(BufferedReader br1, int index) {
  	try {
  		String str = br1.readLine();
  		// Stops at the "Number of Inner Time Steps (Iterations):" line, which is consumed. If the
  		// file ends first, the null line throws and the rows read so far are kept.
  		while (str.indexOf("Number of Inner Time Steps (Iterations):") < 0) {
  			StringTokenizer stk = new StringTokenizer(str," ");
  			// Lines with no tokens are skipped; a row with fewer than six tokens throws
  			// NoSuchElementException, which ends this record.
  			if (stk.hasMoreTokens()) {
  				String str1 = stk.nextToken();
  				str1 = stk.nextToken();
  				double x = Double.parseDouble(str1);
  				_x[index].append(x);
  				str1 = stk.nextToken();
  				double y = Double.parseDouble(str1);
  				_y[index].append(y);
  				str1  = stk.nextToken();
  				double z = Double.parseDouble(str1);
  				_z[index].append(z);
  				str1 = stk.nextToken();
  				int el = Integer.parseInt(str1);
  				_element[index].append(el);
  				str1 = stk.nextToken();
  				double dia = Double.parseDouble(str1);
  				_dia[index].append(dia);
  			}
  			str = br1.readLine();
  		}
  	} catch (Exception exp) {
  		exp.printStackTrace();
  	}
  }

  /**
   * Only the upper bound is checked here; a negative index fails in the array access itself. The
   * stored vector is returned directly, so callers see and change the reader's own data.
   */
  public intVector getElementsVector(int index) {
  	if (index >= _element.length)
  	throw new ArrayIndexOutOfBoundsException(" Exceeding the Size of the Elements ");
  	return _element[index];
  }

  public doubleVector getXVector(int index) {
  	if (index >= _x.length)
  	throw new ArrayIndexOutOfBoundsException(" Exceeding the Size of X Coordinates ");
  	return _x[index];
  }

  public doubleVector getYVector(int index) {
  	if (index >= _y.length)
  	throw new ArrayIndexOutOfBoundsException(" Exceeding the Size of Y Coordinates ");
  	return _y[index];

  }

  public doubleVector getZVector(int index) {
  	if (index >= _z.length)
  	throw new ArrayIndexOutOfBoundsException(" Exceeding the Size of Z Coordinates ");
  	return _z[index];
  }

  public doubleVector getDiaVector(int index) {
  	if (index >= _dia.length)
  	throw new ArrayIndexOutOfBoundsException(" Exceeding the Size of Diameter ");
  	return _dia[index];
  }



  /**
   * For each record it writes a start line with droplet number, nozzle number and row count, one
   * line per row, then an end line and a dash separator.
   */
  public void writeFile(String fname) {
  	PrintWriter pw = null;
  	try {
  		pw = new PrintWriter(new FileWriter(new File(fname)));
  		System.out.println(" number of records = " + numberOfRecords);
  		for (int i=0; i < numberOfRecords; i++) {
  			pw.println(" DROPLET START " + _dropletNumber[i] + " NOZZLE NO " + _nozzleNumber[i] + " NO OF ROWS  " + _x[i].size() );
  			for (int j=0; j < _x[i].size(); j++) {
  				double x = _x[i].get(j);
  				double y = _y[i].get(j);
  				double z = _z[i].get(j);
  				int el = _element[i].get(j);
  				double dia = _dia[i].get(j);
  				pw.println(" " + x + " " + y + " " + z  + " "+ el + " " + dia);
  			}
  			pw.println(" DROPLET END " + _dropletNumber[i]);
  			pw.println(" ---------------------------------------------");
  		}
  		pw.flush();
  		pw.close();
  		pw = null;
  	} catch(Exception exp) {
  		exp.printStackTrace();
  	} finally {
  		if (pw != null)
  			pw.close();
  	}
  }

  /**
   * Truncates the file and writes one LOCATE block per record, each followed by an extra line
   * break.
   */
  public void writeRegionFile(String fname) {
  	try {
  		PrintWriter pw = new PrintWriter(new FileWriter(fname, false));
  		for (int i=0; i < numberOfRecords; i++) {
  			writeRegionFile(pw, i);
  			pw.println();
  		}
  		pw.flush();
  		pw.close();
  		pw = null;
  	} catch(Exception exp) {
  		exp.printStackTrace();
  	}
  }

  /**
   * The label uses the 1-based record position i+1, not the droplet number parsed from the file.
   * Element numbers are printed once each, in first-seen order; repeats are found with a linear
   * contains search.
   */
  private void writeRegionFile(PrintWriter pw, int i) {
  	try {
  		pw.print("LOCATE ID=DROPLET" + (i+1) + " LIST ");
  		intVector vec1 = getElementsVector(i);
  	 	Vector vec2 = new Vector();
  		int count = 0;
  		for (int j=0; j < vec1.size(); j++) {
  			if (vec2.size() > 0) {
  				if (vec2.contains(new Integer(vec1.get(j)))) {
  				} else {
  					vec2.add(new Integer(vec1.get(j)));
  					// A break comes before the 11th unique element and then before every 11th
  					// after it, so the first line holds 10 numbers after the LIST prefix and later
  					// lines hold 11 each: 25 unique elements print as 10, 11 and 4.
  					if ((count + 1) % 11 == 0)
  					pw.println();
  					pw.print(_element[i].get(j) + " ");
  					count++;
  				}
  			} else {
  				vec2.add(new Integer(vec1.get(j)));
  				if ((count + 1) % 11 == 0)
  				pw.println();
  				pw.print(_element[i].get(j) + " ");
  				count++;
  			}
  		}
  		vec2.clear();
  		vec2 = null;
  	} catch(Exception exp) {
  		exp.printStackTrace();
  	}
  }
}
