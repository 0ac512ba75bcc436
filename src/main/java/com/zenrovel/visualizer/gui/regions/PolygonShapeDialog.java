/*
 * Collects a region name, a list of polygon vertices and one element option, checks them, and
 * registers a polygonal region with the visualizer bean. The constructor builds the form and
 * centres it on the screen. Create, or Enter, since Create is the default button, runs
 * createButtonActionPerformed. That method splits the vertex text into numbers, checks the count
 * against the current 2D or 3D mode reported by Main, runs the inherited name check, and then asks
 * the bean to add and select the region and write its locate command. A failed step shows an error
 * box and leaves the dialog open, while success, Cancel and closing the window each hide and
 * dispose it.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.visualizer.VisualizerBean;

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
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class creates the convex polygon dialog box
 *
 */
public class PolygonShapeDialog extends acrDialog {

    /** the ButtonGroup OptionGroup */
    private ButtonGroup OptionGroup;
    /** the JRadioButton fieldRadioButton */
    private JRadioButton fieldRadioButton;
    /** the JRadioButton boundaryRadioButton */
    private JRadioButton boundaryRadioButton;
    /** the JRadioButton insideRadioButton */
    private JRadioButton insideRadioButton;
    /** the JRadioButton outsideRadioButton */
    private JRadioButton outsideRadioButton;
    /** the ButtonGroup eleGroup */
    private ButtonGroup eleGroup;
    private int no;
    /** the JTable tab */
    private JTable tab;

    private JPanel MainPanel;
    private JPanel CenterPanel;
    private JPanel RegionPanel;
    private JLabel regionNameLabel;
    private JTextField regionNameText;
    private JLabel polygonLabel;
    private JTextField polygonVerticesText;
    private JLabel vertices2DLabel;
    private JLabel vertices3DLabel;
    private JPanel ExcludePanel;
    private JPanel ElementsPanel;
    private JPanel BottomPanel;
    private JButton createButton;
    private JButton cancelButton;
    private JButton helpButton;
    /** the ButtonGroup ElementsGroup */
    private ButtonGroup ElementsGroup;

