/*
 * Builds a dialog that defines a plane fracture region from typed vertex coordinates and sends it
 * to the visualizer. When Create is pressed, the vertex text is split into number tokens and their
 * count is checked against the 2D or 3D mode reported by Main. The tokens are then parsed into a
 * doubleVector, and a LOCATE FRACTURE command string is built from them. After the width is
 * validated, the region is registered and selected in the VisualizerBean, then the LOCATE and
 * FRACTURE commands are written in that order. Close and the window's close box both hide and
 * dispose the dialog.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * A modal or modeless dialog, chosen by the caller, whose Create handler can run many times
 * because a successful create leaves the dialog open.
 */
@SuppressWarnings("unused")
public class RegionFractureDialog extends acrDialog {

    private JTable tab;

    private int no;

    private JPanel CenterPanel;

    private JButton cancelButton;

    private JButton helpButton;

    private JPanel MainPanel;

    private JPanel BottomPanel;

    private JPanel RegionPanel;

    /**
     * Holds free-form vertex text such as "(1,2), (3,4)"; its only contract is the token count and
     * numeric format that createButtonActionPerformed checks.
     */
    private JTextArea polygonVerticesTextArea;

    private JLabel polygonLabel;

    private JTextField regionNameText;

    private JLabel regionNameLabel;

    private JButton createButton;

    /**
     * A read-only instruction block that explains the 2D and 3D vertex rules enforced in
     * createButtonActionPerformed.
     */
    private JTextArea jTextArea1;

    private ButtonGroup ElementsGroup;
    private ButtonGroup OptionGroup;
    private JPanel ExcludePanel;
    private JCheckBox jCheckBoxDetails;
    private JCheckBox jCheckBoxAdjust;

    private ButtonGroup eleGroup;
    private JLabel jLabel1;
    /**
     * Holds the fracture width, which starts as "0.1" and must parse to a value greater than zero
     * before any region is created.
     */
    private JTextField jTextFieldFractureWidth;
    /**
     * When this box is checked, the keyword MOVING is inserted into the LOCATE command right after
     * "LOCATE FRACTURE".
     */
    private JCheckBox jCheckBoxMovingFracture;

    public RegionFractureDialog(acrShell parent, boolean modal, VisualizerBean vbean) {
        super(parent, parent.getShellBean(), vbean, modal);
        initComponents();
        // Making Create the default button lets Enter in the name field submit the form; this has
        // to follow initComponents, since createButton is null until then.
        this.getRootPane().setDefaultButton(createButton);
        pack();
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        Dimension dialogSize = this.getSize();
        // Centers the dialog using the size that pack just computed; for example, a 1920x1080
        // screen and a 400x300 dialog give the location (760, 390).
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
        // The inherited help field is pointed at this dialog's Help button before initHelp runs
        // with the "ZLOCA" topic key, because no action listener is attached to that button in
        // initComponents.
        _helpButton = helpButton;
        initHelp("ZLOCA");
    }

