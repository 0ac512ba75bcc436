/*
 * Shows a Swing dialog that gathers elliptic grid-smoothing settings and hands them to a
 * BfcGuiController. initComponents builds four titled option panels and a button row, then centres
 * the dialog on the screen. Pressing Smooth runs getData, which parses the fields into private
 * state, and only if parsing succeeds calls doGridSmoothing with that state. Undo calls
 * undoGridSmoothing instead. After either action, a StructuredPanelController, when one was
 * supplied, is refreshed through setLabel then createRegion; Close clears grid numbering and hides
 * the dialog.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.grid2da.panels.StructuredPanelController;
import com.zenrovel.utils.AcrSystem;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Holds the last parsed settings in the underscored fields, which the public getters expose; those
 * fields change only inside getData.
 */
public final class EllipticSmoothDialog extends JDialog {
	
	/**
	 * Becomes true only when Close is pressed, and is reset to false by Smooth and Undo.
	 */
	private boolean				_isCancelled=false;
	
	/**
	 * Subset bounds are stored 0-based and are written only when the subset option is chosen, so
	 * with Entire Grid they keep earlier values (0 before any subset parse).
	 */
	private int					_startI;
	private int					_endI;
	private int					_startJ;
	private int					_endJ;
	/**
	 * Stays -1 until getData runs; afterwards holds 0, 1 or 2 for the boundary option chosen in
	 * the second panel.
	 */
	private int					_maintainBlockBoudnary=-1;
	/**
	 * Parsed from the relaxation field, which starts at 0.9.
	 */
	private double        		_relaxationParameter;
	/**
	 * Parsed from the iterations field, which starts at 1000.
	 */
	private int            		_noOfIterations;
	/**
	 * Weight from the smoothness field; that field is disabled, so it normally stays at its
	 * initial 1.
	 */
	private double            	_smoothness;
	private double            	_orthogonality;
	/**
	 * False when Entire Grid is selected, true when Select Grid Subset is.
	 */
	private boolean 			_gridSubset;
	
	/**
	 * Receives the smoothing, undo and grid-number calls; set in init before any component exists.
	 */
	private BfcGuiController	_bfcGuiController;
	/**
	 * Only the four-argument constructor sets this; with the other constructors it stays null and
	 * the refresh steps after Smooth and Undo are skipped.
	 */
	private StructuredPanelController _spc;
	

	/** Creates new form Dialog */
	
	public EllipticSmoothDialog(Frame parent, BfcGuiController bfcGuiController, boolean modal) {
		// The owner and modality must go to the JDialog superclass before init builds the
		// contents.
		super(parent, modal);
		init(bfcGuiController);	
	}
	
	public EllipticSmoothDialog(Dialog parent, BfcGuiController bfcGuiController, boolean modal) {
		super(parent, modal);
		init(bfcGuiController);	
	}
	
	
	/**
	 * Uses JDialog's no-argument constructor, so this dialog has no owner window.
	 */
	public EllipticSmoothDialog(BfcGuiController bfcGuiController,boolean modal) {
		init(bfcGuiController);
	}
	
	public EllipticSmoothDialog(Dialog parent, StructuredPanelController spc, BfcGuiController bfcGuiController,boolean modal) {
		super(parent, modal);
		init(bfcGuiController);
		// Set after init because building the components does not depend on the structured panel
		// controller.
		_spc = spc;		
	}

	private void init (BfcGuiController bfcGuiController){
		_bfcGuiController = bfcGuiController;
		initComponents();
	}
	
