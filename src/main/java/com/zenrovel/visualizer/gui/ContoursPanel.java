/*
 * Swing dialog that edits how contours of one scalar variable are drawn and passes every choice on
 * to the shared VisualizerBean. Input arrives from widget events or from script keywords in
 * HandleFreeformScript, and both paths end in the same place. Most changes click refreshButton,
 * which runs showContours: it first calls updateContourValues to push the contour levels from the
 * text fields to the bean, then asks the bean for the flood, wireframe or iso-surface view that is
 * selected. Colour-map widgets skip the refresh and rebuild the map at once through setColorMap.
 * The _initialized flag stays false until initPage has filled the variable combo box, so events
 * fired while the panel is built or refilled never reach the bean.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.dataset.Variable;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Panel to set Iso Surface properties.
 */
final public class ContoursPanel extends BaseDialog
{

    /**
     * Main constructor
     */
    public ContoursPanel(Frame frame, boolean modal, VisualizerBean vBean)
    {
        // init001 runs only after the base constructor has finished, because it builds the widgets
        // and registers a listener on the inherited _vBean.
        super(frame, modal, vBean);
        init001();
    }

    /**
     * Main constructor
     */
    public ContoursPanel(Dialog dialog, boolean modal, VisualizerBean vBean)
    {
        // Same setup as the Frame constructor, but the dialog is owned by another dialog.
        super(dialog, modal, vBean);
        init001();
    }

    /**
     * Handler for script.
     */
    @Override
    public void HandleFreeformScript(FreeFormReader reader) throws AcrException
    {
        // These hold the numeric arguments the reader keeps for the current command; the VALU and
        // SURF branches below take the count, range and list values from them.
        intVector       intValues     = reader.getIntVector();
        doubleVector    doubleValues  = reader.getDoubleVector();
        
        // A positive result from exist or exist8 counts as the keyword being present. Inside the
        // COLO group the options are tested in a fixed order (rainbow, custom, grayscale,
        // maximise, transparency), and only the first match is applied.
        if (reader.exist("COLO") > 0) {
            if (reader.exist8("RAINBOW ") > 0) {
                // Any one of LOG, EXP or EXPO picks the logarithmic form of the rainbow map.
                if (reader.exist("LOG ") > 0 ||
                    reader.exist("EXP ") > 0 ||
                    reader.exist("EXPO") > 0) {
                    // The bean is set directly, so the Rainbow/Grayscale radio buttons and the
                    // Logarithmic Map check box keep whatever state they had before.
                    _vBean.setContoursLogRainbow();
                } else {
                    _vBean.setContoursRainbow();
                }
                // doClick runs refreshButtonActionPerformed on this thread before returning, and
                // that handler does nothing until initPage has set _initialized.
                refreshButton.doClick();
            } else if (reader.exist8("CUSTOM  ") > 0) {
                _vBean.setContoursCustomColorMap();
                // Clicking the radio button also runs setColorMap, which sets the custom map again
                // and applies the reverse-rainbow check box. The guard stops a second click when
                // the button is already selected.
                if (!jRadioButtonCustomColorMap.isSelected())
                    jRadioButtonCustomColorMap.doClick();
                refreshButton.doClick();
            } else if (reader.exist8("GREYSCAL") > 0 ||
                       reader.exist8("GRAYSCAL") > 0) {
                if (reader.exist("LOG ") > 0 ||
                    reader.exist("EXP ") > 0 ||
                    reader.exist("EXPO") > 0) {
                    _vBean.setContoursLogGrayscale();
                } else {
                    _vBean.setContoursGrayscale();
                }
                refreshButton.doClick();
            } else if (reader.exist("MAXI") > 0) {
                if (reader.exist("ON  ") > 0) {
                    _vBean.setScalarColourMapMaximized(true);
                } else if (reader.exist("OFF ") > 0) {
                    _vBean.setScalarColourMapMaximized(false);
                }
                refreshButton.doClick();
            } else if (reader.exist("TRAN") > 0) {
                // The check box is clicked only when its state differs from the one requested,
                // because each doClick flips it and runs jCheckBoxTransparentActionPerformed,
                // which copies the new state into the bean.
                if (reader.exist("ON  ") > 0) {
                    if (!jCheckBoxTransparent.isSelected())
                        jCheckBoxTransparent.doClick();
                } else if (reader.exist("OFF ") > 0) {
                    if (jCheckBoxTransparent.isSelected())
                        jCheckBoxTransparent.doClick();
                }
                refreshButton.doClick();
            }
        }
        
        // VARIABLE selects a scalar by the first quoted string. If the command has no quoted
        // strings, the whole method returns here, so any VALU, contour-type or visibility keywords
        // on the same command are ignored.
        if (reader.exist8("VARIABLE") > 0) {
            String[] strings = reader.getQuotedStrings();
            if (null == strings)
                return;
            if (strings.length < 1)
                return;
            VectorsPanel.selectVariableInComboBox(scalarCbox, strings[0]);
            // apply redraws with whatever variable scalarCbox now shows.
            apply();
        }
  
        if (reader.exist("VALU") > 0) {
            // MINIMUM and MAXIMUM act only when a numeric argument is present, and they use the
            // first one. In Explicit List mode updateContourValues ignores the min and max fields,
            // so the new value changes nothing until the mode changes.
            if (reader.exist8("MINIMUM ") > 0 && doubleValues.size() > 0) {
                double d = doubleValues.get(0);
                // Concatenation uses Double.toString, for example 2.5 gives "2.5" and 0.00001
                // gives "1.0E-5". Double.parseDouble in updateContourValues reads both forms back.
                MinValueTextField.setText("" + d);
                apply();
            } else if (reader.exist8("MAXIMUM ") > 0 && doubleValues.size() > 0) {
                double d = doubleValues.get(0);
                MaxValueTextField.setText("" + d);
                apply();
            } else if (reader.exist8("LOCAL   ") > 0) {
                // LOCAL and GLOBAL reuse the button handlers, which fetch the range from the bean,
                // fill both fields and refresh.
                jButtonLoadLocalMinMax.doClick();
            } else if (reader.exist8("GLOBAL  ") > 0) {
                jButtonLoadGlobalMinMax.doClick();
            }
        }

        // FLOO, WIRE and SURF exclude each other, and the first one found wins. setSelected on a
        // radio button fires no ActionEvent, so the matching refresh handler does not run and
        // apply is called directly instead.
        if (reader.exist("FLOO") > 0) {
            FloodRadioButton.setSelected(true);
            apply();
        } else if (reader.exist("WIRE") > 0) {
            WireframeRadioButton.setSelected(true);
            apply();
        } else if (reader.exist("SURF") > 0) {
            SurfaceRadioButton.setSelected(true);
            // Builds an explicit list from every double argument. For 1.0 and 2.5 the text becomes
            // "1.0 , 2.5 , ". updateContourValues splits on spaces and commas, so the trailing
            // separator produces no extra token.
            if (reader.exist("LIST") > 0 && doubleValues.size() > 0) {
                StringBuffer sb = new StringBuffer(64);
                for (int ii=0; ii<doubleValues.size(); ii++) {
                    sb.append(doubleValues.get(ii));
                    sb.append(" , ");
                }
                ExplicitTextField.setText(sb.toString());
                ExplicitListRadioButton.setSelected(true);
                sb = null;
            } else if ((reader.exist8("NUMBER  ") > 0 && intValues.size() > 0) ||
                        reader.exist8("UNIFORM ") > 0) {
                if (intValues.size() > 0) {
                    int cv = intValues.get(0);
                    NumberOfContoursTextField.setText("" + cv);
                }
                UniformRadioButton.setSelected(true);
            } else if (reader.exist8("LOG     ") > 0) {
                if (intValues.size() > 0) {
                    int cv = intValues.get(0);
                    NumberOfContoursTextField.setText("" + cv);
                }
                System.out.println("Logarithmic distribution of contour values selected");
                LogarithmicRadioButton.setSelected(true);
            }
            // apply runs even for a bare SURF, which redraws iso-surfaces with the distribution
            // already selected.
            apply();
        }

        // Visibility is changed only when it differs from the bean's current state. INVISIBL is
        // tested first, so it wins when both keywords are present.
        if (reader.exist8("INVISIBL") > 0 && _vBean.getContoursVisibility()) {
            _vBean.showContours(false);
        } else if (reader.exist8("VISIBLE ") > 0 && !_vBean.getContoursVisibility()) {
            _vBean.showContours(true);
        }
    }

