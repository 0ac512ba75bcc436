/*
 * Presents a small list of ways to define a region from matched surfaces and opens the chosen
 * sub-dialog when ">>" (also the Enter key) is pressed. Each sub-dialog is created non-modal on
 * first request from the same shell and bean, cached in a field, and shown again on later
 * requests, so earlier input in it is kept. All three constructors differ only in the owner passed
 * to BaseDialog. Each one builds the list and buttons, drops the base south panel, sets the
 * default button, packs, and registers the "ZLOCA" help key.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.acrShell;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;
import com.zenrovel.visualizer.gui.BaseDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MatchBasedDialog extends BaseDialog{
    private acrShell _shell;
    
    private String[] _options_old =
        {" Specified List ", " Pre-Defined Subregions ", " Specified Elements "};

    /**
     * Source of the visible list; index 0 is the match list and index 1 is correlated elements,
     * which is the order arrowButtonActionPerformed switches on. The trailing spaces widen the
     * list.
     */
    private String[] _options =
        {" Match List ", " Correlated Elements                    "};

    /**
     * Each cached sub-dialog stays null until its list entry is first opened.
     */
    private MatchedSurfaceRegionDialog _matchedSurfaceRegionDialog;
    private SubregionCorrelatedElementDialog _subregionCorrelatedElementDialog;
    private SubregionMatchDialog _subregionMatchDialog;

    public MatchBasedDialog(acrShell shell, boolean modal, VisualizerBean vBean)
    {
        super(shell, modal, vBean);
        _shell = shell;
        initComponents();
        removeSouthPanel();
        // Making ">>" the default button lets Enter open the selected option without clicking.
        getRootPane().setDefaultButton(arrowButton);
        packSpecial();
        setupHelp("ZLOCA");
    }
    
    public MatchBasedDialog(Dialog owner, acrShell shell, boolean modal, VisualizerBean vBean)
    {
        super(owner, modal, vBean);
        _shell = shell;
        initComponents();
        removeSouthPanel();
        getRootPane().setDefaultButton(arrowButton);
        packSpecial();
        setupHelp("ZLOCA");
    }
    
    public MatchBasedDialog(Frame owner, acrShell shell, boolean modal, VisualizerBean vBean)
    {
        super(owner, modal, vBean);
        _shell = shell;
        initComponents();
        removeSouthPanel();
        getRootPane().setDefaultButton(arrowButton);
        packSpecial();
        setupHelp("ZLOCA");
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        arrowButton = new JButton();
        closeButton = new JButton();
        helpButton = new JButton();
        jScrollPane1 = new JScrollPane();
        // Built from _options, so the number and order of entries follow that array.
        optionList = new JList<String>(_options);

        setTitle("Create Region Based on Matched Surface...");
        setName("ZLOCA");
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                closeDialog(e);
            }
        });

        jPanel1.setLayout(new BorderLayout());

        jPanel2.setLayout(new GridBagLayout());

        arrowButton.setText(">>");
        arrowButton.setName("arrowButton");
        arrowButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                arrowButtonActionPerformed(e);
            }
        });

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.insets = new Insets(0, 10, 6, 0);
        jPanel2.add(arrowButton, gridBagConstraints5);

        closeButton.setText("Close");
        closeButton.setName("closeButton");
        closeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                closeButtonActionPerformed(e);
            }
        });

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.insets = new Insets(9, 10, 0, 0);
        jPanel2.add(closeButton, gridBagConstraints6);

        helpButton.setText("Help");
        helpButton.setName("helpButton");
        helpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                helpButtonActionPerformed(e);
            }
        });

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new Insets(3, 10, 6, 0);
        jPanel2.add(helpButton, gridBagConstraints7);

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        optionList.setFont(new Font("Dialog", Font.PLAIN, 11));
        optionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        optionList.setName("optionList");
        // Preselecting the first entry means ">>" opens something even if the user never clicks
        // the list.
        optionList.setSelectedIndex(0);
        optionList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                optionListValueChanged(e);
            }
        });

        jScrollPane1.setViewportView(optionList);

        jPanel1.add(jScrollPane1, BorderLayout.WEST);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    private void helpButtonActionPerformed(ActionEvent e){
        
    }
    
    private void closeButtonActionPerformed(ActionEvent e){
        setVisible(false);
        dispose();
    }
    
    private void optionListValueChanged(ListSelectionEvent e){
        
    }
    
    /**
     * Opens the sub-dialog for the selected list index, creating it on first use and reusing it
     * afterwards. Sub-dialogs are non-modal, so this launcher stays usable beside them. If nothing
     * is selected, getSelectedIndex returns -1, no case matches, and nothing opens.
     */
    private void arrowButtonActionPerformed(ActionEvent e){
        int index = optionList.getSelectedIndex();
        switch (index) {
            case (0):
                if(null == _matchedSurfaceRegionDialog)
                    _matchedSurfaceRegionDialog =
                        new MatchedSurfaceRegionDialog(_shell, false, _vBean);
                _matchedSurfaceRegionDialog.show();
                break;
            case (1):
                if(null == _subregionCorrelatedElementDialog)
                    _subregionCorrelatedElementDialog =
                        new SubregionCorrelatedElementDialog(_shell, false, _vBean);
                _subregionCorrelatedElementDialog.show();
                break;
            case (2):
                if(_subregionMatchDialog == null)
                    _subregionMatchDialog = new SubregionMatchDialog(_shell, false, _vBean);
                _subregionMatchDialog.show();
                break;
        }
    }
    
    private void closeDialog(WindowEvent e){
        setVisible(false);
        dispose();
    }
    
    /**
     * Returns the Help button built in initComponents to this class and its subclasses, since the
     * field itself is private.
     */
    protected JButton getHelpButton()
    {
        return helpButton;
    }

    private JButton arrowButton;
    private JButton closeButton;
    private JButton helpButton;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JList optionList;
    
    @Override
    public void HandleFreeformScript(FreeFormReader freeformReader) throws AcrException{
        
    }

}
