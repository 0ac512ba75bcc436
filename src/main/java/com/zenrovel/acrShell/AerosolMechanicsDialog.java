/*
 * Collects aerosol settings in a four-tab Swing dialog and, on Apply, turns them into AEROsol
 * command lines for the shell's command panel plus an include file of per-class source, boundary,
 * conductivity, decay, convergence and limit lines. Construction builds the widgets, copies field
 * defaults into them, names them for error dialogs and fills the region list. The isValid* methods
 * parse each enabled field into a backing field and paint it red on failure, and isInputsOk runs
 * them all before Apply writes anything. Add appends one row to nine parallel vectors plus the
 * command-text list, which must stay index-aligned, and writeSourceAndBoundaryCMD reads them back
 * row by row. Size arrays are reallocated from the class count, so updateVariableList must run
 * before calc_dia_volume or updateManualDistribution refill them.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.AcrInfoException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Builds on acrDialog: the _shell, _bean, _vBean and _helpButton members and the packSpecial and
 * initHelp calls are inherited from it, and setRegions below overrides one of its methods. The
 * state lives in the fields below. Validators and event handlers write it, and Apply and
 * writeSourceAndBoundaryCMD read it.
 */
public class AerosolMechanicsDialog extends acrDialog {

    /**
     * Number of size classes; it drives every per-class array and every ND loop. The arrays below
     * are sized from its starting value of 11, because Java runs field initializers in textual
     * order, so _d, _d1, _v and _dv start with 13 slots and _nd and _DF with 12.
     * updateVariableList reallocates all six whenever isValidNoOfSizeClass stores a new count.
     */
    private int _noOfSizeClass = 11;
    /**
     * Smallest and largest diameter, in nanometres, for min/max mode. calc_dia_volume reads them
     * as Dmin and Dmax, and Apply prints them in the SIZE MINImum/MAXImum line.
     */
    private double _minValue = 1;
    private double _maxValue = 1024;
    /**
     * Starting diameter in nanometres and the geometric factor used by ratio mode;
     * updateManualDistribution multiplies by _ratio once per class after the first.
     */
    private double _minDia = 1;
    private double _ratio = 1.2;
    /**
     * Bin diameters in metres computed by calc_dia_volume, indices 0 to _noOfSizeClass+1; the
     * size-dependent Schmidt branch of updateDiffusivity reads indices 1 to _noOfSizeClass in
     * min/max mode.
     */
    private double[] _d = new double[_noOfSizeClass + 2];
    /**
     * Diameters in metres for manual and ratio mode, filled from index 0 by
     * updateManualDistribution or by isCorrectListOfValues, which replaces the whole array.
     */
    private double[] _d1 = new double[_noOfSizeClass + 2];
    /**
     * Bin volumes in cubic metres from calc_dia_volume; _v[1] equals _v[0], and each later slot is
     * the previous one times the volume ratio.
     */
    private double[] _v = new double[_noOfSizeClass + 2];
    /**
     * Volume width of each bin from calc_dv, indices 1 to _noOfSizeClass+1.
     */
    private double[] _dv = new double[_noOfSizeClass + 2];
    /**
     * Number per class for the distribution being written, 1-based, so slot 0 is never set; each
     * calc_* routine overwrites slots 1 to _noOfSizeClass before writeSourceAndBoundaryCMD prints
     * them.
     */
    private double[] _nd = new double[_noOfSizeClass + 1];
    private double _diffusivity = 1.0e30;
    /**
     * Particle density in kg/m3 and molecular weight in grams, as the unit labels show; Apply
     * prints both in PARTicle lines.
     */
    private double _density = 2700;
    private double _molecularWeight = 26.95;
    /**
     * Constant-mode value copied into every _DF slot by updateDiffusivity and printed as
     * CONDuctivity lines; isValidConstantConductivity reads it only while its field is enabled.
     */
    private double _constantConductivity = 1.0e-30;
    /**
     * Coagulation pressure in atm and temperature in kelvin, as the unit labels show; the
     * temperature also enters the diffusion term of updateDiffusivity.
     */
    private double _pressure = 1;
    private double _temperature = 300;
    /**
     * 0 selects the Fuchs kernel and 1 the constant kernel; Apply picks the KERNel line from it,
     * and both listeners on each kernel radio set it.
     */
    private int _kernelType = 0;
    /**
     * Constant kernel value, sent only when _kernelType is 1; the text field starts empty, so
     * choosing the constant kernel requires typing a value before Apply passes.
     */
    private double _constantKernelVal = 1.0;
    private boolean _isCoagulationOn = true; //Default is True.
    private boolean _isGravityOn = false; //Default is false.
    private boolean _isThermophorisisOn = false; //Default is false.
    /**
     * Mirrors the decay-rate check box; when true, writeSourceAndBoundaryCMD writes one DECAy line
     * per class.
     */
    private boolean _isDecayRate = false; //Default is false.
    /**
     * Decay rate in 1/s: the text field takes 1/hr and isValidDecayRate divides by 3600.
     */
    private double _decayRate = 0.0;
    /**
     * Output directory for the include file. It is set once from the project directory and
     * afterwards only by the directory chooser; typing into the text field does not change it.
     */
    private String _outLocation = null;
    /**
     * Include-file name with extension; the default matches the text field "aerosol_ibcp" plus the
     * ".dat" that the focus-loss handler appends.
     */
    private String _fileName = "aerosol_ibcp.dat";
    private double _monoStrength = 1.0E12; //Default monodisperse strength
    private double _CMD = 10.0; //Default CMD
    private double _sigma = 1.30; //Default Sigma
    private double _logStrength = 1.0E12; //Default lognormal strength
    /**
     * Active distribution: 0 monodisperse, 1 lognormal, 2 constant. Only the item listener of the
     * radio being selected writes it, and Add copies it into _disType.
     */
    private int _distributionType = 0;
    /**
     * Region of the last added row; an empty string stands for the entire domain or the adiabatic
     * wall.
     */
    private String _selectedReg = null;
    private double _constantStrength = 1.0E12; //Default constant distribution strength
    /**
     * Per-row distribution type: 0, 1 or 2 as in _distributionType, or -1 for zero-flux and
     * adiabatic-wall rows, which write no distribution block.
     */
    private Vector<Integer> _disType = null;
    /**
     * Per-row region name; writeSourceAndBoundaryCMD appends "at ID=" only when it is non-empty.
     */
    private Vector<String> _regList = null;
    /**
     * Per-row command kind: 0 boundary, 1 continuous source, 2 initial SET, 3 zero-flux boundary,
     * 4 adiabatic wall, 5 puff source with a time table.
     */
    private Vector<Integer> _cmdType = null;
    /**
     * Per-row 1-based class index for monodisperse rows, taken from the combo index plus one; 999
     * for other rows, which matches no class.
     */
    private Vector<Integer> _vrbs = null;
    /**
     * Per-row CMD and sigma for lognormal rows, 0.0 otherwise; they are passed to
     * calc_log_normal_distribution when the file is written.
     */
    private Vector<Double> _cmdia = null;
    private Vector<Double> _sigmaList = null;
    /**
     * Per-row strength used by the monodisperse and lognormal blocks; constant rows store 0 here
     * and the file uses the current _constantStrength instead.
     */
    private Vector<Double> _strength = null;
    /**
     * Per-row puff start and end times; rows of other kinds store -1 in both.
     */
    private Vector<Double> _sourceStartTime = null;
    private Vector<Double> _sourceEndTime = null;
    /**
     * Convergence value and lower/upper limits written once per class, each printed with
     * Double.toString, for example "1.0E-6".
     */
    private double _convergence = 1.0e-6;
    private double _minLim = 0.0;
    private double _maxLim = 1.0e30;
    /**
     * Class names ND01, ND02 and so on, rebuilt together with the monodisperse combo items by
     * updateVariableList.
     */
    private String[] variableList;
    /**
     * Per-row command text shown in the table; isCommandExist compares against it to reject
     * repeats, and its size is the row count that writeSourceAndBoundaryCMD loops over.
     */
    private Vector<String> _sourceBoundaryCmd;
    /**
     * Constants of the size-dependent formula: _kb multiplies temperature and slip in the
     * numerator, and _lambda, in metres like the diameters, appears only as a ratio with the
     * diameter.
     */
    private final double _kb = 1.38e-23;
    private final double _R = 8.414;
    private final double _na = 6.0225e23;
    private final double _lambda = 67.0e-9;
    /**
     * Gas density and viscosity, both 0 until the public setters below run; the size-dependent
     * branch of updateDiffusivity divides by them, so they must be set before it is used.
     */
    private double _gasDensity = 0;
    private double _gasViscosity = 0;
    /**
     * One value per class at indices 1 to _noOfSizeClass: the constant conductivity, or the
     * Schmidt number in size-dependent mode.
     */
    private double _DF[] = new double[_noOfSizeClass + 1];
    /**
     * Puff times last parsed by Add; isValidStartTime and isValidEndTime compare each against the
     * other.
     */
    private double _puffSourceStartTime = 0.0;
    private double _puffSourceEndTime = 0.0;
    /**
     * Second dialog for the size-dependent option, created on first selection and reused
     * afterwards, so settings made in it remain between selections.
     */
    private AerosolSizeDependentDiffusivityDIalog _sizeDependentDialog = null;

    /**
     * Each init step needs the one before it: initComponents creates every widget, initFields
     * writes defaults and creates the row vectors, initName gives fields the names used in error
     * titles, and initAerosolMechanicsDialog sets the size mode, sizes the table and fills the
     * combos.
     */
    public AerosolMechanicsDialog(acrShell shell, ShellBean bean,
            VisualizerBean vBean, boolean modal) {
        super(shell, bean, vBean, modal);
        initComponents();
        initFields();
        initName();
        initAerosolMechanicsDialog();
        // Makes Enter anywhere in the dialog run Apply.
        getRootPane().setDefaultButton(acrShell_FastChemistryDialog_applyButton);
        packSpecial();
        // The help button must be assigned before initHelp, which is given the same "ZREAC" key
        // that initComponents uses as the dialog name.
        _helpButton = acrShell_FastChemistryDialog_helpButton;
        initHelp("ZREAC");
    }

    /**
     * Copies numeric defaults into their text fields so each field and its backing value start
     * equal, and creates the empty per-row vectors that Add and the file writer need. The literal
     * texts set in initComponents are replaced here, so "2700" becomes "2700.0" and "1E-6" becomes
     * "1.0E-6".
     */
    private void initFields() {
        jTextFieldNoOfSizeClass.setText(_noOfSizeClass + "");
        // Runs before any radio in the size group can be changed, so the ratio radio is unselected
        // and the manual field receives the doubling list from _minDia.
        updateManualDistribution();
        _sourceBoundaryCmd = new Vector<String>();
        jTextFieldMinDia.setText(_minDia + "");
        jTextFieldRatio.setText(_ratio + "");
        jTextFieldParticleDensity.setText(_density + "");
        jTextFieldParticleMolecularWeight.setText(_molecularWeight + "");
        jTextFieldConstantConductivity.setText(_constantConductivity + "");
        jTextFieldMonoStrength.setText(_monoStrength + "");
        jTextFieldCMD.setText(_CMD + "");
        jTextFieldSigma.setText(_sigma + "");
        jTextFieldLogStrength.setText(_logStrength + "");
        jTextFieldConstantStrength.setText(_constantStrength + "");
        // The nine row vectors and _sourceBoundaryCmd must be non-null before the first Add or
        // Apply; they start empty, so a file written before any Add contains only the per-class
        // blocks.
        _disType = new Vector<Integer>();
        _regList = new Vector<String>();
        _cmdType = new Vector<Integer>();
        _vrbs = new Vector<Integer>();
        _cmdia = new Vector<Double>();
        _sigmaList = new Vector<Double>();
        _strength = new Vector<Double>();
        _sourceStartTime = new Vector<Double>();
        _sourceEndTime = new Vector<Double>();
        // Writes the defaults back through string concatenation, so the limit fields show "0.0"
        // and "1.0E30".
        jTextFieldTolerance.setText(_convergence + "");
        jTextFieldMinLimit.setText(_minLim + "");
        jTextFieldMaxLimit.setText(_maxLim + "");
    }

    /**
     * Refreshes _DF[1.._noOfSizeClass] for the CONDuctivity or SCHMidt block;
     * writeSourceAndBoundaryCMD calls it just before printing, and isValidNoOfSizeClass calls it
     * after the size arrays have been refilled. Constant mode copies one number; size-dependent
     * mode computes a slip-corrected diffusion coefficient D per class and stores gas viscosity
     * divided by D times gas density.
     */
    public void updateDiffusivity() {
        // Constant mode ignores the diameters, so it works even when the size arrays hold zeros.
        if (jRadioButtonConstatntConductivity.isSelected()) {
            for (int i = 1; i <= _noOfSizeClass; i++) {
                _DF[i] = _constantConductivity;
            }
        } else if (jRadioButtonSizeDependent.isSelected()) {
            // Min/max mode reads _d, so it depends on calc_dia_volume having run after the last
            // reallocation; isValidNoOfSizeClass guarantees that during Apply.
            if (jRadioButtonUsingMinMax.isSelected()) {
                // [ Size Distribution Using Min. and Max. Diameter]
                for (int i = 1; i <= _noOfSizeClass; i++) {
                    // Example at a diameter equal to _lambda: exp(-0.55) is 0.5769, so A = 2.514 +
                    // 0.800 * 0.5769 = 2.9755.
                    double A = 2.514 + 0.800 * Math.exp(-0.55 * (_d[i] / _lambda));
                    // With d equal to _lambda, slip = 1 + 1 * 2.9755 = 3.9755; at d = 1e-9 m the
                    // ratio _lambda/d is 67 and A is about 3.31, so slip is about 222.6, meaning
                    // small classes get a far larger correction.
                    double slip = 1.0 + (_lambda / _d[i]) * A;
                    double B = _kb * _temperature * slip;
                    double C = 3.0 * Math.PI * _gasViscosity * _d[i];
                    // D grows with temperature and slip and shrinks with viscosity and diameter; a
                    // zero diameter or zero viscosity makes C zero and D infinite.
                    double D = B / C;  //Particle Diffusion coefficient.
                    // Both gas values must be non-zero; with the defaults of 0, D * 0 is NaN or 0
                    // and the stored value is not finite.
                    double SC = _gasViscosity / (D * _gasDensity);
                    _DF[i] = SC;
                }
            } else {
                // [Manual Specification Of Particle Sizes]
                // Using Ratio : Size Distribution Using Min. Diameter And Geometric Ratio
                for (int i = 1; i <= _noOfSizeClass; i++) {
                    // This branch serves both the manual and the ratio mode. _d1 already holds
                    // metres, as both the manual list check and updateManualDistribution store it.
                    double d_i = _d1[i];

                    // Same slip, diffusion and Schmidt steps as the min/max branch, applied to the
                    // diameters held in _d1.
                    double A = 2.514 + 0.800 * Math.exp(-0.55 * (d_i / _lambda));
                    double slip = 1.0 + (_lambda / d_i) * A;
                    double B = _kb * _temperature * slip;
                    double C = 3.0 * Math.PI * _gasViscosity * d_i;
                    double D = B / C;  //Particle Diffusion coefficient.
                    double SC = _gasViscosity / (D * _gasDensity);
                    _DF[i] = SC;
                }
            }
        }
    }

    /**
     * Builds the default list shown in the manual field: starting at _minDia, each class is the
     * previous one times _ratio in ratio mode, and doubles it otherwise. Outside ratio mode, with
     * _minDia = 1 and 11 classes the text reads "1.0 2.0 4.0 ... 1024.0".
     * Fills _d1[0.._noOfSizeClass-1] in metres; the text stays in nanometres.
     */
    private void updateManualDistribution() {
        double d = _minDia;
        // Diameters are kept in nanometres in the text but stored in metres, hence the 1e-9
        // factor; for _minDia 1 the first stored value is 1e-9.
        _d1[0] = d * 1e-9;
        String value = d + "";
        for (int i = 1; i < _noOfSizeClass; i++) {
            // The radio is read on every pass: ratio mode with _minDia 1 and _ratio 1.2 gives 1.0,
            // 1.2, 1.44 and so on, while the other modes double. Values go into the text as Java
            // prints doubles, so long decimals can appear.
            d = d * (jRadioButtonUssingRatio.isSelected() ? _ratio : 2);
            _d1[i] = d * 1e-9;
            value += " " + d;
        }
        // Overwrites the manual field in every mode, including manual mode, so any text typed
        // there is replaced whenever this method runs.
        jTextFieldMenuallySpecify.setText(value);
    }

    /**
     * These names become the "Wrong Field :" titles and "Field :" lines of the error dialogs,
     * because each validator reads comp.getName(); a field validated without a name here shows
     * null in those texts.
     */
    private void initName() {
        jTextFieldNoOfSizeClass.setName("Number Of Size Class");
        jTextFieldMin.setName("Using Min. and Max. Diameter -> values: Min. Value");
        jTextFieldMax.setName("Using Min. and Max. Diameter -> values: Max. Value");
        jTextFieldMenuallySpecify.setName("Menually Specify");
        jTextFieldMinDia.setName("Using Ratio : Min. Diameter");
        jTextFieldRatio.setName("Using Ratio : Ratio");
        jTextFieldParticleDensity.setName("Particle Density ");
        jTextFieldParticleMolecularWeight.setName("Particle Molecular Weight");
        jTextFieldPressure.setName("Pressure");
        jTextFieldTemperature.setName("Coagulation temperature");
        jTextFieldConstantKernelValue.setName("Constant kernel value");
        jTextFieldOutFile.setName("Out file location");
        jTextFieldFileName.setName("File name");
        jTextFieldMonoStrength.setName("Distribution type -> Monodisperse -> strength");
        jTextFieldCMD.setName("Distrubution type -> Log normal -> CMD");
        jTextFieldSigma.setName("Distrubution type -> Log normal -> Sigma");
        jTextFieldLogStrength.setName("Distrubution type -> Log normal -> Strength");
    }

    /**
     * Sets the startup state the later handlers expect: min/max mode active with the ratio and
     * manual fields disabled, the output directory taken from the project, then the table, the
     * class combo and the region combo.
     */
    private void initAerosolMechanicsDialog() {
        //"[+] Size Distribution -> Using Min. and Max. Diameter" option is default.
        jRadioButtonUsingMinMax.setSelected(true);
        jTextFieldRatio.setEnabled(false);
        jTextFieldMinDia.setEnabled(false);
        jTextFieldMenuallySpecify.setEnabled(false);
        // The text field and _outLocation are set from the same value here; afterwards only the
        // chooser button updates both.
        jTextFieldOutFile.setText(Main.getProjectDirectory());
        _outLocation = jTextFieldOutFile.getText();
        // initTable reads the preferred width of the table's parent, so it runs after
        // initComponents has placed the table in its scroll pane.
        initTable();
        // Allocates the size arrays again and fills the monodisperse combo with ND01 to ND11 for
        // the default 11 classes, which leaves _d1 zeroed until Apply recomputes it.
        updateVariableList();
        setRegions();
    }

    /**
     * Rebuilds the class names, the monodisperse combo and all six per-class arrays for the
     * current _noOfSizeClass; every caller must refill _d, _d1 or _v afterwards, since the new
     * arrays hold zeros.
     */
    private void updateVariableList() {
        variableList = new String[_noOfSizeClass];
        // The "00" pattern pads to two digits: class 1 becomes ND01, class 11 ND11, and a count
        // above 99 gives three-digit names such as ND100.
        DecimalFormat df = new DecimalFormat("00");
        // Keeps the user's class choice across a count change when it is still in range; for
        // example ND08 survives a change from 11 to 21 classes but not one to 5.
        int selected = jComboBoxMonodisperse.getSelectedIndex();
        jComboBoxMonodisperse.removeAllItems();
        for (int i = 0; i < _noOfSizeClass; i++) {
            String item = "ND" + df.format(i + 1);
            variableList[i] = item;
            jComboBoxMonodisperse.addItem(item);
        }
        // When the old index is out of range the combo keeps its default, which for a refilled
        // JComboBox is the first item added, ND01.
        if (selected >= 0 && selected < _noOfSizeClass) {
            jComboBoxMonodisperse.setSelectedIndex(selected);
        }
        // The +2 slots hold index 0 and index N+1, which calc_dia_volume and calc_dv use; _nd and
        // _DF need only indices 1 to N.
        _d = new double[_noOfSizeClass + 2];
        _d1 = new double[_noOfSizeClass + 2];
        _v = new double[_noOfSizeClass + 2];
        _dv = new double[_noOfSizeClass + 2];
        _nd = new double[_noOfSizeClass + 1];
        _DF = new double[_noOfSizeClass + 1];
    }

