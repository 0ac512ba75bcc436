/*
 * Builds a Swing dialog that lists seven write options, each as a label and a ">>" button in a
 * titled grid, above a right-aligned row with Close and Help buttons. Each ">>" button opens its
 * own sub-dialog, which is built on the first press, kept in a field and reused afterwards. Before
 * it is shown, the sub-dialog is registered with the shared ShellBean as the current dialog. Every
 * sub-dialog gets the same shell, ShellBean and VisualizerBean that this dialog received, and is
 * made non-modal. The constructor builds all widgets first and only then hands the help button to
 * the base class.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The inherited fields _shell, _bean, _vBean and _helpButton are not declared here, so they come
 * from acrDialog and are shared with each sub-dialog this class creates.
 */
public class WriteDialog extends acrDialog
{
    /**
     * Each sub-dialog field stays null until its button is first pressed. After that, every later
     * press shows that same instance again instead of building a new one.
     */
    private WriteSelectedDialog _writeSelectedDialog;
    private WriteBoundaryDialog _writeBoundaryDialog;
    private WriteBlockModeDialog _writeBlockModeDialog;
    private WriteAcriFormatDialog _writeAcriFormatDialog;
    private WriteVertexDialog _writeVertexDialog;
    private WriteCornerDialog _writeCornerDialog;
    private WriteConnectivityDialog _writeConnectivityDialog;

    public WriteDialog(acrShell a_acrShell,ShellBean a_bean,VisualizerBean a_Vbean,boolean modal)
    {
        // The superclass constructor receives the shell, both beans and the modal flag. The shell
        // and beans are then reused as the arguments for every sub-dialog.
        super(a_acrShell,a_bean,a_Vbean,modal);
        // initComponents must run before the next lines. It is what creates
        // acrShell_WriteDialog_helpButton, so assigning _helpButton any earlier would store null.
        initComponents();
        packSpecial();
        // The help button gets no ActionListener in initComponents. It is only handed to the base
        // class here, before initHelp is called with the key "ZWRIT".
        _helpButton = acrShell_WriteDialog_helpButton;
        initHelp("ZWRIT");

    }