    /**
     * Primary initialization.
     */
    private void init001()
    {
        // The widgets must exist before packSpecial sizes the dialog. _initialized is set to false
        // so that no handler reaches the bean before initPage runs.
        initComponents();
        packSpecial();
        setupHelp("Contour");
        _initialized = false;
        // One buffer is reused by updateContourValues each time an explicit list is parsed.
        _contourValues = new doubleVector();
        // Keeps the Legend check box in step when any property named CONTOUR_LEGEND_... changes,
        // including changes made outside this panel. setSelected fires no action event, so this
        // update never loops back into showContourLegend.
        _vBean.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent pe) {
                String name = pe.getPropertyName();
                if (name.startsWith("CONTOUR_LEGEND_"))
                    updateScalarBarCheckBox();
            }
        });
        hideCancelButton(true);
    }

    /**
     * Update contour legend visibility check-box.
     */
    void updateScalarBarCheckBox()
    {
        try {
            // Copies the bean's legend visibility into the check box; if the bean throws, the
            // check box keeps its old state and the trace is printed.
            scalarBarCheckBox.setSelected(_vBean.getContourLegendVisibility());
        } catch (Exception excp) {
            excp.printStackTrace();
        }
    }


    /**
     * Start from a clean slate.
     */
    public void initPage()
    {
        try {
            // _initialized is cleared first because refilling scalarCbox below fires combo action
            // events. With the flag false, setContourVariable returns at once for each of them,
            // while setRecordProps still fills the record fields.
            _initialized = false;
            RainbowRadioButton.setSelected(true);
            UniformRadioButton.setSelected(true);
            FloodRadioButton.setSelected(true);
            jCheckBoxLogColorMap.setSelected(false);
            LogarithmicRadioButton.setSelected(false);

            // The legend check box is read back from the bean rather than reset, so it shows the
            // real legend state.
            updateScalarBarCheckBox();
            
            // The fields are left empty here; updateValues fills them from the bean once
            // setContourVariable runs at the end.
            NumberOfContoursTextField.setText("");
            MinValueTextField.setText("");
            MaxValueTextField.setText("");
            ExplicitTextField.setText("");

            scalarCbox.removeAllItems();
            try {
                // With no archives, or if the bean throws, the method returns with an empty combo
                // box and _initialized still false, so every gated handler stays inert.
                final int nArchives = _vBean.getNumberOfArchives();
                if (nArchives < 1)
                    return;
                _vars = _vBean.getVariableList();
            } catch (AcrException postExcp) {
                postExcp.printStackTrace();
                return;
            }

            for (int ii=0; ii<_vars.length; ii++)
                scalarCbox.addItem(_vars[ii]);

            // Picks the starting variable before _initialized is set, so this selection change
            // does not yet touch the bean.
            setDefaultSelectedIndex();

            // The transparency and domain-flood check boxes are read from the bean and not reset,
            // unlike the radio buttons above.
            jCheckBoxTransparent.setSelected(_vBean.isContoursTransparent());
            jCheckBoxDomainFlood.setSelected(_vBean.isDomainFloodVisible());

            // The flag is raised only after the combo box is filled. setContourVariable then
            // pushes the selected variable to the bean and draws the first contours.
            _initialized = true;
            setContourVariable();
        }  catch (Exception excp) {
            excp.printStackTrace();
        }
    }

    /**
     * Set default contour variable type.
     */
    private void setDefaultSelectedIndex()
    {
        // Preference order: the variable named _defaultContourVariableName (compared
        // case-insensitively), then one named "T   ", then index 0. The loops do not break, so the
        // last match wins. Example: for U, T, P with default "P   ", idx is 2; if no P existed,
        // idx would be 1 from the T match.
        if (_vars.length < 1)
            return;
        int idx = -1;
        for (int ii=0; ii<_vars.length; ii++) {
            if (_vars[ii].getName().equalsIgnoreCase(_defaultContourVariableName))
                idx = ii;
        }
        if (idx < 0) {
            for (int ii=0; ii<_vars.length; ii++) {
                if (_vars[ii].getName().equalsIgnoreCase("T   ")) {
                    idx = ii;
                }
            }
        }
        // Turns "no match" (-1) into the first variable.
        idx = Math.max(idx, 0);
        scalarCbox.setSelectedIndex(idx);
    }

    /**
     * Set the selected item in scalarCbox as the contour variable.
     */
    public void setContourVariable()
    {
        // Returns until initPage has finished, which keeps combo events fired while the list is
        // refilled away from the bean.
        if (!_initialized)
            return;

        Object item = scalarCbox.getSelectedItem();
        if (null == item)
            return;
        // The cast holds because scalarCbox is a JComboBox<Variable> and only receives entries
        // from _vars.
        Variable var = (Variable)item;
        try {
            // The order matters. The bean switches variable first, then updateValues copies that
            // variable's contour count and range into the fields, and then showContours recomputes
            // the levels from those fields and draws them.
            _vBean.setContourVariable(var);
            updateValues();
            showContours();
            if (scalarBarCheckBox.isSelected()) {}
            _vBean.repaint();
            // Remembered so that the next initPage selects this variable again by name.
            _defaultContourVariableName = var.getName();

        } catch (Exception excp) {
            excp.printStackTrace();
        }
    }


    /**
     * Update panel data.
     */
    public void updateValues()
    {
        try {
            // Before initPage finishes, the fields keep their current text.
            if (!_initialized)
                return;
            
            final doubleVector cv = _vBean.getContourValues();
            updateExplicitTextField(cv);
            // The count field shows how many contour values the bean holds now, for example 21
            // values give "21".
            NumberOfContoursTextField.setText("" + cv.size());

            final double minValue = _vBean.getScalarRangeMin();
            final double maxValue = _vBean.getScalarRangeMax();
            
            // The formatted text is parsed back by Double.parseDouble in updateContourValues.
            // Output it cannot parse makes that step throw, and the catch there prints the trace.
            MinValueTextField.setText(_nF.format(minValue));
            MaxValueTextField.setText(_nF.format(maxValue));

            // Moving each caret to 0 keeps the leading digits visible in the narrow 80-pixel
            // fields.
            ExplicitTextField.setCaretPosition(0);
            NumberOfContoursTextField.setCaretPosition(0);
            MinValueTextField.setCaretPosition(0);
            MaxValueTextField.setCaretPosition(0);
        } catch (Exception excp) {
            excp.printStackTrace();
        }
    }

    /**
     * Check if Wireframe Radio Button is selected.
     */
    public boolean isWireFrameButtonSelected()
    {
        // Reports the widget state only; the bean's drawing mode is set separately in
        // showContours.
        return WireframeRadioButton.isSelected();
    }

    /**
     * Check if Isosurface Radio Button is selected.
     */
    public boolean isIsosurfaceButtonSelected()
    {
        return SurfaceRadioButton.isSelected();
    }

    /**
     * Check if Flood Radio Button is selected.
     */
    public boolean isFloodButtonSelected()
    {
        return FloodRadioButton.isSelected();
    }

    /**
     * Update the Explict List Text field.
     */
    public void updateExplicitTextField(doubleVector cv)
    {
        // Builds a space-separated list with a leading space; for [0.5, 1.5] the result is " 0.5
        // 1.5", with each number as _nF formats it. updateContourValues trims the text and splits
        // on spaces, so this text parses back into the same values.
        String  str = "";
        for (int ii=0;ii< cv.size();ii++)
            str = str + " " + _nF.format(cv.get(ii));
        ExplicitTextField.setText(str);
    }

    /**
     * Package-private so other classes in this package can sync the check box. setSelected fires
     * no action, so setColorMap does not run from here.
     */
    void updateReverseRainbowCheckBox(boolean reverse)
    {
        jCheckBoxReverseRainbow.setSelected(reverse);
    }

    /**
     * Initializes the GUI components for this panel.
     */
    private void initComponents()
    {
        // Builds the whole dialog. panel1 holds the variable row and the count, min and max rows,
        // with the buttons below. panel2 holds the colour options, panel3 the distribution, panel4
        // the explicit list, panel5 the contour type, and jPanel2 the read-only record fields.
        // Each handler registered here only forwards to a private ...ActionPerformed method.
        GridBagConstraints gridBagConstraints;

        // Each group keeps one of three choices exclusive: colour map, value distribution, and
        // contour type.
        colorBGroup = new ButtonGroup();
        distBGroup = new ButtonGroup();
        visBGroup = new ButtonGroup();
        jPanel1 = new JPanel();
        contourPropertiesPanel = new JPanel();
        panel1 = new JPanel();
        NumberOfContoursTextField = new JTextField();
        MinValueTextField = new JTextField();
        MaxValueTextField = new JTextField();
        MaxValueLabel = new JLabel();
        MinValueLabel = new JLabel();
        NoOfContoursLabel = new JLabel();
        scalarCbox = new JComboBox<>();
        varLabel = new JLabel();
        jPanel3 = new JPanel();
        refreshButton = new JButton();
        jButtonLoadLocalMinMax = new JButton();
        jButtonLoadGlobalMinMax = new JButton();
        jCheckBoxShowRecordNumberInComboBox = new JCheckBox();
        panel2 = new JPanel();
        RainbowRadioButton = new JRadioButton();
        GrayscaleRadioButton = new JRadioButton();
        jRadioButtonCustomColorMap = new JRadioButton();
        jButtonShowCustomColorMapDialog = new JButton();
        jCheckBoxTransparent = new JCheckBox();
        jCheckBoxLogColorMap = new JCheckBox();
        jCheckBoxReverseRainbow = new JCheckBox();
        panel3 = new JPanel();
        UniformRadioButton = new JRadioButton();
        LogarithmicRadioButton = new JRadioButton();
        ExplicitListRadioButton = new JRadioButton();
        panel4 = new JPanel();
        ExplicitTextField = new JTextField();
        panel5 = new JPanel();
        WireframeRadioButton = new JRadioButton();
        FloodRadioButton = new JRadioButton();
        SurfaceRadioButton = new JRadioButton();
        scalarBarCheckBox = new JCheckBox();
        jCheckBoxDomainFlood = new JCheckBox();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jTextFieldRecordNumber = new JTextField();
        jLabel2 = new JLabel();
        jTextFieldStepNumber = new JTextField();
        jLabel3 = new JLabel();
        jTextFieldTime = new JTextField();

        setTitle("Contours");
        jPanel1.setLayout(new java.awt.BorderLayout());

        contourPropertiesPanel.setLayout(new java.awt.GridBagLayout());

        panel1.setLayout(new java.awt.GridBagLayout());

        panel1.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Contour Settings  ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        NumberOfContoursTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        // "21", "0.0" and "1.0" appear only until initPage clears the fields and updateValues
        // refills them from the bean.
        NumberOfContoursTextField.setText("21");
        NumberOfContoursTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        NumberOfContoursTextField.setPreferredSize(new java.awt.Dimension(80, 20));
        NumberOfContoursTextField.setName("NumberOfContoursTextField");
        NumberOfContoursTextField.setMinimumSize(new java.awt.Dimension(80, 20));
        // A JTextField fires its action when Enter is pressed, which is how typed counts and
        // ranges get applied.
        NumberOfContoursTextField.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                NumberOfContoursTextFieldActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panel1.add(NumberOfContoursTextField, gridBagConstraints);

        MinValueTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        MinValueTextField.setText("0.0");
        MinValueTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        MinValueTextField.setPreferredSize(new java.awt.Dimension(80, 20));
        MinValueTextField.setName("MinValueTextField");
        MinValueTextField.setMinimumSize(new java.awt.Dimension(80, 20));
        MinValueTextField.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                MinValueTextFieldActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panel1.add(MinValueTextField, gridBagConstraints);

        MaxValueTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        MaxValueTextField.setText("1.0");
        MaxValueTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        MaxValueTextField.setPreferredSize(new java.awt.Dimension(80, 20));
        MaxValueTextField.setName("MaxValueTextField");
        MaxValueTextField.setMinimumSize(new java.awt.Dimension(80, 20));
        MaxValueTextField.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                MaxValueTextFieldActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panel1.add(MaxValueTextField, gridBagConstraints);

        MaxValueLabel.setText("Max Value:");
        MaxValueLabel.setPreferredSize(new java.awt.Dimension(76, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panel1.add(MaxValueLabel, gridBagConstraints);

        MinValueLabel.setText("Min Value:");
        MinValueLabel.setPreferredSize(new java.awt.Dimension(76, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panel1.add(MinValueLabel, gridBagConstraints);

        NoOfContoursLabel.setText("No of Iso Surfaces:");
        NoOfContoursLabel.setToolTipText("This is effective only for iso-surfaces. Does not change no. of Colors for flood or wireframe options.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panel1.add(NoOfContoursLabel, gridBagConstraints);

        scalarCbox.setName("scalarCbox");
        // The action listener switches the contour variable and updates the record fields. The
        // item listener only updates the record fields, so both keep those fields current.
        scalarCbox.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                scalarCboxActionPerformed(evt);
            }
        }
        );

        scalarCbox.addItemListener(new java.awt.event.ItemListener()
        {

            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                scalarCboxItemStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panel1.add(scalarCbox, gridBagConstraints);

        varLabel.setText("Scalar Variable: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panel1.add(varLabel, gridBagConstraints);

        jPanel3.setLayout(new java.awt.GridBagLayout());

        refreshButton.setText("Refresh");
        refreshButton.setName("refreshButton");
        refreshButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                refreshButtonActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 2, 2);
        jPanel3.add(refreshButton, gridBagConstraints);

        jButtonLoadLocalMinMax.setText("Load Local Min-Max");
        jButtonLoadLocalMinMax.setName("jButtonLoadLocalMinMax");
        jButtonLoadLocalMinMax.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonLoadLocalMinMaxActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 2, 2);
        jPanel3.add(jButtonLoadLocalMinMax, gridBagConstraints);

        jButtonLoadGlobalMinMax.setText("Load Global Min-Max");
        jButtonLoadGlobalMinMax.setName("jButtonLoadGlobalMinMax");
        jButtonLoadGlobalMinMax.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonLoadGlobalMinMaxActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 2, 2);
        jPanel3.add(jButtonLoadGlobalMinMax, gridBagConstraints);

        jCheckBoxShowRecordNumberInComboBox.setToolTipText(" Show Record Number with Variable Name");
        jCheckBoxShowRecordNumberInComboBox.setText("Show Rec. No. in Variable Name");
        jCheckBoxShowRecordNumberInComboBox.setName("jCheckBoxShowRecordNumberInComboBox");
        jCheckBoxShowRecordNumberInComboBox.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jCheckBoxShowRecordNumberInComboBoxActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 2, 2, 2);
        jPanel3.add(jCheckBoxShowRecordNumberInComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        panel1.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        contourPropertiesPanel.add(panel1, gridBagConstraints);

        panel2.setLayout(new java.awt.GridBagLayout());

        panel2.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Color ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        // Rainbow, Uniform and Flood start selected, which matches the state initPage resets to.
        RainbowRadioButton.setSelected(true);
        RainbowRadioButton.setText("Rainbow");
        colorBGroup.add(RainbowRadioButton);
        RainbowRadioButton.setName("RainbowRadioButton");
        RainbowRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                RainbowRadioButtonActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panel2.add(RainbowRadioButton, gridBagConstraints);

        GrayscaleRadioButton.setText("Grayscale");
        colorBGroup.add(GrayscaleRadioButton);
        GrayscaleRadioButton.setPreferredSize(new java.awt.Dimension(117, 24));
        GrayscaleRadioButton.setName("GrayscaleRadioButton");
        GrayscaleRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                GrayscaleRadioButtonActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panel2.add(GrayscaleRadioButton, gridBagConstraints);

        jRadioButtonCustomColorMap.setText("Custom");
        colorBGroup.add(jRadioButtonCustomColorMap);
        jRadioButtonCustomColorMap.setName("jRadioButtonCustomColorMap");
        jRadioButtonCustomColorMap.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jRadioButtonCustomColorMapActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        panel2.add(jRadioButtonCustomColorMap, gridBagConstraints);

        jButtonShowCustomColorMapDialog.setToolTipText("Customize Colors for Custom Color Map");
        jButtonShowCustomColorMapDialog.setText("Set Colors >");
        jButtonShowCustomColorMapDialog.setName("jButtonShowCustomColorMapDialog");
        jButtonShowCustomColorMapDialog.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonShowCustomColorMapDialog.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonShowCustomColorMapDialogActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        panel2.add(jButtonShowCustomColorMapDialog, gridBagConstraints);

        jCheckBoxTransparent.setText("Transparent");
        jCheckBoxTransparent.setName("jCheckBoxTransparent");
        jCheckBoxTransparent.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jCheckBoxTransparentActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panel2.add(jCheckBoxTransparent, gridBagConstraints);

        jCheckBoxLogColorMap.setToolTipText("Generate Logarithmic scale of Color Values");
        jCheckBoxLogColorMap.setText("Logarithmic Map");
        jCheckBoxLogColorMap.setName("jCheckBoxLogColorMap");
        jCheckBoxLogColorMap.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jCheckBoxLogColorMapActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        panel2.add(jCheckBoxLogColorMap, gridBagConstraints);

        jCheckBoxReverseRainbow.setText("Reverse Rainbow");
        jCheckBoxReverseRainbow.setName("jCheckBoxReverseRainbow");
        jCheckBoxReverseRainbow.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jCheckBoxReverseRainbowActionPerformed(evt);
            }
        }
        );

        // Without a fill this check box keeps its preferred width inside the colour column.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        panel2.add(jCheckBoxReverseRainbow, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        contourPropertiesPanel.add(panel2, gridBagConstraints);

        // panel3 keeps JPanel's default FlowLayout, so the three distribution buttons sit in one
        // row.
        panel3.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Distribution of iso surface values", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        UniformRadioButton.setToolTipText("This will generate uniform distribution of iso-surface values.");
        UniformRadioButton.setSelected(true);
        UniformRadioButton.setText("Uniform");
        distBGroup.add(UniformRadioButton);
        UniformRadioButton.setPreferredSize(new java.awt.Dimension(80, 24));
        UniformRadioButton.setName("UniformRadioButton");
        UniformRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                UniformRadioButtonActionPerformed(evt);
            }
        }
        );

        panel3.add(UniformRadioButton);

        LogarithmicRadioButton.setToolTipText("This will generate a logarithmic distribution of iso-surface values.");
        LogarithmicRadioButton.setText("Logarithmic");
        distBGroup.add(LogarithmicRadioButton);
        LogarithmicRadioButton.setName("LogarithmicRadioButton");
        LogarithmicRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                LogarithmicRadioButtonActionPerformed(evt);
            }
        }
        );

        panel3.add(LogarithmicRadioButton);

        ExplicitListRadioButton.setText("Explicit List");
        distBGroup.add(ExplicitListRadioButton);
        ExplicitListRadioButton.setName("ExplicitListRadioButton");
        ExplicitListRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                ExplicitListRadioButtonActionPerformed(evt);
            }
        }
        );

        panel3.add(ExplicitListRadioButton);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        contourPropertiesPanel.add(panel3, gridBagConstraints);

        // A horizontal BoxLayout lets the explicit-list field stretch across the panel width.
        panel4.setLayout(new javax.swing.BoxLayout(panel4, javax.swing.BoxLayout.X_AXIS));

        panel4.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Explicit List of Iso Surface Values", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        ExplicitTextField.setColumns(32);
        ExplicitTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        ExplicitTextField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        ExplicitTextField.setName("ExplicitTextField");
        ExplicitTextField.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                ExplicitTextFieldActionPerformed(evt);
            }
        }
        );

        panel4.add(ExplicitTextField);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        contourPropertiesPanel.add(panel4, gridBagConstraints);

        panel5.setLayout(new java.awt.GridBagLayout());

        panel5.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), " Contour Type ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        WireframeRadioButton.setText("Wireframe");
        visBGroup.add(WireframeRadioButton);
        WireframeRadioButton.setName("WireframeRadioButton");
        WireframeRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                WireframeRadioButtonActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        panel5.add(WireframeRadioButton, gridBagConstraints);

        FloodRadioButton.setSelected(true);
        FloodRadioButton.setText("Flood");
        visBGroup.add(FloodRadioButton);
        FloodRadioButton.setMaximumSize(new java.awt.Dimension(75, 24));
        FloodRadioButton.setName("FloodRadioButton");
        FloodRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                FloodRadioButtonActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        panel5.add(FloodRadioButton, gridBagConstraints);

        SurfaceRadioButton.setToolTipText("Iso surface in 3D; Iso Lines in 2D.");
        SurfaceRadioButton.setText("Iso Surface");
        visBGroup.add(SurfaceRadioButton);
        SurfaceRadioButton.setMaximumSize(new java.awt.Dimension(75, 24));
        SurfaceRadioButton.setName("SurfaceRadioButton");
        SurfaceRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                SurfaceRadioButtonActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        panel5.add(SurfaceRadioButton, gridBagConstraints);

        scalarBarCheckBox.setToolTipText("Toggle visibility of contour legend.");
        scalarBarCheckBox.setText("Legend");
        scalarBarCheckBox.setName("scalarBarCheckBox");
        scalarBarCheckBox.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                scalarBarCheckBoxActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        panel5.add(scalarBarCheckBox, gridBagConstraints);

        jCheckBoxDomainFlood.setText("Flood Domain");
        jCheckBoxDomainFlood.setName("jCheckBoxDomainFlood");
        jCheckBoxDomainFlood.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jCheckBoxDomainFloodActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        panel5.add(jCheckBoxDomainFlood, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        contourPropertiesPanel.add(panel5, gridBagConstraints);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        // The three fields below are not editable; setRecordProps fills them from the selected
        // Variable.
        jPanel2.setBorder(new javax.swing.border.TitledBorder(" Record Props "));
        jLabel1.setText(" Rec: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.01;
        jPanel2.add(jLabel1, gridBagConstraints);

        jTextFieldRecordNumber.setEditable(false);
        jTextFieldRecordNumber.setColumns(6);
        jTextFieldRecordNumber.setText("0.0");
        jTextFieldRecordNumber.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldRecordNumber.setName("jTextFieldRecordNumber");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        jPanel2.add(jTextFieldRecordNumber, gridBagConstraints);

        jLabel2.setText(" Step: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.01;
        jPanel2.add(jLabel2, gridBagConstraints);

        jTextFieldStepNumber.setEditable(false);
        jTextFieldStepNumber.setColumns(6);
        jTextFieldStepNumber.setText("0.0");
        jTextFieldStepNumber.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldStepNumber.setName("jTextFieldStepNumber");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        jPanel2.add(jTextFieldStepNumber, gridBagConstraints);

        jLabel3.setText(" Time: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.01;
        jPanel2.add(jLabel3, gridBagConstraints);

        jTextFieldTime.setEditable(false);
        jTextFieldTime.setColumns(6);
        jTextFieldTime.setText("0.0");
        jTextFieldTime.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldTime.setName("jTextFieldTime");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        jPanel2.add(jTextFieldTime, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        contourPropertiesPanel.add(jPanel2, gridBagConstraints);

        jPanel1.add(contourPropertiesPanel, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * Every colour widget (reverse rainbow, custom, log map, grayscale, rainbow) ends in
     * setColorMap, which rebuilds the map from all of them together rather than from the one that
     * changed.
     */
    private void jCheckBoxReverseRainbowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxReverseRainbowActionPerformed
        setColorMap();
    }//GEN-LAST:event_jCheckBoxReverseRainbowActionPerformed

    private void jButtonShowCustomColorMapDialogActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonShowCustomColorMapDialogActionPerformed
        showCustomColorMapDialog();
    }//GEN-LAST:event_jButtonShowCustomColorMapDialogActionPerformed

    private void jRadioButtonCustomColorMapActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButtonCustomColorMapActionPerformed
        setColorMap();
    }//GEN-LAST:event_jRadioButtonCustomColorMapActionPerformed

    private void jCheckBoxLogColorMapActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxLogColorMapActionPerformed
        setColorMap();
    }//GEN-LAST:event_jCheckBoxLogColorMapActionPerformed

    /**
     * Catches Throwable so that a failure while opening the custom colour dialog only prints a
     * trace.
     */
    public void showCustomColorMapDialog()
    {
        try {
            _vBean.showCustomColorMapDialog();
        } catch (Throwable exc) {
            exc.printStackTrace();
        }
    }

    private void setColorMap()
    {
        try {
            // The reverse flag is passed on first, whichever map is chosen below.
            _vBean.setColorMapToReverseRainbow(jCheckBoxReverseRainbow.isSelected());

            // Custom wins over the log check box. Otherwise the log box picks the log variant, and
            // Rainbow against not-Rainbow picks rainbow or grayscale. Example: Grayscale selected
            // with Logarithmic Map checked calls setContoursLogGrayscale.
            if (jRadioButtonCustomColorMap.isSelected())
                _vBean.setContoursCustomColorMap();
            else if (jCheckBoxLogColorMap.isSelected()) {
                if (RainbowRadioButton.isSelected())
                    _vBean.setContoursLogRainbow();
                else 
                    _vBean.setContoursLogGrayscale();
            } else {
                if (RainbowRadioButton.isSelected())
                    _vBean.setContoursRainbow();
                else
                    _vBean.setContoursGrayscale();
            }
        } catch (Exception excp) {
            excp.printStackTrace();
        }
    }

    private void jCheckBoxShowRecordNumberInComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxShowRecordNumberInComboBoxActionPerformed
        try {
            
            // Changes how every Variable names itself, then refills the combo box so each entry is
            // rendered again with the new text.
            Variable.showRecordNumberInName(jCheckBoxShowRecordNumberInComboBox.isSelected());
            int index = scalarCbox.getSelectedIndex();
            // Refilling selects the first entry as it is added, which fires setContourVariable for
            // it (once initialized), before setSelectedIndex restores the previous choice and
            // fires it again. If _vars was never set, the loop throws and the catch prints the
            // trace.
            scalarCbox.removeAllItems();
            for (int ii=0; ii<_vars.length; ii++)
                scalarCbox.addItem(_vars[ii]);
            scalarCbox.setSelectedIndex(index);
        } catch (Throwable excp) {
            excp.printStackTrace();
        }
    }//GEN-LAST:event_jCheckBoxShowRecordNumberInComboBoxActionPerformed

    private void jCheckBoxDomainFloodActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxDomainFloodActionPerformed
        try {
            // Passed straight to the bean without a refresh.
            _vBean.setDomainFloodVisible(jCheckBoxDomainFlood.isSelected());
        } catch (Exception excp) {
            excp.printStackTrace();
        }
    }//GEN-LAST:event_jCheckBoxDomainFloodActionPerformed

    private void MaxValueTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_MaxValueTextFieldActionPerformed
        // Pressing Enter in the count, min or max field leaves Explicit List mode for Uniform, so
        // updateContourValues actually uses the typed number. setSelected does not run
        // UniformRadioButtonActionPerformed, so the log check box is not touched here.
        if (ExplicitListRadioButton.isSelected())
            UniformRadioButton.setSelected(true);
        refreshButton.doClick();
    }//GEN-LAST:event_MaxValueTextFieldActionPerformed

    private void MinValueTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_MinValueTextFieldActionPerformed
        if (ExplicitListRadioButton.isSelected())
            UniformRadioButton.setSelected(true);
        refreshButton.doClick();
    }//GEN-LAST:event_MinValueTextFieldActionPerformed

    private void NumberOfContoursTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_NumberOfContoursTextFieldActionPerformed
        if (ExplicitListRadioButton.isSelected())
            UniformRadioButton.setSelected(true);
        refreshButton.doClick();
    }//GEN-LAST:event_NumberOfContoursTextFieldActionPerformed

    private void jButtonLoadGlobalMinMaxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonLoadGlobalMinMaxActionPerformed
        try {
            
            // The global range comes from the bean, in contrast to the local range below. The
            // distribution mode is not changed, so in Explicit List mode the loaded range has no
            // effect on the values.
            double globalMin = _vBean.getGlobalScalarRangeMin();
            double globalMax = _vBean.getGlobalScalarRangeMax();
            
            MinValueTextField.setText(_nF.format(globalMin));
            MaxValueTextField.setText(_nF.format(globalMax));
            
            MinValueTextField.setCaretPosition(0);
            MaxValueTextField.setCaretPosition(0);
            
            refreshButton.doClick();
            
        } catch (Throwable excp) {
            excp.printStackTrace();
        }
    }//GEN-LAST:event_jButtonLoadGlobalMinMaxActionPerformed

    private void jButtonLoadLocalMinMaxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonLoadLocalMinMaxActionPerformed
        try {
            
            // Index 0 holds the local minimum and index 1 the maximum.
            double[] localMinMax = _vBean.getScalarRangeLocalMinMax();
            MinValueTextField.setText(_nF.format(localMinMax[0]));
            MaxValueTextField.setText(_nF.format(localMinMax[1]));
            
            MinValueTextField.setCaretPosition(0);
            MaxValueTextField.setCaretPosition(0);
            
            refreshButton.doClick();
            
        } catch (Throwable excp) {
            excp.printStackTrace();
        }
    }//GEN-LAST:event_jButtonLoadLocalMinMaxActionPerformed

    private void ExplicitListRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ExplicitListRadioButtonActionPerformed
        if (!_initialized)
            return;
        // setSelected only unticks the box; it does not run setColorMap, so the bean's colour map
        // is changed only by the next colour action.
        if (jCheckBoxLogColorMap.isSelected())
            jCheckBoxLogColorMap.setSelected(false);
        refreshButton.doClick();
    }//GEN-LAST:event_ExplicitListRadioButtonActionPerformed

    private void LogarithmicRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_LogarithmicRadioButtonActionPerformed
        if (!_initialized)
            return;
        // doClick is used here, not setSelected, so setColorMap runs and the bean switches to a
        // log colour map before the refresh draws log-spaced values.
        if (!jCheckBoxLogColorMap.isSelected())
            jCheckBoxLogColorMap.doClick();
        refreshButton.doClick();
    }//GEN-LAST:event_LogarithmicRadioButtonActionPerformed

    private void UniformRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UniformRadioButtonActionPerformed
        if (!_initialized)
            return;
        if (jCheckBoxLogColorMap.isSelected())
            jCheckBoxLogColorMap.setSelected(false);
        refreshButton.doClick();
    }//GEN-LAST:event_UniformRadioButtonActionPerformed

    private void ExplicitTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ExplicitTextFieldActionPerformed
        if (!_initialized)
            return;
        // Pressing Enter in the list field switches to Explicit List mode, so the typed values are
        // the ones applied.
        ExplicitListRadioButton.setSelected(true);
        if (jCheckBoxLogColorMap.isSelected())
            jCheckBoxLogColorMap.setSelected(false);
        refreshButton.doClick();
    }//GEN-LAST:event_ExplicitTextFieldActionPerformed

    private void jCheckBoxTransparentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxTransparentActionPerformed
        // Transparency goes to the bean at once without a refresh.
        _vBean.setContoursTransparent(jCheckBoxTransparent.isSelected());
    }//GEN-LAST:event_jCheckBoxTransparentActionPerformed

    private void scalarCboxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_scalarCboxActionPerformed
        // setContourVariable is gated by _initialized, but setRecordProps is not, so the record
        // fields follow the selection even while initPage refills the list.
        setContourVariable();
        setRecordProps();
    }//GEN-LAST:event_scalarCboxActionPerformed

    /**
     * When the legend check-box is selected, re-apply the legend visibility
     * once after a one-second delay.
     */
    private void handleScalarBarCheckBoxStickyProblem()
    {
        // A one-shot Swing timer waits one second, then shows or hides the legend again. It reads
        // the check box when it fires, so unticking it within that second hides the legend.
        if (scalarBarCheckBox.isSelected()) {
            Timer timer = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent ae) {
                    // Swing timers already fire on the event dispatch thread; invokeLater moves
                    // the legend call to a later turn of that thread.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            showContourLegend(scalarBarCheckBox.isSelected());
                        }
                    });
                }
            });
            
            // setRepeats(false) makes the timer fire once; the initial delay matches the 1000 ms
            // given to the constructor.
            timer.setInitialDelay(1000);
            timer.setRepeats(false);
            timer.start();
        }
    }

    private void scalarBarCheckBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_scalarBarCheckBoxActionPerformed
    {//GEN-HEADEREND:event_scalarBarCheckBoxActionPerformed
        showContourLegend(scalarBarCheckBox.isSelected());
    }//GEN-LAST:event_scalarBarCheckBoxActionPerformed
 
    /**
     * Show/Hide contour legend.
     */
    private void showContourLegend(boolean yes)
    {
        try {
            // repaint follows so the legend change shows without waiting for another redraw.
            _vBean.showContourLegend(yes);
            _vBean.repaint();
        } catch (Throwable thex) {
            thex.printStackTrace();
        }
    }

    private void showContours() 
    {
        // Returns before initPage finishes, so neither the levels nor the drawing mode reach the
        // bean.
        if (!_initialized)
            return;

        // Levels are pushed before the mode is chosen. updateContourValues catches its own errors,
        // so a bad field leaves the bean's previous levels in place and drawing still goes ahead.
        updateContourValues();

        try {
            // visBGroup allows at most one of these buttons to be selected, so at most one show
            // call runs.
            if (SurfaceRadioButton.isSelected()) {
                _vBean.showContoursSurface();
            }
            if (FloodRadioButton.isSelected()) {
                _vBean.showContoursFlood();
            }
            if (WireframeRadioButton.isSelected()) {
                _vBean.showContoursWireframe();
            }

            // Only acts when the Legend check box is ticked.
            handleScalarBarCheckBoxStickyProblem();
            
        } catch (Exception excp) {
            excp.printStackTrace();
        }
    }

    @Override
    protected boolean apply() 
    {
        // apply is the base dialog's hook; it redraws and always reports success.
        showContours();
        return true;
    }

    private void setRecordProps()
    {
        try {
            Object item = scalarCbox.getSelectedItem();
            if (null == item)
                return;
            // scalarCbox holds only Variable items, so the cast matches what is stored.
            Variable v = (Variable)item;
            jTextFieldRecordNumber.setText("" + v.getRecordNumber());
            jTextFieldStepNumber.setText("" + v.getStepNumber());
            jTextFieldTime.setText("" + v.getTime());
        } catch (Throwable excp) {
            excp.printStackTrace();
        }
    }

    private void SurfaceRadioButtonActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_SurfaceRadioButtonActionPerformed
    {//GEN-HEADEREND:event_SurfaceRadioButtonActionPerformed
        // Each contour-type button only refreshes; showContours reads which one is selected.
        refreshButton.doClick();
    }//GEN-LAST:event_SurfaceRadioButtonActionPerformed

    private void FloodRadioButtonActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_FloodRadioButtonActionPerformed
    {//GEN-HEADEREND:event_FloodRadioButtonActionPerformed
        refreshButton.doClick();
    }//GEN-LAST:event_FloodRadioButtonActionPerformed

    private void WireframeRadioButtonActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_WireframeRadioButtonActionPerformed
    {//GEN-HEADEREND:event_WireframeRadioButtonActionPerformed
        refreshButton.doClick();
    }//GEN-LAST:event_WireframeRadioButtonActionPerformed

    private void GrayscaleRadioButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_GrayscaleRadioButtonActionPerformed
    {//GEN-HEADEREND:event_GrayscaleRadioButtonActionPerformed
        setColorMap();
    }//GEN-LAST:event_GrayscaleRadioButtonActionPerformed

    private void refreshButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_refreshButtonActionPerformed
    {//GEN-HEADEREND:event_refreshButtonActionPerformed
        // The refresh button is the common path for most events, so this gate keeps all of them
        // inert until initPage has run.
        if (!_initialized)
            return;
        showContours();
    }//GEN-LAST:event_refreshButtonActionPerformed


    /**
     * Update contour values according to panel settings and
     * feed down to the bean.
     */
    private void updateContourValues()
    {
        try {

            // Explicit List mode: the levels come from the text field. Empty or blank text returns
            // at once and leaves the bean's levels unchanged.
            if (ExplicitListRadioButton.isSelected()) {
                final String text = ExplicitTextField.getText();
                if (null == text || text.length() < 1)
                    return;
                final String trimText = text.trim();
                if (null == trimText || trimText.length() < 1)
                    return;
                    
                // Spaces, tabs and the listed punctuation all separate values. For "1, 2; x 3" the
                // tokens are 1, 2, x and 3; the x is skipped, so the list becomes [1.0, 2.0, 3.0]
                // and the count field shows "3".
                final StringTokenizer st = new StringTokenizer(trimText, " \t,;:(){}[]|&");
                final int nItems = st.countTokens();
                if (nItems < 1)
                    return;
                
                // The buffer is cleared only once at least one token exists. If every token fails
                // to parse, the bean is not updated and the buffer stays empty.
                _contourValues.clear();

                for (int ii=0; ii<nItems; ii++) {
                    final String token = st.nextToken().trim();
                    double val = 0.0;
                    try {
                        val = Double.parseDouble(token);
                        _contourValues.append(val);
                    } catch (NumberFormatException nfex) {
                        // non-numeric tokens are skipped
                    }
                }

                if (_contourValues.size() > 0) {
                    _vBean.setContourValues(_contourValues);
                    NumberOfContoursTextField.setText("" + _contourValues.size());
                }
            } else {
                // Uniform or Logarithmic mode: an empty or non-numeric field throws
                // NumberFormatException, which the Throwable catch prints, and the bean keeps its
                // old levels. logFlag is 1 only when Logarithmic is selected.
                final int    num = Integer.parseInt(NumberOfContoursTextField.getText().trim());
                final double min = Double.parseDouble(MinValueTextField.getText().trim());
                final double max = Double.parseDouble(MaxValueTextField.getText().trim());
                final int logFlag = LogarithmicRadioButton.isSelected() ? 1 : 0;
                _vBean.setContourValues(num, min, max, logFlag);
                // The computed levels are shown in the explicit field, so switching to Explicit
                // List starts from the current values.
                updateExplicitTextField(_vBean.getContourValues());
            }
        } catch (AcrException postExcp) {
            // Errors from the bean are printed as a single line; any other failure prints a full
            // trace.
            System.err.println("Error doing contours: " + postExcp.getMessage());
        } catch (Throwable excp) {
            excp.printStackTrace();
        }
    }

    private void scalarCboxItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_scalarCboxItemStateChanged
    {//GEN-HEADEREND:event_scalarCboxItemStateChanged
        try {
            // A JComboBox fires this twice per change (one deselect, one select); setRecordProps
            // always reads the current selection, so running it twice does no harm.
            setRecordProps();
        } catch (Throwable excp) {
            excp.printStackTrace();
        }
    }//GEN-LAST:event_scalarCboxItemStateChanged

    private void RainbowRadioButtonActionPerformed(java.awt.event.ActionEvent evt) //GEN-FIRST:event_RainbowRadioButtonActionPerformed
    {//GEN-HEADEREND:event_RainbowRadioButtonActionPerformed
        setColorMap();
    }//GEN-LAST:event_RainbowRadioButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JRadioButton ExplicitListRadioButton;
    /**
     * Holds the explicit levels as free text; it is parsed on every refresh in Explicit List mode
     * and rewritten after every uniform or logarithmic refresh.
     */
    private javax.swing.JTextField ExplicitTextField;
    private javax.swing.JRadioButton FloodRadioButton;
    private javax.swing.JRadioButton GrayscaleRadioButton;
    private javax.swing.JRadioButton LogarithmicRadioButton;
    private javax.swing.JLabel MaxValueLabel;
    private javax.swing.JTextField MaxValueTextField;
    private javax.swing.JLabel MinValueLabel;
    private javax.swing.JTextField MinValueTextField;
    private javax.swing.JLabel NoOfContoursLabel;
    /**
     * Holds the level count; it is parsed with Integer.parseInt, so only whole numbers are
     * accepted.
     */
    private javax.swing.JTextField NumberOfContoursTextField;
    private javax.swing.JRadioButton RainbowRadioButton;
    private javax.swing.JRadioButton SurfaceRadioButton;
    private javax.swing.JRadioButton UniformRadioButton;
    private javax.swing.JRadioButton WireframeRadioButton;
    private javax.swing.ButtonGroup colorBGroup;
    private javax.swing.JPanel contourPropertiesPanel;
    private javax.swing.ButtonGroup distBGroup;
    private javax.swing.JButton jButtonLoadGlobalMinMax;
    private javax.swing.JButton jButtonLoadLocalMinMax;
    private javax.swing.JButton jButtonShowCustomColorMapDialog;
    private javax.swing.JCheckBox jCheckBoxDomainFlood;
    private javax.swing.JCheckBox jCheckBoxLogColorMap;
    private javax.swing.JCheckBox jCheckBoxReverseRainbow;
    private javax.swing.JCheckBox jCheckBoxShowRecordNumberInComboBox;
    private javax.swing.JCheckBox jCheckBoxTransparent;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JRadioButton jRadioButtonCustomColorMap;
    private javax.swing.JTextField jTextFieldRecordNumber;
    private javax.swing.JTextField jTextFieldStepNumber;
    private javax.swing.JTextField jTextFieldTime;
    private javax.swing.JPanel panel1;
    private javax.swing.JPanel panel2;
    private javax.swing.JPanel panel3;
    private javax.swing.JPanel panel4;
    private javax.swing.JPanel panel5;
    private javax.swing.JButton refreshButton;
    private javax.swing.JCheckBox scalarBarCheckBox;
    /**
     * Typed to Variable so that setContourVariable and setRecordProps can cast the selected item.
     */
    private javax.swing.JComboBox<Variable> scalarCbox;
    private javax.swing.JLabel varLabel;
    /**
     * Keeps Wireframe, Flood and Iso Surface exclusive, which showContours relies on when choosing
     * a single view.
     */
    private javax.swing.ButtonGroup visBGroup;
    // End of variables declaration//GEN-END:variables

    private Variable[]      _vars;
    /**
     * False until initPage has filled scalarCbox; setContourVariable, updateValues, showContours
     * and several handlers return early while it is false.
     */
    private boolean         _initialized;
    /**
     * Buffer reused across explicit-list parses; it is cleared before each fill.
     */
    private doubleVector    _contourValues;
    /**
     * Compared case-insensitively against variable names, so the padding to four characters must
     * match. setContourVariable replaces it with the name of each variable applied.
     */
    private String          _defaultContourVariableName = "P   ";
}
