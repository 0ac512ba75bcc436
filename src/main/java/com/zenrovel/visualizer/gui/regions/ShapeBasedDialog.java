/*
 * Lets the user pick a region shape from a single-selection list and, on the >> button or Enter,
 * opens a separate dialog that builds a region of that shape. Each constructor picks the 2D or 3D
 * label array from Main.is2D() before building the components, so the list matches the mode at
 * construction time. The selected index alone drives the choice: arrowButtonActionPerformed maps
 * it to a dialog class, and indices 3 to 5 map differently in 2D and 3D. Every opened dialog gets
 * the same shell and bean.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;
import com.zenrovel.visualizer.gui.BaseDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class ShapeBasedDialog extends BaseDialog {

    /**
     * Parent passed to every shape dialog opened from here; in the Dialog and Frame constructors
     * it differs from this window's own owner.
     */
    private acrShell _shell;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JList optionList;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JButton arrowButton;
    private javax.swing.JButton closeButton;
    private javax.swing.JButton helpButton;

    /**
     * Points at one of the two arrays below and must be set before initComponents, which builds
     * the list from it.
     */
    private String[] _options;
    private Dialog _parent;
    /**
     * Position matters: the label at index i selects case i in arrowButtonActionPerformed, so
     * reordering labels changes which dialog opens.
     */
    private String[] _options3D =
    {" Box Specified with Coordinates ", " Coordinates List ",
    " Convex Polygon (Coordinates) ",
    " Sphere ", " Cylinder / Annulus ", " Cone / Conical Annulus ",
    " From Second Order Surface ", " Plane 3D Fracture "};

    /**
     * Six entries, so in 2D only indices 0 to 5 can be selected and cases 6 and 7 are never
     * reached.
     */
    private String[] _options2D =
    {" Box Specified with Coordinates ", " Coordinate List ",
    " Convex Polygon (Coordinates) ",
    " Circle / Annulus ",
    " From Second Order Surface ",
    " Plane 2D Fracture "};

    /**
     * Uses owner both as the window parent and as the shell handed to shape dialogs.
     */
    public ShapeBasedDialog(acrShell owner, boolean modal, VisualizerBean bean) {
        super(owner, modal, bean);
        _shell = owner;

        if (Main.is2D()) {
            _options = _options2D;
        } else {
            _options = _options3D;
        }
        // Must precede setDefaultButton, because arrowButton stays null until initComponents
        // creates it.
        initComponents();
        removeSouthPanel();
        getRootPane().setDefaultButton(arrowButton);

        packSpecial();
        setupHelp("ZLOCA");
    }

    /**
     * Same setup as the first constructor; only the window parent is separate from the shell.
     */
    public ShapeBasedDialog(Dialog owner, acrShell shell, boolean modal, VisualizerBean bean) {
        super(owner, modal, bean);
        _shell = shell;
        if (Main.is2D()) {
            _options = _options2D;
        } else {
            _options = _options3D;
        }

        initComponents();
        removeSouthPanel();
        getRootPane().setDefaultButton(arrowButton);

        packSpecial();
        setupHelp("ZLOCA");
    }

    public ShapeBasedDialog(Frame owner, acrShell shell, boolean modal, VisualizerBean bean) {
        super(owner, modal, bean);
        _shell = shell;
        if (Main.is2D()) {
            _options = _options2D;
        } else {
            _options = _options3D;
        }
        initComponents();
        removeSouthPanel();
        getRootPane().setDefaultButton(arrowButton);

        packSpecial();
        setupHelp("ZLOCA");
    }

    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        optionList = new javax.swing.JList(_options);
        jPanel3 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        arrowButton = new javax.swing.JButton();

        closeButton = new javax.swing.JButton();
        helpButton = new javax.swing.JButton();

        GridBagConstraints gridBagConstraints;

        setTitle("Create Region Based on Shape ...");
        setName("ZLOCA");

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });
        jPanel1.setLayout(new BorderLayout());
        optionList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        optionList.setName("optionList");
        // Index 0 is selected before the listener is attached, so no change event fires for it and
        // arrowButton keeps its default enabled state.
        optionList.setSelectedIndex(0);
        optionList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                optionListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(optionList);
        jPanel1.add(jScrollPane1, "West");

        jPanel3.setLayout(new BorderLayout());

        jPanel2.setLayout(new GridBagLayout());

        arrowButton.setText(">>");
        arrowButton.setName("arrowButton");
        arrowButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                arrowButtonActionPerformed(evt);
            }
        });

        // No gridx or gridy is set, so the arrow button takes the first cell; Close and Help are
        // placed in rows 1 and 2 below it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 10, 0, 10);
        jPanel2.add(arrowButton, gridBagConstraints);

        closeButton.setText("Close");
        closeButton.setName("closeButton");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(20, 10, 0, 10);
        gridBagConstraints.weightx = 0.0;
        jPanel2.add(closeButton, gridBagConstraints);

        helpButton.setText("Help");
        helpButton.setName("helpButton");
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = new Insets(5, 10, 0, 10);
        jPanel2.add(helpButton, gridBagConstraints);

        jPanel3.add(jPanel2, "North");

        jPanel1.add(jPanel3, "Center");

        getContentPane().add(jPanel1, "Center");

        pack();
    }

    private void helpButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Enables >> for any index from 0 to 7, so in practice it turns off only when the selection is
     * cleared and getSelectedIndex returns -1.
     */
    private void optionListValueChanged(javax.swing.event.ListSelectionEvent evt) {
        arrowButton.setEnabled(
            (optionList.getSelectedIndex() == 0) ||
            (optionList.getSelectedIndex() == 1) ||
            (optionList.getSelectedIndex() == 2) ||
            (optionList.getSelectedIndex() == 3) ||
            (optionList.getSelectedIndex() == 4) ||
            (optionList.getSelectedIndex() == 5) ||
            (optionList.getSelectedIndex() == 6) ||
            (optionList.getSelectedIndex() == 7));
    }

    /**
     * Builds a fresh dialog for the selected index each time, non-modal with _shell as parent and
     * the shared _vBean, so show returns at once and several can be open together. With no
     * selection the index is -1, no case matches and nothing opens.
     */
    private void arrowButtonActionPerformed(java.awt.event.ActionEvent evt) {
        switch (optionList.getSelectedIndex()) {
        case 0:
            (new RegionCoordinateWindowDialog(_shell, false, _vBean)).show();
            break;

        case 1:
            (new RegionCoordinateListDialog(_shell, false, _vBean)).show();
            break;

        case 2:
            (new PolygonShapeDialog(_shell, false, _vBean)).show();
            break;

        case 3:

            // Index 3 is Circle / Annulus in 2D and Sphere in 3D.
            if (Main.is2D()) {
                (new Circular2DRegionDialog(_shell, false, _vBean)).show();
            } else {
                (new SphericalRegion3DDialog(_shell, false, _vBean)).show();
            }
            break;

        case 4:

            // Index 4 is Cylinder / Annulus in 3D but From Second Order Surface in 2D, hence
            // RegionSurfaceDialog; if neither mode test holds, nothing opens.
            if (Main.is3D()) {
                (new CylindricalRegionDialog(_shell, false, _vBean)).show();
            } else if (Main.is2D()) {
                (new RegionSurfaceDialog(_shell, false, _vBean)).show();
            }
            break;

        case 5:

            // Index 5 is Cone / Conical Annulus in 3D and Plane 2D Fracture in 2D.
            if (Main.is3D()) {
                (new ConicalRegionDialog(_shell, false, _vBean)).show();
            } else {
                (new RegionFractureDialog(_shell, false, _vBean)).show();
            }
            break;

        case 6:
            (new RegionSurfaceDialog(_shell, false, _vBean)).show();
            break;

        case 7:
            (new RegionFractureDialog(_shell, false, _vBean)).show();
            break;

        }

    }

    /** Closes the dialog */

    private void closeDialog(java.awt.event.WindowEvent evt) {
        // Same teardown as Close, so the window's close box and the Close button behave alike.
        setVisible(false);
        dispose();
    }

    /**
  * Override from super to return this window's help button
  **/

    protected javax.swing.JButton getHelpButton() {
        return helpButton;
    }

    public void HandleFreeformScript(FreeFormReader reader) throws AcrException {
        // do nothing
    }
}
