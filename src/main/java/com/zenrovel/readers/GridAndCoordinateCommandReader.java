/*
 * Parses a free-form command string in two passes and collects the grid, connectivity, coordinate,
 * geometry and scaling settings into one shared GridAndCoordinatesCommandObject. Each read method
 * creates a FreeFormReader and registers this object as its listener, and each parsed command then
 * arrives in propertyChange, which picks a handler by the command's four-character name and the
 * current _pass. Pass one acts only on GRID and CONN. doProcessingAfterPassOne then decides
 * whether a second pass is needed and, for structured grids, creates default coordinates. Pass two
 * acts on COOR, GEOM and SCAL, so those commands always see the grid settings from every GRID
 * command, wherever it appears in the input.
 */
package com.zenrovel.readers;

import com.zenrovel.dataset.GridAndCoordinatesCommandObject;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

/**
 * Reads grid and coordinate commands from an input file.
 * 
 * Main entry point is GridAndCoordinateCommandReader.read(String).
 *
 */
public final class GridAndCoordinateCommandReader implements PropertyChangeListener  {
  /**
   * Result object that every handler writes into. It is not reset by read, so repeated reads on
   * one instance build on earlier state, and after nullify the handlers fail.
   */
  public GridAndCoordinatesCommandObject gco = new GridAndCoordinatesCommandObject();
  /**
   * Current pass, 1 or 2, which propertyChange reads to choose the commands it acts on. It is 0
   * until a read starts.
   */
  private int _pass = 0;
  /**
   * Set by doProcessingAfterPassOne; when true, the read methods return without running pass two.
   */
  private boolean _exitAfterPassOne = false;
  
  /**
   * Same two-pass flow as read, but it wraps the string in a LineNumberReader. Each pass builds a
   * fresh reader because the first one has been consumed by then.
   */
  public void read2(String command) throws com.zenrovel.utils.AcrErrorException, com.zenrovel.utils.AcrInfoException, java.io.IOException {
    try {
      LineNumberReader lnr = new LineNumberReader(new StringReader(command));
      
      // The pass must be set before ffr.read, because the listener callbacks fire while read is
      // running.
      _pass = 1;
      FreeFormReader ffr = new FreeFormReader();
      ffr.addPropertyChangeListener(this);
      ffr.read(lnr);
      ffr.Nullify();
      lnr.close();
      lnr = null;

    }
    catch (com.zenrovel.utils.AcrErrorException e) {
      throw e;
    }
    catch (com.zenrovel.utils.AcrInfoException e) {
      throw e;
    }
    catch (Exception e) {
      // An AcrErrorException thrown inside propertyChange reaches here wrapped in a
      // RuntimeException and is unwrapped. Any other failure, including a wrapped
      // AcrInfoException, is only printed, and processing still goes on to
      // doProcessingAfterPassOne.
      if (e.getCause() instanceof AcrErrorException) throw (AcrErrorException) e.getCause();
      e.printStackTrace();
    }

    doProcessingAfterPassOne();

    if (_exitAfterPassOne) return;

    try {
      LineNumberReader lnr = new LineNumberReader(new StringReader(command));

      _pass = 2;
      FreeFormReader ffr = new FreeFormReader();
      ffr.addPropertyChangeListener(this);
      ffr.read(lnr);
      ffr.Nullify();
      lnr.close();
      lnr = null;

    }
    catch (com.zenrovel.utils.AcrErrorException e) {
      throw e;
    }
    catch (com.zenrovel.utils.AcrInfoException e) {
      throw e;
    }
    catch (Exception e) {
      if (e.getCause() instanceof AcrErrorException) throw (AcrErrorException) e.getCause();
      e.printStackTrace();
    }
  }
  
