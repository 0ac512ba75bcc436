/*
 * Holds a dataset's header integers, its name and title, and an ordered list of FieldRecord
 * objects. setRecordNumber finds a record by number or appends a new one, and setVariable always
 * adds to the last record in the list. The reorder methods pass the parent's NP2M array and one
 * shared buffer to every record, then record the direction in a flag. copy0 rebuilds the header
 * from a DataSet and another Archive, and nullify releases the records.
 */
package com.zenrovel.dataset;

import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.IOUtilities;

import java.util.Vector;

/** 
 * This class stores the header information and the field records of a dataset in a container.
 */
public final class Archive {

    /**
     * The owning dataset. It supplies the neighbour list length, the NP2M array and the counts
     * used by copy0, and it is null after the default constructor and after nullify.
     */
    private DataSet _parent;

    //headerblock
    private int _nmax;
    /**
     * The header integers are stored and returned unchanged; the default constructor sets each one
     * to -1.
     */
    private int _nfld;
    private int _ncrn;
    private int _links;
    private int _n23d;
    private int _igeo;
    private int _istr;
    private int _ibnd;
    private int _imax;
    private int _jmax;
    private int _kmax;

    //titleblock
    private String _name;
    private String _title;

    //fieldrecords
    private Vector _fieldRecords; // content: FieldRecords
    /**
     * Set and cleared only by setHeaderPresent and setHeaderNotPresent, and copied by copy0.
     */
    private boolean _headerPresent;
    private boolean  _isVariableReorderedForStructuredGrid; // true after reordering for a structured grid
    /**
     * Stores the array reference it is given, so the caller and this archive share one array.
     */
    private String [] _headerLines; 

    /**
     * Constructor.
     */
    public Archive() {
         _parent = null;

        // With -1 here, isStructured and isCartesian both return false until the header values are
        // set.
        _kmax = -1;
        _jmax = -1;
        _imax = -1;
        _ibnd = -1;
        _istr = -1;
        _igeo = -1;
        _n23d = -1;
        _links = -1;
        _ncrn = -1;
        _nfld = -1;
        _nmax = -1;

        _name = null;
        _title = null;

        _fieldRecords = new Vector();
        _headerPresent = false;
        _isVariableReorderedForStructuredGrid = false;
    }


    /**
     * Each record is nullified before the list is cleared and dropped. Afterwards only
     * findFieldRecord checks for the null list.
     */
    public void nullify() {
     
        _parent = null;
        
        for (int i=0; i < _fieldRecords.size(); i++ ) {
            ((FieldRecord)_fieldRecords.elementAt(i)).nullify();
            FieldRecord record = null;
        }
        _fieldRecords.clear();
        _fieldRecords = null;

        _name = null;
        _title = null;
        _isVariableReorderedForStructuredGrid = false;
        _headerLines = null;

    }


    /**
     * Constructor.
     */
    public Archive(DataSet parent, int nmax, int nfld, int ncrn, int links, int n23d,
    int Igeo, int Istr, int Ibnd,
    int Imax, int Jmax, int Kmax, String name, String title) {

        _parent = parent;

        //header 2
        _nmax = nmax;
        _nfld = nfld;
        _ncrn = ncrn;
        _links = links;
        _n23d = n23d;
        _igeo = Igeo;
        _istr = Istr;
        _ibnd = Ibnd;
        _imax = Imax;
        _jmax = Jmax;
        _kmax = Kmax;

        _name = name;
        _title = title;

        _fieldRecords = new Vector();
        _headerPresent = false;
        _isVariableReorderedForStructuredGrid = false;
    }


    // utilities
    /**
     * Retrieves the number of records in the container.
     */
    public int getNumberOfFieldRecords() {
        return _fieldRecords.size();
    }


    /**
     * get the FieldRecord found at the given position in the container.
     */
    public FieldRecord getFieldRecord( int fieldRecordIndex ) throws AcrException {

        // Any failure, such as an index out of range, is printed and rethrown as an AcrException
        // that carries the original exception's text.
        FieldRecord fieldRecord = null;
        try {
            FieldRecord fi =  (FieldRecord) _fieldRecords.elementAt(fieldRecordIndex);
            fieldRecord = fi;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new AcrException(ex.toString());
        }
        return fieldRecord;
    }


