/*
 * A modal Swing dialog that collects a numeric table with a caller-chosen number of rows and two
 * columns, converts the values to meters, and leaves the results in public fields for the caller
 * to read. The constructor builds the fixed frame: the origin radio buttons, the scroll pane and
 * the Apply and Cancel buttons. setNumberOfRows must then run before the dialog is shown, because
 * it builds the rows of text fields and the unit buttons that getData reads. Apply runs getData
 * and closes the dialog only when every cell parses. Afterwards the caller checks _validData
 * before using _data1, _data2 and _originIsGroundLevel.
 */
package com.zenrovel.custom.sandia.wizard;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class TableInputDialog extends javax.swing.JDialog {

    /**
     * Number of data rows. It sets the size of _c1 and _c2 and the loop count in init and getData,
     * and stays 0 until setNumberOfRows is called.
     */
    int _rows;
    String _column1 = "";
    String _column2 = "";
    
    public Vector _data1 = new Vector();  // column 1 values converted from ft to m
    /**
     * Each entry is a Double at the same index as its partner in _data1, scaled by the inch or
     * foot factor chosen in the dialog.
     */
    public Vector _data2 = new Vector();  // column 2 values converted to m
    
    /**
     * Set to true only when getData parses every row; Cancel and any bad cell set it to false.
     */
    public boolean _validData = false;
    
    public boolean _isInches = true;
    /**
     * Example: 12 entered with inches selected gives 12 * 0.0254 = 0.3048 m, and 10 ft gives 10 *
     * 0.3048 = 3.048 m.
     */
    public double _inchesToMeters = .0254;
    public double _feetToMeters = .3048;
    
    /**
     * Copied from the ground radio button at the start of each getData call.
     */
    public boolean _originIsGroundLevel = true;
    
    /**
     * One field per row; index i in _c1 and _c2 is row i of the table.
     */
    JTextField[] _c1;
    JTextField[] _c2;
    
    /**
     * Each init call creates both unit buttons again, so getData always reads the buttons
     * currently on screen.
     */
    JRadioButton _inches;
    JRadioButton _foot;
    	
    ButtonGroup _unitChoice;
    
    public TableInputDialog(java.awt.Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
 
    /**
     * The arrays are allocated before init because init fills each slot; the two strings become
     * the column headings.
     */
    public void setNumberOfRows (int rows, String column1, String column2) {
        _rows = rows;
        _column1 = column1;
        _column2 = column2;
    	_c1 = new JTextField[_rows];
    	_c2 = new JTextField[_rows];
        init();
    }

    public void init() {
    	
    	// The previous table panel is dropped, and the new one replaces it in the scroll pane at
    	// the end of init.
    	if ( null != jPanelTable ) {
            jPanelTable = null;
        }
        jPanelTable = new JPanel();
        // Three header rows (the heading with the inches button, a blank cell with the feet
        // button, the two column labels) come before the data rows. For example, 4 data rows give
        // 7 grid rows of 2 cells.
        jPanelTable.setLayout (new GridLayout (_rows+3,2));
    	
    	//add heading
    	int w = 35, h = 20;
    	// The w by h size is used as the preferred size of every cell in the table.
    	JLabel heading = new JLabel("X is always in Feet");
        heading.setPreferredSize( new Dimension(w,h) );
        heading.setHorizontalAlignment (JLabel.CENTER);
        jPanelTable.add(heading);        
        
        _inches = new JRadioButton("R is in inches");
        _inches.setName("_inches");
        _inches.setPreferredSize( new Dimension(w,h) );
        // Inches is preselected, so getData uses the inch factor for column 2 unless feet is
        // picked.
        _inches.setSelected(true);
        _inches.setHorizontalAlignment (JLabel.CENTER);
        jPanelTable.add(_inches);
        
        JLabel blank = new JLabel("     ");
        blank.setPreferredSize( new Dimension(w,h) );
        blank.setHorizontalAlignment (JLabel.CENTER);
        jPanelTable.add (blank);
        
        _foot = new JRadioButton("R is in feet     ");
        _foot.setName("_foot");
        _foot.setPreferredSize( new Dimension(w,h) );
        _foot.setHorizontalAlignment(JLabel.CENTER);
        jPanelTable.add(_foot);
        
        // The group is created once and kept across later init() calls. A later call clears the
        // earlier buttons' selection, so the new inches button keeps its preset.
        if ( null == _unitChoice )
        	_unitChoice = new ButtonGroup();
        else
        	_unitChoice.clearSelection();
        
        // With both buttons in one group, choosing feet deselects inches, and getData can decide
        // the factor from _inches alone.
        _unitChoice.add(_inches);
        _unitChoice.add(_foot);
        
        // add column heading
    	JLabel c1_label = new JLabel(_column1);
        c1_label.setPreferredSize( new Dimension(w,h) );
        c1_label.setHorizontalAlignment(JLabel.CENTER);
        jPanelTable.add( c1_label );
    	
        JLabel c2_label = new JLabel(_column2);
        c2_label.setPreferredSize( new Dimension(w,h) );
        c2_label.setHorizontalAlignment(JLabel.CENTER);
        jPanelTable.add( c2_label );
        
        // Each row adds the column 1 field and then the column 2 field, so GridLayout puts them in
        // the left and right cells of the same row. Their names are c1_i and c2_i.
        for (int i = 0; i < _rows; i++) {
            
            System.out.println("adding text fields to panel : " + i );
            _c1[i] = new JTextField();
            _c1[i].setPreferredSize( new Dimension(w,h) );
            _c1[i].setHorizontalAlignment( _c1[i].RIGHT );
            _c1[i].setName("c1_" + i);
            jPanelTable.add( _c1[i] );
            
            _c2[i] = new JTextField();
            _c2[i].setPreferredSize( new Dimension(w,h) );
            _c2[i].setHorizontalAlignment( _c2[i].RIGHT );
            _c2[i].setName("c2_" + i);
            jPanelTable.add( _c2[i] );
        }
        
        jPanelButtons.validate();
        // Putting the new panel in the viewport is what makes the rebuilt table visible.
        jScrollPaneTable.setViewportView(jPanelTable);
        
    }
    
    /**
     * Builds the fixed layout in GridBag rows: the ground radio at y 2, cavern floor at y 3, the
     * table scroll pane at y 4 and the buttons at y 5. The table panel created here is a
     * placeholder that init replaces.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanelButtons = new javax.swing.JPanel();
        custom_wizard_TableInputDialog_applyButton = new javax.swing.JButton();
        custom_wizard_TableInputDialog_cancelButton = new javax.swing.JButton();
        jScrollPaneTable = new javax.swing.JScrollPane();
        jPanelTable = new javax.swing.JPanel();
        jRadioButtonGround = new javax.swing.JRadioButton();
        jRadioButtonXCavernFloor = new javax.swing.JRadioButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints1;
        jPanelButtons.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder()));
        jPanelButtons.setPreferredSize(new java.awt.Dimension(200, 40));
        custom_wizard_TableInputDialog_applyButton.setText("Apply");
        custom_wizard_TableInputDialog_applyButton.setName("custom_wizard_TableInputDialog_applyButton");
        custom_wizard_TableInputDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                custom_wizard_TableInputDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanelButtons.add(custom_wizard_TableInputDialog_applyButton);

        custom_wizard_TableInputDialog_cancelButton.setText("Cancel");
        custom_wizard_TableInputDialog_cancelButton.setName("custom_wizard_TableInputDialog_cancelButton");
        custom_wizard_TableInputDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                custom_wizard_TableInputDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanelButtons.add(custom_wizard_TableInputDialog_cancelButton);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jPanelButtons, gridBagConstraints1);

        jScrollPaneTable.setPreferredSize(new java.awt.Dimension(300, 200));
        jScrollPaneTable.setMinimumSize(new java.awt.Dimension(200, 100));
        // Placeholder layout and size, used only until setNumberOfRows installs the real table
        // panel.
        jPanelTable.setLayout(new java.awt.GridLayout(1, 0));

        jPanelTable.setPreferredSize(new java.awt.Dimension(250, 150));
        jScrollPaneTable.setViewportView(jPanelTable);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        getContentPane().add(jScrollPaneTable, gridBagConstraints1);

        // Ground level is preselected, so _originIsGroundLevel stays true unless cavern floor is
        // chosen.
        jRadioButtonGround.setSelected(true);
        jRadioButtonGround.setText("X locations are referenced from Ground level");
        buttonGroup1.add(jRadioButtonGround);
        jRadioButtonGround.setName("jRadioButtonGround");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jRadioButtonGround, gridBagConstraints1);

        jRadioButtonXCavernFloor.setText("X locations are referenced from cavern floor");
        buttonGroup1.add(jRadioButtonXCavernFloor);
        jRadioButtonXCavernFloor.setName("jRadioButtonXCavernFloor");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(jRadioButtonXCavernFloor, gridBagConstraints1);

        // pack sizes the dialog before centering. For example, a 1280x1024 screen and a 300x300
        // dialog give the location (490, 362).
        pack();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }//GEN-END:initComponents

	/**
	 * On invalid data getData has already shown a message and focused the bad cell, so the dialog
	 * stays open for correction.
	 */
	private void custom_wizard_TableInputDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_custom_wizard_TableInputDialog_applyButtonActionPerformed
	    // hide dialog once the data is valid
	    getData();
	    if (_validData )
	    	setVisible(false);
	}//GEN-LAST:event_custom_wizard_TableInputDialog_applyButtonActionPerformed

	/**
	 * Cancel does not clear _data1 or _data2, so they keep whatever an earlier Apply stored;
	 * callers must rely on _validData instead.
	 */
	private void custom_wizard_TableInputDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_custom_wizard_TableInputDialog_cancelButtonActionPerformed
	    // 	hide dialog 
		setVisible(false);
		_validData = false;
		dispose();	    
	}//GEN-LAST:event_custom_wizard_TableInputDialog_cancelButtonActionPerformed

	/**
	 * Walks the rows in order, parsing and converting column 1 and then column 2, and appends each
	 * result. At the first cell that fails, both vectors are emptied, a message is shown, focus
	 * moves to that cell and the method returns with _validData false. Rows after the failing cell
	 * are not read.
	 */
	public void getData() {
		//Collect contents of tables cells, convert to doubles and
	    //put data into the Vectors _data1 and _data2
		
	    
		double c1 = 0;
		double c2 = 0;
		
		// Each Apply reads the whole table again, so rows from an earlier Apply are dropped.
		_data1.removeAllElements();
		_data2.removeAllElements();
		
		// This is read before any parsing, so the origin choice is recorded even when a cell later
		// fails.
		_originIsGroundLevel = jRadioButtonGround.isSelected(); 
		
	    // prepare mulitiplication factors for unit conversions
		// column 1 is always in ft ... c1, data 1
	    double m_unary = 1;

		// Column 1 always uses the feet factor, whatever unit button is selected.
		double factor1 = _feetToMeters;
	   
		double factor2;
		// Only column 2 follows the unit buttons.
		if ( _inches.isSelected() ) {
			factor2 = _inchesToMeters;
		} else
			factor2 = _feetToMeters;
		
		for (int i = 0; i < _rows; i++) {

			// put c1 items in _data1, i.e. use factor1
			try {
				// Trimming lets padded input parse. For example, " 2.5 " becomes 2.5, which times
				// 0.3048 gives 0.762.
				Double nvalue = new Double(_c1[i].getText().trim());
	        	c1 = nvalue.doubleValue() * factor1;
				_data1.add( new Double(c1) );

			} catch ( NumberFormatException nfe1) {
		        // Earlier rows have already been appended to both vectors, so both are emptied to
		        // keep a partial table from reaching the caller.
		        _data1.removeAllElements();
		        _data2.removeAllElements();
								
				JOptionPane.showMessageDialog(this,"Please enter A Valid Number");
				// The bad text is cleared before focus moves there, so the user retypes the cell.
				_c1[i].setText("");
			    _c1[i].requestFocus();
			    System.out.println("Please enter valid number");
			    _validData = false;
			    return;
			    			
			} catch ( NullPointerException npe1) {
				_data1.removeAllElements();	
				_data2.removeAllElements();
	    					
				JOptionPane.showMessageDialog(this,"Please Do not Leave Any Field Blank");
				_c1[i].requestFocus();
			    System.out.println("Please Do not Leave Any Field Blank");
			    _validData = false;
			    return;
			} 

			// check second entry for bad data
			try {

				// put c2 items in _data2, i.e. use factor2
				Double nvalue = new Double(_c2[i].getText().trim());
				// Example: 6 with feet selected gives 6 * 0.3048 = 1.8288.
				double c2value = nvalue.doubleValue() * factor2;			
				
				_data2.add(new Double(c2value));
				
			} catch (NumberFormatException nfe2) {
				// clear collected data and print error message
				
				JOptionPane.showMessageDialog(this,"Please enter A Valid Number");
				// The column 1 value of this row is already in _data1, so both vectors are cleared
				// here too.
				_data2.removeAllElements();
				_data1.removeAllElements();
				_c2[i].setText("");
			    _c2[i].requestFocus();
			    System.out.println("Please enter valid number");
			    _validData = false;
			    return;

			} catch (NullPointerException npe3) {
				// clear collected data and print error message
				_data2.removeAllElements();
				_data1.removeAllElements();
				
				JOptionPane.showMessageDialog(this,"Please Do not Leave Any Field Blank");
				_c2[i].requestFocus();
			    System.out.println("Please Do not Leave Any Field Blank");
			    _validData = false;
			    return;
			}
		}
		
	    // Reached only after every row parses. With zero rows, both vectors are empty and the data
	    // still counts as valid.
	    _validData = true;
		return;
	}
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.JButton custom_wizard_TableInputDialog_applyButton;
	private javax.swing.JButton custom_wizard_TableInputDialog_cancelButton;
	private javax.swing.JPanel jPanelButtons;
	private javax.swing.JPanel jPanelTable;
	private javax.swing.JRadioButton jRadioButtonGround;
	private javax.swing.JRadioButton jRadioButtonXCavernFloor;
	private javax.swing.JScrollPane jScrollPaneTable;
	// End of variables declaration//GEN-END:variables

 
}