  /**
   * Main entry point. It hands the string directly to FreeFormReader.read(String) and applies the
   * same pass and exception handling as read2.
   */
  public void read(String command) throws com.zenrovel.utils.AcrErrorException, com.zenrovel.utils.AcrInfoException, java.io.IOException {
    try {
      _pass = 1;
      FreeFormReader ffr = new FreeFormReader();
      ffr.addPropertyChangeListener(this);
      ffr.read(command);
      ffr.Nullify();
    }
    catch (com.zenrovel.utils.AcrErrorException e) {
      throw e;
    }
    catch (com.zenrovel.utils.AcrInfoException e) {
      throw e;
    }
    catch (Exception e) {
      if (e.getCause() instanceof AcrErrorException) throw (AcrErrorException) e.getCause();
      e.printStackTrace();
    }

    // Runs even when pass one ended in a printed, swallowed exception, so pass two may run on
    // partial grid settings.
    doProcessingAfterPassOne();

    if (_exitAfterPassOne) return;

    try {
      _pass = 2;
      FreeFormReader ffr = new FreeFormReader();
      ffr.addPropertyChangeListener(this);
      ffr.read(command);
      ffr.Nullify();
    }
    catch (com.zenrovel.utils.AcrErrorException e) {
      throw e;
    }
    catch (com.zenrovel.utils.AcrInfoException e) {
      throw e;
    }
    catch (Exception e) {
      if (e.getCause() instanceof AcrErrorException) throw (AcrErrorException) e.getCause();
      e.printStackTrace();
    }
  }

  public void nullify() {
    gco = null;
  }

  @Override
  public void propertyChange(PropertyChangeEvent inEvent) {
    try {
      // The event's new value is taken to be the reader holding the current command; any other
      // type fails the cast, and that failure is wrapped like every other failure.
      FreeFormReader ffr = (FreeFormReader)inEvent.getNewValue();
      // Names are upper-cased, so keywords match in any case; names shorter than four characters
      // are compared with trailing spaces, as in "X   ".
      String name = ffr.getName().getChar4().toUpperCase();
      if (1 == _pass) {
        if (name.equals("GRID")) {
          processGridCommand(ffr);
          // Scaling is reset after the handler runs, so the command that follows a SCAL still sees
          // the SCAL values while it is processed.
          gco.resetScaling();     // Reset scaling
        }
        else if (name.equals("CONN")) {
          processConnectivityCommand(ffr);
          gco.resetScaling();     // Reset scaling
        }
      }
      else {
        if (name.equals("COOR")) {
          processCoordinateCommand(ffr);
          gco.resetScaling();     // Reset scaling
        }
        else if (name.equals("GEOM")) {
          processGeomCommand(ffr);
          gco.resetScaling();     // Reset scaling
        }
        else if (name.equals("SCAL")) {
          // SCAL alone skips the reset; every other command in pass two clears it, so a SCAL
          // applies only to the single command right after it.
          processScaleCommand(ffr);
        }
        else {
          gco.resetScaling();     // Reset scaling
        }
      }
      ffr.Nullify();
    }
    catch (Throwable e) {
      e.printStackTrace();
      // The original exception is kept as the cause of the RuntimeException, so the read methods
      // can rethrow an AcrErrorException.
      throw new RuntimeException(e.getMessage(), e);
    }
  }

  /*
   * At this point we have processed all GRID and CONNectivity commands
   */
  private void doProcessingAfterPassOne() throws com.zenrovel.utils.AcrErrorException, com.zenrovel.utils.AcrInfoException, java.io.IOException {

    /*
     * if grid type is 2 (GRID NONE) then we are done
     */
    if (2 == gco.grid.gridType) {
      // gridType 2 comes from GRID NONE and 1 from GRID UNST. Any other value, including the
      // negative value left when no GRID was seen, goes to the Plot3D test below.
      _exitAfterPassOne = true;
    }
    else if (1 == gco.grid.gridType) {
      _exitAfterPassOne = false;
    }

    /*
     * if grid is Plot3D then exit after pass one
     */
    else {
      // For Plot3D grids pass two is skipped, so COOR, GEOM and SCAL commands are ignored.
      if (gco.grid.isPlot3D) {
        _exitAfterPassOne = true;
      }
      else {
        _exitAfterPassOne = false;
      }
    }

    /*
     * Create default coordinates for structured grids before pass 2 processing.
     */
    if (0 == gco.grid.gridType) {
      // Runs for every gridType 0, including Plot3D, even though Plot3D then skips pass two.
      gco.grid.createDefaultCoordinatesForStructured();
    }
  }

