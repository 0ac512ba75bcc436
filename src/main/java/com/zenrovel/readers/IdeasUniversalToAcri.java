package com.zenrovel.readers;

import com.zenrovel.utils.IOUtilities;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class convert a IDEAS Universal File to Acri grd file.
 * Command line arguments: args[0]=input file name, args[1]=output base name (default "acri"),
 * args[2]=output directory (default ".").
 * Eg. Input:
 * java.exe mybin.IdeasUniversalToAcri in.unv;
 * Output: to execution directory acri.xyz,acri.hyb and acri.loc;
 * java.exe mybin.IdeasUniversalToAcri in.unv out;
 * Output: to execution directory out.xyz,out.hyb and out.loc;
 */

public class IdeasUniversalToAcri 
{
	private int _nVertices= 0;
	private int _count1D=0;
	private int _count2D=0;
	private int _count3D=0;

	//IMPORTANT: Start ID=0
	private int _1DElementStartAt = -1;
	private int _1DElementEndAt = -1;
	private int _2DElementStartAt=-1;
	private int _2DElementEndAt=-1;
	private int _3DElementStartAt=-1;
	private int _3DElementEndAt=-1;



	/**
	 * Stores node number in an intVector format such as 1,2,...,n. These are node points
	 */
	protected intVector _nodeNumber; 
	/**
	 * Stores x-location of the node point from a parsed string line to a doubleVector
	 */
    protected doubleVector _xLocation;
    /**
	 * Stores y-location of the node point from a parsed string line to a doubleVector
	 */
    protected doubleVector _yLocation;
    /**
	 * Stores z-location of the node point from a parsed string line to a doubleVector 
	 */
    protected doubleVector _zLocation;
    protected String _line; //Current line read from file
    protected intVector _cellId;
    protected Vector <Vector> _cellToV= null;
    
    private Vector <Vector>_vrtxToFace=null;
    private Vector<Vector> _vrtxToCell=null;
  	private intVector _faceToCell=null;
    
    protected Vector _groupDetails;
   
    private BufferedReader reader;
	private BufferedWriter xyz;
	private BufferedWriter hyb;
	private BufferedWriter loc;
	private java.util.Vector <java.lang.String> _meshDetails;
	private String _inputFileName=null;
	private String _outputDir=null;
	private String _outFileName=null;

   /**
    * One row per Acri cell type, at index type-1. Each entry lists the local vertex positions of
    * one face, and the face number written to the .loc file is the entry's position plus one.
    */
   public static final int[][][] _T2FV = {  
	 {{0,2},{1,0},{2,1}}, // TRI_3
	 {{0,3},{2,1},{1,0},{3,2}},  // QUAD_4
	 {{0,2,3},{1,0,3},{2,1,3},{0,1,2}}, // TET_4
	 {{0,3,4},{1,0,4},{2,1,4},{3,2,4},{0,1,2,3}},  // PYRAMID_5
	 {{0,2,5,3},{1,0,3,4},{2,1,4,5},{0,1,2},{5,4,3}},  // PRISM_6
	 {{0,3,7,4},{2,1,5,6},{1,0,4,5},{3,2,6,7},{0,1,2,3},{7,6,5,4}}};  // HEX_8
   
 /**
  * Commonly used constructor.
  * @param inputFileName, name of the inputfile
  * @param outputDir, directory the output files are written to
  * @param outFileName, base name of the output files.
  * Output files names are $(baseName).xyz, $(baseName).hyb and $(baseName).loc
  */	
   public IdeasUniversalToAcri(String inputFileName, String outputDir, String outFileName)
   {
   	_inputFileName=inputFileName;
   	_outputDir = outputDir;
   	_outFileName=outFileName;
   	_nodeNumber= new intVector(10000,1000);
   	_xLocation= new doubleVector(10000,1000);
   	_yLocation= new doubleVector(10000,1000);
   	_zLocation= new doubleVector(10000,1000);
    _line = null;
    _cellId = new intVector(10000,1000);
    _cellToV= new Vector <Vector> ();
    _faceToCell= new intVector(100,100);
    
    _groupDetails = new Vector();
    _meshDetails= new Vector<java.lang.String>();
   }
   
