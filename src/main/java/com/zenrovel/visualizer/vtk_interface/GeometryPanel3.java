/*
 * Builds a non-modal Swing dialog that holds a 3D drawing canvas (BCanvas) in its centre and a
 * tabbed control strip along its bottom edge. Most button and radio-button actions are passed as
 * calls to the GeometryPanelManager given to the constructor. Clicks in either radio group go
 * through handleRadioButtons, which reads both groups and sends the drag mode and the projection
 * to the manager together. The manager can call back through the package-private methods to change
 * selection, enabled state or cursor text. These calls do not fire action listeners, so they send
 * nothing back. Maximize and restore share the _isMaximized, _previousSize and _previousPosition
 * state.
 */
package com.zenrovel.visualizer.vtk_interface;

import com.zenrovel.acrShell.Main;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;

/**
 *  GeometryPanel is the panel of the System.  It holds the 3D canvas and the
 *  controls for the mouse drag mode, the view, the camera and the projection.
 */
public final class GeometryPanel3 extends javax.swing.JDialog {
    
    /**
     * Used only in the constructor, to register the help key and the help button.
     */
    private VisualizerBean _vBean;
    /**
     * Receives every view, camera, scale and drag-mode command, and is also told when the window
     * is maximized or restored and when the user tries to close it.
     */
    private GeometryPanelManager _manager;
    /**
     * Stays null if canvas creation threw in the constructor; paint and the constructor check for
     * null before using it.
     */
    private BCanvas _canvas; // canvas for canvas 3D drawing
    /**
     * Passed to Component.getSize(Dimension), which fills and returns this same object, so
     * getCanvasDimension allocates nothing per call.
     */
    private Dimension _canvasDimension; // reusable dimension
    /**
     * Written only by maximizeGeometryWindow and read by unMaximizeGeometryWindow to restore the
     * window size.
     */
    private Dimension _previousSize; // saved original size
    /**
     * Paired with _previousSize; together they hold the window bounds from just before the last
     * maximize.
     */
    private Point _previousPosition; // saved original position
    /**
     * Selects which branch jButtonMaximizeActionPerformed takes and guards both maximize methods
     * against running twice.
     */
    private boolean _isMaximized; // true = Frame == Screen
    /**
     * Assigned by each of the three help registrations in the constructor, so it ends up holding
     * only the result of the last one, for the canvas.
     */
    private boolean _isHelpEnabled;         // whether the help system was found
    /**
     * The same id is registered on the dialog, the help button and the canvas.
     */
    private String _helpId;         // key-value on the help page
    