  private void processGridCommand(FreeFormReader inFFR) throws com.zenrovel.utils.AcrException, com.zenrovel.utils.AcrInfoException, com.zenrovel.utils.AcrErrorException, IOException {
    intVector iv = inFFR.getIntVector();

    // Keywords are tested in a fixed priority, NONE before UNST before PLOT, so a command that
    // names several of them takes the first.
    if (inFFR.exist("NONE") > 0) {
      gco.grid.gridType = 2;
      gco.grid.fileName = getFileName(inFFR);
    }
    else if (inFFR.exist("UNST") > 0) {
      gco.grid.gridType = 1;
      if (inFFR.exist("THRE") > 0) {
        gco.grid.isUnstructured3D = true;
      }
      // The element count is the first integer; the node count is read from the second integer
      // only when NODE is given.
      gco.grid.elements = iv.get(0);
      if (inFFR.exist("NODE") > 0) {
        gco.grid.nodes = iv.get(1);
      }
    }
    else if (inFFR.exist("PLOT") > 0) {
      gco.grid.gridType = 0;
      gco.grid.isPlot3D = true;
      gco.grid.fileName = getFileName(inFFR);
      if (inFFR.exist("UNFO") > 0) gco.grid.isPlot3DUnformatted = true;
      if (inFFR.exist("XYZ ") > 0) gco.grid.isPlot3DNoIblank = true;
    }
    else {
      gco.grid.gridType = 0;
      int iMax1 = java.lang.Math.max(3, (iv.size() > 0 ? iv.get(0) : -1));
      int jMax1 = java.lang.Math.max(3, (iv.size() > 1 ? iv.get(1) : -1));
      int kMax1 = (iv.size() > 2 ? iv.get(2) : -1);
      if (inFFR.exist("ELEM") > 0) {
        gco.grid.imax = iMax1 + 2;
        gco.grid.jmax = jMax1 + 2;
        gco.grid.kmax = (kMax1 > 0 ? kMax1 + 2 : -1);
      }
      else {
        gco.grid.imax = iMax1;
        gco.grid.jmax = jMax1;
        gco.grid.kmax = kMax1;
      }
    }
  }

  private void processConnectivityCommand(FreeFormReader inFFR) throws IOException, AcrException, AcrInfoException, AcrErrorException {
    // gridType is negative only before any GRID command has set it, so within pass one a CONN must
    // follow the GRID in the input.
    if (gco.grid.gridType < 0) {
      String message = "GRID: encountered CONNectivity command before GRID command. Fatal error in input file.";
      throw new com.zenrovel.utils.AcrErrorException(message);
    }

    // HYBR and SPLI are exclusive; the file name goes to splitFileName only for SPLI and to
    // fileName otherwise.
    if (inFFR.exist("HYBR") > 0) {
      gco.connectivity.isHybrid = true;
      gco.connectivity.fileName = getFileName(inFFR);
    }
    else if (inFFR.exist("SPLI") > 0) {
      gco.connectivity.isSplit = true;
      gco.connectivity.splitFileName = getFileName(inFFR);
    }
    else {
      gco.connectivity.fileName = getFileName(inFFR);
    }
  }

  /**
   * Returns the directory-fixed base URL prefix joined with the quoted string, or null when the
   * quote is missing or blank. A quoted "   ", for example, gives null.
   */
  private String getFileName(FreeFormReader inFFR) {
    String tempString = inFFR.getQuotedString();
    if (null != tempString && tempString.length() >= 1 && tempString.trim().length() >= 1) {
      return FreeFormReader.fixDirectoryNames(inFFR.getBaseURLPrefix()) + tempString;
    }
    return null;
  }

