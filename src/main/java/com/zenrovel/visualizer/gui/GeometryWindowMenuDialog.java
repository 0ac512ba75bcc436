/*
 * Shows a small, non-resizable dialog whose only content is a menu bar with File, Visualize and
 * View menus, owned by the geometry window. Each menu item passes its click to the shared acrShell
 * object. The constructor builds the menus, then packs and positions the dialog. Post-processing
 * items start disabled and are turned on by enableMenusAfterPostProcessing once acrShell reports
 * post-processing. synchronizeMenuWithAcrShell copies acrShell's view flags into the check boxes,
 * and each check-box handler sends the new selection back as a boolean, so acrShell holds the view
 * state while this dialog mirrors it.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.acrShell.acrShell;
import com.zenrovel.visualizer.J3D_Interface.GeometryWindow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Callers can change menu state only through the public methods below, since the items are
 * private; user actions on the items go straight to _acrShell.
 */
public class GeometryWindowMenuDialog extends JDialog {
    /**
     * Owner window, also passed to the JDialog constructor.
     */
    GeometryWindow _geometryWindow;
    /**
     * Target of every menu action and source of the post-processing flag and the view check-box
     * states. It must be non-null, since every handler and both menu-state methods dereference it
     * without a check.
     */
    acrShell _acrShell;
    /** Creates new form GeometryWindowMenuDialog */
    public GeometryWindowMenuDialog(GeometryWindow geometryWindow, acrShell acrShell, boolean modal) {
        // Makes the geometry window the owner, so the dialog is tied to that window. With modal
        // true, showing this dialog blocks input to other windows until it is hidden.
        super(geometryWindow, modal);
        _geometryWindow = geometryWindow;
        _acrShell = acrShell;
        // initComponents must come first, because setDialogLocation reads the packed size, which
        // depends on the menu bar built there.
        initComponents();
        setDialogLocation();
    }
    
    
    /**
     * Only ever enables items and never disables them, so calling it repeatedly is harmless and
     * calling it before post-processing changes nothing. The seven items it touches are exactly
     * the ones initComponents creates disabled.
     */
    public void enableMenusAfterPostProcessing()
    {
        if(_acrShell.isPostprocessing())
        {
            //visualize Menu items
            contourMenuItem.setEnabled(true);
            vectorMenuItem.setEnabled(true);
            sliceMenuItem.setEnabled(true);
            particleTrackingMenuItem.setEnabled(true);
            //view menu items
            viewContoursCheckBoxMenuItem.setEnabled(true);
            viewLegendCheckBoxMenuItem.setEnabled(true);
            viewVectorsCheckBoxMenuItem.setEnabled(true);
        }
    }
    /**
     * Copies the eight view flags held by _acrShell into the View check boxes. setSelected changes
     * the check state without firing an ActionEvent, so this does not call the view handlers and
     * cannot loop back into _acrShell. It leaves the enabled state alone, so the contour, vector
     * and legend boxes can show a selection while still disabled.
     */
    public void synchronizeMenuWithAcrShell()
    {
        viewGridCheckBoxMenuItem.setSelected(_acrShell.isViewGridCheckBoxMenuItemSelected());
        viewRegionCheckBoxMenuItem.setSelected(_acrShell.isViewRegionsCheckBoxMenuItemSelected());
        viewOutlineCheckBoxMenuItem.setSelected(_acrShell.isViewOutlineCheckBoxMenuItemSelected());
        viewRulerCheckBoxMenuItem.setSelected(_acrShell.isViewRulerCheckBoxMenuItemSelected());
        viewCursorCheckBoxMenuItem.setSelected(_acrShell.isViewCursorCheckBoxMenuItemSelected());
        viewContoursCheckBoxMenuItem.setSelected(_acrShell.isViewContoursCheckBoxMenuItemSelected());
        viewVectorsCheckBoxMenuItem.setSelected(_acrShell.isViewVectorsCheckBoxMenuItemSelected());
        viewLegendCheckBoxMenuItem.setSelected(_acrShell.isViewLegendCheckBoxMenuItemSelected()); 
        
    }
    /**
     * Packs, then places the dialog near the top left of the screen. pack runs first so that
     * getSize reports the laid-out size even when this method is called on its own.
     */
    public void setDialogLocation()
    {
        pack();
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screen = toolkit.getScreenSize();
        Dimension dialog = this.getSize();
        
        // x is 4% of the screen width left over beside the dialog, less 5 pixels, truncated by the
        // int cast; y is the dialog's own height minus 10. Example: a 1920-pixel-wide screen and a
        // 300 x 200 dialog give x = (int)(0.04 * 1615) = 64 and y = 190. The y offset depends on
        // the dialog height, not the screen height, and neither value is clamped to the screen
        // bounds.
        this.setLocation((int) (.04 * (screen.width - dialog.width - 5)), dialog.height - 10);
    }
    
