/*
 * A Swing dialog that shows grid vertex coordinates in an editable table and writes edits back to
 * the geometry. setTable fills one row per vertex in j-outer, i-inner order, names each row with a
 * letter code for j and a number for i, and records the grid size and bounding box. The Apply
 * button runs changeTopology, which reads the X and Y columns back through getTableData and moves
 * each control point through BfcGuiController in the same order. It then fits the view to the new
 * bounding box. setTable must run before Apply, since it creates _x and _y and sets _ncp and the
 * grid size.
 */
package com.zenrovel.grid2da.panels;

import com.zenrovel.grid2da.geometry.Vertex2D;
import com.zenrovel.grid2da.geometry.Vertex2DVector;
import com.zenrovel.grid2da.gui.BfcGuiController;
import com.zenrovel.utils.doubleVector;

import java.awt.Dialog;
import java.text.NumberFormat;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class TableDialog extends javax.swing.JDialog {

    /**
     * Owner dialog, set only by the two-argument constructor and null otherwise.
     */
    Dialog     _parent;
    
    // Table vectors and scalars
    doubleVector _x;
    /**
     * _x and _y receive the X and Y columns from getTableData, in table-row order.
     */
    doubleVector _y;
    /**
     * _xRows and _yRows hold the vertex counts minus one; changeTopology adds the one back.
     */
    int        _xRows;
    int        _yRows;
    /**
     * Reallocated as an xct by yTemp array on each changeTopology call.
     */
    int _kp[][];
    
    // Other Objects
    private BfcGuiController _bfcGuiController = null;
    
    // Other private class members
    private int _upperCase = 65;
    /**
     * 65 and 97 are the code points of 'A' and 'a'; _upperCase is the base letter for the row
     * names in setTable.
     */
    private int _lowerCase = 97;
    /**
     * Row count set by setTable; getTableData reads exactly this many rows.
     */
    private int _ncp;
    /**
     * Bounding box extremes written by findBoundingBox, which leaves them unchanged for an empty
     * vector.
     */
    private double _minx,_miny;
    private double _maxx,_maxy;
    
    /** Creates new form TableDialog */
    public TableDialog(BfcGuiController bfcGuiController) {
        initComponents();
        _bfcGuiController = bfcGuiController;
        
    }
    /** Creates new form TableDialog */
    public TableDialog(Dialog parent, BfcGuiController bfcGuiController) {
        // False makes the dialog non-modal, so the caller keeps running while it is shown.
        super(parent,false);
        initComponents();
        _parent = parent;
        _bfcGuiController = bfcGuiController;
        
    }
    
    /**Sets the table from a Vertex2DVector.*/
    public void setTable(Vertex2DVector vertex2DVector,
                         int xCount, int yCount) {
        // The cast holds because initComponents installs a DefaultTableModel subclass.
        DefaultTableModel model = (DefaultTableModel) this.jTableXY.getModel();
        
        int rowCount = vertex2DVector.size();
        _ncp = rowCount;
        // The loops below write xCount * yCount rows, so callers pass a vector of exactly that
        // size.
        model.setNumRows(rowCount);
        
        // US locale gives a '.' decimal separator that new Double can parse; six fixed fraction
        // digits round each coordinate, e.g. 1.23456789 becomes 1.234568.
        NumberFormat format = NumberFormat.getNumberInstance(java.util.Locale.US);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(6);
        format.setMinimumFractionDigits(6);
        
        int vertexNo=0;
        for(int j=0; j <yCount; j++) {
            for(int i=0; i<xCount;i++) {
                String crNameA = "";
                int lrCount = j;
                // Row name for j: j=0 gives "A", j=25 "Z", j=26 has lrCount/26=1 so prefix 'A'
                // plus rem 0 'A' gives "AA", j=27 gives "AB"; appending i+1 yields e.g. "AB3" for
                // i=2.
                if(lrCount>=26) crNameA = crNameA + (char)(_upperCase+(lrCount/26)-1);
                int rem = lrCount-(lrCount/26)*26;
                String crNameB = "" + (char)(_upperCase + rem);
                String crNameC = "" + (i+1);
                String crName = crNameA + crNameB + crNameC;
                model.setValueAt(crName, vertexNo, 0);
                Vertex2D vertex2D = vertex2DVector.get(vertexNo);
                // vertexNo counts across both loops, so table row = j * xCount + i.
                model.setValueAt(new Double(format.format(vertex2D.x)), vertexNo, 1);
                model.setValueAt(new Double(format.format(vertex2D.y)), vertexNo, 2);
                vertexNo++;
            }
        }
        
        
        // Set instance variables.
        this._xRows = xCount - 1;
        this._yRows = yCount - 1;
        // Fresh empty vectors ensure getTableData has objects to destroy on the first Apply.
        this._x = new doubleVector();
        this._y = new doubleVector();
        findBoundingBox(vertex2DVector);
        return;
    }
    
    /**
     * One pass, seeded from the first vertex; e.g. vertices (2,5),(-1,7) give x range -1..2 and y
     * range 5..7.
     */
    public void findBoundingBox(Vertex2DVector v) {
        int len = v.size();
        if(len <1) return;
        Vertex2D v2d = v.get(0);
        _minx = v2d.x;
        _maxx = v2d.x;
        _miny = v2d.y;
        _maxy = v2d.y;
        for(int i=1; i<len; i++){
            v2d = v.get(i);
            if(_minx > v2d.x) _minx = v2d.x;
            if(_maxx < v2d.x) _maxx = v2d.x;
            
            if(_miny > v2d.y) _miny = v2d.y;
            if(_maxy < v2d.y) _maxy = v2d.y;
        }
    }
    
    
    
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new javax.swing.JPanel();
        jPanel1BackFinish = new javax.swing.JPanel();
        jButtonApply = new javax.swing.JButton();
        jButtonClose = new javax.swing.JButton();
        jPanelTableData = new javax.swing.JPanel();
        jPanelXSpecs = new javax.swing.JPanel();
        jPanelInfo = new javax.swing.JPanel();
        jTextArea1 = new javax.swing.JTextArea();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTableXY = new javax.swing.JTable();

        // exitForm is empty, so closing the window follows JDialog's default close behaviour.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1BackFinish.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jButtonApply.setToolTipText("Click this button to change the geometry.");
        jButtonApply.setText("Apply Changes");
        jButtonApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonApplyActionPerformed(evt);
            }
        });

        jPanel1BackFinish.add(jButtonApply);

        jButtonClose.setToolTipText("Click this to close this dialog and go back.");
        jButtonClose.setText("Close");
        jButtonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCloseActionPerformed(evt);
            }
        });

        jPanel1BackFinish.add(jButtonClose);

        jPanel1.add(jPanel1BackFinish, java.awt.BorderLayout.SOUTH);

        jPanelTableData.setLayout(new javax.swing.BoxLayout(jPanelTableData, javax.swing.BoxLayout.Y_AXIS));

        jPanelXSpecs.setLayout(new java.awt.BorderLayout());

        jPanelXSpecs.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "  Coordinates of Vertices", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11), java.awt.Color.black));
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setLineWrap(true);
        jTextArea1.setEditable(false);
        jTextArea1.setColumns(32);
        jTextArea1.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 11));
        jTextArea1.setText(" Clear the grid before editing the geometry. Coordinates of the vertices of the current geometry are shown below. Click on any entry and change as needed and press the ENTER key. Click on Apply Changes button when done.");
        jPanelInfo.add(jTextArea1);

        jPanelXSpecs.add(jPanelInfo, java.awt.BorderLayout.NORTH);

        // Two placeholder rows only; setTable resizes the model to the vertex count.
        jTableXY.setModel(new javax.swing.table.DefaultTableModel(
        new Object [][] {
            {null, null, new Double(1)},
            {null, null, new Double(1)}
        },
        new String [] {
            "Vertex", "X", "Y"
        }
        ) {
            // Declaring X and Y as Double makes JTable edit them as numbers, which the Double
            // casts in getTableData rely on.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Double.class, java.lang.Double.class
            };
            // The vertex name column is read-only; only coordinates can be changed.
            boolean[] canEdit = new boolean [] {
                false, true, true
            };
            
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
            
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        }
        );
        jTableXY.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 50));
        jTableXY.setName("jTableIFaces");
        jScrollPane1.setViewportView(jTableXY);
        jPanelXSpecs.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanelTableData.add(jPanelXSpecs);

        jPanel1.add(jPanelTableData, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents
    
    private void jButtonApplyActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonApplyActionPerformed
    {//GEN-HEADEREND:event_jButtonApplyActionPerformed
        // The boolean result is ignored; a failed read has already shown its own message.
        changeTopology();
        
    }//GEN-LAST:event_jButtonApplyActionPerformed
    
    private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonCloseActionPerformed
    {//GEN-HEADEREND:event_jButtonCloseActionPerformed
        // Hides rather than disposes, so the same dialog and table can be shown again.
        setVisible(false);
    }//GEN-LAST:event_jButtonCloseActionPerformed
    
    /**Changes the topoology of the domain.*/
    public boolean changeTopology() {
        // Get the table data, if not valid - return.
        boolean valid = this.getTableData();
        // An unreadable table stops here, before any control point is moved.
        if(!valid) return valid;
        
        // Set up needed info.
        double    x[] = _x.getArray();
        double    y[] = _y.getArray();
        // xct and yTemp restore the per-row and per-column vertex counts from setTable.
        int       xct = this._xRows +1;
        int       yTemp = this._yRows+1;
        
        _kp = (int [][])null;
        _kp = new int [xct][yTemp];
        
        System.out.println("No. of x = "+xct);
        System.out.println("No. of y = "+yTemp);
        
       
        // Move each control point to the coordinates from the table.
        int l = 0;
        // Same j-outer, i-inner order as setTable, so l = j * xct + i; with xct=3, row 4 maps back
        // to i=1, j=1.
        for(int j=0; j<yTemp;j++) {
            for(int i=0; i<xct;i++) {
          
                _bfcGuiController.moveControlPoint(i,j,x[l],y[l]);
                l++;
                
            }
        }
        
        // Recomputes the box from the moved control points rather than from the table values.
        this.findBoundingBox(_bfcGuiController.getTopologyControlPointsVector());
        // A line across the box corners is added before tightening and resetting the view;
        // afterwards deleteAllLine2D is called.
        _bfcGuiController.addLine2D(_minx,_miny,_maxx,_maxy);
        _bfcGuiController.tightenBoundingBox();
        _bfcGuiController.resetView();
        _bfcGuiController.deleteAllLine2D();
        
        
        
        
        return true;
    }
    
        /**Reads the table's X and Y columns into the coordinate vectors.*/
    public boolean getTableData() {
        try {
            // Discards values from any earlier Apply; needs setTable to have created both vectors.
            this._x.destroy();
            this._y.destroy();
            this._x = new doubleVector();
            this._y = new doubleVector();
            
            DefaultTableModel model = (DefaultTableModel) jTableXY.getModel();
            model.fireTableDataChanged();
            
            // A null cell or non-Double value throws here, and the catch below reports it.
            for(int ip = 0; ip < _ncp; ip++) {
                double crX = ((Double)model.getValueAt(ip,1)).doubleValue();
                double crY = ((Double)model.getValueAt(ip,2)).doubleValue();
                
                this._x.append(crX);
                this._y.append(crY);
            }

            return true;
        }
        catch(Exception e) {
            String msg = "Error. Please fill all table \n" +
            "entries with valid numerical values";
            JOptionPane.showMessageDialog(this,msg);
            return false;
        }
    }
    
    /**
     * Empty handler, so nothing extra happens when the window closes.
     */
    private void exitForm(java.awt.event.WindowEvent evt)//GEN-FIRST:event_exitForm
    {//GEN-HEADEREND:event_exitForm
    }//GEN-LAST:event_exitForm
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonApply;
    private javax.swing.JButton jButtonClose;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel1BackFinish;
    private javax.swing.JPanel jPanelInfo;
    private javax.swing.JPanel jPanelTableData;
    private javax.swing.JPanel jPanelXSpecs;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Three-column table of vertex name, X and Y, filled by setTable and read by getTableData.
     */
    private javax.swing.JTable jTableXY;
    private javax.swing.JTextArea jTextArea1;
    // End of variables declaration//GEN-END:variables
    
}
