/*
 * Builds a panel with a table of grid corner points, one row per corner holding a name and
 * editable coordinate fields, and reads those fields back as numbers. The constructor creates the
 * scroll pane and then fills it with an 8-row, 4-column table for 3-D or a 4-row, 3-column table
 * for 2-D. The table cells hold the Swing components themselves, which the table shows and edits
 * through JComponentCellRenderer and JComponentCellEditor. doCheck later parses the fields into
 * the xValue, yValue and zValue arrays and reports whether all of them parsed.
 */
package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class GridCornerPointsPanel extends acrGuiPanel
{
	public GridCornerPointsPanel()
	{
		  // Must come first, because both table builders place their table into
		  // cornerPointsScrollPanel, which is created here.
		  initComponents();
          
		   
          if(Main.is3D())
          {       
        	  set3DCornerPointsMatrix();
          }
          
          if(Main.is2D())
          {
        	  set2DCornerPointsMatrix();
          }
	}
	
	/**
	 * These fields are set only by doCheck; the arrays are null until its first call.
	 */
	int dim;
	int coordSys;
	double[] xValue;
	/**
	 * doCheck always allocates eight slots; in 2-D only indices 0-3 are written and zValue keeps
	 * its 0.0 defaults.
	 */
	double[] yValue;
	double[] zValue;
	
	private JPanel MainPanel;
	private JScrollPane cornerPointsScrollPanel;
	private JTextField[] xTextField,yTextField,zTextField;
	private JLabel[] cornerLabel;
	/**
	 * Index i of this list names row i of the 3-D table, and labelList2D does the same for the 2-D
	 * table.
	 */
	private String[] labelList={"FrontTopLeft","FrontTopRight","FrontBottomLeft","FrontBottomRight",
			                     "BackTopLeft","BackTopRight","BackBottomLeft","BackBottomRight"};
	private String[] labelList2D={"TopLeft","TopRight","BottomLeft","BottomRight"};
	
	private void set3DCornerPointsMatrix()
	{
	     // JTable(8,4) uses a DefaultTableModel that reports Object as the class of every column,
	     // so these overrides look at each cell's own value. A cell holding a JTextField asks for
	     // getDefaultRenderer(JTextField.class), and JTable walks up the superclasses to the
	     // JComponent entry registered below.
	     JTable cornerPointsTable = new JTable(8,4){
	        public TableCellRenderer getCellRenderer(int row, int column)
	        {
	          TableColumn tableColumn = getColumnModel().getColumn(column);
	          TableCellRenderer renderer = tableColumn.getCellRenderer();
	          if (renderer == null) {
	            Class c = getColumnClass(column);
	            if (c.equals(Object.class)) {
	              Object o = getValueAt(row,column);
	              // Cells whose value is null keep Object as their class and so get the plain
	              // default renderer or editor.
	              if (o != null) c = o.getClass();
	            }
	            renderer = getDefaultRenderer(c);
	          }
	          return renderer;
	        }
	        public TableCellEditor getCellEditor(int row, int column)
	        { 
	          TableColumn tableColumn = getColumnModel().getColumn(column);
	          TableCellEditor editor = tableColumn.getCellEditor();
	          if (editor == null) {
	            Class c = getColumnClass(column);
	            if (c.equals(Object.class)) {
	              Object o = getValueAt(row,column);
	              if (o != null) c = o.getClass();
	            }
	            editor = getDefaultEditor(c);
	          }
	          return editor;
	        }
	      };
	      
	      // One header renderer instance is shared by every column, and header text with "\n" is
	      // given to it.
	      MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer();
	      Enumeration enumk =
	      cornerPointsTable.getColumnModel().getColumns();
	      while( enumk.hasMoreElements() ) {
	       ((TableColumn)enumk.nextElement()).setHeaderRenderer( renderer );
	      }

	      xTextField = new JTextField[8];
	      yTextField = new JTextField[8];
	      zTextField = new JTextField[8];
	      cornerLabel = new JLabel[8];
	      
	      for (int i = 0; i < 8; i++)
	      {
	    	   cornerLabel [i] = new JLabel(labelList[i]);
	    	   cornerLabel [i].setHorizontalAlignment(SwingConstants.LEFT);
	    	   
	           xTextField[i] = new JTextField();
	           xTextField[i].setHorizontalAlignment(SwingConstants.CENTER);
	           xTextField[i].setName("xTextField" + i + "");
	         
	           yTextField[i] = new JTextField();
	           yTextField[i].setHorizontalAlignment(SwingConstants.CENTER);
	           yTextField[i].setName("yTextField" + i + "");

	           zTextField[i] = new JTextField();	          
	           zTextField[i].setHorizontalAlignment(SwingConstants.CENTER);	          	           
	           zTextField[i].setName("zTextField[i]" + i + ""); 

	           // The component objects themselves are stored as cell values, and the field arrays
	           // keep the same references, so doCheck reads what the user typed into the table
	           // cells.
	           cornerPointsTable.setValueAt(cornerLabel[i], i, 0);
	           cornerPointsTable.setValueAt(xTextField[i], i, 1);
	           cornerPointsTable.setValueAt(yTextField[i], i, 2);
	           cornerPointsTable.setValueAt(zTextField[i], i, 3);
	      }
	      cornerPointsTable.getColumnModel().getColumn(0).setHeaderValue("Corner \nCoordinates");
	      cornerPointsTable.getColumnModel().getColumn(1).setHeaderValue("X value");
	      // In cylindrical mode column 1 stays "X value" and columns 2 and 3 are titled R and
	      // Theta, but their values still go to yValue and zValue.
	      if(Main.isCylindrical())
	      {
	      cornerPointsTable.getColumnModel().getColumn(2).setHeaderValue("R value");
	      cornerPointsTable.getColumnModel().getColumn(3).setHeaderValue("Theta value");
	      }
	      else
	      {
	    	  cornerPointsTable.getColumnModel().getColumn(2).setHeaderValue("Y value");
		      cornerPointsTable.getColumnModel().getColumn(3).setHeaderValue("Z value");  
	      }
	      // Without these registrations the per-cell class lookup above finds no JComponent
	      // renderer or editor.
	      cornerPointsTable.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
	      cornerPointsTable.setDefaultEditor(JComponent.class, new JComponentCellEditor());
	      
	      cornerPointsScrollPanel.setViewportView(cornerPointsTable);
	}
	
	private void set2DCornerPointsMatrix()
	{
	     // The same per-cell lookup is used here with only three columns, so this table has no Z
	     // column.
	     JTable cornerPointsTable = new JTable(4,3){
	        public TableCellRenderer getCellRenderer(int row, int column)
	        {
	          TableColumn tableColumn = getColumnModel().getColumn(column);
	          TableCellRenderer renderer = tableColumn.getCellRenderer();
	          if (renderer == null) {
	            Class c = getColumnClass(column);
	            if (c.equals(Object.class)) {
	              Object o = getValueAt(row,column);
	              if (o != null) c = o.getClass();
	            }
	            renderer = getDefaultRenderer(c);
	          }
	          return renderer;
	        }
	        public TableCellEditor getCellEditor(int row, int column)
	        { 
	          TableColumn tableColumn = getColumnModel().getColumn(column);
	          TableCellEditor editor = tableColumn.getCellEditor();
	          if (editor == null) {
	            Class c = getColumnClass(column);
	            if (c.equals(Object.class)) {
	              Object o = getValueAt(row,column);
	              if (o != null) c = o.getClass();
	            }
	            editor = getDefaultEditor(c);
	          }
	          return editor;
	        }
	      };
	      
	      MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer();
	      Enumeration enumk =
	      cornerPointsTable.getColumnModel().getColumns();
	      while( enumk.hasMoreElements() ) {
	       ((TableColumn)enumk.nextElement()).setHeaderRenderer( renderer );
	      }
	     
	      xTextField = new JTextField[4];
	      yTextField = new JTextField[4];
	      // The 2-D z fields are created but never put in the table; doCheck skips them because
	      // dim is 2 there.
	      zTextField = new JTextField[4];
	      cornerLabel = new JLabel[4];
	      
	      
	      for (int i = 0; i < 4; i++)
	      {
	    	   cornerLabel [i] = new JLabel(labelList2D[i]);
	    	   cornerLabel [i].setHorizontalAlignment(SwingConstants.LEFT);
	    	   
	           xTextField[i] = new JTextField();
	           xTextField[i].setHorizontalAlignment(SwingConstants.CENTER);
	           xTextField[i].setName("xTextField2" + i + "");
	         
	           yTextField[i] = new JTextField();
	           yTextField[i].setHorizontalAlignment(SwingConstants.CENTER);
	           yTextField[i].setName("yTextField2" + i + "");

	           zTextField[i] = new JTextField();	          
	           zTextField[i].setHorizontalAlignment(SwingConstants.CENTER);	          	           
	           zTextField[i].setName("zTextField2" + i + ""); 

	           cornerPointsTable.setValueAt(cornerLabel[i], i, 0);
	           cornerPointsTable.setValueAt(xTextField[i], i, 1);
	           cornerPointsTable.setValueAt(yTextField[i], i, 2);
	      }
	      cornerPointsTable.getColumnModel().getColumn(0).setHeaderValue("Corners\nCoordinates");
	      cornerPointsTable.getColumnModel().getColumn(1).setHeaderValue("X value");
	      cornerPointsTable.getColumnModel().getColumn(2).setHeaderValue("Y value");
	      
	      cornerPointsTable.setDefaultRenderer(JComponent.class, new JComponentCellRenderer());
	      cornerPointsTable.setDefaultEditor(JComponent.class, new JComponentCellEditor());
	      
	      cornerPointsScrollPanel.setViewportView(cornerPointsTable);
	}
	
	/** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        MainPanel = new JPanel();
        cornerPointsScrollPanel = new JScrollPane();

        setLayout(new BorderLayout());

        MainPanel.setLayout(new GridBagLayout());

        // Default constraints centre the scroll pane in MainPanel, which sits at the top of this
        // panel.
        MainPanel.add(cornerPointsScrollPanel, new GridBagConstraints());

        add(MainPanel, BorderLayout.NORTH);

    }//GEN-END:initComponents

	
	public void doCreate() {}
	
	public boolean doCheck(){
		
		// dim is read from Main on every call, not from the table built in the constructor.
		dim = Main.is3D() ? 3 : 2;
		// 0 = cartesian, 1 = cylindrical
		coordSys = Main.isCartesian() ? 0 : 1;
				
		// Fresh arrays are made on each call, replacing any earlier results.
		xValue = new double[8];
		yValue = new double[8];
		zValue = new double[8];
				
		try {
			// The loop bound comes from the table built in the constructor, so it is 8 in 3-D and
			// 4 in 2-D, and it always fits the eight-slot arrays.
			for(int i = 0; i < xTextField.length; i++)
			{
				// Every value must parse as a number, so "1.5" is accepted. Text such as "abc" or an
				// empty field triggers the error dialog and a false return, and entries read before
				// it stay stored.
				xValue[i] = Double.parseDouble(xTextField[i].getText());
				yValue[i] = Double.parseDouble(yTextField[i].getText());
				if(dim == 3)
					zValue[i] = Double.parseDouble(zTextField[i].getText());
			}
			// True is reached only when every field in the table parsed.
			return true;
		} catch (NumberFormatException e) {
			// The parser's message is appended, for example "empty String" or For input string:
			// "abc".
			JOptionPane.showMessageDialog(getRootPane(),"Only numbers are allowed\n"+e.getMessage(),"Error Message",JOptionPane.ERROR_MESSAGE);
		}		
		return false;
	}
	
	
	
}