    /**
     * Builds the menu bar and its three menus in display order: File, Visualize, View. Each item
     * gets a listener that forwards to one of the private handlers below, and setName gives each
     * component a lookup name matching its field.
     */
    private void initComponents() {
        MainjPanel = new JPanel();
        jMenuBar1 = new JMenuBar();
        fileMenu = new JMenu();
        saveAsImageMenuItem = new JMenuItem();
        visualizeMenu = new JMenu();
        cursorMenuItem = new JMenuItem();
        jSeparator1 = new JSeparator();
        creaetNewRegionMenuItem = new JMenuItem();
        selectRegionMenuItem = new JMenuItem();
        jSeparator2 = new JSeparator();
        contourMenuItem = new JMenuItem();
        vectorMenuItem = new JMenuItem();
        sliceMenuItem = new JMenuItem();
        particleTrackingMenuItem = new JMenuItem();
        viewMenu = new JMenu();
        viewGridCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewRegionCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewOutlineCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewRulerCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewCursorCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewContoursCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewVectorsCheckBoxMenuItem = new JCheckBoxMenuItem();
        viewLegendCheckBoxMenuItem = new JCheckBoxMenuItem();

        // No WindowListener is added in this class, so the title-bar close button has no effect
        // here.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // Not resizable, so the size found by pack stays the size that setDialogLocation
        // positions.
        setResizable(false);
        // The empty panel fills the content area beneath the menu bar; the menu bar itself is the
        // dialog's visible content.
        getContentPane().add(MainjPanel, BorderLayout.CENTER);

        fileMenu.setText("File");
        fileMenu.setName("fileMenu");
        saveAsImageMenuItem.setText("SaveAsImage");
        saveAsImageMenuItem.setName("saveAsImageMenuItem");
        saveAsImageMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveAsImageMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(saveAsImageMenuItem);

        jMenuBar1.add(fileMenu);

        visualizeMenu.setText("Visualize");
        visualizeMenu.setName("visualizeMenu");
        // Every Visualize item with an accelerator uses Ctrl+Shift plus a letter (U, N, R, C, V, L
        // or T), so a new shortcut must avoid these letters to stay unique within this dialog. In
        // the Visualize menu, only this item also has a mnemonic.
        cursorMenuItem.setMnemonic('U');
        cursorMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        cursorMenuItem.setText("Cursor Options");
        cursorMenuItem.setName("cursorMenuItem");
        cursorMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cursorMenuItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(cursorMenuItem);

        jSeparator1.setName("jSeparator1");
        visualizeMenu.add(jSeparator1);

        creaetNewRegionMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        creaetNewRegionMenuItem.setText("Create New Region");
        creaetNewRegionMenuItem.setName("creaetNewRegionMenuItem");
        creaetNewRegionMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                creaetNewRegionMenuItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(creaetNewRegionMenuItem);

        selectRegionMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        selectRegionMenuItem.setText("Select Region");
        selectRegionMenuItem.setName("selectRegionMenuItem");
        selectRegionMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectRegionMenuItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(selectRegionMenuItem);

        jSeparator2.setName("jSeparator2");
        visualizeMenu.add(jSeparator2);

        contourMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        contourMenuItem.setText("Contour Options");
        contourMenuItem.setName("contourMenuItem");
        // Starts disabled, like the other three post-processing items below.
        // enableMenusAfterPostProcessing is the only code here that turns it on, and while the
        // item is disabled its Ctrl+Shift+C shortcut does nothing.
        contourMenuItem.setEnabled(false);
        contourMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contourMenuItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(contourMenuItem);

        vectorMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        vectorMenuItem.setText("Vector Options");
        vectorMenuItem.setName("vectorMenuItem");
        vectorMenuItem.setEnabled(false);
        vectorMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                vectorMenuItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(vectorMenuItem);

        sliceMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        sliceMenuItem.setText("Create Slices");
        sliceMenuItem.setName("sliceMenuItem");
        sliceMenuItem.setEnabled(false);
        sliceMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sliceMenuItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(sliceMenuItem);

        particleTrackingMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        particleTrackingMenuItem.setText("Particle Tracking Options");
        particleTrackingMenuItem.setName("particleTrackingMenuItem");
        particleTrackingMenuItem.setEnabled(false);
        particleTrackingMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                particleTrackingMenuItemActionPerformed(evt);
            }
        });

        visualizeMenu.add(particleTrackingMenuItem);

        jMenuBar1.add(visualizeMenu);

        viewMenu.setText("View");
        viewMenu.setName("viewMenu");
        // The first five View boxes start checked and the last three unchecked. These defaults
        // hold only until synchronizeMenuWithAcrShell overwrites them with _acrShell's state.
        viewGridCheckBoxMenuItem.setSelected(true);
        viewGridCheckBoxMenuItem.setText("View Grid");
        viewGridCheckBoxMenuItem.setName("viewGridCheckBoxMenuItem");
        viewGridCheckBoxMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewGridCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewGridCheckBoxMenuItem);

        viewRegionCheckBoxMenuItem.setSelected(true);
        viewRegionCheckBoxMenuItem.setText("View Regions");
        viewRegionCheckBoxMenuItem.setName("viewRegionCheckBoxMenuItem");
        viewRegionCheckBoxMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewRegionCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewRegionCheckBoxMenuItem);

        viewOutlineCheckBoxMenuItem.setSelected(true);
        viewOutlineCheckBoxMenuItem.setText("View Outline");
        viewOutlineCheckBoxMenuItem.setName("viewOutlineCheckBoxMenuItem");
        viewOutlineCheckBoxMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewOutlineCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewOutlineCheckBoxMenuItem);

        viewRulerCheckBoxMenuItem.setSelected(true);
        viewRulerCheckBoxMenuItem.setText("View Ruler");
        viewRulerCheckBoxMenuItem.setName("viewRulerCheckBoxMenuItem");
        viewRulerCheckBoxMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewRulerCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewRulerCheckBoxMenuItem);

        viewCursorCheckBoxMenuItem.setSelected(true);
        viewCursorCheckBoxMenuItem.setText("View Cursor");
        viewCursorCheckBoxMenuItem.setName("viewCursorCheckBoxMenuItem");
        viewCursorCheckBoxMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewCursorCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewCursorCheckBoxMenuItem);

        // Left unselected and disabled until post-processing. enableMenusAfterPostProcessing
        // enables this box but does not select it.
        viewContoursCheckBoxMenuItem.setText("View Contours");
        viewContoursCheckBoxMenuItem.setName("viewContoursCheckBoxMenuItem");
        viewContoursCheckBoxMenuItem.setEnabled(false);
        viewContoursCheckBoxMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewContoursCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewContoursCheckBoxMenuItem);

        viewVectorsCheckBoxMenuItem.setText("View Vectors");
        viewVectorsCheckBoxMenuItem.setName("viewVectorsCheckBoxMenuItem");
        viewVectorsCheckBoxMenuItem.setEnabled(false);
        viewVectorsCheckBoxMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewVectorsCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewVectorsCheckBoxMenuItem);

        // This mnemonic shares its letter with the Vector Options shortcut but does not clash with
        // it: the shortcut needs Ctrl+Shift, while the mnemonic works only inside the open menu.
        viewLegendCheckBoxMenuItem.setMnemonic('V');
        viewLegendCheckBoxMenuItem.setText("view Legend");
        viewLegendCheckBoxMenuItem.setName("viewLegendCheckBoxMenuItem");
        viewLegendCheckBoxMenuItem.setEnabled(false);
        viewLegendCheckBoxMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewLegendCheckBoxMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewLegendCheckBoxMenuItem);

        jMenuBar1.add(viewMenu);

        // The bar is installed before the final pack, so pack sizes the dialog to the width of the
        // menu bar.
        setJMenuBar(jMenuBar1);

        pack();
    }
    /**
     * This handler and the six that follow ignore the event and delegate straight to _acrShell.
     * The particle tracking item maps to showStreamlines.
     */
    private void saveAsImageMenuItemActionPerformed(ActionEvent evt) {
        _acrShell.saveGeometryAsImage();
    }
    private void cursorMenuItemActionPerformed(ActionEvent evt)
    {
        _acrShell.showCursor();
    }
    private void creaetNewRegionMenuItemActionPerformed(ActionEvent evt) {
        _acrShell.showCreateNewRegion();
    }
    private void selectRegionMenuItemActionPerformed(ActionEvent evt) {
        _acrShell.showSelectedRegion();
    }
    private void contourMenuItemActionPerformed(ActionEvent evt) {
        _acrShell.showContours();
    }
    private void vectorMenuItemActionPerformed(ActionEvent evt) {
        _acrShell.showVectors();
    }                                              
    private void sliceMenuItemActionPerformed(ActionEvent evt) {
        _acrShell.showSlices();
    }
    private void particleTrackingMenuItemActionPerformed(ActionEvent evt) {
        _acrShell.showStreamlines();
    }
    /**
     * Swing toggles the check box before it fires the ActionEvent, so isSelected already returns
     * the new state that is passed to _acrShell. The other view handlers below follow the same
     * pattern.
     */
    private void viewGridCheckBoxMenuItemActionPerformed(ActionEvent evt) {
        boolean viewGrid = viewGridCheckBoxMenuItem.isSelected();
        _acrShell.viewGrid(viewGrid);
    }
    private void viewRegionCheckBoxMenuItemActionPerformed(ActionEvent evt) {
        boolean viewRegion = viewRegionCheckBoxMenuItem.isSelected();
        _acrShell.viewRegion(viewRegion);
    }
    private void viewOutlineCheckBoxMenuItemActionPerformed(ActionEvent evt) {
        boolean viewOutline = viewOutlineCheckBoxMenuItem.isSelected();
        _acrShell.viewOutline(viewOutline);
    }
    private void viewRulerCheckBoxMenuItemActionPerformed(ActionEvent evt) {
        boolean viewRuller = viewRulerCheckBoxMenuItem.isSelected();
        _acrShell.viewRuler(viewRuller);
    }
    private void viewCursorCheckBoxMenuItemActionPerformed(ActionEvent evt) {
        boolean viewCursor = viewCursorCheckBoxMenuItem.isSelected();
        _acrShell.viewCursor(viewCursor);
    }                                                
    private void viewVectorsCheckBoxMenuItemActionPerformed(ActionEvent evt) {
        boolean viewVectors = viewVectorsCheckBoxMenuItem.isSelected();
        _acrShell.viewVectors(viewVectors);
    }                                                   
    private void viewContoursCheckBoxMenuItemActionPerformed(ActionEvent evt) {
        boolean viewContours = viewContoursCheckBoxMenuItem.isSelected();
        _acrShell.viewContours(viewContours);
    }                                                    
    private void viewLegendCheckBoxMenuItemActionPerformed(ActionEvent evt) {
        boolean viewLegend = viewLegendCheckBoxMenuItem.isSelected();
        _acrShell.viewLegend(viewLegend);
    }                                                   
    
    /**
     * Component fields are assigned only in initComponents, so they stay null until the
     * constructor has run it.
     */
    private JPanel MainjPanel;
    private JMenu fileMenu;
    private JMenuBar jMenuBar1;
    private JMenuItem contourMenuItem;
    private JMenuItem creaetNewRegionMenuItem;
    private JMenuItem cursorMenuItem;
    private JMenuItem particleTrackingMenuItem;
    private JMenuItem saveAsImageMenuItem;
    private JMenuItem selectRegionMenuItem;
    private JMenuItem sliceMenuItem;
    private JMenuItem vectorMenuItem;
    private JCheckBoxMenuItem viewContoursCheckBoxMenuItem;
    private JCheckBoxMenuItem viewCursorCheckBoxMenuItem;
    private JCheckBoxMenuItem viewGridCheckBoxMenuItem;
    private JCheckBoxMenuItem viewLegendCheckBoxMenuItem;
    private JMenu viewMenu;
    private JCheckBoxMenuItem viewOutlineCheckBoxMenuItem;
    private JCheckBoxMenuItem viewRegionCheckBoxMenuItem;
    private JCheckBoxMenuItem viewRulerCheckBoxMenuItem;
    private JCheckBoxMenuItem viewVectorsCheckBoxMenuItem;
    private JMenu visualizeMenu;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;          
}