  /**
   * Creates every widget, wires button listeners, arranges panels with GridBagLayout in rows 0 to
   * 3, puts the buttons in the south region, and then sizes and centres the window.
   */
  private void initComponents() {
    buttonGroup1 = new ButtonGroup();
    buttonGroup2 = new ButtonGroup();
    MainPanel = new JPanel();
    firstPanel = new JPanel();
    gridSubsetRadioButton = new JRadioButton();
    entireGridRadioButton = new JRadioButton();
    startITextField = new JTextField();
    endITextField = new JTextField();
    startJTextField = new JTextField();
    endJTextField = new JTextField();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    iLabel = new JLabel();
    jLabel = new JLabel();
    secondPanel = new JPanel();
    blockCornerPointsRadioButton = new JRadioButton();
    blockBoundaryRadioButton = new JRadioButton();
    smoothEntireGridRadioButton = new JRadioButton();
    thirdPanel = new JPanel();
    relaxationLabel = new JLabel();
    relaxationParameterTextField = new JTextField();
    iterationLabel = new JLabel();
    noofIterationsTextField = new JTextField();
    fourthPanel = new JPanel();
    smoothnessLabel = new JLabel();
    smoothnessTextField = new JTextField();
    orthogonalityLabel = new JLabel();
    orthogonalityTextField = new JTextField();
    buttonPanel = new JPanel();
    undoSmoothButton = new JButton();
    smoothButton = new JButton();
    closeButton = new JButton();

    // The window's own close button does nothing, so the only way to hide the dialog is Close,
    // which also turns off grid numbering.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    setTitle(" Elliptic Smoothing Dialog");
    MainPanel.setLayout(new GridBagLayout());

    MainPanel.setPreferredSize(new Dimension(300, 449));
    firstPanel.setLayout(new GridBagLayout());

    firstPanel.setBorder(new TitledBorder(new EtchedBorder(), " Step 1: Select Grid Options ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", Font.BOLD, 11)));
    firstPanel.setPreferredSize(new Dimension(172, 160));
    gridSubsetRadioButton.setText("Select Grid Subset");
    buttonGroup1.add(gridSubsetRadioButton);
    gridSubsetRadioButton.setName("gridSubsetRadioButton");
    gridSubsetRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        gridSubsetRadioButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridConstraints1 = new GridBagConstraints();
    gridConstraints1.gridx = 0;
    gridConstraints1.gridy = 1;
    gridConstraints1.gridwidth = 3;
    gridConstraints1.fill = GridBagConstraints.HORIZONTAL;
    firstPanel.add(gridSubsetRadioButton, gridConstraints1);

