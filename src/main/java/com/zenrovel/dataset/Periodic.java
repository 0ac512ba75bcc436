package com.zenrovel.dataset;

import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.intVector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/** This particular class defines a periodic boundary. One should examine the
    Region class for details on region definition of all types.
*/

public class Periodic extends Region
{
	/// <summary>
	/// maintained to ensure a unique name for each object created, the new PERIOD%d region will have a number attached
	/// to make the name unique. This number is equal to _serialNumber.
	/// </summary>
	private static int _serialNumber = 0;

   /** This field contains a value that defines which axis or plane the periodic face
       is perpendicular to: 0 for X, 1 for Y, 2 for Z, and 3 when the element/side
       pairs are given explicitly (for example read from a file).
     */
   private int _periodicType;
   
   /** This field is set <i>true</i> if a rotation is applied, to form appropriate
       mapping.
   */
   private boolean _rotationallyPeriodic;
   
   /** This field holds the angle of rotation when a rotationally peridic region
       is used.
   */
   private double  _theta;

   /** @param numberOf23Dimensions is the number of dimensions in the dataset, either 2 or 3.
    *     @param periodicType the axis or plane to which this periodic is normal (0 X, 1 Y, 2 Z, 3 explicit pairs)
    *     */
    public Periodic(int numberOf23Dimensions, int periodicType )
    {
      // The counter is read before the increment below, so successive regions are named PERIOD0,
      // PERIOD1, and so on.
      super(numberOf23Dimensions, 21,"PERIOD" + Periodic._serialNumber );
      _periodicType = periodicType;
      _rotationallyPeriodic = false;
      // A non-rotational region keeps theta at zero.
      _theta = 0.0f;

      ++Periodic._serialNumber;
    }

    /** @param numberOf23Dimensions is the number of dimensions in the dataset, either 2 or 3.
    *     @param periodicType the axis or plane to which this periodic is normal (0 X, 1 Y, 2 Z, 3 explicit pairs)
    *     @param t the angle of rotation (in degrees) */
    public Periodic(int numberOf23Dimensions, int periodicType, double t )
    {
      super(numberOf23Dimensions, 21,"PERIOD" + Periodic._serialNumber);
      _periodicType = periodicType;
      _rotationallyPeriodic = true;
      _theta = t;

      ++Periodic._serialNumber;
    }

   public Region DeepClone(DataSet parentDataSet, Region clone)
   {
     Periodic periodic=null;   
     // An existing clone is reused only if it is already periodic. Otherwise a new region is
     // built, which also advances the shared serial counter. The subclass fields are copied before
     // the base class copies its own state.
     if( clone == null || !clone.isTypePeriodic() )
     { periodic = new Periodic(_n23d,_periodicType); 
     } 
     else
     { periodic = (Periodic)clone; }

     periodic._periodicType = _periodicType;
     periodic._rotationallyPeriodic = _rotationallyPeriodic;
     periodic._theta = _theta;
     return super.DeepClone(parentDataSet,periodic);
  }

   public Region ShallowClone(DataSet parentDataSet, Region clone)
   {
     Periodic periodic=null;   
     if( clone==null || !clone.isTypePeriodic() )
     { periodic = new Periodic(_n23d,_periodicType); 
     } 
     else
     { periodic = (Periodic)clone; }

     periodic._periodicType = _periodicType;
     periodic._rotationallyPeriodic = _rotationallyPeriodic;
     periodic._theta = _theta;
     return super.ShallowClone(parentDataSet,periodic);
  }

  public String getTypeAsString() throws RegionException
  { 
		return "PERIODIC";
  }

  public String[] getDirectionStrings() throws RegionException
  { return null; }

  public boolean isTypePeriodic() 
  { return true; }

  public boolean isTypeRotationallyPeriodic() 
  { return _rotationallyPeriodic; }

  public double getTheta()
  { return _theta; }

  public boolean isLargeRegion()
  {
     // Only type 3, the explicit element/side list, counts as large.
     return (_periodicType > 2);
  }

     /** Returns the PERIodic command: the axis for the simple periodic types, or the
     * file holding the element, side, element, side list when one is defined.
     */
  public String getCommand()  throws RegionException
    { StringBuffer buffer = new StringBuffer(128);
      buffer.append("PERIodic in ");

      // A recorded file name takes precedence over the axis type.
      if( null != _fileName && _fileName.length()>0 )
      { buffer.append("file '" + _fileName + "' "); }
      else switch( _periodicType )
     { case 0:
         { buffer.append("X ");   break; }
       case 1:
         { buffer.append("Y ");   break; }
       case 2:
         { buffer.append("Z ");   break; }
       default:
         { if( null == _fileName )
           { throw new RegionException("ERROR: periodic region is missing a filename. " + _name,false ); }
           buffer.append("file '" + _fileName + "' ");
           break;
        }
      } 

      // For example, X with theta 90 gives "PERIodic in X  THETa 90.0 degrees.".
      if( _rotationallyPeriodic )
      { buffer.append(" THETa " + _theta + " degrees."); }

      return new String( buffer );
    }