    /**
     * Creates every widget and lays them out. The region panel and the fracture details panel are
     * stacked in a GridBagLayout center panel, and the buttons sit in a right-aligned bottom row;
     * it ends with pack so the constructor can measure the dialog.
     */
    private void initComponents() {
        ElementsGroup = new ButtonGroup();
        OptionGroup = new ButtonGroup();
        eleGroup = new javax.swing.ButtonGroup();
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        RegionPanel = new JPanel();
        regionNameLabel = new JLabel();
        regionNameText = new JTextField();
        polygonLabel = new JLabel();
        jTextArea1 = new JTextArea();
        polygonVerticesTextArea = new JTextArea();
        ExcludePanel = new javax.swing.JPanel();
        jCheckBoxDetails = new javax.swing.JCheckBox();
        jCheckBoxAdjust = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldFractureWidth = new javax.swing.JTextField();
        jCheckBoxMovingFracture = new JCheckBox();
        BottomPanel = new JPanel();
        createButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();

        setTitle("Create Region : Convex Polygon");
        // Routes the window's close box to closeDialog so the dialog is disposed and not merely
        // hidden.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                closeDialog(e);
            }
        });

        MainPanel.setLayout(new BorderLayout());

        CenterPanel.setLayout(new GridBagLayout());

        RegionPanel.setLayout(new GridBagLayout());

        RegionPanel.setBorder(new TitledBorder(new EtchedBorder(), "Plane 2D/3D Fracture Region", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 11)));
        regionNameLabel.setText("Region Name");
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints15.anchor = GridBagConstraints.EAST;
        RegionPanel.add(regionNameLabel, gridBagConstraints15);

        regionNameText.setColumns(8);
        regionNameText.setName("regionNameText");
        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 1;
        gridBagConstraints25.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints25.anchor = GridBagConstraints.WEST;
        RegionPanel.add(regionNameText, gridBagConstraints25);

        polygonLabel.setText("Fracture Plane Coords");
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 2;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints31.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints31.anchor = GridBagConstraints.EAST;
        RegionPanel.add(polygonLabel, gridBagConstraints31);

        jTextArea1.setEditable(false);
        jTextArea1.setForeground(new Color(102, 102, 153));
        jTextArea1.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        // The instruction text matches the rules checked on Create: exactly 4 numbers in 2D, and
        // at least 9 numbers in a multiple of 3 in 3D.
        jTextArea1.setText("For 2D enter exactly 2 vertices as   (x1,y1),  (x2,y2)\n\nIn 3D, a minimum of 3 sets of (x,y,z) points with a total \nof 9 numerical values must be specified. \n\nThe points have to be specified in order around the \npolygon and must form a plane.");
        jTextArea1.setBackground(new Color(204, 204, 204));
        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 0;
        gridBagConstraints42.gridy = 0;
        gridBagConstraints42.gridwidth = 2;
        gridBagConstraints42.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints42.insets = new Insets(2, 2, 8, 2);
        // Row 0 spans both columns, so the instructions sit above the name row (row 1) and the
        // coordinates row (row 2).
        RegionPanel.add(jTextArea1, gridBagConstraints42);

        polygonVerticesTextArea.setLineWrap(true);
        polygonVerticesTextArea.setColumns(20);
        polygonVerticesTextArea.setRows(3);
        polygonVerticesTextArea.setBorder(new CompoundBorder());
        // Caps the text area's height at 50 pixels while letting it widen, and the area wraps
        // lines because it is not inside a scroll pane.
        polygonVerticesTextArea.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
        polygonVerticesTextArea.setAutoscrolls(false);
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 1;
        gridBagConstraints41.gridy = 2;
        gridBagConstraints41.gridheight = 2;
        gridBagConstraints41.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints41.insets = new java.awt.Insets(2, 2, 2, 2);
        RegionPanel.add(polygonVerticesTextArea, gridBagConstraints41);

        GridBagConstraints gridBagConstraints151 = new GridBagConstraints();
        gridBagConstraints151.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints151.insets = new java.awt.Insets(2, 2, 2, 2);
        // With no explicit gridx or gridy, this first component of CenterPanel lands in cell
        // (0,0), above the details panel added later at row 1.
        CenterPanel.add(RegionPanel, gridBagConstraints151);

        ExcludePanel.setLayout(new GridBagLayout());
        ExcludePanel.setBorder(new TitledBorder(new EtchedBorder(), "Fracture Details", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        jCheckBoxDetails.setText(" Write Details to Output");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 2;
        gridBagConstraints20.gridwidth = 2;
        gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints20.insets = new java.awt.Insets(4, 4, 4, 4);
        ExcludePanel.add(jCheckBoxDetails, gridBagConstraints20);
        jCheckBoxAdjust.setText(" Set Hydraulic Conductivity as Cube of Width");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.gridwidth = 2;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new java.awt.Insets(4, 4, 4, 4);
        ExcludePanel.add(jCheckBoxAdjust, gridBagConstraints5);

        jLabel1.setText("Fracture Width");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.insets = new java.awt.Insets(4, 4, 4, 4);
        // The label and the width field keep the default relative grid position, so they sit on a
        // row of their own ahead of the check boxes at rows 1 to 3.
        ExcludePanel.add(jLabel1, gridBagConstraints21);

        jTextFieldFractureWidth.setColumns(8);
        jTextFieldFractureWidth.setText("0.1");
        jTextFieldFractureWidth.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints10.insets = new Insets(4, 4, 4, 4);
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        ExcludePanel.add(jTextFieldFractureWidth, gridBagConstraints10);

        jCheckBoxMovingFracture.setText(" Fracture is Moving");
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.gridwidth = 2;
        gridBagConstraints16.fill = GridBagConstraints.BOTH;
        gridBagConstraints16.insets = new Insets(4, 4, 4, 4);
        ExcludePanel.add(jCheckBoxMovingFracture, gridBagConstraints16);
        GridBagConstraints gridBagConstraints171 = new GridBagConstraints();
        gridBagConstraints171.gridx = 0;
        gridBagConstraints171.gridy = 1;
        gridBagConstraints171.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints171.insets = new java.awt.Insets(2, 2, 2, 2);
        CenterPanel.add(ExcludePanel, gridBagConstraints171);
        // Putting the center panel at NORTH keeps it at its preferred height if the dialog is
        // enlarged.
        MainPanel.add(CenterPanel, BorderLayout.NORTH);
        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        createButton.setText("Create");
        createButton.setName("createButton");
        createButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                createButtonActionPerformed(event);
            }
        });

        BottomPanel.add(createButton);
        cancelButton.setText("Close");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                cancelButtonActionPerformed(event);
            }
        });
        BottomPanel.add(cancelButton);
        helpButton.setText("Help");
        helpButton.setName("helpButton");

        BottomPanel.add(helpButton);
        MainPanel.add(BottomPanel, BorderLayout.SOUTH);
        getContentPane().add(MainPanel, BorderLayout.CENTER);
        pack();
    }

    /**
     * Validates the input and builds two command strings, then registers the region and writes the
     * commands. Every validation failure shows an error and returns before the bean is touched, so
     * a rejected input never leaves a partial region behind.
     */
    private void createButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // These 50-slot arrays are replaced further down by arrays sized to the actual token
        // count.
        String sel[] = new String[50];
        Double dval[] = new Double[50];
        doubleVector lst = new doubleVector();

        String regionName = regionNameText.getText().trim();    //the name of the region

        String polygonVertices = polygonVerticesTextArea.getText().trim();  //the vertex coordinates

        int i = 0, l = 0, s = 0;
        // The delimiters are parentheses, comma, space, slash and newline, so "(1,2), (3,4)"
        // yields the tokens 1, 2, 3 and 4; tabs are not delimiters and stay inside a token.
        StringTokenizer st = new StringTokenizer(polygonVertices, "(,) /\n");
        double thelength = 0.1;
        String from = "from ( ";
        String coordcmd = "LOCATE FRACTURE ";
        String fraccmd = "FRACTURE ID=";
        // Sets how many tokens make one vertex when the "from ( ... )" groups are built: 2 by
        // default, and 3 in 3D mode.
        int coord = 2;    //use x,y values by default

        if (Main.is3D()) {
            coord = 3;    //change setting to 3 if 3D!
        }

        // split the vertex text into number tokens
        sel = new String[st.countTokens()];
        dval = new Double[sel.length];
        // After this loop, i holds the token count, and every later check and loop uses i as its
        // bound.
        while (st.hasMoreTokens()) {
            sel[i] = st.nextToken().trim();
            i++;
        }

        // In 3D, 12 tokens (four vertices) pass, 6 fail the minimum of 9, and 10 fail the
        // multiple-of-3 test.
        if (Main.is3D()) {
            if (i < 9) {
                showErrorMessage("Insufficient Data. Enter atleast 3 vertices as (x,y,z) triplets.");
                return;
            } else if ((i % 3) != 0) {
                showErrorMessage("Insufficient Data. The number of data points should be a multiple of 3, with a minimum of 9 values");
                return;
            }
        }

        // In 2D, exactly 4 tokens are accepted, so 3 or 6 are rejected; when Main reports neither
        // 2D nor 3D, neither count check applies.
        if (Main.is2D()) {
            if (i < 4 || i > 4) {
                showErrorMessage("Error in Data. Enter exactly 2 vertices as (x,y) pairs.");
                return;
            }
        }

        try {
            regionName = regionNameText.getText().trim();
            // A rejected name throws so that control reaches the shared AcrErrorException handler
            // below, which shows the exception message and returns.
            if (!validateRegionName(regionName, true, this)) {
                throw new AcrErrorException("");
            }

            if (jCheckBoxMovingFracture.isSelected()) {
                coordcmd = coordcmd + " MOVING ";
            }
            // For a region named F1 without the MOVING option, the command so far is "LOCATE
            // FRACTURE ID=F1  COORDINATE ".
            coordcmd = coordcmd + "ID=" + regionName + "  COORDINATE ";
            fraccmd = fraccmd + regionName + "  ";


            //place value in vector
            for (int k = 0; k < i; k++) {
                // A token that is not a number, such as "abc", throws NumberFormatException here
                // and produces the bad-number-format message before any command is built.
                dval[k] = new Double(Double.parseDouble(sel[k]));
                lst.append(Double.parseDouble(sel[k]));
            }

            //build string for LOCATE command for use later on
            for (int thekt = 0; thekt < i; thekt++) {
                // Closes one vertex group and opens the next at every multiple of coord. In 2D,
                // the tokens a, b, c, d give "from ( a, b, ) , ( c, d, )", with each value
                // followed by ", ".
                if (thekt > 0 && thekt % coord == 0) {
                    from = from + ") , ( ";
                }
                from = from + "" + lst.get(thekt) + ", ";
            }
            from = from + ")";
        } catch (AcrErrorException e) {
            showErrorMessage(e.getMessage());
            e.printStackTrace();
            return;
        } catch (NumberFormatException e) {
            showErrorMessage("Error creating region: Bad Number Format. Try again.");
            return;
        } catch (Exception e) {
            showErrorMessage(e.getMessage());
            e.printStackTrace();
            return;
        }

        try {
            // The width is checked only after the coordinates parse, so coordinate errors are
            // reported first; "0" and "-1" are rejected by the test below, and "x" by the
            // NumberFormatException handler.
            thelength = Double.parseDouble(jTextFieldFractureWidth.getText().trim());
            if (thelength <= 0) {
                showErrorMessage("Fracture Width must be greater than 0");
                return;
            }
        } catch (NumberFormatException e) {
            showErrorMessage("Error creating region: Enter a fracture width greater than zero");
            return;
        } catch (Exception e) {
            showErrorMessage(e.getMessage());
            e.printStackTrace();
            return;
        }

        try {

            // The region is added and selected in the bean before either command is written, so a
            // failure here skips both commands.
            _vBean.addCoordinateListRegion(regionName, lst.getArray(), true);
            _vBean.selectRegion(regionName);

            coordcmd = coordcmd + from;
            // For F1 with the default width, this gives "FRACTURE ID=F1   width = 0.1", and the
            // optional DETAILS and ADJUST clauses follow it.
            fraccmd = fraccmd + " width = " + thelength;

            if (jCheckBoxDetails.isSelected()) {
                fraccmd = fraccmd + "  print DETAILS ";
            }
            if (jCheckBoxAdjust.isSelected()) {
                fraccmd = fraccmd + "  ADJUST hydraulic conductivity";
            }

            // LOCATE is written before FRACTURE, so the FRACTURE line follows the LOCATE line for
            // the same ID in the "GSP" command stream.
            _vBean.writeCommand("GSP", coordcmd);
            _vBean.writeCommand("GSP", fraccmd);

        } catch (Exception exc) {
            // Any failure while registering or writing is shown in a plain message box, and the
            // dialog stays open so the input can be corrected.
            JOptionPane.showMessageDialog(this, exc.getMessage());
        }

    }

    /**
     * Close hides and disposes the dialog.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Closing the window both hides and disposes the dialog, as the Close button does.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Error messages are shown modally over this dialog, titled "Error" and with the error icon.
     */
    @Override
    protected void showErrorMessage(String message) {
        JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

}
