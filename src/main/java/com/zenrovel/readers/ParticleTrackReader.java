/*
 * Reads a particle-track table whose rows follow a line containing "END HEADER FOR TABLE COLUMNS".
 * Each row holds six columns (id, step, time, track time, x, y) or seven (the same plus z). The
 * static passes come first: getNumberOfParticles counts distinct ids to size the reader, and
 * getParticlesIndex maps each id to its first-appearance position. trackParticle then files every
 * row under that position, and getDimension or set2D decides whether writeTrackFile prints a z
 * column. All per-particle vectors at one position describe the same particle, in row order.
 */
package com.zenrovel.readers;

import com.zenrovel.utils.IOUtilities;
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

public class ParticleTrackReader {

  /**
   * Number of particle slots; every per-particle array is sized to it in init and it bounds the
   * loop in writeTrackFile.
   */
  private int _noOfParticles;

  private intVector _stepNumber[];
  private doubleVector _time[];
  private doubleVector _trackTime[];
  private doubleVector _xLoc[];
  private doubleVector _yLoc[];
  private doubleVector _zLoc[];

  /**
   * Set only through set2D; when false, writeTrackFile reads a z value for every row, so it has to
   * match the rows that were loaded.
   */
  private boolean _is2D;
  
  public boolean is2D() {
	return _is2D;
  }
  
  
  public void set2D(boolean is2) {
  	_is2D = is2;
  }

  private ParticleTrackReader(int numberOfParticles) {
  	_noOfParticles = numberOfParticles;
  	init();
  }

  public static ParticleTrackReader makeParticleTrackReader(int numberOfParticles) {
  	return new ParticleTrackReader(numberOfParticles);
  }

  public static int getNumberOfParticles(String fname) throws IOException { return getNumberOfParticles(new File(fname));}

  public static int getNumberOfParticles(File file) throws IOException {
  	BufferedReader br = new BufferedReader(new FileReader(file));
  	try {
  		return getNumberOfParticles(br);
  	} finally {
  		br.close();
  	}
  }
  
  /**
   * Answers from the first line after the header marker: six tokens gives true, seven gives false.
   * Any other count, a missing marker or any exception also gives true.
   */
  public boolean getDimension(String fname) {
  	BufferedReader br = null;
  	try {
  		br = new BufferedReader(new FileReader(fname));
  		String str = br.readLine();
  		while (str!= null) {
  			if (str.indexOf("END HEADER FOR TABLE COLUMNS") >= 0) {
  				break;
  			}
  			str = br.readLine();
  		}
  		if (str == null)
  			return true;
  		str = br.readLine();
  		StringTokenizer stk = new StringTokenizer(str);
  		if (stk.countTokens()==6) {
  			return true;
  		} else if (stk.countTokens() == 7) {
			return false;
  		}
  	} catch(Exception exp) { exp.printStackTrace(); } finally {
  		IOUtilities.closeQuietly(br);
  	}
  	return true;
  }

  /**
   * A row is a particle row only if it has six or seven whitespace-separated tokens. Its first
   * token is collected as a string, so "7" and "07" count as two particles. This overload leaves
   * the reader open; the File overload closes it.
   */
  public static int getNumberOfParticles(BufferedReader br) {
  	String str;
  	Vector vec = new Vector();
  	try {
  		StringTokenizer stk = null;
  		str = null;
  		boolean isHeader = true; 
  		while ( ( str = br.readLine()) != null) {
  			// Only the first marker line switches to data mode; a later marker line has one token
  			// or more than seven and is ignored as a row.
  			if (str.indexOf("END HEADER FOR TABLE COLUMNS") >= 0 && isHeader ) {
  				isHeader = false;
  				continue;
  			}
  			if (!isHeader) {
  				stk = new StringTokenizer(str);
  				if (stk.countTokens() == 6) {
  					String s = stk.nextToken();
  					if (!vec.contains(s))
  					vec.add(s);
  				} else if(stk.countTokens() == 7) {
  					String s = stk.nextToken();
  					if (!vec.contains(s))
  					vec.add(s);
  				}
  			}
  		}
  	} catch(Exception exp) {
  		exp.printStackTrace();
  	}
  	System.out.println(" number of particles = " + vec.size());
  	return vec.size();
  }