    // Entire Grid starts selected, which is why the four index fields below are created disabled.
    entireGridRadioButton.setSelected(true);
    entireGridRadioButton.setText("Entire Grid");
    buttonGroup1.add(entireGridRadioButton);
    entireGridRadioButton.setName("entireGridRadioButton");
    entireGridRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        entireGridRadioButtonActionPerformed(evt);
      }
    });

    GridBagConstraints gridConstraints2 = new GridBagConstraints();
    gridConstraints2.gridx = 1;
    gridConstraints2.gridy = 5;
    gridConstraints2.gridwidth = 3;
    gridConstraints2.fill = GridBagConstraints.HORIZONTAL;
    firstPanel.add(entireGridRadioButton, gridConstraints2);

    startITextField.setColumns(6);
    // A single space as initial text trims to an empty string, so if Select Grid Subset is chosen
    // but a field is left blank, parsing fails and getData returns false.
    startITextField.setText(" ");
    startITextField.setHorizontalAlignment(SwingConstants.RIGHT);
    startITextField.setName("startITextField");
    startITextField.setEnabled(false);
    GridBagConstraints gridConstraints3 = new GridBagConstraints();
    gridConstraints3.gridx = 1;
    gridConstraints3.gridy = 3;
    gridConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridConstraints3.insets = new Insets(4, 4, 4, 4);
    firstPanel.add(startITextField, gridConstraints3);

    endITextField.setColumns(6);
    endITextField.setText(" ");
    endITextField.setHorizontalAlignment(SwingConstants.RIGHT);
    endITextField.setName("endITextField");
    endITextField.setEnabled(false);
    GridBagConstraints gridConstraints4 = new GridBagConstraints();
    gridConstraints4.gridx = 2;
    gridConstraints4.gridy = 3;
    gridConstraints4.fill = GridBagConstraints.HORIZONTAL;
    gridConstraints4.insets = new Insets(4, 4, 4, 4);
    firstPanel.add(endITextField, gridConstraints4);

    startJTextField.setColumns(6);
    startJTextField.setText(" ");
    startJTextField.setHorizontalAlignment(SwingConstants.RIGHT);
    startJTextField.setName("startJTextField");
    startJTextField.setEnabled(false);
    GridBagConstraints gridConstraints5 = new GridBagConstraints();
    gridConstraints5.gridx = 1;
    gridConstraints5.gridy = 4;
    gridConstraints5.fill = GridBagConstraints.HORIZONTAL;
    gridConstraints5.insets = new Insets(4, 4, 4, 4);
    firstPanel.add(startJTextField, gridConstraints5);

    endJTextField.setColumns(6);
    endJTextField.setText(" ");
    endJTextField.setHorizontalAlignment(SwingConstants.RIGHT);
    endJTextField.setName("endJTextField");
    endJTextField.setEnabled(false);
    GridBagConstraints gridConstraints6 = new GridBagConstraints();
    gridConstraints6.gridx = 2;
    gridConstraints6.gridy = 4;
    gridConstraints6.fill = GridBagConstraints.HORIZONTAL;
    gridConstraints6.insets = new Insets(4, 4, 4, 4);
    firstPanel.add(endJTextField, gridConstraints6);

    jLabel1.setText("Start");
    GridBagConstraints gridConstraints7 = new GridBagConstraints();
    gridConstraints7.gridx = 1;
    gridConstraints7.gridy = 2;
    gridConstraints7.insets = new Insets(4, 4, 4, 4);
    firstPanel.add(jLabel1, gridConstraints7);

    jLabel2.setText("End");
    GridBagConstraints gridConstraints8 = new GridBagConstraints();
    gridConstraints8.gridx = 2;
    gridConstraints8.gridy = 2;
    gridConstraints8.insets = new Insets(4, 4, 4, 4);
    firstPanel.add(jLabel2, gridConstraints8);

    iLabel.setText("I");
    GridBagConstraints gridConstraints9 = new GridBagConstraints();
    gridConstraints9.gridx = 0;
    gridConstraints9.gridy = 3;
    gridConstraints9.anchor = GridBagConstraints.EAST;
    gridConstraints9.insets = new Insets(0, 0, 0, 5);
    firstPanel.add(iLabel, gridConstraints9);

    jLabel.setText("J");
    GridBagConstraints gridConstraints10 = new GridBagConstraints();
    gridConstraints10.gridx = 0;
    gridConstraints10.gridy = 4;
    gridConstraints10.anchor = GridBagConstraints.EAST;
    gridConstraints10.insets = new Insets(0, 0, 0, 5);
    firstPanel.add(jLabel, gridConstraints10);

    GridBagConstraints gridConstraints11 = new GridBagConstraints();
    gridConstraints11.fill = GridBagConstraints.BOTH;
    MainPanel.add(firstPanel, gridConstraints11);

    secondPanel.setLayout(new GridBagLayout());

    secondPanel.setBorder(new TitledBorder(new EtchedBorder(), " Step 2: Select Options ", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD, 11)));
    secondPanel.setPreferredSize(new Dimension(229, 102));
    blockCornerPointsRadioButton.setText("Do NOT move Block Corner Points");
    buttonGroup2.add(blockCornerPointsRadioButton);
    blockCornerPointsRadioButton.setName("blockCornerPointsRadioButton");
    GridBagConstraints gridConstraints12 = new GridBagConstraints();
    gridConstraints12.fill = GridBagConstraints.BOTH;
    secondPanel.add(blockCornerPointsRadioButton, gridConstraints12);

    // Keeping block boundaries is the default, so an unchanged dialog sends boundary code 1.
    blockBoundaryRadioButton.setSelected(true);
    blockBoundaryRadioButton.setText("Do NOT move Block Boundaries");
    buttonGroup2.add(blockBoundaryRadioButton);
    blockBoundaryRadioButton.setName("blockBoundaryRadioButton");
    GridBagConstraints gridConstraints13 = new GridBagConstraints();
    gridConstraints13.gridx = 0;
    gridConstraints13.gridy = 1;
    gridConstraints13.fill = GridBagConstraints.BOTH;
    secondPanel.add(blockBoundaryRadioButton, gridConstraints13);

    smoothEntireGridRadioButton.setText("Smooth Entire Grid");
    buttonGroup2.add(smoothEntireGridRadioButton);
    smoothEntireGridRadioButton.setName("smoothEntireGridRadioButton");
    GridBagConstraints gridConstraints14 = new GridBagConstraints();
    gridConstraints14.gridx = 0;
    gridConstraints14.gridy = 2;
    gridConstraints14.fill = GridBagConstraints.BOTH;
    secondPanel.add(smoothEntireGridRadioButton, gridConstraints14);

    GridBagConstraints gridConstraints15 = new GridBagConstraints();
    gridConstraints15.gridx = 0;
    gridConstraints15.gridy = 1;
    gridConstraints15.fill = GridBagConstraints.BOTH;
    MainPanel.add(secondPanel, gridConstraints15);

    thirdPanel.setLayout(new GridBagLayout());

    thirdPanel.setBorder(new TitledBorder(new EtchedBorder(), " Step 3: Elliptic smoothing parameters", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD, 11)));
    thirdPanel.setPreferredSize(new Dimension(242, 69));
    relaxationLabel.setText("Under Relaxation Parameter ");
    GridBagConstraints gridConstraints16 = new GridBagConstraints();
    gridConstraints16.fill = GridBagConstraints.HORIZONTAL;
    thirdPanel.add(relaxationLabel, gridConstraints16);

    relaxationParameterTextField.setColumns(6);
    relaxationParameterTextField.setText("0.9");
    relaxationParameterTextField.setHorizontalAlignment(SwingConstants.RIGHT);
    relaxationParameterTextField.setName("relaxationParameterTextField");
    GridBagConstraints gridConstraints17 = new GridBagConstraints();
    gridConstraints17.fill = GridBagConstraints.HORIZONTAL;
    thirdPanel.add(relaxationParameterTextField, gridConstraints17);

    iterationLabel.setText("Number of Interations ");
    GridBagConstraints gridConstraints18 = new GridBagConstraints();
    gridConstraints18.gridx = 0;
    gridConstraints18.gridy = 1;
    gridConstraints18.fill = GridBagConstraints.HORIZONTAL;
    thirdPanel.add(iterationLabel, gridConstraints18);

    noofIterationsTextField.setColumns(6);
    // The leading space is harmless because getData trims before parsing.
    noofIterationsTextField.setText(" 1000");
    noofIterationsTextField.setHorizontalAlignment(SwingConstants.RIGHT);
    noofIterationsTextField.setName("noofIterationsTextField");
    GridBagConstraints gridConstraints19 = new GridBagConstraints();
    gridConstraints19.gridx = 1;
    gridConstraints19.gridy = 1;
    gridConstraints19.fill = GridBagConstraints.HORIZONTAL;
    thirdPanel.add(noofIterationsTextField, gridConstraints19);

    GridBagConstraints gridConstraints20 = new GridBagConstraints();
    gridConstraints20.gridx = 0;
    gridConstraints20.gridy = 2;
    gridConstraints20.fill = GridBagConstraints.BOTH;
    MainPanel.add(thirdPanel, gridConstraints20);

    fourthPanel.setLayout(new GridBagLayout());

    fourthPanel.setBorder(new TitledBorder(new EtchedBorder(), " Relative weight of Smoothness Vs Orthogonality ", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.BOLD, 11)));
    fourthPanel.setMinimumSize(new Dimension(330, 76));
    fourthPanel.setPreferredSize(new Dimension(330, 81));
    smoothnessLabel.setText("Smoothness");
    GridBagConstraints gridConstraints21 = new GridBagConstraints();
    gridConstraints21.fill = GridBagConstraints.BOTH;
    gridConstraints21.insets = new Insets(3, 3, 3, 3);
    fourthPanel.add(smoothnessLabel, gridConstraints21);

    smoothnessTextField.setColumns(6);
    smoothnessTextField.setText("1");
    smoothnessTextField.setHorizontalAlignment(SwingConstants.RIGHT);
    smoothnessTextField.setName("smoothnessTextField");
    // Disabled so the smoothness weight stays fixed while only the orthogonality weight (initially
    // 0) is editable.
    smoothnessTextField.setEnabled(false);
    GridBagConstraints gridConstraints22 = new GridBagConstraints();
    gridConstraints22.fill = GridBagConstraints.BOTH;
    gridConstraints22.insets = new Insets(3, 3, 3, 3);
    fourthPanel.add(smoothnessTextField, gridConstraints22);

    orthogonalityLabel.setText("Orthogonality");
    GridBagConstraints gridConstraints23 = new GridBagConstraints();
    gridConstraints23.gridx = 0;
    gridConstraints23.gridy = 1;
    gridConstraints23.fill = GridBagConstraints.BOTH;
    gridConstraints23.insets = new Insets(3, 3, 3, 3);
    fourthPanel.add(orthogonalityLabel, gridConstraints23);

    orthogonalityTextField.setColumns(6);
    orthogonalityTextField.setText("0");
    orthogonalityTextField.setHorizontalAlignment(SwingConstants.RIGHT);
    orthogonalityTextField.setName("orthogonalityTextField");
    GridBagConstraints gridConstraints24 = new GridBagConstraints();
    gridConstraints24.gridx = 1;
    gridConstraints24.gridy = 1;
    gridConstraints24.fill = GridBagConstraints.BOTH;
    gridConstraints24.insets = new Insets(3, 3, 3, 3);
    fourthPanel.add(orthogonalityTextField, gridConstraints24);

    GridBagConstraints gridConstraints25 = new GridBagConstraints();
    gridConstraints25.gridx = 0;
    gridConstraints25.gridy = 3;
    gridConstraints25.fill = GridBagConstraints.BOTH;
    MainPanel.add(fourthPanel, gridConstraints25);

    getContentPane().add(MainPanel, BorderLayout.CENTER);

    buttonPanel.setMinimumSize(new Dimension(400, 35));
    buttonPanel.setPreferredSize(new Dimension(364, 37));
    undoSmoothButton.setText("Undo Smoothing");
    undoSmoothButton.setName("undoSmoothButton");
    undoSmoothButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        undoSmoothButtonActionPerformed(evt);
      }
    });

    buttonPanel.add(undoSmoothButton);

    smoothButton.setText("Smooth");
    smoothButton.setName("smoothButton");
    smoothButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        smoothButtonActionPerformed(evt);
      }
    });

    buttonPanel.add(smoothButton);

    closeButton.setText("Close");
    closeButton.setName("closeButton");
    closeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        closeButtonActionPerformed(evt);
      }
    });

    buttonPanel.add(closeButton);

    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    // pack must run first so getSize returns the final packed size used for centring; for example,
    // a 1920x1080 screen and a 400x500 dialog give a location of (760, 290).
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    this.setLocation( (screenSize.width - frameSize.width) / 2,
                    (screenSize.height - frameSize.height) / 2);
  }

  /**
   * Entire Grid disables the index fields; their text is left as is and is not parsed while this
   * option is selected.
   */
  private void entireGridRadioButtonActionPerformed(ActionEvent evt) {
  	startITextField.setEnabled(false);
  	startJTextField.setEnabled(false);
  	endITextField.setEnabled(false);
  	endJTextField.setEnabled(false);
  }

  /**
   * Enables the four index fields so the user can type the subset bounds that getData will parse.
   */
  private void gridSubsetRadioButtonActionPerformed(ActionEvent evt) {
	startITextField.setEnabled(true);
  	startJTextField.setEnabled(true);
  	endITextField.setEnabled(true);
  	endJTextField.setEnabled(true);
  }

  /**
   * Undo does not read any fields; it asks the controller to revert the smoothing and then
   * refreshes the structured panel if one is attached.
   */
  private void undoSmoothButtonActionPerformed(ActionEvent e) {
	  _isCancelled=false;
	  _bfcGuiController.undoGridSmoothing();
	  if(null != _spc){	 
		  _spc.setLabel();
		  _spc.createRegion();
	  }

  }

  private void smoothButtonActionPerformed(ActionEvent e) {
	 _isCancelled=false;
	 // When parsing fails, getData has already printed the exception message, and no smoothing or
	 // refresh happens.
	 if(getData()){
		_bfcGuiController.doGridSmoothing(	_gridSubset, _startI, _endI, _startJ, _endJ, 
				_maintainBlockBoudnary, _relaxationParameter, _noOfIterations, _smoothness, _orthogonality);
	  
		// setLabel runs before createRegion, in the same order as after Undo.
		if(null != _spc){	 
			_spc.setLabel();
			_spc.createRegion();
		}	
	}
  }
  
  /**
   * Reads every control into the private fields and returns true, or returns false on the first
   * exception. Fields are assigned in order, so a failure on a later field, for example a
   * non-numeric iteration count, leaves earlier fields such as the subset bounds already updated.
   */
  public boolean getData(){
	  try{
	  
		  if(entireGridRadioButton.isSelected())
			  _gridSubset = false; 
		   
		  else if (gridSubsetRadioButton.isSelected()){
			  _gridSubset = true;   
			  // user enters 1-based indices, stored 0-based
			  _startI =Integer.parseInt(startITextField.getText().trim())-1;
			  _endI =Integer.parseInt(endITextField.getText().trim())-1;
			  _startJ =Integer.parseInt(startJTextField.getText().trim())-1;
			  _endJ =Integer.parseInt(endJTextField.getText().trim())-1;	    
		  }
	        
		  // 0: keep block corner points, 1: keep block boundaries, 2: smooth entire grid
		  if(blockCornerPointsRadioButton .isSelected()) 
			  _maintainBlockBoudnary =0;
		  else if(blockBoundaryRadioButton .isSelected()) 
			  _maintainBlockBoudnary =1;
		  else if(smoothEntireGridRadioButton .isSelected()) 
			  _maintainBlockBoudnary =2;	      

		  // Any text Double.parseDouble accepts is taken as is; no range check is made on
		  // relaxation, iteration count or weights.
		  _relaxationParameter =Double.parseDouble(relaxationParameterTextField.getText().trim());
		  _noOfIterations =Integer.parseInt(noofIterationsTextField.getText().trim());
		  _smoothness =Double.parseDouble(smoothnessTextField.getText().trim());
		  _orthogonality =Double.parseDouble(orthogonalityTextField.getText().trim());	  
				  
		  return true;
	  }
	  catch(Exception e)
	  {
      	// The message goes to AcrSystem.out and the user sees no dialog error; for a blank field
      	// the message is the NumberFormatException text.
      	AcrSystem.out.println(e.getMessage());
		  return false;
	  }
	  
  }
  /**
   * The getters return whatever the last getData call stored, or the field defaults (false, 0, -1)
   * if getData has not run yet.
   */
  public boolean getGridSubset(){
	  return _gridSubset;
  }
  
  public int getStartI(){
	  return _startI;
  }
  
  public int getEndI(){
	  return _endI;
  }
  
  public int getStartJ(){
	  return _startJ;
  }
  
  public int getEndJ(){
	  return _endJ;
  }
  
  /**
   * Returns -1 before the first getData call, otherwise 0 for corner points, 1 for boundaries, or
   * 2 for the whole grid.
   */
  public int getmaintainBlockBoudnary(){
	  return _maintainBlockBoudnary;
  }
  
  public double getRelaxationParameter(){
	  return _relaxationParameter;
  }
  
  public int getNoOfIterations(){
	  return _noOfIterations;
  }
  
  public double getSmoothness(){
	  return _smoothness;
  }
  
 
  public double getOrthogonality(){
	  return _orthogonality;
  }  
  

  /**
   * Marks the dialog cancelled, asks the controller to stop showing grid numbers, and then hides
   * the window.
   */
  private void closeButtonActionPerformed(ActionEvent e) {
	  _isCancelled=true;
	  _bfcGuiController.showGrid2DNumbers(false);
	  this.closeDialog();
  }

  
  /**
   * Only hides the window without disposing it, so a later setVisible(true) shows the same dialog
   * with its field values still in place.
   */
  public void closeDialog() {
    this.setVisible(false);
  }

  /**
   * The widget fields below are all created in initComponents; buttonGroup1 holds the grid-range
   * choice and buttonGroup2 holds the boundary choice.
   */
  private ButtonGroup buttonGroup1;
  private ButtonGroup buttonGroup2;
  private JPanel MainPanel;
  private JPanel firstPanel;
  private JRadioButton gridSubsetRadioButton;
  private JRadioButton entireGridRadioButton;
  private JTextField startITextField;
  private JTextField endITextField;
  private JTextField startJTextField;
  private JTextField endJTextField;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel iLabel;
  private JLabel jLabel;
  private JPanel secondPanel;
  private JRadioButton blockCornerPointsRadioButton;
  private JRadioButton blockBoundaryRadioButton;
  private JRadioButton smoothEntireGridRadioButton;
  private JPanel thirdPanel;
  private JLabel relaxationLabel;
  private JTextField relaxationParameterTextField;
  private JLabel iterationLabel;
  private JTextField noofIterationsTextField;
  private JPanel fourthPanel;
  private JLabel smoothnessLabel;
  private JTextField smoothnessTextField;
  private JLabel orthogonalityLabel;
  private JTextField orthogonalityTextField;
  private JPanel buttonPanel;
  private JButton undoSmoothButton;
  private JButton smoothButton;
  private JButton closeButton;
  
}
