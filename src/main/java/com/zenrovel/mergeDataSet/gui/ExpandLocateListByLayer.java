/*
 * Shows a dialog that lets the user pick one of the dataset's locate lists, name a new list, and
 * add to the dataset a copy of the chosen list grown by one layer of neighbouring cells.
 * Construction builds the widgets, centres the dialog on its parent and fills the combo box from
 * the regions of the shared LoadFromDataSetDialog._d that have no sides. The combo box listener
 * keeps _selectedLocateList current. The expand button checks the typed name against _locateList,
 * then createExtendedLocateList walks the mesh face arrays of the same dataset and registers the
 * result as a new region. Cancel and window closing both hide and dispose the dialog.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.Region;
import com.zenrovel.utils.RegionException;
import com.zenrovel.utils.intVector;

import javax.swing.JOptionPane;

public class ExpandLocateListByLayer extends javax.swing.JDialog 
{
    /** Creates new form ExpandLocateListByLayer */
    public ExpandLocateListByLayer(java.awt.Frame parent, boolean modal) 
    {
        super(parent, modal);
        initComponents();
        // Must follow initComponents, because the centring reads the dialog's own size, which is
        // set by pack().
        setLocationOnScrean(parent);
        // When no locate list exists, addComboBoxOptions disposes the dialog itself; a
        // RegionException is only printed, which can leave the dialog open with the combo box
        // partly or wholly empty.
        try{ addComboBoxOptions(); }catch(RegionException re){System.err.println(re);}
    }
    
    public ExpandLocateListByLayer(javax.swing.JDialog parent, boolean modal) 
    {
        super(parent, modal);
        initComponents();
        setLocationOnScrean(parent);
        try{ addComboBoxOptions(); }catch(RegionException re){System.err.println(re);}
    }
        
    /**
     * Lays out a GridBagLayout form with the label and combo box on row 0, the name label and text
     * field on row 1, and the two buttons on row 3 under columns 1 and 2; the closing pack() gives
     * the size that setLocationOnScrean relies on.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
      jLabelSelectLocateList = new javax.swing.JLabel();
      jComboBoxExistedLocateList = new javax.swing.JComboBox();
      jLabelNewLocateListName = new javax.swing.JLabel();
      jTextFieldNewLocateListName = new javax.swing.JTextField();
      jButton1 = new javax.swing.JButton();
      jButton2 = new javax.swing.JButton();
      java.awt.GridBagConstraints gridBagConstraints;
      
      getContentPane().setLayout(new java.awt.GridBagLayout());
      
      setTitle("Expand Locate List By Layer");
      setResizable(false);
      
      // Closing from the window frame goes through closeDialog, which hides and disposes just as
      // Cancel does.
      addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosing(java.awt.event.WindowEvent evt) {
            closeDialog(evt);
        }
    });
    
    jLabelSelectLocateList.setText("Select Locate List :");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(20, 0, 0, 5);
    getContentPane().add(jLabelSelectLocateList, gridBagConstraints);
    
    jComboBoxExistedLocateList.setToolTipText("Select Locate List");
    jComboBoxExistedLocateList.setPreferredSize(new java.awt.Dimension(200, 25));
    // Each selection change stores the chosen name in _selectedLocateList, the value
    // createExtendedLocateList matches against region names.
    jComboBoxExistedLocateList.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jComboBoxExistedLocateListActionPerformed(evt);
        }
    });
    
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.insets = new java.awt.Insets(20, 0, 0, 0);
    getContentPane().add(jComboBoxExistedLocateList, gridBagConstraints);
    
    jLabelNewLocateListName.setText("New Locate List Name : ");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 2);
    getContentPane().add(jLabelNewLocateListName, gridBagConstraints);
    
    jTextFieldNewLocateListName.setPreferredSize(new java.awt.Dimension(200, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
    getContentPane().add(jTextFieldNewLocateListName, gridBagConstraints);
    
    jButton1.setText("Expand Locate List");
    jButton1.setToolTipText("Click To Expand Locate List");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton1ActionPerformed(evt);
        }
    });
    
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    // Row 2 is empty and GridBagLayout gives it no height, so only the 18-pixel top inset
    // separates the buttons from the text field.
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(18, 0, 10, 0);
    getContentPane().add(jButton1, gridBagConstraints);
    
    jButton2.setText("Cancel");
    jButton2.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            jButton2ActionPerformed(evt);
        }
    });
    
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.insets = new java.awt.Insets(18, 0, 10, 10);
    getContentPane().add(jButton2, gridBagConstraints);
    
    pack();
  }//GEN-END:initComponents
    
    /**
     * Example: typing " Inlet " gives "inlet" for the checks; it is rejected if any existing list
     * is named "INLET", "inlet" or "Inlet", and otherwise stored as "INLET".
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        String name = jTextFieldNewLocateListName.getText().trim().toLowerCase();
        
        if(name.length() == 0)
        {
            JOptionPane.showMessageDialog(null," Give some name to new Locate List."," New Locate List Name",JOptionPane.WARNING_MESSAGE);
            return;
        }
        // _locateList also holds lists created earlier in this dialog, so those names are rejected
        // too.
        int len = _locateList.length;
        
        for(int i = 0 ; i < len ; i++)
            if(name.equals(_locateList[i].toLowerCase()))
            {
                // The warning quotes the text as typed, not the trimmed lower-case form.
                String ln = jTextFieldNewLocateListName.getText();
                JOptionPane.showMessageDialog(null,ln+" : This name is already used. Please give some other name. "," Matching Name",JOptionPane.WARNING_MESSAGE);
                return;
            }
        
        _newLocateListName = name.toUpperCase();
        // A RegionException is printed and also shown to the user in a dialog when adding the
        // list fails.
        try{
            createExtendedLocateList();
            // The name is recorded only after createExtendedLocateList returns, so after a failure
            // the same name can be tried again; the combo box is not updated here, so the new list
            // is not offered as a source in this dialog.
            _locateList = java.util.Arrays.copyOf(_locateList, len + 1);
            _locateList[len] = _newLocateListName;
        }catch(RegionException re) {
            System.err.println(re);
            JOptionPane.showMessageDialog(null," Could not add new Locate List : "+re," Expand Locate List",JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButton1ActionPerformed
    
    private void jComboBoxExistedLocateListActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxExistedLocateListActionPerformed
       _selectedLocateList = (String)jComboBoxExistedLocateList.getSelectedItem();  
    }//GEN-LAST:event_jComboBoxExistedLocateListActionPerformed
    
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Cancel adds nothing; lists already created by this dialog stay in the dataset.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_jButton2ActionPerformed
        
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible (false);
        dispose ();
    }//GEN-LAST:event_closeDialog
    
    /**
     * Centres the dialog over its parent: x is parent x plus half of parent width minus half of
     * dialog width, using integer halves. Example: a parent at x 100 and 800 wide with a dialog
     * 300 wide gives 100 + 400 - 150 = 350. Here height holds the dialog width and width its
     * height.
     */
    private void setLocationOnScrean(javax.swing.JDialog parent)
    {    
        int parentHeight = parent.getHeight();
        int parentWidth  = parent.getWidth();
        
        int xPos = parent.getX();
        int yPos = parent.getY();
        
        int height = getWidth();
        int width  = getHeight();
        
        xPos = xPos+(parentWidth/2-height/2);
        yPos = yPos+(parentHeight/2-width/2);
        setLocation(xPos,yPos);
    }//setLocationOnScrean
    
    /**
     * Same centring as the JDialog overload, for a Frame parent.
     */
    private void setLocationOnScrean(java.awt.Frame parent)
    {    
        int parentHeight = parent.getHeight();
        int parentWidth  = parent.getWidth();
        
        int xPos = parent.getX();
        int yPos = parent.getY();
        
        int height = getWidth();
        int width  = getHeight();
        
        xPos = xPos+(parentWidth/2-height/2);
        yPos = yPos+(parentHeight/2-width/2);
        setLocation(xPos,yPos);
    }//setLocationOnScrean
    
    /**
     * Regions whose getSides() returns null count as locate lists; their names fill both the combo
     * box and _locateList in region order.
     */
    private void addComboBoxOptions() throws RegionException
    {
        int nReg = LoadFromDataSetDialog._d.getNumberOfRegions();
        Region r;
        int[] f;
        intVector iv = new intVector();
        
        // locate lists are the regions without sides
        for(int i = 0 ; i < nReg ; i++)
        {
            r = LoadFromDataSetDialog._d.getRegion(i);
            f = r.getSides(); 
            r.getCells();
            
            if(f == null )
                iv.append(i);
        }
        // With no locate list the dialog disposes itself and _locateList stays null.
        if(iv.size() == 0)
        {
            JOptionPane.showMessageDialog(null," Zero Locate List in this DataSet."," No Locate List ",JOptionPane.WARNING_MESSAGE);
            setVisible(false);
            dispose();
            return;
        }
        int len = iv.size();
        _locateList  = new String[len];
        for(int i = 0 ; i < len ; i++)
        {
            int index = iv.get(i);
            String regName = LoadFromDataSetDialog._d.getRegion(index).getName();
            jComboBoxExistedLocateList.addItem(regName);
            _locateList[i] = regName;
        }
        // The selection goes through the combo box's action listener, so _selectedLocateList holds
        // the first name before the user touches the box.
        jComboBoxExistedLocateList.setSelectedIndex(0);
    }//addComboBoxOptions
        
    /**
     * Builds _expandedLocateList from the selected list's cells plus each not yet included cell
     * that shares a face with one of them, then adds it to the dataset under _newLocateListName.
     * Cell indices are 0-based in the mesh arrays but stored 1-based in the list.
     */
    private void createExtendedLocateList() throws RegionException
    {
        System.out.println();
        System.out.println(">>>>>>>>>>>>>>>>>>>>          Expanding Locate List::Start          <<<<<<<<<<<<<<<<<<<<");
        System.out.println();
        
        _expandedLocateList = new intVector();
        
        int nfld = LoadFromDataSetDialog._d.getNFLD();
        int nReg = LoadFromDataSetDialog._d.getNumberOfRegions();
        int[] m2nx = LoadFromDataSetDialog._d.getM2NX();
        int[] m2nc = LoadFromDataSetDialog._d.getM2NC();
        int[] nfac = LoadFromDataSetDialog._d.getNFACE();
        int[] link2= LoadFromDataSetDialog._d.getLINK2();
        int[] link1= LoadFromDataSetDialog._d.getLINK1();
        
        // One flag per cell index below nfld; 1 means the cell is already in _expandedLocateList,
        // so no cell is added twice.
        int[] locateCellsFlags = new int[nfld];
       
        int selectedReg = -1;
        int[] selectedRegCells = null;
        // If no region name matches _selectedLocateList these stay at null and -1, the expansion
        // loop runs zero times, and an empty list is added.
        int no_of_cells = -1;
        
        for(int i = 0 ; i < nReg ; i++)
        {
            Region r = LoadFromDataSetDialog._d.getRegion(i);
            String regName = r.getName();
            
            // The loop does not stop at a match, so with duplicate names every match's cells are
            // appended but only the last match's cells are expanded.
            if(regName.equals(_selectedLocateList))
            {
                selectedReg = i;
                selectedRegCells = r.getCells();
                no_of_cells = selectedRegCells.length;
                
                for(int j = 0 ; j < no_of_cells ; j++)
                {
                    int val = selectedRegCells[j];
                    locateCellsFlags[val] = 1;
                    // Stored 1-based: cell 0 is written as 1.
                    _expandedLocateList.append(val + 1);
                }
            }
        }
        
        System.out.println("    Selected Locate list                    : "+_selectedLocateList);
        System.out.println("    Number of cells in selected Locate List : "+_expandedLocateList.size());
        System.out.println();
        
        System.out.println("Expanding Locate List By Layer.");
        System.out.println();
        
        // Only the original cells are visited, not those appended during this loop, so the list
        // grows by exactly one layer.
        for(int i = 0 ; i < no_of_cells ; i++)
        {
            int cell = selectedRegCells[i];
            // m2nx gives the cell's face count and m2nc its first position in nfac, so its faces
            // are nfac[iFace] through nfac[iFace + nbFaces - 1].
            int nbFaces = m2nx[cell];
            int iFace   = m2nc[cell];
            
            for(int j = 0 ; j < nbFaces ; j++)
            {
                int face = nfac[iFace+j];
                int cell1 = link2[face];
                int cell2 = link1[face];
                
                // Only faces whose link2 cell is below nfld are used. A new link2 cell is added;
                // otherwise the link1 cell is tried. Example: a face of listed cell 5 with link2 =
                // 5 and link1 = 9 adds 9, stored as 10; with link2 = 9 and link1 = 5 it adds 9
                // directly. At most one cell is added per face.
                if(cell1 < nfld)
                {
                    if(locateCellsFlags[cell1] == 0)
                    { 
                      _expandedLocateList.append(cell1 + 1);
                      locateCellsFlags[cell1] = 1;
                    }
                    else
                        if(locateCellsFlags[cell2] == 0)
                        { 
                          _expandedLocateList.append(cell2 + 1);
                          locateCellsFlags[cell2] = 1;
                        }
                }
            }//for-neighbor cells
        }//for-cell-of-selected-region        
        
       System.out.println("    New Locate list                         : "+_newLocateListName); 
       System.out.println("    Number of cells in new Locate List      : "+_expandedLocateList.size());
       System.out.println();
       System.out.println("Expand Locate List By Layer. Done.");
       
       // A RegionException thrown here reaches jButton1ActionPerformed, which then leaves the name
       // out of _locateList.
       LoadFromDataSetDialog._d.addRegionCellList(_newLocateListName,_expandedLocateList.getArray(),false);
       System.out.println();
       System.out.println("Adding New Locate List To DataSet. Done.");
       System.out.println();
       System.out.println(">>>>>>>>>>>>>>>>>>>>          Expanding Locate List::End           <<<<<<<<<<<<<<<<<<<<");
    }//createExtendedLocateList
    
    /**
     * Null until the first selection event from the combo box.
     */
    String _selectedLocateList = null;
    /**
     * Upper-cased name from the text field, set just before createExtendedLocateList runs.
     */
    String _newLocateListName  = null;
    /**
     * Existing locate list names plus those created here, used for the case-insensitive duplicate
     * check.
     */
    String[] _locateList = null;
    /**
     * Replaced by a fresh vector at the start of each expansion, so earlier results do not carry
     * over.
     */
    intVector _expandedLocateList = new intVector();
    
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JComboBox jComboBoxExistedLocateList;
    private javax.swing.JLabel jLabelNewLocateListName;
    private javax.swing.JLabel jLabelSelectLocateList;
    private javax.swing.JTextField jTextFieldNewLocateListName;
    
}//public class ExpandLocateListByLayer extends javax.swing.JDialog