  /**
   * Uses the same row rules as getNumberOfParticles, then stores each id's first-appearance
   * position at the id's own slot. For ids seen in the order 7, 3, 7, 12, the result has [7]=0,
   * [3]=1 and [12]=2, and every other slot is 0.
   */
  public static int[] getParticlesIndex(String sd) {
  	Vector vec = new Vector();
  	BufferedReader br = null;
  	try {
  		br = new BufferedReader(new FileReader(new File(sd)));
  		String str;
  		boolean isHeader = true;
  		StringTokenizer stk = null;
  		str = null;
  		while ( ( str = br.readLine()) != null) {
  			if (str.indexOf("END HEADER FOR TABLE COLUMNS") >= 0 && isHeader ) {
  				isHeader = false;
  				continue;
  			}
  			if (!isHeader) {
  				stk = new StringTokenizer(str);
  				if (stk.countTokens() == 6) {
  					String s = stk.nextToken();
  					if (!vec.contains(s))
  					vec.add(s);
  				} else if(stk.countTokens() == 7) {
  					String s = stk.nextToken();
  					if (!vec.contains(s))
  					vec.add(s);
  				}
  			}
  		}
  	} catch(Exception exp) {
  		exp.printStackTrace();
  	} finally {
  		IOUtilities.closeQuietly(br);
  	}
  	System.out.println(" number of particles = " + vec.size());
  	// The table has 1024 slots, so ids must fall in 0..1023. A larger, negative or non-numeric id
  	// is printed as an exception and skipped, though it still uses up its position number.
  	int[] intArr = new int[1024];
  	for (int i=0; i < vec.size(); i++) {
  		String s = (String) vec.get(i);
  		try {
  			int index = Integer.parseInt(s.trim());
  			intArr[index] = i;
  		} catch(Exception exp) { exp.printStackTrace(); }
  	}
  	return intArr;
  }

  /**
   * Every vector is created empty up front. With six-column data the z vectors stay empty, which
   * getZVector reports as null.
   */
  private void init() {
  	_stepNumber = new intVector[_noOfParticles];
  	_time = new doubleVector[_noOfParticles];
  	_trackTime = new doubleVector[_noOfParticles];
  	_xLoc = new doubleVector[_noOfParticles];
  	_yLoc = new doubleVector[_noOfParticles];
  	_zLoc = new doubleVector[_noOfParticles];

  	for (int i=0; i < _noOfParticles; i++) {
  		_stepNumber[i] = new intVector();
  		_time[i] = new doubleVector();
  		_trackTime[i] = new doubleVector();
  		_xLoc[i] = new doubleVector();
  		_yLoc[i] = new doubleVector();
  		_zLoc[i] = new doubleVector();
  	}
  }

  public void trackParticle(String fname, int[] darr) {
  	try {
  		trackParticle(new BufferedReader(new FileReader(fname)), darr);
  	} catch(Exception exp) { exp.printStackTrace(); }
  }

  /**
   * Returns without reading when there are no slots. The reader is closed in the finally block on
   * every path, including that early return.
   */
  public void trackParticle(BufferedReader br, int[] darr) throws Exception {
  	try {
  		if (_noOfParticles <= 0)
  		return;
  		String str = null;
  		while ( ( str = br.readLine()) != null) {
  			System.out.println("trackParticle: '" + str + "'");
  			// trackParticle2 reads the stream to its end, so the next readLine here returns null
  			// and the loop ends after the first marker.
  			if (str.indexOf("END HEADER FOR TABLE COLUMNS") >= 0) {
  				trackParticle2(br, darr);
  			}
  		}
  	} catch (Exception exp) {
  		exp.printStackTrace();
  	} finally {
  		br.close();
  		br = null;
  	}
  }

