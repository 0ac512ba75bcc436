/*
 * Builds a scrollable dialog that lists advanced output option groups, each with a ">>" button
 * that opens a separate options dialog. The constructor calls initComponents to assemble the
 * panels, makes Close the default button, packs, and places the window at a random point. Each
 * button handler creates its child dialog on the first click and keeps it in a field. It then
 * passes that dialog to the inherited _bean through setCurrentDialog and shows it. The Close
 * button and the window's close box both hide and dispose this dialog through the same two calls.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * The fields _shell, _bean, _vBean and _helpButton and the method initHelp used below are
 * inherited from acrDialog, whose constructor receives the parent shell, bean, visualizer bean and
 * modal flag given here.
 */
public class OutputControlPanel_Advanced extends acrDialog {

    /**
     * Panels and labels here are built and wired only inside initComponents. Of the buttons, only
     * Close and Help are referenced again, in the constructor.
     */
    private JPanel jPanel1;
    private JLabel jLabel4;
    private JPanel jPanel50;
    private JPanel jPanel51;
    private JPanel jPanel52;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel53;
    private JButton showDiagnosticDialogButton;
    private JPanel jPanel18;
    private JPanel jPanel19;
    private JPanel jPanel17;
    private JButton acrShell_OutputControlPanel_Advanced_cancelButton;
    private JPanel jPanel65;
    private JPanel jPanel66;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JPanel jPanel67;
    private JButton showTimeHistoryDialogButton;
    private JButton showOutputFileDialogButton;
    private JPanel jPanel68;
    private JPanel jPanel69;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JPanel jPanel70;
    private JButton showDebugInfoDialog;
    private JButton showParticleLocOptionDialogButton;
    private JPanel jPanel71;
    private JPanel jPanel72;
    private JLabel jLabel14;
    private JPanel jPanel73;
    private JButton showParticleTRackingDialogButton;
    private JButton acrShell_OutputControlPanel_Advanced_helpButton;

    /**
     * One cached child dialog per ">>" button, created lazily by its handler and reused on every
     * later click. Hiding a child does not clear its field, so the same instance, with whatever
     * its widgets hold, comes back on the next click.
     */
    private DebugDialog _debugDialog = null;
    private DiagnosticsDialog _diagnosticDialog = null;
    private OutputFileDialog _outControlDialog = null;
    private FluxBalanceDialog _fluxDialog = null;
    private ParticleLocationDialog _partLocDialog = null;
    private ParticleTrackingDialog _partTrackDialog = null;
    /**
     * Has no explicit initializer, but as an object field it starts null like the others, so its
     * handler's null check behaves the same way.
     */
    private TimeHistoryDialog _timeHistoryDialog;
    private JButton showFluxBalanceDialogButton;
    private JScrollPane jScrollPane1;

    /** Creates new form OutputControlPanel_Advanced */
    public OutputControlPanel_Advanced( acrShell parent, ShellBean bean, VisualizerBean v, boolean modal) {
        super(parent,bean,v,modal);
        // Must run before the next statement, because the cancel button it refers to is only
        // created inside initComponents; before that call the field is null.
        initComponents();

        // make "cancel" the default button so that hitting return closes the dialog
        this.getRootPane().setDefaultButton(acrShell_OutputControlPanel_Advanced_cancelButton);
        // initComponents already packed once; this pack is kept directly before getSize so that
        // jSize holds the laid-out size that the placement arithmetic below subtracts.
        this.pack();

        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension jSize = this.getSize();
        // x is a random value in [0, 0.4 × (screen width − dialog width − 5)), and y is a random
        // value in [0, shell height − 5). With a 1920-pixel screen and a 400-pixel dialog, x stays
        // below 0.4 × 1515 = 606. With a shell height of 800, y stays below 795. The int casts
        // truncate toward zero.
        this.setLocation((int) (Math.random()*.4*(size.width-jSize.width-5)),(int) (Math.random()*(_shell.getShellHeight()-5)));
        // The Help button gets no listener in initComponents. It is handed to the inherited field
        // here, before initHelp runs, so that call sees this button rather than the field's
        // earlier value.
        _helpButton = acrShell_OutputControlPanel_Advanced_helpButton;
        initHelp("ZOUTP");
    }



