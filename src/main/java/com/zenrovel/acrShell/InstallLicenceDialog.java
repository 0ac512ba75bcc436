/*
 * A Swing dialog that installs a licence in four steps: it reads a zipped licence from a URL or a
 * local file, extracts it into a fixed output directory, runs the test script from the archive
 * that matches the platform, and then reads that script's output to decide whether it succeeded.
 * The Install button drives unzipingLicence, which opens a ZipInputStream, checks that the
 * directory is writable and hands the stream to UnzipUtility. It then calls writeToTextArea, which
 * lists the entries and records the .bat and .sh names, then runTestFile, then
 * checkLicenceInstallation, which sets _allIsWell and, on failure, gathers .txt logs into
 * ERROR_LOG.txt. State passes between these steps only through instance fields, so the script
 * names must be recorded before the script is run or checked. finalGUISetting restores the cursor
 * and buttons at the end of each attempt.
 */
package com.zenrovel.acrShell;

import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.UnzipUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipInputStream;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This dialog interface to install the license.
 */
public class InstallLicenceDialog extends JDialog {

  /**
   * Target directory for extraction and the working directory for the test script. Only the String
   * constructor sets it, so a dialog built with the two-argument constructor has it null when
   * Install is pressed.
   */
  private File _outputDir = null;
  /**
   * Name of the .bat entry found in the archive, or null if there is none. If several entries
   * match, the last one in the list wins.
   */
  private String _winTestFile = null;
  /**
   * Name of the .sh entry found in the archive, or null if there is none. If several entries
   * match, the last one in the list wins.
   */
  private String _unixTestFile = null;
  /**
   * Set to true only when checkLicenceInstallation finds the success line. Nothing in this class
   * resets it, and finalGUISetting reads it to choose the final button state.
   */
  private boolean _allIsWell = false;
  /**
   * Read only by doClose, which exits the whole JVM when this is true.
   */
  private boolean _bStandalone = false;
  private long _totalZipFileSize;
  
  /**
   * This method is constructor will call the master constructor and
   * sets the specified destination of the unzipped output file.
   * 
   * @param outputFile
   */ 
  public InstallLicenceDialog(String outputFile) {
    // Uses a fresh, unshown Frame as owner and makes the dialog modal, so setVisible(true) blocks
    // its caller until the dialog closes.
    this(new Frame(), true);
    _outputDir = new File(outputFile);
  }

  /** Creates new form InstallLicenceDialog */
  public InstallLicenceDialog( Frame parent, boolean modal ) {
    super( parent, modal );
    initComponents();
    
    // Puts the top-left corner 300 px left of and above the screen centre; for example, on a
    // 1920x1080 screen the dialog lands at (660, 240).
    Dimension start_pos =  (Toolkit.getDefaultToolkit()).getScreenSize();
    setLocation(start_pos.width/2 - 300, start_pos.height/2 - 300); 
    // Enter triggers Install until finalGUISetting(true) moves the default button to Cancel/Close.
    this.getRootPane().setDefaultButton(this.jButtonInstall);
  }
  
