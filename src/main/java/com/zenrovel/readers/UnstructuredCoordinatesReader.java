/*
 * Parses a text stream of vertex records into parallel coordinate arrays. Each record holds a
 * vertex number, then x, y and, in 3D, z. While reading, it tracks the coordinate bounding box and
 * the range of vertex numbers. The constructor fixes the dimension and sets sentinel bounds, and
 * read must run before the array getters return data. read buffers every record in read order. It
 * then either places each record at slot number-1, or keeps read order and builds a map from user
 * number to slot. With a cylindrical flag in 3D, correctForCylindricalSystem turns the stored (x,
 * r, theta) into Cartesian y and z.
 */
package com.zenrovel.readers;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.CheckAndSkipEOL;
import com.zenrovel.utils.doubleVector;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StreamTokenizer;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * reads unstructured Vertex Coordinates records,
 * Does not support vertex normals etc
 */
public final class UnstructuredCoordinatesReader 
{
  //----------------------------------------------------------------------------------------
  public UnstructuredCoordinatesReader(int dim)
  {
    // Bounds start at opposite extremes so the first record read replaces both min and max; if no
    // record is read they keep these sentinel values.
    _dim = dim;
    _numberOfVertices = 0;
    _maxVertexNumber = Integer.MIN_VALUE;
    _minVertexNumber = Integer.MAX_VALUE;

    _zMin = Double.MAX_VALUE;
    _yMin = Double.MAX_VALUE;
    _xMin = Double.MAX_VALUE;

    _zMax = -Double.MAX_VALUE;
    _yMax = -Double.MAX_VALUE;
    _xMax = -Double.MAX_VALUE;

    _exception = false;
    _exceptionMessage = null;
    _mapUserVertex2acrVertex = null;
    _mappedVertexNumbers = null;
    _needMap = false;
  }
  //----------------------------------------------------------------------------------------
  // release memory
  public void nullify()
  {
    // Afterwards the array, map and mapped-number getters return null until read runs again, while
    // counts and bounds are kept.
    _vertexXCoordinates = null;
    _vertexYCoordinates = null;
    _vertexZCoordinates = null;
    _vertexThetaCoordinates = null;
    _mapUserVertex2acrVertex = null;
    _mappedVertexNumbers = null;
  }
  //----------------------------------------------------------------------------------------
  public boolean is2D()
  {
    return 2 == _dim;
  }
  //----------------------------------------------------------------------------------------
  public boolean is3D()
  {
    return 3 == _dim;
  }
  //----------------------------------------------------------------------------------------
  public int getDim()
  {
    return _dim;
  }
  //----------------------------------------------------------------------------------------
  public int getNumberOfVertices()
  {
    return _numberOfVertices;
  }
  //----------------------------------------------------------------------------------------
  public int getMaxVertexNumber()
  {
    return _maxVertexNumber;
  }
  //----------------------------------------------------------------------------------------
  public int getMinVertexNumber()
  {
    return _minVertexNumber;
  }
  //----------------------------------------------------------------------------------------
  public double getMaxXCoordinate()
  {
    return _xMax;
  }
  //----------------------------------------------------------------------------------------
  public double getMaxYCoordinate()
  {
    return _yMax;
  }
  //----------------------------------------------------------------------------------------
  public double getMaxZCoordinate()
  {
    return _zMax;
  }
  //----------------------------------------------------------------------------------------
  public double getMinXCoordinate()
  {
    return _xMin;
  }
  //----------------------------------------------------------------------------------------
  public double getMinYCoordinate()
  {
    return _yMin;
  }
  //----------------------------------------------------------------------------------------
  public double getMinZCoordinate()
  {
    return _zMin;
  }
  //----------------------------------------------------------------------------------------
  public double[] getVertexXCoordinateArray()
  {
    return _vertexXCoordinates;
  }
  //----------------------------------------------------------------------------------------
  public double[] getVertexYCoordinateArray()
  {
    return _vertexYCoordinates;
  }
  //----------------------------------------------------------------------------------------
  public double[] getVertexZCoordinateArray()
  {
    return _vertexZCoordinates;
  }
  //----------------------------------------------------------------------------------------
  public double[] getVertexThetaCoordinateArray()
  {
    return _vertexThetaCoordinates;
  }
  //----------------------------------------------------------------------------------------
  public Map getUserVertex2acrVertex()
  {
    // Keys are user vertex numbers and values are 0-based slots; built only when needMap() is true
    // after read, otherwise null.
    return _mapUserVertex2acrVertex;
  }
  //----------------------------------------------------------------------------------------
  public boolean needMap()
  {
    return _needMap;
  }
  //----------------------------------------------------------------------------------------
  public Integer[] getMappedVertexNumbers()
  {
    // Holds slots 0..n-1 in read order, the same Integer objects used as map values; null when no
    // map was built.
    return _mappedVertexNumbers;
  }
  //----------------------------------------------------------------------------------------
  private int _dim, _numberOfVertices, _minVertexNumber, _maxVertexNumber;
  private double[] _vertexXCoordinates, _vertexYCoordinates, _vertexZCoordinates, _vertexThetaCoordinates;
  private double _xMin, _xMax, _yMin, _yMax, _zMin, _zMax;
  private boolean _exception;
  private String _exceptionMessage;
  private Map _mapUserVertex2acrVertex;
  private Integer[] _mappedVertexNumbers;
  private boolean _needMap;
  /**
   * Appended to every error message that read produces.
   */
  private final String MESSAGE="\n\nPlease make sure that the correct options are selected before loading data,\nsuch as grid dimensions (2D/3D), grid type, coordinate system etc.";
  //----------------------------------------------------------------------------------------
  public void read(LineNumberReader xReader,int isCylindrical) throws AcrException
  {
    StreamTokenizer tokenizer=new StreamTokenizer(xReader);
    // Letters become separators so text labels on a line are dropped; the word-character calls
    // below override this for E, e, D, d, G and g so exponent notation such as 1.5E+03 stays one
    // token.
    tokenizer.resetSyntax(); // no whitespace
    tokenizer.whitespaceChars((int)(char)0,(int)(char)32);
    tokenizer.whitespaceChars((int)'a',(int)'z');
    tokenizer.whitespaceChars((int)'A',(int)'Z');
    // End-of-line tokens let a record be closed with skipToEOL and let blank lines be passed over.
    tokenizer.eolIsSignificant(true); // keep track of end of lines
    tokenizer.slashStarComments(false); // no C-style comments
    tokenizer.slashSlashComments(false); // no C++-style comments
    tokenizer.wordChars((int)'0',(int)'9');
    tokenizer.wordChars((int)'+',(int)'+');
    tokenizer.wordChars((int)'-',(int)'-');
    tokenizer.wordChars((int)'.',(int)'.');
    tokenizer.wordChars((int)'E',(int)'E');
    tokenizer.wordChars((int)'e',(int)'e');
    tokenizer.wordChars((int)'D',(int)'D');
    tokenizer.wordChars((int)'d',(int)'d');
    tokenizer.wordChars((int)'G',(int)'G');
    tokenizer.wordChars((int)'g',(int)'g');

    // Records are buffered in read order because array sizes and the need for a map are known only
    // after the whole stream is read; coordinates go in flat, dim values per record.
    Vector vertexNumbers=new Vector(32*1024,32*1024);
    doubleVector coordinateRecords=new doubleVector(3*32*1024,3*32*1024);

    // read the entries
    int currentLine=0;
    try {
      while(tokenizer.nextToken() != StreamTokenizer.TT_EOF) {
        // skip empty tokens and end of lines
	if( null == tokenizer.sval || null == tokenizer.sval.trim() || StreamTokenizer.TT_EOL == tokenizer.ttype)
	  continue;
	// Line of the record's first field, reported in the IOException message.
	currentLine=tokenizer.lineno();

	// skip whitespaces and parse
	int vnumber=Integer.parseInt(tokenizer.sval);	  
	CheckAndSkipEOL.checkAndSkipEOL(tokenizer);
	double dx=Double.parseDouble(tokenizer.sval);

	CheckAndSkipEOL.checkAndSkipEOL(tokenizer);
	double dy=Double.parseDouble(tokenizer.sval);

	if(3==_dim)
	  CheckAndSkipEOL.checkAndSkipEOL(tokenizer);
	double dz=0;
	if(3==_dim)
	  dz=Double.parseDouble(tokenizer.sval);
 
	// Extra words up to the line end are discarded so the next iteration starts on a new record.
	CheckAndSkipEOL.skipToEOL(tokenizer);
	    
	// add
	vertexNumbers.add(new Integer(vnumber));
	coordinateRecords.append(dx);
	coordinateRecords.append(dy);
	if(3==_dim)
	  coordinateRecords.append(dz);

	++_numberOfVertices;

	// track the min/max x/y/z and user's vertex numbering
	_maxVertexNumber=Math.max(_maxVertexNumber,vnumber);
	_minVertexNumber=Math.min(_minVertexNumber,vnumber);

        _xMin=Math.min(_xMin,dx);
	_xMax=Math.max(_xMax,dx);

        _yMin=Math.min(_yMin,dy);
	_yMax=Math.max(_yMax,dy);

	if(3==_dim) {
	  _zMin=Math.min(_zMin,dz);
	  _zMax=Math.max(_zMax,dz);
        }
      }
      // In 2D the z bounds are set to 0 to match the all-zero z array.
      if(2==_dim)
	_zMin=_zMax=0.0;
      if(vertexNumbers.size()!=_numberOfVertices || coordinateRecords.size() != _dim*_numberOfVertices)
	throw new AcrException("Consistency check failed while reading Vertex Coordinates"+MESSAGE);

      // read, set the arrays & map
      _vertexXCoordinates=new double[_numberOfVertices];
      _vertexYCoordinates=new double[_numberOfVertices];
      // The z array is always allocated; in 2D it holds zeros.
      _vertexZCoordinates=new double[_numberOfVertices];
      _mappedVertexNumbers=null;
      _needMap=false;

      // set up the mapping between the original and acr (internal) vertex numbers
      if(_minVertexNumber!=1 || _maxVertexNumber != _numberOfVertices) {
        _needMap=true;
	_mapUserVertex2acrVertex=new TreeMap();
        _mappedVertexNumbers=new Integer[_numberOfVertices];
        for(int i=0;i<_numberOfVertices;++i) {
	  _mappedVertexNumbers[i]=new Integer(i);
	  _mapUserVertex2acrVertex.put((Integer)vertexNumbers.elementAt(i),_mappedVertexNumbers[i]);
	}
      }

      // icount walks the flat buffer dim values at a time, so in 3D the third record starts at
      // icount 6.
      for( int inodez=0,icount=0;inodez<_numberOfVertices;++inodez) {
	int i=_needMap? inodez : ((Integer)vertexNumbers.elementAt(inodez)).intValue()-1;
	double dx=coordinateRecords.elementAt(icount);
	double dy=coordinateRecords.elementAt(icount+1);
	double dz=(2==_dim)? 0.0 : coordinateRecords.elementAt(icount+2);
	icount +=_dim;

	_vertexXCoordinates[i]=dx;
	_vertexYCoordinates[i]=dy;
	_vertexZCoordinates[i]=dz;
      }

      // cylindrical correction
      if( isCylindrical > 0)
        correctForCylindricalSystem();
    }
    catch(java.io.IOException IOe) {
      // The failure is recorded here and rethrown as AcrException from finally, after the buffers
      // are released; the record number is the count read so far plus one.
      _exception=true;
      _exceptionMessage=IOe.getMessage()+" at line number: "+currentLine+"while reading record number: "+(_numberOfVertices+1)+MESSAGE;
      IOe.printStackTrace();
    }
    finally {
      // Runs on success and on failure, so the buffers are freed before an AcrException from the
      // consistency check or from a caught IOException leaves the method.
      vertexNumbers.clear();
      coordinateRecords.destroy();
      vertexNumbers=null;
      coordinateRecords=null;

      if(_exception)
        throw new AcrException("Exception reading Vertex Coordinates: \n"+_exceptionMessage);
    }
  }
  //----------------------------------------------------------------------------------------
  public void correctForCylindricalSystem()
  {
    // user has given (x,r,theta)
    if( 2 == _dim)
      return;
    _vertexThetaCoordinates=new double[_numberOfVertices];

    for(int inodez=0;inodez<_numberOfVertices;++inodez) {
      double dx,dy,dz,dr,dtheta;

      // y holds the radius and z the angle in radians; for example r=2 and theta=π/2 give y≈0 and
      // z=2. The min/max y and z fields keep the r and theta ranges collected while reading.
      dx=_vertexXCoordinates[inodez];
      dr=_vertexYCoordinates[inodez];
      dtheta=_vertexZCoordinates[inodez];

      dy=dr*Math.cos(dtheta);
      dz=dr*Math.sin(dtheta);

      _vertexYCoordinates[inodez]=dy;
      _vertexZCoordinates[inodez]=dz;

      _vertexThetaCoordinates[inodez]=dtheta;
    }

    System.out.println("UnstructuredCoordinatesReader : correcting for cylindrical ");
  }
  //----------------------------------------------------------------------------------------
}