    /**
     * Builds the component tree top-down: a title row at NORTH, four option rows in a
     * GridBagLayout at CENTER, and a right-aligned Close/Help bar at SOUTH. These all sit in
     * jPanel1, which becomes the viewport of a scroll pane that fills the content pane.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        jPanel17 = new JPanel();
        jLabel4 = new JLabel();
        jPanel50 = new JPanel();
        jPanel51 = new JPanel();
        jPanel52 = new JPanel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jPanel53 = new JPanel();
        showDiagnosticDialogButton = new JButton();
        showFluxBalanceDialogButton = new JButton();
        jPanel65 = new JPanel();
        jPanel66 = new JPanel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jPanel67 = new JPanel();
        showTimeHistoryDialogButton = new JButton();
        showOutputFileDialogButton = new JButton();
        jPanel68 = new JPanel();
        jPanel69 = new JPanel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jPanel70 = new JPanel();
        showDebugInfoDialog = new JButton();
        showParticleLocOptionDialogButton = new JButton();
        jPanel71 = new JPanel();
        jPanel72 = new JPanel();
        jLabel14 = new JLabel();
        jPanel73 = new JPanel();
        showParticleTRackingDialogButton = new JButton();
        jPanel18 = new JPanel();
        jPanel19 = new JPanel();
        acrShell_OutputControlPanel_Advanced_cancelButton = new JButton();
        acrShell_OutputControlPanel_Advanced_helpButton = new JButton();

        // One row with any number of columns. Because the scroll pane is the only child added, it
        // takes the whole content pane.
        getContentPane().setLayout(new GridLayout(1, 0));

        setTitle("Advanced Output Control Options");
        setName("Ansout");
        // Routes the window's close box to closeDialog, so closing from the title bar ends the
        // same way as pressing Close.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // The scroll pane draws no border; the 10-pixel EmptyBorder on jPanel1 below provides the
        // margin instead.
        jScrollPane1.setBorder(null);
        jPanel1.setLayout(new BorderLayout());

        jPanel1.setBorder(new EmptyBorder(new Insets(10,10,10,10)));
        jPanel17.setLayout(new GridBagLayout());

        jLabel4.setText("ADVANCED OUTPUT CONTROL OPTIONS");
        // Default constraints place the title in the only cell of jPanel17, with 10 pixels of
        // space above and below it.
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.insets = new Insets(10,0,10,0);
        jPanel17.add(jLabel4, gridBagConstraints12);

        jPanel1.add(jPanel17, BorderLayout.NORTH);

        // jPanel50 stacks the option rows at gridy 0 through 3. Each row is a BorderLayout panel
        // with a column of labels at WEST and a matching column of ">>" buttons at EAST.
        jPanel50.setLayout(new GridBagLayout());

        jPanel51.setLayout(new BorderLayout());

        jPanel52.setLayout(new GridBagLayout());

        jLabel8.setText("Diagnostic Information");
        // GridBagLayout sizes from the minimum and preferred sizes and does not use the maximum,
        // so labels lay out at 241 × 25.
        jLabel8.setMaximumSize(new Dimension(281, 25));
        jLabel8.setMinimumSize(new Dimension(241, 25));
        jLabel8.setPreferredSize(new Dimension(241, 25));
        // No gridx or gridy is set, so the first label falls into cell (0,0); the second label is
        // placed explicitly at gridy 1 beneath it.
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.fill = GridBagConstraints.BOTH;
        gridBagConstraints36.anchor = GridBagConstraints.WEST;
        gridBagConstraints36.insets = new Insets(2,4,2,4);
        jPanel52.add(jLabel8, gridBagConstraints36);

        jLabel9.setText("Flux Balance Information");
        jLabel9.setMaximumSize(new Dimension(281, 25));
        jLabel9.setMinimumSize(new Dimension(241, 25));
        jLabel9.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.fill = GridBagConstraints.BOTH;
        gridBagConstraints29.anchor = GridBagConstraints.WEST;
        gridBagConstraints29.insets = new Insets(2,4,2,4);
        // Each label cell is 25 + 2 + 2 = 29 pixels tall, the same as each button cell (25 plus 2
        // above and 2 below). Because of this, the two labels and the two buttons in this row sit
        // side by side.
        jPanel52.add(jLabel9, gridBagConstraints29);

        jPanel51.add(jPanel52, BorderLayout.WEST);

        jPanel53.setLayout(new GridBagLayout());

        // Each ">>" button prefers 50 × 25 and may shrink to 47 wide. Its listener forwards to a
        // handler method further down, which opens the matching child dialog.
        showDiagnosticDialogButton.setText(">>");
        showDiagnosticDialogButton.setPreferredSize(new Dimension(50, 25));
        showDiagnosticDialogButton.setMaximumSize(new Dimension(55, 25));
        showDiagnosticDialogButton.setName("showDiagnosticDialogButton");
        showDiagnosticDialogButton.setMinimumSize(new Dimension(47, 25));
        showDiagnosticDialogButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showDiagnosticDialogButtonActionPerformed(evt);
            }
        });

        // EAST anchoring keeps the button flush right inside its column; zero side insets put it
        // against the row's right edge.
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 0;
        gridBagConstraints41.anchor = GridBagConstraints.EAST;
        gridBagConstraints41.insets = new Insets(2,0,2,0);
        jPanel53.add(showDiagnosticDialogButton, gridBagConstraints41);

        showFluxBalanceDialogButton.setText(">>");
        showFluxBalanceDialogButton.setPreferredSize(new Dimension(50, 25));
        showFluxBalanceDialogButton.setMaximumSize(new Dimension(55, 25));
        showFluxBalanceDialogButton.setName("showFluxBalanceDialogButton");
        showFluxBalanceDialogButton.setMinimumSize(new Dimension(47, 25));
        showFluxBalanceDialogButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showFluxBalanceDialogButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridx = 0;
        gridBagConstraints47.gridy = 1;
        gridBagConstraints47.anchor = GridBagConstraints.EAST;
        gridBagConstraints47.insets = new Insets(2,0,2,0);
        jPanel53.add(showFluxBalanceDialogButton, gridBagConstraints47);

        jPanel51.add(jPanel53, BorderLayout.EAST);

        // HORIZONTAL fill stretches every row to the width of the widest one, so the ">>" buttons
        // at each row's EAST edge line up in one column across all four rows.
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new Insets(1,5,1,5);
        jPanel50.add(jPanel51, gridBagConstraints18);

        jPanel65.setLayout(new BorderLayout());

        jPanel66.setLayout(new GridBagLayout());

        // Second row, built the same way as the first: two labels on the left, each paired by
        // gridy with its ">>" button on the right.
        jLabel10.setText("Time History of Variables");
        jLabel10.setMaximumSize(new Dimension(281, 25));
        jLabel10.setMinimumSize(new Dimension(241, 25));
        jLabel10.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.fill = GridBagConstraints.BOTH;
        gridBagConstraints37.anchor = GridBagConstraints.WEST;
        gridBagConstraints37.insets = new Insets(2,4,2,4);
        jPanel66.add(jLabel10, gridBagConstraints37);

        jLabel11.setText("Output File Options");
        jLabel11.setMaximumSize(new Dimension(281, 25));
        jLabel11.setMinimumSize(new Dimension(241, 25));
        jLabel11.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = GridBagConstraints.BOTH;
        gridBagConstraints31.anchor = GridBagConstraints.WEST;
        gridBagConstraints31.insets = new Insets(2,4,2,4);
        jPanel66.add(jLabel11, gridBagConstraints31);

        jPanel65.add(jPanel66, BorderLayout.WEST);

        jPanel67.setLayout(new GridBagLayout());

        showTimeHistoryDialogButton.setText(">>");
        showTimeHistoryDialogButton.setPreferredSize(new Dimension(50, 25));
        showTimeHistoryDialogButton.setMaximumSize(new Dimension(55, 25));
        showTimeHistoryDialogButton.setName("showTimeHistoryDialogButton");
        showTimeHistoryDialogButton.setMinimumSize(new Dimension(47, 25));
        showTimeHistoryDialogButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showTimeHistoryDialogButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 0;
        gridBagConstraints48.gridy = 0;
        gridBagConstraints48.anchor = GridBagConstraints.EAST;
        gridBagConstraints48.insets = new Insets(2,0,2,0);
        jPanel67.add(showTimeHistoryDialogButton, gridBagConstraints48);

        showOutputFileDialogButton.setText(">>");
        showOutputFileDialogButton.setPreferredSize(new Dimension(50, 25));
        showOutputFileDialogButton.setMaximumSize(new Dimension(55, 25));
        showOutputFileDialogButton.setName("showOutputFileDialogButton");
        showOutputFileDialogButton.setMinimumSize(new Dimension(47, 25));
        showOutputFileDialogButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showOutputFileDialogButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.gridx = 0;
        gridBagConstraints49.gridy = 1;
        gridBagConstraints49.anchor = GridBagConstraints.EAST;
        gridBagConstraints49.insets = new Insets(2,0,2,0);
        jPanel67.add(showOutputFileDialogButton, gridBagConstraints49);

        jPanel65.add(jPanel67, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints114 = new GridBagConstraints();
        gridBagConstraints114.gridx = 0;
        gridBagConstraints114.gridy = 1;
        gridBagConstraints114.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints114.insets = new Insets(1,5,1,5);
        jPanel50.add(jPanel65, gridBagConstraints114);

        jPanel68.setLayout(new BorderLayout());

        jPanel69.setLayout(new GridBagLayout());

        // Third row, again two labels and two buttons paired by gridy.
        jLabel12.setText("Debug Information");
        jLabel12.setMaximumSize(new Dimension(281, 25));
        jLabel12.setMinimumSize(new Dimension(241, 25));
        jLabel12.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints102 = new GridBagConstraints();
        gridBagConstraints102.fill = GridBagConstraints.BOTH;
        gridBagConstraints102.anchor = GridBagConstraints.WEST;
        gridBagConstraints102.insets = new Insets(2,4,2,4);
        jPanel69.add(jLabel12, gridBagConstraints102);

        jLabel13.setText("Particle Locations and Tracking Options");
        jLabel13.setMaximumSize(new Dimension(281, 25));
        jLabel13.setMinimumSize(new Dimension(241, 25));
        jLabel13.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints103 = new GridBagConstraints();
        gridBagConstraints103.gridx = 0;
        gridBagConstraints103.gridy = 1;
        gridBagConstraints103.fill = GridBagConstraints.BOTH;
        gridBagConstraints103.anchor = GridBagConstraints.WEST;
        gridBagConstraints103.insets = new Insets(2,4,2,4);
        jPanel69.add(jLabel13, gridBagConstraints103);

        jPanel68.add(jPanel69, BorderLayout.WEST);

        jPanel70.setLayout(new GridBagLayout());

        showDebugInfoDialog.setText(">>");
        showDebugInfoDialog.setPreferredSize(new Dimension(50, 25));
        showDebugInfoDialog.setMaximumSize(new Dimension(55, 25));
        showDebugInfoDialog.setName("showDebugInfoDialog");
        showDebugInfoDialog.setMinimumSize(new Dimension(47, 25));
        showDebugInfoDialog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showDebugInfoDialogActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints104 = new GridBagConstraints();
        gridBagConstraints104.gridx = 0;
        gridBagConstraints104.gridy = 0;
        gridBagConstraints104.anchor = GridBagConstraints.EAST;
        gridBagConstraints104.insets = new Insets(2,0,2,0);
        jPanel70.add(showDebugInfoDialog, gridBagConstraints104);

        showParticleLocOptionDialogButton.setText(">>");
        showParticleLocOptionDialogButton.setPreferredSize(new Dimension(50, 25));
        showParticleLocOptionDialogButton.setMaximumSize(new Dimension(55, 25));
        showParticleLocOptionDialogButton.setName("showParticleLocOptionDialogButton");
        showParticleLocOptionDialogButton.setMinimumSize(new Dimension(47, 25));
        showParticleLocOptionDialogButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showParticleLocOptionDialogButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints105 = new GridBagConstraints();
        gridBagConstraints105.gridx = 0;
        gridBagConstraints105.gridy = 1;
        gridBagConstraints105.anchor = GridBagConstraints.EAST;
        gridBagConstraints105.insets = new Insets(2,0,2,0);
        jPanel70.add(showParticleLocOptionDialogButton, gridBagConstraints105);

        jPanel68.add(jPanel70, BorderLayout.EAST);

        GridBagConstraints gridBagConstraints115 = new GridBagConstraints();
        gridBagConstraints115.gridx = 0;
        gridBagConstraints115.gridy = 2;
        gridBagConstraints115.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints115.insets = new Insets(1,5,1,5);
        jPanel50.add(jPanel68, gridBagConstraints115);

        jPanel71.setLayout(new BorderLayout());

        jPanel72.setLayout(new GridBagLayout());

        // The fourth row holds a single label and a single button, so both of its columns have
        // only a gridy 0 cell.
        jLabel14.setText("Particle Tracking Factors");
        jLabel14.setMaximumSize(new Dimension(281, 25));
        jLabel14.setMinimumSize(new Dimension(241, 25));
        jLabel14.setPreferredSize(new Dimension(241, 25));
        GridBagConstraints gridBagConstraints106 = new GridBagConstraints();
        gridBagConstraints106.fill = GridBagConstraints.BOTH;
        gridBagConstraints106.anchor = GridBagConstraints.WEST;
        gridBagConstraints106.insets = new Insets(2,4,2,4);
        jPanel72.add(jLabel14, gridBagConstraints106);

        jPanel71.add(jPanel72, BorderLayout.WEST);

        jPanel73.setLayout(new GridBagLayout());

        showParticleTRackingDialogButton.setText(">>");
        showParticleTRackingDialogButton.setPreferredSize(new Dimension(50, 25));
        showParticleTRackingDialogButton.setMaximumSize(new Dimension(55, 25));
        showParticleTRackingDialogButton.setName("showParticleTRackingDialogButton");
        showParticleTRackingDialogButton.setMinimumSize(new Dimension(47, 25));
        showParticleTRackingDialogButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showParticleTRackingDialogButtonActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints107 = new GridBagConstraints();
        gridBagConstraints107.gridx = 0;
        gridBagConstraints107.gridy = 0;
        gridBagConstraints107.anchor = GridBagConstraints.EAST;
        gridBagConstraints107.insets = new Insets(2,0,2,0);
        jPanel73.add(showParticleTRackingDialogButton, gridBagConstraints107);

        jPanel71.add(jPanel73, BorderLayout.EAST);

        // This last row uses a 5-pixel bottom inset instead of 1, which leaves extra space between
        // the option rows and the Close/Help bar.
        GridBagConstraints gridBagConstraints116 = new GridBagConstraints();
        gridBagConstraints116.gridx = 0;
        gridBagConstraints116.gridy = 3;
        gridBagConstraints116.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints116.insets = new Insets(1,5,5,5);
        jPanel50.add(jPanel71, gridBagConstraints116);

        jPanel1.add(jPanel50, BorderLayout.CENTER);

        // jPanel19 keeps JPanel's default FlowLayout. Placing it at EAST of a BorderLayout pushes
        // Close and Help to the right edge, in the order they are added.
        jPanel18.setLayout(new BorderLayout());

        // The visible text reads Close, and the constructor makes this button the root pane's
        // default.
        acrShell_OutputControlPanel_Advanced_cancelButton.setText("Close");
        acrShell_OutputControlPanel_Advanced_cancelButton.setName("acrShell_OutputControlPanel_Advanced_cancelButton");
        acrShell_OutputControlPanel_Advanced_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                acrShell_OutputControlPanel_Advanced_cancelButtonActionPerformed(evt);
            }
        });

        jPanel19.add(acrShell_OutputControlPanel_Advanced_cancelButton);

        acrShell_OutputControlPanel_Advanced_helpButton.setText("Help");
        acrShell_OutputControlPanel_Advanced_helpButton.setName("acrShell_OutputControlPanel_Advanced_helpButton");
        jPanel19.add(acrShell_OutputControlPanel_Advanced_helpButton);

        jPanel18.add(jPanel19, BorderLayout.EAST);

        jPanel1.add(jPanel18, BorderLayout.SOUTH);

        // jPanel1 becomes the scroll pane's view, so scroll bars appear whenever the dialog is
        // smaller than the assembled panel.
        jScrollPane1.setViewportView(jPanel1);

        getContentPane().add(jScrollPane1);

        pack();
    }//GEN-END:initComponents

    /**
     * This and the other ">>" handlers follow the same three steps. First they create the child
     * dialog only if its field is still null. Next they pass it to _bean.setCurrentDialog. Last
     * they show it.
     */
    private void showParticleTRackingDialogButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showParticleTRackingDialogButtonActionPerformed
        if (null == _partTrackDialog) {
           _partTrackDialog = new ParticleTrackingDialog(_shell, _bean, _vBean, false);
        }
        // A failure from setCurrentDialog is only printed. The child is still shown afterwards, so
        // the caught exception does not stop the dialog from opening.
        try {
            _bean.setCurrentDialog(_partTrackDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        _partTrackDialog.show();
    }//GEN-LAST:event_showParticleTRackingDialogButtonActionPerformed

    /**
     * Same lazy-create, register, show sequence as above, caching the instance in _partLocDialog.
     */
    private void showParticleLocOptionDialogButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showParticleLocOptionDialogButtonActionPerformed
        if (null == _partLocDialog) {
           _partLocDialog = new ParticleLocationDialog(_shell, _bean, _vBean, false);
        }
        try {
            _bean.setCurrentDialog(_partLocDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        _partLocDialog.show();
    }//GEN-LAST:event_showParticleLocOptionDialogButtonActionPerformed

    /**
     * Same sequence for the time history button; because the field is reused, repeated clicks
     * bring back one window rather than stacking new ones.
     */
    private void showTimeHistoryDialogButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showTimeHistoryDialogButtonActionPerformed
        if (null == _timeHistoryDialog) {
            _timeHistoryDialog = new TimeHistoryDialog(_shell, _bean, _vBean, false);
        }
        try {
            _bean.setCurrentDialog(_timeHistoryDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        _timeHistoryDialog.show();
    }//GEN-LAST:event_showTimeHistoryDialogButtonActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Same sequence for the debug button, caching in _debugDialog.
     */
    private void showDebugInfoDialogActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showDebugInfoDialogActionPerformed
        if (null == _debugDialog) {
           _debugDialog = new DebugDialog(_shell, _bean, _vBean, false);
        }
        try {
            _bean.setCurrentDialog(_debugDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        _debugDialog.show();
    }//GEN-LAST:event_showDebugInfoDialogActionPerformed

    /**
     * Same sequence for the output file button. The field name _outControlDialog differs from the
     * button's name, but this field is the one this handler reads and fills.
     */
    private void showOutputFileDialogButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showOutputFileDialogButtonActionPerformed
        if (null == _outControlDialog) {
           _outControlDialog = new OutputFileDialog(_shell, _bean,_vBean,false);
        }
        try {
            _bean.setCurrentDialog(_outControlDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        _outControlDialog.show();
    }//GEN-LAST:event_showOutputFileDialogButtonActionPerformed

    /**
     * Same sequence for the flux balance button, caching in _fluxDialog.
     */
    private void showFluxBalanceDialogButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showFluxBalanceDialogButtonActionPerformed
        if (null == _fluxDialog) {
           _fluxDialog = new FluxBalanceDialog(_shell, _bean, _vBean, false);
        }
        try {
            _bean.setCurrentDialog(_fluxDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        _fluxDialog.show();
    }//GEN-LAST:event_showFluxBalanceDialogButtonActionPerformed

    /**
     * Same sequence for the diagnostics button, caching in _diagnosticDialog.
     */
    private void showDiagnosticDialogButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showDiagnosticDialogButtonActionPerformed
        if (null == _diagnosticDialog) {
           _diagnosticDialog = new DiagnosticsDialog(_shell, _bean, _vBean, false);
        }
        try {
            _bean.setCurrentDialog(_diagnosticDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        _diagnosticDialog.show();
    }//GEN-LAST:event_showDiagnosticDialogButtonActionPerformed

    /**
     * Hides the window and then releases its native resources. The cached child dialogs are
     * separate windows and are not touched here.
     */
    private void acrShell_OutputControlPanel_Advanced_cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_acrShell_OutputControlPanel_Advanced_cancelButtonActionPerformed
        setVisible(false);
        dispose();
    }//GEN-LAST:event_acrShell_OutputControlPanel_Advanced_cancelButtonActionPerformed

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Same two steps as the Close handler, reached from the window listener that
        // initComponents installs.
        setVisible (false);
        dispose ();
    }//GEN-LAST:event_closeDialog

}
