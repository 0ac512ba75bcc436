/*
 * Builds a plain-text command script in a Swing dialog from a slice file and one or more Sav
 * files. Loading a slice file reads its key=value and '#' lines into strVector, and fillList sorts
 * and renumbers them into jList1. Loading Sav files reads the name after each %RECORD% marker of
 * the first chosen file into savVector and jList2. Write to Text Area appends camera lines once,
 * then for each chosen Sav file a slice line, a load line and contour or vector blocks for the
 * variables selected in jList2, to jTextArea2. Save writes a fixed header plus that text to the
 * chosen path, and the file choosers share their start folder through
 * MergeDataSetDialog.AuxFilesDirectory.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.utils.FileFilters.SaveFileFilter;
import com.zenrovel.utils.FileFilters.SliceFileFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class ScriptGenDialog extends JDialog {
 /**
  * Raw lines from the slice file, each holding '=' or '#'; created in init1 and read by fillList
  * through getStringArray.
  */
 Vector strVector ;
 /**
  * Variable names, the first 10 characters of each line after a %RECORD% marker, shown in jList2.
  */
 Vector savVector;
  /**
   * setSize after initComponents overrides the size chosen by pack, and the dialog is centred
   * using that 900x700 size. init1 must run before any file is loaded, since it creates both
   * vectors.
   */
  public ScriptGenDialog (JDialog parent,boolean modal) {
    super(parent,modal);
    initComponents ();
    setSize(900,700);
    this.setTitle("Script Generator");
    // Centres on the screen: on a 1920x1080 screen the corner is at ((1920-900)/2, (1080-700)/2) =
    // (510, 190).
    this.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - this.getSize().width) / 2,
      (Toolkit.getDefaultToolkit().getScreenSize().height - this.getSize().height) / 2);

   init1();


    }

  /**
   * Creates the two empty vectors and adds a second close listener; initComponents has already
   * added one through closeDialog, and both hide and dispose the dialog.
   */
  public void init1 () {
     strVector = new Vector ();
     savVector = new Vector ();
   addWindowListener (new WindowAdapter(){
    public void windowClosing(WindowEvent e) {
         setVisible(false);
         dispose();
       }
     });
  }
/**
 * The model builds its array once, when it is created, so later changes to strVector show only
 * after fillList runs again. getStringArray sorts and renumbers the entries, and the red border
 * marks the list as filled.
 */
public void fillList () {
 jList1.setModel (new AbstractListModel() {
                       String[] strings = getStringArray(strVector);
                        public int getSize() { return strings.length; }
                        public Object getElementAt(int i) { return strings[i]; }
                      });
             jList1.setBorder(new LineBorder(Color.red,2,true));
 }
 /**
  * Sorts in place and returns the same array, by comparing each position with every later one and
  * swapping when the earlier is not smaller. compareTo orders by character code, so '#' lines come
  * before letters and 's.10' comes before 's.2'.
  */
 public String[] sortArray  ( String[] strArray) {

       for ( int i = 0 ; i<strArray.length ; i++ ) {
         for ( int j = i + 1 ; j < strArray.length ; j ++ ) {
          if ( strArray[i].compareTo(strArray[j]) >= 0) {
                   String str = strArray[i];
                   strArray[i] = strArray[j];
                   strArray[j] = str;
              }
         }
       }
       System.out.println(" IN THE SORT FUNCTION  ");
      for ( int i =0 ; i < strArray.length ; i++ )
            System.out.println(strArray[i]);
         return strArray;
  }
/**
 * Keeps the full lines in strArr and, in array1, the key before '=' for ordinary lines or the
 * whole line for comments. After sorting array1, remap turns the keys back into full, renumbered
 * lines. Each non-comment line must hold '=' or substring throws, which readSliceFile ensures by
 * the lines it keeps.
 */
public String[] getStringArray (Vector strVector) {
    String[] strArr =  new String[strVector.size()];
    String[] array1 =  new String[strVector.size()];
    String[] array2 =  new String[strVector.size()];
    int len = strVector.size();
    for (int i =0 ; i < len ; i++ ) {
      strArr[i] = (String)strVector.get(i);
      System.out.println(" Start of StrArr ");
      System.out.println(strArr[i].indexOf ("=") +"  " + strArr[i]);
      System.out.println(" End of StrArr ");
      if ( strArr[i].indexOf ("#") < 0 ) {
      array1[i] = strArr[i].substring (0,strArr[i].indexOf("="));
      System.out.println(" array1 = " + array1[i]);
       } else {
         // A comment line is kept whole, so it holds '#' and can never equal a key in remap.
         array1[i] =  strArr[i];
         array2[i] = strArr[i];
       }
     }

    System.out.println("1");

    String [] sortArr =  sortArray (array1);
     System.out.println("12");
    return remap ( sortArr,strArr);

 }

