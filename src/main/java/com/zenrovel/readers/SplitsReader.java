/*
 * Parses a split-cell connectivity block: a count line, then a flat run of integers that read
 * walks as one variable-length record per split cell. It turns cell and neighbor numbers into
 * 0-based internal indices, either by subtracting 1 or through the cell map from the reader passed
 * in. It checks every index against its range and stores each cell's neighbor count in _split2.
 * read has to run before the getters return filled arrays, and _splits is rewritten in place.
 */
package com.zenrovel.readers;

import com.zenrovel.utils.AcrException;

import java.io.LineNumberReader;
import java.io.StreamTokenizer;
import java.util.Map;
import java.util.StringTokenizer;

public final class SplitsReader {
  protected int _dim;
  protected int _nspltm;
  protected int _lengthSplits;
  protected int[] _splits, _split2;
  
  private final String MESSAGE = "\n\nPlease make sure that the correct options are selected before loading data,\n"
				+ "such as grid dimensions (2D/3D), grid type, coordinate system etc.";

	public SplitsReader( int dim ) {
		_dim = dim;
	}
	
	public int getNumberOfSplitCells(){
		return _nspltm;
	}
	public int getLengthOfSplitArray(){
		return _lengthSplits;
	}	
	public int[] getSplitData(){
		return _splits;
	}
	public int[] getSplitData2() {
		return _split2;
	}

	/**
	 * The first line gives the number of split cells and the total integer count; both must be at
	 * least 1. Any exception while reading is printed and rethrown as one AcrException carrying
	 * MESSAGE.
	 */
	public void read(LineNumberReader finSplits, UnstructuredConnectivityReader rawData) throws AcrException{
		try {

			String line = finSplits.readLine();
			StringTokenizer stk = new StringTokenizer(line);
			_nspltm = Integer.parseInt(stk.nextToken());
			if (1 > _nspltm) throw new AcrException("No split cells in file.");
			_lengthSplits = Integer.parseInt(stk.nextToken());
			if (1 > _lengthSplits) throw new AcrException("No split cells in file.");
			_splits = new int[_lengthSplits];

			// Only digits and '+' form tokens, while letters, spaces and control characters
			// separate them. Any other character, such as '-', comes back as a token without sval,
			// so parseInt fails and the read is reported as an error.
			StreamTokenizer st = new StreamTokenizer(finSplits);
			st.resetSyntax();
			st.whitespaceChars(0,32);
			st.whitespaceChars('a','z');
			st.whitespaceChars('A','Z');
			st.eolIsSignificant(false);
			st.slashStarComments(false);
			st.slashSlashComments(false);
			st.wordChars('0','9');

			st.wordChars('+','+');
			for (int i=0 ; i < _lengthSplits ; i++){
				st.nextToken();
		  		_splits[i] = Integer.parseInt(st.sval);
			}
			//
			// Use split connectivity data to get neighbor information also
			//
			int nfacecell = 2*_dim;
			int nfld = rawData.getNFLD();
			boolean needMap = rawData.needMap();
			Map cellMap = null;
			if(needMap){
				cellMap = rawData.getUserCell2acrCell();
			}

			_split2 = new int[_nspltm];
			int offset = 0;

        		// Each record is laid out as cell, nfacecell per-face counts, nflux neighbors,
        		// then nflux face indices. With dim 2 and counts 1, 2, 1, 1, nflux is 5 and the
        		// record spans 15 integers: neighbors at offset+5..9 and face indices at
        		// offset+10..14.
        		for ( int m = 0 ; m < _nspltm ; m++ ) {
          			if(needMap){
          				int userCell = _splits[offset];
            				Integer intobject = (Integer)cellMap.get(new Integer(userCell));
            				if(null == intobject){
              					throw new AcrException("Error: in reading split connectivity while mapping UserCell " + 
              						userCell + " to acrCell. Required cell number not found.");
            				}
            				int cell = intobject.intValue();
            				_splits[offset] = cell;
          			}else{
            				// Without a map, file numbers are taken as 1-based, so cell 1 becomes
            				// index 0. Mapped or not, the result must lie in 0..nfld-1.
            				_splits[offset] = _splits[offset]-1; // begin with cell 0
          			}

          			int cell = _splits[offset];
          			if( cell <0 || cell >= nfld ){
            				throw new AcrException("Error in split connectivity at cell: " + (cell+1));
          			}

		  		// The per-face counts are summed without a range check; only the neighbors and
		  		// face indices they cover are validated.
		  		int nflux = 0;
		  		for ( int i = 1; i <= nfacecell; i++ ) {
					nflux += _splits[offset+i];
		  		}
        		_split2[m] = nflux;

	         	for ( int n = 1; n <= nflux; n++ ) {
            			int k = offset+nfacecell;
            			int l = k+nflux;
            //
            // 	Neighbor information
            //
					if(needMap){
              			int userNeighbor = _splits[k+n];
              			Integer intobject = (Integer)cellMap.get(new Integer(userNeighbor));
              			if(null == intobject){
		                		throw new AcrException("Error: in reading split connectivity while mapping UserCell " +
		                  			userNeighbor + " to acrCell. Required cell number not found.");
              			}
            	   		_splits[k+n] = intobject.intValue();
					} else{
			            _splits[k+n] = _splits[k+n] - 1;
      				}
		  			int neighbor = _splits[k+n];
		  			if( neighbor < 0||  neighbor >= nfld ){
		            		throw new AcrException("Error in split connectivity at cell: " + (cell+1));
		  			}
            //
            //   Neighbor index
            //
		  			_splits[l+n] = _splits[l+n] - 1;
		  			// Face indices are also 1-based in the file and must end up in 0..nfacecell-1,
		  			// so 0..3 for dim 2.
		  			int kk = _splits[l+n];
		  			if( kk < 0 ||  kk >= nfacecell )
		            		throw new AcrException("Error in split connectivity at cell: " + (cell+1));
						}
						// Skips the cell entry, the counts and both nflux-long lists, which moves
						// to the next record.
						offset += 1+nfacecell+2*nflux;
                  }
		} catch(Exception e) {
			e.printStackTrace();
			throw new AcrException("Error reading split connectivity." + MESSAGE);
		}
	}
}
