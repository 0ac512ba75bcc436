/*
 * Builds a dialog for setting how many grid cells each block of a two-dimensional grid spans
 * between neighbouring topology lines. After construction, init or init2 must be called with the
 * topology-line counts. updatePanels then lays out a table: each row is a block in the vertical
 * direction, listed top to bottom and headed by a count field, and a last row holds one count
 * field per horizontal block. getData turns these per-block counts into cumulative grid-line
 * indices in the two mapping arrays, which the getters expose; Create Grid asks the controller to
 * generate only when every field parses. Focus changes on the count fields tell the controller
 * which unit block to flag and which grid-line range to fill.
 */
package com.zenrovel.grid2da.gui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Serves as its own listener: actionPerformed handles the block buttons, and the focus methods
 * handle the count fields.
 */
public class UnitBlockDialog extends javax.swing.JDialog implements ActionListener, 
java.awt.event.FocusListener
{
	/**
	 * Controller that receives block flags, fill ranges and the grid-generation request.
	 */
	private BfcGuiController _bgc;

	/**
	 * Number of topology lines in each direction; a count of n gives n - 1 blocks and n - 1 count
	 * fields in that direction.
	 */
	private int _iTopologyLines;
	private int _jTopologyLines;
	/**
	 * Grid-line index of each topology line, cumulative from 0: entry k is the sum of the first k
	 * block counts, so counts 10 and 10 give {0, 10, 20}.
	 */
	private int _ITopologyLinesToIGridLines[];
	private int _JTopologyLinesToJGridLines[];
 
    private JButton[] _buttons; //buttons[0] corresponds to i=1, j=jline-2 //numbering of j is the usual 
	/**
	 * One field per vertical block with index 0 at the top row, so field j covers the interval
	 * between J topology lines jLines-j-2 and jLines-j-1.
	 */
	private JTextField[] _left; 
 	private JTextField[] _bottom; 
 

    /** Equivalent of AWT Dialog Constructor */
    public UnitBlockDialog(Frame parent, BfcGuiController bgc, boolean modal) 
	{
        super(parent, modal);
        _bgc = bgc;
        init0();
    }

    /** Equivalent of AWT Dialog Constructor */
    public UnitBlockDialog(Dialog parent, BfcGuiController bgc, boolean modal) 
	{
        super(parent, modal);
         _bgc = bgc;
         init0();
    }

     /** initialize some variables for user on construction. */
    public void init0() 
	{
        initComponents();
        // Overrides the size that pack chose inside initComponents.
        setSize(400,400);
    }

	public int[] getITopologyLinesToIGridLines()
	{
		// Returns the array itself, so later getData calls change what the caller holds.
		return _ITopologyLinesToIGridLines;
	}
	public int[] getJTopologyLinesToJGridLines()
	{
		return _JTopologyLinesToJGridLines;
	}

	/**
	 * Sizes the mapping, field and button arrays from the counts, then rebuilds the panel; a count
	 * of 0 gives a negative array size and throws. The mapping arrays stay all zero until getData
	 * or updateIJlines fills them.
	 */
	public void init(int i, int j)
	{
		_iTopologyLines = i;
		_jTopologyLines = j;
		_ITopologyLinesToIGridLines = new int[_iTopologyLines];
		_JTopologyLinesToJGridLines = new int[_jTopologyLines];

		_left = new JTextField[_jTopologyLines - 1]; 
		_bottom = new JTextField[_iTopologyLines - 1]; 
		_buttons = new JButton[(_iTopologyLines - 1)*(_jTopologyLines - 1)]; 
		updatePanels(); 
		jTextFieldConstantIGridDelta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jTextFieldConstantJGridDelta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		// Passes (0, 0), the same pair focusLost sends when a horizontal count field loses focus.
		_bgc.fillIBlocks(0, 0);
	}

	/**
	 * Runs init and then replaces the new mapping arrays with the caller's, so getData writes its
	 * results straight into them. The text fields keep their defaults and are not set from these
	 * arrays.
	 */
	public void init2(int i, int j, int iGridLin[], int jGridLin[])
	{
		init(i, j);
   		_ITopologyLinesToIGridLines = iGridLin;
		_JTopologyLinesToJGridLines = jGridLin;
	}

	/**
	 * Rebuilds the table as a grid of jLines rows by iLines columns. Display row j shows J
	 * topology line jLines-j-1 in its button labels, so the first button reads (1, jLines-1).
	 */
	public void updatePanels()
	{
		// Clears earlier components so that repeated calls don't stack rows.
		jPanelButtons.removeAll(); 
		jPanelButtons.setLayout( new GridLayout(_jTopologyLines,_iTopologyLines));
	
		int count = 0;
		for(int j = 0; j < _jTopologyLines - 1; j++)
		{ 
			// Each row starts with its vertical count field, which defaults to 5 cells.
			_left[j] = new JTextField(); 
			_left[j].setName("_left" + j + "");
			_left[j].setPreferredSize(new java.awt.Dimension(75, 20));
			_left[j].setToolTipText("left" + j);
			_left[j].addFocusListener(this);
			_left[j].setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			_left[j].setText(5 + "");
			jPanelButtons.add(_left[j]);

			for(int i = 0; i < _iTopologyLines - 1; i++)
			{
//				reverse jTopologyLine direction because
//				when display rows decrease from top to bottom
//				whereas the usual direction is bottom to top
//				buttons[0] corresponds to i=1, j=jline-2
				String line = new String("(" + (i + 1) + "," + (_jTopologyLines - j - 1) + ")");
				_buttons[count] = new JButton(line);
				_buttons[count].setName("_buttons" + count + "");
				_buttons[count].setPreferredSize(new java.awt.Dimension(75, 20));
				// The command is one less in J than the label: with 3 J lines, row 0 shows (1,2)
				// but sends "1,1", which actionPerformed parses.
				_buttons[count].setActionCommand(new String((i + 1) + "," +
				(_jTopologyLines - j - 2)));
				_buttons[count].addActionListener(this); 
				_buttons[count].setToolTipText(count + ""); 
				jPanelButtons.add(_buttons[count++]);
			} //i
		} //j	
		// Last row: a blank label under the column of left fields, then one horizontal count field
		// per block, each defaulting to 10.
		for(int i = 0; i < _iTopologyLines; i++)
		{ 
			if(i == 0)jPanelButtons.add(new JLabel("")); 
			else {
				_bottom[i - 1] = new JTextField(); 
				_bottom[i - 1].setName("_bottom" + (i - 1) + "");
				_bottom[i - 1].setPreferredSize(new java.awt.Dimension(75, 20));
				_bottom[i - 1].setToolTipText("bottom" + (i - 1));
				_bottom[i - 1].addFocusListener(this);
				_bottom[i - 1].setHorizontalAlignment(javax.swing.JTextField.RIGHT);
				_bottom[i - 1].setText(10 + "");
				jPanelButtons.add(_bottom[i - 1]);
			}
		}
		// Lays the panel out again after its components were replaced.
		jPanelButtons.validate(); 
	}


	/**
	 * Writes per-block counts into the fields from cumulative arrays and keeps those arrays as the
	 * mapping. Null input or fewer than two entries leaves everything unchanged, and arrays longer
	 * than the counts allow make the field indexing throw.
	 */
	public void updateIJlines(int iGridLin[], int jGridLin[])
	{
		if (iGridLin == null || jGridLin == null) return;
		if (iGridLin.length < 2 || jGridLin.length < 2 ) return;
		
		_ITopologyLinesToIGridLines = iGridLin;
		for (int i = 0; i < iGridLin.length-1; i++) 
		{
			_bottom[i].setText(_ITopologyLinesToIGridLines[i+1] - 
			_ITopologyLinesToIGridLines[i] + "");
 		}

		_JTopologyLinesToJGridLines = jGridLin;
		for (int i = 0; i < jGridLin.length-1; i++) 
		{
			// Reversed because left[0] is the top row: with {0, 4, 10}, left[1] gets 4 and left[0]
			// gets 6.
			_left[(jGridLin.length - 2) - i].setText(_JTopologyLinesToJGridLines[i+1] 
			- _JTopologyLinesToJGridLines[i] + "");
 		}
	} 

	/**
	 * Rebuilds both mapping arrays as running sums of the field values, starting at 0; horizontal
	 * fields 10, 10 and vertical fields 5, 5 give {0, 10, 20} and {0, 5, 10}. Any failure, such as
	 * non-numeric text, prints the trace and returns false, and entries written before it keep
	 * their new values.
	 */
	public boolean getData() 
	{
		try
		{
			
			int iLen = _ITopologyLinesToIGridLines.length;
			int jLen = _JTopologyLinesToJGridLines.length;

			_ITopologyLinesToIGridLines[0] = 0; 
			for (int i = 1; i < iLen; i++)
			{
				_ITopologyLinesToIGridLines[i] = _ITopologyLinesToIGridLines[i-1] + 
				Integer.parseInt(_bottom[i-1].getText().trim());
			} 
			_JTopologyLinesToJGridLines[0] = 0; 
			for (int i = 1; i < jLen; i++)
			{
				// Index jLen-1-i walks the left fields from the bottom row up, matching the upward
				// numbering of J lines.
				_JTopologyLinesToJGridLines[i] = _JTopologyLinesToJGridLines[i-1] + 
				Integer.parseInt(_left[jLen - 1 - i].getText().trim());
			} 

		}
		catch (Exception  err) 
		{
			err.printStackTrace();
			return false;
		}
		return true; 
	} 

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jPanelButtons = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jTextFieldConstantJGridDelta = new javax.swing.JTextField();
        jButtonConstantJGridDelta = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jTextFieldConstantIGridDelta = new javax.swing.JTextField();
        jButtonConstantIGridDelta = new javax.swing.JButton();
        jButtonCreateGrid = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();

        // Closing the window hides and disposes the dialog through closeDialog.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanelButtons.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Transfinite Interpolation"));
        jScrollPane3.setViewportView(jPanelButtons);
        jPanelButtons.getAccessibleContext().setAccessibleName("Middle");

        jPanel1.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // With the null layout, the setBounds calls below place each child.
        jPanel2.setLayout(null);

        jPanel2.setPreferredSize(new java.awt.Dimension(15, 75));
        jPanel2.setMinimumSize(new java.awt.Dimension(10, 37));
        jTextFieldConstantJGridDelta.setPreferredSize(new java.awt.Dimension(45, 20));
        jTextFieldConstantJGridDelta.setName("jTextFieldConstantJGridDelta");
        jPanel2.add(jTextFieldConstantJGridDelta);
        jTextFieldConstantJGridDelta.setBounds(5, 8, 45, 20);

        jButtonConstantJGridDelta.setText("Constant no. of cells in each block in the vertical direction");
        jButtonConstantJGridDelta.setName("jButtonConstantJGridDelta");
        jButtonConstantJGridDelta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonConstantJGridDeltaActionPerformed(evt);
            }
        });

        jPanel2.add(jButtonConstantJGridDelta);
        jButtonConstantJGridDelta.setBounds(55, 5, 420, 27);

        jLabel2.setText("No. of cells in vertical direction");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(10, 40, 330, 30);

        getContentPane().add(jPanel2, java.awt.BorderLayout.NORTH);

        jPanel3.setLayout(null);

        jPanel3.setPreferredSize(new java.awt.Dimension(10, 100));
        jTextFieldConstantIGridDelta.setPreferredSize(new java.awt.Dimension(45, 20));
        jTextFieldConstantIGridDelta.setName("jTextFieldConstantIGridDelta");
        jPanel3.add(jTextFieldConstantIGridDelta);
        jTextFieldConstantIGridDelta.setBounds(30, 30, 45, 20);

        jButtonConstantIGridDelta.setText("Constant no. of cells in each block in the horizontal direction");
        jButtonConstantIGridDelta.setName("jButtonConstantIGridDelta");
        jButtonConstantIGridDelta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonConstantIGridDeltaActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonConstantIGridDelta);
        jButtonConstantIGridDelta.setBounds(80, 30, 373, 27);

        jButtonCreateGrid.setText("Create Grid");
        jButtonCreateGrid.setPreferredSize(new java.awt.Dimension(149, 27));
        jButtonCreateGrid.setName("jButtonCreateGrid");
        jButtonCreateGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCreateGridActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonCreateGrid);
        jButtonCreateGrid.setBounds(120, 60, 110, 30);

        jLabel1.setText("No. of cells in horizontal direction");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(110, 10, 370, 20);

        getContentPane().add(jPanel3, java.awt.BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents

	private void jButtonCreateGridActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonCreateGridActionPerformed
	{
		doApply();
	} 
	/**
	 * Sends the generation request only when getData succeeds; otherwise nothing reaches the
	 * controller.
	 */
	public void doApply()
	{
		if(getData())_bgc.doGenerateNewAlgebraicGrid2();
	} 

	/**
	 * Puts one value in every vertical count field and recomputes the mapping. Blank input is
	 * ignored; invalid input shows an error, clears the field and gives it focus again. The result
	 * of getData is not checked here.
	 */
	private void jButtonConstantJGridDeltaActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonConstantJGridDeltaActionPerformed
	{
		int delta = 0;
		if(jTextFieldConstantJGridDelta.getText().trim().length() == 0)return;
		try {
			delta = Integer.parseInt(jTextFieldConstantJGridDelta.getText().trim());
		}
		catch(NumberFormatException err) {
			javax.swing.JOptionPane.showMessageDialog(this,
			" Invalid Number Entered ", " Error ", javax.swing.JOptionPane.ERROR_MESSAGE);
			jTextFieldConstantJGridDelta.setText("");
			jTextFieldConstantJGridDelta.requestFocus();
			return;
		}

		for(int j = 0; j < _jTopologyLines - 1; j++)
		{ 
			_left[j].setText(delta + "");
		}
		getData();
	} 

	/**
	 * Same steps as the vertical case, applied to the horizontal count fields.
	 */
	private void jButtonConstantIGridDeltaActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonConstantIGridDeltaActionPerformed
	{
		int delta = 0;
		if(jTextFieldConstantIGridDelta.getText().trim().length() == 0)return;
		try {
			delta = Integer.parseInt(jTextFieldConstantIGridDelta.getText().trim());
		}
		catch(NumberFormatException err) {
			javax.swing.JOptionPane.showMessageDialog(this,
			" Invalid Number Entered ", " Error ", javax.swing.JOptionPane.ERROR_MESSAGE);
			jTextFieldConstantIGridDelta.setText("");
			jTextFieldConstantIGridDelta.requestFocus();
			return;
		}

		for(int i = 0; i < _iTopologyLines - 1; i++)
		{ 
			_bottom[i].setText(delta + "");
		}
		getData();
	} 

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
    {
    	this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_closeDialog

    public void actionPerformed(ActionEvent evt) 
    {
		// Only the block buttons register this listener, so the cast holds; the handler parses the
		// "i,j" command and only prints the pair.
		String s  = ((JButton)evt.getSource()).getActionCommand();
		StringTokenizer st = new StringTokenizer(s, ",");

		int ij[] = new int[2];
 		if(st.countTokens()!= 2) return; 
		 
		ij[0] = Integer.parseInt(st.nextToken());
		ij[1] = Integer.parseInt(st.nextToken());
		System.out.println(" in action per i = " + ij[0] + " j = " + ij[1]);

    } 
    // implement java.awt.event.FocusListener
    public void focusGained(java.awt.event.FocusEvent e) 
	{
		// Recomputes the mapping first, so the range below reflects text just edited in another
		// field.
		getData();
		JTextField src = (JTextField)e.getSource();

  		for(int j = 0; j < _jTopologyLines - 1; j++)
		{ 

			// Fields are matched by comparing their tooltip strings with ==, that is, by the
			// string object each field was given.
			if (src.getToolTipText() == _left[j].getToolTipText())
			{
				System.out.println("\n Text field  is left[" + j + "] \n"); 
//				unit (j) block
				_bgc.setJUnitBlock(_jTopologyLines -j-2, true);
				int j2 = _JTopologyLinesToJGridLines[_jTopologyLines -j-2] + 1;
				int j3 = _JTopologyLinesToJGridLines[_jTopologyLines -j-1];
				_bgc.fillJBlocks(j2, j3);
			}

		} 
  
  		for(int i = 0; i < _iTopologyLines - 1; i++)
		{ 

			if (src.getToolTipText() == _bottom[i].getToolTipText())
			{
				System.out.println("\n Text field  is bottom[" + i + "] \n"); 
//				unit (i) block
				_bgc.setIUnitBlock(i+1, true);
				
				int i2 = _ITopologyLinesToIGridLines[i] + 1;
				int i3 = _ITopologyLinesToIGridLines[i+1];
				_bgc.fillIBlocks(i2, i3);
			}

		} 
	}		
 
    public void focusLost(java.awt.event.FocusEvent e) 
	{
		// Recomputes the mapping so the edit is taken in before the block flag is cleared.
		getData();
		JTextField src = (JTextField)e.getSource();

  		for(int j = 0; j < _jTopologyLines - 1; j++)
		{ 

			if (src.getToolTipText() == _left[j].getToolTipText())
			{
				System.out.println("\n Text field  is left[" + j + "] \n"); 
//				unit (j) block
				_bgc.setJUnitBlock(_jTopologyLines -j-2, false);
				// Clears the vertical block flag and passes (0, 0), the pair init sends for the
				// horizontal direction.
				_bgc.fillJBlocks(0, 0);
			}

		} 
  
  		for(int i = 0; i < _iTopologyLines - 1; i++)
		{ 

			if (src.getToolTipText() == _bottom[i].getToolTipText())
			{
				System.out.println("\n Text field  is bottom[" + i + "] \n"); 
//				unit (i) block
				_bgc.setIUnitBlock(i+1, false);
				_bgc.fillIBlocks(0, 0);
			}

		} 
	}		


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JPanel jPanelButtons;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JTextField jTextFieldConstantJGridDelta;
    private javax.swing.JButton jButtonConstantJGridDelta;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JTextField jTextFieldConstantIGridDelta;
    private javax.swing.JButton jButtonConstantIGridDelta;
    private javax.swing.JButton jButtonCreateGrid;
    private javax.swing.JLabel jLabel1;
    // End of variables declaration//GEN-END:variables

} // UnitBlockDialog
