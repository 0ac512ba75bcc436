/*
 * Builds a Swing dialog for vector plots and passes its settings to the shared VisualizerBean. The
 * user picks three variables as the X, Y and Z components and sets the scale, colouring,
 * transparency, scaling mode and arrow-head size. initPage refills the component combo boxes from
 * the bean's variable list and picks default components. Only after that does it set the
 * _initialized flag, which doVectors, doVectorRainbow and doVectorColor check before they touch
 * the bean. apply pushes the current selection through doVectors and shows the vectors.
 * HandleFreeformScript reads the same settings from a keyword script, sending scale and variable
 * changes through apply.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.dataset.Variable;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JComboBox;

/**
 * Control panel for selecting and configuring vector plots.
 */
public final class VectorsPanel extends BaseDialog
{

  /**
   * Variable list last fetched from the bean by initPage; setDefaultSelectedVectorVariables
   * indexes into it, so the two must agree with the combo box contents, which are filled from the
   * same array in the same order.
   */
  private Variable[] _vars;

  /**
   * Gate for the handlers that push colour settings and variables to the bean; false from
   * construction until initPage has refilled the combo boxes, so early events cannot send
   * placeholder items to the bean.
   */
  private boolean _initialized;

  /**
   * Names searched for by setDefaultSelectedVectorVariables, compared with equalsIgnoreCase
   * including the trailing spaces, so a variable named just "U" does not match "U   ".
   */
  private String[] _defaultVectorVariableNames =
    { "U   ", "V   ", "W   " };

  private javax.swing.JTextField arrowHeadHeightTField;
  private javax.swing.JTextField arrowHeadWidthTField;
  private javax.swing.JPanel jPanel8;
  private javax.swing.ButtonGroup buttonGroupVectorScalingOptions;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JRadioButton jRadioButtonVectorScaleByScalarMagnitude;
  private javax.swing.JRadioButton jRadioButtonVectorScaleByVectorMagnitude;
  private javax.swing.JRadioButton jRadioButtonVectorScaleOff;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JCheckBox jCheckBoxTransparent;
  private javax.swing.JRadioButton rainbowRButton;
  private javax.swing.JRadioButton foregroundColorRButton;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JRadioButton scalarRButton;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JRadioButton grayscaleRButton;
  private javax.swing.JPanel jPanel3;
  /**
   * Read-only display of the bean's vector maximum, refreshed by initPage and doVectors through
   * _nF.
   */
  private javax.swing.JTextField maxValueTField;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JTextField scalingTField;
  private javax.swing.JPanel centerPanel0;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JTextField jTextFieldTime;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JTextField jTextFieldStepNumber;
  private javax.swing.JLabel jLabel2;
  /**
   * The record, step and time fields are read-only and are filled by setRecordProps from whichever
   * component combo box last fired.
   */
  private javax.swing.JTextField jTextFieldRecordNumber;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel vectorVarsPanel;
  /**
   * Each component combo box starts with a single blank String placeholder; initPage removes it
   * before adding Variable objects, and until then casts to Variable in this class fail on that
   * item.
   */
  private javax.swing.JComboBox zCompCBox;
  private javax.swing.JLabel zLabel;
  private javax.swing.JComboBox yCompCBox;
  private javax.swing.JLabel yLabel;
  private javax.swing.JComboBox xCompCBox;
  private javax.swing.JLabel xLabel;
  private javax.swing.JPanel vectorOptionsPanel;
  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.ButtonGroup buttonGroup2;


  /**
   * Both constructors differ only in the owner type passed to BaseDialog; all shared setup is in
   * init001.
   */
  public VectorsPanel(Frame parent, boolean modal, VisualizerBean vBean)
  {
    super(parent, modal, vBean);
    init001();
  }

  public VectorsPanel(Dialog parent, boolean modal, VisualizerBean vBean)
  {
    super(parent, modal, vBean);
    init001();
  }

  /**
   * Builds the widgets before packSpecial so there is content to size, then registers the "Vector"
   * help topic; the flag stays false because no variables are loaded yet.
   */
  private void init001()
  {

    initComponents();
    packSpecial();
    setupHelp("Vector");

    _initialized = false;

    hideCancelButton(true);

  }