  /**
   * Reads every remaining line; lines with other token counts are skipped. Because the catch sits
   * outside the loop, one unparsable row or an id whose darr position exceeds the slots stops all
   * further rows, and the rows already stored are kept.
   */
  private void trackParticle2(BufferedReader br, int[] darr) {
  	try {
  		StringTokenizer st = null;
  		String trString = null;
  		while ( (trString = br.readLine()) != null) {
  			st = new StringTokenizer(trString);
  			if (st.countTokens() == 6) {
  				System.out.println("No. of tokens = 6");
  				String str = st.nextToken();
  				int index = Integer.parseInt(str);
  				str = st.nextToken();
  				int step = Integer.parseInt(str);
  				str = st.nextToken();
  				double tt_time = Double.parseDouble(str);
  				str = st.nextToken();
  				double ttt_time = Double.parseDouble(str);
  				str = st.nextToken();
  				double xLoc = Double.parseDouble(str);
  				str = st.nextToken();
  				double yLoc = Double.parseDouble(str);
  				// The file id is replaced by its position from darr. An id missing from that table
  				// maps to 0, so its rows go to the first particle.
  				index = darr[index];
  				_stepNumber[index].append(step);
  				_time[index].append(tt_time);
  				_trackTime[index].append(ttt_time);
  				_xLoc[index].append(xLoc);
  				_yLoc[index].append(yLoc);
  			} else if (st.countTokens() == 7) {
  				System.out.println("No. of tokens = 7");
  				String strID    = st.nextToken();
  				String strSTEP  = st.nextToken();
  				String strTIME  = st.nextToken();
  				String strTTIME = st.nextToken();
  				String strXLOC  = st.nextToken();
  				String strYLOC  = st.nextToken();
  				String strZLOC  = st.nextToken();
  				System.out.println("    ID    = '" + strID    + "'");
  				System.out.println("    STEP  = '" + strSTEP  + "'");
  				System.out.println("    TIME  = '" + strTIME  + "'");
  				System.out.println("    TTIME = '" + strTTIME + "'");
  				System.out.println("    XLOC  = '" + strXLOC  + "'");
  				System.out.println("    YLOC  = '" + strYLOC  + "'");
  				System.out.println("    ZLOC  = '" + strZLOC  + "'");

  				int index = Integer.parseInt(strID);
  				
				int n = darr[index];
				System.out.println("Index of particle #" + index + " = " + n);

  				_stepNumber[n  ].append(Integer.parseInt(strSTEP));
  				_time      [n  ].append(Double.parseDouble(strTIME));
  				_trackTime [n  ].append(Double.parseDouble(strTTIME));
  				_xLoc      [n  ].append(Double.parseDouble(strXLOC));
  				_yLoc      [n  ].append(Double.parseDouble(strYLOC));
  				_zLoc      [n  ].append(Double.parseDouble(strZLOC));
  			}
  		}
  	} catch(Exception exp) {
  		exp.printStackTrace();
  	}
  }

  public intVector getTimeStepVector(int index) {
  	if (index >= _stepNumber.length)
  		throw new ArrayIndexOutOfBoundsException(" Cannot find the information for the desired particle ");
  	return _stepNumber[index];
  }

  public doubleVector getTimeVector(int index) {
  	if (index >= _time.length)
  		throw new ArrayIndexOutOfBoundsException(" Cannot find the information for the desired particle ");
  	return _time[index];
  }

  public doubleVector getTrackTimeVector(int index) {
  	if (index >= _trackTime.length)
  		throw new ArrayIndexOutOfBoundsException(" Cannot find the information for the desired particle ");
  	return _trackTime[index];
  }

  public doubleVector getXVector(int index) {
  	if (index >= _xLoc.length)
  		throw new ArrayIndexOutOfBoundsException(" Cannot find the information for the desired particle ");
  	return _xLoc[index];
  }

  public doubleVector getYVector(int index) {
  	if (index >= _yLoc.length)
  		throw new ArrayIndexOutOfBoundsException(" Cannot find the information for the desired particle ");
  	return _yLoc[index];
  }

  /**
   * Unlike the other getters, this one returns null rather than an empty vector when the particle
   * has no z values.
   */
  public doubleVector getZVector(int index) {
  	if (index >= _zLoc.length)
  		throw new ArrayIndexOutOfBoundsException(" Cannot find the information for the desired particle ");
  	if (_zLoc[index].size() <= 0)
  		return null;
  	return _zLoc[index];
  }

  /**
   * Particles are numbered by position i+1, not by their file id. Each particle gets a title, a
   * dash line, a column heading, then one row per stored step.
   */
  public void writeTrackFile(String str) {
  	PrintWriter pw = null;
  	try {
  		pw = new PrintWriter(new FileWriter(str));
  		for (int i=0; i < _noOfParticles; i++) {
  			pw.println(" PARTICLE NO : " + (i+1));
  			pw.println(" --------------------- ");
  			pw.println(" STEP NUMBER TIME TRACK TIME XLOCATION YLOCATION ZLOCATION ");
  			for (int j=0; j < _stepNumber[i].size(); j++) {
  				int stepnumber  = getTimeStepVector(i).get(j);
  				double time     = getTimeVector(i).get(j);
  				double tracktime = getTrackTimeVector(i).get(j);
  				double xLoc = getXVector(i).get(j);
  				double yLoc = getYVector(i).get(j);
  				if (!_is2D) {
  					double zLoc = getZVector(i).get(j);
					pw.println(" " + stepnumber  + " " + time + " " + tracktime + " " + xLoc + " " + yLoc + " " + zLoc);
  				} else {
					pw.println(" " + stepnumber  + " " + time + " " + tracktime + " " + xLoc + " " + yLoc);
  				}
  			}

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
}