    /** construct the geometry panel
     * @param parent
     * @param geometryPanelManager
     * @param vb
     */
    public GeometryPanel3(java.awt.Frame parent, GeometryPanelManager geometryPanelManager, VisualizerBean vb) {
	// The third argument false makes the dialog non-modal, so the rest of the application stays
	// usable while it is shown; the title given here is replaced by the one set in initComponents.
	super(parent, "Geometry Panel", false);
        _manager = geometryPanelManager;
        _vBean = vb;
        // Must run before the canvas is added, because it creates panelCenter and the south
        // control strip.
        initComponents();
        
        _canvasDimension = new Dimension();
        // Create the drawing canvas
        try {
	    // The canvas class may offer no preferred configuration; in that case the default
	    // configuration of the default screen device is used.
	    GraphicsConfiguration config = BCanvas.getPreferredConfiguration();
            if (null == config) config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
            _canvas = new BCanvas(config,geometryPanelManager);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        // panelCenter uses a one-cell GridLayout, so the canvas fills the whole centre region.
        if (null != _canvas) panelCenter.add(_canvas);  // put the canvas into the panel at the center of the Frame
        // Packs again so the dialog size accounts for the canvas's preferred size as well as the
        // controls.
        pack();
        // The dialog is created hidden; showing it is left to the caller.
        this.setVisible(false);
        _previousSize=null; // used for window maximize and minimize
        _isMaximized=false; // Indicates if the window is maximized [large screen size]
        _helpId = "Geopanel";
        // The dialog, the help button and the canvas are all registered with the same help id.
        _isHelpEnabled = _vBean.enableHelpKey(this,_helpId);
        _isHelpEnabled = _vBean.enableHelpOnButton(jButtonHelp,_helpId);
        _isHelpEnabled = _vBean.enableHelpKey(_canvas,_helpId);
    }

    // set appropriate fonts for the platform we're on
    private void setFonts() {
	// Windows keeps the default fonts; Linux gets 9-point fonts and every other platform gets
	// 11-point fonts.
	if (!Main.isMSWindows()){
	    if (Main.isLinux()) {
		setFontSizeForAllComponents(this,9);
	    } else {
		setFontSizeForAllComponents(this,11);
	    }
	}
    }

    /**
     * Walks the component tree depth-first and resizes each component's existing font, so family
     * and style are kept. Sizes below 5 are raised to 5; for example, sz=3 gives 5-point fonts. A
     * component whose font is null is skipped, and so are all its children, because recursion
     * happens only inside the non-null branch.
     */
    public static void setFontSizeForAllComponents(Container container,int sz){
        if (sz < 5) sz=5; // minimum size
	int numberElements=container.getComponentCount();
	// A float is needed because Font.deriveFont(float) changes the size, while deriveFont(int)
	// would change the style instead.
	float fontsize=sz;
	Component aComp;
	for (int i=0; i<numberElements;i++){
	    aComp = container.getComponent(i);
	    Font f = aComp.getFont();
	    if (null != f){
		aComp.setFont(f.deriveFont(fontsize));
		if (aComp instanceof Container){
		    setFontSizeForAllComponents((Container)aComp,sz);
		}
	    }
	}
    }
    
    /** This method is called from within the constructor to
     * build the components and the layout of the dialog.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroupMouseDragMode = new javax.swing.ButtonGroup();
        buttonGroupProjectionType = new javax.swing.ButtonGroup();
        panelCenter = new java.awt.Panel();
        panelSouth = new java.awt.Panel();
        jPanelSouth = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jTextField00 = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel5 = new javax.swing.JPanel();
        jRadioButtonMouseDragMulti = new javax.swing.JRadioButton();
        jRadioButtonRotate = new javax.swing.JRadioButton();
        jRadioButtonTranslate = new javax.swing.JRadioButton();
        jRadioButtonZoom = new javax.swing.JRadioButton();
        jRadioButtonSpin = new javax.swing.JRadioButton();
        jRadioButtonCursor = new javax.swing.JRadioButton();
        jPanel7 = new javax.swing.JPanel();
        jButtonViewXY = new javax.swing.JButton();
        jButtonViewYZ = new javax.swing.JButton();
        jButtonViewXZ = new javax.swing.JButton();
        jButtonScaleXYZ = new javax.swing.JButton();
        jButtonFocusVisible = new javax.swing.JButton();
        jButtonCamera = new javax.swing.JButton();
        jPanel10 = new javax.swing.JPanel();
        jButtonResetScaleXYZ = new javax.swing.JButton();
        jButtonResetView = new javax.swing.JButton();
        jButtonResetAll = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jRadioButtonOrthographic = new javax.swing.JRadioButton();
        jRadioButtonPerspective = new javax.swing.JRadioButton();
        jPanel11 = new javax.swing.JPanel();
        jButtonMaximize = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jButtonFocusVisible2 = new javax.swing.JButton();
        jButtonHelp = new javax.swing.JButton();

        // Replaces the "Geometry Panel" title passed to the super constructor, so "Grid" is the
        // title actually shown.
        setTitle("Grid");
        // Closing the window does not hide it; formWindowClosing runs instead and only beeps and
        // warns through the manager.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setName("geometrypanel");
        setBackground(java.awt.Color.white);
        // Each resize triggers an immediate relayout through formComponentResized.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // GridLayout(1, 0) means one row with as many columns as needed; with the single canvas it
        // gives the canvas all the space.
        panelCenter.setLayout(new java.awt.GridLayout(1, 0));
        
        panelCenter.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 8));
        getContentPane().add(panelCenter, java.awt.BorderLayout.CENTER);

        panelSouth.setLayout(new java.awt.GridLayout(1, 0));

        panelSouth.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 8));
        jPanelSouth.setLayout(new java.awt.GridBagLayout());

        jPanelSouth.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 8));
        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel2.setBackground(java.awt.Color.white);
        jPanel2.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 8));
        jTextField00.setEditable(false);
        // A non-editable JTextField normally gets a grey background; setting a near-white colour
        // keeps it matching the white jPanel2 behind it.
        jTextField00.setBackground(new java.awt.Color(254, 254, 254));
        jTextField00.setBorder(null);
        jTextField00.setName("jTextField00");
        // Only the text field has weightx 1.0, so it takes all the extra width in the top row and
        // the logo label keeps its natural size.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jTextField00, gridBagConstraints1);

        jLabel2.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/ACRi_Logo_23.gif")));
        jLabel2.setBackground(new java.awt.Color(250, 250, 250));
        jLabel2.setOpaque(true);
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        jPanel2.add(jLabel2, gridBagConstraints6);

        // The cursor-text row sits at row 0 and spans both columns, so it runs above both the
        // tabbed pane and the side buttons.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 1.0;
        jPanelSouth.add(jPanel2, gridBagConstraints2);

        jTabbedPane1.setName("jTabbedPane1");
        jTabbedPane1.setOpaque(true);
        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 2));

        jPanel5.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 8));
        jRadioButtonMouseDragMulti.setToolTipText("Mouse Drag: ");
        // Multi is selected at start-up, which matches setDefaults and the first branch of
        // handleRadioButtons.
        jRadioButtonMouseDragMulti.setSelected(true);
        jRadioButtonMouseDragMulti.setText("Multi");
        // The ButtonGroup makes the six drag-mode buttons mutually exclusive, so at most one is
        // selected when handleRadioButtons checks them in order.
        buttonGroupMouseDragMode.add(jRadioButtonMouseDragMulti);
        jRadioButtonMouseDragMulti.setName("jRadioButtonMouseDragMulti");
        jRadioButtonMouseDragMulti.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonMouseDragMultiActionPerformed(evt);
            }
        });

        jPanel5.add(jRadioButtonMouseDragMulti);

        jRadioButtonRotate.setToolTipText("Locks Mouse Drag to Rotate the view.");
        jRadioButtonRotate.setText("Rotate");
        buttonGroupMouseDragMode.add(jRadioButtonRotate);
        jRadioButtonRotate.setName("jRadioButtonRotate");
        jRadioButtonRotate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonRotateActionPerformed(evt);
            }
        });

        jPanel5.add(jRadioButtonRotate);

        jRadioButtonTranslate.setToolTipText("Locks Mouse Drag to Translate the view.");
        jRadioButtonTranslate.setText("Translate");
        buttonGroupMouseDragMode.add(jRadioButtonTranslate);
        jRadioButtonTranslate.setName("jRadioButtonTranslate");
        jRadioButtonTranslate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonTranslateActionPerformed(evt);
            }
        });

        jPanel5.add(jRadioButtonTranslate);

        jRadioButtonZoom.setToolTipText("Locks Mouse Drag to Zoom the view.");
        jRadioButtonZoom.setText("Zoom");
        buttonGroupMouseDragMode.add(jRadioButtonZoom);
        jRadioButtonZoom.setName("jRadioButtonZoom");
        jRadioButtonZoom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonZoomActionPerformed(evt);
            }
        });

        jPanel5.add(jRadioButtonZoom);

        jRadioButtonSpin.setToolTipText("Locks Mouse Drag to Spin the view.");
        jRadioButtonSpin.setText("Spin");
        buttonGroupMouseDragMode.add(jRadioButtonSpin);
        jRadioButtonSpin.setName("jRadioButtonSpin");
        jRadioButtonSpin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonSpinActionPerformed(evt);
            }
        });

        jPanel5.add(jRadioButtonSpin);

        jRadioButtonCursor.setToolTipText("Locks Mouse Drag to move the 3D cursor.");
        jRadioButtonCursor.setText("Cursor");
        buttonGroupMouseDragMode.add(jRadioButtonCursor);
        jRadioButtonCursor.setName("jRadioButtonCursor");
        jRadioButtonCursor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonCursorActionPerformed(evt);
            }
        });

        jPanel5.add(jRadioButtonCursor);

        // Each tab holds one FlowLayout panel of related controls: drag mode, view, reset,
        // projection and window.
        jTabbedPane1.addTab("Mouse Drag Mode", jPanel5);

        jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 2));

        jButtonViewXY.setToolTipText("Set view to XY plane");
        jButtonViewXY.setText("XY");
        jButtonViewXY.setName("jButtonViewXY");
        jButtonViewXY.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonViewXY.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonViewXYActionPerformed(evt);
            }
        });

        jPanel7.add(jButtonViewXY);

        jButtonViewYZ.setText("YZ");
        jButtonViewYZ.setName("jButtonViewYZ");
        jButtonViewYZ.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonViewYZ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonViewYZActionPerformed(evt);
            }
        });

        jPanel7.add(jButtonViewYZ);

        jButtonViewXZ.setText("XZ");
        jButtonViewXZ.setName("jButtonViewXZ");
        jButtonViewXZ.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonViewXZ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonViewXZActionPerformed(evt);
            }
        });

        jPanel7.add(jButtonViewXZ);

        jButtonScaleXYZ.setToolTipText("Pop up the Scale XYZ Dialog. Gives a scaling in coordinate directions.");
        jButtonScaleXYZ.setText("Scale XYZ");
        jButtonScaleXYZ.setName("jButtonScaleXYZ");
        jButtonScaleXYZ.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonScaleXYZ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonScaleXYZActionPerformed(evt);
            }
        });

        jPanel7.add(jButtonScaleXYZ);

        // Uses the same camera icon as jButtonFocusVisible2, which triggers this button's handler.
        jButtonFocusVisible.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/Camera_Icon.jpg")));
        jButtonFocusVisible.setToolTipText("Focus camera onto all VISIBLE objects.");
        jButtonFocusVisible.setText("Focus Visible");
        jButtonFocusVisible.setName("jButtonFocusVisible");
        jButtonFocusVisible.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonFocusVisible.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFocusVisibleActionPerformed(evt);
            }
        });

        jPanel7.add(jButtonFocusVisible);

        jButtonCamera.setToolTipText("Pop up the Camera Dialog");
        jButtonCamera.setText("Camera");
        jButtonCamera.setName("jButtonCamera");
        jButtonCamera.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonCamera.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCameraActionPerformed(evt);
            }
        });

        jPanel7.add(jButtonCamera);

        jTabbedPane1.addTab("View", jPanel7);

        jPanel10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 2));

        jButtonResetScaleXYZ.setToolTipText("Resets any XYZ scalings to unity.");
        jButtonResetScaleXYZ.setText("Reset Scale XYZ");
        jButtonResetScaleXYZ.setName("jButtonResetScaleXYZ");
        jButtonResetScaleXYZ.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonResetScaleXYZ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonResetScaleXYZActionPerformed(evt);
            }
        });

        jPanel10.add(jButtonResetScaleXYZ);

        jButtonResetView.setToolTipText("Reset Camera to default view.");
        jButtonResetView.setText("Reset View");
        jButtonResetView.setName("jButtonResetView");
        jButtonResetView.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonResetView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonResetViewActionPerformed(evt);
            }
        });

        jPanel10.add(jButtonResetView);

        jButtonResetAll.setToolTipText("Reset view, scale, and rotation to default.");
        jButtonResetAll.setText("Reset ALL");
        jButtonResetAll.setName("jButtonResetAll");
        jButtonResetAll.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButtonResetAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonResetAllActionPerformed(evt);
            }
        });

        jPanel10.add(jButtonResetAll);

        jTabbedPane1.addTab("Reset", jPanel10);

        jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 2));

        jRadioButtonOrthographic.setToolTipText("Set View to Orthographic");
        jRadioButtonOrthographic.setText("Orthographic");
        // The projection pair has its own ButtonGroup, separate from the drag-mode group, so one
        // button of each group can be selected at once.
        buttonGroupProjectionType.add(jRadioButtonOrthographic);
        jRadioButtonOrthographic.setName("jRadioButtonOrthographic");
        jRadioButtonOrthographic.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonOrthographicActionPerformed(evt);
            }
        });

        jPanel6.add(jRadioButtonOrthographic);

        jRadioButtonPerspective.setToolTipText("Set View to Perspective");
        // Perspective is the start-up projection, matching setDefaults.
        jRadioButtonPerspective.setSelected(true);
        jRadioButtonPerspective.setText("Perspective");
        buttonGroupProjectionType.add(jRadioButtonPerspective);
        jRadioButtonPerspective.setName("jRadioButtonPerspective");
        jRadioButtonPerspective.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonPerspectiveActionPerformed(evt);
            }
        });

        jPanel6.add(jRadioButtonPerspective);

        jTabbedPane1.addTab("Projection", jPanel6);

        jPanel11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 2));

        jButtonMaximize.setToolTipText("Maximize the geometry panel.");
        jButtonMaximize.setText("Maximize this window");
        jButtonMaximize.setName("jButtonMaximize");
        jButtonMaximize.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonMaximizeActionPerformed(evt);
            }
        });

        jPanel11.add(jButtonMaximize);

        jTabbedPane1.addTab("Window", jPanel11);

        // The tabbed pane takes row 1, column 0, and all of the width left over beside the side
        // buttons.
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 1.0;
        jPanelSouth.add(jTabbedPane1, gridBagConstraints3);

        // Two rows, one column: the icon-only focus button sits above the help button.
        jPanel1.setLayout(new java.awt.GridLayout(2, 1));

        jButtonFocusVisible2.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/Camera_Icon.jpg")));
        jButtonFocusVisible2.setToolTipText("Focus camera onto all VISIBLE objects.");
        jButtonFocusVisible2.setName("jButtonFocusVisible2");
        jButtonFocusVisible2.setMargin(new java.awt.Insets(1, 1, 1, 1));
        jButtonFocusVisible2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFocusVisible2ActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonFocusVisible2);

        jButtonHelp.setToolTipText("help");
        jButtonHelp.setText("?");
        jButtonHelp.setName("jButtonHelp");
        jButtonHelp.setMargin(new java.awt.Insets(1, 1, 1, 1));
        jButtonHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonHelpActionPerformed(evt);
            }
        });

        jPanel1.add(jButtonHelp);

        // Column 1 of row 1, anchored bottom-right, so the small buttons sit beside the tabs and
        // stretch only vertically.
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 1;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        jPanelSouth.add(jPanel1, gridBagConstraints12);

        panelSouth.add(jPanelSouth);

        getContentPane().add(panelSouth, java.awt.BorderLayout.SOUTH);

        // Sizes the dialog from the controls alone; the constructor packs again after the canvas
        // is added.
        pack();
    }//GEN-END:initComponents
    
    /**
     * doClick runs each button's action listener synchronously, so this resets the scale and then
     * the camera, each with its own exception handling.
     */
    private void jButtonResetAllActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonResetAllActionPerformed
       jButtonResetScaleXYZ.doClick();
       jButtonResetView.doClick();
    }//GEN-LAST:event_jButtonResetAllActionPerformed
    
