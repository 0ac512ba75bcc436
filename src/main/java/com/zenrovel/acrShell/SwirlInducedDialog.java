/*
 * Collects swirl settings in a Swing dialog and turns them into one command line. The settings are
 * an option (ANGLe or SOLI), a sub-option (LOCAl, FLUX or SOURce), a centre point with radius, and
 * a target, which is either the entire domain or a region ID, each with a direction. The
 * constructor builds the widgets, hides the Z fields in 2D, and hands the region widgets to
 * inherited fields before calling setRegions. Apply checks the numbers one by one, stopping at the
 * first bad one, then builds a sentence string. It wraps that string in a SwirlInducedCommand and
 * passes the free-form result to the bean's command panel under "IBC". The option buttons only
 * relabel the shared value field, and Apply and Cancel only hide the dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.answer.SwirlInducedCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog whose state lives entirely in its Swing widgets; nothing is stored between Apply clicks
 * except what the widgets still show, since hiding keeps them.
 */
public class SwirlInducedDialog extends acrDialog {

	/**
	 * Field initialisers run after the superclass constructor returns, so this reads whatever
	 * _bean the acrDialog constructor left set.
	 */
	private String[] diffList = _bean.getDiffList();
    private JPanel BottomPanel;
    private JPanel CenterPanel;
    private JPanel CoordinatePanel;
    private JPanel DomainPanel;
    private JPanel MainPanel;
    private JPanel OptionPanel;
    private JButton acrShell_SwirlInducedDialog_applyButton;
    private JButton acrShell_SwirlInducedDialog_cancelButton;
    private JButton acrShell_SwirlInducedDialog_helpButton;
    private JRadioButton angleRadioButton;
    /**
     * Holds Enite Domain and Region, so exactly one target is chosen; it decides which "for ..."
     * clause Apply appends.
     */
    private ButtonGroup domainRadioGroup;
    private JComboBox entireDomainComboBox;
    private JRadioButton entireDomainRadioButton;
    private JRadioButton fluxRadioButton;
    private JRadioButton localRadioButton;
    /**
     * Holds ANGLe and SOLI; ANGLe starts selected, so one of the two prefixes is always written.
     */
    private ButtonGroup optionRadioGroup;
    private JLabel radiusLabel;
    private JTextField radiusText;
    private JComboBox regionComboBox;
    private JComboBox regionDirComboBox;
    private JRadioButton regionRadioButton;
    private JRadioButton solidRadioButton;
    private JRadioButton sourceRadioButton;
    /**
     * Holds LOCAl, FLUX and SOURce with none selected at first, which is why Apply checks for an
     * empty choice.
     */
    private ButtonGroup suboptionRadioGroup;
    private JLabel vaneAngleLabel;
    private JTextField vaneAngleText;
    private JLabel xcoordinateLabel;
    private JTextField xcoordinateText;
    private JLabel ycoordinateLabel;
    private JTextField ycoordinateText;
    private JLabel zcoordinateLabel;
    private JTextField zcoordinateText;
    
    
    /** Creates new form SwirlInducedDialog */
    public SwirlInducedDialog(acrShell parenta, ShellBean bean, VisualizerBean vbean,
            boolean modal) {
        // Must run first; the inherited fields such as _bean, used below and by the field
        // initialiser, come from here.
        super(parenta,bean,vbean,modal);

        // Builds every widget, so all widget fields are null until this returns; the steps below
        // depend on that.
        initComponents();

        // In 2D the Z row is hidden but still laid out; Apply never reads it in that case, because
        // it only reads Z when Main.is3D() is true.
        if(Main.is2D()){
            zcoordinateLabel.setVisible(false);
            zcoordinateText.setVisible(false);
        }

        // Enter in any text field triggers Apply, which runs the same validation as a click.
        getRootPane().setDefaultButton(acrShell_SwirlInducedDialog_applyButton);
        // Called after initComponents has already called pack(), so the final sizing is whatever
        // this inherited step applies on top.
        packSpecial();

        // The help button gets no listener in initComponents; it is handed to the superclass here
        // before initHelp is called with the "ZSWIR" key.
        _helpButton = acrShell_SwirlInducedDialog_helpButton;
        initHelp("ZSWIR");

        // These assignments must precede setRegions so the inherited logic works on this dialog's
        // region widgets rather than on null fields.
        _regionRadioButton = regionRadioButton;
        _regionComboBox = regionComboBox;
        _regionDirectionComboBox = regionDirComboBox;
        _entireRegionRadioButton = entireDomainRadioButton;
        _entireRegionComboBox = entireDomainComboBox;

        setRegions();
    }

