/*
 * Provides a form for a region defined by a file of coordinates: a region name, a file path picked
 * through a file browser, a number of elements and a field-elements-only option. The full
 * constructor builds the form, packs it and places it at a random point on the screen, and the
 * no-argument constructor only builds the form. The name field is checked on each key release,
 * limiting its first character and its length. setCommandToListCoords runs the full field checks
 * in order (file, element count, name) and copies accepted values into a
 * RandomCoordsRegionCommand. Create and Cancel both hide the dialog without disposing it.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.freeForm.RandomCoordsRegionCommand;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.ListFileWriter;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.text.BadLocationException;

/**
 * This <B>RandomListCoordinateDialog</B> class is used to create a list of Coordinate region.
 *
 */
public class RandomListCoordinateDialog extends acrDialog {

    private JPanel jPanel1;
    private JPanel listOfCoordsPanel;
    private JTextField chooseElementsTField;
    private JCheckBox fieldCBox7;
    private JTextField chooseLabelTField1;
    private JButton browseButton7;
    private JTextField regNameTField7;
    private JLabel numElemLabel7;
    private JLabel regNameLabel7;
    private JLabel chooseFileLabel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JButton applyButton;
    private JButton cancelButton;
    private JButton helpButton;
        
    /** Creates a new RandomListCoordinateDialog dialog */
    public RandomListCoordinateDialog(acrShell pShell, boolean modal, VisualizerBean bean) {
        // The shell supplies both the owner and its shell bean, so pShell must not be null.
        super(pShell,pShell.getShellBean(),bean,modal);  
        initComponents ();
        this.pack();
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();  
        Dimension d2 = getSize();
        // Math.random() is below 1, so x falls in [0, 0.4*(screen width - dialog width - 5)) and y
        // in [0, shell height - 5): a 1920-wide screen and a 400-wide dialog give x from 0 to 605.
        setLocation((int)(Math.random() * 0.4 * (d.width - d2.width - 5)), (int)(Math.random() * (Main.getShell().getShellHeight() - 5)));
        initHelp("ZLOCA");
    }
    
    /** Creates new form RandomListCoordinateDialog */
    public RandomListCoordinateDialog() {
        
        // The implicit call to acrDialog's no-argument constructor means no shell, bean, placement
        // or help setup; only the components are built and packed.
        initComponents ();
        
    }
    
    public void setAnalyticValue(String anal) throws AcrException{
        
        
    }
    
    public void setTabularCommand(String comm) throws AcrException {
        
        
    }
    
