/*
 * Inspects the vertex file and the set of files supplied to decide what kind of dataset is being
 * loaded, and checks that against the dimension and type the caller chose. Guess first tries to
 * parse the file as an archive, then looks at its first line for a gridless header, and otherwise
 * infers the type from which connectivity files are present; getters expose the outcome
 * afterwards.
 */
package com.zenrovel.readers;

import com.zenrovel.dataset.Archive;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GetLineNumberReader;

import java.io.BufferedReader;
import java.io.IOException;

public final class UserMindReader
{
  public UserMindReader()
  {
    _dim = -1;
  }

  /**
   * Returns true only when a structured archive or a gridless file passes checkIntegrity; the
   * file-count path always returns false. A detected archive overwrites the coordinate system
   * taken from ncoord.
   */
  public boolean Guess(int dim, int type, int ncoord,
                       String file1, String file2, String file3)
    throws AcrException, IOException, NumberFormatException
  {
    boolean Result = false;

    /*
     * Checking integrity of 1st (vertex) file needed in all cases.
     * Set the type, if not yet set.
     */
    if (file1 == null) throw new AcrException("No vertex File/URL defined.");
    // only coordinate systems 0 and 1 are accepted
    if (!(ncoord == 0 || ncoord == 1)) throw new AcrException("Spherical and other coordinate systems NOT yet supported.");
    _coordinateSystem = ncoord;

    // Test for archive!
    _isArchive = false;
    checkForArchive(file1);
    if (_isArchive && isStructured()) return checkIntegrity(dim, type);

    // Test for meshless!
    _isMeshless = false;
    if (!_isArchive) checkForMeshless(file1);
    if (_isMeshless) return checkIntegrity(dim, type);

    // Both connectivity files give type 3, only file2 gives 2, none gives 0; file3 without file2
    // is ignored.
    if (file2 != null)		// Have cell connectivity
    {
      if (file3 != null)		// Have face connectivity
      {
        _datasetType = 3;
      }
      else
      {
        _datasetType = 2;
      }
    }
    else
    {
      _datasetType = 0;
    }

    return Result;
  }

  /*
   * Basic integrity checking...
   */
  private boolean checkIntegrity(int idim, int itype)
  {
    // Fails when the dimension differs, when a structured grid is paired with a nonzero type, or
    // when type 5 or above is asked for a file that is not gridless.
    boolean Res = true;			// overall success flag

    if (idim != _dim) Res = false;
    if (_istr == 0 && itype != 0) Res = false;

    if (itype >= 5 && !_isMeshless) Res = false;

    return Res;
  }

  private boolean checkForMeshless(String tu)
  {
    BufferedReader bufread= null;
    _isMeshless = false;

    try
    {
      bufread = GetLineNumberReader.getLineNumberReaderFromFileOrURL(tu);
      String rec = bufread.readLine();

      if (rec != null)
      {
        // Upper-casing and trimming first makes the header match ignore case and surrounding
        // blanks; a match fixes dimension 2 and type 5, and read errors leave the file counted as
        // not gridless.
        rec = rec.toUpperCase();
        rec = rec.trim();
        if (rec != null)
        {
          if (rec.startsWith("ACRI GRIDLESS DATASET"))
          {
            _isMeshless = true;
            _dim = 2;
            _datasetType = 5;
          }
        }
      }
    }
    catch(IOException e) {}
    catch(AcrException e) {}

    try
    {
      if (bufread != null) bufread.close();
    }
    catch(IOException e) {}
    finally {bufread = null;}

    return _isMeshless;
  }

  /*
   * Test for archive
   */
  private boolean checkForArchive(String tu)
  {
    BufferedReader bufread= null;
    Archive ar= null;
    _ar = null;

    try
    {
      bufread = GetLineNumberReader.getLineNumberReaderFromFileOrURL(tu);
      // Any IOException or AcrException while parsing means the file is not treated as an archive;
      // the reader is closed in either case.
      ar = ArchiveReader.readGrid(bufread);
    }
    catch(IOException e) {if (ar != null) ar.nullify(); ar = null;}
    catch(AcrException e) {if (ar != null) ar.nullify(); ar = null;}

    try
    {
      if (bufread != null) bufread.close();
    }
    catch(IOException e) {}
    finally {bufread = null;}

    if (ar != null)		// Archive successfully read if exists
    {
      _isArchive = true;
      _ar = ar;
      _dim = _ar.getDim();
      _coordinateSystem = _ar.getNgeo();
      _istr = _ar.getIstr();
      if (isStructured()) _datasetType = 0;
    }
    else {_isArchive = false;}

    return _isArchive;
  }

  public void AskForCorrection()
  {}

  public int getDim() {return _dim;}
  public int getDatasetType() {return _datasetType;}
  public int getVertexDataFormat() {return _vertexFormat;}
  public int getCoordinateSystem() {return _coordinateSystem;}

  public boolean isArchive() {return _isArchive;}
  public boolean isMeshless() {return _isMeshless;}

  public boolean isStructured() {return (_istr == 0) ? true : false;}
  public boolean isUnstructured() {return (_istr == 1) ? true : false;}
  public boolean isHybrid() {return (_istr > 1) ? true : false;}

  public Archive getArchive() {return _ar;}

  private int _dim, _datasetType, _vertexFormat, _coordinateSystem;
  private boolean _isArchive=false;
  private boolean _isMeshless=false;
  /**
   * Stays -1 until an archive is read, so before that none of isStructured, isUnstructured or
   * isHybrid is true.
   */
  private int _istr=-1;
  private Archive _ar;
}
