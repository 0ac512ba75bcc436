/*
 * Builds a Swing dialog that collects particle-tracking settings: whether to track at all, an
 * output file name, field or tabular format, a starting X/Y (and Z in 3D) location, one stop
 * criterion with its value, and an optional starting time and print frequency. initComponents
 * creates every widget and stacks three areas in one outer panel: the track, format and location
 * panels, a two-tab pane for the stop criteria and the time options, and the Apply/Cancel/Help
 * row. Change and action listeners keep each value field enabled only while its radio button or
 * check box is selected, and the Track Particles Yes button switches most of the form on or off.
 * On Apply the handler checks the fields in a fixed order, fills a ParticleTrackLocationCommand,
 * and passes its generated text to the shell's command panel under the key "OUC". getTrackCriteria
 * and getTrackFomat turn the selected radio buttons into the command's tokens.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.ParticleTrackLocationCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  Particle Location Information used with Particle Track command ;
 * ZTRAC ( Particle Tracking Menu )  command on command tree ;
 *
 */

public class ParticleLocationDialog extends acrDialog {


    /**
     * Apply button; the constructor makes it the root pane's default button, so pressing Enter in
     * any text field runs the apply handler as if it were clicked.
     */
    private JButton acrShell_ParticleLocationDialog_applyButton;
    /**
     * Cancel only hides the dialog and does not dispose it, so every value typed stays in its
     * field for the next time the dialog is shown.
     */
    private JButton acrShell_ParticleLocationDialog_cancelButton;
    /**
     * Gets no listener in this class; the constructor hands it to the inherited _helpButton field
     * before initHelp is called with the "ZTRAC" topic.
     */
    private JButton acrShell_ParticleLocationDialog_helpButton;
    /**
     * Outer container added at BorderLayout.NORTH; it stacks the center panel, the tab pane and
     * the button row by their grid rows.
     */
    private JPanel jPanel3;
    /**
     * Content of the first tab: eight mutually exclusive stop-criterion radio buttons, an
     * unlabelled caption row, and a value field beside every criterion except End of simulations.
     */
    private JPanel panelStopTracking;
    private JTabbedPane jTabbedPane1;
    private JLabel labelCriteriaForStopping;
    /**
     * Last of the eight stop-criterion radios; while it is selected its listener enables
     * ParticleFreeSurfaceTField, and getTrackCriteria emits the token particelreach for it.
     */
    private JRadioButton radioParticleReaches;
    /**
     * Disabled together with zText by the constructor when the problem is not 3D; no other method
     * changes its enabled state.
     */
    private JLabel zLabel;
    /**
     * Value fields for the stop criteria, one per radio button except End of simulations. Each
     * starts with text "0.0", starts disabled, and is enabled only while its own radio is
     * selected. getTrackCriteria parses only the field that belongs to the selected radio.
     */
    private JTextField PartcleTimeExceedTField  ;
    private JTextField ParticleElapsedTimeTField ;
    private JTextField ParticleFreeSurfaceTField ;
    private JTextField ParticleTravDistTField ;       
    private JTextField ParticleXCordTField ; 
    private JTextField ParticleYCordTField ;  
    private JTextField ParticleZCordTField ;   
	private JPanel bottomPanel;
	private JPanel centerPanel;
	/**
	 * Set once in the constructor from Main.is3D(); it decides whether the Z controls are enabled
	 * and whether the apply handler checks zText and puts a Z coordinate on the command.
	 */
	boolean _is3D;


	
    /**
     * initComponents must run first, because the default button, the help button and the Z
     * controls stay null until it has created them.
     */
    public ParticleLocationDialog(acrShell shell, 
				  ShellBean bean,
				  VisualizerBean visualizerBean,
				  boolean parFlag) {
	
	super(shell,bean, visualizerBean, parFlag);
	initComponents();
	getRootPane().setDefaultButton(acrShell_ParticleLocationDialog_applyButton);
	packSpecial();
	_helpButton = acrShell_ParticleLocationDialog_helpButton;
	// The topic string matches the name that initComponents gives this dialog with setName.
	initHelp("ZTRAC");
	// Z coordinate is only meaningful for 3D problems
	_is3D = Main.is3D();
	// The constructor is the only code that sets the Z controls' enabled state; the Track
	// Particles toggle leaves them alone, so in 2D they stay disabled and in 3D they stay enabled
	// even while tracking is off.
	if( ! _is3D ) {
	    zLabel.setEnabled(false);
	    zText.setEnabled(false);
	};
    }
   