    /**
     * Fixes column widths for the two-column command table: AUTO_RESIZE_OFF stops Swing from
     * squeezing the columns, so long command texts scroll horizontally instead of being clipped.
     */
    private void initTable() {
        int width = jTableCommandList.getParent().getPreferredSize().width;
        jTableCommandList.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTableCommandList.getColumnModel().getColumn(0).setPreferredWidth(40);
        // The command column is at least as wide as the parent's preferred width at this moment,
        // so it fills the visible area beside the 40-pixel serial column.
        jTableCommandList.getColumnModel().getColumn(1).setMinWidth(width);
        // Single selection matches updateCommandList, which deletes only the one row returned by
        // getSelectedRow.
        jTableCommandList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Refills the region combo from the visualizer bean's IDs and then reselects the region the
     * bean currently marks as selected, when its index is above 0.
     */
    @Override
    protected void setRegions() {
        try {
            String selectedRegion = null;
            if (_vBean.getSelectedRegionIndex() > 0) {
                try {
                    // A failure to read the selected name is printed and the method goes on with
                    // no region to reselect.
                    selectedRegion = _vBean.getSelectedRegionName();
                } catch (AcrException acr) {
                    acr.printStackTrace();
                }
            }

            if (null != jComboBoxRegion) {
                jComboBoxRegion.removeAllItems();

                //Give information to the jComboBoxRegion.
                try {
                    // The combo is emptied first, so an AcrInfoException from this call leaves it
                    // empty with no message; Add then refuses region-bound commands until a region
                    // exists.
                    String[] ids = _vBean.getLocateIDs_B();
                    int n = ids.length;
                    for (int i = 0; i < n; i++) {
                        jComboBoxRegion.addItem(ids[i]);
                    }
                } catch (AcrInfoException acr) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if ((null != selectedRegion) && (null != jComboBoxRegion)) {
                // On a non-editable JComboBox, setSelectedItem with a name that is not in the list
                // leaves the current selection unchanged.
                jComboBoxRegion.setSelectedItem(selectedRegion);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Public setter; the size-dependent branch of updateDiffusivity divides by this density, so it
     * must be set to a non-zero value before Apply when that branch is selected.
     */
    public void setGasDensity(double d) {
        _gasDensity = d;
    }

    /**
     * Public setter; the size-dependent branch uses this viscosity both as a divisor and as the
     * numerator of the Schmidt number, so 0 gives no usable result.
     */
    public void setGasViscosity(double d) {
        _gasViscosity = d;
    }

    /**
     * This is called by the constructor to initialize the dialog
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Seven button groups keep their radios mutually exclusive: size mode, conductivity,
        // kernel, the six source/boundary kinds, distribution type, source type and strength type.
        buttonGroup1 = new ButtonGroup();
        buttonGroupConductivity = new ButtonGroup();
        buttonGroupKernel = new ButtonGroup();
        buttonGroupSourceBoundary = new ButtonGroup();
        buttonGroupDistributionType = new ButtonGroup();
        buttonGroupSourceType = new ButtonGroup();
        buttonGroupStrengthType = new ButtonGroup();
        jScrollPane1 = new JScrollPane();
        jPanel4 = new JPanel();
        jPanelTabbedPanel = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanelAerosolProperties = new JPanel();
        jPanelParticlesSize = new JPanel();
        jRadioButtonUsingMinMax = new JRadioButton();
        jRadioButtonManuallySpecify = new JRadioButton();
        jRadioButtonUssingRatio = new JRadioButton();
        jPanelNoOfSizeClass = new JPanel();
        jLabelNoOfSizeClass = new JLabel();
        jTextFieldNoOfSizeClass = new JTextField();
        jPanelManualSpecifications = new JPanel();
        jTextFieldMenuallySpecify = new JTextField();
        jLabelManuallyUnit = new JLabel();
        jLabelInstructions = new JLabel();
        jPanelUsingRatio = new JPanel();
        jLabel1MinRatio = new JLabel();
        jTextFieldMinDia = new JTextField();
        jLabel1MaxRatio = new JLabel();
        jTextFieldRatio = new JTextField();
        jLabelUnitUr = new JLabel();
        jPanelUsingMinMaxValues = new JPanel();
        jLabelMin = new JLabel();
        jTextFieldMin = new JTextField();
        jLabelMinUnit = new JLabel();
        jLabelMax = new JLabel();
        jTextFieldMax = new JTextField();
        jLabelMaxUnit = new JLabel();
        jPanelParticleProperties = new JPanel();
        jLabelParticleDensity = new JLabel();
        jTextFieldParticleDensity = new JTextField();
        jLabelParticleMolecularWeight = new JLabel();
        jTextFieldParticleMolecularWeight = new JTextField();
        jLabelDensityUnit = new JLabel();
        jLabelMolecularWeightUnits = new JLabel();
        jPanelConductivity = new JPanel();
        jTextFieldConstantConductivity = new JTextField();
        jRadioButtonConstatntConductivity = new JRadioButton();
        jRadioButtonSizeDependent = new JRadioButton();
        jPanelAerosolPhysics = new JPanel();
        jPanelPhysicsOptions = new JPanel();
        jCheckBoxCoagulation = new JCheckBox();
        jLabelPressure = new JLabel();
        jLabelPressureunit = new JLabel();
        jLabelTemperature = new JLabel();
        jTextFieldPressure = new JTextField();
        jTextFieldTemperature = new JTextField();
        jLabelTemperatureUnit = new JLabel();
        jPanelKernel = new JPanel();
        jLabelKernel = new JLabel();
        jRadioButtonFuchs = new JRadioButton();
        jRadioButtonConstant = new JRadioButton();
        jTextFieldConstantKernelValue = new JTextField();
        jPanelOtherOptions = new JPanel();
        jCheckBoxGravity = new JCheckBox();
        jCheckBoxThermophorises = new JCheckBox();
        jPanelDecayRate = new JPanel();
        jTextFieldDecayRate = new JTextField();
        jLabel1DecayUnit = new JLabel();
        jCheckBoxDecayRate = new JCheckBox();
        jPanelSourceAndBoundary = new JPanel();
        jPanelOutFile = new JPanel();
        jLabelOutFile = new JLabel();
        jTextFieldOutFile = new JTextField();
        jButtonOutFile = new JButton();
        jLabelFileName = new JLabel();
        jTextFieldFileName = new JTextField();
        jPanelSourceBoundary = new JPanel();
        jRadioButtonBoundary = new JRadioButton();
        jRadioButtonInitial = new JRadioButton();
        jRadioButtonWall = new JRadioButton();
        jRadioButtonAdiabaticWall = new JRadioButton();
        jPanelSource = new JPanel();
        jRadioButtonContinuousSource = new JRadioButton();
        jRadioButtonPuffSource = new JRadioButton();
        jPanelStartEndTime = new JPanel();
        jLabelStartTime = new JLabel();
        jTextFieldStartTime = new JTextField();
        jLabelEndTime = new JLabel();
        jTextFieldEndTime = new JTextField();
        jPanelTypeStrength = new JPanel();
        jLabelSourceType = new JLabel();
        jRadioButtonPerElement = new JRadioButton();
        jRadioButtonTotal = new JRadioButton();
        jLabelStrengthType = new JLabel();
        jRadioButton3 = new JRadioButton();
        jRadioButtonVolume = new JRadioButton();
        jPanelRegionList = new JPanel();
        jLabelRegiion = new JLabel();
        jComboBoxRegion = new JComboBox();
        jCheckBoxEntireDomain = new JCheckBox();
        jPanelButtons = new JPanel();
        jButtonAddCmd = new JButton();
        jButtonDeleteCmd = new JButton();
        jPanelListOfCmd = new JPanel();
        jScrollPaneCommandList = new JScrollPane();
        jTableCommandList = new JTable();
        jPanelDistributionScroolPane = new JPanel();
        jScrollPane2 = new JScrollPane();
        jPanelDistributionType = new JPanel();
        jPanelMonodisperse = new JPanel();
        jRadioButtonMonodisperse = new JRadioButton();
        jComboBoxMonodisperse = new JComboBox();
        jPanelMonoStrength = new JPanel();
        jLabelStrength = new JLabel();
        jLabelMonoUnit = new JLabel();
        jTextFieldMonoStrength = new JTextField();
        jPanelLognormal = new JPanel();
        jRadioButtonLognormal = new JRadioButton();
        jLabelCMD = new JLabel();
        jTextFieldCMD = new JTextField();
        jLabelSigma = new JLabel();
        jTextFieldSigma = new JTextField();
        jPanelLogStrength = new JPanel();
        jLabelLogUnit = new JLabel();
        jLabelLogStrength = new JLabel();
        jTextFieldLogStrength = new JTextField();
        jPanelConstant = new JPanel();
        jRadioButtonConstantDistribution = new JRadioButton();
        jLabelConstantStrength = new JLabel();
        jTextFieldConstantStrength = new JTextField();
        jLabelConUnit = new JLabel();
        jPanelTolerenceAndLimits = new JPanel();
        jPanelTolerance = new JPanel();
        jLabelTolerance = new JLabel();
        jTextFieldTolerance = new JTextField();
        jPanelLimits = new JPanel();
        jLabelMinValue = new JLabel();
        jTextFieldMinLimit = new JTextField();
        jLabelMaxLimit = new JLabel();
        jTextFieldMaxLimit = new JTextField();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        acrShell_FastChemistryDialog_applyButton = new JButton();
        acrShell_FastChemistryDialog_cancelButton = new JButton();
        acrShell_FastChemistryDialog_helpButton = new JButton();

        setTitle("Aerosol Mechanics");
        setName("ZREAC");
        // Closing the window runs the same hide-and-dispose as the Close button.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel4.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel4.setMinimumSize(new Dimension(370, 300));
        jPanel4.setLayout(new BorderLayout());

        jPanelTabbedPanel.setLayout(new GridBagLayout());

        jPanelAerosolProperties.setLayout(new GridBagLayout());

        // The Aerosol Properties tab stacks three titled panels: size distribution, physical
        // properties and conductivity.
        jPanelParticlesSize.setBorder(BorderFactory.createTitledBorder(null, "Aerosol Size Distribution", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
        jPanelParticlesSize.setLayout(new GridBagLayout());

        buttonGroup1.add(jRadioButtonUsingMinMax);
        // Min/max is selected here and again in initAerosolMechanicsDialog; the field enabling
        // below assumes this initial mode.
        jRadioButtonUsingMinMax.setSelected(true);
        jRadioButtonUsingMinMax.setText("Size Distribution Using Min. and Max. Diameter");
        // The size-mode radios use ActionListeners, which run only on user clicks, not on
        // programmatic setSelected, so the startup enabling is set by hand instead.
        jRadioButtonUsingMinMax.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonUsingMinMaxActionPerformed(evt);
            }
        });

        // The size panel places each mode radio on an odd row with its input panel directly below:
        // min/max on rows 1 and 2, manual on 3 and 4, ratio on 5 and 6.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 5);
        jPanelParticlesSize.add(jRadioButtonUsingMinMax, gridBagConstraints1);

        buttonGroup1.add(jRadioButtonManuallySpecify);
        jRadioButtonManuallySpecify.setText("Manual Specification Of Particle Sizes");
        jRadioButtonManuallySpecify.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonManuallySpecifyActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.gridwidth = 6;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 5);
        jPanelParticlesSize.add(jRadioButtonManuallySpecify, gridBagConstraints2);

        buttonGroup1.add(jRadioButtonUssingRatio);
        jRadioButtonUssingRatio.setText("<html><body>Size Distribution Using Min. Diameter And <br>Geometric Ratio</body></html>");
        jRadioButtonUssingRatio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonUssingRatioActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 5;
        gridBagConstraints3.gridwidth = 6;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(0, 5, 0, 5);
        jPanelParticlesSize.add(jRadioButtonUssingRatio, gridBagConstraints3);

        jPanelNoOfSizeClass.setLayout(new GridBagLayout());

        jLabelNoOfSizeClass.setText("Number Of Size Class :");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.anchor = GridBagConstraints.EAST;
        gridBagConstraints9.insets = new Insets(5, 5, 5, 5);
        jPanelNoOfSizeClass.add(jLabelNoOfSizeClass, gridBagConstraints9);

        // Matches _noOfSizeClass; initFields writes the same value again.
        jTextFieldNoOfSizeClass.setText("11");
        jTextFieldNoOfSizeClass.setToolTipText("Enter Positive Integers, (i.e. 11, 21, 41, etc)");
        jTextFieldNoOfSizeClass.setPreferredSize(new Dimension(60, 20));
        // Focus-gained clears a red highlight; focus-lost does not validate, which happens only in
        // isValidNoOfSizeClass during Apply.
        jTextFieldNoOfSizeClass.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldNoOfSizeClassFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldNoOfSizeClassFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        gridBagConstraints10.insets = new Insets(5, 5, 5, 5);
        jPanelNoOfSizeClass.add(jTextFieldNoOfSizeClass, gridBagConstraints10);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridwidth = 6;
        gridBagConstraints11.insets = new Insets(5, 0, 5, 0);
        jPanelParticlesSize.add(jPanelNoOfSizeClass, gridBagConstraints11);

        jPanelManualSpecifications.setLayout(new GridBagLayout());

        // Disabled until the manual radio is clicked; isValidManualDial checks the list only while
        // this field is enabled.
        jTextFieldMenuallySpecify.setEnabled(false);
        jTextFieldMenuallySpecify.setPreferredSize(new Dimension(240, 20));
        jTextFieldMenuallySpecify.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldMenuallySpecifyFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldMenuallySpecifyFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.insets = new Insets(5, 5, 0, 5);
        jPanelManualSpecifications.add(jTextFieldMenuallySpecify, gridBagConstraints4);

        jLabelManuallyUnit.setForeground(new Color(102, 102, 102));
        jLabelManuallyUnit.setText("nm");
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.insets = new Insets(5, 0, 5, 5);
        jPanelManualSpecifications.add(jLabelManuallyUnit, gridBagConstraints8);

        jLabelInstructions.setFont(new Font("Dialog", Font.PLAIN, 10));
        // The list is split on commas and spaces, and isCorrectListOfValues requires exactly as
        // many entries as there are size classes.
        jLabelInstructions.setText("<html>Note : Use comma or space to seperate each entry.<br> Number of Entery is equal to Number of size class<html>");
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 1;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.anchor = GridBagConstraints.WEST;
        gridBagConstraints22.insets = new Insets(0, 5, 0, 5);
        jPanelManualSpecifications.add(jLabelInstructions, gridBagConstraints22);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.gridwidth = 6;
        gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints5.insets = new Insets(0, 5, 5, 5);
        jPanelParticlesSize.add(jPanelManualSpecifications, gridBagConstraints5);

        jPanelUsingRatio.setLayout(new GridBagLayout());

        jLabel1MinRatio.setText("Min. Dia. ");
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.anchor = GridBagConstraints.EAST;
        gridBagConstraints13.insets = new Insets(5, 5, 5, 5);
        jPanelUsingRatio.add(jLabel1MinRatio, gridBagConstraints13);

        // Ratio-mode inputs start disabled; isValidGeometryRatioMinDia and isValidGeometryRatio
        // read them only once the ratio radio enables them.
        jTextFieldMinDia.setText("1");
        jTextFieldMinDia.setToolTipText("Enter Positive Real Values, (i.e. 0.1, 1.5, 5, 10, etc)");
        jTextFieldMinDia.setEnabled(false);
        jTextFieldMinDia.setPreferredSize(new Dimension(60, 20));
        jTextFieldMinDia.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldMinDiaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldMinDiaFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 1;
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        gridBagConstraints14.insets = new Insets(5, 5, 5, 5);
        jPanelUsingRatio.add(jTextFieldMinDia, gridBagConstraints14);

        jLabel1MaxRatio.setText("Ratio :");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 3;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.anchor = GridBagConstraints.EAST;
        gridBagConstraints15.insets = new Insets(5, 5, 5, 5);
        jPanelUsingRatio.add(jLabel1MaxRatio, gridBagConstraints15);

        jTextFieldRatio.setText("1.2");
        jTextFieldRatio.setToolTipText("Enter Positive Real Values, (i.e. 0.1, 1.5, 5, 10, etc)");
        jTextFieldRatio.setEnabled(false);
        jTextFieldRatio.setPreferredSize(new Dimension(60, 20));
        jTextFieldRatio.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldRatioFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldRatioFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 4;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        gridBagConstraints16.insets = new Insets(5, 5, 5, 5);
        jPanelUsingRatio.add(jTextFieldRatio, gridBagConstraints16);

        jLabelUnitUr.setText("nm");
        jLabelUnitUr.setEnabled(false);
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.insets = new Insets(5, 0, 5, 5);
        jPanelUsingRatio.add(jLabelUnitUr, gridBagConstraints17);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 6;
        gridBagConstraints6.gridwidth = 6;
        gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints6.insets = new Insets(0, 5, 5, 5);
        jPanelParticlesSize.add(jPanelUsingRatio, gridBagConstraints6);

        jPanelUsingMinMaxValues.setLayout(new GridBagLayout());

        jLabelMin.setText("Min. :");
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 2;
        gridBagConstraints18.anchor = GridBagConstraints.EAST;
        gridBagConstraints18.insets = new Insets(5, 5, 5, 5);
        jPanelUsingMinMaxValues.add(jLabelMin, gridBagConstraints18);

        // Min/max inputs start enabled because that mode is the default; their text matches
        // _minValue and _maxValue.
        jTextFieldMin.setText("1");
        jTextFieldMin.setToolTipText("Enter Positive Integers, (i.e. 11, 21, 41, etc)");
        jTextFieldMin.setPreferredSize(new Dimension(60, 20));
        jTextFieldMin.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldMinFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldMinFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.anchor = GridBagConstraints.WEST;
        gridBagConstraints19.insets = new Insets(5, 5, 5, 5);
        jPanelUsingMinMaxValues.add(jTextFieldMin, gridBagConstraints19);

        jLabelMinUnit.setForeground(new Color(102, 102, 102));
        jLabelMinUnit.setText("nm");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 2;
        gridBagConstraints20.gridy = 2;
        gridBagConstraints20.anchor = GridBagConstraints.WEST;
        gridBagConstraints20.insets = new Insets(5, 0, 5, 5);
        jPanelUsingMinMaxValues.add(jLabelMinUnit, gridBagConstraints20);

        jLabelMax.setText("Max. :");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 3;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.anchor = GridBagConstraints.EAST;
        gridBagConstraints21.insets = new Insets(5, 5, 5, 5);
        jPanelUsingMinMaxValues.add(jLabelMax, gridBagConstraints21);

        jTextFieldMax.setText("1024");
        jTextFieldMax.setToolTipText("Enter Positive Integers, (i.e. 11, 21, 41, etc)");
        jTextFieldMax.setPreferredSize(new Dimension(60, 20));
        jTextFieldMax.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldMaxFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldMaxFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 4;
        gridBagConstraints23.gridy = 2;
        gridBagConstraints23.anchor = GridBagConstraints.WEST;
        gridBagConstraints23.insets = new Insets(5, 5, 5, 5);
        jPanelUsingMinMaxValues.add(jTextFieldMax, gridBagConstraints23);

        jLabelMaxUnit.setForeground(new Color(102, 102, 102));
        jLabelMaxUnit.setText("nm");
        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 5;
        gridBagConstraints24.gridy = 2;
        gridBagConstraints24.anchor = GridBagConstraints.WEST;
        gridBagConstraints24.insets = new Insets(5, 0, 5, 5);
        jPanelUsingMinMaxValues.add(jLabelMaxUnit, gridBagConstraints24);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.gridwidth = 6;
        gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints7.insets = new Insets(0, 5, 5, 5);
        jPanelParticlesSize.add(jPanelUsingMinMaxValues, gridBagConstraints7);

        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.gridwidth = 4;
        gridBagConstraints12.insets = new Insets(5, 10, 5, 10);
        jPanelAerosolProperties.add(jPanelParticlesSize, gridBagConstraints12);

        jPanelParticleProperties.setBorder(BorderFactory.createTitledBorder(null, "Aerosol Physical Property", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
        jPanelParticleProperties.setLayout(new GridBagLayout());

        jLabelParticleDensity.setText("Particle Density :");
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.anchor = GridBagConstraints.EAST;
        gridBagConstraints25.insets = new Insets(5, 5, 5, 5);
        jPanelParticleProperties.add(jLabelParticleDensity, gridBagConstraints25);

        // Default density and molecular weight; initFields replaces this text with the backing
        // values printed as doubles.
        jTextFieldParticleDensity.setText("2700");
        jTextFieldParticleDensity.setPreferredSize(new Dimension(125, 20));
        jTextFieldParticleDensity.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldParticleDensityFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldParticleDensityFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 1;
        gridBagConstraints26.gridy = 0;
        gridBagConstraints26.anchor = GridBagConstraints.WEST;
        gridBagConstraints26.insets = new Insets(5, 5, 5, 5);
        jPanelParticleProperties.add(jTextFieldParticleDensity, gridBagConstraints26);

        jLabelParticleMolecularWeight.setText("Molecular Weight :");
        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 1;
        gridBagConstraints27.anchor = GridBagConstraints.EAST;
        gridBagConstraints27.insets = new Insets(5, 5, 5, 5);
        jPanelParticleProperties.add(jLabelParticleMolecularWeight, gridBagConstraints27);

        jTextFieldParticleMolecularWeight.setText("26.95");
        jTextFieldParticleMolecularWeight.setPreferredSize(new Dimension(125, 20));
        jTextFieldParticleMolecularWeight.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldParticleMolecularWeightFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldParticleMolecularWeightFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 1;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.anchor = GridBagConstraints.WEST;
        gridBagConstraints29.insets = new Insets(5, 5, 5, 5);
        jPanelParticleProperties.add(jTextFieldParticleMolecularWeight, gridBagConstraints29);

        jLabelDensityUnit.setForeground(new Color(102, 102, 102));
        jLabelDensityUnit.setText("<html><body>kg/m<sup>3</sup></body></html>");
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.anchor = GridBagConstraints.WEST;
        jPanelParticleProperties.add(jLabelDensityUnit, gridBagConstraints39);

        jLabelMolecularWeightUnits.setForeground(new Color(102, 102, 102));
        jLabelMolecularWeightUnits.setText("gram");
        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 2;
        gridBagConstraints40.gridy = 1;
        gridBagConstraints40.anchor = GridBagConstraints.WEST;
        jPanelParticleProperties.add(jLabelMolecularWeightUnits, gridBagConstraints40);

        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 2;
        gridBagConstraints28.gridwidth = 4;
        gridBagConstraints28.insets = new Insets(5, 0, 10, 0);
        jPanelAerosolProperties.add(jPanelParticleProperties, gridBagConstraints28);

        jPanelConductivity.setBorder(BorderFactory.createTitledBorder(null,
                "Conductivity", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11)));
        jPanelConductivity.setLayout(new GridBagLayout());

        // Enabled while constant conductivity is selected; the size-dependent handler disables it,
        // which makes isValidConstantConductivity skip it.
        jTextFieldConstantConductivity.setText("1E-30");
        jTextFieldConstantConductivity.setPreferredSize(new Dimension(80, 20));
        jTextFieldConstantConductivity.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldConstantConductivityFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldConstantConductivityFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 1;
        gridBagConstraints41.gridy = 0;
        gridBagConstraints41.anchor = GridBagConstraints.WEST;
        gridBagConstraints41.insets = new Insets(5, 5, 5, 5);
        jPanelConductivity.add(jTextFieldConstantConductivity, gridBagConstraints41);

        buttonGroupConductivity.add(jRadioButtonConstatntConductivity);
        jRadioButtonConstatntConductivity.setSelected(true);
        jRadioButtonConstatntConductivity.setText("Constant Conductivity");
        // Conductivity radios use ItemListeners, which fire on both selection and deselection;
        // each handler acts only when its radio becomes selected.
        jRadioButtonConstatntConductivity.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonConstatntConductivityItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 0;
        gridBagConstraints42.gridy = 0;
        gridBagConstraints42.anchor = GridBagConstraints.WEST;
        gridBagConstraints42.insets = new Insets(5, 5, 5, 5);
        jPanelConductivity.add(jRadioButtonConstatntConductivity, gridBagConstraints42);

        buttonGroupConductivity.add(jRadioButtonSizeDependent);
        jRadioButtonSizeDependent.setText("Size Dependent (Based on size of each class)");
        jRadioButtonSizeDependent.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonSizeDependentItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.gridx = 0;
        gridBagConstraints43.gridy = 1;
        gridBagConstraints43.gridwidth = 2;
        gridBagConstraints43.anchor = GridBagConstraints.WEST;
        gridBagConstraints43.insets = new Insets(5, 5, 5, 5);
        jPanelConductivity.add(jRadioButtonSizeDependent, gridBagConstraints43);

        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 3;
        gridBagConstraints30.gridwidth = 4;
        gridBagConstraints30.insets = new Insets(5, 0, 10, 0);
        jPanelAerosolProperties.add(jPanelConductivity, gridBagConstraints30);

        jTabbedPane1.addTab("Aerosol Properties", jPanelAerosolProperties);

        jPanelAerosolPhysics.setLayout(new GridBagLayout());

        jPanelPhysicsOptions.setLayout(new GridBagLayout());

        // Coagulation has two listeners: the item listener keeps _isCoagulationOn in step with
        // every state change, and the action listener, which runs only on clicks, enables or
        // disables the pressure, temperature and kernel controls.
        jCheckBoxCoagulation.setSelected(true);
        jCheckBoxCoagulation.setText("Coagulation");
        jCheckBoxCoagulation.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxCoagulationItemStateChanged(evt);
            }
        });
        jCheckBoxCoagulation.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxCoagulationActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
        gridBagConstraints44.anchor = GridBagConstraints.WEST;
        gridBagConstraints44.insets = new Insets(5, 5, 0, 5);
        jPanelPhysicsOptions.add(jCheckBoxCoagulation, gridBagConstraints44);

        jLabelPressure.setText("Pressure :");
        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
        gridBagConstraints45.gridx = 0;
        gridBagConstraints45.gridy = 1;
        gridBagConstraints45.anchor = GridBagConstraints.EAST;
        gridBagConstraints45.insets = new Insets(5, 5, 5, 5);
        jPanelPhysicsOptions.add(jLabelPressure, gridBagConstraints45);

        jLabelPressureunit.setText("atm");
        jLabelPressureunit.setEnabled(false);
        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
        gridBagConstraints46.gridx = 2;
        gridBagConstraints46.gridy = 1;
        gridBagConstraints46.anchor = GridBagConstraints.WEST;
        gridBagConstraints46.insets = new Insets(5, 0, 5, 5);
        jPanelPhysicsOptions.add(jLabelPressureunit, gridBagConstraints46);

        jLabelTemperature.setText("Temperature :");
        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridx = 0;
        gridBagConstraints47.gridy = 2;
        gridBagConstraints47.anchor = GridBagConstraints.EAST;
        gridBagConstraints47.insets = new Insets(5, 5, 5, 5);
        jPanelPhysicsOptions.add(jLabelTemperature, gridBagConstraints47);

        jTextFieldPressure.setText("1");
        jTextFieldPressure.setPreferredSize(new Dimension(70, 20));
        jTextFieldPressure.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldPressureFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldPressureFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 1;
        gridBagConstraints48.gridy = 1;
        gridBagConstraints48.anchor = GridBagConstraints.WEST;
        gridBagConstraints48.insets = new Insets(5, 5, 5, 5);
        jPanelPhysicsOptions.add(jTextFieldPressure, gridBagConstraints48);

        jTextFieldTemperature.setText("300");
        jTextFieldTemperature.setPreferredSize(new Dimension(70, 20));
        jTextFieldTemperature.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldTemperatureFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldTemperatureFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.gridx = 1;
        gridBagConstraints49.gridy = 2;
        gridBagConstraints49.anchor = GridBagConstraints.WEST;
        gridBagConstraints49.insets = new Insets(5, 5, 5, 5);
        jPanelPhysicsOptions.add(jTextFieldTemperature, gridBagConstraints49);

        jLabelTemperatureUnit.setText("k");
        jLabelTemperatureUnit.setEnabled(false);
        GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
        gridBagConstraints50.gridx = 2;
        gridBagConstraints50.gridy = 2;
        gridBagConstraints50.anchor = GridBagConstraints.WEST;
        gridBagConstraints50.insets = new Insets(5, 0, 5, 5);
        jPanelPhysicsOptions.add(jLabelTemperatureUnit, gridBagConstraints50);

        jPanelKernel.setLayout(new GridBagLayout());

        jLabelKernel.setText("Kernel :");
        GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 0;
        gridBagConstraints51.anchor = GridBagConstraints.EAST;
        gridBagConstraints51.insets = new Insets(5, 5, 5, 5);
        jPanelKernel.add(jLabelKernel, gridBagConstraints51);

        // Fuchs starts selected to match _kernelType 0; both listeners on each kernel radio set
        // the same state, so their order does not matter.
        buttonGroupKernel.add(jRadioButtonFuchs);
        jRadioButtonFuchs.setSelected(true);
        jRadioButtonFuchs.setText("Fuchs");
        jRadioButtonFuchs.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonFuchsItemStateChanged(evt);
            }
        });
        jRadioButtonFuchs.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonFuchsActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
        gridBagConstraints52.gridx = 1;
        gridBagConstraints52.gridy = 0;
        gridBagConstraints52.anchor = GridBagConstraints.WEST;
        gridBagConstraints52.insets = new Insets(5, 5, 5, 0);
        jPanelKernel.add(jRadioButtonFuchs, gridBagConstraints52);

        buttonGroupKernel.add(jRadioButtonConstant);
        jRadioButtonConstant.setText("Constant");
        jRadioButtonConstant.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonConstantItemStateChanged(evt);
            }
        });
        jRadioButtonConstant.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonConstantActionPerformed(evt);
            }
        });
        jRadioButtonConstant.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                jRadioButtonConstantPropertyChange(evt);
            }
        });

        GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
        gridBagConstraints53.gridx = 2;
        gridBagConstraints53.gridy = 0;
        gridBagConstraints53.anchor = GridBagConstraints.WEST;
        gridBagConstraints53.insets = new Insets(5, 5, 5, 0);
        jPanelKernel.add(jRadioButtonConstant, gridBagConstraints53);

        // No initial text is set, so the field is empty until the user types;
        // isValidConstantKernelValue rejects an empty field with a dialog whenever the constant
        // kernel is selected.
        jTextFieldConstantKernelValue.setPreferredSize(new Dimension(80, 20));
        jTextFieldConstantKernelValue.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldConstantKernelValueFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldConstantKernelValueFocusLost(evt);
            }
        });

        jTextFieldConstantKernelValue.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextFieldConstantKernelValueActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints54 = new GridBagConstraints();
        gridBagConstraints54.gridx = 3;
        gridBagConstraints54.gridy = 0;
        gridBagConstraints54.anchor = GridBagConstraints.WEST;
        gridBagConstraints54.insets = new Insets(5, 5, 5, 5);
        jPanelKernel.add(jTextFieldConstantKernelValue, gridBagConstraints54);

        GridBagConstraints gridBagConstraints55 = new GridBagConstraints();
        gridBagConstraints55.gridx = 0;
        gridBagConstraints55.gridy = 3;
        gridBagConstraints55.gridwidth = 3;
        gridBagConstraints55.insets = new Insets(5, 5, 5, 5);
        jPanelPhysicsOptions.add(jPanelKernel, gridBagConstraints55);

        jPanelOtherOptions.setLayout(new GridBagLayout());

        jCheckBoxGravity.setText("Gravity");
        jCheckBoxGravity.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxGravityItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints56 = new GridBagConstraints();
        gridBagConstraints56.anchor = GridBagConstraints.WEST;
        gridBagConstraints56.insets = new Insets(5, 5, 5, 5);
        jPanelOtherOptions.add(jCheckBoxGravity, gridBagConstraints56);

        jCheckBoxThermophorises.setText("Thermophorisis");
        jCheckBoxThermophorises.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxThermophorisesItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints57 = new GridBagConstraints();
        gridBagConstraints57.gridx = 0;
        gridBagConstraints57.gridy = 1;
        gridBagConstraints57.anchor = GridBagConstraints.WEST;
        gridBagConstraints57.insets = new Insets(5, 5, 5, 5);
        jPanelOtherOptions.add(jCheckBoxThermophorises, gridBagConstraints57);

        GridBagConstraints gridBagConstraints58 = new GridBagConstraints();
        gridBagConstraints58.gridx = 0;
        gridBagConstraints58.gridy = 4;
        gridBagConstraints58.gridwidth = 3;
        gridBagConstraints58.anchor = GridBagConstraints.WEST;
        gridBagConstraints58.insets = new Insets(5, 5, 5, 5);
        jPanelPhysicsOptions.add(jPanelOtherOptions, gridBagConstraints58);

        jPanelDecayRate.setLayout(new GridBagLayout());

        // Disabled until the decay check box is ticked; the value is entered per hour and
        // converted per second by isValidDecayRate.
        jTextFieldDecayRate.setText("0.0");
        jTextFieldDecayRate.setEnabled(false);
        jTextFieldDecayRate.setPreferredSize(new Dimension(80, 20));
        jTextFieldDecayRate.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldDecayRateFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldDecayRateFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints59 = new GridBagConstraints();
        gridBagConstraints59.gridx = 1;
        gridBagConstraints59.gridy = 0;
        gridBagConstraints59.insets = new Insets(5, 0, 5, 5);
        jPanelDecayRate.add(jTextFieldDecayRate, gridBagConstraints59);

        jLabel1DecayUnit.setText("<html>hr<sup>-1</sup></html>");
        GridBagConstraints gridBagConstraints60 = new GridBagConstraints();
        gridBagConstraints60.gridx = 2;
        gridBagConstraints60.gridy = 0;
        gridBagConstraints60.insets = new Insets(0, 5, 8, 5);
        jPanelDecayRate.add(jLabel1DecayUnit, gridBagConstraints60);

        jCheckBoxDecayRate.setText("Decay Rate :");
        jCheckBoxDecayRate.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxDecayRateItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
        gridBagConstraints61.gridx = 0;
        gridBagConstraints61.gridy = 0;
        gridBagConstraints61.insets = new Insets(5, 5, 5, 0);
        jPanelDecayRate.add(jCheckBoxDecayRate, gridBagConstraints61);

        GridBagConstraints gridBagConstraints62 = new GridBagConstraints();
        gridBagConstraints62.gridx = 0;
        gridBagConstraints62.gridy = 5;
        gridBagConstraints62.gridwidth = 3;
        gridBagConstraints62.anchor = GridBagConstraints.WEST;
        gridBagConstraints62.insets = new Insets(5, 5, 5, 5);
        jPanelPhysicsOptions.add(jPanelDecayRate, gridBagConstraints62);

        jPanelAerosolPhysics.add(jPanelPhysicsOptions, new GridBagConstraints());

        jTabbedPane1.addTab("Aerosol Physics", jPanelAerosolPhysics);

        jPanelSourceAndBoundary.setLayout(new GridBagLayout());

        jPanelOutFile.setLayout(new GridBagLayout());

        jLabelOutFile.setText("Output Directory :");
        GridBagConstraints gridBagConstraints63 = new GridBagConstraints();
        gridBagConstraints63.anchor = GridBagConstraints.WEST;
        gridBagConstraints63.insets = new Insets(5, 5, 0, 5);
        jPanelOutFile.add(jLabelOutFile, gridBagConstraints63);

        jTextFieldOutFile.setPreferredSize(new Dimension(150, 20));
        GridBagConstraints gridBagConstraints64 = new GridBagConstraints();
        gridBagConstraints64.gridx = 0;
        gridBagConstraints64.gridy = 1;
        gridBagConstraints64.anchor = GridBagConstraints.WEST;
        gridBagConstraints64.insets = new Insets(0, 5, 0, 5);
        jPanelOutFile.add(jTextFieldOutFile, gridBagConstraints64);

        // The ">>" button opens a directory chooser; it is the only way to change _outLocation
        // after startup.
        jButtonOutFile.setText(">>");
        jButtonOutFile.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonOutFileActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints65 = new GridBagConstraints();
        gridBagConstraints65.gridx = 1;
        gridBagConstraints65.gridy = 1;
        gridBagConstraints65.anchor = GridBagConstraints.WEST;
        gridBagConstraints65.insets = new Insets(0, 0, 0, 5);
        jPanelOutFile.add(jButtonOutFile, gridBagConstraints65);

        jLabelFileName.setText("File Name :");
        GridBagConstraints gridBagConstraints66 = new GridBagConstraints();
        gridBagConstraints66.gridx = 2;
        gridBagConstraints66.gridy = 0;
        gridBagConstraints66.anchor = GridBagConstraints.WEST;
        gridBagConstraints66.insets = new Insets(5, 25, 0, 5);
        jPanelOutFile.add(jLabelFileName, gridBagConstraints66);

        // Entered without extension; the focus-loss handler stores it in _fileName with ".dat"
        // appended.
        jTextFieldFileName.setText("aerosol_ibcp");
        jTextFieldFileName.setPreferredSize(new Dimension(150, 20));
        jTextFieldFileName.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldFileNameFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldFileNameFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints67 = new GridBagConstraints();
        gridBagConstraints67.gridx = 2;
        gridBagConstraints67.gridy = 1;
        gridBagConstraints67.anchor = GridBagConstraints.WEST;
        gridBagConstraints67.insets = new Insets(0, 25, 0, 5);
        jPanelOutFile.add(jTextFieldFileName, gridBagConstraints67);

        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.anchor = GridBagConstraints.WEST;
        gridBagConstraints31.insets = new Insets(5, 5, 5, 5);
        jPanelSourceAndBoundary.add(jPanelOutFile, gridBagConstraints31);

        jPanelSourceBoundary.setLayout(new GridBagLayout());

        // All six source/boundary kinds share one group, so exactly one is selected at any time,
        // starting with Boundary; Add branches on which one it is.
        buttonGroupSourceBoundary.add(jRadioButtonBoundary);
        jRadioButtonBoundary.setSelected(true);
        jRadioButtonBoundary.setText("Boundary");
        jRadioButtonBoundary.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonBoundaryItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints68 = new GridBagConstraints();
        gridBagConstraints68.gridx = 1;
        gridBagConstraints68.gridy = 0;
        gridBagConstraints68.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints68.insets = new Insets(5, 0, 5, 5);
        jPanelSourceBoundary.add(jRadioButtonBoundary, gridBagConstraints68);

        buttonGroupSourceBoundary.add(jRadioButtonInitial);
        jRadioButtonInitial.setText("Initial Condition");
        jRadioButtonInitial.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonInitialItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints69 = new GridBagConstraints();
        gridBagConstraints69.gridx = 0;
        gridBagConstraints69.gridy = 0;
        gridBagConstraints69.anchor = GridBagConstraints.WEST;
        gridBagConstraints69.insets = new Insets(5, 5, 0, 5);
        jPanelSourceBoundary.add(jRadioButtonInitial, gridBagConstraints69);

        buttonGroupSourceBoundary.add(jRadioButtonWall);
        jRadioButtonWall.setText("Zero Flux Boundary");
        jRadioButtonWall.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonWallItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints70 = new GridBagConstraints();
        gridBagConstraints70.gridx = 0;
        gridBagConstraints70.gridy = 1;
        gridBagConstraints70.anchor = GridBagConstraints.WEST;
        gridBagConstraints70.insets = new Insets(0, 5, 5, 5);
        jPanelSourceBoundary.add(jRadioButtonWall, gridBagConstraints70);

        buttonGroupSourceBoundary.add(jRadioButtonAdiabaticWall);
        jRadioButtonAdiabaticWall.setText("Adiabatic wall if not specified");
        jRadioButtonAdiabaticWall.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonAdiabaticWallItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
        gridBagConstraints71.gridx = 1;
        gridBagConstraints71.gridy = 1;
        gridBagConstraints71.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints71.insets = new Insets(0, 0, 5, 5);
        jPanelSourceBoundary.add(jRadioButtonAdiabaticWall, gridBagConstraints71);

        jPanelSource.setLayout(new GridBagLayout());

        buttonGroupSourceBoundary.add(jRadioButtonContinuousSource);
        jRadioButtonContinuousSource.setText("Continuous Source");
        jRadioButtonContinuousSource.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonContinuousSourceItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints72 = new GridBagConstraints();
        gridBagConstraints72.gridx = 0;
        gridBagConstraints72.gridy = 0;
        gridBagConstraints72.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints72.insets = new Insets(0, 0, 5, 5);
        jPanelSource.add(jRadioButtonContinuousSource, gridBagConstraints72);

        buttonGroupSourceBoundary.add(jRadioButtonPuffSource);
        jRadioButtonPuffSource.setText("Puff Source");
        jRadioButtonPuffSource.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonPuffSourceItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints73 = new GridBagConstraints();
        gridBagConstraints73.gridx = 1;
        gridBagConstraints73.gridy = 0;
        gridBagConstraints73.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints73.insets = new Insets(0, 5, 5, 5);
        jPanelSource.add(jRadioButtonPuffSource, gridBagConstraints73);

        jPanelStartEndTime.setLayout(new GridBagLayout());

        jLabelStartTime.setText("Start Time :");
        GridBagConstraints gridBagConstraints107 = new GridBagConstraints();
        gridBagConstraints107.gridx = 0;
        gridBagConstraints107.gridy = 0;
        gridBagConstraints107.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints107.insets = new Insets(0, 0, 0, 5);
        jPanelStartEndTime.add(jLabelStartTime, gridBagConstraints107);

        // Puff times default to 0 and 1 and are disabled until Puff Source is selected, yet Add
        // parses and compares them for every command kind.
        jTextFieldStartTime.setText("0");
        jTextFieldStartTime.setEnabled(false);
        jTextFieldStartTime.setPreferredSize(new Dimension(60, 20));
        jTextFieldStartTime.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldStartTimeFocusGained(evt);
            }
        });

        GridBagConstraints gridBagConstraints108 = new GridBagConstraints();
        gridBagConstraints108.gridx = 0;
        gridBagConstraints108.gridy = 1;
        gridBagConstraints108.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints108.insets = new Insets(0, 0, 5, 5);
        jPanelStartEndTime.add(jTextFieldStartTime, gridBagConstraints108);

        jTextFieldStartTime.getAccessibleContext().setAccessibleName("Start Time Of Puff Source");

        jLabelEndTime.setText("End Time :");
        GridBagConstraints gridBagConstraints109 = new GridBagConstraints();
        gridBagConstraints109.gridx = 1;
        gridBagConstraints109.gridy = 0;
        gridBagConstraints109.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints109.insets = new Insets(0, 15, 0, 5);
        jPanelStartEndTime.add(jLabelEndTime, gridBagConstraints109);

        jTextFieldEndTime.setText("1");
        jTextFieldEndTime.setEnabled(false);
        jTextFieldEndTime.setPreferredSize(new Dimension(60, 20));
        jTextFieldEndTime.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldEndTimeFocusGained(evt);
            }
        });

        GridBagConstraints gridBagConstraints110 = new GridBagConstraints();
        gridBagConstraints110.gridx = 1;
        gridBagConstraints110.gridy = 1;
        gridBagConstraints110.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints110.insets = new Insets(0, 15, 5, 5);
        jPanelStartEndTime.add(jTextFieldEndTime, gridBagConstraints110);

        jTextFieldEndTime.getAccessibleContext().setAccessibleName("End Time Of Puff Source");

        jPanelSource.add(jPanelStartEndTime, new GridBagConstraints());

        GridBagConstraints gridBagConstraints77 = new GridBagConstraints();
        gridBagConstraints77.gridx = 0;
        gridBagConstraints77.gridy = 2;
        gridBagConstraints77.gridwidth = 3;
        gridBagConstraints77.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints77.insets = new Insets(5, 5, 5, 5);
        jPanelSourceBoundary.add(jPanelSource, gridBagConstraints77);

        jPanelTypeStrength.setLayout(new GridBagLayout());

        jLabelSourceType.setText("Source Type :");
        GridBagConstraints gridBagConstraints74 = new GridBagConstraints();
        gridBagConstraints74.anchor = GridBagConstraints.LINE_END;
        jPanelTypeStrength.add(jLabelSourceType, gridBagConstraints74);

        // Source-type and strength-type radios start disabled with Per Element selected;
        // continuous and puff handlers enable them, and TOTAL or VOLUME is added to a command only
        // when the other radio is chosen.
        buttonGroupSourceType.add(jRadioButtonPerElement);
        jRadioButtonPerElement.setSelected(true);
        jRadioButtonPerElement.setText("Per Element");
        jRadioButtonPerElement.setEnabled(false);
        GridBagConstraints gridBagConstraints75 = new GridBagConstraints();
        gridBagConstraints75.gridx = 1;
        gridBagConstraints75.gridy = 0;
        gridBagConstraints75.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints75.insets = new Insets(0, 5, 0, 0);
        jPanelTypeStrength.add(jRadioButtonPerElement, gridBagConstraints75);

        buttonGroupSourceType.add(jRadioButtonTotal);
        jRadioButtonTotal.setText("Total");
        jRadioButtonTotal.setEnabled(false);
        GridBagConstraints gridBagConstraints76 = new GridBagConstraints();
        gridBagConstraints76.gridx = 2;
        gridBagConstraints76.gridy = 0;
        gridBagConstraints76.anchor = GridBagConstraints.LINE_START;
        jPanelTypeStrength.add(jRadioButtonTotal, gridBagConstraints76);

        jLabelStrengthType.setText("Strength Type :");
        GridBagConstraints gridBagConstraints77_2 = new GridBagConstraints();
        gridBagConstraints77_2.gridx = 0;
        gridBagConstraints77_2.gridy = 1;
        gridBagConstraints77_2.anchor = GridBagConstraints.LINE_END;
        jPanelTypeStrength.add(jLabelStrengthType, gridBagConstraints77_2);

        buttonGroupStrengthType.add(jRadioButton3);
        jRadioButton3.setSelected(true);
        jRadioButton3.setText("Per Element");
        jRadioButton3.setEnabled(false);
        GridBagConstraints gridBagConstraints77_3 = new GridBagConstraints();
        gridBagConstraints77_3.gridx = 1;
        gridBagConstraints77_3.gridy = 1;
        gridBagConstraints77_3.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints77_3.insets = new Insets(0, 5, 0, 0);
        jPanelTypeStrength.add(jRadioButton3, gridBagConstraints77_3);

        buttonGroupStrengthType.add(jRadioButtonVolume);
        jRadioButtonVolume.setText("Volume");
        jRadioButtonVolume.setEnabled(false);
        GridBagConstraints gridBagConstraints77_4 = new GridBagConstraints();
        gridBagConstraints77_4.gridx = 2;
        gridBagConstraints77_4.gridy = 1;
        gridBagConstraints77_4.anchor = GridBagConstraints.LINE_START;
        jPanelTypeStrength.add(jRadioButtonVolume, gridBagConstraints77_4);

        GridBagConstraints gridBagConstraints77_5 = new GridBagConstraints();
        gridBagConstraints77_5.gridx = 0;
        gridBagConstraints77_5.gridy = 3;
        gridBagConstraints77_5.gridwidth = 3;
        jPanelSourceBoundary.add(jPanelTypeStrength, gridBagConstraints77_5);

        GridBagConstraints gridBagConstraints77_6 = new GridBagConstraints();
        gridBagConstraints77_6.gridx = 0;
        gridBagConstraints77_6.gridy = 1;
        gridBagConstraints77_6.anchor = GridBagConstraints.WEST;
        gridBagConstraints77_6.insets = new Insets(0, 5, 5, 5);
        jPanelSourceAndBoundary.add(jPanelSourceBoundary, gridBagConstraints77_6);

        jPanelRegionList.setLayout(new GridBagLayout());

        jLabelRegiion.setText("Region :");
        GridBagConstraints gridBagConstraints77_7 = new GridBagConstraints();
        gridBagConstraints77_7.gridx = 0;
        gridBagConstraints77_7.gridy = 0;
        gridBagConstraints77_7.anchor = GridBagConstraints.EAST;
        gridBagConstraints77_7.insets = new Insets(0, 5, 0, 5);
        jPanelRegionList.add(jLabelRegiion, gridBagConstraints77_7);

        GridBagConstraints gridBagConstraints77_8 = new GridBagConstraints();
        gridBagConstraints77_8.gridx = 1;
        gridBagConstraints77_8.gridy = 0;
        gridBagConstraints77_8.anchor = GridBagConstraints.WEST;
        gridBagConstraints77_8.insets = new Insets(0, 5, 0, 5);
        jPanelRegionList.add(jComboBoxRegion, gridBagConstraints77_8);

        // Enabled only for initial, continuous and puff commands; when ticked, Add stores an empty
        // region and omits "at ID=".
        jCheckBoxEntireDomain.setText("Entire Domain");
        jCheckBoxEntireDomain.setEnabled(false);
        jCheckBoxEntireDomain.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxEntireDomainItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints111 = new GridBagConstraints();
        gridBagConstraints111.gridx = 2;
        gridBagConstraints111.gridy = 0;
        jPanelRegionList.add(jCheckBoxEntireDomain, gridBagConstraints111);

        GridBagConstraints gridBagConstraints77_9 = new GridBagConstraints();
        gridBagConstraints77_9.gridx = 0;
        gridBagConstraints77_9.gridy = 2;
        gridBagConstraints77_9.anchor = GridBagConstraints.WEST;
        gridBagConstraints77_9.insets = new Insets(0, 5, 5, 5);
        jPanelSourceAndBoundary.add(jPanelRegionList, gridBagConstraints77_9);

        jButtonAddCmd.setText("Add");
        jButtonAddCmd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonAddCmdActionPerformed(evt);
            }
        });

        jPanelButtons.add(jButtonAddCmd);

        jButtonDeleteCmd.setText("Delete");
        jButtonDeleteCmd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonDeleteCmdActionPerformed(evt);
            }
        });

        jPanelButtons.add(jButtonDeleteCmd);

        GridBagConstraints gridBagConstraints77_10 = new GridBagConstraints();
        gridBagConstraints77_10.gridx = 0;
        gridBagConstraints77_10.gridy = 4;
        gridBagConstraints77_10.insets = new Insets(0, 5, 5, 5);
        jPanelSourceAndBoundary.add(jPanelButtons, gridBagConstraints77_10);

        jPanelListOfCmd.setPreferredSize(new Dimension(400, 100));
        jPanelListOfCmd.setLayout(new GridBagLayout());

        jScrollPaneCommandList.setPreferredSize(new Dimension(400, 100));
        // The table starts empty; Add and updateCommandList add rows of serial number and command
        // text.
        jTableCommandList.setModel(new DefaultTableModel(new Object[][] {
        }, new String[] {
            "S. No", "Command"
        }) {
            // Column classes tell the table which renderer to use, so serial numbers are
            // right-aligned as integers.
            Class[] types = new Class[] {
                Integer.class, String.class,
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });
        jScrollPaneCommandList.setViewportView(jTableCommandList);
        jPanelListOfCmd.add(jScrollPaneCommandList, new GridBagConstraints());
        GridBagConstraints gridBagConstraints77_11 = new GridBagConstraints();
        gridBagConstraints77_11.gridx = 0;
        gridBagConstraints77_11.gridy = 5;
        gridBagConstraints77_11.insets = new Insets(0, 5, 0, 5);
        jPanelSourceAndBoundary.add(jPanelListOfCmd, gridBagConstraints77_11);

        jPanelDistributionScroolPane.setBorder(BorderFactory.createTitledBorder("Distribution Type"));
        jPanelDistributionScroolPane.setLayout(new BorderLayout());

        jScrollPane2.setPreferredSize(new Dimension(300, 160));

        jPanelDistributionType.setLayout(new GridBagLayout());

        jPanelMonodisperse.setLayout(new GridBagLayout());

        // Monodisperse starts selected to match _distributionType 0, so its combo and strength
        // field are the only enabled distribution inputs at startup.
        buttonGroupDistributionType.add(jRadioButtonMonodisperse);
        jRadioButtonMonodisperse.setSelected(true);
        jRadioButtonMonodisperse.setText("Monodisperse ");
        jRadioButtonMonodisperse.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonMonodisperseItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints112 = new GridBagConstraints();
        gridBagConstraints112.gridx = 0;
        gridBagConstraints112.gridy = 0;
        gridBagConstraints112.anchor = GridBagConstraints.WEST;
        gridBagConstraints112.insets = new Insets(5, 5, 5, 5);
        jPanelMonodisperse.add(jRadioButtonMonodisperse, gridBagConstraints112);

        GridBagConstraints gridBagConstraints113 = new GridBagConstraints();
        gridBagConstraints113.gridx = 1;
        gridBagConstraints113.gridy = 0;
        gridBagConstraints113.anchor = GridBagConstraints.WEST;
        gridBagConstraints113.insets = new Insets(5, 5, 5, 5);
        jPanelMonodisperse.add(jComboBoxMonodisperse, gridBagConstraints113);

        jPanelMonoStrength.setLayout(new GridBagLayout());

        jLabelStrength.setText("Strength :");
        GridBagConstraints gridBagConstraints114 = new GridBagConstraints();
        gridBagConstraints114.gridx = 0;
        gridBagConstraints114.gridy = 0;
        gridBagConstraints114.anchor = GridBagConstraints.EAST;
        gridBagConstraints114.insets = new Insets(0, 5, 5, 5);
        jPanelMonoStrength.add(jLabelStrength, gridBagConstraints114);

        jLabelMonoUnit.setText("<html>per m<sup>3</sup></html>");
        jLabelMonoUnit.setEnabled(false);
        GridBagConstraints gridBagConstraints115 = new GridBagConstraints();
        gridBagConstraints115.gridx = 2;
        gridBagConstraints115.gridy = 0;
        gridBagConstraints115.insets = new Insets(0, 0, 5, 5);
        jPanelMonoStrength.add(jLabelMonoUnit, gridBagConstraints115);

        jTextFieldMonoStrength.setPreferredSize(new Dimension(70, 20));
        jTextFieldMonoStrength.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldMonoStrengthFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldMonoStrengthFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints116 = new GridBagConstraints();
        gridBagConstraints116.gridx = 1;
        gridBagConstraints116.gridy = 0;
        gridBagConstraints116.anchor = GridBagConstraints.WEST;
        gridBagConstraints116.insets = new Insets(0, 0, 5, 5);
        jPanelMonoStrength.add(jTextFieldMonoStrength, gridBagConstraints116);

        GridBagConstraints gridBagConstraints117 = new GridBagConstraints();
        gridBagConstraints117.gridx = 2;
        gridBagConstraints117.gridy = 0;
        gridBagConstraints117.anchor = GridBagConstraints.WEST;
        gridBagConstraints117.insets = new Insets(5, 5, 5, 5);
        jPanelMonodisperse.add(jPanelMonoStrength, gridBagConstraints117);

        GridBagConstraints gridBagConstraints118 = new GridBagConstraints();
        gridBagConstraints118.anchor = GridBagConstraints.WEST;
        gridBagConstraints118.insets = new Insets(0, 5, 0, 5);
        jPanelDistributionType.add(jPanelMonodisperse, gridBagConstraints118);

        jPanelLognormal.setLayout(new GridBagLayout());

        buttonGroupDistributionType.add(jRadioButtonLognormal);
        jRadioButtonLognormal.setText("Log Normal");
        jRadioButtonLognormal.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonLognormalItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints119 = new GridBagConstraints();
        gridBagConstraints119.gridwidth = 4;
        gridBagConstraints119.anchor = GridBagConstraints.WEST;
        gridBagConstraints119.insets = new Insets(5, 5, 0, 5);
        jPanelLognormal.add(jRadioButtonLognormal, gridBagConstraints119);

        jLabelCMD.setText("CMD :");
        GridBagConstraints gridBagConstraints120 = new GridBagConstraints();
        gridBagConstraints120.gridx = 0;
        gridBagConstraints120.gridy = 1;
        gridBagConstraints120.anchor = GridBagConstraints.EAST;
        gridBagConstraints120.insets = new Insets(5, 20, 5, 0);
        jPanelLognormal.add(jLabelCMD, gridBagConstraints120);

        // Lognormal inputs stay disabled until the lognormal radio is selected, and their
        // validators skip them while disabled.
        jTextFieldCMD.setEnabled(false);
        jTextFieldCMD.setPreferredSize(new Dimension(50, 20));
        jTextFieldCMD.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldCMDFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldCMDFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints121 = new GridBagConstraints();
        gridBagConstraints121.gridx = 1;
        gridBagConstraints121.gridy = 1;
        gridBagConstraints121.anchor = GridBagConstraints.WEST;
        gridBagConstraints121.insets = new Insets(5, 5, 5, 0);
        jPanelLognormal.add(jTextFieldCMD, gridBagConstraints121);

        jLabelSigma.setText("Sigma :");
        GridBagConstraints gridBagConstraints122 = new GridBagConstraints();
        gridBagConstraints122.gridx = 2;
        gridBagConstraints122.gridy = 1;
        gridBagConstraints122.anchor = GridBagConstraints.EAST;
        gridBagConstraints122.insets = new Insets(5, 5, 5, 0);
        jPanelLognormal.add(jLabelSigma, gridBagConstraints122);

        jTextFieldSigma.setEnabled(false);
        jTextFieldSigma.setPreferredSize(new Dimension(50, 20));
        jTextFieldSigma.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldSigmaFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldSigmaFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints123 = new GridBagConstraints();
        gridBagConstraints123.gridx = 3;
        gridBagConstraints123.gridy = 1;
        gridBagConstraints123.anchor = GridBagConstraints.WEST;
        gridBagConstraints123.insets = new Insets(5, 5, 5, 0);
        jPanelLognormal.add(jTextFieldSigma, gridBagConstraints123);

        jPanelLogStrength.setLayout(new GridBagLayout());

        jLabelLogUnit.setText("<html>per m<sup>3</sup></html>");
        jLabelLogUnit.setEnabled(false);
        GridBagConstraints gridBagConstraints124 = new GridBagConstraints();
        gridBagConstraints124.gridx = 2;
        gridBagConstraints124.gridy = 0;
        gridBagConstraints124.insets = new Insets(5, 5, 5, 5);
        jPanelLogStrength.add(jLabelLogUnit, gridBagConstraints124);

        jLabelLogStrength.setText("Strength :");
        GridBagConstraints gridBagConstraints125 = new GridBagConstraints();
        gridBagConstraints125.gridx = 0;
        gridBagConstraints125.gridy = 0;
        gridBagConstraints125.insets = new Insets(5, 5, 5, 0);
        jPanelLogStrength.add(jLabelLogStrength, gridBagConstraints125);

        jTextFieldLogStrength.setEnabled(false);
        jTextFieldLogStrength.setPreferredSize(new Dimension(70, 20));
        jTextFieldLogStrength.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldLogStrengthFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldLogStrengthFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints126 = new GridBagConstraints();
        gridBagConstraints126.gridx = 1;
        gridBagConstraints126.gridy = 0;
        gridBagConstraints126.anchor = GridBagConstraints.WEST;
        gridBagConstraints126.insets = new Insets(5, 5, 5, 0);
        jPanelLogStrength.add(jTextFieldLogStrength, gridBagConstraints126);

        GridBagConstraints gridBagConstraints127 = new GridBagConstraints();
        gridBagConstraints127.gridx = 4;
        gridBagConstraints127.gridy = 1;
        gridBagConstraints127.insets = new Insets(5, 5, 5, 5);
        jPanelLognormal.add(jPanelLogStrength, gridBagConstraints127);

        GridBagConstraints gridBagConstraints128 = new GridBagConstraints();
        gridBagConstraints128.gridx = 0;
        gridBagConstraints128.gridy = 1;
        gridBagConstraints128.anchor = GridBagConstraints.WEST;
        gridBagConstraints128.insets = new Insets(5, 5, 0, 5);
        jPanelDistributionType.add(jPanelLognormal, gridBagConstraints128);

        jPanelConstant.setLayout(new GridBagLayout());

        buttonGroupDistributionType.add(jRadioButtonConstantDistribution);
        jRadioButtonConstantDistribution.setText("Constant");
        jRadioButtonConstantDistribution.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioButtonConstantDistributionItemStateChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints129 = new GridBagConstraints();
        gridBagConstraints129.gridx = 0;
        gridBagConstraints129.gridy = 0;
        gridBagConstraints129.insets = new Insets(5, 5, 5, 5);
        jPanelConstant.add(jRadioButtonConstantDistribution, gridBagConstraints129);

        jLabelConstantStrength.setText("Strength :");
        GridBagConstraints gridBagConstraints130 = new GridBagConstraints();
        gridBagConstraints130.gridx = 1;
        gridBagConstraints130.gridy = 0;
        gridBagConstraints130.anchor = GridBagConstraints.EAST;
        gridBagConstraints130.insets = new Insets(5, 5, 5, 5);
        jPanelConstant.add(jLabelConstantStrength, gridBagConstraints130);

        jTextFieldConstantStrength.setEnabled(false);
        jTextFieldConstantStrength.setPreferredSize(new Dimension(70, 20));
        jTextFieldConstantStrength.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldConstantStrengthFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldConstantStrengthFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints131 = new GridBagConstraints();
        gridBagConstraints131.gridx = 2;
        gridBagConstraints131.gridy = 0;
        gridBagConstraints131.anchor = GridBagConstraints.WEST;
        gridBagConstraints131.insets = new Insets(5, 0, 5, 0);
        jPanelConstant.add(jTextFieldConstantStrength, gridBagConstraints131);

        jLabelConUnit.setText("<html>per m<sup>3</sup></html>");
        GridBagConstraints gridBagConstraints132 = new GridBagConstraints();
        gridBagConstraints132.gridx = 3;
        gridBagConstraints132.gridy = 0;
        gridBagConstraints132.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints132.insets = new Insets(5, 5, 5, 5);
        jPanelConstant.add(jLabelConUnit, gridBagConstraints132);

        GridBagConstraints gridBagConstraints133 = new GridBagConstraints();
        gridBagConstraints133.gridx = 0;
        gridBagConstraints133.gridy = 2;
        gridBagConstraints133.anchor = GridBagConstraints.WEST;
        gridBagConstraints133.insets = new Insets(0, 5, 5, 5);
        jPanelDistributionType.add(jPanelConstant, gridBagConstraints133);

        jScrollPane2.setViewportView(jPanelDistributionType);

        jPanelDistributionScroolPane.add(jScrollPane2, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints77_12 = new GridBagConstraints();
        gridBagConstraints77_12.gridx = 0;
        gridBagConstraints77_12.gridy = 3;
        gridBagConstraints77_12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints77_12.insets = new Insets(5, 5, 5, 5);
        jPanelSourceAndBoundary.add(jPanelDistributionScroolPane, gridBagConstraints77_12);

        jTabbedPane1.addTab("Aerosol Source/Boundary", jPanelSourceAndBoundary);

        jPanelTolerenceAndLimits.setLayout(new GridBagLayout());

        jPanelTolerance.setLayout(new GridBagLayout());

        jLabelTolerance.setText("Convergence :");
        GridBagConstraints gridBagConstraints134 = new GridBagConstraints();
        gridBagConstraints134.anchor = GridBagConstraints.EAST;
        gridBagConstraints134.insets = new Insets(5, 5, 5, 5);
        jPanelTolerance.add(jLabelTolerance, gridBagConstraints134);

        // Convergence and limit fields are always enabled and always validated at Apply.
        jTextFieldTolerance.setText("1E-6");
        jTextFieldTolerance.setPreferredSize(new Dimension(100, 20));
        jTextFieldTolerance.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldToleranceFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldToleranceFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints135 = new GridBagConstraints();
        gridBagConstraints135.insets = new Insets(5, 0, 5, 5);
        jPanelTolerance.add(jTextFieldTolerance, gridBagConstraints135);

        GridBagConstraints gridBagConstraints136 = new GridBagConstraints();
        gridBagConstraints136.insets = new Insets(5, 5, 5, 5);
        jPanelTolerenceAndLimits.add(jPanelTolerance, gridBagConstraints136);

        jPanelLimits.setBorder(BorderFactory.createTitledBorder("Limits"));
        jPanelLimits.setLayout(new GridBagLayout());

        jLabelMinValue.setText("Minimum Value : ");
        GridBagConstraints gridBagConstraints137 = new GridBagConstraints();
        gridBagConstraints137.anchor = GridBagConstraints.EAST;
        gridBagConstraints137.insets = new Insets(5, 5, 5, 5);
        jPanelLimits.add(jLabelMinValue, gridBagConstraints137);

        jTextFieldMinLimit.setText("0.0");
        jTextFieldMinLimit.setPreferredSize(new Dimension(100, 20));
        jTextFieldMinLimit.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldMinLimitFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldMinLimitFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints138 = new GridBagConstraints();
        gridBagConstraints138.anchor = GridBagConstraints.WEST;
        gridBagConstraints138.insets = new Insets(5, 0, 5, 5);
        jPanelLimits.add(jTextFieldMinLimit, gridBagConstraints138);

        jLabelMaxLimit.setText("Maximum Value :");
        GridBagConstraints gridBagConstraints137_2 = new GridBagConstraints();
        gridBagConstraints137_2.gridx = 0;
        gridBagConstraints137_2.gridy = 1;
        gridBagConstraints137_2.anchor = GridBagConstraints.EAST;
        gridBagConstraints137_2.insets = new Insets(5, 5, 5, 5);
        jPanelLimits.add(jLabelMaxLimit, gridBagConstraints137_2);

        jTextFieldMaxLimit.setText("1E30");
        jTextFieldMaxLimit.setPreferredSize(new Dimension(100, 20));
        jTextFieldMaxLimit.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTextFieldMaxLimitFocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jTextFieldMaxLimitFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints138_2 = new GridBagConstraints();
        gridBagConstraints138_2.gridx = 1;
        gridBagConstraints138_2.gridy = 1;
        gridBagConstraints138_2.anchor = GridBagConstraints.WEST;
        gridBagConstraints138_2.insets = new Insets(5, 0, 5, 5);
        jPanelLimits.add(jTextFieldMaxLimit, gridBagConstraints138_2);

        GridBagConstraints gridBagConstraints140 = new GridBagConstraints();
        gridBagConstraints140.gridx = 0;
        gridBagConstraints140.gridy = 1;
        gridBagConstraints140.insets = new Insets(5, 5, 5, 5);
        jPanelTolerenceAndLimits.add(jPanelLimits, gridBagConstraints140);

        jTabbedPane1.addTab("Convergence /Limits", jPanelTolerenceAndLimits);

        GridBagConstraints gridBagConstraints139 = new GridBagConstraints();
        gridBagConstraints139.fill = GridBagConstraints.BOTH;
        jPanelTabbedPanel.add(jTabbedPane1, gridBagConstraints139);

        jPanel4.add(jPanelTabbedPanel, BorderLayout.CENTER);

        jPanel2.setLayout(new BorderLayout());

        // Apply is also the dialog's default button, set in the constructor.
        acrShell_FastChemistryDialog_applyButton.setText("Apply");
        acrShell_FastChemistryDialog_applyButton.setName("acrShell_FastChemistryDialog_applyButton");
        acrShell_FastChemistryDialog_applyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                acrShell_FastChemistryDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_FastChemistryDialog_applyButton);

        acrShell_FastChemistryDialog_cancelButton.setText("Close");
        acrShell_FastChemistryDialog_cancelButton.setName("acrShell_FastChemistryDialog_cancelButton");
        acrShell_FastChemistryDialog_cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                acrShell_FastChemistryDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(acrShell_FastChemistryDialog_cancelButton);

        // The help button gets no listener here; the constructor hands it to initHelp.
        acrShell_FastChemistryDialog_helpButton.setText("Help");
        acrShell_FastChemistryDialog_helpButton.setName("acrShell_FastChemistryDialog_helpButton");
        jPanel3.add(acrShell_FastChemistryDialog_helpButton);

        jPanel2.add(jPanel3, BorderLayout.EAST);

        jPanel4.add(jPanel2, BorderLayout.SOUTH);

        jScrollPane1.setViewportView(jPanel4);

        // The whole form sits in a scroll pane so it stays reachable when the window is smaller
        // than the preferred size.
        getContentPane().add(jScrollPane1, BorderLayout.NORTH);

        pack();
    }//GEN-END:initComponents

    /**
     * An adiabatic-wall command applies without a region, so region and entire-domain controls are
     * disabled and the box cleared; Add stores an empty region for it.
     */
    private void jRadioButtonAdiabaticWallItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonAdiabaticWallItemStateChanged
        if (jRadioButtonAdiabaticWall.isSelected()) {
            jCheckBoxEntireDomain.setSelected(false);
            jCheckBoxEntireDomain.setEnabled(false);
            jComboBoxRegion.setEnabled(false);
            jRadioButtonPerElement.setEnabled(false);
            jRadioButton3.setEnabled(false);
            jRadioButtonTotal.setEnabled(false);
            jRadioButtonVolume.setEnabled(false);
        }
}//GEN-LAST:event_jRadioButtonAdiabaticWallItemStateChanged

    private void jTextFieldDecayRateFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldDecayRateFocusLost
    }//GEN-LAST:event_jTextFieldDecayRateFocusLost

    /**
     * Reads the rate only while its field is enabled, so unticking the box keeps the previous
     * _decayRate; for example 7.2 per hour is stored as 7.2 / 3600 = 0.002 per second.
     */
    private boolean isValidDecayRate() {
        if (jTextFieldDecayRate.isEnabled()) {
            String value = jTextFieldDecayRate.getText();
            if (!isValidPositiveDouble(value, null, jTextFieldDecayRate)) {
                return false;
            }
            _decayRate = Double.parseDouble(value);
            _decayRate = _decayRate / (3600.0); // In sec.
        }
        return true;
    }

    private void jTextFieldDecayRateFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldDecayRateFocusGained
        jTextFieldDecayRate.setBackground(Color.WHITE);
    }//GEN-LAST:event_jTextFieldDecayRateFocusGained

    /**
     * Opens the size-dependent dialog, creating it once with this dialog as its last argument, and
     * disables the constant-conductivity field so its validator no longer reads it.
     */
    private void jRadioButtonSizeDependentItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonSizeDependentItemStateChanged
        if (jRadioButtonSizeDependent.isSelected()) {
            if (_sizeDependentDialog == null) {
                _sizeDependentDialog = new AerosolSizeDependentDiffusivityDIalog(_shell, _bean, _vBean, false, this);
            }
            _sizeDependentDialog.setVisible(true);
            jTextFieldConstantConductivity.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonSizeDependentItemStateChanged

    private void jTextFieldConstantStrengthFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldConstantStrengthFocusLost
    }//GEN-LAST:event_jTextFieldConstantStrengthFocusLost

    /**
     * Validates and stores the constant strength only while the constant-distribution radio has
     * its field enabled; Add and isInputsOk both call it.
     */
    private boolean isValidConstatntStrength() {
        if (jTextFieldConstantStrength.isEnabled()) {
            String value = jTextFieldConstantStrength.getText();
            if (!isValidPositiveDouble(value, null, jTextFieldConstantStrength)) {
                return false;
            }
            _constantStrength = Double.parseDouble(value);
        }
        return true;
    }

    /**
     * Like the other focus-gained handlers, this clears the red background that highlightComponent
     * sets on a failed check, so the field looks normal while it is being edited.
     */
    private void jTextFieldConstantStrengthFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldConstantStrengthFocusGained
        if (jTextFieldConstantStrength.isEnabled()) {
            jTextFieldConstantStrength.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldConstantStrengthFocusGained

    /**
     * Only the radio being selected sets _distributionType; the deselect branch just disables its
     * own field, because the newly selected radio's listener sets the type.
     */
    private void jRadioButtonConstantDistributionItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonConstantDistributionItemStateChanged
        if (jRadioButtonConstantDistribution.isSelected()) {
            _distributionType = 2;
            jTextFieldConstantStrength.setEnabled(true);
        } else {
            jTextFieldConstantStrength.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonConstantDistributionItemStateChanged

    /**
     * Zero-flux boundaries need a region, so the region combo is enabled while entire-domain and
     * the source-type radios are disabled.
     */
    private void jRadioButtonWallItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonWallItemStateChanged
        if (jRadioButtonWall.isSelected()) {
            jCheckBoxEntireDomain.setEnabled(false);
            jComboBoxRegion.setEnabled(true);
            jRadioButtonPerElement.setEnabled(false);
            jRadioButton3.setEnabled(false);
            jRadioButtonTotal.setEnabled(false);
            jRadioButtonVolume.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonWallItemStateChanged

    private void jTextFieldMaxLimitFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMaxLimitFocusLost
    }//GEN-LAST:event_jTextFieldMaxLimitFocusLost

    /**
     * Always validated at Apply; zero passes, and no check compares this limit with the minimum.
     */
    private boolean isValidMaxLimit() {
        String value = jTextFieldMaxLimit.getText();
        if (!isValidPositiveDouble(value, null, jTextFieldMaxLimit)) {
            return false;
        }
        _maxLim = Double.parseDouble(value);
        return true;
    }

    private void jTextFieldMaxLimitFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMaxLimitFocusGained
        jTextFieldMaxLimit.setBackground(Color.WHITE);
    }//GEN-LAST:event_jTextFieldMaxLimitFocusGained

    private void jTextFieldMinLimitFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMinLimitFocusLost
    }//GEN-LAST:event_jTextFieldMinLimitFocusLost

    private boolean isValidMinLimit() {
        String value = jTextFieldMinLimit.getText();
        if (!isValidPositiveDouble(value, null, jTextFieldMinLimit)) {
            return false;
        }
        _minLim = Double.parseDouble(value);
        return true;
    }

    private void jTextFieldMinLimitFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMinLimitFocusGained
        jTextFieldMinLimit.setBackground(Color.WHITE);
    }//GEN-LAST:event_jTextFieldMinLimitFocusGained

    private void jTextFieldToleranceFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldToleranceFocusLost
    }//GEN-LAST:event_jTextFieldToleranceFocusLost