   /* Set all data to null and call garbage collector
    * 
    */
   public void nullify()
   {
	   _nodeNumber=null;
	   _nodeNumber=null;;
	   _xLocation=null;
	   _xLocation=null;
	   _yLocation=null;
	   _yLocation=null;
	   _zLocation=null;
	   _zLocation=null;
	   _line= null;
	   _cellId=null;
	   _cellId=null;
	   _cellToV=null;
	   _cellToV=null;
	   _cellToV=null;
	   _groupDetails=null;
	   _groupDetails=null;
	   _meshDetails=null;
	   _meshDetails=null;
	   System.gc(); 
   }
   
   
   /**
    * Read file from the local file system
    */
	public void readFile()
	{	
		try {
			// If the file is missing the error is rethrown unchecked, so no output files are
			// written.
			FileReader fr = new FileReader(_inputFileName);
			reader=	new BufferedReader(fr);
			
			ReadIdeasData();
		} catch (FileNotFoundException e) {
			throw new java.io.UncheckedIOException(e);
		} finally {
			IOUtilities.closeQuietly(reader);
		}
	}
	/**
	 * Inner method to call appropriate methods to read IDEAS data entity by entity
	 */
	public void ReadIdeasData()     
    {    	
    	try
    	{
    		System.out.println("Start reading universal file....\n");
    		while ( (_line = reader.readLine()) != null )	//Read till no new line
    		{
    			_line= _line.trim();
    			
    			if("-1".equals(_line))
    			{
    				continue;
    			}
    			// Each section reader consumes lines up to its -1 terminator, so _line is "-1" on
    			// return and the later checks in this pass do not fire.
    			if("2411".equals(_line)) //Read all nodes in one go as node points listed in consiquitive locaion
    			{
    				//Read all Vertices of the book and fill vertex Vectors
    				System.out.print("Reading vertex......");
    				ReadVertices();					//Vector filled with nodes
    				System.out.println("Done!");
    			}
    			
    			if ( "2412".equals(_line))
    			{			
    				System.out.print("Reading element/cell details.....");
    				ReadElement();
    				System.out.println("Done!");
    			}
    			if("2467".equals(_line))
    			{
    				System.out.print("Reading Permanent Group.....");
    				readPermenantGroup();
    				System.out.println("Done!");
    			}
    			
    		}
    	}catch(IOException e){
    		System.out.println(e);
    	}
    }    

	/**
	 * Inner method to map an IDEAS cell or element to Acri cell type.
	 * @param ideas cell type
	 * @return Acri cell type
	 */
	public static int mapIdeasCellTypeToAcriCellType( int ic )
    {
    	// Any type not listed keeps this value.
    	int tc = -9999999; // temporary cell 
    	
    	switch (ic) {
    	
    	case 41: tc = 1; break;
    	case 51: tc = 1; break;
    	case 61: tc = 1; break;
    	case 71: tc = 2; break;
    	case 81: tc = 1; break;
    	case 91: tc = 1; break;

    	case 44: tc = 2; break;
    	case 54: tc = 2; break;
    	case 64: tc = 2; break;
    	case 74: tc = 1; break;
    	case 84: tc = 2; break;
    	case 94: tc = 2; break;
    	
    	case 101: tc = 5; break;
    	case 111: tc = 3; break;
    	case 112: tc = 5; break;
    	case 115: tc = 6; break;
    	
    	}
    	return tc;
    }
	
