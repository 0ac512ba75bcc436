/*
 * Lets the user pick an I, J or K direction and a relative tolerance, then builds a new dataset by
 * joining the periodic boundary of the currently loaded dataset in that direction. The source
 * dataset is read from the static LoadFromDataSetDialog._d when the dialog is constructed. A
 * successful join writes the result back to that same static field, so code that reads it
 * afterwards sees the merged dataset. Apply runs doIt and hides the dialog only when it returns
 * true, while Close hides it without changes. A fourth option, choosing a named periodic boundary,
 * is built but left disabled.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;

import java.awt.Dialog;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public final class MergePeriodicBoundaryDialog extends JDialog {
	
	/**
	 * Source dataset, captured from LoadFromDataSetDialog._d in the constructor. Later changes to
	 * that static field are not seen by this instance, and a null here makes Apply report that no
	 * dataset is loaded.
	 */
	private DataSet _ds = null;
	/**
	 * Result of the last successful join, also published to LoadFromDataSetDialog._d.
	 */
	private DataSet _d = null;
	private String _vertexURL;
	
	private int _type = 0;
	// merge direction: 0 = I, 1 = J, 2 = K
	private int _dir;
	/**
	 * Starts equal to the preset 1.0E-06 text. doIt overwrites it with the parsed field text on
	 * every Apply, even when the join that follows then fails.
	 */
	private double _relativeTolerance = 1e-6;

	private ButtonGroup buttonGroupDataset;
	private ButtonGroup buttonGroupIJKDirection;
	private JComboBox jComboBoxPeriodicBoundary;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabelRelativeTolerance;
	private JLabel jLabelRelativeToleranceNote;
	private JLabel jLabelSelectDirection;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanelBottom;
	private JPanel jPanelCenter;
	private JPanel jPanelTop;
	private JRadioButton jRadioButtonI;
	private JRadioButton jRadioButtonJ;
	private JRadioButton jRadioButtonK;
	private JRadioButton jRadioButtonSelectPeriodicBoundary;
	private JTextField jTextFieldRelativeTolerance;
	private JButton mergeDataSet_gui_MergePeriodicBoundaryDialog_applyButton;
	private JButton mergeDataSet_gui_MergePeriodicBoundaryDialog_cancelButton;
	
	/**
	 * Widgets are built first and the shared dataset is read once, here. The dialog therefore has
	 * to be created after a dataset has been loaded for Apply to find one.
	 */
	public MergePeriodicBoundaryDialog(Dialog parent, boolean modal) {
		super(parent, modal);
		initComponents();
		_ds = LoadFromDataSetDialog._d;
	}
	
	/**
	 * Same as the Dialog-owner constructor; only the owner type differs.
	 */
	public MergePeriodicBoundaryDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		_ds = LoadFromDataSetDialog._d;
	}
	
	/**
	 * Stacks three panels in a GridBagLayout content pane: title labels at gridy 1, options at
	 * gridy 2 and buttons at gridy 3. No component takes row 0, so GridBagLayout gives it no
	 * height.
	 */
	private void initComponents() {
		buttonGroupIJKDirection = new javax.swing.ButtonGroup();
		buttonGroupDataset = new javax.swing.ButtonGroup();
		jPanelBottom = new javax.swing.JPanel();
		mergeDataSet_gui_MergePeriodicBoundaryDialog_applyButton = new javax.swing.JButton();
		mergeDataSet_gui_MergePeriodicBoundaryDialog_cancelButton = new javax.swing.JButton();
		jPanelTop = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jLabel2 = new javax.swing.JLabel();
		jPanelCenter = new javax.swing.JPanel();
		jPanel1 = new javax.swing.JPanel();
		jLabelSelectDirection = new javax.swing.JLabel();
		jRadioButtonI = new javax.swing.JRadioButton();
		jRadioButtonJ = new javax.swing.JRadioButton();
		jRadioButtonK = new javax.swing.JRadioButton();
		jLabel3 = new javax.swing.JLabel();
		jPanel2 = new javax.swing.JPanel();
		jRadioButtonSelectPeriodicBoundary = new javax.swing.JRadioButton();
		jComboBoxPeriodicBoundary = new javax.swing.JComboBox();
		jLabelRelativeTolerance = new javax.swing.JLabel();
		jTextFieldRelativeTolerance = new javax.swing.JTextField();
		jLabelRelativeToleranceNote = new javax.swing.JLabel();
		
		getContentPane().setLayout(new java.awt.GridBagLayout());
		
		// Closing from the title bar first runs the listener below, which hides the dialog, and
		// then the DISPOSE_ON_CLOSE default disposes it. Apply and Close only hide it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Merge Re-entrant Periodic Boundaries.");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});
		
		jPanelBottom.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
		jPanelBottom.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
		mergeDataSet_gui_MergePeriodicBoundaryDialog_applyButton.setText("Apply");
		// The component name has no effect on behaviour in this class; it only identifies the
		// widget to code that looks it up through getName.
		mergeDataSet_gui_MergePeriodicBoundaryDialog_applyButton.setName("mergeDataSet_gui_MergePeriodicBoundaryDialog_applyButton");
		mergeDataSet_gui_MergePeriodicBoundaryDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mergeDataSet_gui_MergePeriodicBoundaryDialog_applyButtonActionPerformed(evt);
			}
		});
		
		jPanelBottom.add(mergeDataSet_gui_MergePeriodicBoundaryDialog_applyButton);
		
		mergeDataSet_gui_MergePeriodicBoundaryDialog_cancelButton.setText("Close");
		mergeDataSet_gui_MergePeriodicBoundaryDialog_cancelButton.setName("mergeDataSet_gui_MergePeriodicBoundaryDialog_cancelButton");
		mergeDataSet_gui_MergePeriodicBoundaryDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mergeDataSet_gui_MergePeriodicBoundaryDialog_cancelButtonActionPerformed(evt);
			}
		});
		
		jPanelBottom.add(mergeDataSet_gui_MergePeriodicBoundaryDialog_cancelButton);
		
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
		getContentPane().add(jPanelBottom, gridBagConstraints1);
		
		jPanelTop.setLayout(new java.awt.GridBagLayout());
		jPanelTop.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(4, 4, 4, 4)));
		jLabel1.setText("Merge Re-Entrant Periodic Faces");
		jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.insets = new java.awt.Insets(4, 4, 4, 4);
		jPanelTop.add(jLabel1, gridBagConstraints4);
		
		jLabel2.setText("This operation will output a new Hybrid Mesh");
		jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.insets = new java.awt.Insets(4, 4, 4, 4);
		jPanelTop.add(jLabel2, gridBagConstraints5);
		
		java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.gridy = 1;
		gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 5);
		getContentPane().add(jPanelTop, gridBagConstraints11);
		
		jPanelCenter.setLayout(new java.awt.GridBagLayout());
		jPanelCenter.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(4, 4, 4, 4)), new javax.swing.border.EtchedBorder()));
		
		jPanel1.setLayout(new java.awt.FlowLayout(
				java.awt.FlowLayout.LEFT, 0, 0));
		jLabelSelectDirection.setText("Select Merge (periodic) Direction:       ");
		jPanel1.add(jLabelSelectDirection);
		jRadioButtonI.setSelected(true);
		jRadioButtonI.setText("I");
		buttonGroupIJKDirection.add(jRadioButtonI);
		jRadioButtonI.setName("jRadioButtonI");
		jPanel1.add(jRadioButtonI);
		jRadioButtonJ.setText("J");
		buttonGroupIJKDirection.add(jRadioButtonJ);
		jRadioButtonJ.setName("jRadioButtonJ");
		jPanel1.add(jRadioButtonJ);
		jRadioButtonK.setText("K");
		buttonGroupIJKDirection.add(jRadioButtonK);
		jRadioButtonK.setName("jRadioButtonK");
		jPanel1.add(jRadioButtonK);
		// gridwidth 3 lets the direction row span all three columns used by the tolerance row
		// below, where the label covers columns 0-1 and the field sits in column 2.
		java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridwidth = 3;
		gridBagConstraints6.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints6.insets = new java.awt.Insets(5, 5, 0, 5);
		jPanelCenter.add(jPanel1, gridBagConstraints6);
		
		// A blank label at row 5 acts as a vertical spacer between the boundary row (3) and the
		// tolerance row (7). The empty rows 4 and 6 take no height themselves.
		jLabel3.setText("        ");
		java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 5;
		gridBagConstraints8.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints8.insets = new java.awt.Insets(5, 5, 8, 0);
		jPanelCenter.add(jLabel3, gridBagConstraints8);
		
		jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
		jRadioButtonSelectPeriodicBoundary.setToolTipText("Disabled currently ...");
		jRadioButtonSelectPeriodicBoundary.setText("OR select PERIODIC boundary: ");
		// This button shares the direction group, so selecting it would clear I, J and K. With it
		// and the combo box disabled, the user cannot reach that state.
		buttonGroupIJKDirection.add(jRadioButtonSelectPeriodicBoundary);
		jRadioButtonSelectPeriodicBoundary.setEnabled(false);
		jPanel2.add(jRadioButtonSelectPeriodicBoundary);
		jComboBoxPeriodicBoundary.setName("jComboBoxPeriodicBoundary");
		jComboBoxPeriodicBoundary.setEnabled(false);
		jComboBoxPeriodicBoundary.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jComboBoxPeriodicBoundaryActionPerformed(evt);
			}
		});
		
		jPanel2.add(jComboBoxPeriodicBoundary);
		java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.gridwidth = 3;
		gridBagConstraints7.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints7.insets = new java.awt.Insets(0, 5, 8, 5);
		jPanelCenter.add(jPanel2, gridBagConstraints7);
		
		jLabelRelativeTolerance.setText("Relative Tolerance for merging vertices: ");
		java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 7;
		gridBagConstraints9.gridwidth = 2;
		gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints9.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints9.insets = new java.awt.Insets(5, 5, 0, 0);
		jPanelCenter.add(jLabelRelativeTolerance, gridBagConstraints9);
		
		// Six columns fit the preset text. The value is later read with Double.parseDouble, so any
		// form Java accepts, such as 1e-6 or 0.000001, is valid input.
		jTextFieldRelativeTolerance.setColumns(6);
		jTextFieldRelativeTolerance.setText("1.0E-06");
		jTextFieldRelativeTolerance.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldRelativeTolerance.setName("jTextFieldRelativeTolerance");
		java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
		gridBagConstraints10.gridx = 2;
		gridBagConstraints10.gridy = 7;
		gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints10.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints10.insets = new java.awt.Insets(5, 0, 0, 5);
		jPanelCenter.add(jTextFieldRelativeTolerance, gridBagConstraints10);
		
		jLabelRelativeToleranceNote.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
		jLabelRelativeToleranceNote.setText("Note: Error will be issued if vertices cannot be merged with this tolerance.");
		java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
		gridBagConstraints13.gridx = 0;
		gridBagConstraints13.gridy = 8;
		gridBagConstraints13.gridwidth = 3;
		gridBagConstraints13.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints13.insets = new java.awt.Insets(0, 5, 8, 5);
		jPanelCenter.add(jLabelRelativeToleranceNote, gridBagConstraints13);
		
		java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 2;
		gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints12.insets = new java.awt.Insets(5, 5, 5, 5);
		getContentPane().add(jPanelCenter, gridBagConstraints12);
		
		// pack must run before getSize so the centering uses the real size. For example, a 400x300
		// dialog on a 1920x1080 screen is placed at (760, 390).
		pack();
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		java.awt.Dimension dialogSize = getSize();
		setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
	}
	
	private void jComboBoxPeriodicBoundaryActionPerformed(java.awt.event.ActionEvent evt) {
	}
	
    /**
     * On failure doIt has already shown an error, and the dialog stays open so the user can
     * correct the inputs and apply again.
     */
    private void mergeDataSet_gui_MergePeriodicBoundaryDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (doIt() == true) {
            closeDialog();
        }
    }
    
	private void mergeDataSet_gui_MergePeriodicBoundaryDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
		closeDialog();
	}
	
    private void closeDialog(java.awt.event.WindowEvent evt) {
        closeDialog();
    }
    
    /**
     * Hides without disposing, so the fields keep their values if the same instance is shown
     * again.
     */
    private void closeDialog() {
        setVisible(false);
    }

    /**
     * Checks the input, runs the join and publishes the result, returning true only when every
     * step succeeds. Any exception, including a NumberFormatException from the tolerance text or a
     * failure inside the join, is printed, shown with its message and turned into false.
     */
    private boolean doIt() {
        try {
        	
            if (_ds == null) {
                javax.swing.JOptionPane.showMessageDialog(this, "Error: No dataset loaded.");
                return false;
            }
            
            // Maps the selected radio button to the direction index 0, 1 or 2 passed to the join.
            // If none matched, _dir would keep its previous value, which is 0 on the first call.
            if (jRadioButtonI.isSelected()) {
                _dir = 0;
            } else if (jRadioButtonJ.isSelected()) {
                _dir = 1;
            } else if (jRadioButtonK.isSelected()) {
                _dir = 2;
            }
            
            // Surrounding blanks are trimmed, so " 1.0E-06 " parses to 1.0E-6. Empty or
            // non-numeric text throws, and the catch below handles it.
            _relativeTolerance = 
                Double.parseDouble(jTextFieldRelativeTolerance.getText().trim());
            
            // The shared field is updated only after this call returns without throwing, so a
            // failed join leaves LoadFromDataSetDialog._d unchanged.
            _d = _ds.makeDataSetByJoiningPeriodicBoundary(_dir, _relativeTolerance);
        
            // Code that reads LoadFromDataSetDialog._d from now on sees the merged dataset. This
            // instance's _ds still refers to the source, so a second Apply joins the original
            // again.
            LoadFromDataSetDialog._d = _d;
            
            javax.swing.JOptionPane.showMessageDialog(this, 
                    "Unstructured dataset generated successfully in ", "Success", 
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
            
            return true;

        } catch (java.lang.Exception err) {
            err.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, "Error: " + 
                    err.getMessage(), "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
}