  /**
   * Resets the dialog from the bean: clears the combo boxes, restores the rainbow default, shows
   * the current scale factor and maximum, and reloads the variables. The flag is cleared first so
   * colour and vector handlers triggered while the lists are rebuilt do nothing. With no archives
   * or an empty variable list the method returns with the flag still false, so doVectors stays
   * inert.
   */
  public void initPage()
  {
    _initialized = false;
    xCompCBox.removeAllItems();
    yCompCBox.removeAllItems();
    zCompCBox.removeAllItems();

    // Only the colour-map group is reset here; foregroundColorRButton is in the other button
    // group, and clearing an already unselected button leaves scalarRButton as it was.
    rainbowRButton.setSelected(true);
    foregroundColorRButton.setSelected(false);

    // If the bean throws while these values are read, the text fields keep whatever they showed
    // before and the rest of initPage still runs.
    try
    {
      String text = _nF.format(_vBean.getVectorScaleFactor());
      scalingTField.setText(text);

      text = _nF.format(_vBean.getVectorMax());
      maxValueTField.setText(text);
    }
    catch (AcrException e)
    {
    }

    try
    {
      if (_vBean.getNumberOfArchives()<1)
        return;
      _vars = _vBean.getVariableList();

      if (_vars.length<1)
        return;

      // The same Variable objects go into all three boxes in list order, so index i in any box is
      // _vars[i]; the first item added to each empty box becomes its selection and fires its
      // action handler.
      for (int i = 0; i<_vars.length; i++)
      {
        xCompCBox.addItem(_vars[i]);
        yCompCBox.addItem(_vars[i]);
        zCompCBox.addItem(_vars[i]);
      }
      // The checkbox is synchronised from the bean, not the other way round, so opening the page
      // never changes transparency.
      jCheckBoxTransparent.setSelected(_vBean.isVectorsTransparent());
      setDefaultSelectedVectorVariables();
    }
    catch (AcrException e)
    {
      // On a bean failure here the method still falls through, marks the page initialized and
      // calls doVectors with whatever the boxes now hold.
      e.printStackTrace();
    }

    // doVectors runs last, once the boxes hold real variables, so it sends the selected
    // components, the scale factor and the arrow-head size to the bean in one pass.
    _initialized = true;
    doVectors();
  }

  /**
   *
   *       try to set the default variables as the U,V and W velocities
   *
   **/

  private void setDefaultSelectedVectorVariables()
  {
    // Chooses default indices for the three boxes. With at most three variables it takes positions
    // 0, 1 and 2, clamped to the last index: nV = 2 gives x=0, y=1, z=1, and nV = 1 gives 0 for
    // all three. Only when there are more than three variables does it search for the U, V and W
    // names.
    int nV = _vars.length;
    if (nV<1)
    {
      return;
    }

    int xi = 0;
    int yi = Math.min(1, nV-1);
    int zi = Math.min(2, nV-1);

    // Each match overwrites the index, so if two variables share a name the later one wins, and
    // components whose name is absent keep the positional default. For example, five variables
    // with U at 3 and V at 4 and no W give x=3, y=4, z=2.
    if (nV>3)
    {
      for (int i = 0; i<nV; i++)
      {
        String vn = _vars[i].getName();
        if (vn.equalsIgnoreCase(_defaultVectorVariableNames[0]))
          xi = i;
        if (vn.equalsIgnoreCase(_defaultVectorVariableNames[1]))
          yi = i;
        if (vn.equalsIgnoreCase(_defaultVectorVariableNames[2]))
          zi = i;
      }
    }
    // Each setSelectedIndex fires that box's action handler, so the record fields end up showing
    // the z variable in 3D and the y variable in 2D, where the z handler returns early.
    xCompCBox.setSelectedIndex(xi);
    yCompCBox.setSelectedIndex(yi);
    zCompCBox.setSelectedIndex(zi);
  }