  /**
   * Marks the dialog as standalone, so closing it exits the application.
   */
  public void setStandalone() {
    // One-way switch: no method clears it again.
    _bStandalone = true;
  }
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    buttonGroup1 = new ButtonGroup();
    jPanelTitle = new JPanel();
    jLabelTitle = new JLabel();
    jPanelCenter = new JPanel();
    jRadioButtonOffline = new JRadioButton();
    jButtonBrowse = new JButton();
    jRadioButtonOnline = new JRadioButton();
    jTextFieldURL = new JTextField();
    jTextFieldFileLocation = new JTextField();
    jTextArea1 = new JTextArea();
    jTextArea2 = new JTextArea();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jLabel5 = new JLabel();
    jLabel6 = new JLabel();
    jScrollPane1 = new JScrollPane();
    jTextAreaProgress = new JTextArea();
    jPanelApplyCancel = new JPanel();
    jButtonInstall = new JButton();
    jButtonCancel = new JButton();
    // DISPOSE_ON_CLOSE disposes the window on its own, but the windowClosing listener below also
    // routes through doClose so that a standalone run exits.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Install License");
    setFont(new Font("Arial", Font.PLAIN, 12));
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });
    addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentResized(java.awt.event.ComponentEvent evt) {
        formComponentResized(evt);
      }
    });

    jLabelTitle.setText("Install Licence");
    jPanelTitle.add(jLabelTitle);

    getContentPane().add(jPanelTitle, BorderLayout.NORTH);

    // Grid rows: 0 spacer, 1 URL radio and field, 2 URL hint, 3 spacer, 4 file radio, path field
    // and Browse, 5 file hint, 6 spacer, 7–11 progress area, 12 spacer.
    jPanelCenter.setLayout(new GridBagLayout());
    jPanelCenter.setBorder(new TitledBorder(new EtchedBorder(), " Select ONE Iinstallation method for your licence: "));
    jRadioButtonOffline.setText(" File");
    // Both radios share buttonGroup1, so selecting one deselects the other.
    buttonGroup1.add(jRadioButtonOffline);
    jRadioButtonOffline.setHorizontalAlignment(SwingConstants.TRAILING);
    jRadioButtonOffline.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonOfflineActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 0;
    gridBagConstraints2.gridy = 4;
    gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints2.insets = new Insets(5, 2, 5, 2);
    jPanelCenter.add(jRadioButtonOffline, gridBagConstraints2);

    jButtonBrowse.setLabel("Browse");
    // The file controls start disabled because the URL radio is selected by default;
    // setComponentOfflineButton enables them.
    jButtonBrowse.setEnabled(false);
    jButtonBrowse.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonBrowseActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 2;
    gridBagConstraints16.gridy = 4;
    gridBagConstraints16.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints16.anchor = GridBagConstraints.EAST;
    gridBagConstraints16.insets = new Insets(5, 2, 5, 2);
    jPanelCenter.add(jButtonBrowse, gridBagConstraints16);

    jRadioButtonOnline.setSelected(true);
    jRadioButtonOnline.setText("URL");
    buttonGroup1.add(jRadioButtonOnline);
    jRadioButtonOnline.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioButtonOnlineActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints1.insets = new Insets(5, 2, 5, 2);
    jPanelCenter.add(jRadioButtonOnline, gridBagConstraints1);

    jTextFieldURL.setColumns(24);
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 1;
    gridBagConstraints4.gridy = 1;
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.anchor = GridBagConstraints.WEST;
    gridBagConstraints4.insets = new Insets(5, 2, 5, 2);
    jPanelCenter.add(jTextFieldURL, gridBagConstraints4);

    jTextFieldFileLocation.setColumns(24);
    jTextFieldFileLocation.setEnabled(false);
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.gridx = 1;
    gridBagConstraints10.gridy = 4;
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    gridBagConstraints10.anchor = GridBagConstraints.NORTH;
    gridBagConstraints10.insets = new Insets(5, 2, 5, 2);
    jPanelCenter.add(jTextFieldFileLocation, gridBagConstraints10);

    // Takes the look-and-feel label background so that this read-only text area blends in like a
    // wrapped label.
    jTextArea1.setBackground((Color)UIManager.getDefaults().get("Label.background"));
    jTextArea1.setColumns(16);
    jTextArea1.setEditable(false);
    jTextArea1.setLineWrap(true);
    jTextArea1.setRows(2);
    jTextArea1.setText("(Select the zipped license file sent to you by Fluxon from your local "
                    + "hard drive using the Browse button)");
    jTextArea1.setWrapStyleWord(true);
    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 1;
    gridBagConstraints18.gridy = 5;
    gridBagConstraints18.fill = GridBagConstraints.BOTH;
    gridBagConstraints18.anchor = GridBagConstraints.WEST;
    gridBagConstraints18.insets = new Insets(0, 2, 5, 2);
    jPanelCenter.add(jTextArea1, gridBagConstraints18);

    jTextArea2.setBackground((Color)UIManager.getDefaults().get("Label.background"));
    jTextArea2.setColumns(32);
    jTextArea2.setEditable(false);
    jTextArea2.setRows(1);
    jTextArea2.setText("(Paste the link sent to you by support@fluxon.example using CTRL-V)");
    jTextArea2.setWrapStyleWord(true);
    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 1;
    gridBagConstraints17.gridy = 2;
    gridBagConstraints17.fill = GridBagConstraints.BOTH;
    gridBagConstraints17.anchor = GridBagConstraints.WEST;
    gridBagConstraints17.insets = new Insets(0, 2, 5, 2);
    jPanelCenter.add(jTextArea2, gridBagConstraints17);

    jLabel2.setText("  ");
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 1;
    gridBagConstraints11.gridy = 3;
    jPanelCenter.add(jLabel2, gridBagConstraints11);

    jLabel3.setText("  ");
    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 1;
    gridBagConstraints12.gridy = 6;
    jPanelCenter.add(jLabel3, gridBagConstraints12);

    jLabel4.setText("  ");
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 2;
    gridBagConstraints13.gridy = 0;
    jPanelCenter.add(jLabel4, gridBagConstraints13);

    jLabel5.setText("  ");
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 1;
    gridBagConstraints14.gridy = 0;
    jPanelCenter.add(jLabel5, gridBagConstraints14);

    jLabel6.setText("  ");
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 1;
    gridBagConstraints15.gridy = 12;
    jPanelCenter.add(jLabel6, gridBagConstraints15);

    jTextAreaProgress.setColumns(32);
    jTextAreaProgress.setEditable(false);
    jTextAreaProgress.setLineWrap(true);
    jTextAreaProgress.setRows(10);
    jTextAreaProgress.setWrapStyleWord(true);
    jScrollPane1.setViewportView(jTextAreaProgress);

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 7;
    gridBagConstraints3.gridwidth = 3;
    // Spans five rows (7–11) and all three columns, so the progress log takes most of the panel.
    gridBagConstraints3.gridheight = 5;
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.insets = new Insets(5, 2, 5, 2);
    jPanelCenter.add(jScrollPane1, gridBagConstraints3);

    getContentPane().add(jPanelCenter, BorderLayout.CENTER);

    jPanelApplyCancel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    jButtonInstall.setText("Install License");
    jButtonInstall.setToolTipText("Update your license data ...");
    jButtonInstall.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonInstallActionPerformed(evt);
      }
    });

    jPanelApplyCancel.add(jButtonInstall);

    jButtonCancel.setText("Cancel");
    jButtonCancel.setToolTipText("Close this dialog");
    jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButtonCancelActionPerformed(evt);
      }
    });

    jPanelApplyCancel.add(jButtonCancel);

    getContentPane().add(jPanelApplyCancel, BorderLayout.SOUTH);

    // Sizes the dialog to the preferred sizes of the components laid out above; the constructor
    // then only positions it.
    pack();
  }
  
  /**
   * Unzips the zip file if url is specified or from the
   * local host, depending on what user has chosen.
   * 
   * @param evt
   */
  private void jButtonInstallActionPerformed(ActionEvent evt) {
    // A JTextField normally returns an empty string rather than null, so this test lets every
    // click through. It also never looks at the URL field: the real emptiness checks for both
    // sources are in unzipingLicence.
    if ( this.jTextFieldFileLocation.getText() != null ) {
      unzipingLicence();
    }
  }

  private void jButtonBrowseActionPerformed(ActionEvent evt) {
    browseAction();
  }

  private void jRadioButtonOnlineActionPerformed(ActionEvent evt) {
    setComponentOnlineButton();
  }

  private void jRadioButtonOfflineActionPerformed(ActionEvent evt) {
    setComponentOfflineButton();
  }

  private void formComponentResized(ComponentEvent evt) {}
  /**
   * Calls for exit.
   * 
   * @param evt
   */
  private void jButtonCancelActionPerformed(ActionEvent evt) {
    doClose();
  }

  /**
   * Closes the dialog
   * 
   * @param evt
   */
  private void closeDialog(WindowEvent evt) {
    doClose();
  }

  /**
   * Closes the dialog
   */
  public void doClose() {
    // Hides and disposes before any exit, so a non-standalone caller keeps running with the dialog
    // gone.
    setVisible( false );
    dispose();
    
    if (_bStandalone) {
      System.exit(0);
    }
  }

  /**
   * Enables the JTextField for the URL and Disable Browse 
   * button and  JTextField for the local host.
   */
  private void setComponentOnlineButton() {
    // Called when the URL radio is clicked; it disables the file path field and Browse and enables
    // the URL field.
    jRadioButtonOffline.setSelected(false);
    jTextFieldFileLocation.setEnabled(false);
    jButtonBrowse.setEnabled(false);
    jRadioButtonOnline.setSelected(true);
    jTextFieldURL.setEnabled(true);
  }

  /**
   * Enables the Browse button and JTextField for the locl host
   * and Disable JTextField for URL.
   */
  private void setComponentOfflineButton() {
    // Called when the File radio is clicked; the click has already selected that radio, so only
    // the enable states change here.
    jRadioButtonOnline.setSelected(false);
    jTextFieldURL.setEnabled(false);
    jTextFieldFileLocation.setEnabled(true);
    jButtonBrowse.setEnabled(true);
  }

  /**
   * Enabled the browsing for the zipped file from the local host
   * only.
   * Put the path of the zip file selected to JTextFieldFileLocation
   */
  private void browseAction() {
    JFileChooser chooser = new JFileChooser();
    // NewFileFilter is given the "zip" extension and FILES_ONLY is set, so the chooser offers only
    // zip files and no directories.
    NewFileFilter filter = new NewFileFilter();
    filter.addExtension("zip");
    chooser.setFileFilter(filter);
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setDialogTitle("Choose Licence File File...");

    int returnVal = chooser.showOpenDialog(this);
    // The path field is updated only on approval; cancelling the chooser keeps the previous text.
    if ( returnVal == JFileChooser.APPROVE_OPTION ) {
      jTextFieldFileLocation.setText(chooser.getSelectedFile().toString() );
    }
  }

  /**
   * Unzips the selected licence into the output directory and tests it.
   */
  private void unzipingLicence() {
    // Both buttons are disabled and a wait cursor is shown here. Every later path must restore
    // them: the no-input branch does it inline, and the others go through finalGUISetting.
    jTextAreaProgress.setText("");
    jButtonInstall.setEnabled(false);
    jButtonCancel.setEnabled(false);
    ZipInputStream zin = null;
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    try {
      // The selected radio decides the source, but only if its field is non-empty. A selected
      // radio with a blank field falls into the error branch.
      if (jRadioButtonOffline.isSelected() 
      && jTextFieldFileLocation.getText().length() > 0) {
        File inFile = new File(jTextFieldFileLocation.getText());
        zin = new ZipInputStream(new FileInputStream(inFile));
      }
      else if  (jRadioButtonOnline.isSelected() 
      && jTextFieldURL.getText().length() > 0) {
        // The connection opened here gets a content-type header, but the zip bytes are read from a
        // separate url.openStream() call.
        URL url = new URL(jTextFieldURL.getText());
        URLConnection connection = url.openConnection();
        String contentType = "binary/data";
        connection.setRequestProperty("content-type", contentType);
        connection.connect();
        zin = new ZipInputStream(url.openStream());
      }
      else {
        // No usable source was given: the user is told, the buttons and cursor are restored
        // inline, and the method returns before any file is touched.
        JOptionPane.showMessageDialog(this,
            "Select the licence file for instalation.",
            "Please select file...", JOptionPane.ERROR_MESSAGE);
        jButtonInstall.setEnabled(true);
        jButtonCancel.setEnabled(true);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return;
      }
      
      // Owner and user name are used only to build the permission messages. getOwner can throw
      // IOException, which is caught below and still reaches finalGUISetting.
      String rightOwner = getOwner(_outputDir.getAbsolutePath());
      String currentUser = System.getProperty("user.name");
   
      System.out.println(" Output directory is writable : " + _outputDir.canWrite());
      // Write access is checked before extracting, so an unwritable directory shows a dialog and
      // nothing is unzipped.
      if (_outputDir.canWrite()) {
        jTextAreaProgress.setText("Please wait. Installing......");
        jTextAreaProgress.append("\n    Installing license in " + _outputDir.getAbsolutePath() + "\n");
        
        // UnzipUtility reports success through its static _allFileIsWell flag, which is read right
        // after this call.
        UnzipUtility.ZipFileWriter(zin, _outputDir, false);
        
        // If some entry could not be written, finalGUISetting(true) leaves only Close enabled and
        // the method returns before the script runs.
        if (!UnzipUtility._allFileIsWell) {
          jTextAreaProgress.append("\n\n There may be write permission issue.\n"
              +"The owner of the directory " 
              + _outputDir.getAbsolutePath()  + " is " 
              + rightOwner +".\nThe user " +currentUser+ " does not have write permission."
              + "Please login as " + rightOwner + " to install license or contact your system administrator.");
          
          finalGUISetting(true);
          
          return;
        }
        
        // The order matters: writeToTextArea fills _winTestFile/_unixTestFile, runTestFile reads
        // them, and the check runs only if at least one was found. For example, on Linux with only
        // a .bat, runTestFile reports the script missing, but checkLicenceInstallation still runs.
        writeToTextArea();
        
        runTestFile();
        
        if ( _winTestFile != null || _unixTestFile != null ) {
          checkLicenceInstallation();
        }
      }
      else {
        String message = "The owner of the directory " 
          + _outputDir.getAbsolutePath()  + " is " 
          + rightOwner + "\n The user " + currentUser +" does not have write permission."
          + "Please login as " + rightOwner + " to install license.";
        
        System.err.println("The folder where CFDStudio is installed(" + 
            _outputDir.getAbsolutePath() + ")  is not writable.");

        JOptionPane.showMessageDialog(this, message,
          "Error: Write permission Issue", JOptionPane.ERROR_MESSAGE);
      }
    }
    catch ( FileNotFoundException e ) {
      System.out.println( e );
    }
    catch ( IOException e) {
      System.out.println( e );
    }
    // When _allIsWell is false, both buttons are re-enabled so the user can retry; when it is
    // true, only Close remains.
    finalGUISetting(_allIsWell);
  }
 
  /**
   * Gets the owner of the given path.
   * @param destinationDir
   * @return Owner name.
   * @throws IOException
   */
  private String getOwner(String destinationDir) throws IOException {
    // Looks up the file owner through the default NIO file system; Files.getOwner throws
    // IOException if the attribute can't be read.
    Path path = FileSystems.getDefault().getPath(destinationDir);
    String owner = Files.getOwner(path).getName();
    return owner;
  }
  
  /**
   * Writes file list to progress text area.
   */
  private void writeToTextArea() {
    
    // Relies on UnzipUtility having just extracted the archive, since the list comes from its
    // static state.
    String[] entryFiles = UnzipUtility.getFileList();
    
    // An empty list only prints advice; no script name is recorded, so runTestFile reports the
    // script missing and the check is skipped.
    if ( entryFiles.length != 0 ){
      for( int i=0; i<entryFiles.length; i++ ){
        if ( entryFiles[i] != null ){
          // A name can match both suffix tests independently, and later entries overwrite earlier
          // ones.
          if (entryFiles[i].endsWith(".bat")){
            _winTestFile = entryFiles[i];
          }
          if (entryFiles[i].endsWith(".sh")){
            _unixTestFile = entryFiles[i];
          }
          
          // Numbering uses the array index, so skipped null entries leave gaps; ["a.bat", null,
          // "t.sh"] prints items 1 and 3.
          jTextAreaProgress.append(i+1 + ")  " + entryFiles[i] + " ---->  Installed.\n");
        }
      }

      jTextAreaProgress.append("\n\n");
    }
    else {
      jTextAreaProgress.append("Check the zip file sent by support@fluxon.example.");
      jTextAreaProgress.append("If zip file is empty then send back to support@fluxon.example and ask for correction.  There is no file is installed."); 
    }
  }
  
  /**
   * Runs the test file based on the OS.
   * 
   */
  private void runTestFile() {
    
    // Check Linux OS
    if (Main.isLinux()) {
      // A missing script for the running platform shows an error and returns without running
      // anything.
      if (_unixTestFile == null) {
        JOptionPane.showMessageDialog(this, " License test script is missing. Contact support@fluxon.example ",
            "Error: Test script is missing", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      jTextAreaProgress.append( "\n\nRunning script "
          + _unixTestFile + " in :" 
          +_outputDir.getAbsolutePath()+ "\n");
    }
    
    //Check Windows OS
    if (!Main.isLinux()) {
      // Every case where Main.isLinux() is false takes this branch, not only Windows.
      if (_winTestFile == null) {
        JOptionPane.showMessageDialog(this, " License test script is missing. Contact support@fluxon.example ",
            "Error: Test script is missing", JOptionPane.ERROR_MESSAGE);
        return;
      }
      jTextAreaProgress.append( "\n\nRunning script "
          + _winTestFile + " in :" 
          +_outputDir.getAbsolutePath()+ "\n");
    }

    // Script failures are logged to stderr only; the caller still goes on to
    // checkLicenceInstallation.
    try {
      runScript();
    }
    catch ( Exception e ) {
      e.printStackTrace();
      System.err.println("Error in License Installation: " + e.getMessage() );
    }
  }
  
  /**
   * Runs the licence test script (a sample run) and waits for it.
   *
   * @throws IOException
   */
  private void runScript() throws IOException {
    String pathOfWinTest = null;
    String pathOfUnixTest = null;
    
    //Check Linux OS
    if (Main.isLinux()) {
      // Full path of the .sh script: output directory, separator, then the entry name as it is
      // stored in the archive.
      pathOfUnixTest = _outputDir.getAbsolutePath() + File.separator
          + _unixTestFile; 

      // Make the executables and scripts runnable by the user
      Process chown = Runtime.getRuntime().exec(
          new String[] { "/bin/sh", "-c", " chmod u+x *.exe *.sh 1> /dev/null 2>&1 "},
          null, _outputDir);
      
      //Running test
      Process run = Runtime.getRuntime().exec(
          new String[] { "/bin/sh", "-c", "\"$0\" 1> /dev/null 2>&1 ", pathOfUnixTest },
          null, _outputDir);
    }
    else { // Windows OS 
      // The trailing separator is added here, and the .bat name is appended when the
      // ProcessBuilder is built.
      pathOfWinTest = _outputDir.getAbsolutePath() + File.separator;
      
      //Running test
      Process run = new ProcessBuilder(pathOfWinTest + _winTestFile)
          .directory(_outputDir)
          .redirectErrorStream(true)
          .redirectOutput(ProcessBuilder.Redirect.to(new File("NUL")))
          .start();
    }

    //Sleep for 10 seconds
    try {
      // Neither process is waited on, so this fixed 10-second pause is the only wait for the
      // script. It runs on the calling (event) thread, so the dialog is unresponsive meanwhile,
      // and a script that takes longer leaves License_Test.out absent or partial for the check.
      Thread.sleep(10000);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Resetting the GUI parameter.
   * 
   * @param done true turns Cancel into Close, false re-enables both buttons
   */
  private void finalGUISetting(boolean done) {
   
    // Beeps at the end of every attempt, whether it succeeded or failed.
    java.awt.Toolkit.getDefaultToolkit().beep();
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    if (done) {
      // Success path: Install stays disabled, and Cancel becomes the default Close button.
      jButtonCancel.setText("Close"); 
      jButtonCancel.setEnabled(true);
      this.getRootPane().setDefaultButton(this.jButtonCancel);
    }
    else {
      this.jButtonInstall.setEnabled(true);
      this.jButtonCancel.setEnabled(true);
    }
  }
  
  /**
   * Sets the test file name.
   */
  private void setTestFile() {
    // Picks the script names with the same suffix rules as writeToTextArea, but writes no progress
    // output.
    String[] entryFiles = UnzipUtility.getFileList();

    for ( int i=0; i<entryFiles.length; i++ ){
      if ( entryFiles[i] != null ){
        if (entryFiles[i].endsWith(".bat")){
          _winTestFile = entryFiles[i];
        }
        if (entryFiles[i].endsWith(".sh")){
          _unixTestFile = entryFiles[i];
        }
      }
    }
  }
  
  /**
   * Checks license installation by opening License_Test.out file.
   * If this file has string "**** Normal Termination of Problem. OK! ****" installation 
   * is a success otherwise its not.
   */
  private void checkLicenceInstallation() {
    
    // The test script is expected to write this file into the output directory.
    File licenseFile = new File(_outputDir, "License_Test.out");
    
    if(licenseFile.exists()) {
      try {
        
        BufferedReader br = new BufferedReader(new FileReader(licenseFile));
        String temp = "**** Normal Termination of Problem. OK! ****";
        
        // lineCount is incremented before the limit test, so scanning stops right after the 500th
        // line.
        int lineCount = 1;
        boolean normalTermination = false;
        String oneLine = null;

        while ((oneLine=br.readLine()) != null) {
          // Echoes each line of the test output to stdout.
          System.out.println(oneLine);
          lineCount++;

          // The marker is compared case-insensitively against the trimmed line, so "  **** normal
          // termination of problem. ok! ****" also counts.
          if (temp.equalsIgnoreCase(oneLine.trim())) {
            jTextAreaProgress.append("                      ---------------------"
                                     +"Licence is installed sucessfully---------------------");
            normalTermination = true;
          }
          
          if (lineCount > 500) break;
        }

        br.close();
        
        // deleteOnExit removes these files only when the JVM ends, so License_Test.out stays on
        // disk for the user to send.
        File acrODNE = new File(_outputDir,"acrDONE.ACR");
        if (acrODNE.exists()) {
          System.out.println("acrDONE: " + acrODNE);
          acrODNE.deleteOnExit();
        }
        
        File outFile = new File(_outputDir,"License_Test.out");
        if (outFile.exists())
          outFile.deleteOnExit();
        
        File tmpFile = new File(_outputDir,"License_Test_DIAGNOSTIC.TMP");
        if (tmpFile.exists())
          tmpFile.deleteOnExit();
        
        if (normalTermination) {
          // This is the only place where installation success is recorded.
          _allIsWell = true;
        }
      }
      catch (IOException ex) {
        System.err.println(ex.getMessage());
      }
      
      // Also reached after an IOException while reading, in which case _allIsWell keeps its
      // earlier value.
      if (!_allIsWell) {
        
        // makeErrorList and the paths below append file names directly, so the installation
        // directory string must already end with a separator.
        String installationDir = Main.getInstallationDirectory();
        makeErrorList(installationDir);
        String message = "License is not installed correctly.\n"
          +"Send 'License_Test.OUT' from installaion folder to "
          +"support@fluxon.example for help.";
         
        System.err.println("\n\n" + message + "\n");
        
        JOptionPane.showMessageDialog(this, message,
          "Error: Cannot run sample case.", JOptionPane.ERROR_MESSAGE);
        
        if (Main.isMSWindows()) {
          try {
            String[] argV = new String[4];
            // Starts the helper program without waiting for it; its arguments are the product
            // name, the ERROR_LOG.txt attachment path and an "error" flag.
            argV[0] = installationDir 
            + "win32_send_mail.exe";
            argV[1] = "product=" + Main.getApplication();
            argV[2] = "attachment=" + installationDir 
            + "ERROR_LOG.txt";
            argV[3] = "error";

            Runtime.getRuntime().exec(argV);
          }
          catch (Exception ee) {
            ee.printStackTrace();
          }
        }
      }
    }
    else { // License test output doesn't exist
      
      // When the test output is missing, the same steps run: gather the logs, show an error and,
      // on Windows, start the mail helper.
      String installationDir = Main.getInstallationDirectory();
      System.out.print("Installation directory : "+installationDir+ "\n");
      
      makeErrorList(installationDir);
      String message = "License test is faild. ERROR while running the test script.";
      System.out.println("\n "+message);
      JOptionPane.showMessageDialog(this, message,
          "Error: Test script running Failed", JOptionPane.ERROR_MESSAGE);

      if (Main.isMSWindows()) {
        try {
          String[] argV = new String[4];
          argV[0] = installationDir 
          + "win32_send_mail.exe";
          argV[1] = "product=" + Main.getApplication();
          argV[2] = "attachment=" + installationDir 
          + "ERROR_LOG.txt";
          argV[3] = "error";

          Runtime.getRuntime().exec(argV);
        }
        catch (Exception ee) {
          ee.printStackTrace();
        }
      }
    }
  }
  
  /**
   * Appends every .txt file in the specified directory
   * to ERROR_LOG.txt in that directory.
   * 
   * @param dirPath
   */
  private void makeErrorList(String dirPath) {
    
    File dir = new File(dirPath);
    // The filter matches .txt case-insensitively, so FOO.TXT is included as well.
    File[] files = dir.listFiles(new FilenameFilter() {

          public boolean accept(File dir, String name) {
              return name.toLowerCase().endsWith(".txt");
          }
    });
   
    String  mainLogList = dirPath+"ERROR_LOG.txt";    
    File errorList = new File(mainLogList);
    
    FileInputStream fis = null;
    BufferedReader reader = null;
    FileWriter fstream = null;
    BufferedWriter bw = null;
    try {
      // Opened in append mode, so each failed install adds to any earlier ERROR_LOG.txt content
      // instead of replacing it.
      fstream = new FileWriter(errorList,true);
      bw = new BufferedWriter(fstream);
    } catch (IOException e1) {
      e1.printStackTrace();
    }
    
    for (int i =0; i<files.length; i++) {
      File file = files[i];
      String strLine = null;
      try {
        // Each copied file is preceded by a banner that carries its name, so the sections can be
        // told apart in the combined log.
        bw.write("\n");
        bw.write(" =======================================================\n");
        bw.write(" ||                 "+file.getName()+"                ||\n");
        bw.write(" =======================================================\n");
        bw.write("\n");
        fis = new FileInputStream(file);
        reader = new BufferedReader(new InputStreamReader(fis));

        while ((strLine = reader.readLine()) != null) 
        {
          bw.write(strLine);
          bw.newLine();
        }
        reader.close(); 
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    try {
      // Closing the BufferedWriter flushes its buffered text to ERROR_LOG.txt.
      bw.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  
  // Variables declaration
  private JButton jButtonBrowse;
  private JButton jButtonCancel;
  private JButton jButtonInstall;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JLabel jLabelTitle;
  private JPanel jPanelApplyCancel;
  private JPanel jPanelCenter;
  private JPanel jPanelTitle;
  private JRadioButton jRadioButtonOffline;
  private JRadioButton jRadioButtonOnline;
  private JScrollPane jScrollPane1;
  private JTextArea jTextArea1;
  private JTextArea jTextArea2;
  /**
   * Shared progress log that is cleared at the start of each install and then appended to by each
   * step.
   */
  private JTextArea jTextAreaProgress;
  private JTextField jTextFieldFileLocation;
  private JTextField jTextFieldURL;
  private ButtonGroup buttonGroup1;
  // End of variables declaration
  
}