    /** 
     * Add variable to the last record
     */
    public void setVariable( String name, int[] intdata ) throws AcrException {

        // Names shorter than four characters are rejected; accepted names are passed through
        // IOUtilities.getStringEightCharsOrLess before they are stored.
        if (name.length() < 4) throw new AcrException("Bad variable name.");
        
        // The target is always the record at index size - 1. With no records, the index is -1, and
        // getFieldRecord reports that as an AcrException.
        getFieldRecord( _fieldRecords.size() - 1 ).
        addVariable( IOUtilities.getStringEightCharsOrLess(name), intdata); 
    }


    /** 
     * Add variable to the last record
     */	
    public void setVariable( String name, double[] doubledata ) throws AcrException {

        if (name.length() < 4) throw new AcrException("Bad variable name.");
        
        getFieldRecord( _fieldRecords.size() - 1 ).
        addVariable( IOUtilities.getStringEightCharsOrLess(name), doubledata); 
    }


    /** 
     * Sets the reference to the ACRi Dataset to which the container belongs
     */
    public void setParent( DataSet parent) {
        _parent = parent;
    }


    /**
     * If the requested record exists in the container, it is returned.  Otherwise, a record is created,
     * stored in the container and then returned.
     */

    public FieldRecord setRecordNumber(int recordNumber, int numberOfColumns, double cpos) throws AcrException {

        // Get-or-create. If records 1 and 2 exist, setRecordNumber(2, ...) returns record 2 and
        // ignores numberOfColumns and cpos. setRecordNumber(3, ...) creates record 3 and appends
        // it, which makes it the target of setVariable.
        FieldRecord fieldRecord = findFieldRecord(recordNumber);

        if (null == fieldRecord ) {
            fieldRecord = new FieldRecord(this,  numberOfColumns, recordNumber, cpos);
            _fieldRecords.add(fieldRecord);
        }

        return fieldRecord;
    }


    /**
     * @param recordNumber an integer
     * @return FieldRecord
     *
     * Returns the field record with the specified record number
     */
    public FieldRecord findFieldRecord (int recordNumber) {

        FieldRecord fieldRecord = null;

        if ( null == _fieldRecords )
            return null;

        int numberOfFieldRecords = _fieldRecords.size();        
        if ( numberOfFieldRecords < 1 )
            return null;


        // A linear search that returns the first record whose number matches.
        for (int i = 0; i < numberOfFieldRecords; i++) {
            FieldRecord fi = (FieldRecord)_fieldRecords.get(i);

            if ( fi.getRecordNumber() == recordNumber ) {
                fieldRecord = fi;
                return fieldRecord;
            }
        }
        return null;
    }

    // setters
    public void setNodesHeader( int nodes ) { _nmax = nodes; }

    public void setElementsHeader(int elements) { _nfld = elements; }


    public void setCornersHeader(int corners) { _ncrn = corners; }


    public void setFacesHeader(int faces) { _links = faces; }


    public void setDimensionHeader(int dim) { _n23d = dim; }    


    public void setGeometryHeader(int igeo) { _igeo = igeo; }

    public void setBoundaryHeader(int ibnd) { _ibnd = ibnd; }


    public void setDataHeader(int istr) { _istr = istr; }


    public void setXDirHeader(int imax) { _imax = imax; }


    public void setYDirHeader(int jmax) { _jmax = jmax; }


    public void setZDirHeader(int kmax) { _kmax = kmax; }


    public void setTitle( String title ) { _title = title; }


    // getters
    public int getNmax() { return _nmax; }


    public int getNfld() { return _nfld; }


    public int getNcrn() { return _ncrn; }


    public int getLinks() { return _links; }


    public int getDim() { return _n23d; }


    public int getNgeo() { return _igeo; }


    public int getIstr() { return _istr; }

    
    public int getImax() { return _imax; }


    public int getJmax() { return _jmax; }


    public int getKmax() { return _kmax; }

    /** Returns the length of the neighbour list of the parent dataset. */
    public int getNcIndex() { return _parent.getLengthOfNbrs(); }


