/*
 * Runs a whitespace-tokenised script, one command per line. LOAD lines collect file names and
 * build a PolyhedralPatchedDataSet2, PATCH lines join two named regions of it, and WRITE lines
 * compact it and write the mesh, periodic-region data and locate commands. Loading happens only on
 * "LOAD LOC", so the XYZ or POLYXYZ line and any HYB line must come before it. PATCH and WRITE
 * lines need that load first. When a patch throws, every WRITE line of the script is replayed so
 * the partly patched state is saved.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Periodic;
import com.zenrovel.dataset.PolyhedralPatchedDataSet2;
import com.zenrovel.dataset.Region;
import com.zenrovel.writers.MeshlessWriter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public  class PatchScriptExecutor{

  private String xyz5;
  private String cnc5;
  private String loc5;
  private String patchFile;
  private DataSet _d;
  private PolyhedralPatchedDataSet2 _pd;
  private double _tolerance;
  private double _minimumLengthScale;
  private boolean dummy = false;
  private boolean useConforming = false;
  private String  reg1;
  private String  reg2;
  private int     isCurved = 0;
  /**
   * Set to 2 by LOAD XYZ and 3 by LOAD POLYXYZ, otherwise left at 0. It is passed to
   * create3DDataSet.
   */
  private int _datasetType = 0;
  double [] nxi = null;

  /**
   * The whole script runs inside the constructor. The elapsed time is printed in whole seconds by
   * integer division, so 2500 ms prints 2.
   */
  public PatchScriptExecutor(String patchFile){

    this.patchFile = patchFile;
    long startTime = java.lang.System.currentTimeMillis();
    parseFile(patchFile);
    long endTime = java.lang.System.currentTimeMillis();
    System.out.println(" Patching Completed in "+ (endTime - startTime) / 1000L + " Seconds ");

  }

  public void parseFile(String filename){

    // An exception from any command ends the loop, so the remaining lines are skipped. The reader
    // is still closed.
    try(BufferedReader reader = new BufferedReader(new FileReader(filename))){
      String line = reader.readLine();
      while(null != line) {
        parse(line);
        line = reader.readLine();
      }
    }catch(Exception e) { e.printStackTrace(); }

  }

  /**
   * Keywords are matched case-insensitively, and tokens before a keyword are skipped. LOAD and
   * WRITE consume the rest of the line and stop. After PATCH the scan continues, so any tokens
   * left after the patch arguments are scanned for further keywords.
   */
  public void parse(String str){

    StringTokenizer st = new StringTokenizer(str);

    System.out.println(" String = " + str);
    while(st.hasMoreTokens()){
      String tok = st.nextToken();
      if(tok.toUpperCase().equals("LOAD")){
        handleLoad(st);
        break;
      }else if(tok.toUpperCase().equals("PATCH")){
        handlePatch(st);
      }
      else if(tok.toUpperCase().equals("WRITE")){
        handleWrite(st);
        break;
      }
    }

  }

  public void handleLoad(StringTokenizer st){

    String type = st.nextToken();
    System.out.println(" type = " + type);
    if(type.toUpperCase().equals("XYZ")){
      st.nextToken();
      xyz5 = st.nextToken();
      System.out.println(" Here ");
      System.out.println(" xyz = " + xyz5);
      _datasetType = 2;
    }
    else if(type.toUpperCase().equals("POLYXYZ")){
      st.nextToken();
      xyz5 = st.nextToken();
      // Clearing the connectivity name means a POLYXYZ load does not reuse a HYB file from an
      // earlier LOAD.
      cnc5 = null;
      System.out.println(" poly xyz file " + xyz5);
      _datasetType = 3;
    }
    else if(type.toUpperCase().equals("HYB")){
      st.nextToken();
      cnc5 = st.nextToken();
      System.out.println(" hyb = " + cnc5);
    }else if(type.toUpperCase().equals("LOC")){
      st.nextToken();
      loc5 = st.nextToken();
      System.out.println(" loc = " + loc5);
      // Only a LOC line triggers building the dataset, using whatever xyz5, cnc5 and _datasetType
      // are set at that moment.
      loadDataset();
    }


  }

  public void handlePatch(StringTokenizer st){

    // Arguments come as keyword-value pairs, and each keyword's text is skipped without being
    // checked. For example: "PATCH R1 a R2 b type 0 nxi null uc false tol 1e-6 scale 0.01 dummy
    // false". The word "null" takes one token, while a vector takes three numbers.
    st.nextToken(); // skip  R1
    reg1 = st.nextToken(); // r1
    st.nextToken(); // skip R2
    reg2 = st.nextToken();  // r2
    st.nextToken(); // skip type
    isCurved = Integer.parseInt(st.nextToken()); // curve type
    st.nextToken(); // skip nxi
    String xstr = st.nextToken(); // first nxi component or "null"

    if(xstr.toUpperCase().equals(("null").toUpperCase()))
      nxi = null;

    else{
      double xpos = Double.parseDouble(xstr);
      double ypos = Double.parseDouble(st.nextToken());
      double zpos = Double.parseDouble(st.nextToken());
      nxi = new double []  { xpos,ypos,zpos };
    }

    st.nextToken(); // uc
    String usecon = st.nextToken();
    // Only "false", in any case, gives false. Any other word, such as "no", gives true. The dummy
    // flag below follows the same rule.
    if(usecon.toUpperCase().equals(("false").toUpperCase()))
      useConforming = false;
    else
      useConforming = true;

    st.nextToken(); // skip tolerance keyword

    String tolstr = st.nextToken(); // tol
    _tolerance = Double.parseDouble(tolstr);


    st.nextToken(); // scale

    String scalestr = st.nextToken(); // scale
    _minimumLengthScale = Double.parseDouble(scalestr);

    st.nextToken(); // dummy

    String dummystr = st.nextToken(); // dummy
    if(dummystr.toUpperCase().equals(("false").toUpperCase()))
      dummy = false;
    else
      dummy = true;

    if(null == nxi)

      System.out.println(" region1 = "+reg1+ " region2 = " + reg2 + " curvetype ="+ isCurved+ " nxi = " +nxi + "use cconforming = " + useConforming
                         + " tolerance = " +_tolerance + "cutoff = "+ _minimumLengthScale +  " dummy = "  + dummy);

    else

      System.out.println(" region1 = "+reg1+ " region2 = " + reg2 + " curvetype ="+ isCurved+ " nxi = " +nxi[0] + nxi[1]+nxi[2]+ "use cconforming = " + useConforming
                         + " tolerance = " +_tolerance + "cutoff = "+ _minimumLengthScale +  " dummy = "  + dummy);

    try {
      // A region name not found in the patched dataset ends the whole program with exit status 0.
      if( _pd.getRegionIndex(reg1) == -1)
      { System.out.println(" Region Not Found  " + reg1); System.exit(0); }
      if( _pd.getRegionIndex(reg2) == -1)
      { System.out.println(" Region Not Found  " + reg2); System.exit(0); }
      _pd.patch(reg1,reg2,isCurved,nxi,useConforming,_tolerance,_minimumLengthScale,dummy);
    }catch(Exception e){
      e.printStackTrace();
      System.out.println(" Writing intermediate 1GL and loc files ");
      // Saves the state reached before the failure by running the script's WRITE lines.
      writeIntermediatePatchFile();
    }
    // Cleared so values from this PATCH line cannot carry into the next one.
    reg1 = null;
    reg2 = null;
    nxi = null;
  }

