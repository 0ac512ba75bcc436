/*
 * Reads an ACRINIT.ACR variable-definition file into static state and exposes the resulting
 * variable name lists. makeAcrInit drives one LineNumberReader through four stages in order: it
 * finds the VERSION line, parses the variable table with the parser chosen by that version,
 * filters the parsed variables for the running application, and reads the registration block that
 * follows. Each stage continues from where the previous one stopped reading, so the order cannot
 * change. All state is static and shared, and the getters throw until a full pass has succeeded.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.IOUtilities;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.StringTokenizer;
import java.util.Vector;

public class AcrInit {

  private static String _fileName = null;
  private static String[] _shortNames = null;
  private static String[] _fullNames = null;
  private static String[] _speciesNames = null;
  private static String[] _diffEqnNames = null;
  private static String[] _dependentVariableNames = null;
  /**
   * Emptied at the start of each makeAcrInit call and then filled by the parser, so it only holds
   * the variables of the latest file.
   */
  private static Vector _varVec = new Vector(512, 128);
  /**
   * Cleared at the start of every makeAcrInit and set only after all four stages succeed, so a
   * failed load leaves the getters throwing.
   */
  private static boolean _isInitialized = false;
  private static boolean _isEval = false;
  /**
   * _badLicense, _isEval and _isHostIdExist are written only by checkIfEval.
   */
  private static boolean _badLicense = false;
  private static boolean _isHostIdExist = true;
  /**
   * These are the defaults reported by getAcrinitVersion before any file has been read; a
   * successful load always replaces the major and minor values.
   */
  private static int _acrinitMajorVersion = 5;
  private static int _acrinitMinorVersion = 80;
  private static String _acrinitSubMinorVersion = "0";
  /**
   * Set by the three-argument makeAcrInit and kept for later calls. When true, it prints version
   * and parser messages and makes scanActiveVariables select as the 'por' application regardless
   * of Main.
   */
  private static boolean _debug = false;

  /**
   * Private: instances carry no state and are made only by makeAcrInit as its return value.
   */
  private AcrInit(){
  }


  public static AcrInit makeAcrInit (String dirName, String fileName, boolean debugBool) 
    throws Exception {

      _debug = debugBool;
      return makeAcrInit(dirName, fileName);
  }

  public static AcrInit makeAcrInit (String dirName, String fileName) 
    throws Exception {

    _isInitialized = false;

    _fileName = fileName;
    _varVec.clear();
    // The reader is closed in the finally block whether or not parsing succeeds; opening failures
    // such as a missing file propagate before the try.
    LineNumberReader lnR = new LineNumberReader (new FileReader(_fileName));
    try {

    checkAcrinitVersion(lnR);

    // Maps the version to a parser: 6.31 gives 631 and the v6 parser, and 5.80 gives 599 and the
    // oldest parser. Versions 6.32, 6.40 and 7.0 keep 632 and use the v6_32 parser, and any
    // combination not matched by the two narrower tests also keeps 632.
    int ver = 632;  
    if (_acrinitMajorVersion > 6) {
      ver = 632; 
    }    
    if ((6 == _acrinitMajorVersion) && (_acrinitMinorVersion < 32)) {
       ver = 631; 
    }
    if ((_acrinitMajorVersion < 6) && (5 == _acrinitMajorVersion) && (_acrinitMinorVersion < 99)) {
         ver = 599; 
    }

    if (ver > 631) {
      if (_debug) System.out.println("ACRINIT: type: greater than 6.32 detected.");
      parseAcrinit_v6_32(lnR);
    }else{
      if (ver <= 599) {
        if (_debug) System.out.println("ACRINIT: type: less than 5.99 detected.");
        parseAcrinit(lnR);
      }else{
        parseAcrinit_v6(lnR);
      }
    }

    // Must follow parsing, since it filters the variables the parser just collected; checkIfEval
    // then reads the rest of the file past the table's END line.
    scanActiveVariables();
    checkIfEval (dirName, lnR);

    _isInitialized = true;
    } finally {
      lnR.close();
    }
    lnR = null;

    return new AcrInit();
  }

  /**
   * Scans up to 22 lines, blank and missing ones included, for a line whose first token is VERSION
   * and that has at least four tokens. Dots and other punctuation separate tokens, so 'VERSION
   * 6.32.0' yields major 6, minor 32 and sub-minor '0'. Reaching the limit without such a line,
   * including hitting end of file, throws AcrException.
   */
  private static void checkAcrinitVersion(LineNumberReader lnR) 
  throws IOException, AcrException { 
    String line = null;
    String lineUC = null;
    int cnt = 0;
    while (cnt < 22){
      line = lnR.readLine();
      if ( (null == line) || (line.length() < 1) ) {
        cnt++;
        continue;
      }
      lineUC = line.toUpperCase().trim();
      if ( (null == lineUC) || (lineUC.length() < 1) ) {
        cnt++;
        continue;
      }
      String stopStr = " \t\r\n!@#$%^&*()-_+=|\\{}[]:;<>?/.,";
      StringTokenizer st = new StringTokenizer (lineUC, stopStr);
      if ( (st.countTokens() > 3) && (st.nextToken().equals("VERSION"))){
        // A non-numeric major value is not caught here, so the NumberFormatException leaves
        // makeAcrInit; a non-numeric minor value becomes 0.
        _acrinitMajorVersion = Integer.parseInt(st.nextToken());
        try {
          _acrinitMinorVersion = Integer.parseInt(st.nextToken());
        } catch (NumberFormatException nfe) {_acrinitMinorVersion = 0;}
        try {
          _acrinitSubMinorVersion = st.nextToken();
        } catch (Exception e) {_acrinitSubMinorVersion = "0";}
        if (_debug) System.out.println("ACRINIT VERSION: " + _acrinitMajorVersion 
                + "." + _acrinitMinorVersion + "." + _acrinitSubMinorVersion);
        break;
      }
      cnt++;
    }
    // cnt exceeds 21 only when the loop ran out without reaching the break.
    if (cnt>21) {
      throw new AcrException ("ERROR: reading ACRINIT.ACR: Possible corruption: Contact Example Software");
    }
  }

  /**
   * Filters the parsed variables by the application type prefix ('ans', 'por' or 'tid') and
   * rebuilds the five static name arrays, returning how many variables were selected. A type
   * matching none of the prefixes selects nothing, which gives zero and empty arrays. Every
   * failure, including the empty-list one below, is rethrown as an AcrException holding the
   * original's toString text.
   */
  public static int scanActiveVariables () 
    throws AcrException {

      int count = 0;
      String caseType = null;

      if (_debug) {
        caseType = "porflow";
      } else {
        caseType = Main.getApplication().toLowerCase();
      }

      try{
        int size = _varVec.size();
        if (size < 1) {
          throw new AcrException ("ERROR: scanning ACRINIT.ACR, no variables found.");
        }
        Vector shortNameVec = new Vector(size);
        Vector fullNameVec = new Vector(size);
        Vector speciesVec = new Vector(size);
        Vector diffEqnVec = new Vector(size);
        Vector dependentVariablesVec = new Vector(size);

        for (int i = 0; i < size; i++){
          AcrVarType eachVar = (AcrVarType) _varVec.elementAt(i);
          boolean select = false;
          if (caseType.startsWith("ans")) {
            select = eachVar.selectAns();
          } else if (caseType.startsWith("por")) {
            select = eachVar.selectPor();
          } else if (caseType.startsWith("tid")) {
            select = eachVar.selectTid();
          }
          if (select) {
            String sname = eachVar.shortName;
            // Names are compared as four-character padded fields. The coordinate entries X, Y, Z
            // and R are therefore kept in the short and full name lists but left out of the
            // dependent, differential-equation and species lists.
            if ((!sname.equalsIgnoreCase("X   ")) && (!sname.equalsIgnoreCase("Y   ")) &&
                 (!sname.equalsIgnoreCase("Z   ")) && (!sname.equalsIgnoreCase("R   "))){
              dependentVariablesVec.addElement(eachVar.shortName8);
              if (eachVar.isDiffEqn) {
                diffEqnVec.addElement (eachVar.shortName8);
              }
              if (eachVar.isSpecies) {
                speciesVec.addElement (eachVar.shortName8);
              }
            }
            // Stored names are the eight-character form, while the coordinate test above uses the
            // four-character one.
            shortNameVec.addElement(eachVar.shortName8);
            fullNameVec.addElement(eachVar.fullName);
            count++;
          }
        }
        Vector p_dependentVec = new Vector(size);
        Vector p_diffEqnVec = new Vector(size);
        Vector p_speciesVec = new Vector(size);
        Vector p_fullNameVec = new Vector(size);
        Vector p_shortNamesVec = new Vector(size);
        // For the 'por' application, every list has its entries starting with 'P   ' and 'P2  '
        // moved to the front, in that order.
        if (caseType.startsWith("por")) {
          String name = "P   ";
          String name2 = "P2  ";
          p_dependentVec = reorderVariablesForPORFLOW(dependentVariablesVec, name, name2, size);
          p_diffEqnVec = reorderVariablesForPORFLOW(diffEqnVec, name, name2, size);
          p_speciesVec = reorderVariablesForPORFLOW(speciesVec, name, name2, size);
          p_fullNameVec = reorderVariablesForPORFLOW(fullNameVec, name, name2, size);
          p_shortNamesVec = reorderVariablesForPORFLOW(shortNameVec, name, name2, size);
          shortNameVec.clear();
          fullNameVec.clear();
          speciesVec.clear();
          diffEqnVec.clear();
          dependentVariablesVec.clear();

          shortNameVec = null;
          fullNameVec = null;
          speciesVec = null;
          diffEqnVec = null;
          dependentVariablesVec = null;

          shortNameVec = p_shortNamesVec;
          fullNameVec = p_fullNameVec;
          speciesVec = p_speciesVec;
          diffEqnVec = p_diffEqnVec;
          dependentVariablesVec = p_dependentVec;
        }

        // count equals the sizes of the short and full name lists, since both grow together for
        // every selected variable.
        _shortNames = new String[count];
        _fullNames = new String[count];
        _speciesNames = new String[speciesVec.size()];
        _diffEqnNames = new String[diffEqnVec.size()];
        _dependentVariableNames = new String[dependentVariablesVec.size()];

        dependentVariablesVec.copyInto(_dependentVariableNames);
        shortNameVec.copyInto(_shortNames);
        fullNameVec.copyInto(_fullNames);
        speciesVec.copyInto(_speciesNames);
        diffEqnVec.copyInto(_diffEqnNames);

        shortNameVec.clear();
        fullNameVec.clear();
        speciesVec.clear();
        diffEqnVec.clear();
        dependentVariablesVec.clear();
        shortNameVec = null;
        fullNameVec = null;
        speciesVec = null;
        diffEqnVec = null;
        dependentVariablesVec = null;

        p_shortNamesVec.clear();
        p_fullNameVec.clear();
        p_speciesVec.clear();
        p_diffEqnVec.clear();
        p_dependentVec.clear();
        p_shortNamesVec = null;
        p_fullNameVec = null;
        p_speciesVec = null;
        p_diffEqnVec = null;
        p_dependentVec = null;

      }catch (Exception e) {
        e.printStackTrace();
        throw new AcrException (e.toString());
      }

      return count;
  }

  /**
   * Builds a new vector with the last entry starting with name first, then the last entry starting
   * with name2, then every other entry in its original order. For example, entries U, P, C, P2,
   * with P and P2 matching the two prefixes, give P, P2, U, C. If several entries match a prefix,
   * only the last one moves, and a prefix with no match is skipped. Entries must be Strings, and
   * size only sets the initial capacity.
   */
  public static Vector reorderVariablesForPORFLOW(Vector source, String name, String name2, int size) {
    Vector newvec = new Vector(size);
    int inds = source.size();
    int pInd = -1;
    int p2Ind = -1;
    for (int i = 0; i < inds; i++) {
      String n = (String)source.get(i);
      if (n.startsWith(name)) {
        pInd = i;
      }
      if (n.startsWith(name2)) {
        p2Ind = i;
      }
    }
    if (pInd > -1) {
      newvec.addElement(source.get(pInd));
    }
    if (p2Ind > -1) {
      newvec.addElement(source.get(p2Ind));
    }
    for (int i = 0; i < inds; i++) {
      if ((i != pInd) && (i != p2Ind)) {
        newvec.add(source.get(i));
      }
    }
    return newvec;
  }

  /**
   * Reads the rest of the file after the variable table, looking for a line with REGI in columns
   * 20 to 24 and then for the next line longer than 24 characters that starts with END USER. The
   * name in columns 26 to 34 of that line picks the file name_2.ACR in dirName, whose presence
   * clears the bad-license flag. A name ending in EVAL also marks an evaluation copy and looks for
   * the host id file. Only the first END USER line after REGI is used.
   */
  public static void checkIfEval (String dirName, LineNumberReader lnR) 
    throws AcrException {

      String line = null;
      boolean isRegistration = false;

      try{
        while ((line = lnR.readLine()) != null) {
          int len = line.length();
          if (isRegistration){
            if (len > 24) {
              if (line.substring(0, 8).equals("END USER")) {
                 // An END USER line shorter than 34 characters makes this substring throw, which
                 // surfaces as an AcrException.
                 String licenser =  line.substring(26, 34).trim();
                 File regFile = new File (dirName, licenser + "_2.ACR");
                 if (regFile.exists() && regFile.isFile() && regFile.canRead()) {
                        _badLicense = false; // License file is found
                 } else {
                        _badLicense = true;
                        System.out.println("License file: " + regFile.getCanonicalPath() + " not found.");
                 }
                 if (licenser.endsWith ("EVAL")) {
                    _isEval = true;
                    System.out.println("Evaluation copy.");
                    // Both spellings are tried because file name lookup may be case-sensitive.
                    regFile = new File (dirName, "host_id.acr");
                    if (regFile.exists() && regFile.isFile() && regFile.canRead()) {
                        _isHostIdExist = true;
                    } else {
                       regFile = new File (dirName, "HOST_ID.ACR");
                       if (regFile.exists() && regFile.isFile() && regFile.canRead()) {
                          _isHostIdExist = true;
                       } else _isHostIdExist = false;
                    }
                 }
                 return;
              }
            }
          } else{
            if (len > 24) {
                if (line.substring(20, 24).equals("REGI")) {
                isRegistration = true;
              }
            }
          }
        }
        // No REGI line at all marks a bad license and fails; a REGI line with no END USER line
        // after it returns without touching the flags.
        if (!isRegistration){
            _badLicense = true;
            throw new AcrException ("ACRINIT: Bad registration.");
        }

      }catch (Exception e) {
        e.printStackTrace();
        throw new AcrException (e.getMessage());
      }
  }