/**
 * Copies the vector into an array in its stored order, with no sorting, for jList2.
 */
public String[] getStringArray1 (Vector strVector) {
    String[] strArr =  new String[strVector.size()];
    for (int i =0 ; i < strVector.size() ; i++ ) {
     strArr[i]= (String)strVector.get(i);
    }
   return strArr;
 }

// Appends the value part of the matching line to each sorted key and renumbers it,
// skipping comment lines ('#') in the count.
public String[] remap ( String[]sortArr , String[] strArr) {
  int len1 =  sortArr.length;
  int len2 =  strArr.length;

  for ( int i =0 ; i < len1 ; i++ ) {
    // count restarts for every key and counts the '#' lines met before the matching line in the
    // original order, not the sorted order; renumber subtracts it from the position.
    int count =0;
    for (int j =0 ; j< len2 ; j++  ) {
      if ( strArr[j].indexOf ("#") < 0 ) {
       // Comment entries in sortArr contain '#', which no key does, so they never match and pass
       // through unchanged. With a duplicate key, each copy matches the first line with that key
       // and takes its value.
       if (sortArr[i].equals (strArr[j].substring(0,strArr[j].indexOf ("=")))) {
         System.out.println(" before renumber ");
         System.out.println(" fIRST aARRAY  SECOND ARRAY i = " +i);
         System.out.println(sortArr[i] +"  " +strArr[j]);
             // sortArr[i] equals the key here, so its length is the position of '=' in strArr[j],
             // and this appends '=value'.
             sortArr[i] = sortArr[i].concat(strArr[j].substring
                 (sortArr[i].length(),strArr[j].length()));
             renumber ( sortArr,i,count);
         break;
       }
     }
   else {
            count ++;
        }
     }
  }
  return sortArr;
}

/**
 * Replaces the text between the first '.' and the first '=' with i-count+1. Example: lines '#hdr',
 * 's.2=10', 's.1=5' sort to '#hdr', 's.1', 's.2'; for 's.2', i=2 and count=1, giving 's.2=10'.
 * Keys 's.2' and 's.10' sort as 's.10', 's.2', so the 's.10' entry becomes 's.1'. With no '.',
 * indexOf gives -1 and all before '=' is replaced: 'abc=5' at i=0, count=0 becomes '1=5'.
 */