    private void jButtonViewXZActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonViewXZActionPerformed
        // Any failure from the manager is discarded without output, as in the other two plane-view
        // handlers.
        try { _manager.setViewToXZ(); } catch (Throwable e) {}
    }//GEN-LAST:event_jButtonViewXZActionPerformed
    
    private void jButtonViewYZActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonViewYZActionPerformed
	try { _manager.setViewToYZ(); } catch (Throwable e) {}
    }//GEN-LAST:event_jButtonViewYZActionPerformed
    
    private void jButtonViewXYActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonViewXYActionPerformed
	try { _manager.setViewToXY(); } catch (Throwable e) {}
    }//GEN-LAST:event_jButtonViewXYActionPerformed
    
    /**
     * The icon-only button simply triggers the labelled Focus Visible button, so both share one
     * code path.
     */
    private void jButtonFocusVisible2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonFocusVisible2ActionPerformed
       jButtonFocusVisible.doClick();
    }//GEN-LAST:event_jButtonFocusVisible2ActionPerformed
    
    /**
     * A failure is printed and leaves the dialog state unchanged.
     */
    private void jButtonResetScaleXYZActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonResetScaleXYZActionPerformed
	try { _manager.resetScaleXYZ(); } catch (Throwable t) { t.printStackTrace(); }
    }//GEN-LAST:event_jButtonResetScaleXYZActionPerformed
    
    private void formComponentResized(ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
	// Lays out the component tree at once, holding the AWT tree lock that validateTree expects to
	// be held.
	try { synchronized(getTreeLock()) { validateTree();} } catch (Throwable t) { t.printStackTrace(); }
    }//GEN-LAST:event_formComponentResized
    
    /**
     * One button toggles between the two states; its label is switched by the two methods it
     * calls.
     */
    private void jButtonMaximizeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonMaximizeActionPerformed
	if (_isMaximized) { // restore from maximized size
	    unMaximizeGeometryWindow();
	} else {
	    maximizeGeometryWindow();
	}
    }//GEN-LAST:event_jButtonMaximizeActionPerformed

    public boolean isGeometryWindowMaximized() {
	return _isMaximized;
    }
    
    /**
     * Does nothing unless the window is maximized. Otherwise it restores the saved bounds, resets
     * the button label, clears the flag and tells the manager. If no size was saved, it only beeps
     * and stays maximized.
     */
    public void unMaximizeGeometryWindow() {  // restore from maximized size
	try {
	    if (!_isMaximized) return;
	    if (null != _previousSize) {
		setSize(_previousSize);
		setLocation(_previousPosition);
		jButtonMaximize.setLabel("Maximize this window");
		_isMaximized=false;
		_manager.actionGeometryPanelMaximized(false);
	    } else {
		Toolkit.getDefaultToolkit().beep();
	    }
	} catch (Throwable t) { t.printStackTrace(); }
    }
    
    /**
     * The current bounds are saved before resizing so that unMaximizeGeometryWindow can return to
     * them. The window is then placed at (1,1) and sized from the screen size. The early return
     * keeps a second call from overwriting the saved bounds with the maximized ones.
     */
    public void maximizeGeometryWindow() {
	try {
	    if (_isMaximized) return;
	    _previousPosition = getLocation();
	    _previousSize = getSize(); // save size before sneaky resize
	    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
	    setLocation(1,1);
	    // For example, a 1920x1080 screen gives a 1918x1048 window placed at (1,1).
	    setSize((int)(size.getWidth() - 2),(int)(size.getHeight() - 32));
	    jButtonMaximize.setLabel("Original Size");
	    _isMaximized=true;
	    // The manager is told only after the flag is set, so isGeometryWindowMaximized already
	    // returns true during that call.
	    _manager.actionGeometryPanelMaximized(true); /* tell the side panel that the window was maximized so it looks right. */
	} catch (Throwable t) { t.printStackTrace(); }
    }
    
    /**
     * Returns the camera to its default view; failures are printed.
     */
    private void jButtonResetViewActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonResetViewActionPerformed
        try { _manager.resetCamera(); } catch (Throwable e) { e.printStackTrace(); }
        
    }//GEN-LAST:event_jButtonResetViewActionPerformed
    
    private void jButtonFocusVisibleActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonFocusVisibleActionPerformed
	// Refocuses the camera on the visible objects only; failures are printed.
	try { _manager.resetCameraToVisibleObjects(); } catch (Throwable e) { e.printStackTrace(); }
    }//GEN-LAST:event_jButtonFocusVisibleActionPerformed

    private void jButtonHelpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonHelpActionPerformed
        
    }//GEN-LAST:event_jButtonHelpActionPerformed
    
    private void jButtonScaleXYZActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonScaleXYZActionPerformed
	// Unlike the neighbouring handlers there is no try block here, so an exception from the
	// manager reaches the event dispatch thread.
	_manager.showScalePanel();
    }//GEN-LAST:event_jButtonScaleXYZActionPerformed
    
    private void jButtonCameraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCameraActionPerformed
	try { _manager.showCameraPanel(); } catch (Throwable e) { e.printStackTrace(); }
    }//GEN-LAST:event_jButtonCameraActionPerformed
    
    /**
     * Like every radio-button handler below, this one does not act on its own button; it rereads
     * the whole selection state.
     */
    private void jRadioButtonPerspectiveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonPerspectiveActionPerformed
	handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonPerspectiveActionPerformed
    
    private void jRadioButtonOrthographicActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonOrthographicActionPerformed
	handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonOrthographicActionPerformed
    
    private void jRadioButtonCursorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonCursorActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonCursorActionPerformed
    
    private void jRadioButtonSpinActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonSpinActionPerformed
	handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonSpinActionPerformed
    
    private void jRadioButtonZoomActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonZoomActionPerformed
	handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonZoomActionPerformed
    
    private void jRadioButtonTranslateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonTranslateActionPerformed
	handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonTranslateActionPerformed
    
    private void jRadioButtonRotateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonRotateActionPerformed
	handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonRotateActionPerformed
    
    private void jRadioButtonMouseDragMultiActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMouseDragMultiActionPerformed
	handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonMouseDragMultiActionPerformed
    
    /**
     * Called instead of hiding because of DO_NOTHING_ON_CLOSE; the dialog stays open and the
     * manager shows its warning.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
	java.awt.Toolkit.getDefaultToolkit().beep();
	_manager.warnNoClose();
    }//GEN-LAST:event_formWindowClosing
    
    /**
     * Returns the shared _canvasDimension, so a caller that keeps the result sees it change on the
     * next call.
     */
    Dimension getCanvasDimension() {
	return _canvas.getSize(_canvasDimension);
    }

    /**
     * Returns the native window handle of the canvas, or 0 if it is not available.
     */
    long getWindowHandle() {
	// Stays 0 when the canvas reports its native library as not loaded, or when the handle lookup
	// throws.
	long rc=0;
	if (_canvas.isNativeLibraryLoaded()) {
	    try {
		rc= _canvas.getWindowHandle();
	    } catch (Throwable t) {
		t.printStackTrace();
	    }
	}
	return rc;
    }
    
    /** hide the window for the panel.
     */
    void hideWindow() {
	try {
	    // Hiding goes through the manager rather than setVisible on the dialog itself; an
	    // Exception is printed, but an Error would propagate.
	    _manager.setVisibility(false);
	} catch (Exception e) { e.printStackTrace(); }
    }
    
    /**
     * The dialog paints first, and the canvas is then asked to paint with the same Graphics.
     */
    public void paint(Graphics g) {
	super.paint(g);
        if (null != _canvas) _canvas.paint(g);
    }
    
    /**
     * Any click in either group resends both the drag mode and the projection to the manager.
     * Multi maps to turning drag mode off. If no button in a group is selected, nothing is sent
     * for that group. A single catch covers both blocks, so an exception while setting the drag
     * mode also skips the projection call.
     */
    private void handleRadioButtons() {
        try {
	    // mouse drag mode
	    if (jRadioButtonMouseDragMulti.isSelected()) {
		_manager.setMouseDragModeOff();
	    } else if (jRadioButtonRotate.isSelected()) {
		_manager.setMouseDragModeToRotate();
	    } else if (jRadioButtonTranslate.isSelected()) {
		_manager.setMouseDragModeToTranslate();
	    } else if (jRadioButtonZoom.isSelected()) {
		_manager.setMouseDragModeToZoom();
	    } else if (jRadioButtonSpin.isSelected()) {
		_manager.setMouseDragModeToSpin();
	    } else if (jRadioButtonCursor.isSelected()) {
		_manager.setMouseDragModeToMove3DCursor();
	    }
	    
	    // projection type
	    if (jRadioButtonPerspective.isSelected()) {
		_manager.setPerspectiveProjection();
	    } else if (jRadioButtonOrthographic.isSelected()) {
		_manager.setOrthographicProjection();
	    }
        } catch (Throwable e) { e.printStackTrace(); }
    }

    /**
     * JToggleButton.setSelected fires no ActionEvent, so this only updates the widget.
     * handleRadioButtons is not run, and nothing is sent back to the manager that made the call.
     */
    void setPerspectiveProjection() {
	if (!jRadioButtonPerspective.isSelected()) jRadioButtonPerspective.setSelected(true);
    }

    /**
     * Selects the Orthographic button without firing its action listener, so nothing is sent back
     * to the manager.
     */
    void setParallelProjection() {
	if (!jRadioButtonOrthographic.isSelected()) jRadioButtonOrthographic.setSelected(true);
    }

    /**
     * Shows the given text in the read-only field in the top row of the control strip.
     */
    void setCursorText(String data) {
	jTextField00.setText(data);
    }
    
    /**
     * If Rotate is selected, the drag mode moves to Multi first. handleRadioButtons is called by
     * hand because setSelected fires no action. Then Rotate and the three plane-view buttons are
     * disabled.
     */
    void rotateOff() {
	if (jRadioButtonRotate.isSelected()) { // if rotate was clicked, change to multi
	    jRadioButtonMouseDragMulti.setSelected(true);
	    handleRadioButtons();
	}
	jRadioButtonRotate.setEnabled(false);
	jButtonViewXY.setEnabled(false);
	jButtonViewXZ.setEnabled(false);
	jButtonViewYZ.setEnabled(false);
    }
    
    /**
     * Only re-enables the controls; the drag mode chosen in rotateOff stays as it is.
     */
    void rotateOn() {
	jRadioButtonRotate.setEnabled(true);
	jButtonViewXY.setEnabled(true);
	jButtonViewXZ.setEnabled(true);
	jButtonViewYZ.setEnabled(true);
    }

    /**
     * The enabled state of the Rotate button serves as the rotate-allowed flag, so it follows
     * rotateOff and rotateOn.
     */
    boolean isRotateOn() {
	return jRadioButtonRotate.isEnabled();
    }
    
    /** set the defaults for all the buttons/panels.
     */
    void setDefaults() {
        // Only the widgets are updated; no listener fires and handleRadioButtons is not called, so
        // the manager is not told of the change.
        jRadioButtonMouseDragMulti.setSelected(true);
	jRadioButtonPerspective.setSelected(true);
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroupMouseDragMode;
    /**
     * Groups the Orthographic and Perspective buttons; the other group holds the six drag-mode
     * buttons.
     */
    private javax.swing.ButtonGroup buttonGroupProjectionType;
    private javax.swing.JButton jButtonCamera;
    private javax.swing.JButton jButtonFocusVisible;
    private javax.swing.JButton jButtonFocusVisible2;
    private javax.swing.JButton jButtonHelp;
    private javax.swing.JButton jButtonMaximize;
    private javax.swing.JButton jButtonResetAll;
    private javax.swing.JButton jButtonResetScaleXYZ;
    private javax.swing.JButton jButtonResetView;
    private javax.swing.JButton jButtonScaleXYZ;
    private javax.swing.JButton jButtonViewXY;
    private javax.swing.JButton jButtonViewXZ;
    private javax.swing.JButton jButtonViewYZ;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanelSouth;
    private javax.swing.JRadioButton jRadioButtonCursor;
    private javax.swing.JRadioButton jRadioButtonMouseDragMulti;
    private javax.swing.JRadioButton jRadioButtonOrthographic;
    private javax.swing.JRadioButton jRadioButtonPerspective;
    private javax.swing.JRadioButton jRadioButtonRotate;
    private javax.swing.JRadioButton jRadioButtonSpin;
    private javax.swing.JRadioButton jRadioButtonTranslate;
    private javax.swing.JRadioButton jRadioButtonZoom;
    private javax.swing.JTabbedPane jTabbedPane1;
    /**
     * The read-only text field filled by setCursorText.
     */
    private javax.swing.JTextField jTextField00;
    /**
     * Receives the canvas in the constructor; it is the CENTER region of the content pane.
     */
    private java.awt.Panel panelCenter;
    /**
     * Holds the whole control strip and is placed in the SOUTH region of the content pane.
     */
    private java.awt.Panel panelSouth;
    // End of variables declaration//GEN-END:variables
    
}
