/*
 * Collects the settings for projecting a surface patch onto a plane and passes them to
 * BfcGuiController. The constructors store the controller and build the Swing form. Pressing
 * Apply, or Enter through the default button, reads the radio buttons and text fields into the
 * public fields and turns the typed 1-based indices into 0-based ones. It then calls the
 * controller's projection followed by its 3D refresh, and hides the dialog on success. Close and
 * the window's close box only hide the dialog, so the same instance can be shown again with the
 * values still typed in.
 */
package com.zenrovel.grid2da.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The parent may be a Frame or a Dialog, and the modal flag is passed straight to JDialog, so the
 * caller chooses whether showing the dialog blocks.
 */
public class ProjectionOfPatchToPlaneDialog extends JDialog {

	/**
	 * Set once in init and used on every Apply, both for the projection and for the 3D refresh, so
	 * it must be non-null before Apply is pressed.
	 */
	private BfcGuiController _bgc;
    public String _data;

	/**
	 * Plane direction taken from the radio buttons: 0 for I, 1 for J, 2 for K.
	 */
	public int _dir;
	/**
	 * These index fields hold 0-based values, each one less than the number typed; for example,
	 * typing 1 in Surface Number stores 0 here.
	 */
	public int _surfaceNumber;
	public int _startU;
	public int _startV;
	public int _endU;
	public int _endV;
	/**
	 * Stored exactly as typed with no shift or unit conversion; the form labels it in degrees.
	 */
	public double _angle;
	/** Creates new form ProjectionOfPatchToPlaneDialog */
	public ProjectionOfPatchToPlaneDialog(java.awt.Frame parent, BfcGuiController bgc, boolean modal) {
		super(parent, modal);
		init(bgc);
	}

	/**
	 * Same as the Frame constructor, but lets the dialog be owned by another dialog; both share
	 * init.
	 */
	public ProjectionOfPatchToPlaneDialog(java.awt.Dialog parent, BfcGuiController bgc, boolean modal) {
		super(parent, modal);
		init(bgc);
	}
	private void init(BfcGuiController bgc) {
		_bgc = bgc;
		// Must run before the default button is set, because the Apply button is only created
		// inside initComponents.
		initComponents();
		//applying default button for return key
		getRootPane().setDefaultButton(grid2da_gui_ProjectionOfPatchToPlaneDialog_applyButton);
	}