     /** Writes the element/side pairs to the specified file and records the file name.
    *    Only periodic regions of type 3 are written.
    */

  public void saveDataInFile( String path, String fileName ) throws RegionException, IOException
  { if( _periodicType<3 )
    { return; }

    File file=null;
    PrintWriter pw=null;
    // The default name is the trimmed region name plus ".per", for example PERIOD0.per.
    if( null==fileName || fileName.length()<1 )
    { fileName = _name.trim()+".per"; }

    if(path!=null && path.length()>0)
    { file = new File(path,fileName); }
    else
    { file = new File(fileName); }


    // An existing file of that name is overwritten.
    pw = new PrintWriter(new FileWriter(file));

    for(int m=0; m<_cells.length; m++ )
    { int m0 = _cells[m];
      int k0 = _sides[m];
      int m1 = _cells2[m];
      int k1 = _sides2[m];

      // Indices are stored zero-based and written one-based. Cell 0, side 2 paired with cell 4,
      // side 1 becomes "1 3 5 2". readFromFile subtracts the 1 again.
      pw.println(m0 + 1 + " " + (k0 + 1) + " " + (m1 + 1) + " " + (k1 + 1)); }

    pw.println();
    pw.flush();
    pw.close();
    if( pw.checkError() )
    { throw new IOException("Error writing file " + file); }
    pw=null;
    file=null;

    _fileName = fileName;
  } 

  public static Periodic makePeriodicBoundary( int n23d, DataSet dataset, int[] cells, int[] sides, int[] cells2, int[] sides2, int periodicType )
  { Periodic bndry = new Periodic(n23d, periodicType);
    bndry._n23d       = n23d;
    bndry._nitems     = cells.length;
    bndry._cells      = cells;
    bndry._sides      = sides;
    bndry._cells2     = cells2;
    bndry._sides2     = sides2;
    bndry._parentDataset  = dataset;
    return bndry;

  }

  public static Periodic makePeriodicBoundary( int n23d, DataSet dataset, int[] cells, int[] sides, int[] cells2, int[] sides2, double angle, int periodicType )
  { Periodic bndry = new Periodic(n23d,periodicType, angle);
    bndry._n23d       = n23d;
    bndry._nitems     = cells.length;
    bndry._cells      = cells;
    bndry._sides      = sides;
    bndry._cells2     = cells2;
    bndry._sides2     = sides2;
    bndry._parentDataset  = dataset;
    return bndry;

  }

  public static Periodic makePeriodicBoundary( String path, String fileName, int n23d, DataSet dataset ) throws AcrException, IOException
  { Periodic bndry = new Periodic(n23d, 3);
    bndry._n23d       = n23d;
    bndry._parentDataset  = dataset;
    bndry.readFromFile( path, fileName );
    return bndry;
  }

  public static Periodic makePeriodicBoundary( String path, String fileName, int n23d, DataSet dataset, double theta ) throws AcrException, IOException
  { Periodic bndry = new Periodic(n23d, 3, theta);
    bndry._n23d       = n23d;
    bndry._parentDataset  = dataset;
    bndry.readFromFile( path, fileName );
    return bndry;
  }