    private boolean isValidTolerance() {
        String value = jTextFieldTolerance.getText();
        if (!isValidPositiveDouble(value, null, jTextFieldTolerance)) {
            return false;
        }
        _convergence = Double.parseDouble(value);
        return true;
    }

    private void jTextFieldToleranceFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldToleranceFocusGained
        jTextFieldTolerance.setBackground(Color.WHITE);
    }//GEN-LAST:event_jTextFieldToleranceFocusGained

    /**
     * Continuous sources may cover the entire domain, so the region combo is enabled only while
     * entire-domain is unticked, and the source and strength type radios become usable.
     */
    private void jRadioButtonContinuousSourceItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonContinuousSourceItemStateChanged
        if (jRadioButtonContinuousSource.isSelected()) {
            jCheckBoxEntireDomain.setEnabled(true);
            if (jCheckBoxEntireDomain.isSelected()) {
                jComboBoxRegion.setEnabled(false);
            } else {
                jComboBoxRegion.setEnabled(true);
            }
            jRadioButtonPerElement.setEnabled(true);
            jRadioButton3.setEnabled(true);
            jRadioButtonTotal.setEnabled(true);
            jRadioButtonVolume.setEnabled(true);
        }
    }//GEN-LAST:event_jRadioButtonContinuousSourceItemStateChanged

    /**
     * Initial conditions follow the same region rule as continuous sources but keep the
     * source-type radios disabled, since only source commands write TOTAL or VOLUME.
     */
    private void jRadioButtonInitialItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonInitialItemStateChanged
        if (jRadioButtonInitial.isSelected()) {
            jCheckBoxEntireDomain.setEnabled(true);
            if (jCheckBoxEntireDomain.isSelected()) {
                jComboBoxRegion.setEnabled(false);
            } else {
                jComboBoxRegion.setEnabled(true);
            }
            jRadioButtonPerElement.setEnabled(false);
            jRadioButton3.setEnabled(false);
            jRadioButtonTotal.setEnabled(false);
            jRadioButtonVolume.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonInitialItemStateChanged

    /**
     * Boundary rows always need a region, so entire-domain is unticked as well as disabled.
     */
    private void jRadioButtonBoundaryItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonBoundaryItemStateChanged
        if (jRadioButtonBoundary.isSelected()) {
            jCheckBoxEntireDomain.setEnabled(false);
            jCheckBoxEntireDomain.setSelected(false);
            jComboBoxRegion.setEnabled(true);
            jRadioButtonPerElement.setEnabled(false);
            jRadioButton3.setEnabled(false);
            jRadioButtonTotal.setEnabled(false);
            jRadioButtonVolume.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonBoundaryItemStateChanged

    private void jButtonDeleteCmdActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDeleteCmdActionPerformed
        // Deletes the selected table row together with its entries in every parallel vector;
        // nothing happens when no row is selected.
        updateCommandList();
    }//GEN-LAST:event_jButtonDeleteCmdActionPerformed

    /**
     * Entire domain and a single region exclude each other, so the combo follows the box.
     */
    private void jCheckBoxEntireDomainItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxEntireDomainItemStateChanged
        if (jCheckBoxEntireDomain.isSelected()) {
            jComboBoxRegion.setEnabled(false);
        } else {
            jComboBoxRegion.setEnabled(true);
        }
    }//GEN-LAST:event_jCheckBoxEntireDomainItemStateChanged

    private void jTextFieldConstantConductivityFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldConstantConductivityFocusLost
    }//GEN-LAST:event_jTextFieldConstantConductivityFocusLost

    /**
     * Skipped while the field is disabled, that is while size-dependent conductivity is selected,
     * so switching modes keeps the last constant value.
     */
    private boolean isValidConstantConductivity() {
        if (jTextFieldConstantConductivity.isEnabled()) {
            String value = jTextFieldConstantConductivity.getText();
            if (!isValidPositiveDouble(value, null, jTextFieldConstantConductivity)) {
                return false;
            }
            _constantConductivity = Double.parseDouble(value);
        }
        return true;
    }

    private void jTextFieldConstantConductivityFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldConstantConductivityFocusGained
        if (jTextFieldConstantConductivity.isEnabled()) {
            jTextFieldConstantConductivity.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldConstantConductivityFocusGained

    private void jTextFieldLogStrengthFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldLogStrengthFocusLost
    }//GEN-LAST:event_jTextFieldLogStrengthFocusLost

    private boolean isValidLogStrength() {
        if (jTextFieldLogStrength.isEnabled()) {
            String value = jTextFieldLogStrength.getText();
            if (!isValidPositiveDouble(value, null, jTextFieldLogStrength)) {
                return false;
            }
            _logStrength = Double.parseDouble(value);
        }
        return true;
    }

    private void jTextFieldLogStrengthFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldLogStrengthFocusGained
        if (jTextFieldLogStrength.isEnabled()) {
            jTextFieldLogStrength.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldLogStrengthFocusGained

    private void jTextFieldSigmaFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldSigmaFocusLost
    }//GEN-LAST:event_jTextFieldSigmaFocusLost

    private boolean isValidSigma() {
        if (jTextFieldSigma.isEnabled()) {
            String value = jTextFieldSigma.getText();
            if (!isValidPositiveDouble(value, null, jTextFieldSigma)) {
                return false;
            }
            _sigma = Double.parseDouble(value);
        }
        return true;
    }

    private void jTextFieldSigmaFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldSigmaFocusGained
        if (jTextFieldSigma.isEnabled()) {
            jTextFieldSigma.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldSigmaFocusGained

    private void jTextFieldCMDFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldCMDFocusLost
    }//GEN-LAST:event_jTextFieldCMDFocusLost

    private boolean isValidCMD() {
        if (jTextFieldCMD.isEnabled()) {
            String value = jTextFieldCMD.getText();
            if (!isValidPositiveDouble(value, null, jTextFieldCMD)) {
                return false;
            }
            _CMD = Double.parseDouble(value);
        }
        return true;
    }

    private void jTextFieldCMDFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldCMDFocusGained
        if (jTextFieldCMD.isEnabled()) {
            jTextFieldCMD.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldCMDFocusGained

    /**
     * Passes the event with a null component so isNullOrEmpty takes the field from the event; an
     * empty name shows a dialog and leaves the previous _fileName in place.
     */
    private void jTextFieldFileNameFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldFileNameFocusLost
        String value = jTextFieldFileName.getText();
        if (!isNullOrEmpty(value, evt, null)) {
            // The stored name gains ".dat", so "run1" becomes "run1.dat" in the INCLUDE line and
            // in the written file.
            _fileName = value + ".dat";
        }
    }//GEN-LAST:event_jTextFieldFileNameFocusLost

    private void jTextFieldFileNameFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldFileNameFocusGained
        jTextFieldFileName.setBackground(Color.WHITE);
    }//GEN-LAST:event_jTextFieldFileNameFocusGained

    private void jTextFieldMonoStrengthFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMonoStrengthFocusLost
    }//GEN-LAST:event_jTextFieldMonoStrengthFocusLost

    private boolean isValidMonoStrength() {
        if (jTextFieldMonoStrength.isEnabled()) {
            String value = jTextFieldMonoStrength.getText();
            if (!isValidPositiveDouble(value, null, jTextFieldMonoStrength)) {
                return false;
            }
            _monoStrength = Double.parseDouble(value);
        }
        return true;
    }

    private void jTextFieldMonoStrengthFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMonoStrengthFocusGained
        if (jTextFieldMonoStrength.isEnabled()) {
            jTextFieldMonoStrength.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldMonoStrengthFocusGained

    /**
     * Kept in step with the box on every state change; Apply reads this flag to choose between the
     * ON block and the OFF line.
     */
    private void jCheckBoxCoagulationItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxCoagulationItemStateChanged
        if (jCheckBoxCoagulation.isSelected()) {
            _isCoagulationOn = true;
        } else {
            _isCoagulationOn = false;
        }
    }//GEN-LAST:event_jCheckBoxCoagulationItemStateChanged

    private void jCheckBoxThermophorisesItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxThermophorisesItemStateChanged
        if (jCheckBoxThermophorises.isSelected()) {
            _isThermophorisisOn = true;
        } else {
            _isThermophorisisOn = false;
        }
    }//GEN-LAST:event_jCheckBoxThermophorisesItemStateChanged

    private void jCheckBoxGravityItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxGravityItemStateChanged
        if (jCheckBoxGravity.isSelected()) {
            _isGravityOn = true;
        } else {
            _isGravityOn = false;
        }
    }//GEN-LAST:event_jCheckBoxGravityItemStateChanged

    private void jTextFieldConstantKernelValueFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldConstantKernelValueFocusLost
    }//GEN-LAST:event_jTextFieldConstantKernelValueFocusLost

    /**
     * Runs whenever the constant kernel is selected, even when coagulation is unticked, so an
     * empty kernel field blocks Apply in that case.
     */
    private boolean isValidConstantKernelValue() {
        if (jRadioButtonConstant.isSelected()) {
            String value = jTextFieldConstantKernelValue.getText();
            if (!isValidPositiveDouble(value, null, jTextFieldConstantKernelValue)) {
                return false;
            }
            _constantKernelVal = Double.parseDouble(value);
        }
        return true;
    }

    private void jTextFieldConstantKernelValueFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldConstantKernelValueFocusGained
        if (jTextFieldConstantKernelValue.isEnabled()) {
            jTextFieldConstantKernelValue.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldConstantKernelValueFocusGained

    private void jRadioButtonFuchsItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonFuchsItemStateChanged
        if (jRadioButtonFuchs.isSelected()) {
            _kernelType = 0;
            jTextFieldConstantKernelValue.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonFuchsItemStateChanged

    private void jTextFieldTemperatureFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldTemperatureFocusGained
        if (jTextFieldTemperature.isEnabled()) {
            jTextFieldTemperature.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldTemperatureFocusGained

    private void jTextFieldTemperatureFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldTemperatureFocusLost
    }//GEN-LAST:event_jTextFieldTemperatureFocusLost

    /**
     * Always validated; zero passes since isValidPositiveDouble only rejects negatives.
     */
    private boolean isValidTemperature() {
        String value = jTextFieldTemperature.getText();
        if (!isValidPositiveDouble(value, null, jTextFieldTemperature)) {
            return false;
        }
        _temperature = Double.parseDouble(value);
        return true;
    }

    private void jTextFieldPressureFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldPressureFocusLost
    }//GEN-LAST:event_jTextFieldPressureFocusLost

    private boolean isValidPressure() {
        String value = jTextFieldPressure.getText();
        if (!isValidPositiveDouble(value, null, jTextFieldPressure)) {
            return false;
        }
        _pressure = Double.parseDouble(value);
        return true;
    }

    private void jTextFieldPressureFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldPressureFocusGained
        if (jTextFieldPressure.isEditable()) {
            jTextFieldPressure.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldPressureFocusGained

    /**
     * Appends one command row. It validates the puff times and distribution inputs, builds the
     * table text, and pushes one value onto each of the nine parallel vectors at index rowIndex. A
     * duplicate text rolls those pushes back, and only a new text reaches the table and
     * _sourceBoundaryCmd.
     */
    private void jButtonAddCmdActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonAddCmdActionPerformed
        // Rows are appended at the end, so the table row count, _sourceBoundaryCmd and every
        // parallel vector share index rowIndex.
        DefaultTableModel model = (DefaultTableModel) jTableCommandList.getModel();
        int rowIndex = _cmdType.size();
        String cmd = "";

        //Check the start and end time of Puff source *******************STARTS********************
        String value = jTextFieldStartTime.getText();
        // The time fields are checked for every command kind, so invalid text in the disabled
        // fields still blocks Add.
        if (!isValidPositiveDouble(value, null, jTextFieldStartTime)) {
            return;
        }
        _puffSourceStartTime = Double.parseDouble(value);
        value = jTextFieldEndTime.getText();
        if (!isValidPositiveDouble(value, null, jTextFieldEndTime)) {
            return;
        }
        _puffSourceEndTime = Double.parseDouble(value);
        // After both times are parsed, start must not exceed end; equal times pass, for example 2
        // and 2.
        if (!isValidStartTime(_puffSourceStartTime)) {
            return;
        }
        if (!isValidEndTime(_puffSourceEndTime)) {
            return;
        }
        //Check the start and end time of Puff source *******************ENDS********************
        // The strengths, CMD and sigma the enabled fields show are stored as Apply stores them.
        if (!isValidMonoStrength() || !isValidCMD() || !isValidSigma() || !isValidLogStrength() || !isValidConstatntStrength()) {
            return;
        }
        // Every kind except the adiabatic wall needs a region unless entire-domain is ticked; a
        // missing selection stops Add before any vector changes, so no rollback is needed.
        if (!jCheckBoxEntireDomain.isSelected() && !jRadioButtonAdiabaticWall.isSelected()
                && jComboBoxRegion.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(null, "Select a region for this command.", "No region", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The prefix and the _cmdType code are chosen together; boundary and zero-flux share the
        // "BOUNdary " text but keep distinct codes, 0 and 3, which the file writer tells apart.
        if (jRadioButtonBoundary.isSelected()) {
            cmd = "BOUNdary ";
            _cmdType.add(rowIndex, new Integer(0));
        } else if (jRadioButtonContinuousSource.isSelected()) {
            cmd = "SOURce ";
            _cmdType.add(rowIndex, new Integer(1));
        } else if (jRadioButtonInitial.isSelected()) {
            cmd = "SET ";
            _cmdType.add(rowIndex, new Integer(2));
        } else if (jRadioButtonWall.isSelected()) {
            cmd = "BOUNdary ";
            _cmdType.add(rowIndex, new Integer(3));
        } else if (jRadioButtonAdiabaticWall.isSelected()) {
            cmd = "ADIAbatic WALL if not specified ";
            _cmdType.add(rowIndex, new Integer(4));
        } else if (jRadioButtonPuffSource.isSelected()) {
            cmd = "SOURce ";
            _cmdType.add(rowIndex, new Integer(5));
        }

        // Entire domain and adiabatic wall store an empty region, which the file writer reads as
        // no "at ID=" clause.
        if (jCheckBoxEntireDomain.isSelected() || jRadioButtonAdiabaticWall.isSelected()) {
            _selectedReg = "";
            _regList.add(rowIndex, _selectedReg);
        } else {
            _selectedReg = (String) jComboBoxRegion.getSelectedItem();
            cmd += "at ID=" + _selectedReg + " ";
            _regList.add(rowIndex, _selectedReg);
        }

        if (jRadioButtonPuffSource.isSelected()) {
            String timeTable = cmd + "TIME TABLE ";
            // The header must match the point count of the time table the file writer prints:
            // start 0 gives four points, a later start adds a leading zero segment for six.
            if (_puffSourceStartTime > 0) {
                cmd = timeTable + "6 Sets ";
            } else {
                cmd = timeTable + "4 Sets ";
            }
            _sourceStartTime.add(rowIndex, new Double(_puffSourceStartTime));
            _sourceEndTime.add(rowIndex, new Double(_puffSourceEndTime));
        } else {
            // Non-puff rows store -1 for both times, keeping the time vectors the same length as
            // the others.
            _sourceStartTime.add(rowIndex, new Double(-1));
            _sourceEndTime.add(rowIndex, new Double(-1));
        }

        // TOTAL and VOLUME reflect the radios at the moment of Add for the table text; the file
        // writer reads the radios again when it writes.
        if (jRadioButtonPuffSource.isSelected() || jRadioButtonContinuousSource.isSelected()) {
            if (jRadioButtonTotal.isSelected()) {
                cmd += "TOTAL ";
            }
            if (jRadioButtonVolume.isSelected()) {
                cmd += "VOLUME ";
            }
        }

        // Wall rows take distribution type -1 and class 999 so the writer prints only their
        // per-class flux or wall lines; the monodisperse strength is stored just to keep the
        // vectors aligned.
        if (jRadioButtonWall.isSelected()) {
            cmd += " Flux 0.0";
            _disType.add(rowIndex, new Integer(-1));
            _vrbs.add(rowIndex, new Integer(999));
            _cmdia.add(rowIndex, new Double(0.0));
            _sigmaList.add(rowIndex, new Double(0.0));
            _strength.add(rowIndex, new Double(_monoStrength));
        } else if (jRadioButtonAdiabaticWall.isSelected()) {
            _disType.add(rowIndex, new Integer(-1));
            _vrbs.add(rowIndex, new Integer(999));
            _cmdia.add(rowIndex, new Double(0.0));
            _sigmaList.add(rowIndex, new Double(0.0));
            _strength.add(rowIndex, new Double(_monoStrength));
        } else {
            // Strength, CMD and sigma come from the values the validators stored above.
            if (_distributionType == 0) {
                // Example for ND03 selected with strength 1.0E12 on a boundary at R1: the text
                // becomes "BOUNdary at ID=R1  Monodisperse for class ND03 1.0E12" and _vrbs gets
                // 3.
                _disType.add(rowIndex, new Integer(_distributionType));
                int i = jComboBoxMonodisperse.getSelectedIndex() + 1;
                cmd += " Monodisperse for class " + (String) jComboBoxMonodisperse.getSelectedItem() + " " + _monoStrength;
                _vrbs.add(rowIndex, new Integer(i));
                _cmdia.add(rowIndex, new Double(0.0));
                _sigmaList.add(rowIndex, new Double(0.0));
                _strength.add(rowIndex, new Double(_monoStrength));
            } else if (_distributionType == 1) {
                // Lognormal rows store CMD and sigma so the writer can rebuild the distribution
                // for this row alone.
                _disType.add(rowIndex, new Integer(_distributionType));
                cmd += " Lognormal distribution with CMD=" + _CMD + " Sigma=" + _sigma + "strength=" + _logStrength;
                _vrbs.add(rowIndex, new Integer(999));
                _cmdia.add(rowIndex, new Double(_CMD));
                _sigmaList.add(rowIndex, new Double(_sigma));
                _strength.add(rowIndex, new Double(_logStrength));
            } else if (_distributionType == 2) {
                // Constant rows store zeros for CMD, sigma and strength; the writer prints the
                // current _constantStrength for them.
                _disType.add(rowIndex, new Integer(_distributionType));
                cmd += " Constant distribution  strength=" + _constantStrength;
                _vrbs.add(rowIndex, new Integer(999));
                _cmdia.add(rowIndex, new Double(0));
                _sigmaList.add(rowIndex, new Double(0));
                _strength.add(rowIndex, new Double(0));
            }
        }
        // Serial numbers are 1-based while vector indices are 0-based.
        int serialNo = rowIndex + 1;
        // Duplicates are detected on the full command text, so the same region and kind with a
        // different strength counts as a new command.
        if (!isCommandExist(cmd)) {
            model.addRow(new Object[]{new Integer(serialNo), cmd});
            _sourceBoundaryCmd.add(rowIndex, cmd);
        } else {
            // Drops the nine values pushed above; _sourceBoundaryCmd never received this row, so
            // all lists remain aligned.
            removeElementAt(rowIndex);
            JOptionPane.showMessageDialog(null, "Command exists. You can not repeat the same commands.", "Command exists", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButtonAddCmdActionPerformed

    /**
     * Runs only on user clicks; the checked branch re-enables pressure, temperature and both
     * kernel radios but leaves the kernel-value field disabled.
     */
    private void jCheckBoxCoagulationActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxCoagulationActionPerformed
        if (jCheckBoxCoagulation.isSelected()) {
            jTextFieldPressure.setEnabled(true);
            jTextFieldTemperature.setEnabled(true);
            jRadioButtonFuchs.setEnabled(true);
            jRadioButtonConstant.setEnabled(true);
            jTextFieldConstantKernelValue.setEnabled(false);
        } else {
            jTextFieldPressure.setEnabled(false);
            jTextFieldTemperature.setEnabled(false);
            jRadioButtonFuchs.setEnabled(false);
            jRadioButtonConstant.setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBoxCoagulationActionPerformed

    private void jButtonOutFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonOutFileActionPerformed
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle("Choose File Location  ...");
        // The chooser opens in the project directory, not in the currently chosen output
        // directory.
        chooser.setCurrentDirectory(new File(Main.getProjectDirectory()));
        int opt = -1;
        opt = chooser.showOpenDialog(this);
        // Cancelling the chooser keeps the previous _outLocation and text.
        if (opt == JFileChooser.APPROVE_OPTION) {
            _outLocation = chooser.getSelectedFile().getAbsolutePath();
            jTextFieldOutFile.setText(_outLocation);
        }
}//GEN-LAST:event_jButtonOutFileActionPerformed

    /**
     * Selecting lognormal sets type 1 and enables its three fields so their validators read them;
     * deselection disables them, which makes those validators skip.
     */
    private void jRadioButtonLognormalItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonLognormalItemStateChanged
        if (jRadioButtonLognormal.isSelected()) {
            _distributionType = 1;
            jTextFieldCMD.setEnabled(true);
            jTextFieldSigma.setEnabled(true);
            jTextFieldLogStrength.setEnabled(true);
        } else {
            jTextFieldCMD.setEnabled(false);
            jTextFieldSigma.setEnabled(false);
            jTextFieldLogStrength.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonLognormalItemStateChanged

    /**
     * Monodisperse enables its class combo and strength field; the class index chosen in the combo
     * becomes the row's _vrbs value at Add.
     */
    private void jRadioButtonMonodisperseItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonMonodisperseItemStateChanged
        if (jRadioButtonMonodisperse.isSelected()) {
            _distributionType = 0;
            jComboBoxMonodisperse.setEnabled(true);
            jTextFieldMonoStrength.setEnabled(true);
        } else {
            jComboBoxMonodisperse.setEnabled(false);
            jTextFieldMonoStrength.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonMonodisperseItemStateChanged

    /**
     * Same effect as the action listener below; either one sets _kernelType to 1 and enables the
     * value field.
     */
    private void jRadioButtonConstantItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonConstantItemStateChanged
        if (jRadioButtonConstant.isSelected()) {
            jTextFieldConstantKernelValue.setEnabled(true);
            _kernelType = 1;
        } else {
            jTextFieldConstantKernelValue.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonConstantItemStateChanged

    private void jRadioButtonConstantPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_jRadioButtonConstantPropertyChange
    }//GEN-LAST:event_jRadioButtonConstantPropertyChange

    /**
     * Re-enables the constant field so isValidConstantConductivity reads it again; the
     * size-dependent dialog is not closed here.
     */
    private void jRadioButtonConstatntConductivityItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonConstatntConductivityItemStateChanged
        if (jRadioButtonConstatntConductivity.isSelected()) {
            jTextFieldConstantConductivity.setEnabled(true);
        }
    }//GEN-LAST:event_jRadioButtonConstatntConductivityItemStateChanged

    private void jTextFieldMenuallySpecifyFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMenuallySpecifyFocusLost
    }//GEN-LAST:event_jTextFieldMenuallySpecifyFocusLost

    /**
     * Checks the manual list only in manual mode, the only mode that enables the field; a valid
     * list replaces _d1 with the entries converted to metres.
     */
    private boolean isValidManualDial() {
        if (jTextFieldMenuallySpecify.isEnabled()) {
            if (!isCorrectListOfValues(jTextFieldMenuallySpecify.getText().trim(), null, jTextFieldMenuallySpecify)) {
                return false;
            }
        }
        return true;
    }

    private void jTextFieldMenuallySpecifyFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMenuallySpecifyFocusGained
        if (jTextFieldMenuallySpecify.isEnabled()) {
            jTextFieldMenuallySpecify.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldMenuallySpecifyFocusGained

    private void jTextFieldParticleMolecularWeightFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldParticleMolecularWeightFocusLost
    }//GEN-LAST:event_jTextFieldParticleMolecularWeightFocusLost

    /**
     * Always validated and stored; Apply prints the value, and calc_dia_volume copies it into a
     * local.
     */
    private boolean isValidParticleMolecularWeight() {
        String value = jTextFieldParticleMolecularWeight.getText();
        if (!isValidPositiveDouble(value, null, jTextFieldParticleMolecularWeight)) {
            return false;
        }
        _molecularWeight = Double.parseDouble(value);
        return true;
    }

    private void jTextFieldParticleMolecularWeightFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldParticleMolecularWeightFocusGained
        if (jTextFieldParticleMolecularWeight.isEnabled()) {
            jTextFieldParticleMolecularWeight.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldParticleMolecularWeightFocusGained

    private void jTextFieldParticleDensityFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldParticleDensityFocusLost
    }//GEN-LAST:event_jTextFieldParticleDensityFocusLost

    /**
     * Always validated; the density is sent in the PARTicle DENSity line.
     */
    private boolean isValidParticleDensity() {
        String value = jTextFieldParticleDensity.getText();
        if (!isValidPositiveDouble(value, null, jTextFieldParticleDensity)) {
            return false;
        }
        _density = Double.parseDouble(value);
        return true;
    }

    private void jTextFieldParticleDensityFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldParticleDensityFocusGained
        jTextFieldParticleDensity.setBackground(Color.WHITE);
    }//GEN-LAST:event_jTextFieldParticleDensityFocusGained

    private void jTextFieldRatioFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldRatioFocusLost
    }//GEN-LAST:event_jTextFieldRatioFocusLost

    /**
     * In ratio mode a valid ratio also regenerates the manual list and _d1, so the ratio takes
     * effect on the sizes at once.
     */
    private boolean isValidGeometryRatio() {
        if (jTextFieldRatio.isEnabled()) {
            String value = jTextFieldRatio.getText();
            if (!isValidPositiveDouble(value, null, jTextFieldRatio)) {
                return false;
            }
            _ratio = Double.parseDouble(value);
            updateManualDistribution();
        }
        return true;
    }

    private void jTextFieldRatioFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldRatioFocusGained
        if (jTextFieldRatio.isEnabled()) {
            jTextFieldRatio.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldRatioFocusGained

    private void jTextFieldMinDiaFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMinDiaFocusLost
    }//GEN-LAST:event_jTextFieldMinDiaFocusLost

    /**
     * Same as the ratio check: a valid minimum diameter rebuilds the generated list starting from
     * it.
     */
    private boolean isValidGeometryRatioMinDia() {
        if (jTextFieldMinDia.isEnabled()) {
            String value = jTextFieldMinDia.getText();
            if (!isValidPositiveDouble(value, null, jTextFieldMinDia)) {
                return false;
            }
            _minDia = Double.parseDouble(value);
            updateManualDistribution();
        }
        return true;
    }

    private void jTextFieldMinDiaFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMinDiaFocusGained
        if (jTextFieldMinDia.isEnabled()) {
            jTextFieldMinDia.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldMinDiaFocusGained

    private void jTextFieldMaxFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMaxFocusLost
    }//GEN-LAST:event_jTextFieldMaxFocusLost

    /**
     * Read only in min/max mode; calc_dia_volume uses it as Dmax, and Apply prints it.
     */
    private boolean isValidMaxDia() {
        if (jTextFieldMax.isEnabled()) {
            String value = jTextFieldMax.getText();
            if (!isValidPositiveDouble(value, null, jTextFieldMax)) {
                return false;
            }
            _maxValue = Double.parseDouble(value);
        }
        return true;
    }

    private void jTextFieldMaxFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMaxFocusGained
        if (jTextFieldMax.isEnabled()) {
            jTextFieldMax.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldMaxFocusGained

    private void jTextFieldMinFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMinFocusLost
    }//GEN-LAST:event_jTextFieldMinFocusLost

    /**
     * Read only in min/max mode; calc_dia_volume divides by it, so a value of 0 makes the volume
     * ratio infinite.
     */
    private boolean isValidMiniSize() {
        if (jTextFieldMin.isEnabled()) {
            String value = jTextFieldMin.getText();
            if (!isValidPositiveDouble(value, null, jTextFieldMin)) {
                return false;
            }
            _minValue = Double.parseDouble(value);
        }
        return true;
    }

    private void jTextFieldMinFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldMinFocusGained
        if (jTextFieldMin.isEnabled()) {
            jTextFieldMin.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldMinFocusGained

    private void jTextFieldNoOfSizeClassFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldNoOfSizeClassFocusGained
        if (jTextFieldNoOfSizeClass.isEnabled()) {
            jTextFieldNoOfSizeClass.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldNoOfSizeClassFocusGained

    /**
     * Ratio mode enables its two fields and disables the lognormal radio, since the lognormal
     * block is written only in min/max mode.
     */
    private void jRadioButtonUssingRatioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonUssingRatioActionPerformed
        jTextFieldMax.setEnabled(false);
        jTextFieldMin.setEnabled(false);
        jTextFieldMenuallySpecify.setEnabled(false);
        jTextFieldMinDia.setEnabled(true);
        jTextFieldRatio.setEnabled(true);
        jRadioButtonLognormal.setEnabled(false);
    }//GEN-LAST:event_jRadioButtonUssingRatioActionPerformed

    /**
     * Manual mode enables only the list field and disables the lognormal radio and its inputs.
     */
    private void jRadioButtonManuallySpecifyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonManuallySpecifyActionPerformed
        jTextFieldMax.setEnabled(false);
        jTextFieldMin.setEnabled(false);
        jTextFieldMenuallySpecify.setEnabled(true);
        jTextFieldMinDia.setEnabled(false);
        jTextFieldRatio.setEnabled(false);
        jRadioButtonLognormal.setEnabled(false);
        jTextFieldCMD.setEnabled(false);
        jTextFieldSigma.setEnabled(false);
        jTextFieldLogStrength.setEnabled(false);
    }//GEN-LAST:event_jRadioButtonManuallySpecifyActionPerformed

    /**
     * Min/max mode restores its two fields and the lognormal radio; the CMD, sigma and strength
     * fields stay disabled until lognormal is selected again.
     */
    private void jRadioButtonUsingMinMaxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonUsingMinMaxActionPerformed
        jTextFieldMax.setEnabled(true);
        jTextFieldMin.setEnabled(true);
        jTextFieldMenuallySpecify.setEnabled(false);
        jTextFieldMinDia.setEnabled(false);
        jTextFieldRatio.setEnabled(false);
        jRadioButtonLognormal.setEnabled(true);
        jTextFieldCMD.setEnabled(false);
        jTextFieldSigma.setEnabled(false);
        jTextFieldLogStrength.setEnabled(false);
    }//GEN-LAST:event_jRadioButtonUsingMinMaxActionPerformed

    private void jTextFieldNoOfSizeClassFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldNoOfSizeClassFocusLost
    }//GEN-LAST:event_jTextFieldNoOfSizeClassFocusLost

    /**
     * Stores the class count and rebuilds everything sized by it, in the order the arrays need:
     * reallocate, refill diameters, then recompute _DF. isInputsOk runs this first so the later
     * list-length check compares against the new count.
     */
    private boolean isValidNoOfSizeClass() {
        String value = jTextFieldNoOfSizeClass.getText();
        if (!isValidPositiveInteger(value, null, jTextFieldNoOfSizeClass)) {
            return false;
        }
        // For example "21" gives arrays of 23 and 22 slots, combo items ND01 to ND21, and in
        // min/max mode diameters that grow by a factor of about 1.414 per class from 1 to 1024 nm.
        _noOfSizeClass = Integer.parseInt(value);
        updateVariableList();
        // Only min/max mode has bin volumes; the other modes get the list of
        // updateManualDistribution back in _d1.
        if (jRadioButtonUsingMinMax.isSelected()) {
            // Uses the _minValue and _maxValue stored before this call, because isValidMiniSize
            // and isValidMaxDia run later in isInputsOk.
            calc_dia_volume();
        } else {
            updateManualDistribution();
        }
        // Needs the diameters refilled above; in constant mode it copies _constantConductivity as
        // stored so far.
        updateDiffusivity();
        return true;
    }

    /**
     * Sends the AEROsol lines to the command panel and then writes the include file. Nothing is
     * sent when isInputsOk fails, since each validator has already shown its dialog.
     */
    private void acrShell_FastChemistryDialog_applyButtonActionPerformed(ActionEvent evt) {
        System.out.println("Aerosol Mechanics #1: Begin Apply");
        if (!isInputsOk()) {
            return;
        }
        System.out.println("Aerosol Mechanics #2: Check OK");
        // Every line goes to the "AME" command group through the shell bean's command panel.
        CommandPanel cmdPanel = _shell.getShellBean().getCommandPanel();
        // The first line carries the class count, for example "AEROsol SECTion 11" after a leading
        // newline character.
        cmdPanel.setCommandText("AME", "\nAEROsol SECTion " + _noOfSizeClass);
        // Exactly one size line is sent because the three mode radios share one button group;
        // min/max prints values such as "MINImum value 1.0 MAXImum value 1024.0".
        if (jRadioButtonUsingMinMax.isSelected()) {
            cmdPanel.setCommandText("AME", "AEROsol SIZE MINImum value " + _minValue + " MAXImum value " + _maxValue);
        } else if (jRadioButtonManuallySpecify.isSelected()) {
            // Manual mode sends the field text unchanged, separators included.
            String value = jTextFieldMenuallySpecify.getText();
            cmdPanel.setCommandText("AME", "AEROsol SIZE SPECification " + value);
        }

        // A separate if, but the button group makes it exclusive with the two branches above.
        if (jRadioButtonUssingRatio.isSelected()) {
            cmdPanel.setCommandText("AME", "AEROsol SIZE ratio MINImun value " + _minDia + " MAXImum ratio " + _ratio);
        }
        // Density and molecular weight are sent in every mode.
        cmdPanel.setCommandText("AME", "AEROsol PARTicle DENSity " + _density);
        cmdPanel.setCommandText("AME", "AEROsol PARTicle MOLEcular weight " + _molecularWeight);
        // Pressure, temperature and the kernel line are sent only with coagulation on. The
        // constant kernel line carries the validated value.
        if (_isCoagulationOn) {
            // With coagulation off only the OFF line is sent, and pressure, temperature and kernel
            // are left out.
            cmdPanel.setCommandText("AME", "AEROsol COAGulation ON");
            cmdPanel.setCommandText("AME", "AEROsol COAGulation PRESsure " + _pressure + " ! in atm");
            cmdPanel.setCommandText("AME", "AEROsol COAGulation TEMPerature " + _temperature + " ! in k");
            if (_kernelType == 0) {
                cmdPanel.setCommandText("AME", "AEROsol COAGulation KERNel FUCHs");
            } else {
                cmdPanel.setCommandText("AME", "AEROsol COAGulation KERNel CONStant " + _constantKernelVal);
            }
        } else {
            cmdPanel.setCommandText("AME", "AEROsol COAGulation OFF");
        }
        // Gravity and thermophoresis each send an explicit ON or OFF line, so the command text
        // always states both.
        if (_isGravityOn) {
            cmdPanel.setCommandText("AME", "AEROsol GRAVitation ON");
        } else {
            cmdPanel.setCommandText("AME", "AEROsol GRAVitation OFF");
        }
        if (_isThermophorisisOn) {
            cmdPanel.setCommandText("AME", "AEROsol THERMOphorosis ON");
        } else {
            cmdPanel.setCommandText("AME", "AEROsol THERMOphorosis OFF");
        }
        // The INCLUDE line names only the file; the file itself is written into _outLocation.
        cmdPanel.setCommandText("AME", "AEROsol SOURCE");
        cmdPanel.setCommandText("AME", "INCLUDE '" + _fileName + "'");
        // Written after the command lines, so a failure to write the file still leaves those lines
        // sent.
        writeSourceAndBoundaryCMD();
        String command = null;
        System.out.println("Aerosol Mechanics #100: End Apply");
    }

    /**
     * Close hides and disposes the dialog without applying anything.
     */
    private void acrShell_FastChemistryDialog_cancelButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * The flag controls the DECAy block in the file, and the field state controls whether
     * isValidDecayRate reads a new value.
     */
    private void jCheckBoxDecayRateItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxDecayRateItemStateChanged
        if (jCheckBoxDecayRate.isSelected()) {
            _isDecayRate = true;
            jTextFieldDecayRate.setEnabled(true);
        } else {
            _isDecayRate = false;
            jTextFieldDecayRate.setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBoxDecayRateItemStateChanged

    /**
     * Puff sources enable their time fields and the source-type radios and untick entire domain,
     * so a region is chosen unless the box is ticked again.
     */
    private void jRadioButtonPuffSourceItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jRadioButtonPuffSourceItemStateChanged
        if (jRadioButtonPuffSource.isSelected()) {
            jTextFieldEndTime.setEnabled(true);
            jTextFieldStartTime.setEnabled(true);
            jCheckBoxEntireDomain.setEnabled(true);
            jCheckBoxEntireDomain.setSelected(false);
            jComboBoxRegion.setEnabled(true);
            jRadioButtonPerElement.setEnabled(true);
            jRadioButton3.setEnabled(true);
            jRadioButtonTotal.setEnabled(true);
            jRadioButtonVolume.setEnabled(true);
        } else {
            jTextFieldEndTime.setEnabled(false);
            jTextFieldStartTime.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonPuffSourceItemStateChanged

    private void jTextFieldStartTimeFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldStartTimeFocusGained
        if (jTextFieldStartTime.isEnabled()) {
            jTextFieldStartTime.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldStartTimeFocusGained

    private void jTextFieldEndTimeFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTextFieldEndTimeFocusGained
        if (jTextFieldEndTime.isEnabled()) {
            jTextFieldEndTime.setBackground(Color.WHITE);
        }
    }//GEN-LAST:event_jTextFieldEndTimeFocusGained

    /**
     * Mirrors the item listener; both set _kernelType to 1 and enable the value field, so their
     * firing order does not matter.
     */
    private void jRadioButtonConstantActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonConstantActionPerformed
        if (jRadioButtonConstant.isSelected()) {
            jTextFieldConstantKernelValue.setEnabled(true);
            _kernelType = 1;
        } else {
            jTextFieldConstantKernelValue.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonConstantActionPerformed

    /**
     * Mirrors the Fuchs item listener: kernel type 0 and the constant-value field disabled.
     */
    private void jRadioButtonFuchsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonFuchsActionPerformed
        if (jRadioButtonFuchs.isSelected()) {
            _kernelType = 0;
            jTextFieldConstantKernelValue.setEnabled(false);
        }
    }//GEN-LAST:event_jRadioButtonFuchsActionPerformed

    private void jTextFieldConstantKernelValueActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldConstantKernelValueActionPerformed
    }//GEN-LAST:event_jTextFieldConstantKernelValueActionPerformed

    /**
     * Validates every input in a fixed order and returns at the first failure after logging which
     * one failed. When all pass, the same validators run again in one && chain, so each stores its
     * value and isValidNoOfSizeClass rebuilds the arrays twice per Apply.
     */
    private boolean isInputsOk() {
        // Goes first because it reallocates the size arrays and sets the count that
        // isValidManualDial compares against.
        if (!isValidNoOfSizeClass()) {
            System.out.println("Error: Number of Size classes is not valid.");
            return false;
        } else if (!isValidMiniSize()) {
            System.out.println("Error: Minimum particle size is not valid.");
            return false;
        } else if (!isValidMaxDia()) {
            System.out.println("Error: Maximum particle size is not valid.");
            return false;
        } else if (!isValidManualDial()) {
            System.out.println("Error: Specified list of particle sizes is not valid.");
            return false;
        } else if (!isValidGeometryRatioMinDia()) {
            System.out.println("Error: Geometry ratio min dia is not valid.");
            return false;
        } else if (!isValidGeometryRatio()) {
            System.out.println("Error: Geometry ratio is not valid.");
            return false;
        } else if (!isValidParticleDensity()) {
            System.out.println("Error: Particle Density is not valid.");
            return false;
        } else if (!isValidParticleMolecularWeight()) {
            System.out.println("Error: Particle Molecular Weight is not valid.");
            return false;
        } else if (!isValidConstantConductivity()) {
            System.out.println("Error: Constant Particle Conductivity is not valid.");
            return false;
        } else if (!isValidPressure()) {
            System.out.println("Error: Coagulation Pressure is not valid.");
            return false;
        } else if (!isValidTemperature()) {
            System.out.println("Error: Coagulation Temperature is not valid.");
            return false;
        } else if (!isValidConstantKernelValue()) {
            System.out.println("Error: Constant Kernel Value is not valid.");
            return false;
        } else if (!isValidTolerance()) {
            System.out.println("Error: Tolerance is not valid.");
            return false;
        } else if (!isValidMinLimit()) {
            System.out.println("Error: Minimum for Limit is not valid.");
            return false;
        } else if (!isValidMaxLimit()) {
            System.out.println("Error: Maximum for Limit is not valid.");
            return false;
        } else if (!isValidMonoStrength()) {
            System.out.println("Error: Monodisperse source strengt is not valid.");
            return false;
        } else if (!isValidCMD()) {
            System.out.println("Error: CMD (Mean Dia) of Particle Size Distribution is not valid.");
            return false;
        } else if (!isValidSigma()) {
            System.out.println("Error: Sigma (GSD) of Particle Size Distribution is not valid.");
            return false;
        } else if (!isValidLogStrength()) {
            System.out.println("Error: Lognormal Source Strength is not valid.");
            return false;
        } else if (!isValidDecayRate()) {
            System.out.println("Error: Particle Decay Rate is not valid.");
            return false;
        } else if (!isValidConstatntStrength()) {
            System.out.println("Error: Constant Source Strength is not valid.");
            return false;
        } else {

            // The second pass runs calc_dia_volume again, now with the _minValue and _maxValue the
            // first pass stored, so min/max diameters reflect the current fields.
            if ( //General
                    isValidNoOfSizeClass()
                    && isValidMiniSize()
                    && isValidMaxDia()
                    && isValidManualDial()
                    && isValidGeometryRatioMinDia()
                    && isValidGeometryRatio()
                    && isValidParticleDensity()
                    && isValidParticleMolecularWeight()
                    && isValidConstantConductivity()
                    && isValidPressure()
                    && isValidTemperature()
                    && isValidConstantKernelValue()
                    && isValidTolerance()
                    && isValidMinLimit()
                    && isValidMaxLimit()
                    && isValidMonoStrength()
                    && isValidCMD()
                    && isValidSigma()
                    && isValidLogStrength()
                    && isValidDecayRate()
                    && isValidConstatntStrength()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks that value parses as a non-negative int and shows an error dialog naming the field
     * when it does not. One of evt and comp must be non-null, since comp falls back to the event's
     * component. Integer.parseInt accepts "0" and "11", rejects "1.5" and surrounding spaces, and
     * a negative number reaches the red-highlight branch.
     */
    public boolean isValidPositiveInteger(String value, FocusEvent evt, Component comp) {
        if (comp == null) {
            comp = evt.getComponent();
        }
        String title = "Wrong Field : " + comp.getName();
        String message = "Field : " + comp.getName();
        try {
            // Null and "" are reported here with their own dialog, so the parse below only sees
            // non-empty text.
            if (isNullOrEmpty(value, evt, comp)) {
                return false;
            }
            int num = Integer.parseInt(value);
            if (num >= 0) {
                return true;
            } else {
                highlightComponent(evt, comp);
                message += "\nOnly enter only positive Numbers.";
                JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (NumberFormatException nfe) {
            highlightComponent(evt, comp);
            message += "\nEnter only numeric values. Don not use alphabets, decimal \nor special characters. (i.e. 11, 21, 41...)";
            JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Same contract as the integer check but for doubles: zero passes, negatives are rejected, and
     * parse failures show the numeric-format dialog. Double.parseDouble trims surrounding spaces,
     * so " 5 " passes.
     */
    public boolean isValidPositiveDouble(String value, FocusEvent evt, Component comp) {
        if (comp == null) {
            comp = evt.getComponent();
        }
        String title = "Wrong Field : " + comp.getName();
        String message = "Field : " + comp.getName();
        try {
            if (isNullOrEmpty(value, evt, comp)) {
                return false;
            }
            double num = Double.parseDouble(value);
            // Written as !(num < 0) rather than num >= 0, so NaN, which Double.parseDouble accepts
            // as text and which fails every comparison, passes too, as does Infinity.
            if (!(num < 0)) {
                return true;
            } else {
                highlightComponent(evt, comp);
                message += "\nOnly enter positive Numbers.";
                JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (NumberFormatException nfe) {
            highlightComponent(evt, comp);
            message += "\nEnter only numeric values. Don not use alphabets, or \nspecial characters. (i.e. 11, 21.5, 41.0...)";
            JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Returns true, after highlighting and a dialog, only for null or exactly "", so text of
     * spaces counts as present and is left to the numeric parse.
     */
    private boolean isNullOrEmpty(String value, FocusEvent evt, Component comp) {
        if (comp == null) {
            comp = evt.getComponent();
        }
        String title = "Wrong Field : " + comp.getName();
        String message = "Field : " + comp.getName();
        if (null == value) {
            highlightComponent(evt, comp);
            message += "\nValue must not be null.";
            JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
            return true;
        } else if (value.equals("")) {
            highlightComponent(evt, comp);
            message += "\nField must not be empty.";
            JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
            return true;
        }
        return false;
    }

    /**
     * Only text fields turn red; each field's focus-gained handler turns it white again.
     */
    private void highlightComponent(FocusEvent evt, Component comp) {
        if (comp == null) {
            comp = evt.getComponent();
        }
        if (comp instanceof JTextField) {
            ((JTextField) comp).setBackground(Color.RED);
        }
    }

    /**
     * Accepts the list only when it has exactly _noOfSizeClass comma- or space-separated entries
     * and every entry is a non-negative number. For example "1, 2 4" gives 3 tokens, which fails
     * with 11 classes. On success _d1 is replaced with the entries in metres from index 0; any
     * failure leaves the old _d1.
     */
    private boolean isCorrectListOfValues(String value, FocusEvent evt, Component comp) {
        if (comp == null) {
            comp = evt.getComponent();
        }
        int i = 0;
        if (comp.isEnabled()) {
            // Consecutive separators count as one, since StringTokenizer skips empty tokens, so
            // "1,,2" has two entries.
            StringTokenizer st = new StringTokenizer(value, " ,");
            int n = st.countTokens();
            if (n != _noOfSizeClass) {
                String title = "Wrong Field : " + comp.getName();
                String message = "Field : " + comp.getName();
                highlightComponent(evt, comp);
                message += "\nNumber of entry : " + n + "\nNumber of size class : " + _noOfSizeClass + "\nAbove fields must be equal.";
                JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // Entries go into a fresh array and replace _d1 only after all pass, so a bad entry
            // part way through leaves the old diameters intact.
            double[] d2 = new double[_noOfSizeClass + 2];
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                if (!isValidPositiveDouble(token, evt, comp)) {
                    return false;
                } else {
                    // Entries are in nanometres; 25 becomes 2.5e-8 m.
                    d2[i++] = Double.parseDouble(token) * 1.0e-9;
                }
            }
            _d1 = new double[_noOfSizeClass + 2];
            _d1 = d2;
        }
        return true;
    }

    /**
     * Rejects a start after the end parsed just before it; since both values are already stored,
     * this check alone fixes the order, and the end check below then passes.
     */
    private boolean isValidStartTime(double value) {
        double start = value;
        if (start > _puffSourceEndTime) {
            String title = "Wrong Value: Start time off puff source";
            String message = "Field : End time off puff source";
            jTextFieldStartTime.setBackground(Color.red);
            message += "\n Start time is always lower than end time.";
            JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports an end earlier than the start; with start and end parsed first, it fails only
     * together with the start check.
     */
    private boolean isValidEndTime(double value) {
        double end = value;
        if (end < _puffSourceStartTime) {
            String title = "Wrong Value: End time off puff source";
            String message = "Field :  End time off puff source";
            jTextFieldEndTime.setBackground(Color.red);
            message += "\n End time is always higher than start time.";
            JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * \\======================================================\\ Subroutine :
     * calc_dia_volume. Purpose : Aerosol diameter, volume and delta volume.
     * \\======================================================\\
     */
    private void calc_dia_volume() {
        // Builds a geometric series of bin volumes from Dmin to Dmax in nanometres so that the
        // diameters grow by (Dmax/Dmin)^(1/(N-1)) per class. Defaults 1 and 1024 with 11 classes
        // give volRatio = log10(1024) * 3 / 10 = 0.903, so Vr = 8 and each diameter doubles. N = 1
        // makes the divisor zero and the ratio infinite or NaN.
        int i, N;
        double Dmin, Dmax, volRatio, rho, Na, molwt;
        double Vo, Vr;
        Dmin = _minValue;
        Dmax = _maxValue;
        N = _noOfSizeClass;
        volRatio = Math.log(Dmax / Dmin) / Math.log(10) * 3.0 / (N - 1);         // Log10 of volume ratio.
        Vr = Math.pow(10.0, volRatio);           // Volume ratio between bins.
        rho = _density;                 // Particle Density.
        molwt = _molecularWeight;            // Particle molecular weight.
        Na = 6.0225e23;              // Avogadro number.
        // Sphere volume pi * D^3 / 6 with D in nanometres; the 1e-27 factor turns cubic nanometres
        // into cubic metres, giving about 5.236e-28 for Dmin 1.
        Vo = 3.1415926535897934e-27 * Math.pow(Dmin, 3.0) / 6.0;    // Smallest volume (nm -> m).

        // Calculation of bin volume.
        _v[0] = Vo;
        // The 0.333333 exponent approximates a cube root; for the default volume it returns 1e-9 m
        // to within about 2e-5 relative.
        _d[0] = Math.pow(6.0 * _v[0] / Math.PI, 0.333333);
        // Index 1 reuses _v[0], so _d[1] is Dmin and _d[N] is Dmax; with the defaults _d[11] is
        // 1024e-9 m, and index N+1 holds one bin beyond it, 2048e-9 m, used as the upper edge of
        // the last class.
        for (i = 1; i <= N + 1; i++) {
            _v[i] = _v[0] * Math.pow(Vr, (i - 1));
            _d[i] = Math.pow(6.0 * _v[i] / Math.PI, 0.3333333);
        }
        // The widths depend on the volumes just written, so calc_dv must follow them.
        calc_dv();
    }

    //Compute delta volume of bins ......
    private void calc_dv() {
        // Each width runs from the geometric mean with the previous bin to that with the next,
        // with the outer ends clamped to the end volumes. With a ratio of 8 a middle bin spans
        // v/2.828 to v*2.828, a width of about 2.475v, and bin 1 spans v to 2.828v, about 1.828v.
        double a, b;
        for (int i = 1; i <= _noOfSizeClass + 1; i++) {
            a = 0.0;
            b = 0.0;
            if (1 == i) {
                a = _v[1] * 1.0;
            } else {
                a = Math.sqrt(_v[i] * _v[i - 1]);
            }
            if (_noOfSizeClass + 1 == i) {
                b = _v[_noOfSizeClass + 1] * 1.0;
            } else {
                b = Math.sqrt(_v[i] * _v[i + 1]);
            }

            _dv[i] = b - a;
        }
    }

    /**
     * Puts the whole strength into class v, 1-based, and zero elsewhere; a v of 999, as stored for
     * non-monodisperse rows, leaves every class at zero.
     */
    private void calc_mono_disperse_distribution(int v, double strength) {
        for (int i = 1; i <= _noOfSizeClass; i++) {
            if (i == v) {
                _nd[i] = strength;
            } else {
                _nd[i] = 0.0;
            }
        }
    }

    /**
     * Every class gets the same value; writeSourceAndBoundaryCMD passes the current
     * _constantStrength rather than the stored row strength.
     */
    private void constant_distribution(double strength) {
        for (int i = 1; i <= _noOfSizeClass; i++) {
            _nd[i] = strength;
        }
    }

    /**
     * Spreads the strength over the bins by the lognormal number fraction between each bin's lower
     * and upper volume, then rescales so the classes add up to the strength. DG is the CMD in
     * nanometres, sig the geometric standard deviation, and the bin volumes must already be in _v.
     */
    private void calc_log_normal_distribution(double DG, double sig, double strength) {
        int i;
        double Vr, NtotalInit, Ntot, Vg, ct, ct1, ct3, fact, fact2, CT3, fact_volerr, erf;
        double V = 0.0;
        Ntot = strength;
        // sqrt(8 * atan(1)) equals sqrt(2 * pi), so fact starts as 1 / (3 sqrt(2 pi)); it is
        // reused below as a scratch variable.
        fact = 1.0 / (3.0 * Math.sqrt(8.0 * Math.atan(1.0)));
        fact2 = Math.log(sig);
        ct = fact / fact2;
        ct1 = -1.0 / (18.0 * fact2 * fact2);
        // ct3 is 1 / (3 sqrt(2) ln sigma); since a volume ratio is the cube of the diameter ratio,
        // ln(v/Vg) * ct3 equals ln(d/DG) / (sqrt(2) ln sigma), the argument of the lognormal
        // cumulative form. For sigma 1.3 it is 0.898.
        ct3 = 1.0 / (Math.sqrt(18.0) * fact2);
        // Volume of the median diameter, using the same nanometre-to-cubic-metre conversion as
        // calc_dia_volume.
        Vg = 3.1415926535897934e-27 * Math.pow(DG, 3.0) / 6.0;
        NtotalInit = 0.0;
        fact_volerr = 1.0;
        Vr = Ntot;
        for (i = 1; i <= _noOfSizeClass; i++) {
            // Lower and upper edges of class i are _v[i] and _v[i+1], which is why the volume
            // arrays carry slot N+1.
            V = Math.log(_v[i] / Vg);
            erf = Math.log(_v[i + 1] / Vg);
            fact = erf * ct3;
            CT3 = V * ct3;
            // Half the difference of the error function at the two edges is the fraction inside
            // the bin. For the defaults, CMD 10 and sigma 1.3, class 4 spans 8 to 16 nm: the
            // arguments are -0.601 and 1.267, the erf values about -0.605 and 0.927, so ND04 gets
            // about 0.766 of the strength before rescaling.
            _nd[i] = 0.5 * Vr * (erf(fact) - erf(CT3));
        }

        for (i = 1; i <= _noOfSizeClass; i++) {
            NtotalInit += _nd[i];
        }
        // A sum below 1 is only logged; the rescale still runs, and a sum of 0 makes the factor
        // infinite or NaN.
        if (NtotalInit < 1) {
            System.out.println("Ntot less than 1: Ntot = " + NtotalInit);
        }
        // Rescaling forces the class total to equal the requested strength even when part of the
        // distribution falls outside the bins; in the ND04 example the factor is slightly above 1.
        fact = Ntot / NtotalInit;
        System.out.println("Scaling initial distribution by " + fact
                + ". Ntot = " + NtotalInit);
        for (i = 1; i <= _noOfSizeClass; i++) {
            _nd[i] = _nd[i] * fact;
        }

        // Sums again only to log the total, which should equal the strength up to rounding.
        Ntot = 0.0;
        for (i = 1; i <= _noOfSizeClass; i++) {
            Ntot += _nd[i];
        }

        System.out.println("Ntot at end = " + Ntot);
    }

    private void calc_exponential_distribution() {
    }

    /**
     * Writes the include file named by the INCLUDE line of Apply: per-row source and boundary
     * lines, then per-class conductivity or Schmidt number, decay rate, convergence and limits,
     * each block followed by a blank line. FileWriter truncates, so each Apply replaces the whole
     * file. On an IOException the stack trace is printed and an error dialog is shown.
     */
    private void writeSourceAndBoundaryCMD() {
        // Creates the writer outside any per-row logic, so every row, conductivity, decay,
        // convergence and limit block lands in one file, in that order.
        PrintWriter fp = null;
        try {
            // Joins _outLocation and _fileName with the platform separator, for example the
            // project directory plus "aerosol_ibcp.dat".
            String fname = _outLocation + File.separator + _fileName;
            // Only this FileWriter constructor can raise the IOException caught below;
            // PrintWriter's println methods report errors through checkError instead of throwing.
            fp = new PrintWriter(new FileWriter(fname));
            // The row count comes from _sourceBoundaryCmd, which relies on the nine parallel
            // vectors having the same length.
            int rowNo = _sourceBoundaryCmd.size();
            int disType = 0, cmdType = 0, var = 0;
            String region;
            double CMD = 0.0, sigma = 0.0, strength = 0.0, sourceStartTime = 0.0, sourceEndTime = 0.0;
            for (int row = 0; row < rowNo; row++) {
                disType = _disType.get(row).intValue();
                region = _regList.get(row);
                cmdType = _cmdType.get(row).intValue();
                var = _vrbs.get(row).intValue();
                CMD = _cmdia.get(row).doubleValue();
                sigma = _sigmaList.get(row).doubleValue();
                strength = _strength.get(row).doubleValue();
                sourceStartTime = _sourceStartTime.get(row).doubleValue();
                sourceEndTime = _sourceEndTime.get(row).doubleValue();
                // The file text is built again from the row codes rather than reusing the table
                // text, so the keyword, region and time-table order here differs from what the
                // table shows.
                String command = "";
                if (cmdType == 0) {
                    command += "BOUNdary ";
                } else if (cmdType == 1) {
                    command += "SOURce ";
                } else if (cmdType == 2) {
                    command += "SET ";
                } else if (cmdType == 3) {
                    command += "BOUNdary ";
                } else if (cmdType == 4) {
                    command += "ADIAbatic WALL ";
                } else if (cmdType == 5) {
                    command += "SOURce TIME TABLE ";
                }
                // The file uses the same rule as Add: a start above 0 needs six points, a start of
                // 0 four.
                if (cmdType == 5) {
                    if (sourceStartTime > 0) {
                        command += "6 Sets ";
                    } else {
                        command += "4 Sets ";
                    }
                }

                // TOTAL and VOLUME come from the radios as they are when writing, and apply to
                // every source row in the file.
                if (cmdType == 1 || cmdType == 5) {
                    if (jRadioButtonTotal.isSelected()) {
                        command += "TOTAL ";
                    }
                    if (jRadioButtonVolume.isSelected()) {
                        command += "VOLUME ";
                    }
                }

                // Empty region strings, stored for entire domain and adiabatic wall, produce no
                // "at ID=" clause.
                if (region.length() >= 1) {
                    command += ("at ID=" + region);
                }

                // Zero-flux boundaries write one line per class, for example "BOUNdary at ID=R1
                // ND01 FLUX 0.0"; their distribution type -1 then skips every distribution block.
                if (cmdType == 3) {
                    for (int i = 1; i <= _noOfSizeClass; i++) {
                        fp.println(command + " ND" + String.format("%02d", i) + " FLUX 0.0");
                    }
                } else if (cmdType == 4) {
                    // Adiabatic walls write one line per class with no value, such as "ADIAbatic
                    // WALL  ND01".
                    for (int i = 1; i <= _noOfSizeClass; i++) {
                        fp.println(command + " ND" + String.format("%02d", i));
                    }
                }
                // The pattern prints a mantissa of up to six significant digits and an exponent,
                // so 1.0E12 appears as "1E12" and 123456.7 as "1.23457E5".
                DecimalFormat df = new DecimalFormat("0.#####E0");
                // Lognormal rows are written only while min/max mode is selected, because only
                // calc_dia_volume fills the volumes the lognormal routine reads.
                if (disType == 1 && jRadioButtonUsingMinMax.isSelected()) {
                    calc_dia_volume();
                    // Recomputes the bin volumes and this row's distribution, so each row uses its
                    // own CMD, sigma and strength.
                    calc_log_normal_distribution(CMD, sigma, strength);
                    fp.println("/Log normal distribution");
                    for (int i = 1; i <= _noOfSizeClass; i++) {
                        // Puff rows print the class name and a time table on the next line; other
                        // rows print "=" and the value.
                        if (cmdType == 5) {
                            // With start 0 and end 1 the table is "(0.0, n) (1.0, n) (1.0001, 0.0)
                            // (2.0, 0.0)": steady strength through the end time, then zero 1e-4
                            // later, held for one more time unit.
                            if (sourceStartTime == 0) {
                                fp.println(command + " ND" + String.format("%02d", i) + "\n"
                                        + "(" + sourceStartTime + ", " + df.format(_nd[i])
                                        + ") " + "(" + sourceEndTime + ", " + df.format(_nd[i])
                                        + ") " + "(" + (sourceEndTime + 1e-4) + ", " + 0.0
                                        + ") " + "(" + (sourceEndTime + 1.0) + ", " + 0.0 + ") ");
                            } else {
                                // A later start adds two leading zero points; for start 2 and end
                                // 5: "(0.0, 0.0) (1.9999, 0.0) (2.0, n) (5.0, n) (5.0001, 0.0)
                                // (6.0, 0.0)".
                                fp.println(command + " ND" + String.format("%02d", i) + "\n"
                                        + "(" + 0.0 + ", " + 0.0
                                        + ") " + "(" + (sourceStartTime - 1e-4) + ", " + 0.0
                                        + ") " + "(" + sourceStartTime + ", " + df.format(_nd[i])
                                        + ") " + "(" + sourceEndTime + ", " + df.format(_nd[i])
                                        + ") " + "(" + (sourceEndTime + 1e-4) + ", " + 0.0
                                        + ") " + "(" + (sourceEndTime + 1.0) + ", " + 0.0 + ") ");
                            }
                        } else {
                            // Non-puff lognormal lines look like "SOURce at ID=R1
                            // ND04=7.65749E11".
                            fp.println(command + " ND" + String.format("%02d", i) + "=" + df.format(_nd[i]));
                        }
                    }
                } else if (disType == 0) {
                    // Fills _nd with the stored strength in class var only; the loop still builds
                    // a line for every class but prints just that one.
                    calc_mono_disperse_distribution(var, strength);
                    fp.println("/Mono disperse distribution");
                    String outString = "";
                    for (int i = 1; i <= _noOfSizeClass; i++) {
                        if (cmdType == 5) {
                            if (sourceStartTime == 0) {
                                outString = command + " ND" + String.format("%02d", i) + "\n"
                                        + "(" + sourceStartTime + ", " + df.format(_nd[i])
                                        + ") " + "(" + sourceEndTime + ", " + df.format(_nd[i])
                                        + ") " + "(" + (sourceEndTime + 1e-4) + ", " + 0.0
                                        + ") " + "(" + (sourceEndTime + 1.0) + ", " + 0.0 + ") ";
                            } else {
                                outString = command + " ND" + String.format("%02d", i) + "\n"
                                        + "(" + 0.0 + ", " + 0.0
                                        + ") " + "(" + (sourceStartTime - 1e-4) + ", " + 0.0
                                        + ") " + "(" + sourceStartTime + ", " + df.format(_nd[i])
                                        + ") " + "(" + sourceEndTime + ", " + df.format(_nd[i])
                                        + ") " + "(" + (sourceEndTime + 1e-4) + ", " + 0.0
                                        + ") " + "(" + (sourceEndTime + 1.0) + ", " + 0.0 + ") ";
                            }
                        } else {
                            outString = command + " ND" + String.format("%02d", i) + " " + df.format(_nd[i]);
                        }
                        // Only the chosen class is written, so a monodisperse row produces one
                        // line plus its header.
                        if (var == i) {
                            fp.println(outString);
                        }
                    }
                } else if (disType == 2) {
                    // Uses the current constant strength from the dialog for every constant row,
                    // since those rows store zero strength.
                    constant_distribution(_constantStrength);
                    fp.println("/Constant distribution");
                    for (int i = 1; i <= _noOfSizeClass; i++) {
                        if (cmdType == 5) {
                            if (sourceStartTime == 0) {
                                fp.println(command + " ND" + String.format("%02d", i) + "\n"
                                        + "(" + sourceStartTime + ", " + df.format(_nd[i])
                                        + ") " + "(" + sourceEndTime + ", " + df.format(_nd[i])
                                        + ") " + "(" + (sourceEndTime + 1e-4) + ", " + 0.0
                                        + ") " + "(" + (sourceEndTime + 1.0) + ", " + 0.0 + ") ");
                            } else {
                                fp.println(command + " ND" + String.format("%02d", i) + "\n"
                                        + "(" + 0.0 + ", " + 0.0
                                        + ") " + "(" + (sourceStartTime - 1e-4) + ", " + 0.0
                                        + ") " + "(" + sourceStartTime + ", " + df.format(_nd[i])
                                        + ") " + "(" + sourceEndTime + ", " + df.format(_nd[i])
                                        + ") " + "(" + (sourceEndTime + 1e-4) + ", " + 0.0
                                        + ") " + "(" + (sourceEndTime + 1.0) + ", " + 0.0 + ") ");
                            }
                        } else {
                            // Non-puff constant lines print _constantStrength directly, for
                            // example "SOURce at ID=R1 ND01 1E12".
                            fp.println(command + " ND" + String.format("%02d", i) + " " + df.format(_constantStrength));
                        }
                    }
                }
                // A blank line separates each row's block from the next.
                fp.println();
            }
            fp.println();
            DecimalFormat df = new DecimalFormat("0.#####E0");
            // Recomputes _DF from the current mode and diameters just before printing it.
            updateDiffusivity();
            for (int i = 1; i <= _noOfSizeClass; i++) {
                // In constant mode the lines read "CONDuctivity for ND01 1E-30"; in size-dependent
                // mode they carry the Schmidt number and the word EFFEctive.
                if (jRadioButtonConstatntConductivity.isSelected()) {
                    fp.println("CONDuctivity for ND" + String.format("%02d", i) + " " + df.format(_DF[i]));
                } else if (jRadioButtonSizeDependent.isSelected()) {
                    fp.println("SCHMidt number for ND" + String.format("%02d", i) + " " + df.format(_DF[i]) + " EFFEctive");
                }
            }
            fp.println();
            // The rate printed is the per-second value stored by isValidDecayRate.
            if (_isDecayRate) {
                for (int i = 1; i <= _noOfSizeClass; i++) {
                    fp.println("DECAy rate for ND" + String.format("%02d", i) + " " + df.format(_decayRate));
                }
            }
            fp.println();
            // Convergence and limits are printed with Double.toString, not the exponent pattern,
            // giving "CONVergence for ND01 1.0E-6" and "LIMIT ND01 MINIMUM 0.0 MAXIMUM 1.0E30".
            for (int i = 1; i <= _noOfSizeClass; i++) {
                fp.println("CONVergence for ND" + String.format("%02d", i) + " " + _convergence);
            }

            fp.println();
            for (int i = 1; i <= _noOfSizeClass; i++) {
                fp.println("LIMIT ND" + String.format("%02d", i) + " MINIMUM " + _minLim + " MAXIMUM " + _maxLim);
            }

            fp.println();
            fp.flush();
            fp.close();
        } catch (IOException ex) {
            // Only opening the file can fail here; the dialog names the full path, and Apply has
            // already sent its command lines.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Could not write file : " + _outLocation + File.separator + _fileName, "File error", JOptionPane.ERROR_MESSAGE);
        } finally {
            // Closes the writer even if a runtime exception escapes the block; closing a
            // PrintWriter a second time has no effect.
            if (fp != null) {
                fp.close();
            }
        }
        printSizeDistribution();
    }

    private void printSizeDistribution() {
    }

    /**
     * Approximates the error function: t = 1/(1 + x/2) and erf = 1 - t * exp(-x^2 + a polynomial
     * in t), the polynomial nested so that each coefficient is added after one multiplication by
     * t. Negative arguments use erf(-x) = -erf(x). At 0, t is 1 and the exponent sums to about
     * 3e-8, so the result is about -3e-8, effectively 0.
     */
    private double erf(double arg) {
        int ifneg;
        double t, erf;
        // The formula assumes a non-negative argument, so the sign is removed here and put back at
        // the end.
        if (arg < 0.0) {
            ifneg = 1;
            arg = -arg;
        } else {
            ifneg = 0;
        }
        // t falls from 1 at x = 0 toward 0 for large x, so erf approaches 1.
        t = 1.0 / (1.0 + (0.5 * arg));
        erf = 1.0 - (t * Math.exp(-arg * arg - 1.26551223 + t * (1.00002368
                + t * (0.37409196 + t * (0.09678418 + t * (-0.18628806
                + t * (0.27886807 + t * (-1.13520398 + t * (1.48851587
                + t * (-0.82215223 + t * 0.17087277))))))))));
        if (ifneg != 0) {
            erf = -erf;
        }
        return erf;
    }

    /**
     * Scans every stored command for an exact string match; case and spacing count, so two texts
     * differing only in spacing are different commands.
     */
    private boolean isCommandExist(String cmd) {
        boolean flag = false;
        int rowNo = _sourceBoundaryCmd.size();
        for (int row = 0; row < rowNo; row++) {
            if (_sourceBoundaryCmd.get(row).equals(cmd)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Removes one index from all nine parallel vectors but not from _sourceBoundaryCmd; Add's
     * rollback relies on that, and updateCommandList removes the text itself first.
     */
    private void removeElementAt(int rowIndex) {
        _disType.removeElementAt(rowIndex);
        _regList.removeElementAt(rowIndex);
        _cmdType.removeElementAt(rowIndex);
        _vrbs.removeElementAt(rowIndex);
        _cmdia.removeElementAt(rowIndex);
        _sigmaList.removeElementAt(rowIndex);
        _strength.removeElementAt(rowIndex);
        _sourceStartTime.removeElementAt(rowIndex);
        _sourceEndTime.removeElementAt(rowIndex);
    }

    /**
     * Deletes the selected row from the command list and all parallel vectors, then rebuilds the
     * table so serial numbers stay consecutive. For example deleting row 2 of 3 renumbers the old
     * row 3 as 2.
     */
    private void updateCommandList() {
        // -1 means no selection, and nothing is removed.
        int row = jTableCommandList.getSelectedRow();
        if (row < 0) {
            return;
        }
        DefaultTableModel model = (DefaultTableModel) jTableCommandList.getModel();
        int rowNo = 0;
        _sourceBoundaryCmd.removeElementAt(row);
        removeElementAt(row);
        // Rows are removed from the end so the indices of rows still to be removed do not shift.
        for (int i = model.getRowCount() - 1; i >= 0; i--) {
            model.removeRow(i);
        }
        rowNo = _sourceBoundaryCmd.size();
        for (int t = 0; t < rowNo; t++) {
            model.addRow(new Object[]{new Integer(t + 1), _sourceBoundaryCmd.get(t)});
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton acrShell_FastChemistryDialog_applyButton;
    private JButton acrShell_FastChemistryDialog_cancelButton;
    private JButton acrShell_FastChemistryDialog_helpButton;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroupConductivity;
    private ButtonGroup buttonGroupDistributionType;
    private ButtonGroup buttonGroupKernel;
    private ButtonGroup buttonGroupSourceBoundary;
    private ButtonGroup buttonGroupSourceType;
    private ButtonGroup buttonGroupStrengthType;
    private JButton jButtonAddCmd;
    private JButton jButtonDeleteCmd;
    private JButton jButtonOutFile;
    private JCheckBox jCheckBoxCoagulation;
    private JCheckBox jCheckBoxDecayRate;
    private JCheckBox jCheckBoxEntireDomain;
    private JCheckBox jCheckBoxGravity;
    private JCheckBox jCheckBoxThermophorises;
    /**
     * Holds ND01 to NDnn; its selected index plus one is the monodisperse class stored by Add.
     */
    private JComboBox jComboBoxMonodisperse;
    /**
     * Filled by setRegions from the visualizer bean's IDs; its selected item becomes the region of
     * each new row unless entire domain or adiabatic wall applies.
     */
    private JComboBox jComboBoxRegion;
    private JLabel jLabel1DecayUnit;
    private JLabel jLabel1MaxRatio;
    private JLabel jLabel1MinRatio;
    private JLabel jLabelCMD;
    private JLabel jLabelConUnit;
    private JLabel jLabelConstantStrength;
    private JLabel jLabelDensityUnit;
    private JLabel jLabelEndTime;
    private JLabel jLabelFileName;
    private JLabel jLabelInstructions;
    private JLabel jLabelKernel;
    private JLabel jLabelLogStrength;
    private JLabel jLabelLogUnit;
    private JLabel jLabelManuallyUnit;
    private JLabel jLabelMax;
    private JLabel jLabelMaxLimit;
    private JLabel jLabelMaxUnit;
    private JLabel jLabelMin;
    private JLabel jLabelMinUnit;
    private JLabel jLabelMinValue;
    private JLabel jLabelMolecularWeightUnits;
    private JLabel jLabelMonoUnit;
    private JLabel jLabelNoOfSizeClass;
    private JLabel jLabelOutFile;
    private JLabel jLabelParticleDensity;
    private JLabel jLabelParticleMolecularWeight;
    private JLabel jLabelPressure;
    private JLabel jLabelPressureunit;
    private JLabel jLabelRegiion;
    private JLabel jLabelSigma;
    private JLabel jLabelSourceType;
    private JLabel jLabelStartTime;
    private JLabel jLabelStrength;
    private JLabel jLabelStrengthType;
    private JLabel jLabelTemperature;
    private JLabel jLabelTemperatureUnit;
    private JLabel jLabelTolerance;
    private JLabel jLabelUnitUr;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanelAerosolPhysics;
    private JPanel jPanelAerosolProperties;
    private JPanel jPanelButtons;
    private JPanel jPanelConductivity;
    private JPanel jPanelConstant;
    private JPanel jPanelDecayRate;
    private JPanel jPanelDistributionScroolPane;
    private JPanel jPanelDistributionType;
    private JPanel jPanelKernel;
    private JPanel jPanelLimits;
    private JPanel jPanelListOfCmd;
    private JPanel jPanelLogStrength;
    private JPanel jPanelLognormal;
    private JPanel jPanelManualSpecifications;
    private JPanel jPanelMonoStrength;
    private JPanel jPanelMonodisperse;
    private JPanel jPanelNoOfSizeClass;
    private JPanel jPanelOtherOptions;
    private JPanel jPanelOutFile;
    private JPanel jPanelParticleProperties;
    private JPanel jPanelParticlesSize;
    private JPanel jPanelPhysicsOptions;
    private JPanel jPanelRegionList;
    private JPanel jPanelSource;
    private JPanel jPanelSourceAndBoundary;
    private JPanel jPanelSourceBoundary;
    private JPanel jPanelStartEndTime;
    private JPanel jPanelTabbedPanel;
    private JPanel jPanelTolerance;
    private JPanel jPanelTolerenceAndLimits;
    private JPanel jPanelTypeStrength;
    private JPanel jPanelUsingMinMaxValues;
    private JPanel jPanelUsingRatio;
    /**
     * The "Per Element" radio of the strength-type group; with it selected, no VOLUME keyword is
     * written.
     */
    private JRadioButton jRadioButton3;
    private JRadioButton jRadioButtonAdiabaticWall;
    private JRadioButton jRadioButtonBoundary;
    private JRadioButton jRadioButtonConstant;
    private JRadioButton jRadioButtonConstantDistribution;
    private JRadioButton jRadioButtonConstatntConductivity;
    private JRadioButton jRadioButtonContinuousSource;
    private JRadioButton jRadioButtonFuchs;
    private JRadioButton jRadioButtonInitial;
    private JRadioButton jRadioButtonLognormal;
    private JRadioButton jRadioButtonManuallySpecify;
    private JRadioButton jRadioButtonMonodisperse;
    private JRadioButton jRadioButtonPerElement;
    private JRadioButton jRadioButtonPuffSource;
    private JRadioButton jRadioButtonSizeDependent;
    private JRadioButton jRadioButtonTotal;
    private JRadioButton jRadioButtonUsingMinMax;
    private JRadioButton jRadioButtonUssingRatio;
    private JRadioButton jRadioButtonVolume;
    private JRadioButton jRadioButtonWall;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPaneCommandList;
    private JTabbedPane jTabbedPane1;
    /**
     * Displays _sourceBoundaryCmd with 1-based serial numbers; Add appends to it, and
     * updateCommandList rebuilds it after each delete.
     */
    private JTable jTableCommandList;
    private JTextField jTextFieldCMD;
    private JTextField jTextFieldConstantConductivity;
    private JTextField jTextFieldConstantKernelValue;
    private JTextField jTextFieldConstantStrength;
    private JTextField jTextFieldDecayRate;
    private JTextField jTextFieldEndTime;
    private JTextField jTextFieldFileName;
    private JTextField jTextFieldLogStrength;
    private JTextField jTextFieldMax;
    private JTextField jTextFieldMaxLimit;
    private JTextField jTextFieldMenuallySpecify;
    private JTextField jTextFieldMin;
    private JTextField jTextFieldMinDia;
    private JTextField jTextFieldMinLimit;
    private JTextField jTextFieldMonoStrength;
    private JTextField jTextFieldNoOfSizeClass;
    private JTextField jTextFieldOutFile;
    private JTextField jTextFieldParticleDensity;
    private JTextField jTextFieldParticleMolecularWeight;
    private JTextField jTextFieldPressure;
    private JTextField jTextFieldRatio;
    private JTextField jTextFieldSigma;
    private JTextField jTextFieldStartTime;
    private JTextField jTextFieldTemperature;
    private JTextField jTextFieldTolerance;
    // End of variables declaration//GEN-END:variables
}
