package com.zenrovel.dataset;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.intVector;
import java.util.Map;

/**
 * Base class of the grid data sets: cells, vertices, faces and their
 * connectivity, together with the archives of field values on the grid.
 */

public abstract class DataSet 
implements 
    AddRegionInterface
{
    protected int _n23d=0;  // number of dimensions, 2 or 3

    /** number of field elements in dataset */
    protected int _nfld=0;
    /** number of corners in dataset    */
    protected int _ncrn=0;
    
    /** cell type of each field cell (row index into _V2VX and _V2V). */
    protected int[] _m2tx=null;
    
    /** number of corners of each cell. */
    protected int[] _m2cx=null;
    
    /** starting position of the corners of each cell in _lcrn. */
    protected int[] _m2cc=null;

    /** vertex numbers of the cell corners. */
    protected int[] _lcrn=null;

    /** number of vertices of each face. */
    protected int[] _l2cx=null;
    
    /** starting position of the vertices of each face in _l2vt. */
    protected int[] _l2cc=null;
    
    /** vertex numbers of the faces, in sequential order. */
    protected int[] _l2vt=null;

    /** number of neighbors (faces) of each cell. */
    protected int[] _m2nx=null;

    /** starting position of the neighbors of each cell in _nbrs and _nface. */
    protected int[] _m2nc=null;
    
    /** cell on the other side of each cell face. */
    protected int[] _nbrs=null;

    /** face number of each cell face. */
    protected int[] _nface=null;
    
    
    protected int[] _np2m=null;

    protected int[] _m2np=null;
    
    /** vertex coordinates, indexed [dimension][vertex]. */
    protected double[][] _xc=null;

    /** x coordinate for lower left corner. */
    protected double _llcX=0.0;
    
    /** y coordinate for lower left corner. */
    protected double _llcY=0.0;
    
    /** z coordinate for lower left corner. */
    protected double _llcZ=0.0;

    protected Map _mapUserVertex2acrVertex=null;

    /** number of vertex neighbors of each local corner, per cell type. */
    public static final int[][] _V2VX={{2,2,2},{2,2,2,2},{3,3,3,3},{3,3,3,3,4},{3,3,3,3,3,3},
        {3,3,3,3,3,3,3,3}};

    public abstract int addMatchedPair(String nameDataSet1,String nameDataSet2,String name)
        throws AcrInfoException,AcrErrorException,RegionException;
    public abstract int createListInbetweenMatchedPair(String nameDataSet1,String nameDataSet2)
        throws AcrInfoException,AcrErrorException,RegionException;
        

    /**
     * Injects the archives of fromDSU onto the grid of tmpGSU and adds the
     * resulting archives to tmpGSU.
     * Mode 0 copies values cell by cell and fills the target's boundary
     * neighbors from the source neighbors; any other mode maps each target
     * node to the source cell that contains it (or the nearest one).
     */
    public static void InjectArchive(DataSet fromDSU,DataSet tmpGSU,
        int mode,double tolerance)
        throws AcrException
    {
        // Mode 0 matches cells by index, so it only makes sense when both grids number their field
        // cells the same way. Only the first min(NFLD) cells are copied, and any further target
        // cells keep 0.
        if (0==mode)
        {
            int fNFLD=fromDSU.getNFLD();
            int tmpNFLD=tmpGSU.getNFLD();
            int mxfld=Math.min(fNFLD,tmpNFLD);

            int[] m2nx=fromDSU.getM2NX();  // Assume 0-based index
            int[] m2nx2=tmpGSU.getM2NX();
            int[] m2nc=fromDSU.getM2NC();
            int[] m2nc2=tmpGSU.getM2NC();
            int[] nbrs=fromDSU.getNBRS();
            int[] nbrs2=tmpGSU.getNBRS();
            // Output vectors have NMAX entries, not NFLD. Boundary neighbors are numbered from
            // NFLD up, and line 168 writes to them.
            int tmpNMAX=tmpGSU.getNMAX();
        
            int NAR=fromDSU.getNumberOfArchives();
            for (int nar=0; nar < NAR; nar++)
                {
                Archive a=fromDSU.getArchive(nar);
                Archive tmpA=new Archive();
                tmpA.copy0(a,tmpGSU);
                
                int NFR=a.getNumberOfFieldRecords();
                for (int ifr=0; ifr < NFR; ifr++)
                    {
                    FieldRecord fr=a.getFieldRecord(ifr);
                    FieldRecord tmpFR=tmpA.setRecordNumber(fr.getRecordNumber(),
                        fr.getStepNumber(),fr.getTime());
                    int numv=fr.getNumberOfVariables();
                    for (int iv=0; iv < numv; iv++)
                        {
                        Variable v=fr.getVariable(iv);
                        double[] vectd=v.getArray();
                        int[] vecti=v.getIntArray();
                        boolean isReal=v.isReal();
                        
                        int[] i_vector=null;
                        double[] d_vector=null;
                        if (isReal)
                            {
                            // Every target entry starts at 0, so an entry that no rule below fills
                            // keeps 0.
                            d_vector=new double[tmpNMAX];
                            for (int j=0; j < tmpNMAX; j++)
                                d_vector[j]=0.0;
                            }
                        else
                            {
                            i_vector=new int[tmpNMAX];
                            for (int j=0; j < tmpNMAX; j++)
                                i_vector[j]=0;
                            }

                        for (int j=0; j < mxfld; j++)
                            {
                            if (isReal)
                                d_vector[j]=vectd[j];
                            else
                                i_vector[j]=vecti[j];
                            
                            int mxf0=m2nx2[j];  // number of neighbors of j in the target grid
                            int fn0=m2nx[j];    // number of neighbors of j in the source grid

                            for (int n=0; n < mxf0; n++)
                                {
                                int fpos=m2nc[j]+n;
                                int tpos=m2nc2[j]+n;
                                // When the target cell has more faces than the source cell, the
                                // extra faces get -1 and are skipped.
                                int fnbr=(n < fn0) ? nbrs[fpos] : -1;
                                int jf=nbrs2[tpos];
                                                
                                // only boundary neighbors of the target that have
                                // a neighbor in the source grid are filled
                                if (jf >= tmpNFLD && fnbr > -1)
                                    {
                                    if (isReal)
                                        {
                                        // A source boundary neighbor gives its value unchanged. An
                                        // interior source neighbor gives the mean of the two
                                        // cells, for example 2.0 and 4.0 give 3.0. Integer
                                        // variables are never averaged.
                                        if (fnbr >= fNFLD)
                                            d_vector[jf]=vectd[fnbr];
                                        else
                                            d_vector[jf]=.5*(vectd[j]+vectd[fnbr]);
                                        }
                                    else
                                        i_vector[jf]=vecti[fnbr];
                                    }
                                }
                            }

                        if (v.isReal())
                            tmpFR.addVariable(v.getName(),d_vector);
                        else
                            tmpFR.addVariable(v.getName(),i_vector);
                        }
                    }
                tmpGSU.addArchive(tmpA);                                
                }
            System.gc();
            }

        else
            {
            int fNFLD=fromDSU.getNFLD();
            int tmpNFLD=tmpGSU.getNFLD();
            int tmpNMAX=tmpGSU.getNMAX();
            Buckets buckets=null;
            int[] mappingForInjection;

            // A cached mapping is reused as it is, even if fromDSU or tolerance differ from the
            // call that built it. Buckets are built only on the uncached path, which is why line
            // 309 checks for null.
            if (tmpGSU.getInjectionMappingStatus())
                {
                mappingForInjection=tmpGSU.getMappingForInjection();
                }
            else
                {
                // -1 means no source cell has been found yet for that target entry.
                mappingForInjection=new int[tmpNMAX];
                for (int n=0; n < tmpNMAX; n++)
                    mappingForInjection[n]=-1;

                buckets=fromDSU.putCellsIntoBuckets(tolerance);

                // find the source cell that contains each target node
                for (int n=0; n < tmpNMAX; n++)
                    {
                    double x=tmpGSU.getX()[n];
                    double y=tmpGSU.getY()[n];
                    double z=tmpGSU.getZ()[n];
                    // Only cells in the bucket of the point are tested. The first containing cell
                    // in bucket order wins, even if neighboring cells also contain the point.
                    intVector cl=buckets.getBucket(x,y,z);
                    for (int q=0; q < cl.size(); q++)
                        {
                        int cell=cl.get(q);
                        if (fromDSU.is3D())
                            {
                            if (fromDSU.isPointInsideCell_3D(cell,x,y,z))
                                {
                                mappingForInjection[n]=cell;
                                break;
                                }
                            }
                        else if (fromDSU.isPointInsideCell_2D(cell,x,y))
                            {
                            mappingForInjection[n]=cell;
                            break;
                            }
                        }
                    }

                // nodes outside all cells take the nearest cell of their bucket
                for (int n=0; n < tmpNMAX; n++)
                    {
                    // The fallback searches only the same bucket, using fromDSU's getX/getY/getZ
                    // indexed by cell. If the bucket is empty the entry stays -1 and ends up as 0
                    // in every variable.
                    if (mappingForInjection[n] < 0)
                        {
                        double x=tmpGSU.getX()[n];
                        double y=tmpGSU.getY()[n];
                        double z=tmpGSU.getZ()[n];
                        intVector cl=buckets.getBucket(x,y,z);
                        int nearest=-1;
                        // 1E30 is a sentinel that any real distance beats. On a tie, the earlier
                        // cell in the bucket is kept.
                        double minRadius=1E30;
                        for (int q=0; q < cl.size(); q++)
                            {
                            int cell=cl.get(q);
                            double xc=fromDSU.getX()[cell];
                            double yc=fromDSU.getY()[cell];
                            if (fromDSU.is3D())
                                {
                                double zc=fromDSU.getZ()[cell];
                                double r=Math.sqrt((xc-x)*(xc-x)+(yc-y)*(yc-y)
                                    +(zc-z)*(zc-z));
                                if (r < minRadius)
                                    {
                                    nearest=cell;
                                    minRadius=r;
                                    }
                                }
                            else
                                {
                                double r=Math.sqrt((xc-x)*(xc-x)+(yc-y)*(yc-y));
                                if (r < minRadius)
                                    {
                                    nearest=cell;
                                    minRadius=r;
                                    }
                                }
                            }
                        if (nearest > -1)
                            mappingForInjection[n]=nearest;
                        else
                            System.out.println("    ERROR! Stil  no parent cell found for target grid node " + n);
                        }
                    }
                }

            // map the boundary neighbors of the target cells to those of the source cells
            for (int n=0; n < tmpNFLD; n++)
                {
                int cell=mappingForInjection[n];
                if (cell >= 0)
                    {
                    int nbrCount=tmpGSU.getM2NX()[n];
                    int nbrStart=tmpGSU.getM2NC()[n];
                    for (int k=0; k < nbrCount; k++)
                        {
                        int tnbr=tmpGSU.getNBRS()[nbrStart+k];
                        if (tnbr >= tmpNFLD && fromDSU.getM2NX()[cell] > k)
                            {
                            int fStart=fromDSU.getM2NC()[cell];
                            int fnbr=fromDSU.getNBRS()[fStart+k];
                            if (fnbr >= fNFLD)
                                mappingForInjection[tnbr]=fnbr;
                            }
                        }
                    }
                }

            // The mapping is cached on the target before any archive is built, including any
            // entries that are still -1.
            tmpGSU.setInjectionMappingStatus(true);
            tmpGSU.setMappingForInjection(mappingForInjection);
            if (null!=buckets)
                {
                buckets.nullify();
                buckets=null;
                }
            System.gc();
        
            int NAR=fromDSU.getNumberOfArchives();
            for (int nar=0; nar<NAR; nar++)
                {
                Archive a=fromDSU.getArchive(nar);
                Archive tmpA=new Archive();
                tmpA.copy0(a,tmpGSU);
                tmpA.setDataHeader(tmpGSU.getDataSetType());
                
                // This reorders the source archive in place and marks it, so a second injection
                // from the same source does not reorder it again.
                if (fromDSU.isStructured() && !a.isVariableReorderedForStructuredGrid())
                    a.ReOrderVariablesForStructuredGrids(fromDSU._np2m);
                
                int NFR=a.getNumberOfFieldRecords();
        
                for (int ifr=0; ifr < NFR; ifr++)
                    {
                    FieldRecord fr=a.getFieldRecord(ifr);
                    FieldRecord tmpFR=tmpA.setRecordNumber(fr.getRecordNumber(),
                        fr.getStepNumber(),fr.getTime());
    
                    int numv=fr.getNumberOfVariables();
                    for (int iv=0; iv < numv; iv++)
                        {
                        Variable v=fr.getVariable(iv);
                        double[] vectd=v.getArray();
                        int[] vecti=v.getIntArray();
                        boolean isReal=v.isReal();
        
                        int[] i_vector=null;
                        double[] d_vector=null;
                        if (isReal)
                            {
                            d_vector=new double[tmpNMAX];
                            for (int j=0; j<tmpNMAX; j++)
                                d_vector[j]=0.0;
                            }
                        else
                            {
                            i_vector=new int[tmpNMAX];
                            for (int j=0; j<tmpNMAX; j++)
                                i_vector[j]=0;
                            }

                        // The loop runs over all NMAX entries, so boundary entries are filled
                        // through the mapping as well.
                        for (int j=0; j < tmpNMAX; j++)
                            {
                            int src=mappingForInjection[j];
                            if (src > -1)
                                {
                                if (isReal)
                                    d_vector[j]=vectd[src];
                                else
                                    i_vector[j]=vecti[src];
                                }
                            }

                        if (v.isReal())
                            tmpFR.addVariable(v.getName(),d_vector);
                        else
                            tmpFR.addVariable(v.getName(),i_vector);
                        }
                    }
                // A structured target is reordered only after all its values have been filled by
                // the mapping.
                if (tmpGSU.isStructured())
                    tmpA.ReOrderVariablesForStructuredGrids(tmpGSU._m2np);
                tmpGSU.addArchive(tmpA);
                }
            System.gc();
            }
        }

    /**
     * Merges vertices that lie within relativeTolerance times the bounding-box diagonal. For
     * example, a diagonal of 100 and a relativeTolerance of 1e-6 give an absolute tolerance of
     * 1e-4. Vertex coordinates and _ncrn are left unchanged; only the references in _lcrn and
     * _l2vt are redirected.
     */
    public void mergeDuplicateVertices(double relativeTolerance)
        throws AcrErrorException
        {
        double absTolerance=relativeTolerance*Math.sqrt(getLengthX()*getLengthX()+
            getLengthY()*getLengthY()+getLengthZ()*getLengthZ());
        double absToleranceSquared=absTolerance*absTolerance;
        
        int[] vertexNumberToUse=new int[_ncrn];
        
        for (int i=0; i<_ncrn; i++)
            {
            vertexNumberToUse[i]=i;
            }
        
        // The hash grid is 10x10 bins in 2D and 10x10x10 in 3D.
        int dimZ=(2==_n23d)?1:10;

        // Initialize the hash table
        intVector[][][] bins=new intVector[10][10][dimZ];
        for (int k=0; k<dimZ; k++) {for (int j=0; j<10; j++) {for (int i=0; i<10; i++) {
          bins[i][j][k]=new intVector();
        }}}

        double boxSizeX=getLengthX()/10.0;
        double boxSizeY=getLengthY()/10.0;
        double boxSizeZ=getLengthZ()/dimZ;

        for (int i=0; i<_ncrn; i++)
            {
            // Positions are in bin units from 0 to 10. A zero extent gives NaN, and the int cast
            // at line 419 turns NaN into bin 0.
            double xp=(_xc[0][i]-_llcX)/getLengthX()*10.0;
            
            double yp=(_xc[1][i]-_llcY)/getLengthY()*10.0;
            
            double zp=(3==_n23d)?
                (_xc[2][i]-_llcZ)/getLengthZ()*dimZ:0.0;

            // Clamping puts points on the upper face (xp = 10) and points outside the box into the
            // edge bins.
            int bx= (int)Math.floor(Math.min(Math.max(0.0,xp),9.0));
            int by= (int)Math.floor(Math.min(Math.max(0.0,yp),9.0));
            int bz= (int)Math.floor(Math.min(Math.max(0.0,zp),dimZ-1));

            // Add the index to the bucket, and to each neighbor bucket if
            // index position is within tolerance of the border
            bins[bx][by][bz].append(i);

            // These are distances to the lower and upper bin walls in bin widths. A vertex this
            // close to a wall is also stored in the bin across that wall, so the single-bin lookup
            // below still finds pairs split by the wall. Only the face-adjacent bins are used.
            double bdx=xp-bx;
            double bdy=yp-by;
            double bdz=zp-bz;
            double bdx2=bx+1-xp;
            double bdy2=by+1-yp;
            double bdz2=(2==_n23d)?0.0:(bz+1-zp);

            if ((bx > 0) && (bdx <= relativeTolerance)) { bins[bx-1][by]  [bz]  .append(i); }
            if ((by > 0) && (bdy <= relativeTolerance)) { bins[bx]  [by-1][bz]  .append(i); }
            if ((3==_n23d) && (bz > 0) && (bdz <= relativeTolerance)) { bins[bx]  [by]  [bz-1].append(i); }
            if ((bx < 9) && (bdx2 <= relativeTolerance)) { bins[bx+1][by]  [bz]  .append(i); }
            if ((by < 9) && (bdy2 <= relativeTolerance)) { bins[bx]  [by+1][bz]  .append(i); }
            if ((3==_n23d) && (bz < dimZ-1) && (bdz2 <= relativeTolerance)) { bins[bx]  [by]  [bz+1].append(i); }
            }

        int mergeCountTEMP=0;

        // Only pairs with i2 < i are compared, so a vertex is always redirected to a lower index,
        // never the reverse.
        for (int i=_ncrn-1; i>-1; i--)
            {
            double xc=_xc[0][i];
            double yc=_xc[1][i];
            double zc=_xc[2][i];
  
            int bi= (int)Math.floor((xc-_llcX)/boxSizeX);
                    
            int bj= (int)Math.floor((yc-_llcY)/boxSizeY);
                    
            int bk=(2==_n23d)?0:(int)Math.floor((zc-_llcZ)/boxSizeZ);
                
            // Should be in a bin, but just in case:
            bi=Math.min(Math.max(bi,0),10-1);
            bj=Math.min(Math.max(bj,0),10-1);
            if (3==_n23d)
                {
                bk=Math.min(Math.max(bk,0),dimZ-1);
                }                       

            intVector bin=bins[bi][bj][bk];

            // Search points within bin pointed to by indexes bi,bj,bk
            for (int q=0; q<bin.size(); q++)
                {
                int i2=bin.get(q);
                if (i2 < i)
                    {                    
                    double dx=_xc[0][i2]-_xc[0][i];
                    double dy=_xc[1][i2]-_xc[1][i];
                    double dz=_xc[2][i2]-_xc[2][i];

                    double distSq=dx*dx+dy*dy+dz*dz;

                    // Closer than tolerance, so snap the point to the
                    // lowest numbered point found within tolerance.
                    if ((distSq <= absToleranceSquared) && 
                        (vertexNumberToUse[i]>i2))
                        {
                        // The recorded index is the lowest one within tolerance of vertex i
                        // itself. It is not followed on to that vertex's own replacement.
                        vertexNumberToUse[i]=i2;                        
                        mergeCountTEMP++;
                        }
                    }
                }
            }
        
        
        System.out.println("mergeDuplicateVertices: "+mergeCountTEMP+" vertices were merged within tolerance of "+(absTolerance));
        
        // If nothing merged, the connectivity arrays are left untouched.
        if (mergeCountTEMP<1)
            {
            return;
            } 
        
        
        // Replace indices of vertices that were moved to other indices:
        if (null!=_lcrn)
            {
            // Every vertex index must be below _ncrn, since it indexes vertexNumberToUse.
            for (int i=0; i<_lcrn.length; i++)
                {
                int index=_lcrn[i];
                int indexToUse=vertexNumberToUse[index];
                _lcrn[i]=indexToUse;
                }
            }                
        if (null!=_l2vt)
            {
            for (int i=0; i<_l2vt.length; i++)
                {
                int index=_l2vt[i];
                int indexToUse=vertexNumberToUse[index];
                _l2vt[i]=indexToUse;
                }
            }
                
        // Vertex indices held in _mapUserVertex2acrVertex are not remapped.
        if ((null!=_mapUserVertex2acrVertex) && (_mapUserVertex2acrVertex.size()>0))
            {
            System.out.println("mergeDuplicateVertices: WARNING: Could not replace vertices in mapUserVertex2acrVertex.");
            }

        for (int i=0; i<_ncrn; i++)
            {
            if (vertexNumberToUse[i]!=i)
                {
                }
            }

        // Release the hash table
        for (int k=0; k<dimZ; k++) {for (int j=0; j<10; j++) {for (int i=0; i<10; i++) {
          bins[i][j][k].destroy();
          bins[i][j][k]=null;
        }}}
        bins=null;
        System.gc();
        }

    /** get a bounding box, add an optional tolerance value,
        and create subarray buckets for finding elements that match points */
    protected Buckets putCellsIntoBuckets(double limit)
        throws AcrException
        {
        // The tolerance is relative to the bounding-box diagonal. For example, a limit of 0.01 on
        // a diagonal of 50 gives 0.5.
        double bbDiagnal=Math.sqrt(getLengthX()*getLengthX()+
                                   getLengthY()*getLengthY()+
                                   getLengthZ()*getLengthZ());

        limit*=bbDiagnal;  // tolerance input adj. to data set

        // Create bucket array

        int bI,bJ,bK;
        // The bucket count per axis is _nfld/20000, with at least 2. For example, 100000 cells
        // give 5x5x5 buckets. In 2D there is a single z layer.
        if ((bI=(int)(_nfld/20000))<2) {bI=2;}
        if ((bJ=(int)(_nfld/20000))<2) {bJ=2;}
        if ((bK=(int)(_nfld/20000))<2) {bK=2;}
        if (2==_n23d) {bK=1;}

        // Initialize the hash table
        intVector[][][] boxes=new intVector[bI][bJ][bK];
        System.out.println(" bI = "+   bI  +"; bJ = "+  bJ +"; bK = "+  bK);

        for (int k=0; k<bK; k++) {for (int j=0; j<bJ; j++) {for (int i=0; i<bI; i++) {
          boxes[i][j][k]=new intVector(20);
        }}}

        // Populate the hash table with cell box ID's

        double xmin,xmax,ymin,ymax,zmin,zmax;

        // calculate how big to make boxes in x, y, and z direction
        double sizeX=getLengthX()/(double)bI;
        double sizeY=getLengthY()/(double)bJ;
        double sizeZ=getLengthZ()/(double)bK;
        

        int bx1,by1,bz1;
        double[] bboxWork=new double[6];
        boolean is2D=(2==_n23d);

        // xmin already sits limit below the bucket origin, so adding 2*limit makes the window run
        // from origin-limit to origin+size+limit.
        double smallLimit=2.0*limit; // slight overkill for speed...

        // Check every cell
        for (int cell=0; cell<_nfld; cell++)
          {
          // Get cell bounding box
          bboxWork[4]=bboxWork[2]=bboxWork[0]=Double.MAX_VALUE;
          // getCellBoundingBox fills [xmin,xmax,ymin,ymax,zmin,zmax]. Starting at +MAX/-MAX lets
          // any vertex replace the start values.
          bboxWork[5]=bboxWork[3]=bboxWork[1]=-Double.MAX_VALUE;
          double[] bbox=getCellBoundingBox(cell,bboxWork);

          // boxes it goes into        
          for (bz1=0; bz1<bK; bz1++)
            {
            zmin=_llcZ+bz1*sizeZ - limit;
            if (bbox[5]<zmin) continue;
            zmax=zmin+sizeZ + smallLimit;
            if (bbox[4]>zmax) continue;
            for (by1=0; by1<bJ; by1++)
              {
              ymin=_llcY+by1*sizeY - limit;
              if (bbox[3]<ymin) continue;
              ymax=ymin+sizeY + smallLimit;
              if (bbox[2]>ymax) continue;
              for (bx1=0; bx1<bI; bx1++)
                {
                xmin=_llcX+bx1*sizeX - limit;
                if (bbox[1]<xmin) continue;
                xmax=xmin+sizeX + smallLimit;
                if (bbox[0]>xmax) continue;

                if (!BoxBoxIntersection(
                    bbox[0],bbox[1],bbox[2],bbox[3],bbox[4],bbox[5],
                    xmin,xmax,ymin,ymax,zmin,zmax,limit,is2D)) continue;

                // A cell can be appended to several buckets, so a bucket may hold cells that lie
                // only near it.
                boxes[bx1][by1][bz1].append(cell);
                }
              }
          }
        }

        Buckets ret=new Buckets();
        ret.boxes=boxes;
        ret.bI=bI;
        ret.bJ=bJ;
        ret.bK=bK;
        return ret;
        }

    /**
     *  function determines if a point is within a 2D cell
     *  @param cell 0 based cell ID
     *  @param x x coordinate ot the point to be tested
     *  @param y y coordinate ot the point to be tested
     *  @return true if the point is not on the outer side of any cell edge
     */
    public boolean  isPointInsideCell_2D (int cell,double x, double y)
        throws AcrException
        {
        int ncorners,ncoffset;
        double X0,Y0,X1,Y1;
        int C0,C1;
        
        // This assumes a convex cell with corners stored counter-clockwise. A zero cross product
        // counts as inside, so points on an edge or corner are accepted.
        ncorners=_m2cx[cell]; // Number of corners of the specified cell
        ncoffset=_m2cc[cell]; // Offset in _lcrn of the 1st corner
            
        // For each edge of the cell, check that the point is on
        // the inner side.
        for (int cnr=0; cnr<ncorners; cnr++)
            {
            // Edge from this corner to the next one (counter-clockwise):
            C0=cnr;
            // The modulo closes the polygon, joining the last corner back to the first.
            C1=(cnr+1)%ncorners;

            C0=_lcrn[C0+ncoffset];
            C1=_lcrn[C1+ncoffset];

            X0=_xc[0][C0];
            Y0=_xc[1][C0];
    
            X1=_xc[0][C1];
            Y1=_xc[1][C1];
    
            // If point is on the wrong side of the edge, return false
            if ((X0-x)*(Y1-y)-(Y0-y)*(X1-x) < 0)
                {
                return false;
                }
            }

        return true;
        }



    /**
     *  function determines if a point is within a 3D cell
     *
     *  @param cell 0 based cell ID
     *  @param x x coordinate ot the point to be tested
     *  @param y y coordinate ot the point to be tested
     *  @param z z coordinate ot the point to be tested
     *  @return true if the point is not on the outer side of any cell face
     */
    public  boolean isPointInsideCell_3D (int cell,
        double x,double y,double z) throws AcrException
        {
        int jj;
        double xx,yy,zz;
        double x2,y2,z2,v123;
        int f,fn,fl,fi,fnn,f0,n1,n2,n3;
        double x3=0;
        double y3=0;
        double z3=0;
        double orientation=1.0;

        // The face-to-vertex arrays are built on first use, so the first 3D test on a data set can
        // be slower.
        if (null==_l2vt) createFace2VertexMapping();

        // For each face of the cell, check that the point is on
        // the inner side.
        fn=_m2nx[cell];
        fl=_m2nc[cell];
        for (fi=0; fi<fn; fi++)
          {
          f=_nface[fl+fi];
          // face vertices are ordered for the cell with the lower number
          orientation=(_nbrs[fl+fi]>cell) ? -1.0 : 1.0;

          fnn=_l2cx[f];
          f0=_l2cc[f];

          n1=_l2vt[f0];    // first vertex of this face

          xx=_xc[0][n1];
          yy=_xc[1][n1];
          zz=_xc[2][n1];

          // split the face into a fan of triangles around its first vertex
          for (jj=1; jj < fnn-1; jj++)
              {
              n2=_l2vt[f0+jj];

              x2=_xc[0][n2];
              y2=_xc[1][n2];
              z2=_xc[2][n2];

              n3=_l2vt[f0+jj+1];

              x3=_xc[0][n3];
              y3=_xc[1][n3];
              z3=_xc[2][n3];

              // signed volume of the tetrahedron of the triangle and the point
              v123=orientation*TetrahedronVolume(
                  xx,yy,zz,x2,y2,z2,x3,y3,z3,
                  x,y,z);

              if (v123 < 0)
                  {
                  return false;
                  }
              }
          }
        return true;
        }

    /**
     * Builds the vertex-to-vertex lists in two passes: count, then fill. m2vc and m2vx must have
     * _ncrn entries and are overwritten. On return m2vx again holds the counts.
     */
    public int[] createV2V(int[] m2vc,int[] m2vx)
        throws AcrException
        {
        if (null==m2vc) throw new AcrException("Bad call to createV2V");
        if (null==m2vx) throw new AcrException("Bad call to createV2V");
        if (m2vc.length!=_ncrn) throw new AcrException("Bad call to createV2V");
        if (m2vx.length!=_ncrn) throw new AcrException("Bad call to crcreateV2VeateIV2M");

        int v;
        int t;
        int cc;
        int n;
        int[] v2v=null;

        // Initialize m2vx
        for (v=0; v<_ncrn; v++)
            {
            m2vx[v]=0;
            }

        // Count neighbor vertices of each vertex
        for (int cnd=0; cnd<_nfld; cnd++)
            {
            t=_m2tx[cnd];
            cc=_m2cc[cnd];

            for (n=0; n<_m2cx[cnd]; n++)
                {
                v=_lcrn[n+cc];
                m2vx[v]+=_V2VX[t][n];
                }
            }

        // Find start points
        m2vc[0]=0;
        // Starts are running sums of the counts. For example, counts 2,3,1 give starts 0,2,5 and 6
        // entries in total.
        for (v=1; v<_ncrn; v++)
            {
            m2vc[v]=m2vc[v-1]+m2vx[v-1];
            }

        // This requires _ncrn >= 1; with no corners m2vc[0] is out of range.
        v2v=new int[m2vc[_ncrn-1]+m2vx[_ncrn-1]];

        // Initialize m2vx again
        for (v=0; v<_ncrn; v++)
            {
            // m2vx is reset here and then reused as the fill cursor of each vertex.
            m2vx[v]=0;
            }

        for (int cnd=0; cnd<_nfld; cnd++)
            {
            t=_m2tx[cnd];
            cc=_m2cc[cnd];

            for (n=0; n<_m2cx[cnd]; n++)
                {
                int cnd2=n+cc;

                v=_lcrn[cnd2];
                for (int lv=0; lv<_V2VX[t][n]; lv++)
                    {
                    // _V2V holds local corner numbers. They are turned into vertex numbers through
                    // the cell's own _lcrn slice. A vertex pair shared by several cells is stored
                    // once per cell.
                    int cn2=_V2V[t][n][lv];
                    int v2=_lcrn[cn2+cc];
                    v2v[m2vc[v]+m2vx[v]]=v2;
                    m2vx[v]++;
                    }
                }
            }


        return v2v;
        }

    /**
    <p> returns true if box A and box B, widened by limit, intersect.
    In 2D only the X and Y ranges are compared.*/
    public static boolean BoxBoxIntersection(
        double leftAx,double rightAx,double bottomAy,double topAy,double backAz,double frontAz,
        double leftBx,double rightBx,double bottomBy,double topBy,double backBz,double frontBz,
        double limit,boolean is2D)
        {
        // Test in X, Y, & Z direction and return right away if one is void.  If
        // all three axes overlap, we have a volumetric intersection

        // Test X:
        // A lies entirely to the left of B
        if (rightAx<leftBx-limit) return false;
        // A lies entirely to the right of B
        if (leftAx>rightBx+limit) return false;

        // Test Y:
        // A lies entirely below B
        if (topAy<bottomBy-limit) return false;
        // A lies entirely above B
        if (bottomAy>topBy+limit) return false;

        // In 2D the z arguments are ignored.
        if (is2D) return true;

        // Test Z:
        // A lies entirely behind B
        if (frontAz<backBz-limit) return false;
        // A lies entirely in front of B
        if (backAz>frontBz+limit) return false;

        // The tests are strict, so boxes that only touch, or lie exactly limit apart, count as
        // intersecting.
        return true; // there must be intersection if we got to this point
        }

}