public void renumber (  String[]sortArr , int i,int count) {
   if ( sortArr[i].indexOf("#") < 0) {
    int index = sortArr[i].indexOf(".");
    int index1 = sortArr[i].indexOf("=");
      sortArr[i] = sortArr[i].substring(0,index+1)+(i-count+1)+
          sortArr[i].substring(index1,sortArr[i].length());

   }
}

  /**
   * Lays out three areas: file loading across the top, a three-column middle (controls with the
   * variable list, the script text, the slice list) and the script path with Save and Close at the
   * bottom.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    buttonGroup1 = new ButtonGroup();
    buttonGroup2 = new ButtonGroup();
    jPanel1 = new JPanel();
    jLabel4 = new JLabel();
    jTextFieldSliceFile = new JTextField();
    jButtonSliceFile = new JButton();
    jLabel2 = new JLabel();
    jTextFieldSaveFile = new JTextField();
    jButtonSaveFile = new JButton();
    jPanel2 = new JPanel();
    jPanel4 = new JPanel();
    jPanel5 = new JPanel();
    jLabel1 = new JLabel();
    jRadioButtonXY = new JRadioButton();
    jRadioButtonYZ = new JRadioButton();
    jRadioButtonXZ = new JRadioButton();
    jPanel7 = new JPanel();
    jPanel8 = new JPanel();
    jRadioButtonContours = new JRadioButton();
    jRadioButtonIsoSurface = new JRadioButton();
    jLabel7 = new JLabel();
    jTextFieldSurfaceNumbers = new JTextField();
    jPanel11 = new JPanel();
    jRadioButtonVectors = new JRadioButton();
    jLabel3 = new JLabel();
    jTextFieldScale = new JTextField();
    jPanel9 = new JPanel();
    jRadioButtonGlobalMinMax = new JRadioButton();
    jRadioButtonLocalMinMax = new JRadioButton();
    jPanel12 = new JPanel();
    jRadioButtonMinValue = new JRadioButton();
    jTextFieldMinValue = new JTextField();
    jRadioButtonMaxValue = new JRadioButton();
    jTextFieldMaxValue = new JTextField();
    jPanel10 = new JPanel();
    jLabel6 = new JLabel();
    jTextFieldImagesDirectory = new JTextField();
    jButtonImagesDirectory = new JButton();
    jPanel6 = new JPanel();
    jButtonWriteTextArea = new JButton();
    jScrollPane2 = new JScrollPane();
    jList2 = new JList();
    jScrollPane1 = new JScrollPane();
    jTextArea2 = new JTextArea();
    jScrollPane3 = new JScrollPane();
    jList1 = new JList();
    jPanel3 = new JPanel();
    jLabel5 = new JLabel();
    jTextFieldScriptFile = new JTextField();
    jButtonScriptFile = new JButton();
    jButtonSaveButton = new JButton();
    jButtonCloseButton = new JButton();

    // Closing by the window frame disposes the dialog; the listeners below also hide and dispose
    // it.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    }
    );

    jPanel1.setBorder(new TitledBorder(new EtchedBorder()," Load Files "));

    jLabel4.setText("Load Slice File");
    jPanel1.add(jLabel4);

    // Preset spaces give the field its starting width, but getText returns them until a path is
    // chosen, so readers of these fields trim.
    jTextFieldSliceFile.setText("                                            ");
    jTextFieldSliceFile.setName("jTextFieldSliceFile");
    jPanel1.add(jTextFieldSliceFile);

    jButtonSliceFile.setText(">>");
    jButtonSliceFile.setName("jButtonSliceFile");
    jButtonSliceFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonSliceFileActionPerformed(evt);
      }
    }
    );
    jPanel1.add(jButtonSliceFile);

    jLabel2.setText("Load Sav File");
    jPanel1.add(jLabel2);

    jTextFieldSaveFile.setText("                                            ");
    jTextFieldSaveFile.setName("jTextFieldSaveFile");
    jPanel1.add(jTextFieldSaveFile);

    jButtonSaveFile.setText(">>");
    jButtonSaveFile.setName("jButtonSaveFile");
    jButtonSaveFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonSaveFileActionPerformed(evt);
      }
    }
    );
    jPanel1.add(jButtonSaveFile);

    getContentPane().add(jPanel1, BorderLayout.NORTH);

    // The three middle panels share the width equally, one per grid cell.
    jPanel2.setLayout(new GridLayout(1,3));

    jPanel4.setLayout(new BorderLayout());
    jPanel4.setPreferredSize(new Dimension(100,200));

    jPanel5.setBorder(new TitledBorder(new EtchedBorder()," Camera Position "));
    jLabel1.setText("Camera Position");
    jPanel5.add(jLabel1);

    jRadioButtonXY.setText("XY");
    // buttonGroup1 makes the camera views exclusive; none is selected at start, and then
    // writeCamera writes no view line.
    buttonGroup1.add(jRadioButtonXY);
    jRadioButtonXY.setName("jRadioButtonXY");
    jPanel5.add(jRadioButtonXY);

    jRadioButtonYZ.setText("YZ");
    buttonGroup1.add(jRadioButtonYZ);
    jRadioButtonYZ.setName("jRadioButtonYZ");
    jPanel5.add(jRadioButtonYZ);

    jRadioButtonXZ.setText("XZ");
    buttonGroup1.add(jRadioButtonXZ);
    jRadioButtonXZ.setName("jRadioButtonXZ");
    jPanel5.add(jRadioButtonXZ);

    jPanel4.add(jPanel5, BorderLayout.NORTH);

    jPanel7.setLayout(new GridLayout(2,1));

    jPanel7.setBorder(new TitledBorder(new EtchedBorder(), " Select Contours,Vectors "));
    // Disabling a panel does not disable the components inside it, so these controls stay usable.
    jPanel8.setEnabled(false);
    jRadioButtonContours.setText("Contours");
    jRadioButtonContours.setName("jRadioButtonContours");
    // Contours, Vectors and ISO Surface are in no button group, so any mix can be on and each adds
    // its own lines.
    jRadioButtonContours.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonContoursActionPerformed(evt);
      }
    }
    );
    jPanel8.add(jRadioButtonContours);

    jRadioButtonIsoSurface.setText("ISO Surface");
    jRadioButtonIsoSurface.setName("jRadioButtonIsoSurface");
    jPanel8.add(jRadioButtonIsoSurface);

    jLabel7.setText("Number");
    jPanel8.add(jLabel7);

    jTextFieldSurfaceNumbers.setPreferredSize(new Dimension(30,20));
    jTextFieldSurfaceNumbers.setName("jTextFieldSurfaceNumbers");
    jPanel8.add(jTextFieldSurfaceNumbers);

    jRadioButtonVectors.setText("Vectors");
    jRadioButtonVectors.setName("jRadioButtonVectors");
    jRadioButtonVectors.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonVectorsActionPerformed(evt);
      }
    }
    );
    jPanel11.add(jRadioButtonVectors);

    jLabel3.setText("Scale");
    jPanel11.add(jLabel3);

    jTextFieldScale.setPreferredSize(new Dimension(40,20));
    jTextFieldScale.setName("jTextFieldScale");
    jPanel11.add(jTextFieldScale);

    jPanel8.add(jPanel11);

    jRadioButtonGlobalMinMax.setText("Global Min Max");
    // buttonGroup2 makes global and local min-max exclusive; with neither chosen, no min-max line
    // is written and image names use Global.
    buttonGroup2.add(jRadioButtonGlobalMinMax);
    jRadioButtonGlobalMinMax.setName("jRadioButtonGlobalMinMax");
    jPanel9.add(jRadioButtonGlobalMinMax);

    jRadioButtonLocalMinMax.setText("Local Min Max");
    buttonGroup2.add(jRadioButtonLocalMinMax);
    jRadioButtonLocalMinMax.setName("jRadioButtonLocalMinMax");
    jPanel9.add(jRadioButtonLocalMinMax);

    jPanel8.add(jPanel9);

    jRadioButtonMinValue.setText("Min Value");
    jRadioButtonMinValue.setName("jRadioButtonMinValue");
    jRadioButtonMinValue.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonMinValueActionPerformed(evt);
      }
    }
    );
    jPanel12.add(jRadioButtonMinValue);

    jTextFieldMinValue.setPreferredSize(new Dimension(30,20));
    jTextFieldMinValue.setName("jTextFieldMinValue");
    // The min and max fields start disabled and are enabled only while their radio buttons are
    // selected.
    jTextFieldMinValue.setEnabled(false);
    jTextFieldMinValue.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jTextFieldMinValueActionPerformed(evt);
      }
    }
    );
    jPanel12.add(jTextFieldMinValue);

    jRadioButtonMaxValue.setText("Max Value");
    jRadioButtonMaxValue.setName("jRadioButtonMaxValue");
    jRadioButtonMaxValue.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jRadioButtonMaxValueActionPerformed(evt);
      }
    }
    );
    jPanel12.add(jRadioButtonMaxValue);

    jTextFieldMaxValue.setPreferredSize(new Dimension(35,20));
    jTextFieldMaxValue.setName("jTextFieldMaxValue");
    jTextFieldMaxValue.setEnabled(false);
    jPanel12.add(jTextFieldMaxValue);

    jPanel8.add(jPanel12);

    jLabel6.setText("Save Images to ");
    jPanel10.add(jLabel6);

    jTextFieldImagesDirectory.setText("                                        ");
    jTextFieldImagesDirectory.setName("jTextFieldImagesDirectory");
    jPanel10.add(jTextFieldImagesDirectory);

    jButtonImagesDirectory.setText(">>");
    jButtonImagesDirectory.setName("jButtonImagesDirectory");
    jButtonImagesDirectory.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonImagesDirectoryActionPerformed(evt);
      }
    }
    );
    jPanel10.add(jButtonImagesDirectory);

    jPanel8.add(jPanel10);

    jPanel6.setName("jPanel6");
    jButtonWriteTextArea.setText("Write to Text Area");
    jButtonWriteTextArea.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonWriteTextAreaActionPerformed(evt);
      }
    }
    );
    jPanel6.add(jButtonWriteTextArea);

    jPanel8.add(jPanel6);

    jPanel7.add(jPanel8);

    jList2.setName("jList2");
    jScrollPane2.setViewportView(jList2);

    jPanel7.add(jScrollPane2);

    jPanel4.add(jPanel7, BorderLayout.CENTER);

    jPanel2.add(jPanel4);

    jScrollPane1.setBorder(new TitledBorder(new TitledBorder(" Script File ")));
    jTextArea2.setName("jTextArea2");
    jScrollPane1.setViewportView(jTextArea2);

    jPanel2.add(jScrollPane1);

    jScrollPane3.setBorder(new TitledBorder(new EtchedBorder()," Slice Details "));
    // A slice list allows one selection; jList2 keeps the default multiple selection, which
    // writeContour and writeVector read.
    jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jList1.setName("jList1");
    jScrollPane3.setViewportView(jList1);

    jPanel2.add(jScrollPane3);

    getContentPane().add(jPanel2, BorderLayout.CENTER);

    jPanel3.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED)));
    jLabel5.setText("Write Script File to ");
    jPanel3.add(jLabel5);

    jTextFieldScriptFile.setText("                                                                                 ");
    jTextFieldScriptFile.setName("jTextFieldScriptFile");
    jPanel3.add(jTextFieldScriptFile);

    jButtonScriptFile.setText(">>");
    jButtonScriptFile.setName("jButtonScriptFile");
    jButtonScriptFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonScriptFileActionPerformed(evt);
      }
    }
    );
    jPanel3.add(jButtonScriptFile);

    jButtonSaveButton.setText("Save");
    jButtonSaveButton.setName("jButtonSaveButton");
    jButtonSaveButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonSaveButtonActionPerformed(evt);
      }
    }
    );
    jPanel3.add(jButtonSaveButton);

    jButtonCloseButton.setText("Close");
    jButtonCloseButton.setName("jButtonCloseButton");
    jButtonCloseButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonCloseButtonActionPerformed(evt);
      }
    }
    );
    jPanel3.add(jButtonCloseButton);

    getContentPane().add(jPanel3, BorderLayout.SOUTH);

    pack();
  }//GEN-END:initComponents

  private void jButtonCloseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCloseButtonActionPerformed
    setVisible(false);
    dispose();

  }//GEN-LAST:event_jButtonCloseButtonActionPerformed

  /**
   * The button is in no group, so each click toggles it; the field is enabled and focused while it
   * is selected and disabled otherwise.
   */
  private void jRadioButtonMaxValueActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMaxValueActionPerformed
     if(jRadioButtonMaxValue.isSelected()) {
      jTextFieldMaxValue.setEnabled(true);
      jTextFieldMaxValue.requestFocus();
     }
     else {
        jTextFieldMaxValue.setEnabled(false) ;
     }
  }//GEN-LAST:event_jRadioButtonMaxValueActionPerformed

  /**
   * Same toggling as the max value button, for the minimum field.
   */
  private void jRadioButtonMinValueActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMinValueActionPerformed
     if(jRadioButtonMinValue.isSelected()) {
      jTextFieldMinValue.setEnabled(true);
      jTextFieldMinValue.requestFocus();
     }
     else {
        jTextFieldMinValue.setEnabled(false) ;
     }
  }//GEN-LAST:event_jRadioButtonMinValueActionPerformed

  private void jTextFieldMinValueActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldMinValueActionPerformed

  }//GEN-LAST:event_jTextFieldMinValueActionPerformed

  /**
   * Writes only when the trimmed path holds the platform separator, as a path from the chooser
   * does; a blank field or a bare name does nothing and shows no message.
   */
  private void jButtonSaveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSaveButtonActionPerformed
    String str  = jTextFieldScriptFile.getText().trim();
    if(str.indexOf(System.getProperty("file.separator")) >= 0) {
       writeScriptFile(str);
   }
  }//GEN-LAST:event_jButtonSaveButtonActionPerformed

  /**
   * Uses the chosen folder's absolute path as the image folder, and sets the shared start folder
   * to the folder the chooser was showing, so the next chooser opens there.
   */
  private void jButtonImagesDirectoryActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonImagesDirectoryActionPerformed
     JFileChooser fileChooser = new JFileChooser();
     fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
     fileChooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
     int returnVal = fileChooser.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
    File file = fileChooser.getSelectedFile();
    String str = file.getAbsolutePath();
    MergeDataSetDialog.AuxFilesDirectory  = fileChooser.getCurrentDirectory().getPath();
    jTextFieldImagesDirectory.setText(str);
    }

  }//GEN-LAST:event_jButtonImagesDirectoryActionPerformed

  /**
   * Needs a chosen Sav file (_saveFiles set) and a slice selected in jList1; else the user is told
   * and nothing is written. The camera lines are written once, and the slice, load and plot
   * commands are repeated for each selected Sav file.
   */
  private void jButtonWriteTextAreaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonWriteTextAreaActionPerformed
     String slice = (String)jList1.getSelectedValue();
     if (_saveFiles == null || slice == null || slice.indexOf("=") < 0) {
        JOptionPane.showMessageDialog(this, "Load a Sav file and select a slice first.", "Error..", JOptionPane.ERROR_MESSAGE);
        return;
     }
      writeCamera();
     // i is the Sav file's position, and the selected slice index also goes into image names: the
     // first file with the third slice gives '0_slice2'. Every file uses the variable names read
     // from the first file.
     for ( int i = 0 ; i < _saveFiles.length;i++) {
      writeSlice();
      jTextArea2.append("LOAD SOLUTION FILE '"+ _saveFiles[i].getAbsolutePath()+"'\n");

      if(jRadioButtonContours.isSelected())
        writeContour(i,jList1.getSelectedIndex());
       if(jRadioButtonVectors.isSelected())
      writeVector(i, jList1.getSelectedIndex());
    }
  }//GEN-LAST:event_jButtonWriteTextAreaActionPerformed

  /**
   * Takes the text between the first '.' and the first '=' of the selected entry, the number
   * renumber set: 's.2=10' gives '2'. Needs a selected entry holding '=', which the caller checks.
   */
  public void writeSlice() {
    String str1 = (String)jList1.getSelectedValue();
    System.out.println(str1);
       int index = str1.indexOf("=");
       int index1 = str1.indexOf(".");
      String str2 =str1.substring(1,index);
      System.out.println(str2+ " index = " +index +" index1 = " + index1) ;
      String str3 = str1.substring(index1+1,index);
      System.out.println(str2+ " index = " +index +" index1 = " + index1) ;
      System.out.println(str3);
      jTextArea2.append("SLICE NO. "+ str3+" ON \n");
      jTextArea2.append("SLICES OFF ALL EXCEPT "+str3+"\n");
 }
 /**
  * The projection and focus lines are always written; the view line only when one of the three
  * camera buttons is selected, using its label XY, YZ or XZ.
  */
 public void writeCamera() {
     jTextArea2.append("CAMERA ORTHOGRAPHIC projection \n");
   if(jRadioButtonXY.isSelected()) {
       jTextArea2.append("CAMERA view " + jRadioButtonXY.getText()+"\n");
   }
   else if(jRadioButtonYZ.isSelected()) {
       jTextArea2.append("CAMERA view " + jRadioButtonYZ.getText()+"\n");
   }
   else if(jRadioButtonXZ.isSelected()) {
       jTextArea2.append("CAMERA view " + jRadioButtonXZ.getText()+"\n");
   }
   jTextArea2.append("CAMERA FOCUS on visible objects\n\n");
 }

 /**
  * num is the Sav file's position and num1 the slice index; both only go into the image file name.
  * One block is written for each variable selected in jList2, in index order.
  */
 public void writeContour(int num,int num1) {
   int index[] = jList2.getSelectedIndices();

       for( int i =0 ; i < index.length ; i++ ) {
              String str2 = (String)jList2.getModel().getElementAt(index[i]);
          // A name shorter than 4 characters after trimming is padded to 4 by getTheString; a
          // longer one is cut to the first 4 characters of the untrimmed text.
          if(str2.trim().length() < 4 ){
           String str  = getTheString(str2.trim());
           jTextArea2.append("CONTOURS VARIABLE '"+str+"'\n"); } else {
            jTextArea2.append("CONTOURS VARIABLE '"+str2.substring(0,4)+"'\n");
           }
         // The surface count goes out as typed, with no check that it is a number.
         if(jRadioButtonIsoSurface.isSelected()) {
            jTextArea2.append("DELAY 1\n");
            jTextArea2.append("CONTOURS COLOR BY ISOSURFACE  \n");
            jTextArea2.append("CONTOURS SURFACE NUMBER    "+jTextFieldSurfaceNumbers.getText()+"\n"+
                             "DELAY 1\n");
           }
           if(jRadioButtonGlobalMinMax.isSelected()) {
               jTextArea2.append("CONTour VALUes load GLOBAL min-max. \n");
           }
          else if(jRadioButtonLocalMinMax.isSelected()) {
               jTextArea2.append("CONTour VALUes load LOCAL min-max.\n");
          }
          // Min and max values are written trimmed but unchecked, only when their buttons are
          // selected.
          if(jRadioButtonMinValue.isSelected()) {
             jTextArea2.append("CONTOUR VALUE MINIMUM "+jTextFieldMinValue.getText().trim()+"\n");
          }
          if(jRadioButtonMaxValue.isSelected()) {
          jTextArea2.append("CONTOUR VALUE MAXIMUM "+jTextFieldMaxValue.getText().trim()+"\n");
           }
          jTextArea2.append("CONTour MAXImize COLOrmap ON \n");
          jTextArea2.append("LEGEND VISIBLE \nLEGEND ON \n");
          // Example: folder '/img', variable 'P', num 0, num1 3, global gives
          // '/img/P0_slice3Cont_Global.bmp'. The folder text is used untrimmed, and the Global
          // name is chosen whenever Local is not selected.
          jTextArea2.append("IMAGE BMP write to file '" + jTextFieldImagesDirectory.getText()+ System.getProperty("file.separator") +
                           str2.trim()+ (jRadioButtonLocalMinMax.isSelected()?(num +"_slice"+ num1 +"Cont_Local.bmp"):
                                         (num +"_slice"+ num1 +"Cont_Global.bmp"))+"'\n\n");
       }
 }
 /**
  * Like writeContour, but it makes vectors visible with the scale field's text, hides contours,
  * and names images with 'Vect'.
  */
 public void writeVector (int num,int num1) {
    int index[] = jList2.getSelectedIndices();
     for( int i =0 ; i < index.length ; i++ ) {
       String str2 = (String)jList2.getModel().getElementAt(index[i]);
         jTextArea2.append("VECTORS VISIBLE   \n");
         jTextArea2.append("VECTORS SCALE "+ jTextFieldScale.getText()+"\n");
         jTextArea2.append("DELAY 1\n");
         jTextArea2.append("VECTOR COLOR BY SCALAR     \n");
         // Short names are padded to 4 characters as in writeContour, but longer names go out
         // whole after trimming rather than cut to 4.
         if(str2.trim().length() < 4 ){
           String str  = getTheString(str2.trim());
           jTextArea2.append("VECTORS VARIABLE '"+str+"'\n"); }
         else {
         jTextArea2.append("VECTORS VARIABLE '"+str2.trim()+"'\n");
        }
      jTextArea2.append("CONTOURS INVISIBLE\n");
      jTextArea2.append("LEGEND VISIBLE    \nLEGEND ON \n");
      jTextArea2.append("IMAGE BMP write to file '" + jTextFieldImagesDirectory.getText()+
                        System.getProperty("file.separator") + str2.trim()+
                        (jRadioButtonLocalMinMax.isSelected()?(num +"_slice"+ num1 +"Vect_Local.bmp"):
                        (num +"_slice"+ num1 +"Vect_Global.bmp"))+"'\n\n");
    }
  }
  /**
   * Pads with spaces to 4 characters: 'UV' becomes 'UV  '; a string of 4 or more characters comes
   * back unchanged.
   */
  public String getTheString(String str) {
    StringBuffer buffer =  new StringBuffer(str);
    int index= str.length();
    for(int i = index ;i < 4; i ++ ) {
      buffer.append(' ');
    }
    return buffer.toString();
  }

  private void jRadioButtonContoursActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonContoursActionPerformed
  }//GEN-LAST:event_jRadioButtonContoursActionPerformed

  /**
   * An open dialog picks the target path; the file need not exist, since writeScriptFile creates
   * or replaces it.
   */
  private void jButtonScriptFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonScriptFileActionPerformed
   JFileChooser fileChooser = new JFileChooser();
     fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
     fileChooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));  int returnVal = fileChooser.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
    File file = fileChooser.getSelectedFile();
    String str = file.getAbsolutePath();
     MergeDataSetDialog.AuxFilesDirectory  = fileChooser.getCurrentDirectory().getPath();
    jTextFieldScriptFile.setText(str);
    }
  }//GEN-LAST:event_jButtonScriptFileActionPerformed

  /**
   * The scale field starts enabled; the first click on Vectors selects it and keeps it enabled,
   * and a later click disables it.
   */
  private void jRadioButtonVectorsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonVectorsActionPerformed
    if(jRadioButtonVectors.isSelected()) {
     jTextFieldScale.setEnabled(true);
     jTextFieldScale.requestFocus();
   }
   else {
     jTextFieldScale.setEnabled(false) ;
   }
  }//GEN-LAST:event_jRadioButtonVectorsActionPerformed