  private void processCoordinateCommand(FreeFormReader inFFR) throws com.zenrovel.utils.AcrException, com.zenrovel.utils.AcrInfoException, com.zenrovel.utils.AcrErrorException, IOException {
    if (gco.grid.gridType < 0) {
      String message = "GRID command not present. Fatal error in input file.";
      throw new com.zenrovel.utils.AcrErrorException(message);
    }

    // Only pick these up in pass 2
    intVector iv = inFFR.getIntVector();
    doubleVector dv = inFFR.getDoubleVector();

    // The count read before AddCoordinateCommand is used as the index of the new entry in every
    // gco.coor access below.
    int coor = gco.numberOfCoordinateCommands;

    gco.AddCoordinateCommand();

    // isCylindrical is stored on gco, not on the entry, and is never cleared here, so once one
    // COOR mentions CYLI, THET or R, all later ones are treated as cylindrical.
    if (inFFR.exist("CYLI") > 0 || inFFR.exist("THET") > 0 || inFFR.exist("R   ") > 0) {
      gco.isCylindrical = true;
    }

    if (gco.isCylindrical) {
      // Degrees are recorded only for cylindrical input that also names THET or Z.
      if (inFFR.exist("DEGR") > 0 && (inFFR.exist("THET") > 0 || inFFR.exist("Z   ") > 0)) {
        gco.isCylindricalAnglesInDegrees = true;
      }
    }

    gco.coor[coor].fileName = getFileName(inFFR);

    if (0 == gco.grid.gridType) {
      if (inFFR.exist("VERT") > 0) {
        gco.coor[coor].isVertexFlag = true;
      }
      else if (inFFR.exist("BLOC") > 0) {
        gco.coor[coor].isFileBlockFormat = true;
      }
      // Record the directions given
      if (inFFR.exist("X   ") > 0 || inFFR.exist("Y   ") > 0 || inFFR.exist("Z   ") > 0 || inFFR.exist("R   ") > 0 || inFFR.exist("THET") > 0) {
        // Direction bits are ORed: X is 1, Y or R is 2, and Z or THET is 4. For example, "COOR X
        // Z" gives dir 5.
        processDirection(inFFR, coor);
      }
      if (inFFR.exist("NODE") > 0) {
        gco.coor[coor].isNodes = true;
      }
      else {
        gco.coor[coor].isNodes = false;
      }
      if (inFFR.exist("PLAN") > 0) {
        gco.coor[coor].isPlanes= true;
        throw new com.zenrovel.utils.AcrException("COOR PLANES: Not yet implemented.");
      }
      // The order is recorded into ijk before the exception is thrown.
      if (inFFR.exist("IJK ") > 0 || inFFR.exist("JIK ") > 0 || inFFR.exist("JKI ") > 0 || inFFR.exist("KIJ ") > 0 || inFFR.exist("KJI ") > 0 || inFFR.exist("IKJ ") > 0) {
        processDataOrder(inFFR, coor);
        throw new com.zenrovel.utils.AcrException("COOR IJK order: Not yet implemented.");
      }

      // Select the mode: range, min/max, or by direction
      if (inFFR.exist("RANG") > 0) {
        gco.coor[coor].mode = 0;
      }
      else if (inFFR.exist("MINI") > 0 || inFFR.exist("MAXI") > 0 || inFFR.exist("MIN ") > 0 || inFFR.exist("MAX ") > 0) {
        gco.coor[coor].mode = 1;
      }
      else {
        if (0 == gco.coor[coor].dir) {
          gco.coor[coor].mode = 2;
        }
        else {
          gco.coor[coor].mode = 3;
        }
      }
      
    }
    else {
      // For unstructured grids the only accepted layout is vertex format; BLOC or SEQU throws.
      if (inFFR.exist("BLOC") > 0 || inFFR.exist("SEQU") > 0) {
        gco.coor[coor].isFileBlockFormat = true;
        throw new com.zenrovel.utils.AcrException("COOR UNSTRuctured BLOCK: Not yet implemented.");
      }
      else {
        gco.coor[coor].isVertexFlag = true;
      }
    }

    // The first integer is taken as a header-line count only for non-vertex entries that have a
    // file, but the whole integer list is still stored as idata below.
    if (iv.size() > 0 && gco.coor[coor].isVertexFlag == false && null != gco.coor[coor].fileName) {
      // header lines only apply to non-vertex coordinate files
      gco.coor[coor].numberOfHeaderLines = iv.get(0);
    }

    if (dv.size() > 0) {
      gco.coor[coor].data = dv.getArray();
    }

    if (iv.size() > 0) {
      gco.coor[coor].idata = iv.getArray();
    }

    // doit is called only after every field of the entry has been filled.
    gco.coor[coor].doit();
  }

  /**
   * The first match in the order JIK, JKI, KIJ, KJI, IKJ wins, and IJK is the fallback.
   */
  private void processDataOrder(FreeFormReader inFFR, int coor) throws AcrException, AcrInfoException, AcrErrorException, IOException {
    if (inFFR.exist("JIK ") > 0) {
      gco.coor[coor].ijk = "JIK";
    }
    else if (inFFR.exist("JKI ") > 0) {
      gco.coor[coor].ijk = "JKI";
    }
    else if (inFFR.exist("KIJ ") > 0) {
      gco.coor[coor].ijk = "KIJ";
    }
    else if (inFFR.exist("KJI ") > 0) {
      gco.coor[coor].ijk = "KJI";
    }
    else if (inFFR.exist("IKJ ") > 0) {
      gco.coor[coor].ijk = "IKJ";
    }
    else {
      gco.coor[coor].ijk = "IJK";
    }
  }