    /**
     * Returns 0 when the text parses as a double and 1 otherwise, showing a message in each
     * failing case; callers stop Apply on 1. For example, "" gives "Enter the Value", while "1e3"
     * parses to 1000.0 and returns 0.
     */
    public int check_isDouble(String strcheck){
		try{
			// Empty text is tested first so that it gets its own message instead of the parse
			// error; the callers have already trimmed it.
			if(strcheck.length()==0){
				showErrorMessage("Enter the Value");
				return 1;
			}
			// The parsed value is thrown away; only the exception matters. Text such as "3,5" or
			// "abc" fails here.
			new Double(Double.parseDouble(strcheck));
		}
		catch(Exception e1){
			// Any exception lands here, including a NumberFormatException from the parse, and
			// shows a plain message box rather than showErrorMessage.
			JOptionPane.showMessageDialog(this,"Enter Only Integer or Real Values");
			return 1;
		}
		return 0;
	}
    
    /**
     * Builds the layout: the option, Apply To and Co-Ordinates panels are stacked in CenterPanel
     * at rows 0, 1 and 2. CenterPanel and the right-aligned button row go into MainPanel, which
     * sits at the top of the content pane.
     */
    private void initComponents() {
        domainRadioGroup = new ButtonGroup();
        optionRadioGroup = new ButtonGroup();
        suboptionRadioGroup = new ButtonGroup();
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        OptionPanel = new JPanel();
        angleRadioButton = new JRadioButton();
        // Adding the button to its group right after creating it is what makes ANGLe and SOLI
        // mutually exclusive; the other groups are filled further down.
        optionRadioGroup.add(angleRadioButton);
        solidRadioButton = new JRadioButton();
        optionRadioGroup.add(solidRadioButton);
        localRadioButton = new JRadioButton();
        fluxRadioButton = new JRadioButton();
        sourceRadioButton = new JRadioButton();
        DomainPanel = new JPanel();
        entireDomainRadioButton = new JRadioButton();
        // The entries for the entire-domain direction come from the shared boundary variable list
        // at construction time, so later changes to that list are not seen here.
        entireDomainComboBox = new JComboBox(acrGuiVarCollection.getBoundaryVar());
        regionRadioButton = new JRadioButton();
        domainRadioGroup.add(regionRadioButton);
        regionComboBox = new JComboBox();
        regionDirComboBox = new JComboBox();
        CoordinatePanel = new JPanel();
        vaneAngleLabel = new JLabel();
        vaneAngleText = new JTextField();
        xcoordinateLabel = new JLabel();
        xcoordinateText = new JTextField();
        ycoordinateLabel = new JLabel();
        ycoordinateText = new JTextField();
        zcoordinateLabel = new JLabel();
        zcoordinateText = new JTextField();
        radiusLabel = new JLabel();
        radiusText = new JTextField();
        BottomPanel = new JPanel();
        acrShell_SwirlInducedDialog_applyButton = new JButton();
        acrShell_SwirlInducedDialog_cancelButton = new JButton();
        acrShell_SwirlInducedDialog_helpButton = new JButton();
        
        setTitle(" Swirl Induced");
        // The close box goes through closeDialog, which disposes the window, unlike Apply and
        // Cancel.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        });
        
        MainPanel.setLayout(new GridBagLayout());
        
        CenterPanel.setLayout(new GridBagLayout());
        
        OptionPanel.setLayout(new GridBagLayout());
        
        OptionPanel.setBorder(new TitledBorder(new EtchedBorder(), " Select Option ", TitledBorder.LEFT, TitledBorder.TOP));
        // Pre-selecting ANGLe matches the initial "Vane Angle" label set further down, so the
        // label and option agree before any click.
        angleRadioButton.setSelected(true);
        angleRadioButton.setText("ANGLe");
        angleRadioButton.setName("angleRadioButton");
        angleRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                angleRadioButtonActionPerformed(e);
            }
        });
        
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        OptionPanel.add(angleRadioButton, gridBagConstraints1);
        
        solidRadioButton.setText("SOLI");
        solidRadioButton.setName("solidRadioButton");
        solidRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                solidRadioButtonActionPerformed(e);
            }
        });
        
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        OptionPanel.add(solidRadioButton, gridBagConstraints2);
        
        localRadioButton.setText("LOCAl");
        // The three sub-option buttons have no listeners; their state is read only when Apply
        // runs.
        suboptionRadioGroup.add(localRadioButton);
        localRadioButton.setName("localRadioButton");
        
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
        OptionPanel.add(localRadioButton, gridBagConstraints3);
        
        fluxRadioButton.setText("FLUX");
        suboptionRadioGroup.add(fluxRadioButton);
        fluxRadioButton.setName("fluxRadioButton");
        
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        OptionPanel.add(fluxRadioButton, gridBagConstraints4);
        
        sourceRadioButton.setText("SOURce");
        suboptionRadioGroup.add(sourceRadioButton);
        sourceRadioButton.setName("sourceRadioButton");
        
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 2;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
        OptionPanel.add(sourceRadioButton, gridBagConstraints5);
        
        
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(1, 5, 1, 5);
        CenterPanel.add(OptionPanel, gridBagConstraints6);
        
        DomainPanel.setLayout(new GridBagLayout());
        
        DomainPanel.setBorder(new TitledBorder(new EtchedBorder(), " Apply To ", TitledBorder.LEFT, TitledBorder.TOP));
        // The whole domain is the default target, so the region combo starts disabled below.
        entireDomainRadioButton.setSelected(true);
        entireDomainRadioButton.setText("Enite Domain");
        entireDomainRadioButton.setName("entireDomainRadioButton");
        domainRadioGroup.add(entireDomainRadioButton);
        
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
        DomainPanel.add(entireDomainRadioButton, gridBagConstraints7);
        
        entireDomainComboBox.setPreferredSize(new Dimension(50, 26));
        entireDomainComboBox.setName("entireDomainComboBox");
        entireDomainComboBox.setMinimumSize(new Dimension(50, 26));
        
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.insets = new Insets(2, 2, 2, 2);
        DomainPanel.add(entireDomainComboBox, gridBagConstraints8);
        
        regionRadioButton.setText("Region");
        regionRadioButton.setName("regionRadioButton");
        
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
        DomainPanel.add(regionRadioButton, gridBagConstraints9);
        
        regionComboBox.setPreferredSize(new Dimension(75, 26));
        regionComboBox.setName("regionComboBox");
        regionComboBox.setMinimumSize(new Dimension(75, 26));
        // Starts disabled to match the default Enite Domain choice; no listener in this class
        // enables it, so that is left to the inherited region handling.
        regionComboBox.setEnabled(false);
        
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
        DomainPanel.add(regionComboBox, gridBagConstraints10);
        
        regionDirComboBox.setPreferredSize(new Dimension(50, 26));
        regionDirComboBox.setName("regionDirComboBox");
        regionDirComboBox.setMinimumSize(new Dimension(50, 26));
        
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
        DomainPanel.add(regionDirComboBox, gridBagConstraints11);
        
        
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new Insets(1, 5, 1, 5);
        CenterPanel.add(DomainPanel, gridBagConstraints12);
        
        CoordinatePanel.setLayout(new GridBagLayout());
        
        CoordinatePanel.setBorder(new TitledBorder(new EtchedBorder(), " Co-Ordinates ", TitledBorder.LEFT, TitledBorder.TOP));
        vaneAngleLabel.setText("Vane Angle");
        
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.anchor = GridBagConstraints.WEST;
        gridBagConstraints13.insets = new Insets(2, 2, 2, 2);
        CoordinatePanel.add(vaneAngleLabel, gridBagConstraints13);
        
        
        vaneAngleText.setColumns(4);
        vaneAngleText.setName("vaneAngleText");
        
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.insets = new Insets(2, 2, 2, 2);
        CoordinatePanel.add(vaneAngleText, gridBagConstraints14);
        
        xcoordinateLabel.setText("X-Coordinate");
        
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.anchor = GridBagConstraints.WEST;
        gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
        CoordinatePanel.add(xcoordinateLabel, gridBagConstraints15);
        
        
        xcoordinateText.setColumns(4);
        xcoordinateText.setName("xcoordinateText");
        
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.insets = new Insets(2, 2, 2, 2);
        CoordinatePanel.add(xcoordinateText, gridBagConstraints16);
        
        ycoordinateLabel.setText("Y-Coordinate");
        
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        gridBagConstraints17.insets = new Insets(2, 2, 2, 2);
        CoordinatePanel.add(ycoordinateLabel, gridBagConstraints17);
        
        
        ycoordinateText.setColumns(4);
        ycoordinateText.setName("ycoordinateText");
        
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new Insets(2, 2, 2, 2);
        CoordinatePanel.add(ycoordinateText, gridBagConstraints18);
        
        zcoordinateLabel.setText("Z-Coordinate");
        
        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 3;
        gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.anchor = GridBagConstraints.WEST;
        gridBagConstraints19.insets = new Insets(2, 2, 2, 2);
        CoordinatePanel.add(zcoordinateLabel, gridBagConstraints19);
        
        
        zcoordinateText.setColumns(4);
        zcoordinateText.setName("zcoordinateText");
        
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 1;
        gridBagConstraints20.gridy = 3;
        gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.insets = new Insets(2, 2, 2, 2);
        CoordinatePanel.add(zcoordinateText, gridBagConstraints20);
        
        
        radiusLabel.setText("Radius");
        
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 4;
        gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints21.anchor = GridBagConstraints.WEST;
        gridBagConstraints21.insets = new Insets(2, 2, 2, 2);
        CoordinatePanel.add(radiusLabel, gridBagConstraints21);
        
        
        radiusText.setColumns(6);
        radiusText.setName("radiusText");
        
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 4;
        gridBagConstraints22.insets = new Insets(2, 2, 2, 2);
        // Unlike the other text fields, the radius field has no fill, so it keeps its six-column
        // width.
        CoordinatePanel.add(radiusText, gridBagConstraints22);
        
        
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 2;
        gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints23.insets = new Insets(1, 5, 1, 5);
        CenterPanel.add(CoordinatePanel, gridBagConstraints23);
        
        
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.insets = new Insets(1, 5, 1, 5);
        MainPanel.add(CenterPanel, gridBagConstraints24);
        
        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        acrShell_SwirlInducedDialog_applyButton.setText("Apply");
        acrShell_SwirlInducedDialog_applyButton.setName("acrShell_SwirlInducedDialog_applyButton");
        acrShell_SwirlInducedDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                acrShell_SwirlInducedDialog_applyButtonActionPerformed(e);
            }
        });
        
        BottomPanel.add(acrShell_SwirlInducedDialog_applyButton);
        
        acrShell_SwirlInducedDialog_cancelButton.setText("Cancel");
        acrShell_SwirlInducedDialog_cancelButton.setName("acrShell_SwirlInducedDialog_cancelButton");
        acrShell_SwirlInducedDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                acrShell_SwirlInducedDialog_cancelButtonActionPerformed(e);
            }
        });
        
        BottomPanel.add(acrShell_SwirlInducedDialog_cancelButton);
        
        acrShell_SwirlInducedDialog_helpButton.setText("Help");
        acrShell_SwirlInducedDialog_helpButton.setName("acrShell_SwirlInducedDialog_helpButton");
        // Added without a listener; its action is wired through _helpButton and initHelp in the
        // constructor.
        BottomPanel.add(acrShell_SwirlInducedDialog_helpButton);
        
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 1;
        gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.insets = new Insets(1, 5, 1, 5);
        MainPanel.add(BottomPanel, gridBagConstraints25);
        
        // Placed at NORTH so that extra height from resizing goes below the panels instead of
        // stretching them.
        getContentPane().add(MainPanel, java.awt.BorderLayout.NORTH);
        
        pack();
    }

    /**
     * Relabels the shared value field for ANGLe; Apply then reads the same text as a vane angle in
     * degrees.
     */
    private void angleRadioButtonActionPerformed(ActionEvent e) {
		if(angleRadioButton.isSelected()){
                    vaneAngleLabel.setText("Vane Angle");
		}
	}
    
    /**
     * For SOLI the same text field is read as an angular velocity in radians per second; only the
     * label and the prefix Apply writes change.
     */
    private void solidRadioButtonActionPerformed(ActionEvent e) {
		if(solidRadioButton.isSelected()){
			vaneAngleLabel.setText("Angular Velocity");
		}
	}
    
    /**
     * Builds the command by appending clauses in a fixed order: option, sub-option, centre and
     * radius, then target. Each number is checked just before it is used, and any failure returns
     * with the dialog still open. For example, ANGLe, 30, LOCAl, (1,2) and radius 0.5 in 2D on the
     * entire domain give " Velocity with VANE ANGLE 30 degrees; normal from  LOCAl  center : (1,2)
     * within radius of 0.5 for Entire Domain in " followed by the chosen direction, " direction"
     * and a newline.
     */
    private void acrShell_SwirlInducedDialog_applyButtonActionPerformed(ActionEvent e) {
		SwirlInducedCommand swirCmd= new SwirlInducedCommand();
		CommandPanel panel = _bean.getCommandPanel();
		
		String command = "";
		String  vaneAngle = vaneAngleText.getText().trim();
		String  xcoordinate = xcoordinateText.getText().trim();
		String  ycoordinate = ycoordinateText.getText().trim();
		String  radius = radiusText.getText().trim();
		
                // The value is checked before the sub-option, so an empty or non-numeric value is
                // reported even when no sub-option is picked yet.
                if(this.check_isDouble(vaneAngle) ==1 ){
			return;
		}
		
                if(this.angleRadioButton.isSelected()){
                    command+= (" Velocity with VANE ANGLE " + vaneAngle +
                            " degrees; normal from ");
		}
		
                // This prefix ends in "normal from" with no space; the leading space of the
                // sub-option token supplies it.
                if(this.solidRadioButton.isSelected()){
                    command+= (" With Angular Velocity " + vaneAngle +
                            " radians/second; normal from");
		}
		
                // The sub-option group starts with nothing selected, so the command is not built
                // until one of LOCAl, FLUX or SOURce is picked. Once one is picked, ButtonGroup
                // keeps exactly one selected.
                if(!this.localRadioButton.isSelected() && !this.fluxRadioButton.isSelected()
                        && !this.sourceRadioButton.isSelected()){
			showErrorMessage("Select LOCAl, FLUX or SOURce");
			return;
		}
                // Each token has spaces on both sides, so joined to the ANGLe prefix it leaves two
                // spaces before the token, which the command text keeps as it is.
                if(this.localRadioButton.isSelected()){
			command +=(" LOCAl "); 
		}
                if(this.fluxRadioButton.isSelected()){
			command +=(" FLUX ");
		}
                if(this.sourceRadioButton.isSelected()){
			command +=(" SOURce ");
		}
		
		// The checks go X, Y, radius, then Z in 3D, so the message refers to the first failing
		// field in that order.
		if(this.check_isDouble(xcoordinate) ==1 ){
			return ;
		}
		if(this.check_isDouble(ycoordinate) ==1 ){
			return ;
		}
		if(this.check_isDouble(radius) ==1 ){
			return ;
		}
		
		// The point has three parts only in 3D; otherwise the Z text is never read, even if the
		// field holds text.
		if(Main.is3D()){
			String  zcoordinate = zcoordinateText.getText().trim();
			if(this.check_isDouble(zcoordinate) ==1 ){
				return ;
			}
			// The values are pasted as typed (trimmed), not reformatted from the parsed doubles,
			// so "1.50" stays "1.50".
			command += (" center : (" + xcoordinate + "," + ycoordinate + "," +
				zcoordinate + ") within radius of " + radius);
		} else {
			command += (" center : (" + xcoordinate + "," + ycoordinate + ") " +
				"within radius of " + radius);
		}
		
		// Exactly one of this and the next branch runs, because both buttons share
		// domainRadioGroup and one starts selected.
		if(this.entireDomainRadioButton.isSelected()){
			command +=( " for Entire Domain in " +
					((String) entireDomainComboBox.getSelectedItem()).trim() +
					" direction \n");
		}
		
		// Uses the selected ID and direction as they appear in the two region combos; the text
		// ends with a newline like the entire-domain clause.
		if(this.regionRadioButton.isSelected()){
			command +=( " for ID = " +
					((String)regionComboBox.getSelectedItem()).trim() +
					" in " + ((String)regionDirComboBox.getSelectedItem()).trim() +
					" direction \n");
		}
		
		
		// The sentence is set on a new command object on each Apply, so no earlier text carries
		// over.
		swirCmd.setCommand(command);
		
		// The "IBC" key chooses where on the command panel the text is placed.
		panel.setCommandText("IBC", swirCmd.generateFreeformCommand());
		
		// The dialog is hidden only after the text is sent; every earlier return leaves it open so
		// the user can correct the input.
		setVisible(false);
		
	}
    
    /**
     * Only hides the dialog; widget contents stay, so the next showing starts with the last
     * values.
     */
    private void acrShell_SwirlInducedDialog_cancelButtonActionPerformed(ActionEvent e) {
		this.setVisible(false);
	}
    
    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        // Hiding before dispose matches the other exit paths; dispose also frees the native window
        // resources, which Apply and Cancel keep.
        setVisible(false);
        dispose();
    }

}