    /**
     * This constructor creates the PolygonShapeDialog.
     * @param parent the acrShell.
     * @param modal flag indicating if modal or not.
     * @param bean the VisualizerBean.
     */
    public PolygonShapeDialog(acrShell parent, boolean modal, VisualizerBean bean) {
        // The parent shell supplies both the owner window and the shell bean passed to acrDialog,
        // so parent must not be null.
        super(parent, parent.getShellBean(), bean, modal);
        initComponents();
        // With Create as the root pane's default button, pressing Enter in either text field runs
        // the same checks as clicking Create.
        getRootPane().setDefaultButton(createButton);
        this.pack();
        // Centring uses the packed size, so pack must come before getSize: on a 1920x1080 screen a
        // 400x300 dialog lands at (760, 390).
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension d2 = getSize();
        setLocation((d.width - d2.width) / 2, (d.height - d2.height) / 2);
        // The Help button is handed to the inherited _helpButton field before initHelp runs, and
        // this class adds no listener of its own to it.
        _helpButton = helpButton;
        initHelp("ZLOCA");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // The four radio buttons below are each added to both OptionGroup and ElementsGroup, so
        // selecting any one of the four clears the other three; eleGroup is given no buttons.
        ElementsGroup = new ButtonGroup();
        OptionGroup = new ButtonGroup();
        eleGroup = new ButtonGroup();
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        RegionPanel = new JPanel();
        regionNameLabel = new JLabel();
        regionNameText = new JTextField();
        polygonLabel = new JLabel();
        polygonVerticesText = new JTextField();
        vertices2DLabel = new JLabel();
        vertices3DLabel = new JLabel();
        ExcludePanel = new JPanel();
        insideRadioButton = new JRadioButton();
        outsideRadioButton = new JRadioButton();
        ElementsPanel = new JPanel();
        fieldRadioButton = new JRadioButton();
        boundaryRadioButton = new JRadioButton();
        BottomPanel = new JPanel();
        createButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        setTitle("Create Region : Convex Polygon");
        // Closing the window hides and disposes the dialog, as Cancel does.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        MainPanel.setLayout(new BorderLayout());
        CenterPanel.setLayout(new GridBagLayout());
        RegionPanel.setLayout(new GridBagLayout());
        RegionPanel.setBorder(new TitledBorder(new EtchedBorder(), " Polygonal Region ", TitledBorder.LEFT, TitledBorder.TOP));
        regionNameLabel.setText("Region Name");
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        // This constraint and the next leave gridx and gridy at RELATIVE, so the name label and
        // name field sit side by side on row 0 of RegionPanel.
        RegionPanel.add(regionNameLabel, gridBagConstraints1);

        regionNameText.setColumns(8);
        regionNameText.setName("regionNameText");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        RegionPanel.add(regionNameText, gridBagConstraints1);

        polygonLabel.setText("Polygon Vertices");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        RegionPanel.add(polygonLabel, gridBagConstraints1);

        polygonVerticesText.setColumns(15);
        polygonVerticesText.setName("polygonVerticesText");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        RegionPanel.add(polygonVerticesText, gridBagConstraints1);

        // The two hint labels span both columns (gridwidth 2) so their long text does not widen
        // the label column.
        vertices2DLabel.setText("For 2D enter at least 3 vertices as   (x1,y1),  (x2,y2), ...");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        RegionPanel.add(vertices2DLabel, gridBagConstraints1);

        vertices3DLabel.setText("For 3D enter exactly 8 vertices:  (x1,y1,z1),  (x2,y2,z2),  ...");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        RegionPanel.add(vertices3DLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        // RegionPanel, ExcludePanel and ElementsPanel are stacked in CenterPanel rows 0, 1 and 2
        // and stretch horizontally to a common width.
        CenterPanel.add(RegionPanel, gridBagConstraints1);

        ExcludePanel.setBorder(new TitledBorder(new EtchedBorder(), " Choose Elements "));
        // Inside is preselected, so a Create with no other choice sends all three element flags as
        // false.
        insideRadioButton.setSelected(true);
        insideRadioButton.setText("Inside Polygon");
        OptionGroup.add(insideRadioButton);
        insideRadioButton.setName("insideRadioButton");
        ElementsGroup.add(insideRadioButton);
        ExcludePanel.add(insideRadioButton);

        outsideRadioButton.setText("Outside Polygon");
        OptionGroup.add(outsideRadioButton);
        outsideRadioButton.setName("outsideRadioButton");
        ElementsGroup.add(outsideRadioButton);
        ExcludePanel.add(outsideRadioButton);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        CenterPanel.add(ExcludePanel, gridBagConstraints1);

        ElementsPanel.setBorder(new TitledBorder(new EtchedBorder(), " Element Selection "));
        fieldRadioButton.setText("Field Only");
        ElementsGroup.add(fieldRadioButton);
        fieldRadioButton.setName("fieldRadioButton");
        OptionGroup.add(fieldRadioButton);
        ElementsPanel.add(fieldRadioButton);

        boundaryRadioButton.setText("Boundary Only");
        ElementsGroup.add(boundaryRadioButton);
        boundaryRadioButton.setName("boundaryRadioButton");
        OptionGroup.add(boundaryRadioButton);
        ElementsPanel.add(boundaryRadioButton);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        CenterPanel.add(ElementsPanel, gridBagConstraints1);

        // Placing CenterPanel at NORTH keeps the form at its preferred height, with the button row
        // at SOUTH.
        MainPanel.add(CenterPanel, BorderLayout.NORTH);
        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        createButton.setText("Create");
        createButton.setName("createButton");
        createButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createButtonActionPerformed(evt);
            }
        });
        BottomPanel.add(createButton);
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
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
     * This action method is invoked when the Create button is pressed.
     * @param evt an ActionEvent.
     */
    private void createButtonActionPerformed(ActionEvent evt)
     {  String[] paramArray = new String[50];
        // The fixed 50-slot array caps the number of coordinate tokens; the tokenizing loop
        // rejects input before writing past it.
        Double[] pValues = new Double[50];
        int count=0;
        String params;
        boolean outElements = false, fieldElements = false, boundaryElements = false;
        String regName = "";
        doubleVector vec = new doubleVector();
        
        regName = regionNameText.getText().trim();
        params = polygonVerticesText.getText().trim();
        // Parentheses, commas, spaces and slashes all act as separators, and runs of them yield no
        // empty tokens, so "(0,0), (4,0), (0,3)" and "0 0 4 0 0 3" both give the six tokens
        // 0,0,4,0,0,3.
        StringTokenizer stok = new StringTokenizer(params, "(,) /");
        // split the vertices into coordinate tokens and test their completeness
        while (stok.hasMoreTokens()) {
            // Tested before storing, so the 51st token triggers the message and index 50 is never
            // written.
            if (count == paramArray.length) {
                showErrorMessage("Too many values. Enter at most " + paramArray.length + " coordinate values.");
                return;
            }
            paramArray[count] = stok.nextToken().trim();
            count++;
        }
        // In 3D exactly 24 tokens (eight triplets) are required: 24 pass and 23 fail.
        // An empty field gives a count of 0, which fails both tests.
        if (Main.is3D() && count != 24) {
            showErrorMessage("Insufficient Data. Enter exactly 8 vertices as (x,y,z) triplets.");
            return;
        }
        // In 2D the token count must be even and at least 6: 6 or 8 pass, while 5, 7 or 4 fail.
        if (Main.is2D() && (count % 2 != 0 || count < 6)) {
            showErrorMessage("Insufficient Data. Enter at least 3 vertices as (x,y) pairs.");
            return;
        }
        
        try {
            // The name is checked before any token is parsed, so a rejected name stops here even
            // when the numbers are malformed. On acceptance each token is appended to vec in input
            // order, giving x1,y1,x2,y2,... in 2D or x1,y1,z1,... in 3D.
            if (validateRegionName(regionNameText.getText().trim(),true,this))  {
                for (int j = 0; j < count; j++) {
                  pValues[j] = new Double(Double.parseDouble(paramArray[j]));
                  vec.append(Double.parseDouble(paramArray[j]));
                }
            }
            else
                throw new AcrErrorException("");
            
        } catch (AcrErrorException ex) {
            showErrorMessage(ex.getMessage());
            ex.printStackTrace();
            return;
        } catch (NumberFormatException nfe) {
            showErrorMessage("Error creating region: Bad Number Format. Try again.");
            return;
        } catch (Exception e) {
            showErrorMessage(e.getMessage());
            e.printStackTrace();
            return;
        }
        
        // Because the four buttons share one group, at most one of these three flags can end up
        // true.
        if (this.outsideRadioButton.isSelected())
            outElements = true;
        
        if (this.fieldRadioButton.isSelected())
            fieldElements = true;
        
        if (this.boundaryRadioButton.isSelected())
            boundaryElements = true;
        
        // Add the region, select it and write its locate command
        try {
            // The order matters: the locate command is requested for the region just added and
            // selected, and only then written to the "GSP" target.
            _vBean.addPolygonRegion(regName, vec.getArray(), fieldElements, boundaryElements, outElements);
            _vBean.selectRegion(regName);
            String locCommand = _vBean.getLocateCommand(regName);
            _vBean.writeCommand("GSP",locCommand);
        } catch (AcrException ae) {
            // On failure the dialog stays open with the entered values, so the user can correct
            // them and press Create again.
            JOptionPane.showMessageDialog(this,ae.getMessage());
            return;
        }
        
        // The dialog is disposed only after every bean call has succeeded.
        setVisible(false);
        dispose();
     }

    /**
     * This action method is invoked when the Cancel button is pressed.
     * @param evt an ActionEvent.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {
        // No region is created; the dialog is hidden and its window resources released.
        setVisible(false);
        dispose();
    }


    /**
     * This method is used to close the dialog
     * @param evt a WindowEvent
     */
    private void closeDialog(WindowEvent evt) {
        // Invoked by the windowClosing listener, giving the close box the same effect as Cancel.
        setVisible(false);
        dispose();
    }

    @Override
    protected void showErrorMessage(String message) {
        // Passing this as the parent keeps the modal error box over the dialog rather than the
        // shell.
        JOptionPane.showMessageDialog(this,
                                      message,
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
    }
}