    /**
     * Shows an Error Message on the display
     *
     * @param msg Message to be displayed
     */
    protected void showErrorMessage(String msg) {
        
        // The dialog is the parent, so the modal error box appears over it.
        JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
        
    }
    
    
    private void initComponents () {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        listOfCoordsPanel = new JPanel();
        chooseFileLabel1 = new JLabel();
        browseButton7 = new JButton();
        chooseLabelTField1 = new JTextField();
        numElemLabel7 = new JLabel();
        fieldCBox7 = new JCheckBox();
        regNameLabel7 = new JLabel();
        regNameTField7 = new JTextField();
        chooseElementsTField = new JTextField();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        applyButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();
        setTitle("Random List of Cordinates");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        jPanel1.setLayout(new BorderLayout());
        
        jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        listOfCoordsPanel.setLayout(new GridBagLayout());
        
        
        // The nesting gives an outer 5-pixel margin with none at the bottom, then an etched line,
        // then 5 pixels of padding inside it.
        listOfCoordsPanel.setBorder(new CompoundBorder(new CompoundBorder(new EmptyBorder(new Insets(5, 5, 0, 5)), new EtchedBorder()), new EmptyBorder(new Insets(5, 5, 5, 5))));
        chooseFileLabel1.setText("Choose File:");
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
        // The panel uses a three-column grid: labels in column 0, text fields in column 1 and the
        // browse button in column 2, with rows 0 to 3 holding name, file, element count and the
        // checkbox.
        listOfCoordsPanel.add(chooseFileLabel1, gridBagConstraints1);
        
        browseButton7.setText("...");
        browseButton7.setName("browseButton7");
        browseButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseButton7ActionPerformed(evt);
            }
        });
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        listOfCoordsPanel.add(browseButton7, gridBagConstraints1);
        
        chooseLabelTField1.setHorizontalAlignment(JTextField.RIGHT);
        chooseLabelTField1.setPreferredSize(new Dimension(120, 21));
        chooseLabelTField1.setName("chooseLabelTField1");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
        listOfCoordsPanel.add(chooseLabelTField1, gridBagConstraints1);
        
        numElemLabel7.setText("Number of Elements in File:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
        listOfCoordsPanel.add(numElemLabel7, gridBagConstraints1);
        
        fieldCBox7.setText("Field Elements Only");
        fieldCBox7.setName("fieldCBox7");
        
        
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        // The checkbox spans the label and field columns and is indented 10 pixels from the left
        // edge.
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(3, 10, 0, 0);
        listOfCoordsPanel.add(fieldCBox7, gridBagConstraints1);
        
        regNameLabel7.setText("Region Name: ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        listOfCoordsPanel.add(regNameLabel7, gridBagConstraints1);
        
        regNameTField7.setPreferredSize(new Dimension(60, 21));
        regNameTField7.setName("regNameTField7");
        // keyReleased fires after the typed character is already in the field, so the handler sees
        // the updated text.
        regNameTField7.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                regNameTField7KeyReleased(evt);
            }
        });
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        listOfCoordsPanel.add(regNameTField7, gridBagConstraints1);
        
        chooseElementsTField.setPreferredSize(new Dimension(120, 21));
        chooseElementsTField.setName("chooseElementsTField");
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 5);
        listOfCoordsPanel.add(chooseElementsTField, gridBagConstraints1);
        
        
        jPanel1.add(listOfCoordsPanel, BorderLayout.CENTER);
        
        jPanel3.setLayout(new BorderLayout());
        
        applyButton.setText("Create");
        applyButton.setName("applyButton");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });
        
        jPanel4.add(applyButton);
        
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        
        jPanel4.add(cancelButton);
        
        helpButton.setText("Help");
        helpButton.setName("helpButton");
        jPanel4.add(helpButton);
        
        jPanel3.add(jPanel4, BorderLayout.EAST);
        
        jPanel1.add(jPanel3, BorderLayout.SOUTH);
        
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        
        pack();
    }//GEN-END:initComponents
    
    /**
     * Handle Cancel Button
     * @param evt the ActionEvent object
     */
    private void cancelButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // Only hides the dialog, so the same instance, with its entered values, can be shown
        // again.
        setVisible(false);
    }//GEN-LAST:event_cancelButtonActionPerformed
    
    /**
     * The region name must start with a letter and is limited to 8 characters.
     * @param evt a KeyEvent
     */
    private void regNameTField7KeyReleased (java.awt.event.KeyEvent evt) {//GEN-FIRST:event_regNameTField7KeyReleased
        
        // The length is taken from the trimmed text, so leading or trailing spaces do not count
        // toward either check.
        int len = regNameTField7.getText().trim().length();
        if (len == 1) {
            // The letter test fires only when exactly one character is present, so each key typed
            // into an empty field is checked as the first character.
            if (!Character.isLetter(regNameTField7.getText().trim().charAt(0))) {
                showErrorMessage("Region Name Must Start With Letter");
                regNameTField7.setText("");
            }
        }
        if (len > 8) {
            try {
                // The untrimmed text is at least as long as the trimmed length, which is over 8
                // here, so getText(0,8) has enough characters and keeps the first 8 as typed:
                // "abcdefghij" becomes "abcdefgh".
                String tmp = regNameTField7.getText(0,8);
                regNameTField7.setText(tmp);
            } catch(BadLocationException ble) {
                ble.printStackTrace();
            }
        }
    }//GEN-LAST:event_regNameTField7KeyReleased
    
    
    /**
     * This action method is called when the create button is invoked
     * @param evt an ActionEvent.
     */
    private void applyButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_applyButtonActionPerformed
        // Hides the dialog without disposing it, as Cancel does.
        setVisible(false);
    }//GEN-LAST:event_applyButtonActionPerformed
    
    /**
     * This action method opens a JFileChooser filtered for Random Sequential Coordinate files for reading.
     * @param evt an ActionEvent
     */
    private void browseButton7ActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_browseButton7ActionPerformed
        // The chooser starts in the shared aux files directory and shows only files that pass the
        // ListFileWriter filter.
        final JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new ListFileWriter());
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setDialogTitle("Choose List of  Sequential Coordinates File...");
        File path = new File(Main.getAuxFilesDirectory());
        fc.setCurrentDirectory(path);
        int returnVal = fc.showOpenDialog(this);
        if( returnVal == JFileChooser.APPROVE_OPTION )        {
            // The full path of the chosen file goes into the file field, and the chooser's
            // directory is stored back so the next browse starts there; on cancel both are left
            // unchanged.
            chooseLabelTField1.setText(fc.getSelectedFile().toString());
            Main.setAuxFilesDirectory(fc.getCurrentDirectory().getPath());
        }
    }//GEN-LAST:event_browseButton7ActionPerformed
    
    /**
     * Handle Dialog Close
     * @param evt the WindowEvent object
     */
    private void closeDialog (WindowEvent evt) {//GEN-FIRST:event_closeDialog
        
    }//GEN-LAST:event_closeDialog
    
    /**
     * Builds the random coordinates region command from the dialog fields.
     */
    private void setCommandToListCoords() {
        // Each check shows its own error and returns at the first failure, so the user is told
        // about the file first, then the element count, then the name.
        RandomCoordsRegionCommand command = new RandomCoordsRegionCommand();
        String fname = chooseLabelTField1.getText().trim();
        String numelems = chooseElementsTField.getText().trim();
        if(isEmpty(fname)) {
            showErrorMessage("Specify Random Coordinates File");
            return;
        }else {
            command.setRandomCoordsFile(fname);
        }
        
        if(isEmpty(numelems)) {
            showErrorMessage("Number Of Elements Must be Specified");
            return;
        }else {
            // The element count is passed on as the trimmed text, without a numeric check.
            command.setNumberOfElements(numelems);
        }
        
        String name = regNameTField7.getText().trim();
        int len = name.length();
        // The emptiness check must come before charAt(0), which would otherwise throw on an empty
        // name.
        if(isEmpty(name)) {
            showErrorMessage("Region Must be Specified for Selected Option");
            return;
        }
        if (!Character.isLetter(name.charAt(0))) {
            showErrorMessage("Region Name Must Start With Letter");
            return;
        }
        // Every character must be a letter, digit or underscore: "reg_1" passes, "1reg" fails the
        // first-letter check, and "my reg" fails on the space. The 8-character limit is not
        // rechecked here.
        for (int i = 0; i < len; i++) {
            if (!isNameValid(name.charAt(i))) {
                showErrorMessage("Region name For Selected File "
                + " Region contains invalid characters\n"
                + "Region Name must start With a Letter "
                + "Followed by alphanumeric characters or  '_' with no spaces.");
                return;
            }
        }
        
        // The field-node setter is called only when the box is checked; an unchecked box leaves
        // the command unchanged.
        if(fieldCBox7.isSelected()) {
            command.setFieldNode(true);
        }
        
    }
    
    /**
     * Checks if String is Empty.
     * @return a boolean true if the string is empty false otherwise.
     */
    private boolean isEmpty(String str) {
        // Only the length is tested and str must not be null; callers pass trimmed text, so a
        // field of spaces counts as empty.
        if(str.length()==0) {
            return true;
        }
        return false;
    }
    
    /**
     * Checks if the name contains any invalid character
     */
    public boolean isNameValid(char chr) {
        // Character.isLetterOrDigit accepts any Unicode letter or digit, so 'é' is valid as well
        // as ASCII letters.
        return ( ( Character.isLetterOrDigit( chr ) ) ||
        ( '_' == chr ) );
    }
    
}
