/*
 * Turns a two dimensional meshless AcrOutput into a layered three dimensional one by stacking
 * copies of its points between evenly numbered corner planes. ExtendConnectivity must run first:
 * it numbers the new points, builds each point's corner and neighbor lists, numbers the shared
 * faces (links) with their vertex lists, and builds six-point prisms. ExtendLocates then reads the
 * neighbor counts left in _m2nx to copy the named point groups onto every layer and to add ZMINUS
 * and ZPLUS groups. ExtrudeTo3D runs both, then places points and corners along z and computes the
 * bounding box. getReader passes the flat arrays to MeshlessReader with dimension 3.
 */
package com.zenrovel.gridfree;

import com.zenrovel.readers.MeshlessReader;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.utils.intVector;

import java.util.Vector;

/**
 * Three dimensional meshless output built from a two dimensional AcrOutput.
 */
final public class AcrOutput3D {

	private int        _nfld;            //Number of interior field points
	private int        _nmax;            //Total number of field points, interior and boundary
	/**
	 * Set to 3 by ExtendConnectivity and returned by getN23D.
	 */
	private int        _n23d;
	
	private int        _links;           //Number of links
	private int        _nverts;          //Number of point on the prism's caps.
	private int        _nprisms;         //Number of prisms

	private int        _m2cx[];          //M2CX[nfld]: list of corner counts for points.
	private int        _m2nx[];          //M2NX[nfld]: list of the neighbor counts for point.
	private int        _ncorn[];         //NCORN[sum(M2CX)]: list of corners for each point.
	private int        _nbrs[];          //NBRS[sum(M2NX)]: list of neighboring points.
	private int        _nface[];         //NFACE[sum(M2NX)]: companion list of NBRS, containing neighbor index face.

	/**
	 * Six entries per prism: three points at one end of a triangle, then the matching three at the
	 * other end. Entries are field point indices, not corner indices.
	 */
	private int        _prismList[];     //Connectivity list for 3D prisms, extended from output2d
	
	private double     _xc[];            //Product corners' coordinates
	private double     _yc[];
	private double     _zc[];

	private double     _xp[];            //Product field points' coordinates
	private double     _yp[];
	private double     _zp[];
	
	private int        _max_nbrs;        //MAX_NBRS: The maximum number of neighbors
	/**
	 * Sum of all per-point neighbor counts, which is the length of _nbrs and _nface; _lengthNcorn
	 * is likewise the sum of corner counts and the length of _ncorn.
	 */
	private int        _lengthNbrs;
	private int        _lengthNcorn;

	private double     _llc_x;           //Bounding box lower left coordinate
	private double     _llc_y;
	private double     _llc_z;
	
	private double     _urc_x;           //Bounding box upper right coordinate
	private double     _urc_y;
	private double     _urc_z;

	/**
	 * Each entry is a Vector holding a type string, a second element copied unchanged, and for
	 * PAIR or LIST an intVector of points.
	 */
	private Vector     _locates;
	/**
	 * _l2cx holds the vertex count of each link; _l2vt holds all link vertex lists concatenated in
	 * link order.
	 */
	private int        _l2cx[];
	private int        _l2cc[];
	private int        _l2vt[];

	/**
	 * Private, so instances come only from RevolveTo3D and ExtrudeTo3D.
	 */
	private AcrOutput3D() {}	
		
	public void Nullify() {
	 
	}