  /**
   * Lays out the dialog inside a scroll pane: variable selectors in row 0, record properties in
   * row 1 and the options panel in row 3 of centerPanel0. Inside the options panel the maximum
   * field comes first, then scale in row 1, arrow head in row 2, colour map in row 3, colour-by in
   * row 4 and scaling mode in row 5. Each widget's listener only forwards to a private handler
   * method.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    buttonGroup1 = new javax.swing.ButtonGroup();
    buttonGroup2 = new javax.swing.ButtonGroup();
    buttonGroupVectorScalingOptions = new javax.swing.ButtonGroup();
    jPanel1 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    centerPanel0 = new javax.swing.JPanel();
    vectorVarsPanel = new javax.swing.JPanel();
    xLabel = new javax.swing.JLabel();
    // The four-space String is only a placeholder that gives the box an initial width; initPage
    // replaces it with Variable items.
    xCompCBox = new javax.swing.JComboBox<>(
      new String[]{"    "});
    yLabel = new javax.swing.JLabel();
    yCompCBox = new javax.swing.JComboBox<>(
      new String[]{"    "});
    zLabel = new javax.swing.JLabel();
    zCompCBox = new javax.swing.JComboBox<>(
      new String[]{"    "});
    jPanel6 = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jTextFieldRecordNumber = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    jTextFieldStepNumber = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    jTextFieldTime = new javax.swing.JTextField();
    vectorOptionsPanel = new javax.swing.JPanel();
    jPanel4 = new javax.swing.JPanel();
    rainbowRButton = new javax.swing.JRadioButton();
    grayscaleRButton = new javax.swing.JRadioButton();
    jCheckBoxTransparent = new javax.swing.JCheckBox();
    jPanel5 = new javax.swing.JPanel();
    foregroundColorRButton = new javax.swing.JRadioButton();
    scalarRButton = new javax.swing.JRadioButton();
    jPanel2 = new javax.swing.JPanel();
    maxValueTField = new javax.swing.JTextField();
    jPanel3 = new javax.swing.JPanel();
    scalingTField = new javax.swing.JTextField();
    jPanel7 = new javax.swing.JPanel();
    jRadioButtonVectorScaleByVectorMagnitude = new javax.swing.JRadioButton();
    jRadioButtonVectorScaleByScalarMagnitude = new javax.swing.JRadioButton();
    jRadioButtonVectorScaleOff = new javax.swing.JRadioButton();
    jPanel8 = new javax.swing.JPanel();
    arrowHeadHeightTField = new javax.swing.JTextField();
    jLabel4 = new javax.swing.JLabel();
    arrowHeadWidthTField = new javax.swing.JTextField();
    jLabel5 = new javax.swing.JLabel();
    setTitle("Vectors");
    jPanel1.setLayout(new java.awt.BorderLayout());

    centerPanel0.setLayout(new java.awt.GridBagLayout());

    vectorVarsPanel.setLayout(new java.awt.GridBagLayout());

    vectorVarsPanel.setBorder(new javax.swing.border.TitledBorder(
      new javax.swing.border.EtchedBorder(),
      " Select Vector Variables ",
      javax.swing.border.TitledBorder.LEFT,
      javax.swing.border.TitledBorder.TOP));
    xLabel.setText("X: ");
    java.awt.GridBagConstraints gridBagConstraints1;
    gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.01;
    gridBagConstraints1.insets = new java.awt.Insets(1, 1, 1, 1);
    vectorVarsPanel.add(xLabel, gridBagConstraints1);

    xCompCBox.
      addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
          xCompCBoxActionPerformed(event);
        }
      });

    java.awt.GridBagConstraints gridBagConstraints2;
    gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridx = 1;
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.weightx = 0.33;
    gridBagConstraints2.insets = new java.awt.Insets(1, 1, 1, 1);
    vectorVarsPanel.add(xCompCBox, gridBagConstraints2);

    yLabel.setText("Y:");
    java.awt.GridBagConstraints gridBagConstraints3;
    gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridx = 2;
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.weightx = 0.01;
    gridBagConstraints3.insets = new java.awt.Insets(1, 1, 1, 1);
    vectorVarsPanel.add(yLabel, gridBagConstraints3);

    yCompCBox.
      addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
          yCompCBoxActionPerformed(event);
        }
      });

    java.awt.GridBagConstraints gridBagConstraints4;
    gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.gridx = 3;
    gridBagConstraints4.gridy = 0;
    gridBagConstraints4.weightx = 0.33;
    gridBagConstraints4.insets = new java.awt.Insets(1, 1, 1, 1);
    vectorVarsPanel.add(yCompCBox, gridBagConstraints4);

    zLabel.setText("Z:");
    java.awt.GridBagConstraints gridBagConstraints5;
    gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridx = 4;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.weightx = 0.01;
    gridBagConstraints5.insets = new java.awt.Insets(1, 1, 1, 1);
    vectorVarsPanel.add(zLabel, gridBagConstraints5);

    zCompCBox.
      addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
          zCompCBoxActionPerformed(event);
        }
      });

    java.awt.GridBagConstraints gridBagConstraints6;
    gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.gridx = 5;
    gridBagConstraints6.gridy = 0;
    gridBagConstraints6.weightx = 0.33;
    gridBagConstraints6.insets = new java.awt.Insets(1, 1, 1, 1);
    vectorVarsPanel.add(zCompCBox, gridBagConstraints6);

    java.awt.GridBagConstraints gridBagConstraints7;
    gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridx = 0;
    gridBagConstraints7.gridy = 0;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints7.weightx = 1.0;
    centerPanel0.add(vectorVarsPanel, gridBagConstraints7);

    jPanel6.setLayout(new java.awt.GridBagLayout());

    jPanel6.setBorder(new javax.swing.border.TitledBorder(
      new javax.swing.border.EtchedBorder(),
      " Record Props "));
    jLabel1.setText(" Rec: ");
    java.awt.GridBagConstraints gridBagConstraints8;
    gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
    jPanel6.add(jLabel1, gridBagConstraints8);

    // Record, step and time are display-only; users change them indirectly by choosing a different
    // component variable.
    jTextFieldRecordNumber.setEditable(false);
    jTextFieldRecordNumber.setColumns(6);
    jTextFieldRecordNumber.setText("0");
    jTextFieldRecordNumber.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    java.awt.GridBagConstraints gridBagConstraints9;
    gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints9.weightx = 0.33;
    jPanel6.add(jTextFieldRecordNumber, gridBagConstraints9);

    jLabel2.setText(" Step: ");
    java.awt.GridBagConstraints gridBagConstraints10;
    gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
    jPanel6.add(jLabel2, gridBagConstraints10);

    jTextFieldStepNumber.setEditable(false);
    jTextFieldStepNumber.setColumns(6);
    jTextFieldStepNumber.setText("0");
    jTextFieldStepNumber.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    java.awt.GridBagConstraints gridBagConstraints11;
    gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints11.weightx = 0.33;
    jPanel6.add(jTextFieldStepNumber, gridBagConstraints11);

    jLabel3.setText(" Time: ");
    java.awt.GridBagConstraints gridBagConstraints12;
    gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
    jPanel6.add(jLabel3, gridBagConstraints12);

    jTextFieldTime.setEditable(false);
    jTextFieldTime.setColumns(6);
    jTextFieldTime.setText("0");
    jTextFieldTime.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    java.awt.GridBagConstraints gridBagConstraints13;
    gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints13.weightx = 0.33;
    jPanel6.add(jTextFieldTime, gridBagConstraints13);

    java.awt.GridBagConstraints gridBagConstraints14;
    gridBagConstraints14 = new java.awt.GridBagConstraints();
    gridBagConstraints14.gridx = 0;
    gridBagConstraints14.gridy = 1;
    gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints14.weightx = 1.0;
    centerPanel0.add(jPanel6, gridBagConstraints14);

    vectorOptionsPanel.setLayout(new java.awt.GridBagLayout());

    vectorOptionsPanel.setBorder(new javax.swing.border.TitledBorder(
      new javax.swing.border.EtchedBorder(),
      " Vector Options ",
      javax.swing.border.TitledBorder.LEFT,
      javax.swing.border.TitledBorder.TOP));
    jPanel4.setBorder(new javax.swing.border.TitledBorder("Vector Color"));

    rainbowRButton.setSelected(true);
    rainbowRButton.setText("Rainbow");
    buttonGroup1.add(rainbowRButton);
    rainbowRButton.setPreferredSize(new java.awt.Dimension(76, 24));
    rainbowRButton.
      addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
          rainbowRButtonActionPerformed(event);
        }
      });

    jPanel4.add(rainbowRButton);

    grayscaleRButton.setText("GrayScale");
    buttonGroup1.add(grayscaleRButton);
    grayscaleRButton.
      addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
          grayscaleRButtonActionPerformed(event);
        }
      });

    jPanel4.add(grayscaleRButton);

    jCheckBoxTransparent.setText("Transparent");
    jCheckBoxTransparent.
      addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
          jCheckBoxTransparentActionPerformed(event);
        }
      });

    jPanel4.add(jCheckBoxTransparent);

    java.awt.GridBagConstraints gridBagConstraints15;
    gridBagConstraints15 = new java.awt.GridBagConstraints();
    gridBagConstraints15.gridx = 0;
    gridBagConstraints15.gridy = 3;
    gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
    vectorOptionsPanel.add(jPanel4, gridBagConstraints15);

    jPanel5.setBorder(new javax.swing.border.TitledBorder("Color Vectors By"));
    foregroundColorRButton.setText("Foreground Color");
    buttonGroup2.add(foregroundColorRButton);
    foregroundColorRButton.
      addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
          foregroundColorRButtonActionPerformed(event);
        }
      });

    jPanel5.add(foregroundColorRButton);

    scalarRButton.setSelected(true);
    scalarRButton.setText("Scalar Variable Value");
    buttonGroup2.add(scalarRButton);
    scalarRButton.
      addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
          scalarRButtonActionPerformed(event);
        }
      });

    jPanel5.add(scalarRButton);

    java.awt.GridBagConstraints gridBagConstraints16;
    gridBagConstraints16 = new java.awt.GridBagConstraints();
    gridBagConstraints16.gridx = 0;
    gridBagConstraints16.gridy = 4;
    gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
    vectorOptionsPanel.add(jPanel5, gridBagConstraints16);

    jPanel2.setBorder(new javax.swing.border.TitledBorder(
      "Maximum Vector Value"));
    // Not editable because the value comes from the bean; the "1" is only shown until initPage or
    // doVectors writes the formatted maximum.
    maxValueTField.setEditable(false);
    maxValueTField.setColumns(12);
    maxValueTField.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
    maxValueTField.setText("1");
    maxValueTField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jPanel2.add(maxValueTField);

    java.awt.GridBagConstraints gridBagConstraints17;
    gridBagConstraints17 = new java.awt.GridBagConstraints();
    gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
    vectorOptionsPanel.add(jPanel2, gridBagConstraints17);

    jPanel3.setBorder(new javax.swing.border.TitledBorder("Vector Scale"));
    scalingTField.setColumns(12);
    // This default text is what setVectorScaleFactor parses if doVectors runs before initPage or a
    // script has replaced it.
    scalingTField.setText("0.1");
    scalingTField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    scalingTField.
      addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
          scalingTFieldActionPerformed(event);
        }
      });

    jPanel3.add(scalingTField);

    java.awt.GridBagConstraints gridBagConstraints18;
    gridBagConstraints18 = new java.awt.GridBagConstraints();
    gridBagConstraints18.gridx = 0;
    gridBagConstraints18.gridy = 1;
    gridBagConstraints18.fill = java.awt.GridBagConstraints.HORIZONTAL;
    vectorOptionsPanel.add(jPanel3, gridBagConstraints18);

    jPanel7.setBorder(new javax.swing.border.TitledBorder(
      " Vector Scaling Options "));
    // Vector Magnitude is preselected, but nothing sends that mode to the bean until one of these
    // buttons is clicked.
    jRadioButtonVectorScaleByVectorMagnitude.setSelected(true);
    jRadioButtonVectorScaleByVectorMagnitude.setText("Vector Magnitude");
    buttonGroupVectorScalingOptions.add(jRadioButtonVectorScaleByVectorMagnitude);
    jRadioButtonVectorScaleByVectorMagnitude.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent event)
      {
        jRadioButtonVectorScaleByVectorMagnitudeActionPerformed(event);
      }
    }
    );
    jPanel7.add(jRadioButtonVectorScaleByVectorMagnitude);

    jRadioButtonVectorScaleByScalarMagnitude.setText("Scalar Magnitude");
    buttonGroupVectorScalingOptions.add(jRadioButtonVectorScaleByScalarMagnitude);
    jRadioButtonVectorScaleByScalarMagnitude.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent event)
      {
        jRadioButtonVectorScaleByScalarMagnitudeActionPerformed(event);
      }
    }
    );
    jPanel7.add(jRadioButtonVectorScaleByScalarMagnitude);

    jRadioButtonVectorScaleOff.setText("Don't Scale (fixed size)");
    buttonGroupVectorScalingOptions.add(jRadioButtonVectorScaleOff);
    jRadioButtonVectorScaleOff.
      addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
          jRadioButtonVectorScaleOffActionPerformed(event);
        }
      });

    jPanel7.add(jRadioButtonVectorScaleOff);

    java.awt.GridBagConstraints gridBagConstraints19;
    gridBagConstraints19 = new java.awt.GridBagConstraints();
    gridBagConstraints19.gridx = 0;
    gridBagConstraints19.gridy = 5;
    gridBagConstraints19.fill = java.awt.GridBagConstraints.BOTH;
    vectorOptionsPanel.add(jPanel7, gridBagConstraints19);

    jPanel8.setLayout(new java.awt.GridBagLayout());

    jPanel8.setBorder(new javax.swing.border.TitledBorder(null,
                                                          "Arrow Head Dimension",
                                                          javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                                                          javax.swing.border.
                                                          TitledBorder.
                                                          DEFAULT_POSITION,
                                                          new java.awt.Font(
      "Dialog", java.awt.Font.BOLD, 11)));
    // The 0.0 to 1.0 range in this tooltip is the same range setArrowHeadSize checks before
    // sending values to the bean.
    arrowHeadHeightTField.setToolTipText(
      "Height must be between 0.0 and 1.0");
    arrowHeadHeightTField.setColumns(12);
    arrowHeadHeightTField.setText("0.1");
    arrowHeadHeightTField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    arrowHeadHeightTField.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent event)
      {
        arrowHeadHeightTFieldActionPerformed(event);
      }
    }
    );
    java.awt.GridBagConstraints gridBagConstraints20;
    gridBagConstraints20 = new java.awt.GridBagConstraints();
    gridBagConstraints20.gridx = 1;
    gridBagConstraints20.gridy = 1;
    gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints20.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel8.add(arrowHeadHeightTField, gridBagConstraints20);

    jLabel4.setText("Height");
    java.awt.GridBagConstraints gridBagConstraints21;
    gridBagConstraints21 = new java.awt.GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 1;
    gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints21.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel8.add(jLabel4, gridBagConstraints21);

    // This width field is labelled Radius in row 0 of the arrow-head panel and is passed as the
    // first argument to setVectorArrowHeadSize; the height field sits below it in row 1.
    arrowHeadWidthTField.setToolTipText(
      "Radius must be between 0.0 and 1.0");
    arrowHeadWidthTField.setColumns(12);
    arrowHeadWidthTField.setText("0.05");
    arrowHeadWidthTField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    arrowHeadWidthTField.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent event)
      {
        arrowHeadWidthTFieldActionPerformed(event);
      }
    }
    );
    java.awt.GridBagConstraints gridBagConstraints22;
    gridBagConstraints22 = new java.awt.GridBagConstraints();
    gridBagConstraints22.gridx = 1;
    gridBagConstraints22.gridy = 0;
    gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints22.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel8.add(arrowHeadWidthTField, gridBagConstraints22);

    jLabel5.setText("Radius");
    java.awt.GridBagConstraints gridBagConstraints23;
    gridBagConstraints23 = new java.awt.GridBagConstraints();
    gridBagConstraints23.gridx = 0;
    gridBagConstraints23.gridy = 0;
    gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints23.insets = new java.awt.Insets(4, 4, 4, 4);
    jPanel8.add(jLabel5, gridBagConstraints23);

    java.awt.GridBagConstraints gridBagConstraints24;
    gridBagConstraints24 = new java.awt.GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 2;
    gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;
    vectorOptionsPanel.add(jPanel8, gridBagConstraints24);

    java.awt.GridBagConstraints gridBagConstraints25;
    gridBagConstraints25 = new java.awt.GridBagConstraints();
    gridBagConstraints25.gridx = 0;
    gridBagConstraints25.gridy = 3;
    gridBagConstraints25.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints25.weightx = 1.0;
    centerPanel0.add(vectorOptionsPanel, gridBagConstraints25);

    // Wrapping the whole form in a scroll pane keeps all option panels reachable when the dialog
    // is smaller than its preferred size.
    jScrollPane1.setViewportView(centerPanel0);

    jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

  }//GEN-END:initComponents

  /**
   * A text field fires its action on Enter, so arrow-head and scale edits reach the bean only
   * then, or later through doVectors.
   */
  private void arrowHeadHeightTFieldActionPerformed(java.awt.event.
    ActionEvent evt)
  {//GEN-FIRST:event_arrowHeadHeightTFieldActionPerformed
    setArrowHeadSize();
  }//GEN-LAST:event_arrowHeadHeightTFieldActionPerformed