	/**
	 * Use by main method to write out converted the grid file
	 * @param args
	 */
	public static void main(String [] args)
	{
		// args[0] is required; the other arguments fall back to defaults.
		String inputFile =args[0];
		
		String outFileName = (args.length>1)?args[1]:"acri";
		
		String outputDir=(args.length>2)?args[2]:".";
		
		IdeasUniversalToAcri acri = new IdeasUniversalToAcri(inputFile,outputDir,outFileName);
		acri.readFile(); 	//Read file
		//Write files( *.xyz, *.hyb and *.loc) 
		try{
   			acri.writeToFile();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void setDir(String directory)
	{
		_outputDir=directory;
	}
	
	public void setBaseName(String basename)
	{
		_outFileName=basename;
	}
	
	/**
	 * Inner method to read vertex
	 * @throws IOException
	 */
	public void ReadVertices() throws IOException
	{
		while(( _line = reader.readLine()) != null )	//Read till no new line
		{	
			_line = _line.trim();
			
			if("-1".equals(_line))	//Find terminator
			{
				return ;
			}				
			
			StringTokenizer st = new StringTokenizer(_line);
			int nToks = st.countTokens();
		//	Now start with first part, all node number
			if(nToks == 4)
			{
			  String parsedLocation[]= new String[nToks];
			  
				for (int i=0; i< nToks; i++) {	//store values in array for mapping
					parsedLocation[i] = st.nextToken();
				}
				
				int intValue = Integer.valueOf(parsedLocation[0]);
				_nodeNumber. append(intValue);
			}
		
			// Each node is two lines: a 4-token line whose first token is the label, then a
			// 3-token coordinate line. Label and coordinates share the same index in the vectors.
			if(nToks == 3)
			{
				String parsedLocation[]= new String[nToks];

				for (int i=0; i< nToks; i++) 
				{
					String txt=st.nextToken();
					// Values may use a D exponent, which Double.valueOf rejects, so it is
					// rewritten as E. For example "1.5D+00" becomes "1.5E+00".
					if (txt.contains("D"))
					{
						parsedLocation[i] = txt.replace("D","E");
					}
					else
					{
						parsedLocation[i] = txt;
					}
					
				}
				_xLocation.append(Double.valueOf(parsedLocation[0]));  
		    	_yLocation.append(Double.valueOf(parsedLocation[1]));
		    	_zLocation.append(Double.valueOf(parsedLocation[2]));  		
			}	    
		} 

	}
	
	/**
	 * Inner method to read IDEAS elements
	 * @throws IOException
	 */
	public void  ReadElement() throws IOException
	{
		while(( _line = reader.readLine()) != null )	//Read till no new line
		{	
			_line= _line.trim();
			if("-1".equals(_line))	//Find terminator
			{
				return ;
			}		

			StringTokenizer st = new StringTokenizer(_line);
			int nToks = st.countTokens();
		  	String parsedLocation[]= new String[nToks];
		  	
			for (int i=0; i< nToks; i++)//store values in array for mapping
			{	
				parsedLocation[i] = st.nextToken();
			}
			// Token 1 is the element type and token 5 the node count. _cellId and _cellToV are
			// appended together, so index i refers to the same element in both.
			int ct = mapIdeasCellTypeToAcriCellType( Integer.valueOf(parsedLocation[1]));
			_cellId.append(ct);
			if (ct ==1 || ct ==2) //two D elements
			{
				_count2D++;
			}
			else if(ct==5 || ct==6 || ct==3) //3D elements
			{
				_count3D++;
			}
			else //1D elements
			{
				_count1D++;
			}
						
			int a = Integer.valueOf(parsedLocation[1]);
			int n = Integer.valueOf(parsedLocation[5]);
			// For these types one extra line precedes the node labels and is skipped by the read
			// below.
			if(a ==11 || a==21 || a==22 || a==23 || a==24)
			{
				try
				{
				_line = reader.readLine();
				int r=0;
				int h=0;

				//Node labels are listed 8 per line
				if(n%8==0)
				{
					r=n/8;
				}
				else
				{
					r=n/8;
					r++;
				}
				for(int j=0; j<r; j++)
				{
	    		_line = reader.readLine();
	    		st = new StringTokenizer(_line);
		    	nToks = st.countTokens();
		    	String parsedLocation1[]= new String[nToks];
		    	
		    	Vector vector = new Vector(100,10);
		    	
		    	for (int i=0; i< nToks; i++)//store values in array for mapping
		    	{	
		    			parsedLocation1[i] = st.nextToken();
		    			int int1=Integer.valueOf(parsedLocation1[i]);
		    			vector.add(Integer.valueOf(int1));
				}
		    	_cellToV.add(vector);
				}
				}catch(IOException e)
				{	
					System.out.println("can not read next line in group 2411");
				}
			}
			else
			{
				// Other types list node labels 8 per line, all collected for one element.
				try
				{
					Vector cellLabels = new Vector(100,10);
					for(int j=0; j<(n+7)/8; j++)
					{
					_line = reader.readLine();
		    		st = new StringTokenizer(_line);
			   		nToks = st.countTokens();
			   		String parsedLocation1[]= new String[nToks];
			    	
			   		Vector vector = new Vector(100,10);
			    	
					for (int i=0; i< nToks; i++)//store values in array for mapping
					{	
							parsedLocation1[i] = st.nextToken();
							int int1=Integer.valueOf(parsedLocation1[i]);
			    			vector.add(Integer.valueOf(int1));
					}						 
					cellLabels.addAll(vector);
					}
					_cellToV.add(cellLabels);
				}catch(IOException e)
				{	
					System.out.println("can not read next line in group 2411");
				}
			}	
		}	 
	}

	//============================================================================
	/**
	 * Inner method to read permanent group information
	 * @throws IOException
	 */
	private void readPermenantGroup() throws IOException
	{
		while(( _line = reader.readLine()) != null )	//Read till no new line
		{	
			_line = _line.trim();
			if("-1".equals(_line))	//Find terminator
			return ;
		
			StringTokenizer st = new StringTokenizer(_line);
			int nToks = st.countTokens();
			if(nToks<1)
				continue;

			PermanentGroup group= new PermanentGroup();
			
			String parsedLocation[]= new String[nToks];
			
			for (int i=0; i< nToks; i++) 
			{ //store values in array
				parsedLocation[i] = st.nextToken();
			}	
			//There are 8 integer and next eight chars are used for +/-values eg. -99999999

			group.setGroupNumber(Integer.valueOf(parsedLocation[0]));
			// Token 0 is the group number and token 7 the number of entities.
			group.setNumberOfEntitiesInGroup(Integer.valueOf(parsedLocation[7]));
			// The line after the header holds the group name.
			_line = reader.readLine();
			st = new StringTokenizer(_line);
			parsedLocation[0] = st.nextToken(); 
			
			group.setGroupName(group.getGroupName(parsedLocation[0]));
			int entityTotal = group.getNumberOfEntitiesInGroup();
			if(entityTotal<1)
			{
				System.out.println("Group name: "+group.getGroupName()+" has zero length.");
				continue;
			}
			_groupDetails.add(group);
			int entityCount=0;
			boolean isCont=true; 
			int start=0;
			try
			{
				while(isCont)
				{
					_line=reader.readLine();
					st = new StringTokenizer(_line);
					nToks = st.countTokens();
					
					if(nToks==1)
					{	
						// A single-token line is taken as a group name, not entity data.
						group.setGroupName(group.getGroupName(_line));
					}
					else
					{	
						// Each entity takes four numbers, so the group ends once four times the
						// entity count has been read. With 8 tokens per full line this is two
						// entities per line.
						if(start<=4*group.getNumberOfEntitiesInGroup())
						{
							group.readGroup(_line);
							entityCount +=nToks;
							start=entityCount;
						}
						if(entityCount==4*group.getNumberOfEntitiesInGroup())
						{
							isCont=false;
						}
					}
				}				
			}catch(IOException ke)
			{	System.out.println(ke);
			}
		}	
	}

	/**
	 * This is the main method of this class which internally calls other necessary methods to write all processed data.
	 * @throws IOException
	 */
	public void writeToFile() throws IOException
	{	
		// Order matters: writeVertex sets _nVertices and writeRegionToFile builds its vertex
		// tables from that count, so the vertex file must be written first.
		writeVertex();
		writeElement();
		writeRegionToFile();
		showMeshDetails();
		System.out.println("Conversion is successfully done.");
	}

	private void showMeshDetails() 
	{
		int size = _meshDetails.size();
		for(int i=0; i<size; i++)
		{
			System.out.println(_meshDetails.get(i));
		}
	}

	/**
	 * Method to write parsed vertices into acri x/y/z format
	 * @throws IOException
	 */
	private void writeVertex() throws IOException{
		PrintWriter xyz= new PrintWriter( new FileWriter( new File( _outputDir, _outFileName+".xyz" ) ) );  
		// The z column is written only when 3D cells exist; a 2D mesh gets x and y only.
		if(_count3D>0)
		{
			for(int i=0; i< _nodeNumber.size() ; i++)
			{
				xyz.print(" "+_nodeNumber.get(i)+"  "+_xLocation.get(i)+ "  "+_yLocation. get(i)+
						"  "+_zLocation. get(i)+" ");
				xyz.println();
			}
		} 
		else 
		{
			for (int i=0; i< _nodeNumber.size() ; i++)
			{
				xyz.print(" "+_nodeNumber.get(i)+"  "+_xLocation.get(i)+ "  "+_yLocation. get(i)+" ");
				xyz.println();
			}	
		}
		xyz.flush();
		xyz.close();
		_meshDetails.add("---------------------------------------------");
		_nVertices=_nodeNumber.size();
		String line= "   -->  No. of vertex : "+_nVertices;
		_meshDetails.add(line);

		// The node vectors are dropped once written, so writeVertex can run only once per
		// instance.
		_nodeNumber=null;
		_xLocation=null;
		_yLocation=null;
		_zLocation=null;
	}
	
	/**
	 * Method to write parsed elements to acri hyb format
	 * @throws IOException
	 */
	private void writeElement() throws IOException
	{
		PrintWriter hyb= new PrintWriter( new FileWriter( new File( _outputDir, _outFileName+".hyb" ) ) );
		
		int nElem=0; int _3Dc=0;; 
		int ct;
	    
		// Only one dimension is written: the 3D cells if any exist, otherwise the 2D cells.
		// Lower-dimension elements are left out.
		if(_count3D>0)
		{	
			_3Dc=_count3D;
			String tline= "   -->  No. of 3D-element : "+_3Dc;
			_meshDetails.add(tline);
			for (int i=0; i<_cellToV.size(); i++)
			{
				ct= _cellId.get(i);
				if(ct==3 || ct==4 || ct==5 || ct==6)
				{
					nElem++;
					Vector vector= _cellToV.get(i);
					// Elements are renumbered from 1 in output order; vertex labels are written as
					// read from the file.
					hyb.print(" "+nElem+" "+_cellId.get(i)+ " "+ vector.size()+" " );
					for(int j=0; j<vector.size(); j++)
					{
						hyb.print(" "+vector.get(j)+" ") ; 
					}			
					hyb.println();	
				}							
			}	
		}	 
		else 
		{
			String tline= "   -->  No. of 2D-element : "+_count2D;
			_meshDetails.add(tline);
			for (int i=0; i<_cellToV.size(); i++)
			{
				ct= _cellId.get(i);
				if(ct==1 || ct==2)
				{
					nElem++;
					Vector vector= _cellToV.get(i);
					hyb.print(" "+nElem+" "+ct+ " "+ vector.size()+" " );
					for(int j=0; j<vector.size(); j++)
					{
						hyb.print(" "+vector.get(j)+" ") ; 
					}							
					hyb.println();	
				}										
			}	
		}		
		hyb.flush();
		hyb.close();
	}
	
	/**
	 * Method to write processed data to acri region/group file *.loc format
	 * @throws IOException
	 */
	public void writeRegionToFile() throws IOException
	{
		int nTotal = _groupDetails.size();
		File dir = new File(_outputDir,_outFileName+".loc");
		PrintWriter loc= new PrintWriter( new FileWriter( dir ) ); 
		
		System.out.println("Writing loc file to: "+dir.getAbsolutePath());
		
		if(nTotal>0)
		{			
				// The face-to-cell table is built only when there are groups to write.
				createCellToFaceMapping();
			
			boolean localList;
			String tline="   -->  Total Groups(2D and 3D) : "+ nTotal;
			_meshDetails.add(tline);
			for(int i = 0; i < _groupDetails.size(); i++)
			{
				PermanentGroup group= (PermanentGroup)_groupDetails.get(i);
				
				intVector v=group._getListOfElementsInGroup;
				int nlink =0;
				localList=false;
		
				// Only the first entity decides the group's form. If it lies at or above the start
				// of the highest-dimension range, the group is written as a cell list; otherwise
				// as cell/face pairs.
				if(v.size()>0)
				{
					nlink = (Integer)(v.get(0));					
					if(_count3D>0)
					{
						if((nlink > _3DElementStartAt ))
						{
							localList=true;
						}
					}
					else
					{
						if( _count2D>0 && (nlink > _2DElementStartAt))
						{
							localList=true;
						}
					}
				}
						
				if( localList==true)
				{
					loc.print("LOCAte LIST  "+"ID="+group._groupName+" ");					
				}
				else
				{
					loc.print("LOCAte PAIR  "+"ID="+group._groupName+" ");
				}
						
				// Entries are wrapped at ten per output line.
				int c=0;
				if(localList )
				{	
					for(int i1=0; i1<v.size(); i1++)
					{
						int ld =v.get(i1);
						int tmpcellid=-1;
						if(_count3D>0)
						{
							tmpcellid=ld-_3DElementStartAt ;
							loc.print(" "+tmpcellid);
						}
						else if(_count2D>0)
						{
							tmpcellid=ld-_2DElementStartAt ;
							loc.print(" "+tmpcellid);
						}
						c++;
						if(c==10)
						{
							loc.println();
							c=0;
						}
					}
				}
				else 
				{
					for( int i1=0; i1<v.size(); i1++)
					{
						// Group entries here are element labels used as face indices, so label-1
						// must index _cellToV.
						int face= v.get(i1);
						Vector cellVtx0 = _cellToV.get(face-1);

						int cellID=_faceToCell.get((face-1));
						// A face that lies in no cell has no cell/face pair and is skipped.
						if(cellID<1)
						{
							continue;
						}
						int cellType= _cellId.get((cellID-1));
						Vector cellVtx1 = _cellToV.get(cellID-1);

						// The containing cell's type selects its face table, and each face is
						// rebuilt from the cell's vertices for comparison with the face element.
						int[][]face_vtx= _T2FV[cellType-1];
						for(int i2=0, ns2=face_vtx.length; i2<ns2; i2++) 
						{
							int[] cellface= face_vtx[i2];	
							Vector vcell= new Vector();					
							for(int k=0; k< cellface.length; k++)
							{
								vcell.add(cellVtx1.get(cellface[k]));
							}			
							// Matching is by vertex set, so vertex order and orientation do not
							// matter; only the first matching face is written.
							if(cellVtx0.containsAll(vcell))
							{
								int tmpcellid=-1;
								if(_count3D >0)
								{
									
									tmpcellid=cellID-_3DElementStartAt ;
									// The face number is 1-based within the row of _T2FV.
									loc.print(" "+tmpcellid+" "+(i2+1));

								}
								else if(_count2D >0)
								{
									tmpcellid=cellID-_2DElementStartAt ;
									loc.print(" "+tmpcellid+" "+(i2+1));
								}
								c++;
								
								if(c==10)
								{
									loc.println();
									c=0;
								}
								break;					
							}
						}	
					}
				
				}	
				loc.println();	
				
				String groupline="          > No. of element in group "+group._groupName+" : "+v.size();
				_meshDetails.add(groupline);
			}
			System.out.println( "---------------------------------------------\n");
			_meshDetails.add( "---------------------------------------------\n");
			
		}	
			loc.flush();
			loc.close();
	}
		
	/**
	 * Builds the element ranges per dimension and maps each boundary face to the cell that contains it.
	 */
	private void createCellToFaceMapping()
	{
		// The ranges assume the element section lists all 1D cells, then all 2D, then all 3D. For
		// example 3, 5 and 10 such cells give 0..2, 3..7 and 8..17.
		_1DElementStartAt=0;;
		_1DElementEndAt=_count1D-1;
		_2DElementStartAt=_1DElementEndAt+1;
		_2DElementEndAt=_2DElementStartAt+_count2D-1;
		_3DElementStartAt=_2DElementEndAt+1;
		_3DElementEndAt=_3DElementStartAt+_count3D-1;
		
		// Slot i holds the 1-based index of the cell whose vertices contain face element i, or -1
		// if none was found.
		_faceToCell= new intVector(_cellId.size());
		for(int i=0; i< _cellId.size(); i++)
		{
			_faceToCell.append(-1);
		}
			
			_vrtxToCell = new Vector();
			 _vrtxToFace = new Vector ();
			 
			// One vertex list per node label, indexed by label-1, so node labels are taken to run
			// 1.._nVertices without gaps.
			for(int i=0; i<_nVertices; i++)
			{
				Vector vExist = new Vector();
				Vector fExist= new Vector();
				_vrtxToCell.add(vExist);
				_vrtxToFace.add(fExist);
			}	
			
			int cellID=-1;
			
			int eStart,eEnd;

			// With 3D cells the 2D elements act as boundary faces; otherwise the 1D elements bound
			// the 2D cells.
			if(_count3D>0)
			{
				eStart=_2DElementStartAt;
				eEnd=_2DElementEndAt;				
				
			}
			else
			{
				eStart=_1DElementStartAt;
				eEnd=_1DElementEndAt;				
			}	
			
			for(int i1=eStart; i1<=eEnd; i1++)
			{
				Vector cellVertices = _cellToV.get(i1);

				for(int i=0; i<cellVertices.size() ; i++)
				{
					cellID=(int) cellVertices.get(i);
					Vector vExist= _vrtxToFace.get(cellID-1);
					vExist.add((Integer)i1);
				}	
			}
			if(_count3D >0)
			{
				eStart=_3DElementStartAt;
				eEnd=_3DElementEndAt;
			}
			else
			{
				eStart=_2DElementStartAt;
				eEnd=_2DElementEndAt;
			}
			
			for(int i1=eStart; i1<=eEnd; i1++)
			{
				Vector cellVertices = _cellToV.get(i1);
				for(int i=0; i<cellVertices.size() ; i++)
				{
					cellID=(int) cellVertices.get(i);
					Vector vExist= _vrtxToCell.get(cellID-1);
					vExist.add((Integer)i1);
				}
			}

			// Only vertices that touch a face are checked, and a face is tested only against cells
			// sharing that vertex. This avoids comparing every face with every cell.
			for(int i1=0; i1<_nVertices; i1++)
			{
				Vector vExist= _vrtxToFace.get(i1);
				if(vExist.size()>0)
				{
					vExist= _vrtxToCell.get(i1);
					for(int i2=0; i2<vExist.size() ; i2++)
					{
						int cid= (int) vExist.get(i2);
						Vector cellV = _cellToV.get(cid);
	
						for(int i3=0; i3< _vrtxToFace.get(i1).size() ; i3++)
						{	
							int fid=(int) _vrtxToFace.get(i1).get(i3);
							Vector sVertices = _cellToV.get(fid);

							// A face belongs to a cell when every face vertex is a cell vertex. If
							// several cells match, the last one checked wins.
							if(cellV.containsAll(sVertices))
							{
			
									// Stored 1-based; writeRegionToFile subtracts 1 before
									// indexing _cellId and _cellToV.
									_faceToCell.set(cid+1,fid);
							}						
						}		
					}
				}	
			}
	}
	
	/**
	 * 
	 * @return the collected mesh summary lines
	 */
	public String [] getMeshDetails()
	{
		int size = _meshDetails.size();
		String[] details= new String[size];
		for(int i=0; i< details. length; i++)
		{
			details[i]= _meshDetails.get(i);
		}
		return details;
	}
	
	/**
	 * Sub inner class of IdeasUniversalToAcri class
	 *
	 */
	public class PermanentGroup
	{
		private int _groupNumber;

		private int _numberOfEntityInGroup;
		
		private String _groupName;
		
		int _lineCount=0;
		int _n=0;
		
		private intVector _getListOfElementsInGroup;
		
		private boolean _isListOf2DElemens=false;
		
		public PermanentGroup()
		{
			_getListOfElementsInGroup= new intVector(1000, 100);	
			
		}
		
		public String getGroupName()
		{
			return _groupName;
		}
		
		public void setGroupName(String groupName)
		{
			_groupName=groupName;
		}
		
		/**
		 * Method to set group number, read from file
		 * @param groupCode
		 */
		public void setGroupNumber(int groupCode)
		{
			_groupNumber=groupCode;
		}
		
		/**
		 * This will get group code.
		 * @return group number
		 */
		public int getGroupNumber()
		{
			return _groupNumber;
		}
		
		/**
		 * Set the number of elements read from group line data in IDEAS universal file e.g number of nodes in a group
		 * @param numberOfElements
		 */
		public void setNumberOfEntitiesInGroup(int numberOfElements)
		{
			_numberOfEntityInGroup=numberOfElements;
		}
		/**
		 * Number of entities, for example nodes or elements, in the group
		 * @return number of entities
		 */
		public int getNumberOfEntitiesInGroup()
		{
			return _numberOfEntityInGroup;
		}
			
		public intVector getListOfElementsInGroup()
		{	
			return _getListOfElementsInGroup;
		}
		
	public void readGroup(String line)
	{
		_lineCount++;
		// Entity lines hold two 4-field entities. Tokens 1 and 5 are the tags of the first and
		// second entity.
		if(this._numberOfEntityInGroup%2==0)
		{
			line= line.trim();
			StringTokenizer st = new StringTokenizer(line);
			int nToks = st.countTokens();
			String parsedLocation[]= new String[nToks];
			for(int t=0; t<nToks; t++)
			{
				parsedLocation[t]= st.nextToken();
			}		
			_n++;
			_n++;
			_getListOfElementsInGroup.append(Integer.valueOf(parsedLocation[1]));
			_getListOfElementsInGroup.append(Integer.valueOf(parsedLocation[5]));
			if(this._numberOfEntityInGroup/2==_lineCount)
			{
				_lineCount=0;
			}
		}	

		if(this._numberOfEntityInGroup%2!=0)
		{
			int temp=this._numberOfEntityInGroup/2;
			StringTokenizer st = new StringTokenizer(line);
			int nToks = st.countTokens();
			String parsedLocation[]= new String[nToks];
			if(temp+1!=_lineCount)
			{
				for(int t=0; t<nToks; t++)
				{
					parsedLocation[t]= st.nextToken();
				}		
				_n++;
				_n++;
				_getListOfElementsInGroup.append(Integer.valueOf(parsedLocation[1]));
				_getListOfElementsInGroup.append(Integer.valueOf(parsedLocation[5]));
			}
			// With an odd count the last line holds one entity. For example, 5 entities give lines
			// 1 and 2 with two tags each and line 3 with one.
			if(temp+1==_lineCount)
			{
				for(int t=0; t<4; t++)
				{
					parsedLocation[t]= st.nextToken();
				}		
				_n++;;
				_getListOfElementsInGroup.append(Integer.valueOf(parsedLocation[1]));;
				_lineCount=0;
			}
		}				
	}
		
		public String getGroupName(String line)
		{	
			return line.trim();
		}
		
	}
}