	/**
	 * Copies each locate of the 2D output onto every interior layer and appends ZMINUS and ZPLUS.
	 * It reads _m2nx, so ExtendConnectivity must already have run. If the source has no locates,
	 * it returns at once, _locates stays null, and ZMINUS and ZPLUS are not added either.
	 */
	private void ExtendLocates(AcrOutput acrOutput, int klevel) throws AcrInfoException, AcrErrorException {
   	   Vector oldLocates = acrOutput.getLocates();
   	     
       if ( oldLocates == null || oldLocates.size() < 1 ) {
   	     return;
        }

       int sl = klevel - 2;
   	   int slabs = sl - 1;
       int nlevels = sl + 1;
       int nfld = acrOutput.getNFLD();
       int nmax = acrOutput.getNMAX();
       int boundaryStart = sl * (nmax - nfld) + _nfld + nfld;

       _locates = new Vector();
       int i=0;
       
       // Copy each locate, replicating its points on every slab.
       for ( i=0; i<oldLocates.size(); i++ ) {
   		Vector v = (Vector) oldLocates.elementAt(i);
   		Vector newv = new Vector();

   		// The type string picks how the list is extended below; the second element is carried over
   		// unchanged.
   		String type = (String) v.elementAt(0);
   		newv.add(type);
   		newv.add(v.elementAt(1));

   		intVector lst = (intVector) v.elementAt(2);

   		// A PAIR list holds (point, value) pairs, and each point becomes sl points offset by
   		// k*nfld, one per layer, each with the same value. With nfld=10 and sl=3, the pair (4,2)
   		// becomes (4,2),(14,2),(24,2).
   		if ( type.equals("PAIR") ) {
            int nold = lst.size()/2;
            intVector nlst = new intVector(nold*sl);
            for ( int j=0; j<lst.size(); j+= 2) {
     		   int point = lst.elementAt(j);
     	       int corner = lst.elementAt(j+1);
     	       for ( int k=0; k<sl; k++ ) {
     	             nlst.append(point + k*nfld);
     	             nlst.append(corner);
     	       }
     	    }
     	    newv.add(nlst);
   		 }
   		 else if ( type.equals("LIST") ) {
   		   // Same layer offset as PAIR, without a partner value. Any other type keeps only its
   		   // first two elements.
   		   int nold = lst.size();
           intVector nlst = new intVector(nold*sl);
           for ( int j=0; j<lst.size(); j++) {
		     int point = lst.elementAt(j);
	         for ( int k=0; k<sl; k++ ) {
		           nlst.append(point + k*nfld);
	         }   
   		    }
   		    newv.add(nlst);
   		 }   		 
   		 _locates.add(newv); 
   	   } 
       
       // We do the ZMINUS locate.
       {
         // For each point of the bottom layer (3D index equal to its 2D index), pairs the 1-based
         // point number with the 1-based slot of its lower neighbor, which ExtendConnectivity puts
         // second to last. With 4 original neighbors, _m2nx is 6 and the stored slot is 5.
         Vector v = new Vector();
         v.add("PAIR");
         v.add("ZMINUS");
         
         int nold = nfld;
         intVector nlst = new intVector(nold*2);

         for ( int k=0; k<nfld; k++ ) {
        	int point = k;
        	int cnbr = _m2nx[point]-2;
        	nlst.append(point+1);
        	nlst.append(cnbr+1);
         }
         v.add(nlst);
         _locates.add(v);
       }
       
       // We do the ZPLUS locate.
       {
         // Same for the top layer, points k + (sl-1)*nfld, using the last slot, the upper
         // neighbor; in the example the stored slot is 6.
         Vector v = new Vector();
         v.add("PAIR");
         v.add("ZPLUS");
         
         int nold = nfld;
         intVector nlst = new intVector(nold*2);

         for ( int k=0; k<nfld; k++ ) {
        	int point = k + (sl-1)*nfld;
        	int cnbr = _m2nx[point]-1;
        	nlst.append(point+1);
        	nlst.append(cnbr+1);
         }
         v.add(nlst);
         _locates.add(v);   
       }
	}