public void writeIntermediatePatchFile(){
	
	 // Re-reads the script from the start and runs every line that begins with WRITE, using the
	 // current patched dataset.
	 try(BufferedReader reader = new BufferedReader(new FileReader(patchFile))){
		String temp = reader.readLine();
		while ( temp != null){ 
			System.out.println(" temp =" + temp);
			if(temp.trim().toUpperCase().startsWith("WRITE")){
				StringTokenizer wst = new StringTokenizer(temp);
				wst.nextToken(); // WRITE
				handleWrite(wst);
			}
		temp = reader.readLine();
		}
	 }catch(Exception e)
	 { e.printStackTrace(); }
}

  public void handleWrite(StringTokenizer st){


    // Tokens after WRITE: three skipped words, the location, one skipped word, then the prefix.
    // For example, location "out" and prefix "mesh" on Unix give base path "out/mesh" and locate
    // file "out/mesh.loc".
    st.nextToken(); // out
    st.nextToken(); // type
    st.nextToken(); // loc
    String location = st.nextToken();
    System.out.println(" location  = " + location);
    st.nextToken(); // prefix
    String prefix = st.nextToken();
    System.out.println(" prefix  = " + prefix);

  try{

	// Compaction runs before anything is written, so the output reflects the compacted dataset.
	_pd.compact();

	System.out.println(" "+location+System.getProperty("file.separator")+prefix);

      MeshlessWriter.write(location+System.getProperty("file.separator")+prefix, _pd);
      int count = _pd.getNumberOfRegions();
      if(count > 0){
      	for(int i=0;i<count;i++){
	  		Region r = _pd.getRegion(i);
	  		if(r.isTypePeriodic()){
	  		  Periodic p = (Periodic)r;
	  		  // Each periodic region writes its own data file into the location directory.
	  		  p.saveDataInFile(location,null);
	  		}
		}//for
	    String [] loc = _pd.getAllLocateCommands();
	    // The .loc file is written only when the dataset has at least one region and at least one
	    // locate command.
	    if(loc.length > 0){
		  PrintWriter lpw = new PrintWriter(new FileWriter(location+System.getProperty("file.separator")+prefix+".loc"));
		  for(int i=0;i<loc.length;i++){
			lpw.println(loc[i]);
		  }
		  lpw.flush();
		  lpw.close();
	  }

	}//if


	} catch( Exception e ) { e.printStackTrace(); }

  }

  /**
   * Builds the source dataset and wraps it. The source is then handed to a low-priority background
   * thread that nullifies it, and the field is cleared, so from here on only that thread holds it.
   */
  public void loadDataset(){
    try{
      System.out.println(" type = " + _datasetType);
      _d = com.zenrovel.mergeDataSet.gui.DatasetLoadUtilities.create3DDataSet(xyz5, cnc5, loc5,_datasetType);
      _pd = PolyhedralPatchedDataSet2.makePolyhedralPatchedDataSet2(_d);
      Runnable obj = new DataSetNullifier(_d);
      Thread t = new Thread(obj);
      t.setPriority(Thread.MIN_PRIORITY);
      t.start();
      _d = null;
      System.out.println("Created Polyhedral dataset.");
    }catch(Exception e) { e.printStackTrace(); }
  }

  /**
   * The script path is the first argument. Only a missing argument is caught: it prints the usage
   * and also shows it in a message dialog.
   */
  public static void main (String [] args){


    try{

      PatchScriptExecutor obj = new PatchScriptExecutor(args[0]);

    }catch(ArrayIndexOutOfBoundsException e){

      System.out.println(" Usage runPatchScript <input file for patching>");
      JOptionPane.showMessageDialog(null," The correct usage of this program is \n runPatchScript.bat "+
                                    " <input file for patching>","Usage",JOptionPane.INFORMATION_MESSAGE);

    }

  }


  /**
   * Non-static inner class, so creating one needs an enclosing PatchScriptExecutor, as in
   * loadDataset. run() nullifies the dataset, drops its reference and requests garbage collection.
   */
  public class DataSetNullifier implements Runnable {



    private DataSet _d;
    public DataSetNullifier(DataSet d) { _d = d; }
    public void run(){ _d.nullify(); _d = null; System.gc(); }
  }


}