  private void processDirection(FreeFormReader inFFR, int coor) throws AcrException, AcrInfoException, AcrErrorException, IOException {
    if (inFFR.exist("X   ") > 0) {
      gco.coor[coor].dir |= 1;
    }
    if (inFFR.exist("Y   ") > 0 || inFFR.exist("R   ") > 0) {
      gco.coor[coor].dir |= 2;
    }
    if (inFFR.exist("Z   ") > 0 || inFFR.exist("THET") > 0) {
      gco.coor[coor].dir |= 4;
    }
  }

  private void processGeomCommand(FreeFormReader inFFR) throws com.zenrovel.utils.AcrException, com.zenrovel.utils.AcrInfoException, com.zenrovel.utils.AcrErrorException, IOException {
    if (gco.grid.gridType < 0) {
      String message = "GRID command not present. Fatal error in input file.";
      throw new com.zenrovel.utils.AcrErrorException(message);
    }

    inFFR.getEntireCommand();
    inFFR.getTokens();
    inFFR.getIntVector();
    doubleVector dv = inFFR.getDoubleVector();
    
    // set number of directions
    int[] temp = new int[2];
    // temp receives direction indices from processDirections: 0 for X, 1 for Y or R, 2 for Z or
    // THET.
    if (inFFR.exist("SCAL") > 0) {
      // should only be one direction allowed
      processDirections(inFFR, temp, 1);
      int numValues = dv.size();
      if (numValues < 1 || numValues > 2) {
        throw new com.zenrovel.utils.AcrErrorException("GridAndCoordinateCommandReader: GEOM SCALE: bad data: Fatal Error.");
      }

      // if only one value is present dv.size() == 1
      // em = 0 
      // if two values are present dv.size() == 2 then
      // em = 2nd value
      double sc = dv.get(0);
      // The scale factor must be positive; zero, negative values and values below 1e-300 are
      // rejected.
      if (sc < 1.0E-300) {
        throw new com.zenrovel.utils.AcrErrorException("GridAndCoordinateCommandReader: GEOM SCALE: bad scaling: Fatal Error.");
      }
      double em = 0.0;
      if (dv.size() == 2) {
        em = dv.get(1);
      }

      gco.geom.processScale(temp[0], sc, em);
    }
    else if (inFFR.exist("ROTA") > 0) {
      // 2 directions allowed
      processDirections(inFFR, temp, 2);
      int numValues = dv.size();
      if (numValues < 1 || numValues > 2) {
        throw new com.zenrovel.utils.AcrErrorException("GridAndCoordinateCommandReader: GEOM ROTATE: bad data: Fatal Error.");
      }
      // The two directions must differ. Because Y and R both map to index 1, "ROTA Y R" is
      // rejected as well.
      if (temp[0] == temp[1]) {
        throw new com.zenrovel.utils.AcrErrorException("GridAndCoordinateCommandReader: GEOM ROTATE: bad data: Fatal Error.");
      }

      // if only one value is present dv.size() == 1
      // angle1 = 1st value
      // angle2 = angle1 + 90.0
      // if two values are present dv.size() == 2 then
      // angle2 = 2nd value
      double angle1 = dv.get(0);
      // With one value the second angle defaults to the first plus 90; for example, "GEOM ROTA X Y
      // 30" passes 30 and 120.
      double angle2 = angle1 + 90.0;
      if (dv.size() == 2) {
        angle2 = dv.get(1);
      }

      gco.geom.processRotate(temp[0], temp[1], angle1, angle2);
    }
    else if (inFFR.exist("EXCH") > 0) {
      // 2 directions allowed
      processDirections(inFFR, temp, 2);
      if (temp[0] == temp[1]) {
        throw new com.zenrovel.utils.AcrErrorException("GridAndCoordinateCommandReader: GEOM EXCHange: bad data: Fatal Error.");
      }

      gco.geom.processExchange(temp[0], temp[1]);
    }
    else if (inFFR.exist("CIRC") > 0 || inFFR.exist("CYLI") > 0) {
      if (dv.size() < 1) {
        throw new com.zenrovel.utils.AcrException("Bad GEOMetry CIRCle/CYLInder command. Please check your input.");
      }
      else {
        // Values are read in the order radius, end2, center but passed as radius, center, end2;
        // the defaults are end2 180 and center 0.
        double radius = dv.get(0);
        double center = 0.0;
        double end2 = 180.0;
        if (dv.size() > 1) {
          end2 = dv.get(1);
        }
        if (dv.size() > 2) {
          center = dv.get(2);
        }
        gco.geom.processCylinder(radius, center, end2);
      }
    }
    else if (inFFR.exist("ANNU") > 0) {
      // Annulus
      if (dv.size() < 1) {
        throw new com.zenrovel.utils.AcrException("Bad GEOMetry ANNUlus command. Please check your input.");
      }
      else {
        // Values are read in the order end1, end2, r, start, center2 and passed with center2
        // before start; the defaults are 0, 0, 180 and 0.
        double end1 = dv.get(0);
        double end2 = 0.0;
        double r = 0.0;
        double center2 = 0.0;
        double start=180.0;
        if (dv.size() > 1) {
          end2 = dv.get(1);
        }
        if (dv.size() > 2) {
          r = dv.get(2);
        }
        if (dv.size() > 3) {
          start = dv.get(3);
        }
        if (dv.size() > 4) {
          center2 = dv.get(4);
        }
        // FIXME need to trap and throw exception for illegal values
        gco.geom.processAnnulus(end1, end2, r, center2, start);
      }
    }
    else if (inFFR.exist("CART") > 0) {
      // Convert to cartesian from radial/cylindrical
      gco.geom.convertToCartesian();
    }
    else if (inFFR.exist("RADI") > 0) {
      // Convert to radial/cylindrical
      gco.geom.convertToRadial();
    }
    else if (inFFR.exist("DEBU") > 0) {
      System.out.println("Ignoring GEOM DEBUg command.");
    }
    else {
      // Reached when none of the modifiers tested above is present; modifiers are tried in the
      // order shown, so the first match wins.
      throw new com.zenrovel.utils.AcrException("Bad GEOMetry command. No modifiers.");
    }
    dv = null;
  }