	/**
	 * Numbering: interior point j of layer i becomes j + i*nfld. Boundary point b of layer i comes
	 * after all interior points, at (b - nfld) + i*bpoints + _nfld. Then come one bottom cap point
	 * per 2D interior point, starting at boundaryStart, and the top cap points after them. Corner
	 * c on plane L becomes c + L*nverts.
	 */
	private void ExtendConnectivity(AcrOutput acrOutput, int klevel) throws AcrInfoException, AcrErrorException {   	    
	     // Below 3, sl = klevel - 2 would leave no layer of points.
	     if ( klevel < 3 ) {
	    	 throw new AcrErrorException("Unable to make 3D gridless. kmax should be > 3");
	     }

	     // Get acrOutput information
   	     int sl = klevel - 2;
	     int slabs = sl - 1;
	     int nlevels = sl + 1;
	     int nfld = acrOutput.getNFLD();
	     int nmax = acrOutput.getNMAX();
	     int nverts = acrOutput.getNVERTS();

	     acrOutput.getLINKS();

	     _n23d = 3;
 	     // Example nfld=10, nmax=14, klevel=5: sl=3 and _nfld=30. _nmax = 14*3 + 20 = 62.
 	     // boundaryStart = 3*4 + 30 = 42, so the bottom caps are 42..51 and the top caps are
 	     // 52..61.
 	     _nfld = nfld * sl;
	     _nmax = nmax * sl + 2 * nfld;
	     _nverts = nverts * nlevels;
	     
	     intVector tncorn[] = new intVector[ _nfld];
	     intVector tnbrs[] = new intVector[ _nfld];
	     intVector tnface[] = new intVector[ _nfld];     
	     
	     intVector oldnc[] = acrOutput.getNcornAsVector();
	     intVector oldnn[] = acrOutput.getNbrsAsVector();
	     
	     acrOutput.getNfaceAsVector();
	     
	     int bpoints = nmax - nfld;
	     int boundaryStart = sl * (nmax - nfld) + _nfld;
	     
	     // First go through the interior points and build tncorn[] and tnbrs[]
	     for ( int i=0; i<sl; i++ ) {
	       int level = i;
	       int nlevel = i + 1;
	       int plevel = i - 1;
	    	 
		   for (int j=0;j<nfld;j++) {
		 	 int point = j + i*nfld;
		 	 
		 	 int noCorn = oldnc[j].size();
		 	 int noNbrs = oldnn[j].size();
		 	 
	    	 // Each point gets 2*noCorn corners (its ring on the lower plane, then the same ring
	    	 // on the upper plane) and noNbrs+2 neighbor slots, the last two for below and above.
	    	 // Slots are filled with -1 first so that set can write them by index.
	    	 tncorn[point] = new intVector(2*noCorn);
	    	 tnbrs[point] = new intVector(noNbrs + 2);
	    	 tnface[point] = new intVector(noNbrs + 2);
	    	    	
	    	 for ( int k=0; k<2*noCorn; k++) {
	    	   tncorn[point].append(-1);
	    	 }
	    	 for ( int k=0; k<noNbrs + 2; k++) {
	    	   tnbrs[point].append(-1);
	    	   tnface[point].append(-1);
	    	 }
	    	 
           // 2D corner k goes to slot k on plane level and to slot k+noCorn on plane level+1.
           for (int k=0;k<noCorn;k++) {
	        	 int icorn = oldnc[j].get(k);
	        	 int pcorn = icorn + level * nverts;
	        	 int ncorn = icorn + nlevel * nverts;
	        	 tncorn[point].set(pcorn, k);
	        	 tncorn[point].set(ncorn, k+noCorn);
		   }    		 
           for ( int k=0; k<noNbrs; k++ ) {
        	 int nbr = oldnn[j].get(k);
		     // An interior neighbor stays in the same layer; a boundary neighbor maps into this
		     // layer's block of boundary points.
		     if ( nbr < nfld ) {
		   	    int pos = nbr + level * nfld;
		        tnbrs[point].set(pos, k);
		     }
		     else {
		        int pos = nbr - nfld + level*bpoints + _nfld;
		        tnbrs[point].set(pos, k);
		     }
		   }
           // The lower neighbor is the bottom cap point of the same 2D point on layer 0, otherwise
           // the same point one layer down.
           int pos = 0 == level    ? j + boundaryStart : j + plevel * nfld;
           int nbr = noNbrs;
		   tnbrs[point].set(pos,nbr);

		   // The upper neighbor is the top cap point on the last layer (slabs is sl-1), otherwise
		   // the same point one layer up.
		   pos = slabs == level ? j + boundaryStart + nfld : j + nlevel * nfld;

		   nbr = noNbrs+1;
		   tnbrs[point].set(pos,nbr);
		   
		   }
	     }
	     
	     // Then go for the connectivity to number the links.
	     int counter = 0;
	     // Points are visited in increasing index, so a lower-index neighbor already has its slots
	     // numbered, and a face shared by two interior points gets a single link number. Boundary
	     // and cap neighbors have indices at or above _nfld, so they always count as higher and
	     // each gets its own link.
	     for ( int i=0; i<_nfld; i++ ) {
	       int noN = tnbrs[i].size();
		   for ( int l=0; l<noN; l++ ) {
		       int nbr = tnbrs[i].get(l);
		       // A higher neighbor gets a new link number.
		       if ( nbr > i ) {
		    	   tnface[i].set(counter, l);
		    	   counter++;
		       }
		       else {
		       // Otherwise we have to search the lower one for it.
		    	  int noN2 = tnbrs[nbr].size();
		    	  boolean found = false;
		    	  for ( int j=0; j<noN2; j++ ) {
		    		int pos = tnbrs[nbr].get(j);
		    		if ( pos == i  ) {
		    		  found = true;
		    		  int real_pos = tnface[nbr].get(j);
		    		  tnface[i].set(real_pos, l);
		    		}
		    	  }
		    	  if ( !found ) {
		    		  // The slot keeps -1 and processing goes on.
		    		  System.err.println("Error matching neighboring faces. AcrOutput3D: ExtendConnectivity.");
		    	  }
		       }
		   }
	     }
	     
	     _links = counter + 0;
	     
	     // One vertex list per link, filled by the point that numbered it.
	     intVector lvertex[] = new intVector[_links];
	     for ( int i=0; i<_links; i++) {
	         lvertex[i] = new intVector();
	     }
	     
	     for ( int i=0; i<_nfld; i++ ) {
	       int noNBRS = tnbrs[i].size();
	       int noCorn = tncorn[i].size();
	         
	       // Halving the corners and dropping the two cap slots leaves the side count; sides and
	       // corners must match one to one.
	       noCorn /= 2;

	       // Remove caps info.
	       noNBRS -= 2;
	         
           boolean is_quad = false;
	         
	       // Quads take each side's corner pair from Quad2SideMapper; other shapes use corners j-1
	       // and j, with j=0 wrapping to the last corner.
	       if ( 4 == noNBRS && 4 == noCorn ) {
	   		 is_quad = true;
	   	   }
	         
           if ( noCorn != noNBRS ) {
	           throw new RuntimeException("Bad connectivity: Meshless output on L2VT.");
	       }
	         
	       for ( int j=0; j<noNBRS; j++ ) {
	         int nbr = tnbrs[i].get(j);
	         // A lower-index neighbor already built this shared face from its own side.
	         if ( nbr < i ) {
	  			 continue;
	         }
			 if ( is_quad ) {
				 int one = Quad2SideMapper[j][0];
	       	     int two = Quad2SideMapper[j][1];
				 
				 // Vertex order is lower one, lower two, upper two, upper one, a quadrilateral
				 // around the side. With noCorn=3 and j=0, the corner slots used are 2, 0, 3, 5.
				 int three = two + noCorn;
				 int four = one + noCorn;
				 one = tncorn[i].get(one);
				 two = tncorn[i].get(two);
				 three = tncorn[i].get(three);
				 four = tncorn[i].get(four);
				 int link = tnface[i].get(j);
				 lvertex[link].append(one);
				 lvertex[link].append(two);
				 lvertex[link].append(three);
				 lvertex[link].append(four);
			 }
			 else {
			     int one = 0 == j ? noCorn-1 : j-1;
		  	     int two = j;
			     
			     int three = two + noCorn;
			     int four = one + noCorn;
				 one = tncorn[i].get(one);
				 two = tncorn[i].get(two);
				 three = tncorn[i].get(three);
				 four = tncorn[i].get(four);
				 int link = tnface[i].get(j);
				 lvertex[link].append(one);
				 lvertex[link].append(two);
				 lvertex[link].append(three);
				 lvertex[link].append(four);
		     }
	       }
	       // Deals with the lower and upper cap sides.
 	       if ( tnbrs[i].get(noNBRS) > i ) {
	    	 int index = tnface[i].get(noNBRS);
	    	 for ( int k=noCorn-1; k>=0; k-- ) {
			         int one = tncorn[i].get(k);
			         lvertex[index].append(one);
			 }
 	       }
           if ( tnbrs[i].get(noNBRS+1) > i ) {
	    	 int index = tnface[i].get(noNBRS+1);
	    	 for ( int k=noCorn; k<2*noCorn; k++) {
			         int one = tncorn[i].get(k);
			         lvertex[index].append(one);
			 }
           }
   	     }
	     
	     // Locations for the prisms.
	     int nt = acrOutput.getNumberOfTriangles();
	     int triangleList[] = acrOutput.getTriangleList();
	     
	     _nprisms = nt * ( klevel - 1 ); 
	     _prismList = new int[ _nprisms * 6 ];
	     
	     for (int i=0; i<_nprisms*6;i++) {
	           _prismList[i] = -1;
	     }

	     // Runs i from 1 to sl-1; block i-1 joins layer i-1 (first three entries) to layer i (last
	     // three).
	     for ( int i=1; i<klevel-2; i++ ) {
	       for ( int j=0; j<nt; j++ ) {
	    	 int prism = j + (i-1)*nt;
	         for ( int index = 0; index < 3; index++ ) {
				 int pos = 3*j + index;
				 int corner = triangleList[pos];
				 
				 if ( corner < nfld  ) {
					int lowcorn = corner + (i-1) * nfld;
			        int hicorn =  corner + i     * nfld;	
			        
    			    int i1 = index + prism * 6;
    			    int i2 = index + prism * 6 + 3;
    			    
    			    _prismList[i1] = lowcorn;
    			    _prismList[i2] = hicorn;    	 
		         }
		         else {
		        	int lowcorn = corner - nfld +  (i-1) * bpoints + _nfld;
		        	int hicorn =  corner - nfld + i * bpoints + _nfld;
		        	
	    			int i1 = index + prism * 6;
	    			int i2 = index + prism * 6 + 3;
	    			
	    			_prismList[i1] = lowcorn;
	    			_prismList[i2] = hicorn;
		         }
				 
	         }	
	       }
	     }
	     
	     // Deals with the first boundary side.
	     {
  	         // The bottom end block follows the layer blocks: cap points first, layer 0 points
  	         // last.
  	         int prismStart = nt * (klevel-3);
  	         for ( int j=0; j<nt; j++ ) {
  	        	int prism = j + prismStart;
  	         
  			    int i1 = 3*j;
  			    int i2 = 3*j+1;
  			    int i3 = 3*j+2;
  			
  			    int corner1 = triangleList[i1];
  			    int corner2 = triangleList[i2];
  			    int corner3 = triangleList[i3];
  			    
  			    // Layer 0 index of each triangle point.
  			    int cn1 = corner1 < nfld ? corner1 : corner1 - nfld + _nfld;
			    int cn2 = corner2 < nfld ? corner2 : corner2 - nfld + _nfld;
			    int cn3 = corner3 < nfld ? corner3 : corner3 - nfld + _nfld;
			     
			    // Only interior points have cap points, so boundary points are marked -1 here.
			    corner1 = corner1 < nfld ? corner1 + boundaryStart : -1;
			    corner2 = corner2 < nfld ? corner2 + boundaryStart : -1;
			    corner3 = corner3 < nfld ? corner3 + boundaryStart : -1;
    			
			    // Boundary points have no cap point, reuse another corner.
    			if ( corner1 < 0 && corner2 < 0 && corner3 < 0 ) {
    				corner1 = corner2 = corner3 = cn1;
    			}
    			else if (corner1 < 0 && corner2 < 0) {
					corner1 = corner2 = corner3;
				}
			    else if (corner1 < 0 && corner3 < 0) {
					corner1 = corner3 = corner2;
				}
				else if (corner2 < 0 && corner3 < 0) {
					corner2 = corner3 = corner1;
			    }
			    else if ( corner1 < 0 ) {
			    	corner1 = corner2;
			    }
			    else if ( corner2 < 0 ) {
			    	corner2 = corner3;
			    }
    			else if ( corner3 < 0 ) {
			    	corner3 = corner1;
			    }
			    
			    
			
		  	    int o1 = 6*prism;
			    int o2 = 6*prism+1;
			    int o3 = 6*prism+2;
			    int o4 = 6*prism+3;
			    int o5 = 6*prism+4;
			    int o6 = 6*prism+5;

			    _prismList[o1] = corner1;
			    _prismList[o2] = corner2;
			    _prismList[o3] = corner3;
			    _prismList[o4] = cn1;
			    _prismList[o5] = cn2;
			    _prismList[o6] = cn3;	 
  	      }
	     }
	     
	      // Deals with the second boundary side.
	     {
  	         // The top end block is last: top cap points first, then the last layer, so the cap
  	         // comes first at both ends.
  	         int prismStart = nt * (klevel-2);
  	         int point = klevel-3;
  	         	
  	        for ( int j=0; j<nt; j++ ) {
  	          int prism = j + prismStart;
  	         
  			  int i1 = 3*j;
  			  int i2 = 3*j+1;
  			  int i3 = 3*j+2;
  			
  			  int corner1 = triangleList[i1];
  			  int corner2 = triangleList[i2];
  			  int corner3 = triangleList[i3];
  			     
    		  // point is klevel-3, which is sl-1, the last layer.
    		  int cn1 = corner1 < nfld ? corner1 + point*nfld : corner1 - nfld + point*bpoints + _nfld;
    		  int cn2 = corner2 < nfld ? corner2 + point*nfld : corner2 - nfld + point*bpoints + _nfld;
    		  int cn3 = corner3 < nfld ? corner3 + point*nfld : corner3 - nfld + point*bpoints + _nfld; 
			      
  			  corner1 = corner1 < nfld ? corner1 + boundaryStart + nfld : -1;
  			  corner2 = corner2 < nfld ? corner2 + boundaryStart + nfld : -1;
  			  corner3 = corner3 < nfld ? corner3 + boundaryStart + nfld : -1;

			  // Boundary points have no cap point, reuse another corner.
  			  if ( corner1 < 0 && corner2 < 0 && corner3 < 0 ) {
				corner1 = corner2 = corner3 = cn1;
  			  }
			  else if (corner1 < 0 && corner2 < 0) {
				corner1 = corner2 = corner3;
			  }
			  else if (corner1 < 0 && corner3 < 0) {
				corner1 = corner3 = corner2;
			  }
			  else if (corner2 < 0 && corner3 < 0) {
				corner2 = corner3 = corner1;
			  }
			  else if (corner1 < 0) {
				corner1 = corner2;
			  }
		 	  else if (corner2 < 0) {
				corner2 = corner3;
		      }
		  	  else if (corner3 < 0) {
				corner3 = corner1;
			  }
    		  		  			
			  int o1 = 6*prism;
			  int o2 = 6*prism+1;
			  int o3 = 6*prism+2;
			  int o4 = 6*prism+3;
			  int o5 = 6*prism+4;
			  int o6 = 6*prism+5;

			  _prismList[o1] = corner1;
			  _prismList[o2] = corner2;
			  _prismList[o3] = corner3;
			  _prismList[o4] = cn1;
			  _prismList[o5] = cn2;
			  _prismList[o6] = cn3;	 
  	        }
	      }
	     
	     // Counts include both cap slots and both corner rings.
	     _lengthNcorn = 0;
	     _lengthNbrs = 0; 
	     for ( int i=0; i<_nfld; i++ ) {
	       int noNBRS = tnbrs[i].size();
	       _lengthNbrs += noNBRS;
	       int noCorn = tncorn[i].size();
	       _lengthNcorn += noCorn;
	     }
	     
	     
	     _m2cx = new int[_nfld];
	     _m2nx = new int[_nfld];

	     _ncorn = new int[_lengthNcorn];
	     
	     _nbrs = new int[_lengthNbrs];
	     _nface = new int[_lengthNbrs];
	     
	     
	     int nbrs_counter = 0;
   	     int corn_counter = 0;
	     for ( int i=0; i<_nfld; i++ ) {
       	   int noNBRS = tnbrs[i].size();
	       // These counts include the below and above slots, which ExtendLocates uses to find the
	       // cap faces.
	       _m2nx[i] = noNBRS;
	       
	       for ( int j=0; j<noNBRS; j++ ) {
	    	    _nbrs[nbrs_counter] = tnbrs[i].get(j);
	    	    _nface[nbrs_counter] = tnface[i].get(j);
	    	    nbrs_counter++;
	       }
	       
	       int noCorn = tncorn[i].size();
	       _m2cx[i] = noCorn;
	       for ( int k=0; k<noCorn; k++ ) {
	    	 _ncorn[corn_counter] = tncorn[i].get(k);
	    	 corn_counter++;
	       }
	       
	       tnbrs[i].destroy();
	       tnface[i].destroy();
	       tncorn[i].destroy();
	     }

	     // Side faces contribute 4 vertices and caps contribute noCorn.
	     int counter_links = 0;
	     _l2cx = new int[_links];
	     for ( int i=0; i<_links; i++ ) {
	       int noLinks = lvertex[i].size();
	    	_l2cx[i] = noLinks;
	    	counter_links += lvertex[i].size();
	     }
	     
	     _l2vt = new int[counter_links];
	     counter_links = 0;
	     for ( int i=0; i<_links; i++ ) {
	    	for ( int j=0; j<_l2cx[i]; j++) {
	    		_l2vt[counter_links] = lvertex[i].get(j);
	    		counter_links++;
	    	}
	    	lvertex[i].destroy();
	     }
	     
	     // Drops the temporary lists and asks for a collection.
	     tnbrs = null;
	     tncorn = null;
	     lvertex = null;
	     tnface = null;
	     System.gc();
   }
   