    private void initComponents()
    {
        // Every widget is created up front, before any is configured or added. This means later
        // layout code can refer to any field without meeting a null.
        MainPanel = new JPanel();
        CenterPanel = new JPanel();
        selectLabel = new JLabel();
        selectButton = new JButton();
        boundaryLabel = new JLabel();
        boundaryText = new JButton();
        blockModeLabel = new JLabel();
        blockModeButton = new JButton();
        acriFormatLabel = new JLabel();
        acriFormatButton = new JButton();
        vertexLabel = new JLabel();
        vertexButton = new JButton();
        cornerLabel = new JLabel();
        cornerButton = new JButton();
        ConnectivityLabel = new JLabel();
        ConnectivityButton = new JButton();
        BottomPanel = new JPanel();
        acrShell_WriteDialog_cancelButton = new JButton();
        acrShell_WriteDialog_helpButton = new JButton();

        setTitle(" Write Options Dialog");
        // The window's close box goes to closeDialog, which hides and also disposes. The Close
        // button only hides.
        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent evt)
                {
                    closeDialog(evt);
                }
            });
        // MainPanel has two rows: CenterPanel sits in row 0 and BottomPanel in row 1, placed at
        // gridy 1.
        MainPanel.setLayout(new GridBagLayout());

        CenterPanel.setLayout(new GridBagLayout());
        CenterPanel.setBorder(new TitledBorder(new EtchedBorder()," Write OPtions ",
                                               TitledBorder.LEFT,TitledBorder.TOP));
        selectLabel.setText("Selected Variables");
        // These constraints leave gridx and gridy at their RELATIVE default. So the first label
        // lands at column 0, row 0, and the select button, added next with default coordinates,
        // goes to its right in the same row. Labels use a left inset of 5 and buttons a left inset
        // of 2, which gives the row a small margin.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(2,5,2,2);
        CenterPanel.add(selectLabel,gridBagConstraints1);

        selectButton.setText(">>");
        selectButton.setName("selectButton");
        // Each ">>" button forwards its event to a private handler. All seven handlers follow the
        // same lazy-create, register, show sequence.
        selectButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    selectButtonActionPerformed(evt);
                }
            });
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2,2,2,2);
        CenterPanel.add(selectButton,gridBagConstraints2);
        boundaryLabel.setText("Boundary Specific Variable");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        // From this row down, gridx and gridy are set explicitly. Labels use column 0, buttons use
        // column 1, and gridy runs from 1 for boundary to 6 for connectivity, giving a seven-row,
        // two-column grid.
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets(2,5,2,2);
        CenterPanel.add(boundaryLabel,gridBagConstraints3);

        // boundaryText is a JButton despite its name. It behaves exactly like the other ">>"
        // buttons.
        boundaryText.setText(">>");
        boundaryText.setName("boundaryText");
        boundaryText.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    boundaryTextActionPerformed(evt);
                }
            });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.insets = new Insets(2,2,2,2);
        CenterPanel.add(boundaryText,gridBagConstraints4);

        blockModeLabel.setText("Selected Variables in Block Mode");
        // The constraint variable numbering jumps from 4 to 8 here. The numbers are only names and
        // have no effect on the layout.
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.insets = new Insets(2,5,2,2);
        CenterPanel.add(blockModeLabel,gridBagConstraints8);

        blockModeButton.setText(">>");
        blockModeButton.setName("blockModeButton");
        blockModeButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    blockModeButtonActionPerformed(evt);
                }
            });

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 2;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets(2,2,2,2);
        CenterPanel.add(blockModeButton,gridBagConstraints9);

        acriFormatLabel.setText("Selected Variables in ACRI format");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 3;
        gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        gridBagConstraints10.insets = new Insets(2,5,2,2);
        CenterPanel.add(acriFormatLabel,gridBagConstraints10);

        acriFormatButton.setText(">>");
        acriFormatButton.setName("acriFormatButton");
        acriFormatButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    acriFormatButtonActionPerformed(evt);
                }
            });

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 3;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.insets = new Insets(2,2,2,2);
        CenterPanel.add(acriFormatButton,gridBagConstraints11);

        vertexLabel.setText("Vertex Co-ordinates");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 4;
        gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        gridBagConstraints12.insets = new Insets(2,5,2,2);
        CenterPanel.add(vertexLabel,gridBagConstraints12);

        vertexButton.setText(">>");
        vertexButton.setName("vertexButton");
        vertexButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    vertexButtonActionPerformed(evt);
                }
            });
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 4;
        gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.anchor = GridBagConstraints.WEST;
        gridBagConstraints13.insets = new Insets(2,2,2,2);
        CenterPanel.add(vertexButton,gridBagConstraints13);

        cornerLabel.setText("Vertex Corner Coordinates");
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 5;
        gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        gridBagConstraints14.insets = new Insets(2,5,2,2);
        CenterPanel.add(cornerLabel,gridBagConstraints14);

        cornerButton.setText(">>");
        cornerButton.setName("cornerButton");
        cornerButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    cornerButtonActionPerformed(evt);
                }
            });
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 5;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.anchor = GridBagConstraints.WEST;
        gridBagConstraints15.insets = new Insets(2,2,2,2);
        CenterPanel.add(cornerButton,gridBagConstraints15);

        ConnectivityLabel.setText("Vertex Connectivity Coordinates");
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 6;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        gridBagConstraints16.insets = new Insets(2,5,2,2);
        CenterPanel.add(ConnectivityLabel,gridBagConstraints16);

        ConnectivityButton.setText(">>");
        ConnectivityButton.setName("ConnectivityButton");
        ConnectivityButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    ConnectivityButtonActionPerformed(evt);
                }
            });
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 6;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        gridBagConstraints17.insets = new Insets(2,2,2,2);
        CenterPanel.add(ConnectivityButton,gridBagConstraints17);

        // gridBagConstraints18 keeps all defaults apart from insets, so CenterPanel takes cell 0,0
        // of MainPanel with no fill. Because gridBagConstraints5 fills horizontally, the bottom
        // row stretches to the column width that CenterPanel sets.
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();

        gridBagConstraints18.insets = new Insets(1,5,1,5);
        MainPanel.add(CenterPanel,gridBagConstraints18);

        // With a right-aligned FlowLayout, the Close and Help buttons sit at the right edge of the
        // horizontally filled BottomPanel.
        BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        acrShell_WriteDialog_cancelButton.setText("Close");
        acrShell_WriteDialog_cancelButton.setName("acrShell_WriteDialog_cancelButton");
        acrShell_WriteDialog_cancelButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent evt)
                {
                    acrShell_WriteDialog_cancelButtonActionPerformed(evt);
                }
            });
        BottomPanel.add(acrShell_WriteDialog_cancelButton);

        acrShell_WriteDialog_helpButton.setText("Help");
        acrShell_WriteDialog_helpButton.setName("acrShell_WriteDialog_helpButton");
        // No listener is added to the help button here. Whatever it does is wired through
        // _helpButton and initHelp in the constructor.
        BottomPanel.add(acrShell_WriteDialog_helpButton);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(1,5,1,5);
        MainPanel.add(BottomPanel,gridBagConstraints5);

        // MainPanel fills the center of the content pane's BorderLayout. pack then sizes the
        // window to the grid's preferred size.
        getContentPane().add(MainPanel, BorderLayout.CENTER);


        pack();

    }

    /**
     * On the first press, a WriteConnectivityDialog is built with modal false, so this dialog
     * stays usable while it is open. If setCurrentDialog throws, the exception is only printed and
     * the dialog is still shown. show() is the older, deprecated form of setVisible(true).
     */
    private void ConnectivityButtonActionPerformed(ActionEvent evt)
    {
        if (null==_writeConnectivityDialog)
        {
            _writeConnectivityDialog = new WriteConnectivityDialog(_shell,
                    _bean,_vBean,false);
        }
        try
        {
            _bean.setCurrentDialog(_writeConnectivityDialog);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        _writeConnectivityDialog.show();

    }


    /**
     * Same pattern for the corner-coordinates row: the cached WriteCornerDialog is created on the
     * first press only, then registered as current and shown.
     */
    private void cornerButtonActionPerformed(ActionEvent evt)
    {
        if (null==_writeCornerDialog)
        {
            _writeCornerDialog = new WriteCornerDialog(_shell,
                    _bean,_vBean,false);
        }
        try
        {
            // Registration comes before show, so the bean already points at this sub-dialog by the
            // time it becomes visible. A failure here does not stop the dialog from appearing.
            _bean.setCurrentDialog(_writeCornerDialog);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        _writeCornerDialog.show();

    }


    /**
     * Vertex row: WriteVertexDialog is created on the first press, then registered and shown. If
     * it is already open, it is shown again rather than duplicated.
     */
    private void vertexButtonActionPerformed(ActionEvent evt)
    {
        if (null==_writeVertexDialog)
        {
            _writeVertexDialog = new WriteVertexDialog(_shell,
                    _bean,_vBean,false);
        }
        try
        {
            _bean.setCurrentDialog(_writeVertexDialog);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        _writeVertexDialog.show();

    }


    /**
     * ACRI-format row: WriteAcriFormatDialog gets the same shell and beans as every other
     * sub-dialog and is reused on later presses.
     */
    private void acriFormatButtonActionPerformed(ActionEvent evt)
    {
        if (null==_writeAcriFormatDialog)
        {
            _writeAcriFormatDialog = new WriteAcriFormatDialog(_shell,
                    _bean,_vBean,false);
        }
        try
        {
            _bean.setCurrentDialog(_writeAcriFormatDialog);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        _writeAcriFormatDialog.show();

    }


    /**
     * Block-mode row: WriteBlockModeDialog is lazily built, set as the current dialog and shown.
     * It is non-modal like its siblings.
     */
    private void blockModeButtonActionPerformed(ActionEvent evt)
    {
        if (null==_writeBlockModeDialog)
        {
            _writeBlockModeDialog = new WriteBlockModeDialog(_shell,
                    _bean,_vBean,false);
        }
        try
        {
            _bean.setCurrentDialog(_writeBlockModeDialog);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        _writeBlockModeDialog.show();

    }


    /**
     * Boundary row: the boundaryText button opens WriteBoundaryDialog using the same lazy-create,
     * register, show steps.
     */
    private void boundaryTextActionPerformed(ActionEvent evt)
    {
        if (null==_writeBoundaryDialog)
        {
            _writeBoundaryDialog = new WriteBoundaryDialog(_shell,
                    _bean,_vBean,false);
        }
        try
        {
            _bean.setCurrentDialog(_writeBoundaryDialog);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        _writeBoundaryDialog.show();

    }


    /**
     * Selected-variables row, in the first grid row: WriteSelectedDialog is created once, then
     * registered with the bean and shown on each press.
     */
    private void selectButtonActionPerformed(ActionEvent evt)
    {
        if (null==_writeSelectedDialog)
        {
            _writeSelectedDialog = new WriteSelectedDialog(_shell,
                    _bean,_vBean,false);
        }
        try
        {
            _bean.setCurrentDialog(_writeSelectedDialog);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        _writeSelectedDialog.show();
    }


    /**
     * Close only hides this dialog. The instance and its cached sub-dialogs are kept, so it can be
     * shown again, and any sub-dialogs that are open stay visible.
     */
    private void acrShell_WriteDialog_cancelButtonActionPerformed(ActionEvent evt)
    {
        setVisible(false);
    }



    /** Closes the dialog */
    private void closeDialog(WindowEvent evt)
    {
        // Closing from the window frame hides the dialog and then releases its native resources
        // with dispose. The cached sub-dialogs are neither hidden nor disposed here.
        setVisible(false);
        dispose();
    }
        // Variables declaration
    private JPanel MainPanel;
    /**
     * These widget fields are all assigned in initComponents, which the constructor calls before
     * anything else reads them.
     */
    private JPanel CenterPanel;
    private JLabel selectLabel;
    private JButton selectButton;
    private JLabel boundaryLabel;
    /**
     * This field holds the boundary row's ">>" button, not a text component.
     */
    private JButton boundaryText;
    private JLabel blockModeLabel;
    private JButton blockModeButton;
    private JLabel acriFormatLabel;
    private JButton acriFormatButton;
    private JLabel vertexLabel;
    private JButton vertexButton;
    private JLabel cornerLabel;
    private JButton cornerButton;
    private JLabel ConnectivityLabel;
    private JButton ConnectivityButton;
    private JPanel BottomPanel;
    /**
     * Despite the field name, this button is labelled Close and only hides the dialog.
     */
    private JButton acrShell_WriteDialog_cancelButton;
    private JButton acrShell_WriteDialog_helpButton;
    // End of variables declaration






}