//========================================================================================================
  private static void parseAcrinit_v6_32(LineNumberReader lnR)
    throws AcrException {

      int len;
      String line = null;
      // Skips lines until one has PHASE_SPACE_VARIABLE in columns 20 to 40, then treats each
      // following line as a variable until a line starting with END. Separator lines of '=' are
      // ignored, and BEGIN lines switch the section state copied into each variable. A SPECIE
      // section marks species, while INTEGER turns off the real and differential-equation flags
      // for the rest of the table. WORKING turns off the differential-equation flag for the rest
      // of the table, and USER sections are skipped. The name starts at column 30 here and at
      // column 40 in parseAcrinit_v6.
      boolean doScan = false;
      boolean isVarReal = true;
      boolean isVarSpecie = false;
      boolean isVarYesDiff = true;
      boolean isVarUSER = false;

      try{
        int varNum = 0;
        // a missing END line fails on the null read and is reported as an AcrException
        while (true) {
          line = lnR.readLine();
          len = line.length();
          if (len > 3) {
            if (doScan) {
              if (line.substring(0, 3).equalsIgnoreCase("END")) {
                  break;
              }
            }
          }
          if (doScan) {
                if (line.startsWith("============")) {
                  continue;
                }
                if (line.toUpperCase().startsWith("BEGIN")) {
                 // Section text starts at column 8, so a BEGIN line shorter than 8 characters
                 // makes this throw.
                 String rest = line.substring(8).toUpperCase();
                 if (isVarSpecie && (rest.indexOf("END") > -1) && 
                     (rest.indexOf("SPECIE") > -1 )){
                       isVarSpecie = false;
                 } else if (!isVarSpecie && (rest.indexOf("SPECIE") > -1 ) ){
                    isVarSpecie = true;
                 } else if (isVarUSER && rest.indexOf("END") > -1) {
                    isVarUSER = false;
                 }
                 if (rest.startsWith("INTEGER")) {
                    isVarReal = false;
                    isVarSpecie = false;
                    isVarYesDiff = false;
                    continue;
                 }
                 if (rest.startsWith("WORKING")) {
                    isVarYesDiff = false;
                    isVarSpecie = false;
                    continue;
                 }
                 if (rest.startsWith("USER") && (false == isVarUSER)) {
                   isVarUSER = true;
                 }
                 continue;
                }
                // Lines in USER sections still advance varNum, so nvar keeps each stored
                // variable's position in the full table.
                varNum++;
                if (!isVarUSER) {
                   AcrVarType typ = new AcrVarType();
                   typ.nvar = varNum;
                   // Columns 0 to 8 name one application to restrict the variable to; any other
                   // text makes it apply to all three.
                   String t = line.substring (0, 8).trim().toUpperCase();
                   if (t.equals("ANSWER")) {
                      typ.isPorflow = false;
                      typ.isTidal = false;
                   } else if (t.equals("PORFLOW")) {
                      typ.isAnswer = false;
                      typ.isTidal = false;
                   } else if (t.equals("TIDAL")) {
                      typ.isAnswer = false;
                      typ.isPorflow = false;
                   } else {
                     typ.isTidal = true;
                     typ.isPorflow = true;
                     typ.isAnswer = true;
                   }

                   // pos: 8 tests
                   if (line.substring (8, 16).trim().toUpperCase().equals("NODE")) {
                      typ.isTypeNodal = true;
                   } else {
                      typ.isTypeNodal = false;
                   }

                   typ.isReal = isVarReal;
                   typ.isSpecies = isVarSpecie;
                   typ.isDiffEqn = isVarYesDiff;

                   // A variable line must reach column 34 (44 in parseAcrinit_v6), or these
                   // substrings throw and the whole parse fails.
                   typ.shortName = line.substring(30, 34);
                   typ.fullName = line.substring(30, len);
                   typ.shortName8 = IOUtilities.getStringEightCharsOrLess (typ.fullName);
                   _varVec.addElement (typ);
                }
                continue;
              }
              if (len > 39) {
                if (line.substring(20, 40).equals("PHASE_SPACE_VARIABLE")) {
                  doScan = true;
                }
              }
        }
      } catch (Exception e) {
        e.printStackTrace();
        throw new AcrException (e.toString());
      }
  } // -- parseAcrinit_v6_32

  /**
   * Follows the same layout rules as parseAcrinit_v6_32, except that the variable name starts at
   * column 40.
   */
  private static void parseAcrinit_v6(LineNumberReader lnR)
    throws AcrException {

      int len;
      String line = null;
      boolean doScan = false;
      boolean isVarReal = true;
      boolean isVarSpecie = false;
      boolean isVarYesDiff = true;
      boolean isVarUSER = false;

      try{
        int varNum = 0;
        // a missing END line fails on the null read and is reported as an AcrException
        while (true) {
          line = lnR.readLine();
          len = line.length();
          if (len > 3) {
            if (doScan) {
              if (line.substring(0, 3).equalsIgnoreCase("END")) {
                  break;
              }
            }
          }
          if (doScan) {
                if (line.startsWith("============")) {
                  continue;
                }
                if (line.toUpperCase().startsWith("BEGIN")) {
                 String rest = line.substring(8).toUpperCase();
                 if (isVarSpecie && (rest.indexOf("END") > -1) && 
                     (rest.indexOf("SPECIE") > -1 )){
                       isVarSpecie = false;
                 } else if (!isVarSpecie && (rest.indexOf("SPECIE") > -1 ) ){
                    isVarSpecie = true;
                 } else if (isVarUSER && rest.indexOf("END") > -1) {
                    isVarUSER = false;
                 }
                 if (rest.startsWith("INTEGER")) {
                    isVarReal = false;
                    isVarSpecie = false;
                    isVarYesDiff = false;
                    continue;
                 }
                 if (rest.startsWith("WORKING")) {
                    isVarYesDiff = false;
                    isVarSpecie = false;
                    continue;
                 }
                 if (rest.startsWith("USER") && (false == isVarUSER)) {
                   isVarUSER = true;
                 }
                 continue;
                }
                varNum++;
                if (!isVarUSER) {
                   AcrVarType typ = new AcrVarType();
                   typ.nvar = varNum;
                   String t = line.substring (0, 8).trim().toUpperCase();
                   if (t.equals("ANSWER")) {
                      typ.isPorflow = false;
                      typ.isTidal = false;
                   } else if (t.equals("PORFLOW")) {
                      typ.isAnswer = false;
                      typ.isTidal = false;
                   } else if (t.equals("TIDAL")) {
                      typ.isAnswer = false;
                      typ.isPorflow = false;
                   } else {
                     typ.isTidal = true;
                     typ.isPorflow = true;
                     typ.isAnswer = true;
                   }

                   // pos: 8 tests
                   if (line.substring (8, 16).trim().toUpperCase().equals("NODE")) {
                      typ.isTypeNodal = true;
                   } else {
                      typ.isTypeNodal = false;
                   }

                   typ.isReal = isVarReal;
                   typ.isSpecies = isVarSpecie;
                   typ.isDiffEqn = isVarYesDiff;

                   typ.shortName = line.substring(40, 44);
                   typ.fullName = line.substring(40, len);
                   typ.shortName8 = IOUtilities.getStringEightCharsOrLess (typ.fullName);
                   _varVec.addElement (typ);
                }
                continue;
              }
              if (len > 39) {
                if (line.substring(20, 40).equals("PHASE_SPACE_VARIABLE")) {
                  doScan = true;
                }
              }
        }
      } catch (Exception e) {
        e.printStackTrace();
        throw new AcrException (e.toString());
      }
  } // -- parseAcrinit_v6