    /**
     * Runs ExtendConnectivity and then ExtendLocates on a new instance, the order ExtendLocates
     * needs, and returns it.
     */
    public static AcrOutput3D RevolveTo3D(AcrOutput acrOutput, double phimin, double phimax, int nphi, int klevel) 
      throws AcrInfoException, AcrErrorException {
     
    	AcrOutput3D acrOutput3D = new AcrOutput3D();
     
        acrOutput3D.ExtendConnectivity(acrOutput, klevel);
    	acrOutput3D.ExtendLocates(acrOutput, klevel);

    	System.out.println("Called Revolve to 3D.");
    	
    	return acrOutput3D;
    }

   /**
    * Extrudes a AcrOutput object into a three dimensional object. The input arguments has the zmin
    * and zmax coordinates as well as a kmax.
    */	
   public static AcrOutput3D ExtrudeTo3D(AcrOutput acrOutput, double zmin, double zmax, int klevel) 
   throws AcrInfoException, AcrErrorException {

     AcrOutput3D acrOutput3D = new AcrOutput3D();
        
     // Connectivity must come before locates, which read _m2nx.
     acrOutput3D.ExtendConnectivity(acrOutput, klevel);
     acrOutput3D.ExtendLocates(acrOutput, klevel);
     
     // The local names shift from ExtendConnectivity: here slabs (klevel-2) is the number of point
     // layers, and nlevels (klevel-1) is the number of corner planes.
     int sl = klevel;
   	 int slabs = sl - 2;
     int nlevels = sl - 1;
        
     // Example klevel=5, zmin=0, zmax=3: slabs=3, dz=1, zlevels={0,1,2,3},
     // zpoints={0,0.5,1.5,2.5,3}.
     double dz = (zmax-zmin)/slabs;
     double zlevels[] = new double[nlevels];
     zlevels[0] = zmin;
     for ( int i=1; i<slabs; i++) {
       zlevels[i] = zmin + i*dz;
     }
     // Assigning zmax directly keeps the top plane exact instead of relying on zmin + slabs*dz.
     zlevels[slabs] = zmax;

     // The end entries are cap heights; the inner entries are midpoints between adjacent planes,
     // one per layer.
     double zpoints[] = new double[sl];
     zpoints[0] = zmin;
     for ( int i=1; i<nlevels; i++ ) {
    	zpoints[i] = 0.5*(zlevels[i-1]+zlevels[i]);
     }
     zpoints[nlevels] = zmax;
     
     // Add the fld points.
        
     double xp[] = acrOutput.getX();
     double yp[] = acrOutput.getY();
     
     int nfld = acrOutput.getNFLD();
     int nmax = acrOutput.getNMAX();
     int bpoints = nmax - nfld;
     // Matches boundaryStart in ExtendConnectivity; zMax is the first top cap index.
     int boundaryStart = slabs * bpoints + acrOutput3D._nfld;
     int zMax = boundaryStart + nfld;
     
     acrOutput3D._xp = new double[ acrOutput3D._nmax ];
     acrOutput3D._yp = new double[ acrOutput3D._nmax ];
     acrOutput3D._zp = new double[ acrOutput3D._nmax ];

     // i from 1 to nlevels-1 gives one layer per i (level i-1), each at its midpoint height;
     // interior and boundary points are placed with the same numbering as ExtendConnectivity.
     for ( int i=1; i<nlevels; i++ ) {
    	int level = i-1;
     	for ( int j=0; j<nfld; j++ ) {
     	   int point = j + level*nfld;
     	   acrOutput3D._xp[point] = xp[j];
     	   acrOutput3D._yp[point] = yp[j];
     	   acrOutput3D._zp[point] = zpoints[i];
     	}
     	
     	for ( int j=nfld; j<nmax; j++ ) {
       	   int point = j - nfld + level*bpoints + acrOutput3D._nfld;
       	   acrOutput3D._xp[point] = xp[j];
       	   acrOutput3D._yp[point] = yp[j];
       	   acrOutput3D._zp[point] = zpoints[i];
      	} 
     }
     
     // Bottom cap points copy x and y of the 2D interior points at zmin; the next loop does the
     // top caps at zmax.
     for ( int i=0; i<nfld; i++ ) {
       int point = i + boundaryStart;
       int boundary = i;
       
       acrOutput3D._xp[point] = xp[boundary];
       acrOutput3D._yp[point] = yp[boundary];
       acrOutput3D._zp[point] = zpoints[0];
     }
       
     for ( int i=0; i<nfld; i++ ) {
       int point = i + zMax;
       int boundary = i;
       
       acrOutput3D._xp[point] = xp[boundary];
       acrOutput3D._yp[point] = yp[boundary];
       acrOutput3D._zp[point] = zpoints[nlevels];
     }
        
     int nverts = acrOutput.getNVERTS();
     
     // Add the corner points.
     double xc[] = acrOutput.getXC();
     double yc[] = acrOutput.getYC();
     
     acrOutput3D._xc = new double[ acrOutput3D._nverts ];
     acrOutput3D._yc = new double[ acrOutput3D._nverts ];
     acrOutput3D._zc = new double[ acrOutput3D._nverts ];
     
     // Each plane holds a copy of every 2D corner at that plane's height.
     for ( int j=0; j<nlevels; j++ ) {
    	int level = j;
       	for ( int i=0; i<nverts; i++ ) {
   		 int corn = i + level*nverts;
   		 acrOutput3D._xc[corn] = xc[i];
   		 acrOutput3D._yc[corn] = yc[i];
   		 acrOutput3D._zc[corn] = zlevels[level];
       	}
     }
         
     // Compute bounding box for acrOutput3D.
     acrOutput3D.computeBoundingBox();
   
     zpoints = null;
     zlevels = null;
     xp = yp = xc = yc = null;
     System.gc();
     
     return acrOutput3D;
   }