  private void arrowHeadWidthTFieldActionPerformed(java.awt.event.ActionEvent
    evt)
  {//GEN-FIRST:event_arrowHeadWidthTFieldActionPerformed
    setArrowHeadSize();
  }//GEN-LAST:event_arrowHeadWidthTFieldActionPerformed

  private void scalingTFieldActionPerformed(java.awt.event.ActionEvent evt)
  {//GEN-FIRST:event_scalingTFieldActionPerformed
    setVectorScaleFactor();
  }//GEN-LAST:event_scalingTFieldActionPerformed

  /**
   * The three scaling-mode handlers skip the _initialized check and go straight to the bean, so
   * they work even before initPage; any failure is printed and the radio selection stays as
   * clicked.
   */
  private void jRadioButtonVectorScaleOffActionPerformed(java.awt.event.
    ActionEvent evt)
  {//GEN-FIRST:event_jRadioButtonVectorScaleOffActionPerformed
    try
    {
      _vBean.setVectorScaleModeOff();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }//GEN-LAST:event_jRadioButtonVectorScaleOffActionPerformed

  private void jRadioButtonVectorScaleByScalarMagnitudeActionPerformed(
    java.awt.event.ActionEvent evt)
  {//GEN-FIRST:event_jRadioButtonVectorScaleByScalarMagnitudeActionPerformed
    try
    {
      _vBean.setVectorScaleModeToScaleByScalar();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }//GEN-LAST:event_jRadioButtonVectorScaleByScalarMagnitudeActionPerformed

  private void jRadioButtonVectorScaleByVectorMagnitudeActionPerformed(
    java.awt.event.ActionEvent evt)
  {//GEN-FIRST:event_jRadioButtonVectorScaleByVectorMagnitudeActionPerformed
    try
    {
      _vBean.setVectorScaleModeToScaleByVector();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }//GEN-LAST:event_jRadioButtonVectorScaleByVectorMagnitudeActionPerformed

  private void zCompCBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_zCompCBoxActionPerformed
  {
    try
    {
      // In 2D the z component is ignored, so its selection never overwrites the record fields
      // shown for x or y.
      if (_vBean.getDim()==2)
        return;
      setRecordProps((Variable) zCompCBox.getSelectedItem());
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }

  }//GEN-LAST:event_zCompCBoxActionPerformed

  private void yCompCBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_yCompCBoxActionPerformed
  {
    try
    {
    setRecordProps((Variable) yCompCBox.getSelectedItem());
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }//GEN-LAST:event_yCompCBoxActionPerformed

  private void xCompCBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_xCompCBoxActionPerformed
  {
    try
    {
    setRecordProps((Variable) xCompCBox.getSelectedItem());
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }//GEN-LAST:event_xCompCBoxActionPerformed

  /**
   * Copies the chosen variable's record number, step number and time into the read-only fields;
   * null happens when a box is empty, for example right after removeAllItems, and leaves the
   * fields unchanged.
   */
  private void setRecordProps(Variable vr)
  {
    if (null==vr)
      return;

    jTextFieldRecordNumber.setText("" + vr.getRecordNumber());
    jTextFieldStepNumber.setText("" + vr.getStepNumber());
    jTextFieldTime.setText("" + vr.getTime());
  }


  /**
   * Sends the new checkbox state straight to the bean, with no _initialized check.
   */
  private void jCheckBoxTransparentActionPerformed(java.awt.event.ActionEvent
    evt)//GEN-FIRST:event_jCheckBoxTransparentActionPerformed
  {
    try
    {
      _vBean.setVectorsTransparent(jCheckBoxTransparent.isSelected());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }//GEN-LAST:event_jCheckBoxTransparentActionPerformed

  private void scalarRButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_scalarRButtonActionPerformed
  {
    doVectorColor();
  }//GEN-LAST:event_scalarRButtonActionPerformed

  private void foregroundColorRButtonActionPerformed(java.awt.event.ActionEvent
    evt)//GEN-FIRST:event_foregroundColorRButtonActionPerformed
  {
    doVectorColor();
  }//GEN-LAST:event_foregroundColorRButtonActionPerformed

  private void grayscaleRButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_grayscaleRButtonActionPerformed
  {
    doVectorRainbow();
  }//GEN-LAST:event_grayscaleRButtonActionPerformed

  private void rainbowRButtonActionPerformed(java.awt.event.ActionEvent
    evt)//GEN-FIRST:event_rainbowRButtonActionPerformed
  {
    doVectorRainbow();
  }//GEN-LAST:event_rainbowRButtonActionPerformed

  /**
   * Shared by both colour-map buttons: it reads which button in the group is now selected rather
   * than which one fired, so it sends grayscale or rainbow to the bean, and nothing before
   * initPage has finished.
   */
  private void doVectorRainbow()
  {
    if (!_initialized)
      return;
    if (grayscaleRButton.isSelected())
      _vBean.setVectorGrayscale();
    else
      _vBean.setVectorRainbow();
  }

  /**
   * Same pattern for the colour-by group: foreground colour if that button is selected, otherwise
   * colour by scalar. Colour by vector magnitude can be set only from a script.
   */
  private void doVectorColor()
  {
    if (!_initialized)
      return;
    if (foregroundColorRButton.isSelected())
      _vBean.setVectorColorToForegroundColor();
    else
      _vBean.setVectorToColorByScalar();
  }

  /**
   * Parses the trimmed scale text, so " 0.25 " becomes 0.25, and passes it to the bean. Unparsable
   * text is printed to standard error and the bean keeps its previous factor. Public because
   * doVectors and the text field's Enter handler both call it.
   */
  public void setVectorScaleFactor()
  {
    try
    {
      double scl = Double.parseDouble(scalingTField.getText().trim());
      _vBean.setVectorScaleFactor(scl);
    }
    catch (NumberFormatException e)
    {
      System.err.println(e);
    }
    catch (NullPointerException e)
    {
      System.err.println(e);
    }
  }

  /**
   * Validates both arrow-head values before calling the bean, so the bean gets both or neither.
   * For example, radius 0.05 and height 1.5 fails the second range check, prints the range message
   * and leaves the bean unchanged. Text that cannot be parsed is reported through the first catch.
   */
  public void setArrowHeadSize()
  {
    try
    {
      System.out.println("Setting ArrowHead Size for Vectors");
      double wd = Double.parseDouble(arrowHeadWidthTField.getText().trim());
      double ht = Double.parseDouble(arrowHeadHeightTField.getText().trim());
      // Any value below 0 or above 1.0 is rejected, while the bounds 0 and 1.0 themselves are
      // accepted; the plain Exception thrown here is what the last catch turns into the range
      // message.
      if (wd<0||wd>1.0)
        throw new Exception();
      if (ht<0||ht>1.0)
        throw new Exception();
      _vBean.setVectorArrowHeadSize(wd, ht);
    }
    catch (NumberFormatException e)
    {
      System.err.println(e);
    }
    catch (NullPointerException e)
    {
      System.err.println(e);
    }
    catch (Exception e)
    {
      System.out.println(
        "Illegal Value for Arrow Head Dimension: Enter a number between 0.0 and 1.0");
    }
  }

  // does nothing until initPage has filled the panel
  public void doVectors()
  {
    if (!_initialized)
      return;

    // The order matters: the scale factor is set first, then the three components, and only then
    // is getVectorMax read, so the field shows the maximum the bean reports for the new selection.
    // Any failure is printed rather than rethrown.
    try
    {
      setVectorScaleFactor();

      // In 2D the z box is still read and passed, since only its record-field handler checks the
      // dimension.
      Variable xv = (Variable) xCompCBox.getSelectedItem();
      Variable yv = (Variable) yCompCBox.getSelectedItem();
      Variable zv = (Variable) zCompCBox.getSelectedItem();
      _vBean.setVectorVariables(xv, yv, zv);
      double max = _vBean.getVectorMax();
      maxValueTField.setText(_nF.format(max));
      // Arrow-head values are resent on every doVectors, so an edit left without pressing Enter
      // still reaches the bean here.
      setArrowHeadSize();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Because doVectors catches its own exceptions, this returns false only if showVectors throws;
   * an uninitialized page still returns true and makes the vectors visible.
   */
  @Override
  protected boolean apply()
  {
    try
    {
      doVectors();
      _vBean.showVectors(true);
      return true;
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }
  //-----------------------------------------------------------------------------------------
  /**
  * Reads this panel's section of a freeform script.
  * <pre>
  * DIMS    1    1   12   41
  * SCAL    0.025000
  * COLO   RAINBOW  SCALAR  !Pick One: <GRAYSCAL/RAINBOW>  <FOREGROU/SCALAR/MAGNITUD>
  * !Pick Up X, Y and Z Vars
  * VARIABLE  "Plane 3D"/"V X"  "Plane 3D"/"V X"  "CONSTANT"/"O0000500"
  * !Pick One: <INVISIBL/VISIBLE>
  * INVISIBL
  * </pre>
  */
  @Override
  public void HandleFreeformScript(FreeFormReader ffile)
    throws AcrException
  {
    // The integer vector is read and discarded so that the following getDoubleVector call reads
    // the SCAL values, as in the script layout shown above.
    ffile.getIntVector(); //skip dims array

    // The doubles are read before the SCAL check, so vals is available whether or not that keyword
    // is found.
    doubleVector vals = ffile.getDoubleVector();
    // process scale factor
    if (ffile.exist("SCAL")>0)
    {
      // With no value the factor falls back to 1.0. Both the bean and the text field are set, so
      // when apply calls setVectorScaleFactor it reparses the same number; for example 0.025
      // becomes the text "0.025".
      if(vals.size()>0)
      {
        _vBean.setVectorScaleFactor(vals.get(0));
        scalingTField.setText(vals.get(0)+"");
      }
      else
      {
        _vBean.setVectorScaleFactor(1.0);
        scalingTField.setText(1.0+"");
      }

      // apply also turns vectors on, so a script with a SCAL line shows them unless a later
      // INVISIBL line hides them again.
      apply(); //make change
    }
    // color code
    if (ffile.exist("COLO")>0)
    {
      // These calls go straight to the bean and do not update the radio buttons. RAINBOW is
      // checked first, so it wins if a grayscale spelling is also present, and both GREYSCAL and
      // GRAYSCAL are accepted. Every exist8 argument is padded to eight characters.
      if (ffile.exist8("RAINBOW ")>0)
        _vBean.setVectorRainbow();
      else if (ffile.exist8("GREYSCAL")>0 || ffile.exist8("GRAYSCAL")>0)
        _vBean.setVectorGrayscale();

      // Colour-by keywords are checked in order SCALAR, FOREGROU, MAGNITUD, and the first present
      // one is used; magnitude colouring has no matching radio button on this panel.
      if (ffile.exist8("SCALAR  ")>0)
        _vBean.setVectorToColorByScalar();
      else if(ffile.exist8("FOREGROU")>0)
        _vBean.setVectorColorToForegroundColor();
      else if(ffile.exist8("MAGNITUD")>0)
        _vBean.setVectorToColorByVectorMagnitude();

    }
    // load variables
    if (ffile.exist8("VARIABLE")>0)
    {
      // With no strings or fewer than two, the method returns at once, so any visibility keyword
      // later in the script is not applied.
      String vrs[]=ffile.getQuotedStrings();
      if (null==vrs) return;
      if (vrs.length<2) return;
      selectVariableInComboBox(xCompCBox,vrs[0]);
      selectVariableInComboBox(yCompCBox,vrs[1]);
      // The third string is used only for a 3D dataset and only when present; otherwise the z box
      // keeps its current selection.
      if(_vBean.getDim()==3)
        if(vrs.length>2)
          selectVariableInComboBox(zCompCBox,vrs[2]);

      // apply sends the newly selected components to the bean through doVectors and shows the
      // vectors.
      apply(); //make change
    }
    // vis or invisible
    if (ffile.exist8("INVISIBL")>0 && _vBean.getVectorsVisibility())
    {
      // Visibility is changed only when it differs from the bean's current state; INVISIBL is
      // checked first and wins if both keywords appear.
      _vBean.showVectors(false);
    }
    else if (ffile.exist8("VISIBLE ")>0 && !_vBean.getVectorsVisibility())
    {
      _vBean.showVectors(true);
    }

  }

  /**
   * Selects the first item whose Variable name equals vn ignoring case; if none matches, the box
   * keeps its selection.
   */
  public static void selectVariableInComboBox(JComboBox cb, String vn)
  {
    for(int i=0;i<cb.getItemCount();i++)
      try
      {
        // Items that are not Variables, such as the blank placeholder, and a null vn throw here,
        // are skipped by the empty catch, and the scan moves on.
        if (vn.equalsIgnoreCase(((Variable)cb.getItemAt(i)).getName()))
        {
          // Setting the index fires the box's action handler, so the record fields update to the
          // matched variable.
          cb.setSelectedIndex(i);
          return;
        }
      }
      catch (Exception e){/* do nothing */}
  }
}