    /**
     * Both methods have empty bodies, so calls to them change nothing and never throw the declared
     * AcrException.
     */
    public void setAnalyticValue(String value) throws AcrException {
    }
    public void setTabularCommand(String value) throws AcrException {
    } 
    /**
     * Creates every widget, sets its text, name, default value and size, wires the listeners, and
     * places each one with GridBagConstraints; it finishes with pack(), and the constructor
     * follows that with packSpecial.
     */
    private void initComponents() {

	// A new GridBagConstraints is built before each add, so settings such as gridwidth, weightx or
	// anchor from one component never carry over to the next one.
	GridBagConstraints gridBagConstraints;

	jPanel3 = new JPanel();
	centerPanel = new JPanel();
	panelTrackingOptions = new JPanel();
	labelTrackParticles = new JLabel();
	radioSetTrackParticlesToYes = new JRadioButton();
	radioSetTrackPointFormatToNo = new JRadioButton();
	labelFileNameForTrackOutput = new JLabel();
	textTrackOutputFileName = new JTextField();
	panelTrackFormat = new JPanel();
	radioTrackOptionFieldFormat = new JRadioButton();
	radioTrackOptionTabularFormat = new JRadioButton();
	panelLocationCoordinates = new JPanel();
	labelStartingLocationXCordinates = new JLabel();
	textTrackingOptionX = new JTextField();
	labelStartingLocationYCordinates = new JLabel();
	textTrackingOptionY = new JTextField();
	zLabel = new JLabel();
	zText = new JTextField();
	bottomPanel = new JPanel();
	acrShell_ParticleLocationDialog_applyButton = new JButton();
	acrShell_ParticleLocationDialog_cancelButton = new JButton();
	acrShell_ParticleLocationDialog_helpButton = new JButton();
	jTabbedPane1 = new JTabbedPane();
	panelStopTracking = new JPanel();
	radioEndOfSimulations = new JRadioButton();
	radioXCoordinateExceeded = new JRadioButton();
	radioYCoordinateExceeded = new JRadioButton();
	radioZCoordinateExceeded = new JRadioButton();
	radioAfterTravelDistance = new JRadioButton();
	radioTimeExceeded = new JRadioButton();
	radioElapsedTime = new JRadioButton();
	radioParticleReaches = new JRadioButton();
	labelCriteriaForStopping = new JLabel();
	ParticleFreeSurfaceTField = new JTextField();
	ParticleXCordTField = new JTextField();
	ParticleYCordTField = new JTextField();
	ParticleZCordTField = new JTextField();
	ParticleTravDistTField = new JTextField();
	PartcleTimeExceedTField = new JTextField();
	ParticleElapsedTimeTField = new JTextField();
	panelTimeOptions = new JPanel();
	checkStartingTime = new JCheckBox();
	checkPrintFrequency = new JCheckBox();
	textStartTrackingTime = new JTextField();
	textTrackPrintFreqeuncy = new JTextField();
	
	setTitle("Particle Location");
	setName("ZTRAC");
	// Closing the window through its frame runs closeDialog, which also disposes the dialog;
	// Cancel only hides it.
	addWindowListener(new WindowAdapter()
	    {
		public void windowClosing(WindowEvent evt)
		{
		    closeDialog(evt);
		}
	    });
	
	jPanel3.setLayout(new GridBagLayout());
	
	jPanel3.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
	centerPanel.setLayout(new GridBagLayout());
	
	// Keeps the location and format block from shrinking below this size when the outer
	// GridBagLayout has too little room.
	centerPanel.setMinimumSize(new Dimension(421, 530));
	panelTrackingOptions.setLayout(new GridBagLayout());
	
	panelTrackingOptions.setBorder(new TitledBorder(new EtchedBorder(), " Track Particle ", TitledBorder.LEFT, TitledBorder.TOP));
	labelTrackParticles.setText("Track Particles ?");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	// The question label spans 15 columns, so the narrow Yes and No cells below it are not widened
	// to fit its text.
	gridBagConstraints.gridwidth = 15;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new Insets(10, 30, 0, 0);
	panelTrackingOptions.add(labelTrackParticles, gridBagConstraints);
	
	
	radioSetTrackParticlesToYes.setSelected(true);
	radioSetTrackParticlesToYes.setText(" Yes ");
	radioSetTrackParticlesToYes.setName("radioSetTrackParticlesToYes");
	// Makes Yes and No mutually exclusive. No has no listener: selecting it clears Yes, and Yes's
	// own change listener then disables the form, so one handler covers both directions.
	ButtonGroup grupoj = new ButtonGroup();
	radioSetTrackParticlesToYes.addChangeListener(new ChangeListener()
	    {
		public void stateChanged(ChangeEvent evt)
		{
		    radioSetTrackParticlesToYesStateChanged(evt);
		}
	    });
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new Insets(0, 30, 0, 0);
	panelTrackingOptions.add(radioSetTrackParticlesToYes, gridBagConstraints);
	radioSetTrackPointFormatToNo.setText(" No ");
	radioSetTrackPointFormatToNo.setName("radioSetTrackPointFormatToNo");
	grupoj.add(radioSetTrackParticlesToYes);
	grupoj.add(radioSetTrackPointFormatToNo);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.insets = new Insets(0, 30, 0, 0);
	panelTrackingOptions.add(radioSetTrackPointFormatToNo, gridBagConstraints);
	
	labelFileNameForTrackOutput.setText("Filename for Particle Track Output :");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.gridwidth = 3;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(2, 30, 0, 0);
	panelTrackingOptions.add(labelFileNameForTrackOutput, gridBagConstraints);
	
	textTrackOutputFileName.setColumns(10);
	// Default file name for the track output: with a project named dam the field shows dam.trk;
	// with no project name it shows acrTRACK.trk.
	String ProjectName=Main.getProjectName();
	if(null==ProjectName)
	    textTrackOutputFileName.setText("acrTRACK.trk");
	else 
	    textTrackOutputFileName.setText(ProjectName+".trk");	
	textTrackOutputFileName.setName("textTrackOutputFileName");
	textTrackOutputFileName.setMinimumSize(new Dimension(60, 20));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new Insets(0, 10, 0, 0);
	panelTrackingOptions.add(textTrackOutputFileName, gridBagConstraints);
	
	// Row 0 of centerPanel; the format panel takes row 1 and the location panel the row after
	// that.
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(1, 0, 2, 0);
	centerPanel.add(panelTrackingOptions, gridBagConstraints);
	
	panelTrackFormat.setLayout(new GridBagLayout());
	
	panelTrackFormat.setBorder(new TitledBorder(new EtchedBorder(), " Format ", TitledBorder.LEFT, TitledBorder.TOP, new Font("SansSerif", Font.PLAIN, 11)));
	// Field Format is preselected; getTrackFomat turns it into an empty token, so only Tabular
	// adds anything to the command.
	radioTrackOptionFieldFormat.setSelected(true);
	radioTrackOptionFieldFormat.setText(" Field Format ");
	radioTrackOptionFieldFormat.setName("radioTrackOptionFieldFormat");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(0, 30, 0, 0);
	panelTrackFormat.add(radioTrackOptionFieldFormat, gridBagConstraints);
	
	radioTrackOptionTabularFormat.setText(" Tabular Format ");
	radioTrackOptionTabularFormat.setName("radioTrackOptionTabularFormat");
	ButtonGroup grupok = new ButtonGroup();
	grupok.add(radioTrackOptionFieldFormat);
	grupok.add(radioTrackOptionTabularFormat);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new Insets(0, 30, 0, 0);
	panelTrackFormat.add(radioTrackOptionTabularFormat, gridBagConstraints);
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(1, 0, 1, 0);
	centerPanel.add(panelTrackFormat, gridBagConstraints);
	
	panelLocationCoordinates.setLayout(new GridBagLayout());
	
	panelLocationCoordinates.setBorder(new TitledBorder(new EtchedBorder(), " Starting Location ", TitledBorder.LEFT, TitledBorder.TOP));
	labelStartingLocationXCordinates.setText("X=");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new Insets(0, 45, 0, 0);
	panelLocationCoordinates.add(labelStartingLocationXCordinates, gridBagConstraints);
	
	// The preferred and minimum sizes stop GridBagLayout from collapsing the field to nearly zero
	// width when the panel is short of space, because the layout falls back to the minimum size.
	textTrackingOptionX.setPreferredSize(new Dimension(55, 20));
	textTrackingOptionX.setName("textTrackingOptionX");
	textTrackingOptionX.setMinimumSize(new Dimension(40, 20));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	panelLocationCoordinates.add(textTrackingOptionX, gridBagConstraints);
	
	labelStartingLocationYCordinates.setText("Y=");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new Insets(0, 35, 0, 0);
	panelLocationCoordinates.add(labelStartingLocationYCordinates, gridBagConstraints);
	
	textTrackingOptionY.setPreferredSize(new Dimension(55, 20));
	textTrackingOptionY.setName("textTrackingOptionY");
	textTrackingOptionY.setMinimumSize(new Dimension(40, 20));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	// The only component in this row with weightx set, so the Y field's cell takes the row's spare
	// width and the Z label and field stay to its right.
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	panelLocationCoordinates.add(textTrackingOptionY, gridBagConstraints);
	
	zLabel.setText("Z=");
	zLabel.setToolTipText("");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 4;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	panelLocationCoordinates.add(zLabel, gridBagConstraints);
	
	zText.setPreferredSize(new Dimension(55, 20));
	zText.setName("zText");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 5;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.insets = new Insets(0, 5, 0, 15);
	panelLocationCoordinates.add(zText, gridBagConstraints);
	
	// gridy is left at RELATIVE, so the location panel goes directly below the last component
	// added, the format panel, and lands in row 2.
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(1, 0, 1, 0);
	centerPanel.add(panelLocationCoordinates, gridBagConstraints);
	
	// With no grid position given it takes the first cell of jPanel3; the tabs go in row 1 and the
	// buttons in row 3, so the order from top to bottom is center panel, tabs, buttons.
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new Insets(1, 0, 1, 0);
	jPanel3.add(centerPanel, gridBagConstraints);
	
	// Right-aligned flow, so Apply, Cancel and Help sit at the right edge in the order they are
	// added.
	bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	acrShell_ParticleLocationDialog_applyButton.setText("Apply");
	acrShell_ParticleLocationDialog_applyButton.setName("acrShell_ParticleLocationDialog_applyButton");
	acrShell_ParticleLocationDialog_applyButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent evt)
		{
		    acrShell_ParticleLocationDialog_applyButtonActionPerformed(evt);
		}
	    });
	
	bottomPanel.add(acrShell_ParticleLocationDialog_applyButton);
	
	acrShell_ParticleLocationDialog_cancelButton.setText("Cancel");
	acrShell_ParticleLocationDialog_cancelButton.setName("acrShell_ParticleLocationDialog_cancelButton");
	acrShell_ParticleLocationDialog_cancelButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent evt)
		{
		    acrShell_ParticleLocationDialog_cancelButtonActionPerformed(evt);
		}
	    });
	
	bottomPanel.add(acrShell_ParticleLocationDialog_cancelButton);
	
	acrShell_ParticleLocationDialog_helpButton.setText("Help");
	acrShell_ParticleLocationDialog_helpButton.setName("acrShell_ParticleLocationDialog_helpButton");
	
	bottomPanel.add(acrShell_ParticleLocationDialog_helpButton);
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new Insets(1, 0, 1, 0);
	jPanel3.add(bottomPanel, gridBagConstraints);
	
	jTabbedPane1.setName("jTabbedPane1");
	panelStopTracking.setLayout(new GridBagLayout());
	
	panelStopTracking.setBorder(new TitledBorder(new EtchedBorder(), " Criteria for Stopping Particle Tracking ", TitledBorder.LEFT, TitledBorder.TOP));
	// End of simulations is the preselected criterion; getTrackCriteria returns an empty string
	// for it, so by default no stop value is sent.
	radioEndOfSimulations.setSelected(true);
	radioEndOfSimulations.setText(" End of simulations / Reach Boundary ");
	radioEndOfSimulations.setName("radioEndOfSimulations");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(1, 30, 0, 0);
	panelStopTracking.add(radioEndOfSimulations, gridBagConstraints);
	
	radioXCoordinateExceeded.setText(" X- coordinate Exceeded ");
	radioXCoordinateExceeded.setName("radioXCoordinateExceeded");
	// A ChangeListener also fires on rollover, press and arm changes, not only on selection, so
	// each handler recomputes the enabled state from isSelected() rather than toggling it.
	radioXCoordinateExceeded.addChangeListener(new ChangeListener()
	    {
		public void stateChanged(ChangeEvent evt)
		{
		    radioXCoordinateExceededStateChanged(evt);
		}
	    });
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(1, 30, 0, 0);
	panelStopTracking.add(radioXCoordinateExceeded, gridBagConstraints);
	
	radioYCoordinateExceeded.setText(" Y-coordinate Exceeded ");
	radioYCoordinateExceeded.setName("radioYCoordinateExceeded");
	radioYCoordinateExceeded.addChangeListener(new ChangeListener()
	    {
		public void stateChanged(ChangeEvent evt)
		{
		    radioYCoordinateExceededStateChanged(evt);
		}
	    });
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(1, 30, 0, 0);
	panelStopTracking.add(radioYCoordinateExceeded, gridBagConstraints);
	
	radioZCoordinateExceeded.setText(" Z-coordinate Exceeded ");
	radioZCoordinateExceeded.setName("radioZCoordinateExceeded");
	radioZCoordinateExceeded.addChangeListener(new ChangeListener()
	    {
		public void stateChanged(ChangeEvent evt)
		{
		    radioZCoordinateExceededStateChanged(evt);
		}
	    });
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 4;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(1, 30, 0, 0);
	panelStopTracking.add(radioZCoordinateExceeded, gridBagConstraints);
	
	radioAfterTravelDistance.setText(" After Travelling Distance ");
	radioAfterTravelDistance.setName("radioAfterTravelDistance");
	radioAfterTravelDistance.addChangeListener(new ChangeListener()
	    {
		public void stateChanged(ChangeEvent evt)
		{
		    radioAfterTravelDistanceStateChanged(evt);
		}
	    });
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 5;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(1, 30, 0, 0);
	panelStopTracking.add(radioAfterTravelDistance, gridBagConstraints);
	
	radioTimeExceeded.setText(" Time Exceeded ");
	radioTimeExceeded.setName("radioTimeExceeded");
	radioTimeExceeded.addChangeListener(new ChangeListener()
	    {
		public void stateChanged(ChangeEvent evt)
		{
		    radioTimeExceededStateChanged(evt);
		}
	    });
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 6;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(1, 30, 0, 0);
	panelStopTracking.add(radioTimeExceeded, gridBagConstraints);
	
	
	radioElapsedTime.setText(" Elapsed time from the point of release ");
	radioElapsedTime.setName("radioElapsedTime");
	radioElapsedTime.addChangeListener(new ChangeListener()
	    {
		public void stateChanged(ChangeEvent evt)
		{
		    radioElapsedTimeStateChanged(evt);
		}
	    });
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 7;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(1, 30, 0, 0);
	panelStopTracking.add(radioElapsedTime, gridBagConstraints);
	
	
	radioParticleReaches.setText(" Particle reaches a free surface ");
	radioParticleReaches.setName("radioParticleReaches");
	// All eight stop-criterion radios share this group. Selecting one deselects the previous one,
	// whose change listener then disables its value field, so at most one value field is enabled
	// at a time.
	ButtonGroup grupoe = new ButtonGroup();
	grupoe.add(radioEndOfSimulations);
	grupoe.add(radioXCoordinateExceeded);
	grupoe.add(radioYCoordinateExceeded);
	grupoe.add(radioZCoordinateExceeded);
	grupoe.add(radioAfterTravelDistance);
	grupoe.add(radioTimeExceeded);
	grupoe.add(radioElapsedTime);
	grupoe.add(radioParticleReaches);
	radioParticleReaches.addChangeListener(new ChangeListener()
	    {
		public void stateChanged(ChangeEvent evt)
		{
		    radioParticleReachesStateChanged(evt);
		}
	    });
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 8;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(1, 30, 0, 0);
	panelStopTracking.add(radioParticleReaches, gridBagConstraints);
	
	
	// The caption label takes row 0 and spans both columns above the radio rows, which start at
	// row 1.
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.gridwidth = 2;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new Insets(5, 30, 0, 0);
	panelStopTracking.add(labelCriteriaForStopping, gridBagConstraints);
	
	
	// Placed in column 1 of row 8, on the same row as radioParticleReaches; each value field below
	// is likewise placed on its radio's row.
	ParticleFreeSurfaceTField.setText("0.0");
	ParticleFreeSurfaceTField.setPreferredSize(new Dimension(55, 20));
	ParticleFreeSurfaceTField.setName("ParticleFreeSurfaceTField");
	ParticleFreeSurfaceTField.setMinimumSize(new Dimension(40, 20));
	ParticleFreeSurfaceTField.setEnabled(false);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 8;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	panelStopTracking.add(ParticleFreeSurfaceTField, gridBagConstraints);
	
	ParticleXCordTField.setText("0.0");
	ParticleXCordTField.setPreferredSize(new Dimension(55, 20));
	ParticleXCordTField.setName("ParticleXCordTField");
	ParticleXCordTField.setMinimumSize(new Dimension(40, 20));
	ParticleXCordTField.setEnabled(false);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	panelStopTracking.add(ParticleXCordTField, gridBagConstraints);
	
	ParticleYCordTField.setText("0.0");
	ParticleYCordTField.setPreferredSize(new Dimension(55, 20));
	ParticleYCordTField.setName("ParticleYCordTField");
	ParticleYCordTField.setMinimumSize(new Dimension(40, 20));
	ParticleYCordTField.setEnabled(false);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	panelStopTracking.add(ParticleYCordTField, gridBagConstraints);
	
	
	ParticleZCordTField.setText("0.0");
	ParticleZCordTField.setPreferredSize(new Dimension(55, 20));
	ParticleZCordTField.setName("ParticleZCordTField");
	ParticleZCordTField.setMinimumSize(new Dimension(40, 20));
	ParticleZCordTField.setEnabled(false);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 4;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	panelStopTracking.add(ParticleZCordTField, gridBagConstraints);
	
	
	ParticleTravDistTField.setText("0.0");
	ParticleTravDistTField.setPreferredSize(new Dimension(55, 20));
	ParticleTravDistTField.setName("ParticleTravDistTField");
	ParticleTravDistTField.setMinimumSize(new Dimension(40, 20));
	ParticleTravDistTField.setEnabled(false);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 5;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	panelStopTracking.add(ParticleTravDistTField, gridBagConstraints);
	
	
	
       
	PartcleTimeExceedTField.setText("0.0");
	PartcleTimeExceedTField.setPreferredSize(new Dimension(55, 20));
	PartcleTimeExceedTField.setName("PartcleTimeExceedTField");
	PartcleTimeExceedTField.setMinimumSize(new Dimension(40, 20));
	PartcleTimeExceedTField.setEnabled(false);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 6;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	panelStopTracking.add(PartcleTimeExceedTField, gridBagConstraints);
	
	ParticleElapsedTimeTField.setText("0.0");
	ParticleElapsedTimeTField.setPreferredSize(new Dimension(55, 20));
	ParticleElapsedTimeTField.setName("ParticleElapsedTimeTField");
	ParticleElapsedTimeTField.setMinimumSize(new Dimension(40, 20));
	ParticleElapsedTimeTField.setEnabled(false);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 7;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	panelStopTracking.add(ParticleElapsedTimeTField, gridBagConstraints);
	
	jTabbedPane1.addTab("Criteria for Particle Tracking", panelStopTracking);
	
	
	panelTimeOptions.setLayout(new GridBagLayout());
	
	panelTimeOptions.setBorder(new TitledBorder(new EtchedBorder(), " Time / Frequency ", TitledBorder.LEFT, TitledBorder.TOP));
	// Both time check boxes start ticked, and their text fields start enabled with the value "1".
	checkStartingTime.setSelected(true);
	checkStartingTime.setText(" Starting Time (*) / Time Interval (**) ");
	checkStartingTime.setName("checkStartingTime");
	// Each check box has both an action listener and a change listener doing the same thing: the
	// action listener runs on user clicks, and the change listener also catches programmatic
	// setSelected calls.
	checkStartingTime.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent evt)
		{
		    checkStartingTimeActionPerformed(evt);
		}
	    });
	
	checkStartingTime.addChangeListener(new ChangeListener()
	    {
		public void stateChanged(ChangeEvent evt)
		{
		    checkStartingTimeStateChanged(evt);
		}
	    });
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.insets = new Insets(2, 30, 0, 0);
	panelTimeOptions.add(checkStartingTime, gridBagConstraints);
	
	checkPrintFrequency.setSelected(true);
	checkPrintFrequency.setText(" Print Frequency : Number Of Steps ");
	checkPrintFrequency.setName("checkPrintFrequency");
	checkPrintFrequency.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent evt)
		{
		    checkPrintFrequencyActionPerformed(evt);
		}
	    });
	
	checkPrintFrequency.addChangeListener(new ChangeListener()
	    {
		public void stateChanged(ChangeEvent evt)
		{
		    checkPrintFrequencyStateChanged(evt);
		}
	    });
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.insets = new Insets(2, 30, 0, 0);
	panelTimeOptions.add(checkPrintFrequency, gridBagConstraints);
	
	
	// On Apply this text is parsed as a double, so values such as 1, 2.5 or 1e3 pass and are sent
	// as typed.
	textStartTrackingTime.setText("1");
	textStartTrackingTime.setPreferredSize(new Dimension(55, 20));
	textStartTrackingTime.setName("textStartTrackingTime");
	textStartTrackingTime.setMinimumSize(new Dimension(40, 20));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.weightx = 1.0;
	panelTimeOptions.add(textStartTrackingTime, gridBagConstraints);
	
	
	// On Apply this text must parse as an int, so 2.5 is rejected while 3 or +3 pass.
	textTrackPrintFreqeuncy.setText("1");
	textTrackPrintFreqeuncy.setPreferredSize(new Dimension(55, 20));
	textTrackPrintFreqeuncy.setName("textTrackPrintFreqeuncy");
	textTrackPrintFreqeuncy.setMinimumSize(new Dimension(40, 20));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	panelTimeOptions.add(textTrackPrintFreqeuncy, gridBagConstraints);
	
	
	jTabbedPane1.addTab("Time / Frequency Options", panelTimeOptions);
	
	
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	jPanel3.add(jTabbedPane1, gridBagConstraints);
	
	
	// Placed in the NORTH region, so if the dialog grows the extra height goes below the form
	// rather than stretching it.
	getContentPane().add(jPanel3, BorderLayout.NORTH);
	
	// Sizes the dialog to the preferred sizes of its components; the constructor's packSpecial
	// runs after this.
	pack();
    }
    
    /**
     * Each of these seven handlers enables exactly one value field, and only while its radio is
     * selected, reading the current state each time.
     */
    private void radioParticleReachesStateChanged(ChangeEvent evt) {
	ParticleFreeSurfaceTField.setEnabled(radioParticleReaches.isSelected());
    }
    private void radioElapsedTimeStateChanged(ChangeEvent evt) {
	ParticleElapsedTimeTField.setEnabled(radioElapsedTime.isSelected());
    }
    private void radioTimeExceededStateChanged(ChangeEvent evt) {
	PartcleTimeExceedTField.setEnabled(radioTimeExceeded.isSelected());
    }
    private void radioAfterTravelDistanceStateChanged(ChangeEvent evt) {
	ParticleTravDistTField.setEnabled(radioAfterTravelDistance.isSelected());
    }
    private void radioZCoordinateExceededStateChanged(ChangeEvent evt) {
	ParticleZCordTField.setEnabled(radioZCoordinateExceeded.isSelected());
    }
    private void radioYCoordinateExceededStateChanged(ChangeEvent evt) {
	ParticleYCordTField.setEnabled(radioYCoordinateExceeded.isSelected());
    }
    private void radioXCoordinateExceededStateChanged(ChangeEvent evt) {
	ParticleXCordTField.setEnabled(radioXCoordinateExceeded.isSelected());
    }
    /**
     * Also handled by checkPrintFrequencyStateChanged; either handler leaves the same enabled
     * state.
     */
    private void checkPrintFrequencyActionPerformed(ActionEvent evt) {
	textTrackPrintFreqeuncy.setEnabled(checkPrintFrequency.isSelected());
    }
    private void checkStartingTimeActionPerformed(ActionEvent evt) {
	textStartTrackingTime.setEnabled(checkStartingTime.isSelected());
    }
    /**
     * Tracking on or off sets the enabled state of the file, format, X/Y location, stop-criterion
     * and time controls together. The stop-criterion value fields and the Z controls are not
     * touched here.
     */
    private void radioSetTrackParticlesToYesStateChanged(ChangeEvent evt) {
	boolean selected=radioSetTrackParticlesToYes.isSelected();
	labelFileNameForTrackOutput.setEnabled(selected);
	textTrackOutputFileName.setEnabled(selected);
	radioTrackOptionFieldFormat.setEnabled(selected);
	radioTrackOptionTabularFormat.setEnabled(selected);
	labelStartingLocationXCordinates.setEnabled(selected);
	textTrackingOptionX.setEnabled(selected);
	labelStartingLocationYCordinates.setEnabled(selected);
	textTrackingOptionY.setEnabled(selected);
	labelCriteriaForStopping.setEnabled(selected);
	radioEndOfSimulations.setEnabled(selected);
	radioXCoordinateExceeded.setEnabled(selected);
	radioYCoordinateExceeded.setEnabled(selected);
	radioZCoordinateExceeded.setEnabled(selected);
	radioAfterTravelDistance.setEnabled(selected);
	radioTimeExceeded.setEnabled(selected);
	radioElapsedTime.setEnabled(selected);
	radioParticleReaches.setEnabled(selected);
	checkStartingTime.setEnabled(selected);
	checkPrintFrequency.setEnabled(selected);
	// A time field needs both tracking on and its box ticked; for example, with Yes selected and
	// Print Frequency unticked, textTrackPrintFreqeuncy stays disabled.
	textStartTrackingTime.setEnabled(selected && checkStartingTime.isSelected());
	textTrackPrintFreqeuncy.setEnabled(selected && checkPrintFrequency.isSelected());
    }
    
    /**
     * Hiding rather than disposing keeps the dialog and its field values for reuse by whoever
     * shows it again.
     */
    private void acrShell_ParticleLocationDialog_cancelButtonActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }
    
    /**
     * Like checkStartingTimeStateChanged below, it also runs when the check box is changed in
     * code, not only on user clicks.
     */
    private void checkPrintFrequencyStateChanged(ChangeEvent evt) {
	    textTrackPrintFreqeuncy.setEnabled(checkPrintFrequency.isSelected());
    }
    private void checkStartingTimeStateChanged(ChangeEvent evt) {
	    textStartTrackingTime.setEnabled(checkStartingTime.isSelected());
    }
    
    /**
     * Validates in a fixed order and stops at the first problem: file name, X, Y, Z in 3D only,
     * stop criterion, starting time and print frequency if ticked. Each failure shows a message and
     * returns before setVisible(false), so the dialog stays open with the user's input intact.
     * Command text reaches the command panel only when every check passes.
     */
    private void acrShell_ParticleLocationDialog_applyButtonActionPerformed(ActionEvent evt) {
	// A new command object is built on every Apply, so values from an earlier Apply that failed a
	// check are dropped.
	ParticleTrackLocationCommand ptlc=new ParticleTrackLocationCommand();
	// Fetched before any check, although it is used only once every field has passed.
	CommandPanel cp=_bean.getCommandPanel();
	// Track Particles On: initialize track file name and location
	if (radioSetTrackParticlesToYes.isSelected()) {
	    // Whitespace-only input counts as empty because of trim().
	    if(textTrackOutputFileName.getText().trim().length()==0)
		{showErrorMessage("Specify Track File Name");return;}
	    ptlc.setTrackFileName(textTrackOutputFileName.getText().trim());
	    String xcoord=textTrackingOptionX.getText().trim();
	    if(xcoord.length()==0)
		{showErrorMessage("Specify X Coordinate");return;}
	    // The parsed Double is used only to reject text that is not a number; the trimmed string
	    // itself goes on the command, so 1e3 is sent as 1e3, not 1000.0.
	    try{Double dou=new Double(Double.parseDouble(xcoord));ptlc.setTrackLocationAtX(xcoord);}
	    catch(Exception e){showErrorMessage("Only Integer/Double Values are Allowed");return;}
	    String ycoord=textTrackingOptionY.getText().trim();
	    if(ycoord.length()==0)
		{showErrorMessage("Specify Y Coordinate");return;}
	    try{Double dou=new Double(Double.parseDouble(ycoord));ptlc.setTrackLocationAtY(ycoord);}
	    catch(Exception e){showErrorMessage("Only Integer/Double Values are Allowed");return;}
	    // In 2D neither check runs and no Z coordinate is set on the command, whatever zText
	    // holds.
	    if (_is3D) {
		String zcoord=zText.getText().trim();
		if(zcoord.length()==0)
		    {showErrorMessage("Specify Z Coordinate");return;}
		try{Double dou=new Double(Double.parseDouble(zcoord));ptlc.setTrackLocationAtZ(zcoord);}
		catch(Exception e){showErrorMessage("Only Integer/Double Values are Allowed");return;}
	    };
	    // A null result means getTrackCriteria has already shown its message, so this only stops
	    // the apply and leaves the dialog open.
	    String trackcriteria=getTrackCriteria();
	    if(null==trackcriteria)return;
	    ptlc.setTrackCriteria(trackcriteria);
	    // getTrackFomat never returns null: it gives an empty token for field format and TABLe for
	    // tabular.
	    ptlc.setTrackFormat(getTrackFomat());
	    if (checkStartingTime.isSelected()) {
	    // An unticked starting time box skips this block, so the command gets no starting time at
	    // all instead of the field's text.
	    String starttime=new String(textStartTrackingTime.getText().trim());
	    if(starttime.length()==0)
		{showErrorMessage("Specify Staring Time Interval");return;}
	    try{Double dou=new Double(Double.parseDouble(starttime));ptlc.setTrackStartingTime(starttime);}
	    catch(Exception e){showErrorMessage("Only Real and Integer Numbers are Accepted as Time Interval");return;}
	    }
	    if (checkPrintFrequency.isSelected()) {
	    String printfreq=new String(textTrackPrintFreqeuncy.getText().trim());
	    if(printfreq.length()==0)
		{showErrorMessage("Specify Print Frequency");return;}
	    // Integer.parseInt rejects decimals and values outside the int range, so 2.5 or 3000000000
	    // show the integer-only message.
	    try{Integer ino=new Integer(Integer.parseInt(printfreq));ptlc.setTrackPrintFrequency(printfreq);}
	    catch(Exception e){showErrorMessage("Only Integer Numbers are Accepted as Print Frequency");return;}
	    }
	    // Reached only with tracking on and every check passed; the generated free-form text is
	    // stored under the key "OUC".
	    cp.setCommandText("OUC",ptlc.generateFreeformCommand());
	};
	// Also reached when No is selected, in which case the dialog closes without building or
	// sending any command.
	this.setVisible(false);
    }
    /**
     * Builds the stop-criterion token: an empty string for End of simulations, otherwise a keyword
     * followed by a space and the parsed value, or null after showing an error when the value
     * field does not parse.
     */
    private String getTrackCriteria() {
	String crtrstr=new String("");
	// Holds the parsed value; the 1.0 start survives only if no criterion radio is selected, which
	// the button group's initial selection prevents through the user interface.
	Double dou=new Double(1.0);
	// Returns before the try block, so the value fields are never parsed for this choice.
	if ( radioEndOfSimulations.isSelected())
	    {
		return "";
	    }
	try{
	    // These are separate if statements, but the shared button group leaves at most one radio
	    // selected, so only one branch sets both the keyword and the value.
	    if ( radioXCoordinateExceeded.isSelected()) {
		dou=new Double(Double.parseDouble(ParticleXCordTField.getText().trim()));crtrstr="X";}
	    if ( radioYCoordinateExceeded.isSelected()) {
		crtrstr="Y";
		dou=new Double(Double.parseDouble(ParticleYCordTField.getText().trim()));}
	    if ( radioZCoordinateExceeded.isSelected()) {
		dou=new Double(Double.parseDouble(ParticleZCordTField.getText().trim()));crtrstr="Z";}
	    if ( radioAfterTravelDistance.isSelected()) {
		dou=new Double(Double.parseDouble(ParticleTravDistTField.getText().trim()));crtrstr="DISTance ";}
	    if ( radioTimeExceeded.isSelected()) {
		dou=new Double(Double.parseDouble(PartcleTimeExceedTField.getText().trim()));crtrstr="TIME";}
	    if ( radioElapsedTime.isSelected()) {
		dou=new Double(Double.parseDouble(ParticleElapsedTimeTField.getText().trim()));crtrstr="ELAPsed ";}
	    // An empty value field makes parseDouble throw, so an empty field shows the same message
	    // as non-numeric text.
	    if ( radioParticleReaches.isSelected()) {
		dou=new Double(Double.parseDouble(ParticleFreeSurfaceTField.getText().trim()));crtrstr="particelreach";}
	}catch(Exception e)
	    {showErrorMessage("Only Real And Integer Values are Allowed for Selected Track Criteria");return null;}
	if(dou.toString().length()==0)
	    {showErrorMessage("Specify Value For Selected Criteria Option");return null;}
	// The value goes through Double.toString, not the text as typed: X selected with 12 gives X
	// 12.0, and TIME with 1e7 gives TIME 1.0E7.
	return crtrstr + " " +dou.toString();
    }
    /**
     * Returns the empty string set at construction if neither format radio is selected; with Field
     * selected it also returns an empty string.
     */
    private String getTrackFomat() {
	String trkFormat= new String();
	if (radioTrackOptionFieldFormat.isSelected() ) {
	    trkFormat = "";
	}
	else if (radioTrackOptionTabularFormat.isSelected() ) {
	    trkFormat = "TABLe";
	};	   
	return trkFormat;
    }
    /**
     * Disposes after hiding, so a dialog closed from the window frame gives up its native window
     * resources, unlike one closed with Cancel.
     */
    private void closeDialog(WindowEvent evt) {
	setVisible(false);
	dispose();
    }
    private JRadioButton radioAfterTravelDistance;
    private JRadioButton radioElapsedTime;
    private JRadioButton radioEndOfSimulations;
    private JLabel labelFileNameForTrackOutput;
    private JRadioButton radioTimeExceeded;
    private JLabel labelTrackParticles;
    private JRadioButton radioSetTrackPointFormatToNo;
    private JLabel labelStartingLocationYCordinates;
    private JLabel labelStartingLocationXCordinates;
    private JTextField textTrackPrintFreqeuncy;
    private JCheckBox checkPrintFrequency;
    private JTextField textTrackOutputFileName;
    private JCheckBox checkStartingTime;
    private JTextField textStartTrackingTime;
    private JTextField zText;
    private JPanel panelTrackingOptions;
    private JPanel panelTimeOptions;
    private JPanel panelTrackFormat;
    private JPanel panelLocationCoordinates;
    private JTextField textTrackingOptionX;
    private JTextField textTrackingOptionY;
    private JRadioButton radioXCoordinateExceeded;
    private JRadioButton radioYCoordinateExceeded;
    private JRadioButton radioZCoordinateExceeded;
    private JRadioButton radioSetTrackParticlesToYes;
    private JRadioButton radioTrackOptionFieldFormat;
    private JRadioButton radioTrackOptionTabularFormat;
}