/**
 * Null until Sav files are chosen; the write handler refuses to run while it is null, and writes
 * one block set per file in it.
 */
private File[]_saveFiles;
  /**
   * Several files may be chosen; the text field shows the first, and only the first is read for
   * variable names. savVector is not cleared, so names from earlier loads stay in jList2.
   */
  private void jButtonSaveFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSaveFileActionPerformed
    JFileChooser  fileChooser = new JFileChooser();
   fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
   fileChooser.setMultiSelectionEnabled(true);
   fileChooser.addChoosableFileFilter(new SaveFileFilter());
   fileChooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
   int returnVal = fileChooser.showOpenDialog(this);
   if (returnVal == JFileChooser.APPROVE_OPTION) {
      _saveFiles = fileChooser.getSelectedFiles();
    String str = _saveFiles[0].getAbsolutePath();
     MergeDataSetDialog.AuxFilesDirectory  = fileChooser.getCurrentDirectory().getPath();
    jTextFieldSaveFile.setText(str);
    readSaveFileAndFillList(str);
   }
  }//GEN-LAST:event_jButtonSaveFileActionPerformed

  /**
   * The start folder becomes the chosen file's parent. readSliceFile must fill strVector before
   * fillList builds the list model from it.
   */
  private void jButtonSliceFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSliceFileActionPerformed

  JFileChooser fileChooser = new JFileChooser();
   fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
  fileChooser.addChoosableFileFilter(new SliceFileFilter());
  fileChooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
  int returnVal = fileChooser.showOpenDialog(this);
  if (returnVal == JFileChooser.APPROVE_OPTION) {
      File file = fileChooser.getSelectedFile();
      String str = file.getAbsolutePath();
      MergeDataSetDialog.AuxFilesDirectory  = fileChooser.getSelectedFile().getParentFile().getAbsolutePath();
      jTextFieldSliceFile.setText(str);
      readSliceFile(str);
      fillList();
   }

  }//GEN-LAST:event_jButtonSliceFileActionPerformed


  /**
   * The fixed header hides the mesh, outline, cursor, ruler, vectors and legend and turns contours
   * on, before the commands from the text area. FileWriter replaces any existing file. Errors are
   * shown to the user.
   */
  public void writeScriptFile(String fileName) {
     try {
    PrintWriter out = new PrintWriter(new FileWriter(fileName));
     out.write("MESH INVISIBLE \nOUTLINE INVISIBLE\nCURSOR INVISIBLE\n");
     out.write("RULER INVISIBLE\nCONTours VISIBLE\nVECTORS INVISIBLE\nLEGEND INVISIBLE\n");
         // The text area content follows the header exactly as the user left it, including any
         // edits.
         out.write(jTextArea2.getText());
    out.flush();
    out.close();
    }
    catch(Exception e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(this, "Script file could not be saved: " + e.getMessage(), "Error..", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Adds each key=value line and each comment line unchanged; blank lines and other lines without
   * '=' are skipped. Sorting and renumbering happen later in fillList.
   */
  public void readSliceFile(String fileName) {
      // strVector is never cleared, so lines from a second slice file join those of the first. On
      // a read error the lines read so far stay, and the caller's fillList still shows them.
      try {
       BufferedReader in = new BufferedReader(new FileReader(fileName));
       String str;
       while((str = in.readLine()) != null) {
          System.out.println(str);
          if (str.indexOf("=") >= 0 || str.indexOf("#") >= 0)
          strVector.add(str);
         }
       }catch (Exception e)  {
          e.printStackTrace();
      }
   }
 /**
  * Each marker is matched ignoring case, and the first 10 characters of the next line become the
  * name. A next line shorter than 10 characters, or a marker on the last line, throws; the catch
  * prints it, and jList2 is not updated, since setModel follows the loop.
  */
 public void readSaveFileAndFillList(String fileName) {
     try {
       BufferedReader in = new BufferedReader( new FileReader(fileName));
       String str;
       while((str = in.readLine()) !=null)
       {
         // the line after a %RECORD% marker holds the variable name
         if(str.toUpperCase().indexOf("%RECORD%") >= 0){
          str = in.readLine();
          System.out.println(str.substring(0,10));
          savVector.add(str.substring(0,10));
         }
       }
          // As in fillList, the model copies savVector once when it is built; the blue border
          // marks the list as filled.
          jList2.setModel(new AbstractListModel() {
                            String[] strings = getStringArray1(savVector);
                            public int getSize() { return strings.length; }
                            public Object getElementAt(int i) { return strings[i]; }
            });
         jList2.setBorder(new LineBorder(Color.blue,2,true));
      } catch(Exception e){
         e.printStackTrace();
      }
  }
  /** Closes the dialog */
  private void closeDialog (WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible (false);
    dispose ();
  }//GEN-LAST:event_closeDialog


// Variables declaration - do not modify//GEN-BEGIN:variables
  private ButtonGroup buttonGroup1;
  /**
   * Holds the global and local min-max buttons, so at most one is selected.
   */
  private ButtonGroup buttonGroup2;
  private JButton jButtonCloseButton;
  private JButton jButtonImagesDirectory;
  private JButton jButtonSaveButton;
  private JButton jButtonSaveFile;
  private JButton jButtonScriptFile;
  private JButton jButtonSliceFile;
  private JButton jButtonWriteTextArea;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JLabel jLabel7;
  /**
   * Shows the sorted, renumbered slice entries; its selected value and index drive writeSlice and
   * the image names.
   */
  private JList jList1;
  /**
   * Shows the Sav variable names; each selected name gets its own contour or vector block.
   */
  private JList jList2;
  private JPanel jPanel1;
  private JPanel jPanel10;
  private JPanel jPanel11;
  private JPanel jPanel12;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JPanel jPanel7;
  private JPanel jPanel8;
  private JPanel jPanel9;
  /**
   * Contours and Vectors decide which blocks the write handler adds for each Sav file.
   */
  private JRadioButton jRadioButtonContours;
  private JRadioButton jRadioButtonGlobalMinMax;
  private JRadioButton jRadioButtonIsoSurface;
  private JRadioButton jRadioButtonLocalMinMax;
  private JRadioButton jRadioButtonMaxValue;
  private JRadioButton jRadioButtonMinValue;
  private JRadioButton jRadioButtonVectors;
  private JRadioButton jRadioButtonXY;
  private JRadioButton jRadioButtonXZ;
  private JRadioButton jRadioButtonYZ;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane2;
  private JScrollPane jScrollPane3;
  /**
   * Collects the script body, which the write handler appends to and writeScriptFile saves after
   * the header.
   */
  private JTextArea jTextArea2;
  private JTextField jTextFieldImagesDirectory;
  private JTextField jTextFieldMaxValue;
  private JTextField jTextFieldMinValue;
  private JTextField jTextFieldSaveFile;
  private JTextField jTextFieldScale;
  private JTextField jTextFieldScriptFile;
  private JTextField jTextFieldSliceFile;
  private JTextField jTextFieldSurfaceNumbers;
  // End of variables declaration//GEN-END:variables

}