	private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jLabel4ProjectionOfPatchToPlane = new JLabel();
        jTextFieldAngle = new JTextField();
        jLabel1 = new JLabel();
        jTextFieldStartU = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldStartV = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldEndU = new JTextField();
        jLabel4 = new JLabel();
        jTextFieldEndV = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jTextFieldSurfaceNumber = new JTextField();
        jPanel2 = new JPanel();
        grid2da_gui_ProjectionOfPatchToPlaneDialog_applyButton = new JButton();
        grid2da_gui_ProjectionOfPatchToPlaneDialog_cancelButton = new JButton();
        jPanel3 = new JPanel();
        jRadioButtonI = new JRadioButton();
        jRadioButtonJ = new JRadioButton();
        jRadioButtonK = new JRadioButton();
        setTitle("Projection of Patch to Plane");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        jPanel1.setLayout(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder("Projection of patch to plane"));
        jLabel4ProjectionOfPatchToPlane.setText("Plane angle :");
        // In jPanel1, columns 0 to 3 alternate label and field: row 1 holds Start U and V, row 2
        // End U and V, row 3 the angle, row 4 the degrees hint.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 4, 0, 4);
        jPanel1.add(jLabel4ProjectionOfPatchToPlane, gridBagConstraints1);
        jTextFieldAngle.setPreferredSize(new Dimension(75, 20));
        jTextFieldAngle.setName("jTextFieldAngle");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldAngle, gridBagConstraints2);
        jLabel1.setText("Start U");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel1, gridBagConstraints1);
        jTextFieldStartU.setPreferredSize(new Dimension(75, 20));
        jTextFieldStartU.setName("jTextFieldStartU");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldStartU, gridBagConstraints2);
        jLabel2.setText("Start V");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;

        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel2, gridBagConstraints1);
        jTextFieldStartV.setPreferredSize(new Dimension(75, 20));
        jTextFieldStartV.setName("jTextFieldStartV");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldStartV, gridBagConstraints2);
        jLabel3.setText("End U");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel3, gridBagConstraints1);
        jTextFieldEndU.setPreferredSize(new Dimension(75, 20));
        jTextFieldEndU.setName("jTextFieldEndU");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldEndU, gridBagConstraints2);
        jLabel4.setText("End V");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel4, gridBagConstraints1);
        jTextFieldEndV.setPreferredSize(new Dimension(75, 20));
        jTextFieldEndV.setName("jTextFieldEndV");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldEndV, gridBagConstraints2);
        jLabel5.setText("( degrees )");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;

        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0,4,0,0);
        jPanel1.add(jLabel5, gridBagConstraints1);
        jLabel6.setText("Surface Number");
        // The Surface Number label and field keep GridBagConstraints' default relative gridx and
        // gridy, so GridBagLayout places them by its relative-cell rules rather than at fixed
        // coordinates.
        gridBagConstraints1 = new GridBagConstraints();
      
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jLabel6, gridBagConstraints1);
        jTextFieldSurfaceNumber.setPreferredSize(new Dimension(75, 20));
        jTextFieldSurfaceNumber.setName("jTextFieldSurfaceNumber");
        gridBagConstraints2 = new GridBagConstraints();
        
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        jPanel1.add(jTextFieldSurfaceNumber, gridBagConstraints2);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
        grid2da_gui_ProjectionOfPatchToPlaneDialog_applyButton.setText("Apply");
        grid2da_gui_ProjectionOfPatchToPlaneDialog_applyButton.setName("grid2da_gui_ProjectionOfPatchToPlaneDialog_applyButton");
        grid2da_gui_ProjectionOfPatchToPlaneDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_ProjectionOfPatchToPlaneDialog_applyButtonActionPerformed(evt);
            }
        });
        jPanel2.add(grid2da_gui_ProjectionOfPatchToPlaneDialog_applyButton);
        grid2da_gui_ProjectionOfPatchToPlaneDialog_cancelButton.setText("Close");
        grid2da_gui_ProjectionOfPatchToPlaneDialog_cancelButton.setName("grid2da_gui_ProjectionOfPatchToPlaneDialog_cancelButton");
        grid2da_gui_ProjectionOfPatchToPlaneDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                grid2da_gui_ProjectionOfPatchToPlaneDialog_cancelButtonActionPerformed(evt);
            }
        });
        jPanel2.add(grid2da_gui_ProjectionOfPatchToPlaneDialog_cancelButton);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jPanel3.setBorder(new TitledBorder(new EtchedBorder(), " Specify Plane Direction "));
        jRadioButtonI.setSelected(true);
        jRadioButtonI.setText("I Plane");
        buttonGroup1.add(jRadioButtonI);
        jRadioButtonI.setName("jRadioButtonI");
        jPanel3.add(jRadioButtonI);
        jRadioButtonJ.setText("J Plane");
        buttonGroup1.add(jRadioButtonJ);
        jRadioButtonJ.setName("jRadioButtonJ");
        jPanel3.add(jRadioButtonJ);
        jRadioButtonK.setText("K Plane");
        buttonGroup1.add(jRadioButtonK);
        jRadioButtonK.setName("jRadioButtonK");
        jPanel3.add(jRadioButtonK);
        getContentPane().add(jPanel3, BorderLayout.NORTH);
        // Sizes the dialog from the components' preferred sizes; this must come before getSize, or
        // the centering below would use a zero size.
        pack();
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        Dimension size = getSize();
        // Centers the dialog on the screen; for example, a 1920x1080 screen and a 400x300 dialog
        // give the location (760, 390).
        int locx = (screenSize.width - size.width)/2;
        int locy = (screenSize.height - size.height)/2;
        setLocation(locx, locy);
    }//GEN-END:initComponents

	private void grid2da_gui_ProjectionOfPatchToPlaneDialog_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_ProjectionOfPatchToPlaneDialog_cancelButtonActionPerformed
		// Hides without disposing or clearing fields, so reopening the same instance shows the
		// last entries.
		this.setVisible(false);
	}//GEN-LAST:event_grid2da_gui_ProjectionOfPatchToPlaneDialog_cancelButtonActionPerformed

	/**
	 * Order matters: project, then refresh the 3D view, then hide. Any exception, including a
	 * NumberFormatException from an empty or non-numeric field, skips the refresh and the hide.
	 * The dialog stays open with the user's entries, a stack trace is printed, and an error
	 * message is shown to the user.
	 */
	private void grid2da_gui_ProjectionOfPatchToPlaneDialog_applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_grid2da_gui_ProjectionOfPatchToPlaneDialog_applyButtonActionPerformed
		try {
			projectPatchToPlane();
			_bgc.update3DVisualizer();
			setVisible(false);
		}
		catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Projection of patch to plane failed: " + e,
					"Projection of Patch to Plane", JOptionPane.ERROR_MESSAGE);
		}
	}//GEN-LAST:event_grid2da_gui_ProjectionOfPatchToPlaneDialog_applyButtonActionPerformed

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
		// Same effect as Close: only hides, and makes no projection call.
		setVisible(false);
	}//GEN-LAST:event_closeDialog

	public void projectPatchToPlane() {
		
		
		
		
		
	    // The ButtonGroup keeps at most one of these selected; if none were selected, _dir would
	    // keep its previous value (0 on a new instance).
	    if (jRadioButtonI.isSelected())
	    	_dir = 0; 
		else if (jRadioButtonJ.isSelected())
			_dir = 1;
	    else if (jRadioButtonK.isSelected())
			_dir = 2;
	    
	    // Trim allows spaces around the number, and the minus one turns the user's 1-based entry
	    // into a 0-based index, so "3" becomes 2. An empty or non-numeric entry throws
	    // NumberFormatException, which reaches the Apply handler.
	    _surfaceNumber = Integer.parseInt(jTextFieldSurfaceNumber.getText().trim())-1;

	
	    // Fields are parsed in this order and assigned one by one, so if a later field fails to
	    // parse, the public fields already read keep their new values while later ones keep their
	    // old ones.
	    _startU = Integer.parseInt(jTextFieldStartU.getText().trim())-1;
	    
	   
	    _startV = Integer.parseInt(jTextFieldStartV.getText().trim())-1;
	    
	    
	    _endU = Integer.parseInt(jTextFieldEndU.getText().trim())-1;
	    
	    
	    _endV = Integer.parseInt(jTextFieldEndV.getText().trim())-1;
	    
	    
	    // Double.parseDouble also takes forms such as "-30" or "4.5e1"; the value is forwarded in
	    // the same units the user typed.
	    _angle =  Double.parseDouble(jTextFieldAngle.getText().trim());
		
	  
	    // The controller receives 0-based indices and the raw angle. Any exception it throws goes
	    // to the Apply handler, which then shows the error and keeps the dialog open.
	    _bgc.projectPatchToPlane(_dir,_surfaceNumber,_startU,_startV,_endU,_endV,_angle);
	}
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup buttonGroup1;
    /**
     * Registered as the root pane's default button in init, so pressing Enter in a text field
     * triggers Apply.
     */
    private JButton grid2da_gui_ProjectionOfPatchToPlaneDialog_applyButton;
    private JButton grid2da_gui_ProjectionOfPatchToPlaneDialog_cancelButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel4ProjectionOfPatchToPlane;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    /**
     * All three belong to buttonGroup1, so choosing one deselects the others; their order I, J, K
     * matches the direction codes 0, 1, 2.
     */
    private JRadioButton jRadioButtonI;
    private JRadioButton jRadioButtonJ;
    private JRadioButton jRadioButtonK;
    private JTextField jTextFieldAngle;
    private JTextField jTextFieldEndU;
    private JTextField jTextFieldEndV;
    private JTextField jTextFieldStartU;
    private JTextField jTextFieldStartV;
    private JTextField jTextFieldSurfaceNumber;

   

}
