/*
 * Collects the common solver settings for the first step of an input-file setup wizard and turns
 * them into command text. The settings are flow type, viscosity, density, symmetry, gravity,
 * Schmidt number, initial conditions, limits, relaxation, matrix solvers, convergence and output.
 * Each checkbox either makes a text field editable or enables a button that opens a reusable
 * sub-dialog; an unchecked box, or a sub-dialog never opened, leaves built-in default text in
 * place. getEntireCommands builds a preview string only, while setCommonSpecCommands sends each
 * command to a keyed section of the shell's command panel. The constructor builds the form,
 * init(dataSet) must follow before Next is pressed, and Next validates the fields, writes the
 * commands, updates the data set and hands it to the shell's next dialog.
 */
package com.zenrovel.custom.sandia.wizard;

import com.zenrovel.acrShell.CommandPanel;
import com.zenrovel.acrShell.ConvergenceDialog;
import com.zenrovel.acrShell.InitialConditionsDialog;
import com.zenrovel.acrShell.LimitingValuesDialog;
import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.MatrixSolverDialog;
import com.zenrovel.acrShell.OutputFileDialog;
import com.zenrovel.acrShell.RelaxationFactorDialog;
import com.zenrovel.acrShell.SchmidtNumberDialog;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.SymmetryDialog;
import com.zenrovel.acrShell.TurbulentFlowDialog;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.custom.sandia.SandiaDataSet;
import com.zenrovel.custom.sandia.gui.SolutionFileOptionsDialog;
import com.zenrovel.utils.OutputFormat;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SandiaWizardDialog extends acrDialog {	
	OutputFormat _of = new OutputFormat();
	/**
	 * Null until init(dataSet) runs; Next, init and addRegionsToCommandsPanel all dereference it,
	 * so init must be called before any of them.
	 */
	public SandiaDataSet _sandiaDataSet;
	
	/**
	 * Taken from cardPanel in the constructor, after initComponents has installed the CardLayout.
	 */
	private CardLayout cl;
	private Vector 		_panelsVector;
	private JPanel[] 	_panels;
	private JPanel[] 	_phasePanels;
	private int 			counter= 0;
    /**
     * Owner of every sub-dialog and preview window opened here; on Next it also receives the data
     * set.
     */
    private acrShell         shell;
    private VisualizerBean   _vbean;
	/**
	 * Source of the command panel that setCommonSpecCommands and the region/commands appenders
	 * write into, and passed on to every sub-dialog.
	 */
	private ShellBean   	 _bean;

	/**
	 * The sub-dialog fields below start null and are each created on the first click of the
	 * matching button, then reused. A null field tells both command builders to fall back to
	 * default text even when its checkbox is ticked.
	 */
	private SymmetryDialog _symmetryDialog;
	private SchmidtNumberDialog _schmidtNumberDialog;
	/**
	 * Overwritten by init with the data set's phase count; the literal here is only the value
	 * before init.
	 */
	private int noOfPhases=2;
	/**
	 * Copied from the data set in init; nothing else in this class changes it.
	 */
	double inletPipeRadius=0.0;
	private InitialConditionsDialog _initialConditionsDialog;
	private LimitingValuesDialog _limitingValuesDialog;
	private RelaxationFactorDialog _relaxationFactorDialog;
	private MatrixSolverDialog _matrixSolverDialog;
	private ConvergenceDialog _convergenceDialog;
	private OutputFileDialog _outputFileDialog;
	private TurbulentFlowDialog _turbulentFlowDialog;
	
	private SolutionFileOptionsDialog _solutionFileOptionsDialog;
	/**
	 * The single preview window for the generated commands; a new click disposes the old one
	 * first.
	 */
	private DefaultCommandsDialog _defaultCommandsDialog;
	/**
	 * Kept apart from the radio buttons: setTurbulent and isTurbulence neither read nor change
	 * them, and the command builders and setSandiaDataSet read jRadioButtonTurbulent directly.
	 */
	private boolean _isTurbulent = false;

	/**
	 * Accumulated command text. getEntireCommands clears and rebuilds it, setCommonSpecCommands
	 * appends to it without clearing, and Cancel empties it.
	 */
	private String _entireCommands = "";
	/**
	 * Static arrays, so every instance of this dialog shares them; fillCommandsPanel reads
	 * _commandsVector.
	 */
	public static Vector[] _blockageVectors;
	public static Vector[] _inletVectors;
	public static Vector[] _outletVectors;
	public static Vector[] _flowMomentumVectors;
	public static Vector[] _commandsVector;
	private JButton cancelButton;
	private JButton finishButton;
	private JPanel jPanel1;
	private JPanel CommonSpecificationsPanel;
	private JButton jButtonSchmidtNumber;
	private JButton jButtonSymmetry;
	private JCheckBox jCheckBoxViscosity;
	private JTextField jTextFieldViscosity;
	private JCheckBox jCheckBoxDensity;
	private JTextField jTextFieldDensity;
	private JCheckBox jCheckBoxSymmetry;
	private JCheckBox jCheckBoxGravity;
	private JTextField jTextFieldXGravity;
	private JTextField jTextFieldYGravity;
	private JTextField jTextFieldZGravity;
	private JCheckBox jCheckBoxSchmidtNumber;
	private JCheckBox jCheckBoxInitialConditions;
	private JLabel jLabel1;
	private JButton jButtonInitConditions2;
	private JCheckBox jCheckBoxLimitValues;
	private JButton jButtonLimValues2;
	private JCheckBox jCheckBoxRelaxParam;
	private JButton jButtonRelaxParameter2;
	private JCheckBox jCheckBoxMatrixSolvers;
	private JButton jButtonMatrixSolver2;
	private JButton jButtonConvergence2;
	private JButton jButtonOutput2;
	private JCheckBox jCheckBoxOutput;
	private JCheckBox jCheckBoxConvergence;
	private JButton jButtonShowDefaultValues;
	private JPanel cardPanel;
	private JPanel bottomPanel;
	private JPanel rightPanel;
	private JRadioButton jRadioButtonTurbulent;
	private JRadioButton jRadioButtonLaminar;
	private ButtonGroup buttonGroup1;
	private JLabel jLabel16;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	private JTextArea jTextArea1;
	  
		/**
		 * Stores the flag only; the flow-type radio buttons are not touched.
		 */
		public void setTurbulent(boolean val) {
			_isTurbulent = val;
		}
		
		public boolean isTurbulence() {
			return _isTurbulent;
		}
		
		/**
		 * The stored text lasts only until the next getEntireCommands call, which resets and
		 * rebuilds the field.
		 */
		public void setEntireCommands(String commandsFileContents) {
			_entireCommands = commandsFileContents;
		}
	
		/**
		 * Rebuilds the full command text from the current form state and returns it, without
		 * touching the command panel. Every section uses the same rule: when its checkbox is
		 * ticked and its sub-dialog exists, the sub-dialog's text is used, and a null or empty
		 * result falls back to the default. Example: laminar 2D flow with nothing ticked starts
		 * "LAMInar flow\nVISCOSITY 0.0015\n" and then continues with density, "SYMMETRY  Y-",
		 * gravity and the other defaults.
		 */
		public String getEntireCommands() {

		String s = "";
		
		// Clearing first keeps repeated previews from stacking copies of the same commands.
		_entireCommands = "";
		String tString = "";
		// Flow type always comes first; the selected radio button decides it, and the turbulent
		// choice also adds K and E terms further down.
		if(jRadioButtonTurbulent.isSelected())
	  	{
			tString = "TURBulence Model Standard k-e";

	  	}	
		else 
		{
		tString  = "LAMInar flow";
		}
		_entireCommands+= tString + "\n";
		
		// Field text is used as typed after trimming; numbers are checked only by validateText
		// when Next is pressed, so a preview can show a value Next would reject.
		tString = "VISCOSITY " + jTextFieldViscosity.getText().trim();
		_entireCommands += tString + "\n";
		
		tString = "DENSITY SANDIA RHOREF=" +  jTextFieldDensity.getText().trim();
		_entireCommands += tString + "\n";
		
		// Only in 2D may the symmetry sub-dialog replace the default; in any other case three
		// fixed planes are written and the symmetry checkbox is ignored.
		if(Main.is2D())
		{
			if(jCheckBoxSymmetry.isSelected() && null!=_symmetryDialog)
			{
				tString = _symmetryDialog.getSandiaSymmetryCommand();
				if(null==tString || 0==tString.length())
				{
					tString = "SYMMETRY  Y-";	
				}
			}
			else
			{
				tString = "SYMMETRY  Y-";
			}
		}
		else
		{
			// The last plane has no newline because every section gets one appended after the
			// branch.
			tString = "SYMMETRY  Y-\n"; 
			tString += "SYMMETRY Z-\n";
			tString += "SYMMETRY Z+";
		}
		_entireCommands += tString + "\n";				
		
		// The three components are joined by single spaces, e.g. the defaults give "GRAVITY 9.81
		// 0.0 0.0 RELATIVE".
		tString = "GRAVITY " + jTextFieldXGravity.getText().trim() + " " + 
								jTextFieldYGravity.getText().trim() + " " +
                                jTextFieldZGravity.getText().trim() + " RELATIVE";
		_entireCommands += tString + "\n";

		// A ticked box with an empty sub-dialog result still yields the default Schmidt number
		// line.
		if(jCheckBoxSchmidtNumber.isSelected() && null!=_schmidtNumberDialog)
		{
			tString =  _schmidtNumberDialog.getSandiaSchmidtNumberCommand();
			if(null==tString || 0==tString.length())
			{
				tString = "SCHMIDT NUMBER EFFECTIVE FOR SALT 1.0";
			}
		}
		else
		{
			tString = "SCHMIDT NUMBER EFFECTIVE FOR SALT 1.0";
		}
		_entireCommands += tString + "\n";

		// Only turbulent flow has a default here, setting K and L. In laminar flow with the box
		// unticked tString becomes empty, so the section adds just a blank line.
		if((jCheckBoxInitialConditions.isSelected() && null!=_initialConditionsDialog))
		{
			tString = _initialConditionsDialog.getSandiaInitialConditionsDialogCommand();
			if(null==tString || 0==tString.length())
			{
				if(jRadioButtonTurbulent.isSelected())
				{
					tString =  "SET K 0.01\n" +
					"SET L 1";
				}
			}
		}
		else
		{
			tString = "";
			if(jRadioButtonTurbulent.isSelected())
			{
				tString =  "SET K 0.01\n" +
				"SET L 1";
			}			
		}
		_entireCommands += tString + "\n";

		// Both limit lines are written together as one two-line block.
		if(jCheckBoxLimitValues.isSelected() && null!=_limitingValuesDialog)
		{
			tString =  _limitingValuesDialog.getSandiaLimitingValuesCommand();
			if(null==tString || 0==tString.length())
			{
				tString = "LIMIT MU min: 1.E-3; max: 100.\n" +
                          "LIMIT value of SALT; min: 0.0; max: 1.0"; 	// default values
			}
		}
		else
		{
			tString = "LIMIT MU min: 1.E-3; max: 100.\n" +
                      "LIMIT value of SALT; min: 0.0; max: 1.0"; 	// default values
		}
		_entireCommands += tString + "\n";

		// The default relaxation string grows with the case: 3D adds W=0.2, and turbulent flow
		// adds K, E and MU factors. Example: turbulent 3D gives "RELAX U=0.2 V=0.2 W=0.2 P=0.5
		// K=0.3 E=0.3 MU=0.8".
		if(jCheckBoxRelaxParam.isSelected() && null!=_relaxationFactorDialog)
		{
			tString =  _relaxationFactorDialog.getSandiaRelaxationFactorCommand();
			if(null==tString || 0==tString.length())
			{
				if(jRadioButtonTurbulent.isSelected())
				{
					tString =  "RELAX U=0.2 V=0.2 P=0.5 K=0.3 E=0.3 MU=0.8";
					if(Main.is3D())
					{
					tString =  "RELAX U=0.2 V=0.2 W=0.2 P=0.5 K=0.3 E=0.3 MU=0.8";						
					}
				}
				else
				{
					tString =  "RELAX U=0.2 V=0.2 P=0.5 ";
					if(Main.is3D())
					{
					tString =  "RELAX U=0.2 V=0.2 W=0.2 P=0.5 ";						
					}
				}
			}
		}
		else
		{
			if(jRadioButtonTurbulent.isSelected())
			{
				tString =  "RELAX U=0.2 V=0.2 P=0.5 K=0.3 E=0.3 MU=0.8";
				if(Main.is3D())
				{
				tString =  "RELAX U=0.2 V=0.2 W=0.2 P=0.5 K=0.3 E=0.3 MU=0.8";
				}
			}
			else
			{
				tString =  "RELAX U=0.2 V=0.2 P=0.5 ";
				if(Main.is3D())
				{
				tString =  "RELAX U=0.2 V=0.2 W=0.2 P=0.5";
				}
			}
		}
		
		_entireCommands += tString + "\n";

		// The matrix solver default is a single fixed line, the same in 2D and 3D.
		if(jCheckBoxMatrixSolvers.isSelected() && null!=_matrixSolverDialog)
		{
			tString =  _matrixSolverDialog.getSandiaMatrixCommand();
			if(null==tString || 0==tString.length())
			{
				tString = "MATRix ACRI LUDE P SALT";
			}
		}
		else
		{
			tString = "MATRix ACRI LUDE P SALT";
		}
		_entireCommands += tString + "\n";

		// The default has one CONVergence line per solved quantity, with W only in 3D and K and E
		// only in turbulent flow. Example: 2D laminar gives five lines (U, V, P, SALT, FLOW REFE),
		// while 3D turbulent gives eight.
		if(jCheckBoxConvergence.isSelected() && null!=_convergenceDialog)
		{
			tString =  _convergenceDialog.getSandiaConvergenceCommand();
			if(null==tString || 0==tString.length())
			{
				tString =  "CONVergence U 1.0E-05\n" +
                			"CONVergence V 1.0E-05\n";
				if(Main.is3D())
				{
					tString += "CONVergence W 1.0E-05\n";
				}
				tString += "CONVergence P 1.0E-05\n" +
                			"CONVergence SALT 5.0E-09\n";
				tString += "CONVergence FLOW REFE 1.0E-05\n";
				if(jRadioButtonTurbulent.isSelected())
				{
					tString += "CONVergence K 1.0E-04\n";
					tString += "CONVergence E 1.0E-03";										
				}
			}
		}
		else
		{
			tString =  "CONVergence U 1.0E-05\n" +
            "CONVergence V 1.0E-05\n";
			if(Main.is3D())
			{
				tString += "CONVergence W 1.0E-05\n";
			}
			tString += "CONVergence P 1.0E-05\n" +
            "CONVergence SALT 5.0E-09\n";
			tString += "CONVergence FLOW REFE 1.0E-05\n";
			if(jRadioButtonTurbulent.isSelected())
			{
				tString += "CONVergence K 1.0E-04\n";
				tString += "CONVergence E 1.0E-03\n";										
			}
		}
		_entireCommands += tString + "\n";

		// Output defaults list the printed variables; 3D inserts W after V.
		if(jCheckBoxOutput.isSelected() && null!=_outputFileDialog)
		{
			tString =  _outputFileDialog.getSandiaOutputCommand();
			if(null==tString || 0==tString.length())
			{
				tString =  "OUTPUT MTYP U V P SALT S RHO MU NARROW";
				if(Main.is3D())
				tString =  "OUTPUT MTYP U V W P SALT S RHO MU NARROW";
			}
		}
		else
		{
			tString =  "OUTPUT MTYP U V P SALT S RHO MU NARROW";
			if(Main.is3D())
			tString =  "OUTPUT MTYP U V W P SALT S RHO MU NARROW";			
		}
		_entireCommands += tString + "\n";

		// The same text is also left in _entireCommands for getEntireCommands' callers to read
		// back.
		return _entireCommands;
	}
	
	/**
	 * Appends two LOCATE lines to the end of whatever the command panel already holds, reading the
	 * current text first so nothing is replaced. It dereferences the data set, so init must have
	 * run.
	 */
	public void addRegionsToCommandsPanel()
	{
			CommandPanel commandPanel = _bean.getCommandPanel();
			String commandsFileContents = commandPanel.getCommandsFileContents();
			// The leading newline separates the new lines from the last existing command.
			String tString = "\n"; 
			_sandiaDataSet._locateCommandsIJK.size();
			
			tString =  tString +"LOCATE ID=SALT_BELOW_FLOOR LIST 'SALT_BELOW_FLOOR.loc'\n";
			tString += "LOCATE ID=SALT_ABOVE_FLOOR LIST 'SALT_ABOVE_FLOOR.loc'";
			
			// Echoes the appended text to standard output.
			System.out.println(tString);
			commandPanel.setCommandsFileContents(commandsFileContents + tString);
	}
					
	  /**
	   * The data set argument is not stored here; init(dataSet) sets it. initComponents must run
	   * before the layout lookup below, because cardPanel receives its CardLayout there.
	   */
	  public SandiaWizardDialog(Frame frame,boolean modal, acrShell sh,ShellBean bean, VisualizerBean vbean, SandiaDataSet sandiaDataSet)
	  {
	    super(frame,modal);
	    shell = sh;
		_bean=bean;
		_vbean = vbean;
	    initComponents();
	    cl = (CardLayout) cardPanel.getLayout();
		cl.show(cardPanel,"commonSpecifications");		
	  }
	  
	  /**
	   * Caches the pipe radius and phase count, builds the salt regions for a cavern that is not
	   * constant, and puts 3D gravity along X. Any Throwable from these steps is caught and
	   * reported, so the dialog still opens. A failure in region creation, however, skips the 3D
	   * gravity assignment that follows it.
	   */
	  public void init(SandiaDataSet dataSet)
	  {	
		  this._sandiaDataSet = dataSet;

		inletPipeRadius=_sandiaDataSet._innerPipeInnerRadius;
		
		noOfPhases =_sandiaDataSet._numberOfPhases;
		
		try {
			// Regions are created only when the data set marks the cavern as not constant.
			if (!_sandiaDataSet._constantCavern)
			{
				  String salt_above_floor = "SALT_ABOVE_FLOOR";
				  // Each region is made as a difference involving INITIAL_CAVERN_SHAPE, then
				  // selected, and then its locate command is fetched and written to the "GSP"
				  // section, in that order.
				  _vbean.addRegionsDifference(salt_above_floor,salt_above_floor+ "2","INITIAL_CAVERN_SHAPE",false);			
				  _vbean.selectRegion(salt_above_floor);
				  String saltLeftLocateCommand = _vbean.getLocateCommand(salt_above_floor);
				  _vbean.writeCommand("GSP",saltLeftLocateCommand);

				  // The second region repeats the same sequence under its own name.
				  String salt_below_floor = "SALT_BELOW_FLOOR";
				  _vbean.addRegionsDifference(salt_below_floor,salt_below_floor+ "2","INITIAL_CAVERN_SHAPE",false);			
				  _vbean.selectRegion(salt_below_floor);
				  String saltRightLocateCommand = _vbean.getLocateCommand(salt_below_floor);
				  _vbean.writeCommand("GSP",saltRightLocateCommand);
			}

			// In 3D gravity is set to 9.81 along X with zero Y and Z; in 2D the form keeps the
			// values initComponents put there.
			if (Main.is3D())
			  {
				  jTextFieldXGravity.setText("9.81");
				  jTextFieldYGravity.setText("0.0");
				  jTextFieldZGravity.setText("0.0");
			  }
		} catch (Throwable e) {
			System.out.println("Error creating difference region");
		}

	  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
	  // Builds the whole form. Buttons sit in a right-aligned row at the bottom, and one card
	  // holds a GridBag panel with captions in column 0 and their controls in column 1, gravity
	  // spanning columns 1 to 3 on row 9. Every "Change Default" button starts disabled and every
	  // value field starts read-only until its checkbox is ticked.
	  buttonGroup1 = new ButtonGroup();
	  bottomPanel = new JPanel();
	  rightPanel = new JPanel();
	  jButtonShowDefaultValues = new JButton();
	  finishButton = new JButton();
	  cancelButton = new JButton();
	  jPanel1 = new JPanel();
	  cardPanel = new JPanel();
	  CommonSpecificationsPanel = new JPanel();
	  jButtonSchmidtNumber = new JButton();
	  jButtonSymmetry = new JButton();
	  jCheckBoxViscosity = new JCheckBox();
	  jTextFieldViscosity = new JTextField();
	  jCheckBoxDensity = new JCheckBox();
	  jTextFieldDensity = new JTextField();
	  jCheckBoxSymmetry = new JCheckBox();
	  jCheckBoxGravity = new JCheckBox();
	  jTextFieldXGravity = new JTextField();
	  jTextFieldYGravity = new JTextField();
	  jTextFieldZGravity = new JTextField();
	  jLabel1 = new JLabel();
	  jCheckBoxSchmidtNumber = new JCheckBox();
	  jCheckBoxInitialConditions = new JCheckBox();
	  jButtonInitConditions2 = new JButton();
	  jCheckBoxLimitValues = new JCheckBox();
	  jButtonLimValues2 = new JButton();
	  jCheckBoxRelaxParam = new JCheckBox();
	  jButtonRelaxParameter2 = new JButton();
	  jCheckBoxMatrixSolvers = new JCheckBox();
	  jButtonMatrixSolver2 = new JButton();
	  jCheckBoxConvergence = new JCheckBox();
	  jButtonConvergence2 = new JButton();
	  jCheckBoxOutput = new JCheckBox();
	  jButtonOutput2 = new JButton();
	  jRadioButtonTurbulent = new JRadioButton();
	  jRadioButtonLaminar = new JRadioButton();
	  jLabel16 = new JLabel();
	  jPanel2 = new JPanel();
	  jScrollPane1 = new JScrollPane();
	  jTextArea1 = new JTextArea();
	  
	  setTitle("Step 1 of Sandia Input File Setup Wizard");
	  // Closing the window goes to closeDialog, which disposes without the confirmation Cancel
	  // asks for.
	  addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent evt) {
	      closeDialog(evt);
	    }
	  });
	  
	  bottomPanel.setLayout(new BorderLayout());
	  
	  bottomPanel.setBorder(new TitledBorder(new EtchedBorder()));
	  rightPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	  
	  jButtonShowDefaultValues.setText("Show Current Values");
	  jButtonShowDefaultValues.setName("jButtonShowDefaultValues");
	  jButtonShowDefaultValues.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jButtonShowDefaultValuesActionPerformed(evt);
	    }
	  });
	  
	  rightPanel.add(jButtonShowDefaultValues);
	  
	  finishButton.setMnemonic('F');
	  // Labelled "Next", but its handler finishes this dialog and opens the shell's following
	  // step.
	  finishButton.setText("Next");
	  finishButton.setName("finishButton");
	  finishButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      finishButtonActionPerformed(evt);
	    }
	  });
	  
	  rightPanel.add(finishButton);
	  
	  cancelButton.setMnemonic('C');
	  cancelButton.setText("Cancel");
	  cancelButton.setName("cancelButton");
	  cancelButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      cancelButtonActionPerformed(evt);
	    }
	  });
	  
	  rightPanel.add(cancelButton);
	  
	  bottomPanel.add(rightPanel, BorderLayout.CENTER);
	  
	  getContentPane().add(bottomPanel, BorderLayout.SOUTH);
	  
	  jPanel1.setLayout(new BorderLayout());
	  
	  jPanel1.setPreferredSize(new Dimension(583, 300));
	  cardPanel.setLayout(new CardLayout());
	  
	  cardPanel.setPreferredSize(new Dimension(583, 150));
	  cardPanel.setMinimumSize(new Dimension(491, 200));
	  CommonSpecificationsPanel.setLayout(new GridBagLayout());
	  
	  CommonSpecificationsPanel.setBorder(new TitledBorder(new EtchedBorder(), " Common Specifications "));
	  CommonSpecificationsPanel.setPreferredSize(new Dimension(583, 200));
	  jButtonSchmidtNumber.setText("Change Default Schmidt Number");
	  jButtonSchmidtNumber.setName("jButtonSchmidtNumber");
	  // Enabled only while the Schmidt Number checkbox is ticked; the same checkbox-to-button
	  // pairing holds for the other sub-dialog buttons below.
	  jButtonSchmidtNumber.setEnabled(false);
	  jButtonSchmidtNumber.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jButtonSchmidtNumberActionPerformed(evt);
	    }
	  });
	  
	  // Row numbers are spaced with gaps (4 to 17), and GridBagLayout ignores empty rows, so the
	  // gaps take no space.
	  GridBagConstraints gridBagConstraints = new GridBagConstraints();
	  gridBagConstraints.gridx = 1;
	  gridBagConstraints.gridy = 10;
	  gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jButtonSchmidtNumber, gridBagConstraints);
	  
	  jButtonSymmetry.setText("Change Default Symmetry ( Default is Symmetry Y- )");
	  jButtonSymmetry.setName("jButtonSymmetry");
	  jButtonSymmetry.setEnabled(false);
	  jButtonSymmetry.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jButtonSymmetryActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	  gridBagConstraints1.gridx = 1;
	  gridBagConstraints1.gridy = 8;
	  gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jButtonSymmetry, gridBagConstraints1);
	  
	  jCheckBoxViscosity.setText("Viscosity");
	  jCheckBoxViscosity.setName("jCheckBoxViscosity");
	  jCheckBoxViscosity.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jCheckBoxViscosityActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
	  gridBagConstraints2.gridx = 0;
	  gridBagConstraints2.gridy = 6;
	  gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jCheckBoxViscosity, gridBagConstraints2);
	  
	  // Read-only until the Viscosity checkbox is ticked, but its text is still written to the
	  // commands either way.
	  jTextFieldViscosity.setEditable(false);
	  jTextFieldViscosity.setText("0.0015");
	  jTextFieldViscosity.setHorizontalAlignment(SwingConstants.RIGHT);
	  jTextFieldViscosity.setName("jTextFieldViscosity");
	  GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
	  gridBagConstraints3.gridx = 1;
	  gridBagConstraints3.gridy = 6;
	  gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jTextFieldViscosity, gridBagConstraints3);
	  
	  jCheckBoxDensity.setText("Density");
	  jCheckBoxDensity.setName("jCheckBoxDensity");
	  jCheckBoxDensity.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jCheckBoxDensityActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
	  gridBagConstraints4.gridx = 0;
	  gridBagConstraints4.gridy = 7;
	  gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints4.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jCheckBoxDensity, gridBagConstraints4);
	  
	  jTextFieldDensity.setEditable(false);
	  // This default also seeds the data set's density, since Next parses this field into it.
	  jTextFieldDensity.setText("998.2");
	  jTextFieldDensity.setHorizontalAlignment(SwingConstants.RIGHT);
	  jTextFieldDensity.setName("jTextFieldDensity");
	  GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
	  gridBagConstraints5.gridx = 1;
	  gridBagConstraints5.gridy = 7;
	  gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jTextFieldDensity, gridBagConstraints5);
	  
	  jCheckBoxSymmetry.setText("Symmetry");
	  jCheckBoxSymmetry.setName("jCheckBoxSymmetry");
	  jCheckBoxSymmetry.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jCheckBoxSymmetryActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
	  gridBagConstraints6.gridx = 0;
	  gridBagConstraints6.gridy = 8;
	  gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jCheckBoxSymmetry, gridBagConstraints6);
	  
	  jCheckBoxGravity.setText("Gravity");
	  jCheckBoxGravity.setName("jCheckBoxGravity");
	  jCheckBoxGravity.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jCheckBoxGravityActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
	  gridBagConstraints7.gridx = 0;
	  gridBagConstraints7.gridy = 9;
	  gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jCheckBoxGravity, gridBagConstraints7);
	  
	  jTextFieldXGravity.setEditable(false);
	  // The X, Y and Z defaults give gravity along X; the Gravity checkbox unlocks all three
	  // fields together.
	  jTextFieldXGravity.setText("9.81");
	  jTextFieldXGravity.setHorizontalAlignment(SwingConstants.RIGHT);
	  jTextFieldXGravity.setName("jTextFieldXGravity");
	  // The handler behind this listener is empty, so pressing Enter in the field changes nothing.
	  jTextFieldXGravity.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jTextFieldXGravityActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
	  gridBagConstraints8.gridx = 1;
	  gridBagConstraints8.gridy = 9;
	  gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints8.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jTextFieldXGravity, gridBagConstraints8);
	  
	  jTextFieldYGravity.setEditable(false);
	  jTextFieldYGravity.setText("0.0");
	  jTextFieldYGravity.setHorizontalAlignment(SwingConstants.RIGHT);
	  jTextFieldYGravity.setPreferredSize(new Dimension(50, 20));
	  jTextFieldYGravity.setName("jTextFieldYGravity");
	  GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
	  gridBagConstraints9.gridx = 2;
	  gridBagConstraints9.gridy = 9;
	  gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jTextFieldYGravity, gridBagConstraints9);
	  
	  jTextFieldZGravity.setEditable(false);
	  jTextFieldZGravity.setText("0.0");
	  jTextFieldZGravity.setHorizontalAlignment(SwingConstants.RIGHT);
	  jTextFieldZGravity.setPreferredSize(new Dimension(50, 20));
	  jTextFieldZGravity.setName("jTextFieldZGravity");
	  GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
	  gridBagConstraints10.gridx = 3;
	  gridBagConstraints10.gridy = 9;
	  gridBagConstraints10.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jTextFieldZGravity, gridBagConstraints10);
	  
	  jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
	  jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
	  // Mirrors the Schmidt number line the builders write when the box is unticked.
	  jLabel1.setText("  (Default is SCHMIDT NUMBER EFFECTIVE FOR SALT 1.0)");
	  GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
	  gridBagConstraints11.gridx = 1;
	  gridBagConstraints11.gridy = 11;
	  gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints11.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jLabel1, gridBagConstraints11);
	  
	  jCheckBoxSchmidtNumber.setText("Schmidt Number");
	  jCheckBoxSchmidtNumber.setName("jCheckBoxSchmidtNumber");
	  jCheckBoxSchmidtNumber.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jCheckBoxSchmidtNumberActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
	  gridBagConstraints12.gridx = 0;
	  gridBagConstraints12.gridy = 10;
	  gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints12.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jCheckBoxSchmidtNumber, gridBagConstraints12);
	  
	  jCheckBoxInitialConditions.setText("Initial Conditions");
	  jCheckBoxInitialConditions.setName("jCheckBoxInitialConditions");
	  jCheckBoxInitialConditions.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jCheckBoxInitialConditionsActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
	  gridBagConstraints13.gridx = 0;
	  gridBagConstraints13.gridy = 12;
	  gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints13.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jCheckBoxInitialConditions, gridBagConstraints13);
	  
	  jButtonInitConditions2.setText("Change Default Initial Conditions");
	  jButtonInitConditions2.setName("jButtonInitConditions2");
	  jButtonInitConditions2.setEnabled(false);
	  jButtonInitConditions2.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jButtonInitConditions2ActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
	  gridBagConstraints14.gridx = 1;
	  gridBagConstraints14.gridy = 12;
	  gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints14.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jButtonInitConditions2, gridBagConstraints14);
	  
	  jCheckBoxLimitValues.setText("Limit Values");
	  jCheckBoxLimitValues.setName("jCheckBoxLimitValues");
	  jCheckBoxLimitValues.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jCheckBoxLimitValuesActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
	  gridBagConstraints15.gridx = 0;
	  gridBagConstraints15.gridy = 13;
	  gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints15.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jCheckBoxLimitValues, gridBagConstraints15);
	  
	  jButtonLimValues2.setText("Change Default Limit Values");
	  jButtonLimValues2.setName("jButtonLimValues2");
	  jButtonLimValues2.setEnabled(false);
	  jButtonLimValues2.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jButtonLimValues2ActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
	  gridBagConstraints16.gridx = 1;
	  gridBagConstraints16.gridy = 13;
	  gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints16.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jButtonLimValues2, gridBagConstraints16);
	  
	  jCheckBoxRelaxParam.setText("Relaxation Parameters");
	  jCheckBoxRelaxParam.setName("jCheckBoxRelaxParam");
	  jCheckBoxRelaxParam.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jCheckBoxRelaxParamActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
	  gridBagConstraints17.gridx = 0;
	  gridBagConstraints17.gridy = 14;
	  gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints17.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jCheckBoxRelaxParam, gridBagConstraints17);
	  
	  jButtonRelaxParameter2.setText("Change Default Relaxation Parameters");
	  jButtonRelaxParameter2.setName("jButtonRelaxParameter2");
	  jButtonRelaxParameter2.setEnabled(false);
	  jButtonRelaxParameter2.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jButtonRelaxParameter2ActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
	  gridBagConstraints18.gridx = 1;
	  gridBagConstraints18.gridy = 14;
	  gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints18.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jButtonRelaxParameter2, gridBagConstraints18);
	  
	  jCheckBoxMatrixSolvers.setText("Matrix Solvers");
	  jCheckBoxMatrixSolvers.setName("jCheckBoxMatrixSolvers");
	  jCheckBoxMatrixSolvers.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jCheckBoxMatrixSolversActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
	  gridBagConstraints19.gridx = 0;
	  gridBagConstraints19.gridy = 15;
	  gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints19.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jCheckBoxMatrixSolvers, gridBagConstraints19);
	  
	  jButtonMatrixSolver2.setText("Change Default Matrix Solvers");
	  jButtonMatrixSolver2.setName("jButtonMatrixSolver2");
	  jButtonMatrixSolver2.setEnabled(false);
	  jButtonMatrixSolver2.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jButtonMatrixSolver2ActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
	  gridBagConstraints20.gridx = 1;
	  gridBagConstraints20.gridy = 15;
	  gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints20.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jButtonMatrixSolver2, gridBagConstraints20);
	  
	  jCheckBoxConvergence.setText("Convergence Details");
	  jCheckBoxConvergence.setName("jCheckBoxConvergence");
	  jCheckBoxConvergence.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jCheckBoxConvergenceActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
	  gridBagConstraints21.gridx = 0;
	  gridBagConstraints21.gridy = 16;
	  gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints21.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jCheckBoxConvergence, gridBagConstraints21);
	  
	  jButtonConvergence2.setText("Change Default Convergence");
	  jButtonConvergence2.setName("jButtonConvergence2");
	  jButtonConvergence2.setEnabled(false);
	  jButtonConvergence2.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jButtonConvergence2ActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
	  gridBagConstraints22.gridx = 1;
	  gridBagConstraints22.gridy = 16;
	  gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints22.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jButtonConvergence2, gridBagConstraints22);
	  
	  jCheckBoxOutput.setText("Output Options");
	  jCheckBoxOutput.setName("jCheckBoxOutput");
	  jCheckBoxOutput.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jCheckBoxOutputActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
	  gridBagConstraints23.gridx = 0;
	  gridBagConstraints23.gridy = 17;
	  gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints23.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jCheckBoxOutput, gridBagConstraints23);
	  
	  jButtonOutput2.setText("Change Default Output Options");
	  jButtonOutput2.setName("jButtonOutput2");
	  jButtonOutput2.setEnabled(false);
	  jButtonOutput2.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      jButtonOutput2ActionPerformed(evt);
	    }
	  });
	  
	  GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
	  gridBagConstraints24.gridx = 1;
	  gridBagConstraints24.gridy = 17;
	  gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints24.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jButtonOutput2, gridBagConstraints24);
	  
	  // Turbulent is the preselected flow type; both radio buttons share buttonGroup1, so exactly
	  // one stays selected.
	  jRadioButtonTurbulent.setSelected(true);
	  jRadioButtonTurbulent.setText("TURBULENT");
	  buttonGroup1.add(jRadioButtonTurbulent);
	  jRadioButtonTurbulent.setName("jRadioButtonTurbulent");
	  GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
	  gridBagConstraints25.gridx = 1;
	  gridBagConstraints25.gridy = 4;
	  gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints25.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jRadioButtonTurbulent, gridBagConstraints25);
	  
	  jRadioButtonLaminar.setText("LAMINAR");
	  buttonGroup1.add(jRadioButtonLaminar);
	  jRadioButtonLaminar.setName("jRadioButtonLaminar");
	  GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
	  gridBagConstraints26.gridx = 1;
	  gridBagConstraints26.gridy = 5;
	  gridBagConstraints26.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints26.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jRadioButtonLaminar, gridBagConstraints26);
	  
	  jLabel16.setHorizontalAlignment(SwingConstants.LEFT);
	  jLabel16.setText(" Specify Nature of Flow");
	  GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
	  gridBagConstraints27.gridx = 0;
	  gridBagConstraints27.gridy = 4;
	  gridBagConstraints27.fill = GridBagConstraints.HORIZONTAL;
	  gridBagConstraints27.insets = new Insets(4, 4, 4, 4);
	  CommonSpecificationsPanel.add(jLabel16, gridBagConstraints27);
	  
	  jPanel2.setLayout(new BorderLayout());
	  
	  jScrollPane1.setPreferredSize(new Dimension(400, 75));
	  jTextArea1.setEditable(false);
	  jTextArea1.setForeground(new Color(51, 51, 255));
	  jTextArea1.setFont(new Font("Dialog", Font.BOLD, 12));
	  // Explains that defaults are written unless an option is ticked, which matches the fallback
	  // rule in both command builders.
	  jTextArea1.setText("Certain default values are automatically written to the Input Command File.\nThese can be viewed by the \"Show Current Values\" button and should be\nsuitable for most problems. If you wish to change any value, please check\nthe corresponding option and change the value.");
	  jTextArea1.setBackground(new Color(204, 204, 204));
	  jTextArea1.setName("jTextArea1");
	  jScrollPane1.setViewportView(jTextArea1);
	  
	  jPanel2.add(jScrollPane1, BorderLayout.CENTER);
	  
	  GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
	  gridBagConstraints28.gridwidth = 2;
	  gridBagConstraints28.gridheight = 2;
	  gridBagConstraints28.fill = GridBagConstraints.BOTH;
	  CommonSpecificationsPanel.add(jPanel2, gridBagConstraints28);
	  
	  // The only card added to cardPanel.
	  cardPanel.add(CommonSpecificationsPanel, "card3");
	  
	  jPanel1.add(cardPanel, BorderLayout.CENTER);
	  
	  getContentPane().add(jPanel1, BorderLayout.CENTER);
	  
	  // Centres a fixed 720 by 675 window. Example: on a 1920 by 1080 screen the origin is
	  // ((1920-720)/2, (1080-675)/2) = (600, 202) after integer division.
	  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	  setBounds((screenSize.width-720)/2, (screenSize.height-675)/2, 720, 675);
	}//GEN-END:initComponents

  /**
   * Any earlier preview window is disposed and replaced by a new one. The text is regenerated each
   * time, so it shows the field values current at the moment of the click.
   */
  private void jButtonShowDefaultValuesActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonShowDefaultValuesActionPerformed
  {
	  if (null!= _defaultCommandsDialog) {
		   _defaultCommandsDialog.dispose();
	  }
	 
	  _defaultCommandsDialog = null;

	  // getEntireCommands also resets and rebuilds _entireCommands as a side effect of building
	  // the preview.
	  _defaultCommandsDialog = new DefaultCommandsDialog(shell,false,getEntireCommands());
	  _defaultCommandsDialog.show();
  }//GEN-LAST:event_jButtonShowDefaultValuesActionPerformed

  /**
   * Creates the output sub-dialog once, marks it with setSandiaFlag(true) before its first show,
   * and reuses it afterwards, so values entered there persist between openings. Its text is read
   * by the output section of both command builders.
   */
  private void jButtonOutput2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonOutput2ActionPerformed
  {
	  if(null==_outputFileDialog)
	  {
	  	_outputFileDialog = new OutputFileDialog(shell, _bean, _vbean, false);
	  	_outputFileDialog.setSandiaFlag(true);
	  }
	  _outputFileDialog.show();
  }//GEN-LAST:event_jButtonOutput2ActionPerformed

  /**
   * Same lazy create-then-reuse pattern; the instance feeds the convergence section.
   */
  private void jButtonConvergence2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonConvergence2ActionPerformed
  {
	  if(null==_convergenceDialog)
	  {
	  	_convergenceDialog = new ConvergenceDialog(shell, _bean, _vbean, false);
		_convergenceDialog.setSandiaFlag(true);
	  }
	  _convergenceDialog.show();
  }//GEN-LAST:event_jButtonConvergence2ActionPerformed

  /**
   * Same pattern; the instance feeds the matrix solver section.
   */
  private void jButtonMatrixSolver2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonMatrixSolver2ActionPerformed
  {
	  if(null==_matrixSolverDialog)
	  {
		_matrixSolverDialog = new MatrixSolverDialog(shell, _bean, _vbean, false);
		_matrixSolverDialog.setSandiaFlag(true);
	  }
	  _matrixSolverDialog.show();
  }//GEN-LAST:event_jButtonMatrixSolver2ActionPerformed

  /**
   * Same pattern; the instance feeds the relaxation section.
   */
  private void jButtonRelaxParameter2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonRelaxParameter2ActionPerformed
  {
	  if(null==_relaxationFactorDialog)
	  {
		_relaxationFactorDialog = new RelaxationFactorDialog(shell, _bean, _vbean, false);
		_relaxationFactorDialog.setSandiaFlag(true);
	  }
	  _relaxationFactorDialog.show();
  }//GEN-LAST:event_jButtonRelaxParameter2ActionPerformed

  /**
   * Same pattern; the instance feeds the limits section.
   */
  private void jButtonLimValues2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonLimValues2ActionPerformed
  {
	  if(null==_limitingValuesDialog)
	  {
		_limitingValuesDialog = new LimitingValuesDialog(shell, _bean,_vbean, false);
		_limitingValuesDialog.setSandiaFlag(true);
	  }
	  _limitingValuesDialog.show();
  }//GEN-LAST:event_jButtonLimValues2ActionPerformed

  /**
   * Same pattern; the instance feeds the initial conditions section.
   */
  private void jButtonInitConditions2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonInitConditions2ActionPerformed
  {
	  if(null==_initialConditionsDialog)
	  {
		_initialConditionsDialog = new InitialConditionsDialog(shell, _bean, _vbean, false);
		_initialConditionsDialog.setSandiaFlag(true);
	  }
	  _initialConditionsDialog.show();
  }//GEN-LAST:event_jButtonInitConditions2ActionPerformed

  /**
   * Unticking only disables the button; an existing sub-dialog is kept, and the builders ignore it
   * until the box is ticked again. The other checkbox handlers below follow this rule.
   */
  private void jCheckBoxOutputActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxOutputActionPerformed
  {
	  jButtonOutput2.setEnabled(jCheckBoxOutput.isSelected());
  }//GEN-LAST:event_jCheckBoxOutputActionPerformed

  private void jCheckBoxConvergenceActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxConvergenceActionPerformed
  {
	  jButtonConvergence2.setEnabled(jCheckBoxConvergence.isSelected());
  }//GEN-LAST:event_jCheckBoxConvergenceActionPerformed

  private void jCheckBoxMatrixSolversActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxMatrixSolversActionPerformed
  {
	  jButtonMatrixSolver2.setEnabled(jCheckBoxMatrixSolvers.isSelected());
  }//GEN-LAST:event_jCheckBoxMatrixSolversActionPerformed

  private void jCheckBoxRelaxParamActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxRelaxParamActionPerformed
  {
	  jButtonRelaxParameter2.setEnabled(jCheckBoxRelaxParam.isSelected());
  }//GEN-LAST:event_jCheckBoxRelaxParamActionPerformed

  private void jCheckBoxLimitValuesActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxLimitValuesActionPerformed
  {
	  jButtonLimValues2.setEnabled(jCheckBoxLimitValues.isSelected());
  }//GEN-LAST:event_jCheckBoxLimitValuesActionPerformed

  private void jCheckBoxInitialConditionsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxInitialConditionsActionPerformed
  {
	  jButtonInitConditions2.setEnabled(jCheckBoxInitialConditions.isSelected());
  }//GEN-LAST:event_jCheckBoxInitialConditionsActionPerformed

  private void jTextFieldXGravityActionPerformed(ActionEvent evt)//GEN-FIRST:event_jTextFieldXGravityActionPerformed
  {
  }//GEN-LAST:event_jTextFieldXGravityActionPerformed

  /**
   * Same lazy pattern, but this constructor takes an extra boolean true; the instance feeds the
   * Schmidt number section.
   */
  private void jButtonSchmidtNumberActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonSchmidtNumberActionPerformed
  {
	  if(null==_schmidtNumberDialog)
	  {
		_schmidtNumberDialog = new SchmidtNumberDialog(shell, _bean, _vbean, false, true);
		_schmidtNumberDialog.setSandiaFlag(true);
	  }
	  _schmidtNumberDialog.show();
  }//GEN-LAST:event_jButtonSchmidtNumberActionPerformed

  /**
   * On first creation the symmetry sub-dialog is preset to "Y-", matching the default plane the
   * builders write in 2D.
   */
  private void jButtonSymmetryActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonSymmetryActionPerformed
  {
	  if(null==_symmetryDialog)
	  {
		_symmetryDialog = new SymmetryDialog(shell, _bean, _vbean, false);
		_symmetryDialog.setComboBoxYMinus("Y-");
		_symmetryDialog.setSandiaFlag(true);
	  }
	  _symmetryDialog.show();
  }//GEN-LAST:event_jButtonSymmetryActionPerformed

  private void jCheckBoxSchmidtNumberActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxSchmidtNumberActionPerformed
  {
	  jButtonSchmidtNumber.setEnabled(jCheckBoxSchmidtNumber.isSelected());
  }//GEN-LAST:event_jCheckBoxSchmidtNumberActionPerformed

  /**
   * One checkbox controls all three gravity components together.
   */
  private void jCheckBoxGravityActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxGravityActionPerformed
  {
	  jTextFieldXGravity.setEditable(jCheckBoxGravity.isSelected());
	  jTextFieldYGravity.setEditable(jCheckBoxGravity.isSelected());
	  jTextFieldZGravity.setEditable(jCheckBoxGravity.isSelected());
  }//GEN-LAST:event_jCheckBoxGravityActionPerformed

  private void jCheckBoxSymmetryActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxSymmetryActionPerformed
  {
	  jButtonSymmetry.setEnabled(jCheckBoxSymmetry.isSelected());
  }//GEN-LAST:event_jCheckBoxSymmetryActionPerformed

  private void jCheckBoxDensityActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxDensityActionPerformed
  {
	  jTextFieldDensity.setEditable(jCheckBoxDensity.isSelected());	  
  }//GEN-LAST:event_jCheckBoxDensityActionPerformed

  private void jCheckBoxViscosityActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxViscosityActionPerformed
  {
	  jTextFieldViscosity.setEditable(jCheckBoxViscosity.isSelected());		
  }//GEN-LAST:event_jCheckBoxViscosityActionPerformed

  /**
   * The order matters: validation first, so the density parse below cannot throw on bad input. The
   * commands are then written, the density and flow type are stored in the data set, and the
   * shell's next dialog is shown before this one is disposed. On a validation failure nothing is
   * written and the dialog stays open.
   */
  private void finishButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_finishButtonActionPerformed
  {
	  if(validateText())
	  {
	  	setCommonSpecCommands();
		setVisible(false);
//		setting properties for the sandiaDataSet
		_sandiaDataSet._density = Double.parseDouble(jTextFieldDensity.getText().trim());
		// Copies the flow-type choice into the data set before the shell's next dialog receives
		// it.
		setSandiaDataSet();
      	shell.showHistoryDiagnosticSaveSequenceDialog(_sandiaDataSet);
		dispose();
	  }
  }//GEN-LAST:event_finishButtonActionPerformed

  /**
   * Appends element 0 of every vector in the shared _commandsVector array, in array order and with
   * no separator, after the panel's current text. Example: first elements "A\n" and "B\n" append
   * "A\nB\n". The array and every element 0 must be present and must be Strings, or the loop
   * throws.
   */
  public void fillCommandsPanel()
  {
	CommandPanel commandPanel = _bean.getCommandPanel();
	String commandsFileContents = commandPanel.getCommandsFileContents();
	String merge = "";
	
   	for (int i = 0; i < _commandsVector.length; i++) 
	{
  		merge += (String)_commandsVector[i].get(0);
	}
	commandPanel.setCommandsFileContents(commandsFileContents + merge);  
  }
	
  /**
   * Checks density, viscosity and then X, Y and Z gravity with Double.parseDouble after trimming.
   * The first failure shows an error, moves focus to that field and returns false, so later fields
   * are not checked. Read-only fields are checked too, and an empty field fails because
   * parseDouble rejects an empty string.
   */
  public boolean validateText()
  {
    try
    {
      Double.parseDouble(jTextFieldDensity.getText().trim());
    }
    catch(NumberFormatException e)
    {
      JOptionPane.showMessageDialog(null, " Specify Proper value for Density ", " Invalid Density Specification ", JOptionPane.ERROR_MESSAGE);
	  jTextFieldDensity.requestFocus();
      return false;
    }
    try
    {
      Double.parseDouble(jTextFieldViscosity.getText().trim());
    }
    catch(NumberFormatException e)
    {
      JOptionPane.showMessageDialog(null, " Specify Proper value for Viscosity ", " Invalid Viscosity Specification ", JOptionPane.ERROR_MESSAGE);
	  jTextFieldViscosity.requestFocus();
      return false;
    }
    try
    {
      Double.parseDouble(jTextFieldXGravity.getText().trim());
    }
    catch(NumberFormatException e)
    {
      JOptionPane.showMessageDialog(null, " Specify Proper value for Gravity ", " Invalid Gravity Specification ", JOptionPane.ERROR_MESSAGE);
	  jTextFieldXGravity.requestFocus();
      return false;
    }
    try
    {
      Double.parseDouble(jTextFieldYGravity.getText().trim());
    }
    catch(NumberFormatException e)
    {
      JOptionPane.showMessageDialog(null, " Specify Proper value for Gravity ", " Invalid Gravity Specification ", JOptionPane.ERROR_MESSAGE);
	  jTextFieldYGravity.requestFocus();
      return false;
    }
    try
    {
      Double.parseDouble(jTextFieldZGravity.getText().trim());
    }
    catch(NumberFormatException e)
    {
      JOptionPane.showMessageDialog(null, " Specify Proper value for Gravity ", " Invalid Gravity Specification ", JOptionPane.ERROR_MESSAGE);
	  jTextFieldZGravity.requestFocus();
      return false;
    }
    return true;
  }

  /**
   * Writes each common setting to a keyed section of the command panel ("NOF", "FPC", "IBC",
   * "SOP", "OUC") and appends the same text to _entireCommands without clearing it first. Unlike
   * getEntireCommands, a ticked box with an existing sub-dialog uses that sub-dialog's text as
   * returned, with no fallback to the default. Laminar flow with initial conditions unticked sends
   * nothing to "IBC" for that section.
   */
  public void setCommonSpecCommands()
  {
	String tString = "";
    CommandPanel commandPanel = _bean.getCommandPanel();
	
	if(jRadioButtonTurbulent.isSelected())
	{
		
		tString = "TURBulence Model Standard k-e";

	}	
	else 
	{
		tString  = "LAMInar flow";
	}
	// Flow type is the only command sent to "NOF".
	commandPanel.setCommandText("NOF",tString);
	_entireCommands+= tString + "\n";
	
	// Viscosity, density and the Schmidt number line all go to "FPC", as separate calls.
	tString = "VISCOSITY " + jTextFieldViscosity.getText().trim();
	_entireCommands += tString + "\n";
	commandPanel.setCommandText("FPC",tString);
	
	tString = "DENSITY SANDIA RHOREF=" +  jTextFieldDensity.getText().trim();
	_entireCommands += tString + "\n";
	commandPanel.setCommandText("FPC",tString);

	if(Main.is2D())
	{
		if(jCheckBoxSymmetry.isSelected() && null!=_symmetryDialog)
		{
			tString = _symmetryDialog.getSandiaSymmetryCommand();
				_entireCommands += tString + "\n";				
				commandPanel.setCommandText("IBC",tString);
		}
		else
		{
			tString = "SYMMETRY  Y-";
				_entireCommands += tString + "\n";				
				commandPanel.setCommandText("IBC",tString);
		}
	}
	else
	{
		// In any case other than 2D the three planes go to "IBC" as one three-line block.
		String displaytString = "SYMMETRY  Y-\n"; 
		displaytString += "SYMMETRY Z-\n";
		displaytString += "SYMMETRY Z+";
		tString = displaytString;
		_entireCommands += tString + "\n";				
		commandPanel.setCommandText("IBC",tString);
	}							
	
	// Gravity follows symmetry in "IBC", built from the same trimmed fields validateText has just
	// accepted.
	tString = "GRAVITY " + jTextFieldXGravity.getText().trim() + " " + 
							jTextFieldYGravity.getText().trim() + " " +
                            jTextFieldZGravity.getText().trim() + " RELATIVE";
	_entireCommands += tString + "\n";				
	commandPanel.setCommandText("IBC",tString);

	if(jCheckBoxSchmidtNumber.isSelected() && null!=_schmidtNumberDialog)
	{
		tString =  _schmidtNumberDialog.getSandiaSchmidtNumberCommand();
        commandPanel.setCommandText("FPC",tString);
		_entireCommands += tString + "\n";
	}
	else
	{
		tString = "SCHMIDT NUMBER EFFECTIVE FOR SALT 1.0";
		
		_entireCommands += tString + "\n";
		commandPanel.setCommandText("FPC",tString);
	}

	if((jCheckBoxInitialConditions.isSelected() && null!=_initialConditionsDialog))
	{
		String tStringTemp;
		
		tStringTemp = _initialConditionsDialog.getSandiaInitialConditionsDialogCommand();

		// The initial-conditions text is sent to "IBC" as one block.
		tString = tStringTemp;		
        commandPanel.setCommandText("IBC",tString);
		_entireCommands += tString + "\n";
	}
	else
	{
		// A turbulent run still sets K and L defaults in "IBC" when the user supplied none.
		if(jRadioButtonTurbulent.isSelected())
		{
			tString =  "SET K 0.01\n" + "SET L 1" ;
			_entireCommands += tString + "\n";			
			commandPanel.setCommandText("IBC",tString);
		}			
	}

	if(jCheckBoxLimitValues.isSelected() && null!=_limitingValuesDialog)
	{
		tString =  _limitingValuesDialog.getSandiaLimitingValuesCommand();
		_entireCommands += tString + "\n";
		commandPanel.setCommandText("SOP",tString);
	}
	else
	{
		tString = "LIMIT MU min: 1.E-3; max: 100.\n" +
                  "LIMIT value of SALT; min: 0.0; max: 1.0"; 	// default values
		_entireCommands += tString + "\n";
        commandPanel.setCommandText("SOP",tString);
	}

	if(jCheckBoxRelaxParam.isSelected() && null!=_relaxationFactorDialog)
	{
		tString =  _relaxationFactorDialog.getSandiaRelaxationFactorCommand();
		commandPanel.setCommandText("SOP",tString);
		_entireCommands += tString + "\n";
	}
	else
	{
		// Defaults chosen by flow type and dimension, as in getEntireCommands; the one "SOP" call
		// after the branch covers both cases.
		if(jRadioButtonTurbulent.isSelected())
		{
			tString =  "RELAX U=0.2 V=0.2 P=0.5 K=0.3 E=0.3 MU=0.8";
			if(Main.is3D())
			{
			tString =  "RELAX U=0.2 V=0.2 W=0.2 P=0.5 K=0.3 E=0.3 MU=0.8";						
			}
			_entireCommands += tString + "\n";					
		}
		else
		{
			tString =  "RELAX U=0.2 V=0.2 P=0.5 ";
			if(Main.is3D())
			{
			tString =  "RELAX U=0.2 V=0.2 W=0.2 P=0.5";						
			}
			_entireCommands += tString + "\n";								
		}
		commandPanel.setCommandText("SOP",tString);
	}

	if(jCheckBoxMatrixSolvers.isSelected() && null!=_matrixSolverDialog)
	{
		tString =  _matrixSolverDialog.getSandiaMatrixCommand();
		_entireCommands += tString + "\n";
		commandPanel.setCommandText("SOP",tString);
	}
	else
	{
		tString = "MATRix ACRI LUDE P SALT";
		_entireCommands += tString + "\n";
		commandPanel.setCommandText("SOP",tString);
	}

	if(jCheckBoxConvergence.isSelected() && null!=_convergenceDialog)
	{
		tString =  _convergenceDialog.getSandiaConvergenceCommand();
		_entireCommands += tString + "\n";
		commandPanel.setCommandText("OUC",tString);
	}
	else
	{
		// Same per-quantity default list as the preview, sent to "OUC" as one block.
		tString =  "CONVergence U 1.0E-05\n" +
                	"CONVergence V 1.0E-05\n";
		if(Main.is3D())
		{
			tString = tString + "CONVergence W 1.0E-05\n";
		}
		tString = tString + "CONVergence P 1.0E-05\n" +
                	"CONVergence SALT 5.0E-09\n";
		tString = tString + "CONVergence FLOW REFE 1.0E-05\n";
		if(jRadioButtonTurbulent.isSelected())
		{
			tString = tString + "CONVergence K 1.0E-04\n";
			tString = tString + "CONVergence E 1.0E-03";										
		}
		_entireCommands += tString + "\n";		
		commandPanel.setCommandText("OUC",tString);
	}

	if(jCheckBoxOutput.isSelected() && null!=_outputFileDialog)
	{
		tString =  _outputFileDialog.getSandiaOutputCommand();		
		_entireCommands += tString + "\n";
		commandPanel.setCommandText("OUC",tString);
	}
	else
	{
		// The output line follows the convergence block in the same "OUC" section.
		tString =  "OUTPUT MTYP U V P SALT S RHO MU NARROW";
		if(Main.is3D())
		tString =  "OUTPUT MTYP U V W P SALT S RHO MU NARROW";			
		_entireCommands += tString + "\n";	
		commandPanel.setCommandText("OUC",tString);
	}
  }	
  	
  /**
   * Asks for confirmation and, on Yes, clears _entireCommands and closes; No leaves the dialog
   * open and unchanged. Nothing has been written to the command panel by this dialog yet, because
   * only Next calls setCommonSpecCommands.
   */
  private void cancelButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_cancelButtonActionPerformed
  {
      if (JOptionPane.showConfirmDialog(null,"Are you sure you want to exit ? If you exit " +
							  			"now commands will not be written to the " +  
						      			 " commands panel \n" +
									 " and you may have to start a fresh project " , "Confirm Exit ",
				  						JOptionPane.YES_NO_OPTION)== JOptionPane.YES_OPTION)
      {
		_entireCommands = "";		
        setVisible(false);
        dispose();
      }
  }//GEN-LAST:event_cancelButtonActionPerformed

  /**
   * Copies the selected flow type into the data set's turbulence flag and logs the choice to
   * standard output. It needs init to have set the data set.
   */
  public void setSandiaDataSet()
  {
	  if(jRadioButtonTurbulent.isSelected())
	  {
		_sandiaDataSet._turbulenceFlag = true;
		System.out.println("SandiawizardDialog - Turbulence = true");
	  }
	  else
	  {
		_sandiaDataSet._turbulenceFlag = false;
		System.out.println("SandiawizardDialog - Turbulence = false");
	  }	
  }

  /** Closes the dialog */
  private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
  {
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog


}