    public String getTitle() { return _title; }


    public void setHeaderPresent() { _headerPresent = true; }


    public void setHeaderNotPresent() { _headerPresent = false; }


    public boolean isHeaderPresent() { return _headerPresent; }


    /**
     * Only a type value of 0 counts as structured; the -1 default does not.
     */
    public boolean isStructured() { return _istr == 0; }


    public boolean isCartesian() { return _igeo == 0; }


    public boolean isVariableReorderedForStructuredGrid()  {
        return _isVariableReorderedForStructuredGrid;
    }


    public String [] getHeaderLines() {
        return _headerLines;
    }


    public void setHeaderLines( String [] headerLines ) {
        _headerLines = headerLines;
    }


    /**
     * Reordering runs only for structured grids and uses the parent's NP2M array; any other grid
     * raises AcrErrorException.
     */
    public void ReOrderVariablesForStructuredGrids()  throws AcrErrorException {
        System.out.println("ReOrderForStructuredGrids #1");
        if ( isStructured() ) {
            ReOrderVariablesForStructuredGrids( _parent.getNP2M() );
        } else
        throw new AcrErrorException("Bad Call.");
    }


    public void ReOrderVariablesForStructuredGrids( int [] NP2M ) throws AcrErrorException {
        System.out.println("ReOrderForStructuredGrids #2");
        // One scratch buffer, sized to NP2M, is reused by every record instead of one buffer per
        // record.
        double [] dbuf = new double[NP2M.length];

        FieldRecord fr;
        for ( int ifld = 0; ifld < _fieldRecords.size(); ifld++ ) {
            fr = (FieldRecord) _fieldRecords.get( ifld );

            fr.ReOrderVariablesForStructuredGrids( NP2M, dbuf );

        }
        dbuf = null;
        System.gc();

        // Set only after every record has been reordered; if a record throws, the flag keeps its
        // old value.
        _isVariableReorderedForStructuredGrid = true;

    }


    public void ReOrderVariablesForStructuredGrids_m2np() throws AcrErrorException {
        System.out.println("ReOrderForStructuredGrids_m2np #1");
        if ( isStructured() ) {
            ReOrderVariablesForStructuredGrids_m2np( _parent.getNP2M() );
        } else
            throw new AcrErrorException("Bad Call.");
    }


    /**
     * Works like the method above but calls each record's m2np reordering and sets the flag back
     * to false at the end.
     */
    public void ReOrderVariablesForStructuredGrids_m2np( int [] NP2M ) throws AcrErrorException {
        System.out.println("ReOrderForStructuredGrids_m2np #2");
        double [] dbuf = new double[NP2M.length];

        FieldRecord fr;
        for ( int ifld = 0; ifld < _fieldRecords.size(); ifld++ ) {
            fr = (FieldRecord) _fieldRecords.get( ifld );

            fr.ReOrderVariablesForStructuredGrids_m2np( NP2M, dbuf );

        }
        dbuf = null;
        System.gc();

        _isVariableReorderedForStructuredGrid = false;

    }


    /**
     * The counts and the dimension come from ds. The geometry, data and boundary types, the name,
     * title, header state, reorder flag and header lines come from a. The I, J and K extents
     * change only when ds is structured and otherwise keep their current values. The field records
     * are not touched, and the header line array is shared with a.
     */
    void copy0( Archive a, DataSet ds ) throws AcrException {    
        _parent=ds;
        
        //header items
        _nmax = ds.getNMAX();
        _nfld = ds.getNFLD();
                
        _ncrn = ds.getNumberOfVertices();
        _links = ds.getLINKS();
                
        _n23d = ds.getDim();
                
        _igeo = a._igeo;
        _istr = a._istr;
        _ibnd = a._ibnd;
        if ( ds.isStructured() ) {
            _imax = ds.getImax();
            _jmax = ds.getJmax();
            _kmax = ds.getKmax();
        }
                
        _name = a._name;
        _title = a._title;
        
        _headerPresent = a._headerPresent;
        _isVariableReorderedForStructuredGrid = a._isVariableReorderedForStructuredGrid;
        _headerLines = a._headerLines;
    }




}