  protected void readFromFile(String path, String fileName  ) throws AcrException, IOException
  {
    intVector t1 = new intVector();
    intVector k1 = new intVector();
    intVector t2 = new intVector();
    intVector k2 = new intVector();
    
    BufferedReader br=null;
    File file=null;
    String line=null;

    if( null==fileName || fileName.length()<1 )
    { throw new AcrException("PERIodic unable to read from file. No file defined."); }

    if(path!=null && path.length()>0)
      { file = new File(path,fileName); }
    else
        { file = new File(fileName); }

    br = new BufferedReader(new FileReader(file));

       int m=0;
        StringTokenizer st=null;
    try
    {
    line = br.readLine();
       while(null!=line)
    { line = line.trim();
         if(  null == line  
           || line.length()<1 )
      { 
         line = br.readLine(); m++;
         continue; 
      }

      // Fields may be separated by spaces, tabs, commas, colons or semicolons. Only the first four
      // are used, and extra tokens are ignored.
      st = new StringTokenizer(line," \r\n\t,:;");
      // lines with fewer than four tokens are skipped
      if( st.countTokens()<=3 )
      { 
         line = br.readLine(); m++;
         continue;
      }  

      try
      { 
         // Converts the one-based file values to zero-based indices.
         t1.append( Integer.parseInt( st.nextToken() )-1 );
        k1.append( Integer.parseInt( st.nextToken() )-1 );
        t2.append( Integer.parseInt( st.nextToken() )-1 );
        k2.append( Integer.parseInt( st.nextToken() )-1 );
      }
      catch( Exception x )
      {
        x.printStackTrace();
        // Any non-integer token aborts the whole read.
        throw new AcrException(x.getMessage() + " Error reading PERIodic file."); 
      }
      
         line = br.readLine();
        m++; 
   }
    }
    finally
    { br.close(); }
    line=null;
    br=null;
    file=null;

    _fileName = fileName;
    // The lists are stored before validation. A rejected file therefore leaves the region holding
    // the unchecked values.
    _nitems   = t1.size();

    _cells  = t1.getArray();
    _sides  = k1.getArray();
    _cells2 = t2.getArray();
    _sides2 = k2.getArray();

    t1.destroy(); k1.destroy();
    t2.destroy(); k2.destroy();

    t1 = k1 = t2 = k2 = null; 

    int length = _cells.length;
    if( _sides.length!=length || _cells2.length!=length || _sides2.length!=length )
    { 
       throw new AcrErrorException("ERROR creating PERIodic boundary from file: " + fileName + " Element, Pair information not of same length."); 
    }
    
    DataSet dataset = _parentDataset;
    // Both limits are made last-valid-index values here, and the checks below compare against
    // these adjusted numbers.
    int NFLD = dataset.getNFLD()-1;
    int NMAX = dataset.getNMAX()-1;
    int[] M2NX = dataset.getM2NX();
    int[] M2NC = dataset.getM2NC();
    int[] NBRS = dataset.getNBRS();

    int m0, k0;
    int m1, side1;
    int nbr0;
    int nbr1;
    //ensure sane input data
    for( m=0; m<length; m++ )
    { m0 = _cells[m];
        k0 = _sides[m];
        m1 = _cells2[m];
        side1 = _sides2[m];
    
        if( m0<0  || m1<0 || m0>NFLD || m1>NFLD )
        { 
           throw new AcrException("ERROR creating PERIodic boundary from file: " + fileName+ " Elements out of bounds at location: " + (m+1) + " m0, m1: " + (m0+1) + " " + (m1+1) );
        }
        else if( k0<0 || k0>(M2NX[m0]-1) || side1<0 || side1>(M2NX[m1]-1) )
        { 
           throw new AcrException("ERROR creating PERIodic boundary from file: " + fileName+ " Element sides out of bounds at location: " + (m+1) + " k0, k1: " + (k0+1) + " " + (side1+1) );
        }
    
        // M2NC gives the offset of element m's first side in NBRS, so this reads the neighbour
        // across side k.
        nbr0 = NBRS[M2NC[m0]+k0];
        nbr1 = NBRS[M2NC[m1]+side1];
    
        // A side is accepted as a boundary face only when its neighbour lies above NFLD and at
        // most NMAX as adjusted above. Any other value rejects the file.
        if( nbr0<=NFLD || nbr0>NMAX || nbr1<=NFLD || nbr1>NMAX)
        { 
           throw new AcrException("ERROR creating PERIodic boundary from file: " + fileName+ " Element sides out of bounds at location: " + (m+1) + " Not a boundary face." );
        }
   }
  }

   /** this method converts a periodic of type less than 3 (contiguous) to
         an equivalent periodic of type 3 (discontiguous).
      */
   public void convertToType3() throws AcrException
   {
      // A region that is already type 3 is returned unchanged.
      if( 3==_periodicType )
      { return; }

      DataSet dataset = _parentDataset;
      if( !dataset.isStructured() )
      { throw new AcrException("ERROR: Periodic.convertToType3: valid only for structured datasets."); }

      Object[] objs = new Object[4];
      StructuredDataSet sds = (StructuredDataSet)dataset;
      // The array is filled in the order cells, sides, paired cells, paired sides.
      sds.makePeriodicCellsAndSides( objs, _periodicType );

      int[] i0 = (int[])objs[0];
      int[] k0 = (int[])objs[1];
      int[] i1 = (int[])objs[2];
      int[] k1 = (int[])objs[3];

      _nitems  = i0.length;
      _cells   = i0;
      _sides   = k0;
      _cells2  = i1; 
      _sides2  = k1; 
      // _fileName is not set here, so getCommand throws for this region until saveDataInFile
      // records a name, unless one was already recorded.
      _periodicType = 3;

      System.out.println("converted a periodic zone to type 3");
   }
    

}