  private void processScaleCommand(FreeFormReader inFFR) throws com.zenrovel.utils.AcrException, com.zenrovel.utils.AcrInfoException, com.zenrovel.utils.AcrErrorException, IOException {
    // With no values nothing changes. One value sets the scale and turns scaling on, and a second
    // value sets add.
    doubleVector dv = inFFR.getDoubleVector();

    if (dv.size() > 0) {
      gco.doScaling = true;
      gco.scale = dv.get(0);
    }

    if (dv.size() > 1) {
      gco.add = dv.get(1);
    }
  }

  /**
   * Scans every token in order, and each direction token fills the next slot of directions. For
   * example, "GEOM EXCH Z X" gives {2, 0} and returns 1. A count above directions.length throws at
   * once, and any count other than expected throws at the end.
   */
  private int processDirections(FreeFormReader inFFR, int[] directions, int expected) throws AcrErrorException {
    int index = -1;
    FreeFormReader.token[] ts = inFFR.getTokens();
    for (int i=0; i<ts.length; i++) {
      String name = ts[i].getChar4().toUpperCase();
      if (name.equals("X   ")) {
        index++;
        if (index >= directions.length) {
          throw new com.zenrovel.utils.AcrErrorException("GridAndCoordinateCommandReader: processDirections: too many directions: Fatal Error.");
        }
        directions[index] = 0;
      }
      else if (name.equals("Y   ")) {
        index++;
        if (index >= directions.length) {
          throw new com.zenrovel.utils.AcrErrorException("GridAndCoordinateCommandReader: processDirections: too many directions: Fatal Error.");
        }
        directions[index] = 1;
      }
      else if (name.equals("R   ")) {
        index++;
        if (index >= directions.length) {
          throw new com.zenrovel.utils.AcrErrorException("GridAndCoordinateCommandReader: processDirections: too many directions: Fatal Error.");
        }
        directions[index] = 1;
      }
      else if (name.equals("Z   ")) {
        index++;
        if (index >= directions.length) {
          throw new com.zenrovel.utils.AcrErrorException("GridAndCoordinateCommandReader: processDirections: too many directions: Fatal Error.");
        }
        directions[index] = 2;
      }
      else if (name.equals("THET")) {
        index++;
        if (index >= directions.length) {
          throw new com.zenrovel.utils.AcrErrorException("GridAndCoordinateCommandReader: processDirections: too many directions: Fatal Error.");
        }
        directions[index] = 2;
      }
    }
    // SCAL passes expected 1 with an array of length 2, so "GEOM SCAL X Y 2" gets past the length
    // check but fails here with index 1.
    if (index != expected -1) {
      throw new com.zenrovel.utils.AcrErrorException("GridAndCoordinateCommandReader: processDirections: wrong number of directions: Fatal Error.");
    }
    return index;
  }
}