   /**
    * Maps a side of a quadrilateral point to the indices of its two corners.
    */
   final public static int[][] Quad2SideMapper = {
     {3,0},
	 {1,2},
	 {0,1},
	 {2,3}
   };
      
   public int getN23D() { return _n23d; } 
   public int getNFLD() { return _nfld; }
   public int getNMAX() { return _nmax; }
   public int getLINKS() { return _links; }
   public int getNVERTS() { return _nverts; }
   public int getNumberOfPrisms() { return _nprisms; }
   /**
    * These getters return the arrays themselves, not copies, so changes by a caller reach this
    * object.
    */
   public int[] getM2CX() { return _m2cx; }
   public int[] getM2NX() { return _m2nx; }
   public int[] getNCORN() { return _ncorn; }
   public int[] getNBRS() { return _nbrs; }
   public int[] getNFACE() { return _nface; }
   public int[] getPrismList() { return _prismList; }

   public double[] getXC() { return _xc; }
   public double[] getYC() { return _yc; }
   public double[] getZC() { return _zc; }
   
   public double[] getX() { return _xp; }
   public double[] getY() { return _yp; }
   public double[] getZ() { return _zp; }
   
   public double getLLC_x() { return _llc_x; }  
   public double getLLC_y() { return _llc_y; }
   public double getLLC_z() { return _llc_z; }

