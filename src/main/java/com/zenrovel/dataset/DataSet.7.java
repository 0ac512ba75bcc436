package com.zenrovel.dataset;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.intVector;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public abstract class
	DataSet							implements AddRegionInterface
{

	protected int      _n23d;		    // 2 or 3D dataset.
	protected int      _nfld;           // Number of "computational cells" or FLD recs.
	protected int      _links;          // Number of links
	protected int      _lengthNbrs;     // Length of neighbors arrays
	protected int[]    _m2cx;  protected int[]    _m2cc;
	protected int[]    _lcrn;
	protected int[]    _l2cx;  protected int[]    _l2cc;  protected int[] _l2vt;
	protected int[]    _m2nx;  protected int[]    _m2nc;
	protected int[]    _nbrs;
	protected int[]    _nface;
	protected int[][]  _link;
	protected int[]    _np2m;  protected int[]    _m2np;
	protected double[][] _xc;
	protected double[][] _x;
	protected double[][] _af;  protected double[]   _vol;
	protected double[][] _dsn;
	protected double[][] _dsf;
	protected double[][] _xcf;

	// Lower left corner of dataset.
	protected double    _llcX, _llcY, _llcZ;

	protected Vector _regions;

	protected int [] _mappingForInjection;
	protected boolean _isMappingForInjectionAvailable =false;
	protected boolean _isMappingForInterpolationAvailable =false;
	protected int [] _mappingForInterpolation;

	////////////////Logic for interpolating from one dataset
	////////////////to another.
	protected intVector _badVolumeCells = new intVector();
	public static void
	InterpolateArchiveInverseSquare(
		DataSet a,
		DataSet b,
		int archiveIndex,
		double tX
	)
	throws AcrException
		{

			double [] xb=b.getX();
			double [] yb=b.getY();
			double [] zb=b.getZ();
			int nfldb=b.getNFLD();
			int nmaxb=b.getNMAX();
			double [] xa=a.getX();
			double [] ya=a.getY();
			double [] za=a.getZ();
			int nfldA=a.getNFLD();
			int nmaxA=a.getNMAX();

			int [] m2nxA=a.getM2NX();
			int [] m2ncA=a.getM2NC();

			int [] NBRSa=a.getNBRS();

				// The closest-cell mapping is built once and cached on b. After that it is reused
				// for every later source, so the status must be reset if a's geometry changes.
				if(!b.getInterpolationMappingStatus()){

					b.setMappingForInterpolation(
						b.createClosestCellIJKMapping(nmaxb,a,xa,ya,za,xb,yb,zb)
					);
					b.setInterpolationMappingStatus(true);
				}
			System.gc();

			int [] arr = b.getMappingForInterpolation();
			int numarchives=a.getNumberOfArchives();
			for(int i=0;i<numarchives;i++){
				Archive arch= a.getArchive(i);

				Archive newarch=new Archive();
				newarch.copy0(arch,b);
				newarch.setDataHeader(b.getDataSetType());

				if (a.isStructured()) {
					if (!arch.isVariableReorderedForStructuredGrid()) {
						// This reorders a's own archive in place before its arrays are read. The
						// flag stops a second reordering from scrambling the data.
						arch.ReOrderVariablesForStructuredGrids(a._np2m);
					}
				}

				int numfieldrecords=arch.getNumberOfFieldRecords();

				for(int j=0;j<numfieldrecords;j++){
					FieldRecord fldrec=arch.getFieldRecord(j);
					// The new record keeps the source record number, step and time.
					FieldRecord newfldrec=newarch.setRecordNumber(
						fldrec.getRecordNumber(),
						fldrec.getStepNumber(),
						fldrec.getTime()
					);
					int numofvariables=fldrec.getNumberOfVariables();
					for(int k=0;k<numofvariables;k++){
						Variable var=fldrec.getVariable(k);
						double [] arrv=var.getArray();
						int [] iarrv=var.getIntArray();
						double [] newarr=null;
						int [] newiarr=null;

						boolean isReal=var.isReal();

						// Integer variables keep this all-zero array, because no interpolation is
						// applied to them.
						if(isReal){
							newarr=new double[nmaxb];
							for(int p=0;p<nmaxb;p++){
								newarr[p]=0.0;
							}
						}else{
							newiarr=new int[nmaxb];
							for(int p=0;p<nmaxb;p++){
								newiarr[p]=0;
							}
						}

						//apply  inverseSquareInterpolation method
						for(int p=0;p<nmaxb;p++){
							if (isReal){
								newarr[p]=
								b.inverseSquareInterpolation(
									p,arr,
									m2nxA,m2ncA,NBRSa,
									arrv,
									xa,ya,za,
									xb,yb,zb
								);
							}else{
								// NOTE: Not applied for integer variables...
							}
						}

						if(var.isReal()){
							newfldrec.addVariable(
								var.getName(),
								newarr
							);
						}else{
							newfldrec.addVariable(
								var.getName(),
								newiarr
							);
						}
					}
				}
				if (b.isStructured()) {
					// Values are interpolated in b's natural cell order. They are then put into
					// b's structured ordering before the archive is stored.
					newarch.ReOrderVariablesForStructuredGrids(b._m2np);
				}
				b.addArchive(newarch);
			}
			System.gc();
		}
	public int[]
	createClosestCellIJKMapping(
		int nmax,
		DataSet dSet,
		double [] xa,
		double [] ya,
		double [] za,
		double [] xb,
		double [] yb,
		double [] zb
	)
		{
			int [] arr = new int[nmax];

			for(int i=0;i<nmax;i++){
				// Each of b's first nmax points is paired with its closest cell in dSet. Only that
				// cell and its neighbours feed the interpolation.
				arr[i]=dSet.getClosestCell3D(xb[i],yb[i],zb[i]);
			}

			// Get mapping info for A
			int [] m2nxA = dSet.getM2NX();
			int [] m2ncA = dSet.getM2NC();
			int [] NBRSa = dSet.getNBRS();

			// Any exception in this pass is only printed. The mapping built above is still
			// returned.
			try{
				double DSB = 0.0;
				double maxDistanceB=0.0;
				for(int i=0;i<nmax ;i++){
					double xxb=xb[i]; double yyb=yb[i]; double zzb=zb[i];
					int arrI = arr[i];
					double xxa=xa[arrI]; double yya=ya[arrI]; double zza=za[arrI];
					maxDistanceB=Math.sqrt((xxb-xxa)*(xxb-xxa)+(yyb-yya)*(yyb-yya)+(zzb-zza)*(zzb-zza));
					if(maxDistanceB > DSB) DSB= maxDistanceB;
					int nbrsSize=m2nxA[arrI];
					int n2ncA=m2ncA[arrI];
					for(int j=0;j<nbrsSize;j++){
						int NBRSACJ=NBRSa[n2ncA+j];
						double xxxa = xa[NBRSACJ];
						double yyya = ya[NBRSACJ];
						double zzza = za[NBRSACJ];
						maxDistanceB
							=Math.sqrt((xxb-xxxa)*(xxb-xxxa)+(yyb-yyya)*(yyb-yyya)+(zzb-zzza)*(zzb-zzza));
						if(maxDistanceB > DSB) DSB= maxDistanceB;
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return arr;
		}
	public double
	inverseSquareInterpolation(
		int i,/*target point index*/
		int [] arr,
		int [] m2nxA,
		int [] m2ncA,
		int [] NBRSa,
		double [] ac,
		double [] xa,
		double [] ya,
		double [] za,
		double [] xb,
		double [] yb,
		double [] zb
	)
	{
			double value=0.0;
			// arr maps each target point to a source cell index. The neighbours used are the slice
			// of NBRSa starting at m2ncA[arrI], with m2nxA[arrI] entries.
			int arrI=arr[i];
			int nbrsSize=m2nxA[arrI];
			int n2ncA=m2ncA[arrI];
			double d1=0.0,d2=0.0;

			double xxb=xb[i]; double yyb=yb[i]; double zzb=zb[i];
			int arrIa=arrI;
			double xxa=xa[arrIa]; double yya=ya[arrIa]; double zza=za[arrIa];
			double distanceSquared=(xxb-xxa)*(xxb-xxa)+(yyb-yya)*(yyb-yya)+(zzb-zza)*(zzb-zza);
			double distance=Math.sqrt(distanceSquared);

			// Clamp the squared distance to avoid division by zero.
			if(distanceSquared<1.0E-6){
				distanceSquared = 1.0E-6;
			}
			// The result is an inverse-square weighted mean over the closest source cell and its
			// neighbours, value = sum(ac/d²) / sum(1/d²). For example, values 10 at d=1 and 20 at
			// d=2 give (10 + 5) / (1 + 0.25) = 12. The 1.0E-6 clamp lets a coincident point weigh
			// 1.0E6, so its own value dominates.
			double weight=ac[arrIa]/distanceSquared;
			double vw=1.0/distanceSquared;
			d1=d1+weight;
			d2=d2+vw;

			for(int j=0;j<nbrsSize;j++){
				int NBRSACJ=NBRSa[n2ncA+j];
				xxa = xa[NBRSACJ];
				yya = ya[NBRSACJ];
				zza = za[NBRSACJ];
				distanceSquared
					=(xxb-xxa)*(xxb-xxa)+(yyb-yya)*(yyb-yya)+(zzb-zza)*(zzb-zza);
				distance=Math.sqrt(distanceSquared);
				if(distanceSquared<1.0E-6){
					distanceSquared = 1.0E-6;
				}
				weight=ac[NBRSACJ]/distanceSquared;
				vw=1.0/distanceSquared;
				d1=d1+weight;
				d2=d2+vw;
			}
			value=d1/d2;
		return value;
	}

	public void
	createXCF(
	) throws AcrException
		{
			int l, n1, n2, ilc;
			double dx;
			double cx, cy, cz;

			// The outer three-element _xcf array must already exist; only the per-axis arrays are
			// allocated here.
			if (null == _xcf[0])
				for (int k=0;k<3;k++) _xcf[k] = new double[_links];

			if (null == _l2vt) createFace2VertexMapping();

			for ( l = 0; l < _links; l++ ) {
				// The face centre is the plain average of the face's corners, taken from _l2vt
				// starting at _l2cc[l]. A face with zero corners gives NaN.
				int nf = _l2cx[l]; // number of corners in the face; #{v =1,nf}: v = _l2vt[ilc]

				ilc = _l2cc[l];
				cx = cy = cz = 0;
				for ( n1 = 0; n1 < nf; n1++ ) {
					n2 = _l2vt[ilc + n1]; // n2 is index to _xc variable

					dx = _xc[0][n2];
					cx += dx;
					dx = _xc[1][n2];
					cy += dx;
					if (3 == _n23d) {
							dx = _xc[2][n2];
							cz += dx;
					}
				}
				_xcf[0][l] = cx / nf;
				_xcf[1][l] = cy / nf;
				// 2D faces get a z centre of 0.
				_xcf[2][l] = 3 == _n23d ? cz / nf : 0.0;
			}

		}

	public void
	createVOL(
	) throws AcrException
		{
			// _vol must already hold at least _nfld entries.
			for ( int i1 = 0; i1 < _nfld; i1++ ) _vol[i1] = cellVolume(i1);
		}

	public void
	createDSN(
	)throws AcrException{
			if(_dsn==null){

				if(null==_xcf) createXCF();

				for(int j1=0;j1<_links;j1++){

					double [] xcfj1 = new double []{_xcf[0][j1],_xcf[1][j1],_xcf[2][j1]};
					int n2=_link[1][j1];
					//deltaNd at present = Distance between  cell center & face center.
					_dsn[0][j1]=_x[0][n2]-_xcf[0][j1];
					_dsn[1][j1]=_x[1][n2]-_xcf[1][j1];
					_dsn[2][j1]=_x[2][n2]-_xcf[2][j1];
					double [] darr = new double []{_dsn[0][j1],_dsn[2][j1],_dsn[3][j1]};
					_dsn[3][j1]=GeometryUtilities.lengthOfVector(darr);
				}
			}
	}

	public void
	createDSF(
	) throws AcrException
		{
			if (null == _dsf) {
				for ( int l = 0; l < _links; l++ ) {
					int n1 = _link[0][l];
					int n2 = _link[1][l];
					double x1 = _x[0][n1];
					double y1 = _x[1][n1];
					double z1 = _x[2][n1];
					double x2 = _x[0][n2];
					double y2 = _x[1][n2];
					double z2 = _x[2][n2];
					_dsf[0][l] = x2 - x1;
					_dsf[1][l] = y1 - y1;
					_dsf[2][l] = z2 - z1;
					double [] darr = new double []{_dsf[0][l],_dsf[2][l],_dsf[3][l]};
					_dsn[3][l]=GeometryUtilities.lengthOfVector(darr);
				}
			}
		}
	public void
	createAF(
	) throws AcrException
		{
			if (null == _af) {
				if (null == _xcf) createXCF(); // Need cell face centers.
				for ( int l = 0; l < _links; l++ ) {
					int ilc = _l2cc[l], ilc1 = ilc + _l2cx[l];
					int n1 = 0, n2 = 0, n3 = 0;
					int k1, k2, k3;
					double ax, ay, az; double As[] = new double[3];
					double x1, y1, z1, x2, y2, z2, bx, by, bz;
					double [] xcfl=new double []{_xcf[0][l],_xcf[1][l],_xcf[2][l]};
					for ( k1 = ilc; k1 < ilc1; k1++ ) {
						k2 = _l2vt[k1];
						k3 = _l2vt[k1 + 1];
						x1 = _xc[0][k2];
						y1 = _xc[1][k2];
						z1 = _xc[2][k2];
						// The last edge closes the polygon back to the face's first corner.
						if ( k1 + 1 == ilc1 ) {
							k3 = _l2vt[ilc];
							x2 = _xc[0][k3];
							y2 = _xc[1][k3];
							z2 = _xc[2][k3];
						} else {
							x2 = _xc[0][k3];
							y2 = _xc[1][k3];
							z2 = _xc[2][k3];
						}
						ax = x2 - x1;
						ay = y2 - y1;
						az = z2 - z1;
						bx = xcfl[0] - x1;
						by = xcfl[1] - y1;
						bz = xcfl[2] - z1;
						double [] a = new double []{ax,ay,az};
						double [] b = new double []{bx,by,bz};
						double [] cp = new double[3];
						double [] cpr = GeometryUtilities.computeCrossProduct(a,b,cp);
						// Half the cross product of an edge and the vector to the face centre is
						// the area vector of that triangle.
						cpr[0]/=2.0;	cpr[1]/=2.0;	cpr[2]/=2.0;
						As[0] = cpr[0]; As[1] = cpr[1]; As[2] = cpr[2];
					}
					_af[0][l] = As[0];
					_af[1][l] = As[1];
					_af[2][l] = As[2];
					double [] a =new double []{As[0],As[1],As[2]};
					_af[3][l] = GeometryUtilities.lengthOfVector(a);
				}
			}
		}
	
	public double[]
	computeCellVolumes(
		double [] out
	) throws AcrException
		{
			if (null == _l2vt) createFace2VertexMapping();
			// The caller's array is reused only when its length is exactly _nfld; otherwise a new
			// one is returned.
			if (null == out || out.length != _nfld) out = new double[_nfld];
			for ( int i = 0; i < _nfld; i++ ) out[i] = cellVolume(i);
			return out;
		}

	public void
	sortRegions(
	) throws AcrException
		{
			Collections.sort(_regions);
		}

	@Override
	public void
	addAllocateVariableCommand(
		String varName
	) throws AcrException
		{
			//NYI
		}
	public void
	setInjectionMappingStatus(
		boolean isMap
	)
		{
			_isMappingForInjectionAvailable=isMap;
		}
	public boolean
	getInjectionMappingStatus()
		{
			return _isMappingForInjectionAvailable;
		}
	public void
	setMappingForInjection(
		int [] a
	)
		{
			_mappingForInjection=a;
		}
	public int[]
	getMappingForInjection()
		{
			return _mappingForInjection;
		}
	public void
	setInterpolationMappingStatus(
		boolean isMap
	)
		{
			_isMappingForInterpolationAvailable=isMap;
		}
	public boolean
	getInterpolationMappingStatus()
		{
			return _isMappingForInterpolationAvailable;
		}
	public void
	setMappingForInterpolation(
		int [] a
	)
		{
			_mappingForInterpolation=a;
		}
	public int[]
	getMappingForInterpolation()
		{
			return _mappingForInterpolation;
		}

	public void
	convertAllPeriodicRegionsToType3(
	) throws AcrException
		{
		}
	
	//////////////////////////////////////////////////////////////////////////////
	// This algorithm is for merging regions with the same name into one.
	// Warning: Note that it is possible with a strategy such as this to interleave
	// different lists and different pairs and if one is not careful to then have
	// a region that is undefined.
	//
	// NOTE: regions of the following type are NOT EXTENDED, but are added to the
	//       output list:
	//       
	//       PERIODIC
	//
	//       In addition, the following types are ONLY UNIONIZED if they ALSO
	//       totally match in TYPE:
	//
	//       CORRELATEDCELLS
	//       MATCHEDPAIR
	//       STATION
	//       INJECTION
	//
	//
	public void
	UnionizeDuplicateRegions(
	) throws AcrException
		{

			////Hash table keyed by region name to speed up the operation
			System.out.println("Unionizing duplicate region names.");
			intVector cellsv = new intVector(_nfld);
			intVector sidesv = new intVector(_nfld);
			        	 
			
			{
				Vector outRegions = new Vector(_regions.size());
				Map nameToRegionMap = new HashMap();

				for(int i=0;i<_regions.size();i++){
					Region r  = (Region)_regions.elementAt(i);
					// Periodic regions pass through unchanged and are never entered in the map. A
					// later non-periodic region with the same name is therefore added as new.
					if(r.isTypePeriodic()){
					  outRegions.add(r);
					  System.out.println("Region Compactor: Found periodic: Skip: " + (i+1));
					  continue;
					}
					String key = r.getName();

					if(nameToRegionMap.containsKey(key)){

						Region datum = (Region)nameToRegionMap.get(key);
						boolean makeNewOne = false;
						//Either create a new name or merge the two regions.
						if(r.isTypeCompatibleForSetOperations(datum)
						&& !r.isTypeCorrelatedCells()
						&& !r.isTypeMatchedPair()
						&& !r.isTypeStation()
						&& !r.isTypeInjection()
						) {
						  makeNewOne = false;
						}
						else {
						  makeNewOne = true;
						}
						if(!makeNewOne){
							// union and UnionPair append to these vectors, so they must be emptied
							// before each merge.
							cellsv.clear();
							sidesv.clear();
				
							if(r.isTypeList()){
								union(
									cellsv,
									datum.getCells(),
									r.getCells()
								);
								datum.modifyListData(cellsv.getArray());
								// The merged data now lives in datum, so r is emptied and left out
								// of the output list.
								r.nullify();
								System.out.println("Region Compactor: Extending LIST: " + key);
							}else if(r.isTypePair()){
								UnionPair(
									cellsv,
									sidesv,
									datum.getCells(),
									datum.getSides(),
									r.getCells(),
									r.getSides()
								);
								datum.modifyPairData(
									cellsv.getArray(),
									sidesv.getArray()
								);
								r.nullify();
								System.out.println("Region Compactor: Extending PAIR: " + key);
							}else{
								System.out.println("Region Compactor: Fatal Error");
								System.err.println("Region Compactor: Fatal Error");
							}
						}else{
							//Append a counter to the name so that
							//the region survives.
							
							String stupidName = Region.makeValidName(key + "_" + (i+1));
							// The first candidate is key_(i+1). If that is taken, key_1, key_2 and
							// so on are tried, up to 10000 attempts.
							for(int m=0;m<10000;m++){
							  if(nameToRegionMap.containsKey(stupidName)){
							    stupidName = key + "_" + (m+1);
							  }else{
							    break;
							  }
							}

							r.rename(stupidName);
							// The map stays keyed by the original name but now points at the
							// renamed region. Later duplicates are compared against, and merged
							// into, this newest one.
							nameToRegionMap.put(key, r);
							outRegions.add(r);
							System.out.println("Region Compactor: Changing name : " + stupidName);
						}
					}else{
						System.out.println("Region Compactor: Adding region: " + key);
						nameToRegionMap.put(key, r);
						outRegions.add(r);
					}
				}
				_regions.clear();	
				_regions = null;
				_regions = outRegions;
			
			}

			System.out.println("Region Compactor: Finished. Number: " + _regions.size());
		}

	protected intVector
	union(
		int [] arr1,
		int [] arr2
	)
	{
		// Every cell index must lie in [0, _nfld). The result is ascending with duplicates
		// removed; for example {3,1,3} and {1,5} give 1,3,5.
		int [] icount = new int[_nfld];
		intVector rv = new intVector();
		//Initialize
		for(int i=0;i<_nfld;i++){
			icount[i]=0;
		}
		for(int i=0;i<arr1.length;i++){
			icount[arr1[i]]++;
		}
		for(int i=0;i<arr2.length;i++){
			icount[arr2[i]]++;
		}
		//Now quickly go through and discover K for C(K).
		for(int i=0;i<_nfld;i++){
			if(icount[i] > 0) rv.append(i);
		}
		return rv;
	}

	protected void
	union(
		intVector rv,
		int [] arr1,
		int [] arr2
	)
	{
		// This appends to rv without clearing it first.
		int [] icount = new int[_nfld];
		//Initialize
		for(int i=0;i<_nfld;i++){
			icount[i]=0;
		}
		for(int i=0;i<arr1.length;i++){
			icount[arr1[i]]++;
		}
		for(int i=0;i<arr2.length;i++){
			icount[arr2[i]]++;
		}
		//Now quickly go through and discover K for C(K).
		for(int i=0;i<_nfld;i++){
			if(icount[i] > 0) rv.append(i);
		}
	}

	protected void
	UnionPair(
		intVector unionC,
		intVector unionS,
		int [] C1,
		int [] S1,
		int [] C2,
		int [] S2
	)
	{
		int [] cellsv  = C1;   int [] sidesv  = S1;
		int [] cellsiv = C2;   int [] sidesiv = S2;
		intVector cellsn  = unionC; intVector sidesn = unionS;

		// Each (cell, side) pair maps to slot _m2nc[c]+s of the neighbour arrays, so s must be
		// below _m2nx[c]. If cell 0 has 4 sides, then (1,2) lands in slot 6.
		int [] icount = new int[_lengthNbrs];
		//Initialize
		for(int i=0;i<_lengthNbrs;i++){
			icount[i]=0;
		}
		int k=0,c=0,s=0;
		for(int i=0;i<cellsv.length;i++){
			c=cellsv[i];
			s=sidesv[i];
			k=_m2nc[c]+s;
			icount[k]++;
		}
		for(int i=0;i<cellsiv.length;i++){
			c=cellsiv[i];
			s=sidesiv[i];
			k=_m2nc[c]+s;
			icount[k]++;
		}
		//Now quickly go through and discover K for C(K).
		k=-1;
		// The running k assumes _m2nc lays cells out back to back from 0. The output is sorted by
		// cell, then by side.
		for(int i=0;i<_nfld;i++){
			for(int j=0;j<_m2nx[i];j++){
				k++;
				if(icount[k] > 0){
					cellsn.append(i);
					sidesn.append(j);
				}
			}
		}
	}
	//////////////////////////////////////////////////////////////////////////////
	////implemented by the concrete dataset types
	public abstract DataSet
	ExtrudeTo3D(
		double Z1,
		double Z2,
		int numSteps
	) throws AcrException;

	public abstract DataSet
	RevolveTo3D(
		double theta_0,
		double theta_f,
		int numSteps,
		int faceType
	) throws AcrException;

	protected void
	ConvertToIntVectorArray(
		intVector[] cellsToVertices,
		intVector[] cellsToCells,
		intVector[] cellsToSides
	)
	{
		int k=0;
		int np=0,m2np=0;
		int nbr=0;
		int nbrside=0;	  
		for(int i=0;i<_nfld;i++){
			np=_m2cx[i];
			m2np=_m2nx[i];
			int k0= _m2cc[i];
			int k2= _m2nc[i];
			// Corners come from _lcrn starting at _m2cc[i] for _m2cx[i] entries. Neighbours and
			// their sides come from _nbrs and _nface starting at _m2nc[i] for _m2nx[i] entries.
			cellsToVertices[i] = new intVector(np);
			for(int j=0;j<np;j++){
				k=k0+j; cellsToVertices[i].append(_lcrn[k]);
			}
			cellsToCells[i] = new intVector(m2np);
			cellsToSides[i] = new intVector(m2np);
			for(int j=0;j<m2np;j++){
				k=k2+j;
				nbr = _nbrs[k]; cellsToCells[i].append(nbr);
				nbrside = _nface[k]; cellsToSides[i].append(nbrside);
			}
		}
	}
	public DataSet
	EliminateUnusedVertices(
	) throws AcrException
		{
			// Datasets that support this operation override it; the base version always throws.
			throw new AcrException("Wrong call for Unstructured dataset.");
		}
	public intVector
	getBadVolumeCells(
	)
		{
			return _badVolumeCells;
		}
	public class
	Buckets
	{
		public intVector[][][] boxes;
		public int bI,bJ,bK;
		public void
		nullify(
		)
			{
				for (int k=0;k<bK;k++){
					for (int j=0;j<bJ;j++){
						for (int i=0;i<bI;i++){
							// Every box must be non-null here, or destroy() throws.
							boxes[i][j][k].destroy();
							boxes[i][j][k] = null;
						}
					}
				}
				boxes = null;
				System.gc();
			}

		public intVector
		getBucket(
			double x,
			double y,
			double z
		)
			{
				// Each bucket spans the dataset extent divided by the bucket count along that
				// axis.
				double lengthOfCellX = DataSet.this.getLengthX()/bI;
				double lengthOfCellY = DataSet.this.getLengthY()/bJ;
				double lengthOfCellZ = DataSet.this.getLengthZ()/bK;

				int ix= (int)Math.floor((x-DataSet.this._llcX)/lengthOfCellX);
				int iy= (int)Math.floor((y-DataSet.this._llcY)/lengthOfCellY);

				int iz=0;

				// 2D datasets always use the single k=0 layer.
				if(2 == DataSet.this._n23d) {
					iz=0;
				}
				else {
					iz=(int)Math.floor((z-DataSet.this._llcZ)/lengthOfCellZ);
				}

				// Points outside the extent are clamped into the edge buckets. With _llcX=0,
				// length 10 and bI=5, x=-1 goes to 0, x=4.9 to 2 and x=10 to 4.
				ix=Math.min(Math.max(ix,0),bI-1);
				iy=Math.min(Math.max(iy,0),bJ-1);

				if(3 == DataSet.this._n23d) {
					iz=Math.min(Math.max(iz,0),bK-1);
				}

				return boxes[ix][iy][iz];
			}
	}
}