//========================================================================================================

  public static void parseAcrinit (LineNumberReader lnR) // -- parseAcrinit <= (5.99)
    throws AcrException {

      // Parses the older fixed-column table that starts after a line with NAME in columns 20 to 24
      // and ends at a line starting with END. R at character 4 keeps the real flag, E at character
      // 5 keeps the differential-equation flag, and F at character 9 marks a species. A 1 in
      // columns 10 to 14 keeps the nodal flag, and the single digits 1, 2 and 3 in columns 15, 16
      // and 17 keep isAnswer, isPorflow and isTidal.
      int len;
      String line = null;
      boolean doScan = false;

      try{
        int varNum = 0;
        // a missing END line fails on the null read and is reported as an AcrException
        while (true) {
          line = lnR.readLine();
          len = line.length();
          if (len > 3){
            if (doScan){
               if (line.substring(0, 3).equalsIgnoreCase("END")){
                 break;
               }
            }
          }
              if (doScan){
                AcrVarType typ = new AcrVarType();
                varNum++;
                typ.nvar = varNum;
                if (line.charAt(4) != 'R')
                  typ.isReal = false;
                if (line.charAt(5) != 'E')
                  typ.isDiffEqn = false;
                if (line.charAt(9) == 'F')
                  typ.isSpecies = true;

                // A blank or non-numeric field here throws NumberFormatException, which fails the
                // whole parse. Apart from species, this method only clears flags, so their
                // starting values come from AcrVarType.
                if (Integer.parseInt(line.substring (10, 14).trim()) !=  1)
                  typ.isTypeNodal = false;
                if (Integer.parseInt(line.substring (15, 16).trim()) !=  1)
                  typ.isAnswer = false;
                if (Integer.parseInt(line.substring (16, 17).trim()) !=  2)
                  typ.isPorflow = false;
                if (Integer.parseInt(line.substring (17, 18).trim()) !=  3)
                   typ.isTidal = false;

                // The name starts at column 30, so each line must reach column 34.
                typ.shortName = line.substring(30, 34);
                typ.fullName = line.substring(30, len);
                typ.shortName8 = IOUtilities.getStringEightCharsOrLess (typ.fullName);
                _varVec.addElement(typ);
                continue;
              }
              if (len > 24)
                if (line.substring(20, 24).equals("NAME")){
                  doScan = true;
                }
        }
      } catch (Exception e) {
        e.printStackTrace();
        throw new AcrException (e.toString());
      }

  } // -- parseAcrinit

  /**
   * Each getter hands back the stored array itself and throws until makeAcrInit has completed all
   * its stages.
   */
  public static String[] getShortNames ()  
    throws AcrException {
      
      if (!_isInitialized){
        throw new AcrException ("ACRINIT not initialized.");
      }
      return _shortNames;
  }

  public static String[] getFullNames () 
    throws AcrException {
      
      if (!_isInitialized){
        throw new AcrException ("ACRINIT not initialized.");
      }
      return _fullNames;
  } 
  
  public static String[] getDiffEqnList () 
    throws AcrException {
      
      if (!_isInitialized){
        throw new AcrException ("ACRINIT not initialized.");
      }
      return _diffEqnNames;
  } 

  public static String[] getSpeciesList () 
    throws AcrException {
      
      if (!_isInitialized){
        throw new AcrException ("ACRINIT not initialized.");
      }
      return _speciesNames;
  } 
    
  public static String[] getDependentVariableList ()
    throws AcrException {
      
      if (!_isInitialized){
        throw new AcrException ("ACRINIT not initialized.");
      }
      return _dependentVariableNames;
  }

  public static boolean isInitialized () {
    return _isInitialized;
  }

  public static boolean isEvaluationCopy () {
    return _isEval;
  }

  public static boolean isBadLicense () {
    return _badLicense;
  }

  public static boolean isGetHostIdExist () {
    return _isHostIdExist;
  }

  /**
   * Gives major.minor.sub-minor, for example '6.32.0'; before any file is read, it returns the
   * defaults, '5.80.0'.
   */
  public static String getAcrinitVersion () {
	  return "" + _acrinitMajorVersion + "." + _acrinitMinorVersion + "." + _acrinitSubMinorVersion;
  }
  
}