   public double getURC_x() { return  _urc_x; }
   public double getURC_y() { return  _urc_y; }
   public double getURC_z() { return  _urc_z; } 
   
   public Vector getLocates() { return _locates; }
   
   public int[] getL2CX() { return _l2cx; }
   public int[] getL2VT() { return _l2vt; }
      
   /**
    * Bounds come from corner coordinates only. With no corners, each minimum stays at +MAX_VALUE
    * and each maximum at -MAX_VALUE.
    */
   public void computeBoundingBox() {
     double xmax = -Double.MAX_VALUE;
     double xmin = +Double.MAX_VALUE;

     double ymax = -Double.MAX_VALUE;
     double ymin = +Double.MAX_VALUE;
     
     double zmax = -Double.MAX_VALUE;
     double zmin = +Double.MAX_VALUE;
     
     for ( int i=0; i<_nverts; i++ ) {
       xmin = Math.min(xmin, _xc[i]);
       ymin = Math.min(ymin, _yc[i]);
       zmin = Math.min(zmin, _zc[i]);
 
       xmax = Math.max(xmax, _xc[i]);
       ymax = Math.max(ymax, _yc[i]);
       zmax = Math.max(zmax, _zc[i]);
     }
     
     _llc_x = xmin;
     _llc_y = ymin;
     _llc_z = zmin;

     _urc_x = xmax;
     _urc_y = ymax;
     _urc_z = zmax;
   } 
   
   public MeshlessReader getReader() {
	 // Passes dimension 3 and the arrays held here; the locates are not part of the call.
	 return MeshlessReader.createFromData(3, _nfld, _nmax, _links, _nverts, _nprisms, _m2cx, _m2nx,
	                                      _ncorn, _nbrs,_nface, _prismList, _xc, _yc, _zc, _xp, _yp,
	                                      _zp, _l2cx, _l2vt);
   }
}
