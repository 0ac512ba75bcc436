/*
 * A Swing dialog that collects a track file, an output directory and an output file name, then on
 * Apply runs ParticleTrackReader over the track file and writes the tracked result to the
 * directory plus name. Both file choosers read and update the static
 * MergeDataSetDialog.AuxFilesDirectory, so the last folder picked here is shared with other code
 * that uses that field. Both constructors call initComponents, which builds the whole layout
 * before the dialog can be shown. Close and the window's close box both end in the same
 * hide-then-dispose step.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.readers.ParticleTrackReader;
import com.zenrovel.utils.FileFilters.NozzleFileFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class TrackDialog extends JDialog {
    
    /**
     * Owner is a Frame here and a JDialog in the other constructor; the modal flag goes straight
     * to JDialog, so a modal dialog blocks its owner until disposed.
     */
    public TrackDialog(Frame parent, boolean modal) {
        super(parent,modal);
        initComponents();
    }




    public TrackDialog(JDialog parent, boolean modal) {
            super(parent,modal);
            initComponents();
    }



    /**
     * Builds a three-row GridBag form in the centre and a right-aligned Apply/Close row at the
     * south, then packs and centres the dialog on the screen.
     */
    private void initComponents() {


        jPanelTrack = new JPanel();
        jLabel1     = new JLabel();
        jTextFieldTrackFile    = new JTextField();
        jButtonChooseFile      = new JButton();
        jLabel2     = new JLabel();
        jTextFieldOutputDirectory       = new JTextField();
        jButtonOutputDirectory         = new JButton();
        jLabel3     = new JLabel();
        jTextFieldOutputFile       = new JTextField();
        jPanel1     = new JPanel();
        jButtonApply      = new JButton();
        jButtonClose       = new JButton();

            setTitle("Particle Tracking");
            addWindowListener( new WindowAdapter(){

                public void windowClosing(WindowEvent event){
            
                    closeDialog(event);
                }
        });
	
        jPanelTrack.setLayout(new GridBagLayout());

        jPanelTrack.setBorder(new TitledBorder(new EtchedBorder(), " Particle Tracking "));

        jLabel1.setText("Select the Track File");

        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        // Every cell gets the same 4-pixel margin on all sides, so the rows line up evenly.
        gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelTrack.add(jLabel1, gridBagConstraints1);

        // Preferred and minimum sizes are both set because this cell has no fill, so without them
        // an empty field would be laid out very narrow.
        jTextFieldTrackFile.setPreferredSize(new java.awt.Dimension(100, 20));

        jTextFieldTrackFile.setMinimumSize(new java.awt.Dimension(100, 20));

        // The first row leaves gridx and gridy at their defaults, so label, field and button are
        // placed left to right in row 0; rows 1 and 2 set their positions explicitly.
        GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelTrack.add(jTextFieldTrackFile, gridBagConstraints2);

        jButtonChooseFile.setText(">>");

        jButtonChooseFile.setPreferredSize(new java.awt.Dimension(49, 21));

        jButtonChooseFile.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event){
    
                jButtonChooseFileActionPerformed(event);
            }
        });

        GridBagConstraints gridBagConstraints3;
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelTrack.add(jButtonChooseFile, gridBagConstraints3);

        jLabel2.setText("Select the Output Directory");
 
        GridBagConstraints gridBagConstraints4;
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelTrack.add(jLabel2, gridBagConstraints4);


        GridBagConstraints gridBagConstraints5;
        gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelTrack.add(jTextFieldOutputDirectory, gridBagConstraints5);

        jButtonOutputDirectory.setText(">>");

        jButtonOutputDirectory.setPreferredSize(new java.awt.Dimension(49, 21));

        jButtonOutputDirectory.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event){

                jButtonOutputDirectoryActionPerformed(event);
            }
        });

        // This button has no fill, unlike the first-row button, so it keeps its 49 by 21 preferred
        // size.
        GridBagConstraints gridBagConstraints6;
        gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelTrack.add(jButtonOutputDirectory, gridBagConstraints6);

        jLabel3.setText("Specify Output file name");

        GridBagConstraints gridBagConstraints7;
        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelTrack.add(jLabel3, gridBagConstraints7);

        GridBagConstraints gridBagConstraints8;
        gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanelTrack.add(jTextFieldOutputFile, gridBagConstraints8);

        getContentPane().add(jPanelTrack, BorderLayout.CENTER);

        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButtonApply.setText("Apply");

        jButtonApply.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event){

                 jButtonApplyActionPerformed(event);
            }
        });

        jPanel1.add(jButtonApply);

        jButtonClose.setText("Close");

        jButtonClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event){

                jButtonCloseActionPerformed(event);
            }
        });

        jPanel1.add(jButtonClose);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        // pack must run before getSize, since the size is only computed by pack; centring on the
        // old size would use a zero size and put the dialog's corner at the screen centre.
        pack();
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension dimension = toolkit.getScreenSize();
        Dimension objectSize = this.getSize();
        // Example: on a 1920 by 1080 screen a 400 by 200 dialog is placed at (760, 440).
        this.setLocation((dimension.width - objectSize.width )/2,(dimension.height - objectSize.height )/2);
     }




     /**
      * Runs the whole tracking job on the event thread: counts particles, reads their indices,
      * reads the dimension, tracks, then writes. Any exception is printed to the stack trace and
      * shown in an error message; the dialog stays open and every field keeps its text, so the user can change an entry and
      * press Apply again.
      */
     private void jButtonApplyActionPerformed(ActionEvent event) {

         try{

             // The same trimmed track-file path is read four times below, so an empty or wrong
             // path fails in the first reader call and nothing is written.
             int nparticles = ParticleTrackReader.getNumberOfParticles(jTextFieldTrackFile.getText().trim());

             int [] pIndices = ParticleTrackReader.getParticlesIndex(jTextFieldTrackFile.getText().trim());

             // The reader is created for the particle count found in the file, and the indices
             // read above are passed to trackParticle later.
             ParticleTrackReader particletrackreader = ParticleTrackReader.makeParticleTrackReader(nparticles);

             // The output path is the processed directory text joined directly to the trimmed file
             // name; no separator is added on this line.
             String trackfile =  FreeFormReader.fixDirectoryNames(jTextFieldOutputDirectory.getText().trim()) +
                                 jTextFieldOutputFile.getText().trim();

             // The dimension is read from the track file and set on the reader before
             // trackParticle is called, so tracking runs with it already set.
             particletrackreader.set2D(particletrackreader.getDimension(jTextFieldTrackFile.getText().trim()));

             particletrackreader.trackParticle(jTextFieldTrackFile.getText().trim(),pIndices);

             particletrackreader.writeTrackFile(trackfile);

             // Drops the only reference to the reader once the file is written.
             particletrackreader = null;
         }
         catch(Exception exception){

            exception.printStackTrace();

            // The message shows the exception's string form, its class name plus its message,
            // under the dialog as parent.
            JOptionPane.showMessageDialog(this, "The track file could not be written:\n" + exception,
                                          "Particle Tracking", JOptionPane.ERROR_MESSAGE);
         }
    }




     /**
      * Hides and then disposes, the same steps closeDialog takes, so a closed dialog has to be
      * built again to be reused.
      */
     private void jButtonCloseActionPerformed(ActionEvent event) {
        
        setVisible(false);
        dispose();
    }

    /**
     * Opens a directories-only chooser at the shared folder; on approve, the absolute path goes
     * into the output field and also becomes the shared folder for later choosers.
     */
    private void jButtonOutputDirectoryActionPerformed(ActionEvent event) {
     
        JFileChooser jfilechooser = new JFileChooser();

        jfilechooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        jfilechooser.setDialogTitle(" Select the output directory ");

        jfilechooser.setCurrentDirectory(new File( MergeDataSetDialog.AuxFilesDirectory ));

        int returnVal = jfilechooser.showOpenDialog(this);

        // Cancel or an error return leaves both the field and the shared folder unchanged.
        if(returnVal == JFileChooser.APPROVE_OPTION) {

            jTextFieldOutputDirectory.setText(jfilechooser.getSelectedFile().getAbsolutePath());

            MergeDataSetDialog.AuxFilesDirectory = jTextFieldOutputDirectory.getText();
        }
    }

    /**
     * Opens a files-only chooser at the shared folder with NozzleFileFilter added as a selectable
     * filter.
     */
    private void jButtonChooseFileActionPerformed(java.awt.event.ActionEvent event) {

        JFileChooser jfilechooser = new JFileChooser();

        jfilechooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        jfilechooser.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));

        jfilechooser.addChoosableFileFilter(new NozzleFileFilter());

        int returnVal = jfilechooser.showOpenDialog(this);

        if(returnVal == JFileChooser.APPROVE_OPTION) {

            String selectedfiles = jfilechooser.getSelectedFile().getAbsolutePath();

            // The shared folder is set to the chooser's current directory, the folder the file was
            // picked from, not the file's own path, so the next chooser opens beside it.
            MergeDataSetDialog.AuxFilesDirectory = jfilechooser.getCurrentDirectory().getAbsolutePath();

            jTextFieldTrackFile.setText(selectedfiles);
        }
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent event) {

        // Reached from the windowClosing listener set up in initComponents.
        setVisible(false);
        dispose();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel3;
    /**
     * Holds only the file name; Apply joins it to the output directory text to form the full
     * output path.
     */
    private javax.swing.JTextField jTextFieldOutputFile;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton jButtonClose;
    private javax.swing.JButton jButtonApply;
    /**
     * Filled by the directory chooser or typed by hand; Apply reads it once per press.
     */
    private javax.swing.JTextField jTextFieldOutputDirectory;
    private javax.swing.JButton jButtonOutputDirectory;
    private javax.swing.JLabel jLabel2;
    /**
     * Path read by every reader call in Apply; the chooser fills it with an absolute path.
     */
    private javax.swing.JTextField jTextFieldTrackFile;
    private javax.swing.JButton jButtonChooseFile;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanelTrack;
    // End of variables declaration//GEN-END:variables

}
