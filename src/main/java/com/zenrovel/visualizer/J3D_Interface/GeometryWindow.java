/*
 * Shows a non-modal dialog whose centre is an AWT panel holding a 3D canvas and a 2D canvas as
 * cards. Below the canvases are a read-only cursor-position field and tabbed controls for mouse
 * mode, camera view, projection, object transforms and background. Button handlers either call the
 * VisualizerBean directly or, for every radio button, push the state of all three radio groups to
 * a graphics interface that is fetched lazily from the bean and cached. reset, set2D and set3D
 * enable or disable controls to suit 2D or 3D data, and register attaches a 2D painter and brings
 * the 2D card forward. Maximizing saves and restores the window bounds, toggles a companion menu
 * dialog and reports the state to the GeometryPanelManager, while nullify rebuilds the canvas
 * panel from scratch.
 */
package com.zenrovel.visualizer.J3D_Interface;

import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.JavaVersionGraphicsUtils.VisualSettings3D;
import com.zenrovel.visualizer.VisualizerBean;
import com.zenrovel.visualizer.gui.GeometryWindowMenuDialog;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

/**
 * The user cannot close this dialog from its frame: initComponents sets DO_NOTHING_ON_CLOSE, and
 * the closing handler only shows a message.
 */
public final class GeometryWindow extends JDialog {

    /**
     * Makes the Black and White buttons exclusive. Their panel is hidden by the constructor and by
     * nullify, so the background selection changes only through code such as reset.
     */
    private ButtonGroup backgroundGroup;
    /**
     * The Java3D-side canvas and the "3D" card of panel1. nullify replaces it, so a reference
     * taken earlier from getAcrCanvas then points to the discarded canvas.
     */
    public AcrCanvas _canvas;
    /**
     * The "2D" card of panel1, which receives painters through register and is cleared by reset.
     */
    private AcrCanvas2D _canvas2d;
    /**
     * Window size saved by maximizeGeometryWindow and restored by unMaximizeGeometryWindow. It is
     * null until the first maximize, and init2 sets it back to null.
     */
    private Dimension _previousSize;
    /**
     * Window location saved together with _previousSize by maximizeGeometryWindow.
     */
    private Point _previousPosition;
    /**
     * True from a successful maximize until the matching restore. It decides which way the "+"/"-"
     * button toggles and makes both maximize methods return early when repeated.
     */
    private boolean _isMaximized;
    private boolean _isHelpEnabled;
    /**
     * Help id that jButtonHelpActionPerformed passes to the bean's help registration calls.
     */
    private String _helpId;
    private VisualizerBean _vBean;
    /**
     * Companion menu dialog, shown only while the window is maximized. It stays null if the parent
     * frame is not an acrShell.
     */
    private GeometryWindowMenuDialog _geometryWindowMenuDialog;
    /**
     * Told through actionGeometryPanelMaximized whenever the maximized state actually changes.
     */
    private GeometryPanelManager _manager;

    /**
     * The parent frame cast to acrShell. It stays null when the cast fails in the constructor.
     */
    private acrShell _acrShell = null;

    /**
     * Switches panel1 between the "3D" and "2D" cards. It is recreated in the constructor and
     * again in nullify.
     */
    private CardLayout _cardLayout;

    /**
     * Cached graphics interface, filled on first use by handleRadioButtons or the Reset View
     * handler. nullify clears it so the next event fetches it again from the bean.
     */
    private Acr_J3D_Interface _graphics_interface;

    /** CONSTRUCTOR */
    public GeometryWindow(Frame parent, GeometryPanelManager manager, VisualizerBean vBean) {
        // The false argument makes the dialog non-modal, so the parent frame stays usable while it
        // is shown.
        super(parent, "Geometry Window", false);
        _vBean = vBean;
        _manager = manager;
        try {
            // If the parent is not an acrShell, the cast throws and the empty catch swallows it.
            // The menu dialog is then never created, and maximizeGeometryWindow fails at its first
            // menu call, printing the error without resizing.
            _acrShell = (acrShell)parent;

            _geometryWindowMenuDialog = new GeometryWindowMenuDialog(this,_acrShell,false);
        } catch (Exception e) {}

        // initComponents must run before setVisualSettings, because it creates the radio buttons
        // that method selects. It also creates panel1, which the lines below fill.
        initComponents();
        init2();
        // setSelected fires no ActionEvent, so this only makes the controls match the bean's
        // settings. Nothing is sent to the graphics interface until the user clicks a radio
        // button.
        setVisualSettings();
        _cardLayout = new CardLayout();
        _canvas = new AcrCanvas();
        _canvas2d = new AcrCanvas2D();
        // The "3D" card is added first, so CardLayout.first shows it. set2D and set3D depend on
        // that order.
        panel1.setLayout(_cardLayout);
        panel1.add( _canvas, "3D");
        panel1.add( _canvas2d, "2D");

        jPanelBackground.setVisible(false); // no ability to change background color for now

        // Sizes the dialog from the preferred sizes of the control strip and the two canvases
        // added just above.
        pack();
    }

    /**
     * Clears only the maximize bookkeeping. It does not move the window or hide the menu dialog,
     * so a later unMaximize on this state does nothing until the window is maximized again.
     */
    public void init2() {
        _previousSize = null;
        _isMaximized = false;
    }

    private void setVisualSettings() {
        // Values outside the handled cases leave the defaults set in initComponents: Perspective,
        // Multi and White.
        VisualSettings3D vSettings = _vBean.getVisualSettings();
        // view: 0 = orthographic, 1 = perspective
        if ( vSettings.getView() == 0)
            jRadioButtonOrthographicProjection.setSelected(true);
        else if ( vSettings.getView() == 1)
            jRadioButtonPerspectiveProjection.setSelected(true);

        // The numbers match those handleRadioButtons sends to setMouseMode, so settings
        // round-trip. For example, mode 3 selects Zoom here and Zoom sends 3 back.
        int iMouse = vSettings.getMouseMode();
        switch (iMouse) {
            case 0: jRadioButtonMulti.setSelected(true); break;
            case 1: jRadioButtonTranslate.setSelected(true); break;
            case 2: jRadioButtonRotate.setSelected(true); break;
            case 3: jRadioButtonZoom.setSelected(true); break;
            case 4: jRadioButtonSpin.setSelected(true); break;
            case 5: jRadioButtonMoveCursor3D.setSelected(true); break;
        };

        // background: 0 = black, 1 = white
        int iColor = vSettings.getBackgroundColor();
        // Uses the same 0 = black, 1 = white codes that handleRadioButtons passes to
        // setBackgroundColor.
        switch ( iColor ) {
            case 0: blackRadioButton.setSelected(true); break;
            case 1: whiteRadioButton.setSelected(true); break;
        };

    }

    public AcrCanvas getAcrCanvas() {
        return _canvas;
    }

    public AcrCanvas2D getAcrCanvas2D() {
        return _canvas2d;
    }

    /**
     * Repaints the whole dialog, not just the 2D canvas, after the new background is set.
     */
    public void setAcrCanvas2DColor(java.awt.Color color) {
        _canvas2d.setBackground( color );
        repaint();
    }

    public void repaintCanvas2D() {
        _canvas2d.repaint();
    }

    /**
     * Repaints both cards, whichever one is currently visible.
     */
    public void repaintAll() {
        _canvas2d.repaint();
        _canvas.repaint();
    }


    /**
     * Allocates every component first, then lays them out. Each listener is a thin adapter that
     * calls one handler method further down, and the three button groups make the mouse,
     * projection and background choices exclusive.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        backgroundGroup = new ButtonGroup();
        jPanelSouth = new JPanel();
        jPanelCursorTextAndLogo = new JPanel();
        jTextFieldCursorText = new JTextField();
        jLabelACRiLogo = new JLabel();
        jPanelGeometrySettings = new JPanel();
        jTabbedPaneSettings = new JTabbedPane();
        jPanelMouseSettings = new JPanel();
        jPanel3 = new JPanel();
        jRadioButtonMulti = new JRadioButton();
        jRadioButtonRotate = new JRadioButton();
        jRadioButtonSpin = new JRadioButton();
        jRadioButtonTranslate = new JRadioButton();
        jRadioButtonZoom = new JRadioButton();
        jRadioButtonMoveCursor3D = new JRadioButton();
        jPanelCamera = new JPanel();
        jButtonXYView = new JButton();
        jButtonYZView = new JButton();
        jButtonXZView = new JButton();
        jButtonFocusVisible = new JButton();
        jButtonCameraSettings = new JButton();
        jPanelProjection = new JPanel();
        jRadioButtonPerspectiveProjection = new JRadioButton();
        jRadioButtonOrthographicProjection = new JRadioButton();
        jPanelObject = new JPanel();
        jButtonRotateObject = new JButton();
        scalexyzButton = new JButton();
        jPanelBackground = new JPanel();
        blackRadioButton = new JRadioButton();
        whiteRadioButton = new JRadioButton();
        jPanel1 = new JPanel();
        jButtonHelp = new JButton();
        jButtonMaximize = new JButton();
        jButtonResetView = new JButton();
        panel1 = new Panel();

        setTitle("Grid");
        // Together with the windowClosing handler below, this keeps the dialog open when the user
        // tries to close it.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setName("geometryWindow");
        setBackground(Color.white);

        // The resize handler uses the canvas fields, which are assigned only after initComponents
        // returns. Resizes are forwarded once those fields exist.
        addComponentListener( new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        } );

        addMouseListener( new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }
        } );

        addWindowListener( new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        } );


        jPanelSouth.setLayout( new BoxLayout(jPanelSouth, BoxLayout.Y_AXIS) );

        jPanelSouth.setBackground(Color.white);
        jPanelCursorTextAndLogo.setLayout( new GridBagLayout() );

        jPanelCursorTextAndLogo.setBackground(Color.white);
        jPanelCursorTextAndLogo.setFont(new Font("Dialog", Font.PLAIN, 8));
        // Read-only display, filled only through setCursorPositionText. Pressing Enter triggers an
        // empty handler.
        jTextFieldCursorText.setEditable(false);
        jTextFieldCursorText.setColumns(24);
        // Near-white (253,253,253) background, so the white foreground set by
        // setCursorPositionTextOnOff(false) makes the text almost invisible without clearing it.
        jTextFieldCursorText.setBackground(new Color(253, 253, 253));
        // With all four colors white, the raised bevel blends into the white panel.
        jTextFieldCursorText.setBorder(new BevelBorder(BevelBorder.RAISED, Color.white, Color.white, Color.white, Color.white));
        jTextFieldCursorText.setName("jTextFieldCursorText");
        jTextFieldCursorText.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldCursorTextActionPerformed(evt);
            }
        } );

        // weightx 1.0 gives the text field all extra width in the row, while the logo label keeps
        // its icon size.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 4, 4, 2);
        jPanelCursorTextAndLogo.add(jTextFieldCursorText, gridBagConstraints1);

        jLabelACRiLogo.setBackground(Color.white);
        jLabelACRiLogo.setIcon(new ImageIcon(getClass().getResource("/com/zenrovel/images/ACRi_Logo_23.gif")));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(2, 2, 4, 4);
        jPanelCursorTextAndLogo.add(jLabelACRiLogo, gridBagConstraints2);

        jPanelSouth.add(jPanelCursorTextAndLogo);

        jPanelGeometrySettings.setLayout( new GridBagLayout() );

        jPanelGeometrySettings.setFont(new Font("Dialog", Font.PLAIN, 8));
        jTabbedPaneSettings.setName("jTabbedPaneSettings");
        jPanelMouseSettings.setLayout( new BoxLayout(jPanelMouseSettings, BoxLayout.X_AXIS) );

        jPanelMouseSettings.setFont(new Font("Dialog", Font.PLAIN, 8));
        jRadioButtonMulti.setToolTipText("Button 1: Rotates, Button 2: Translates, Button 3: zoom");
        // Multi is selected by default, matching mouse mode 0.
        jRadioButtonMulti.setSelected(true);
        jRadioButtonMulti.setText("Multi");
        // Adding to buttonGroup2 makes this button mutually exclusive with the other five
        // mouse-mode buttons.
        buttonGroup2.add(jRadioButtonMulti);

        jRadioButtonMulti.setName("jRadioButtonMulti");
        jRadioButtonMulti.setMargin(new Insets(0, 0, 0, 0));
        jRadioButtonMulti.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMultiActionPerformed(evt);
            }
        } );

        jPanel3.add(jRadioButtonMulti);

        jRadioButtonRotate.setToolTipText("Mouse Drag Rotates Only.");
        jRadioButtonRotate.setText("Rotate");
        buttonGroup2.add(jRadioButtonRotate);

        jRadioButtonRotate.setName("jRadioButtonRotate");
        jRadioButtonRotate.setMargin(new Insets(0, 0, 0, 0));
        jRadioButtonRotate.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonRotateActionPerformed(evt);
            }
        } );

        jPanel3.add(jRadioButtonRotate);

        jRadioButtonSpin.setToolTipText("Mouse Drage Spins Only.");
        jRadioButtonSpin.setText("Spin");
        buttonGroup2.add(jRadioButtonSpin);

        jRadioButtonSpin.setName("jRadioButtonSpin");
        jRadioButtonSpin.setMargin(new Insets(0, 0, 0, 0));
        jRadioButtonSpin.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonSpinActionPerformed(evt);
            }
        } );

        jPanel3.add(jRadioButtonSpin);

        jRadioButtonTranslate.setToolTipText("Mouse Drag Translates Only.");
        jRadioButtonTranslate.setText("Translate");
        buttonGroup2.add(jRadioButtonTranslate);

        jRadioButtonTranslate.setName("jRadioButtonTranslate");
        jRadioButtonTranslate.setMargin(new Insets(0, 0, 0, 0));
        jRadioButtonTranslate.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonTranslateActionPerformed(evt);
            }
        } );

        jPanel3.add(jRadioButtonTranslate);

        jRadioButtonZoom.setToolTipText("Mouse Drag Zooms Only.");
        jRadioButtonZoom.setText("Zoom");
        buttonGroup2.add(jRadioButtonZoom);

        jRadioButtonZoom.setName("jRadioButtonZoom");
        jRadioButtonZoom.setMargin(new Insets(0, 0, 0, 0));
        jRadioButtonZoom.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonZoomActionPerformed(evt);
            }
        } );

        jPanel3.add(jRadioButtonZoom);

        jRadioButtonMoveCursor3D.setToolTipText("Mouse Drag moves Cursor Only.");
        jRadioButtonMoveCursor3D.setText("Cursor");
        buttonGroup2.add(jRadioButtonMoveCursor3D);

        jRadioButtonMoveCursor3D.setName("jRadioButtonMoveCursor3D");
        jRadioButtonMoveCursor3D.setMargin(new Insets(0, 0, 0, 0));
        jRadioButtonMoveCursor3D.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMoveCursor3DActionPerformed(evt);
            }
        } );

        jPanel3.add(jRadioButtonMoveCursor3D);

        jPanelMouseSettings.add(jPanel3);

        // The tabs appear in insertion order: Mouse, Camera, Projection, Object, Background.
        jTabbedPaneSettings.addTab("Mouse", null, jPanelMouseSettings, "");

        // 1-pixel horizontal and vertical gaps.
        jPanelCamera.setLayout( new FlowLayout(FlowLayout.CENTER, 1, 1) );

        jPanelCamera.setFont(new Font("Dialog", Font.PLAIN, 8));
        jButtonXYView.setToolTipText("View: X-Y plane, Y axis pointing up.");
        jButtonXYView.setText("XY");

        jButtonXYView.setName("jButtonXYView");
        jButtonXYView.setMargin(new Insets(0, 2, 0, 2));
        jButtonXYView.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonXYViewActionPerformed(evt);
            }
        } );

        jPanelCamera.add(jButtonXYView);

        jButtonYZView.setToolTipText("View: Y-Z plane.");
        jButtonYZView.setText("YZ");

        jButtonYZView.setName("jButtonYZView");
        jButtonYZView.setMargin(new Insets(0, 2, 0, 2));
        jButtonYZView.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonYZViewActionPerformed(evt);
            }
        } );

        jPanelCamera.add(jButtonYZView);

        jButtonXZView.setToolTipText("View X-Z plane.");
        jButtonXZView.setText("XZ");

        jButtonXZView.setName("jButtonXZView");
        jButtonXZView.setMargin(new Insets(0, 2, 0, 2));
        jButtonXZView.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonXZViewActionPerformed(evt);
            }
        } );

        jPanelCamera.add(jButtonXZView);

        jButtonFocusVisible.setText("Focus Visible");

        jButtonFocusVisible.setName("jButtonFocusVisible");
        jButtonFocusVisible.setMargin(new Insets(0, 2, 0, 2));
        jButtonFocusVisible.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonFocusVisibleActionPerformed(evt);
            }
        } );

        jPanelCamera.add(jButtonFocusVisible);

        jButtonCameraSettings.setLabel("Camera >>");

        jButtonCameraSettings.setName("jButtonCameraSettings");
        jButtonCameraSettings.setMargin(new Insets(0, 2, 0, 2));
        jButtonCameraSettings.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCameraSettingsActionPerformed(evt);
            }
        } );

        jPanelCamera.add(jButtonCameraSettings);

        jTabbedPaneSettings.addTab("Camera", null, jPanelCamera, "");

        jPanelProjection.setLayout( new FlowLayout(FlowLayout.CENTER, 1, 1) );

        jPanelProjection.setFont(new Font("Dialog", Font.PLAIN, 8));
        // Perspective starts selected, which is also the value setInitialSettings restores.
        jRadioButtonPerspectiveProjection.setSelected(true);
        jRadioButtonPerspectiveProjection.setText("Perspective");
        buttonGroup1.add(jRadioButtonPerspectiveProjection);

        jRadioButtonPerspectiveProjection.setName("jRadioButtonPerspectiveProjection");
        jRadioButtonPerspectiveProjection.setMargin(new Insets(0, 2, 0, 2));
        jRadioButtonPerspectiveProjection.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonPerspectiveProjectionActionPerformed(evt);
            }
        } );

        jPanelProjection.add(jRadioButtonPerspectiveProjection);

        jRadioButtonOrthographicProjection.setText("Orthographic");
        buttonGroup1.add(jRadioButtonOrthographicProjection);

        jRadioButtonOrthographicProjection.setName("jRadioButtonOrthographicProjection");
        jRadioButtonOrthographicProjection.setMargin(new Insets(0, 2, 0, 2));
        jRadioButtonOrthographicProjection.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonOrthographicProjectionActionPerformed(evt);
            }
        } );

        jPanelProjection.add(jRadioButtonOrthographicProjection);

        jTabbedPaneSettings.addTab("Projection", null, jPanelProjection, "");

        jPanelObject.setLayout( new FlowLayout(FlowLayout.CENTER, 1, 1) );

        jPanelObject.setFont(new Font("Dialog", Font.PLAIN, 8));
        jButtonRotateObject.setText("Rotate XYZ");

        jButtonRotateObject.setName("jButtonRotateObject");
        jButtonRotateObject.setMargin(new Insets(0, 2, 0, 2));
        // Rotate XYZ starts disabled. set3D enables it and set2D disables it again.
        jButtonRotateObject.setEnabled(false);
        jButtonRotateObject.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRotateObjectActionPerformed(evt);
            }
        } );

        jPanelObject.add(jButtonRotateObject);

        scalexyzButton.setText("Scale XYZ");

        scalexyzButton.setName("scalexyzButton");
        scalexyzButton.setMargin(new Insets(0, 2, 0, 2));
        scalexyzButton.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                scalexyzButtonActionPerformed(evt);
            }
        } );

        jPanelObject.add(scalexyzButton);

        jTabbedPaneSettings.addTab("Object", null, jPanelObject, "");

        blackRadioButton.setText("Black");
        backgroundGroup.add(blackRadioButton);

        blackRadioButton.setName("blackRadioButton");
        blackRadioButton.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                blackRadioButtonActionPerformed(evt);
            }
        } );

        jPanelBackground.add(blackRadioButton);

        // White starts selected, matching the selection reset forces when a dataset is loaded.
        whiteRadioButton.setSelected(true);
        whiteRadioButton.setText("White");
        backgroundGroup.add(whiteRadioButton);

        whiteRadioButton.setName("whiteRadioButton");
        whiteRadioButton.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                whiteRadioButtonActionPerformed(evt);
            }
        } );

        jPanelBackground.add(whiteRadioButton);

        jTabbedPaneSettings.addTab("Background", null, jPanelBackground, "");

        // The tab pane sits in cell (0,0) and stretches horizontally. The Help/Maximize/Reset
        // block added later takes the next column.
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.weightx = 0.5;
        jPanelGeometrySettings.add(jTabbedPaneSettings, gridBagConstraints3);

        jPanel1.setLayout( new GridBagLayout() );

        jPanel1.setFont(new Font("Dialog", Font.PLAIN, 8));
        jButtonHelp.setText("Help");

        jButtonHelp.setName("jButtonHelp");
        jButtonHelp.setMargin(new Insets(2, 1, 3, 1));
        jButtonHelp.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonHelpActionPerformed(evt);
            }
        } );

        // Help and Maximize share grid row 1 in columns 0 and 1.
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.anchor = GridBagConstraints.SOUTH;
        jPanel1.add(jButtonHelp, gridBagConstraints10);

        jButtonMaximize.setText("+");

        jButtonMaximize.setName("jButtonMaximize");
        jButtonMaximize.setMargin(new Insets(1, 1, 1, 1));
        jButtonMaximize.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonMaximizeActionPerformed(evt);
            }
        } );

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.fill = GridBagConstraints.BOTH;
        gridBagConstraints11.anchor = GridBagConstraints.SOUTH;
        jPanel1.add(jButtonMaximize, gridBagConstraints11);

        jButtonResetView.setText("Reset View");

        jButtonResetView.setName("jButtonResetView");
        jButtonResetView.setMargin(new Insets(0, 2, 0, 2));
        jButtonResetView.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonResetViewActionPerformed(evt);
            }
        } );

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        // Spanning two columns lets Reset View stretch across the width of the Help and Maximize
        // pair.
        gridBagConstraints4.gridwidth = 2;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.anchor = GridBagConstraints.SOUTH;
        jPanel1.add(jButtonResetView, gridBagConstraints4);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
        jPanelGeometrySettings.add(jPanel1, gridBagConstraints5);

        jPanelSouth.add(jPanelGeometrySettings);

        // The content pane uses BorderLayout, so the controls go along the bottom and panel1 with
        // the canvases fills the rest.
        getContentPane().add(jPanelSouth, "South");

        getContentPane().add(panel1, "Center");

    }//GEN-END:initComponents

    private void formMouseClicked(MouseEvent evt) {//GEN-FIRST:event_formMouseClicked
    }//GEN-LAST:event_formMouseClicked

    /**
     * Like every radio handler, this resends mouse mode, projection and background together
     * through handleRadioButtons.
     */
    private void whiteRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_whiteRadioButtonActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_whiteRadioButtonActionPerformed

    private void blackRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_blackRadioButtonActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_blackRadioButtonActionPerformed

    private void BoxZoom() {
    }

    private void initBoxZoom(int toolWidth) {
    }

    /**
     * Opens the bean's rotate panel. Clicks are ignored while no bean is set.
     */
    private void jButtonRotateObjectActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonRotateObjectActionPerformed
        if (_vBean != null)
            _vBean.showRotatePanel();
    }//GEN-LAST:event_jButtonRotateObjectActionPerformed

    /**
     * Opens the bean's scale panel for per-axis scaling.
     */
    private void scalexyzButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_scalexyzButtonActionPerformed
        _vBean.showScalePanel();
    }//GEN-LAST:event_scalexyzButtonActionPerformed

    private void jTextFieldCursorTextActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldCursorTextActionPerformed
    }//GEN-LAST:event_jTextFieldCursorTextActionPerformed

    /**
     * Asks the bean to refocus the camera on the visible objects.
     */
    private void jButtonFocusVisibleActionPerformed(ActionEvent evt) {
        _vBean.setFocusVisible();
    }

    /**
     * resetCamera codes from these handlers are 0 for XY, 1 for YZ and 2 for XZ. A failure is
     * printed, and the camera keeps its current view.
     */
    private void jButtonYZViewActionPerformed(ActionEvent evt) {
        try {
            _vBean.resetCamera(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jButtonXZViewActionPerformed(ActionEvent evt) {
        try {
            _vBean.resetCamera(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jButtonXYViewActionPerformed(ActionEvent evt) {
        try {
            _vBean.resetCamera(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both canvases are told about every dialog resize, including the hidden one, so each can
     * adjust to the new size before it is next shown.
     */
    private void formComponentResized(ComponentEvent evt) {
        _canvas.componentResized();//GEN-FIRST:event_formComponentResized
        _canvas2d.componentResized();
    }

    private void jButtonCameraSettingsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCameraSettingsActionPerformed
        if (_vBean != null)
            _vBean.showCameraPanel();
    }//GEN-LAST:event_jButtonCameraSettingsActionPerformed

    /**
     * Each click registers the "Geopanel" help id for the dialog's help key and for this button.
     * _isHelpEnabled keeps only the result of the second call.
     */
    private void jButtonHelpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonHelpActionPerformed
        _helpId = "Geopanel";
        _isHelpEnabled = _vBean.enableHelpKey(this, _helpId);
        _isHelpEnabled = _vBean.enableHelpOnButton(jButtonHelp, _helpId);
    }//GEN-LAST:event_jButtonHelpActionPerformed

    /**
     * Toggles using _isMaximized, so the button label "+" or "-" always matches the next action.
     */
    private void jButtonMaximizeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonMaximizeActionPerformed
        if (_isMaximized)
            unMaximizeGeometryWindow();
        else
            maximizeGeometryWindow();
    }//GEN-LAST:event_jButtonMaximizeActionPerformed

    public boolean isGeometryWindowMaximized() {
        return _isMaximized;
    }
    /**
     * Returns at once unless the window is maximized. Otherwise it hides the menu dialog first,
     * then restores the saved bounds, relabels the button "+", clears the flag and tells the
     * manager. Without a saved size it only beeps and the flag stays true. Any Throwable is
     * printed, leaving the state as far as it got.
     */
    public void unMaximizeGeometryWindow() {
        try {
            if(!_isMaximized) return;

            _geometryWindowMenuDialog.setVisible(false);

            if (null != _previousSize) {
                setLocation(_previousPosition);
                setSize(_previousSize);
                jButtonMaximize.setLabel("+");
                _isMaximized = false;

                // update the parent with the new information
                _manager.actionGeometryPanelMaximized( false);
            } else {
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    /**
     * Returns at once if already maximized. The menu dialog is synchronized with the shell and its
     * post-processing menus are enabled before it is shown. The current bounds are saved before
     * the resize so unMaximize can restore them. If anything throws, the flag stays false and the
     * error is printed.
     */
    public void maximizeGeometryWindow() {
        try {
            if (_isMaximized)
                return;
            _geometryWindowMenuDialog.synchronizeMenuWithAcrShell();
            _geometryWindowMenuDialog.enableMenusAfterPostProcessing();
            _geometryWindowMenuDialog.setVisible(true);

            _previousPosition = getLocation();
            _previousSize = getSize();

            // On a 1920x1080 screen the window moves to (1,1) and becomes 1918x1048. It keeps 1
            // pixel from each side and is 32 pixels shorter than the screen.
            Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
            setLocation(1, 1);
            setSize((int)(size.getWidth() - 2), (int)(size.getHeight() - 32));

            jButtonMaximize.setLabel("-");
            _isMaximized = true;
            _manager.actionGeometryPanelMaximized( true);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Fetches and caches the graphics interface on first use. If the bean returns null, nothing
     * happens and the next click tries again.
     */
    private void jButtonResetViewActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonResetViewActionPerformed
        if (_graphics_interface == null)
            _graphics_interface = (Acr_J3D_Interface)_vBean.getGraphicsInterface();

        if (_graphics_interface != null) {
            _graphics_interface.resetView();
        }
    }//GEN-LAST:event_jButtonResetViewActionPerformed

    /**
     * Every mouse-mode and projection handler below simply delegates, so the graphics interface
     * always receives the full current selection.
     */
    private void jRadioButtonMoveCursor3DActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMoveCursor3DActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonMoveCursor3DActionPerformed

    private void jRadioButtonZoomActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonZoomActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonZoomActionPerformed

    private void jRadioButtonTranslateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonTranslateActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonTranslateActionPerformed

    private void jRadioButtonSpinActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonSpinActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonSpinActionPerformed

    private void jRadioButtonRotateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonRotateActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonRotateActionPerformed

    private void jRadioButtonMultiActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonMultiActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonMultiActionPerformed

    private void jRadioButtonOrthographicProjectionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonOrthographicProjectionActionPerformed
        handleRadioButtons();
    }//GEN-LAST:event_jRadioButtonOrthographicProjectionActionPerformed

    private void jRadioButtonPerspectiveProjectionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButtonPerspectiveProjectionActionPerformed
        handleRadioButtons();


    }//GEN-LAST:event_jRadioButtonPerspectiveProjectionActionPerformed

    /**
     * Replaces the cursor-position text. reset clears it.
     */
    public void setCursorPositionText(String s) {
        jTextFieldCursorText.setText(s);
    }

    /**
     * Only the foreground colour changes, so the text stays in the field, and switching back on
     * shows it again in black.
     */
    public void setCursorPositionTextOnOff(boolean isOn) {
        if(isOn) {
            jTextFieldCursorText.setForeground( Color.black );
        } else {
            jTextFieldCursorText.setForeground( Color.white );
        }
    }

    /**
     * Always clears the cursor text, resets the 2D canvas and applies set2D. The
     * dimension-dependent updates happen only when the bean reports a loaded dataset.
     */
    public void reset() {
        jTextFieldCursorText.setText("");

        if ( _vBean.isDatasetLoaded() ) {
            try {
                // Forces White as the background selection. setSelected sends nothing to the
                // graphics interface, so only the control changes here.
                blackRadioButton.setSelected(false);
                whiteRadioButton.setSelected(true);
                // Each disable*For2D call asks the bean for the dimension. They enable their
                // controls when it is not 2 and disable them when it is.
                disableRotateFor2D();
                disableCameraFor2D();
                disableXZFor2D();
                disableYZFor2D();
                disableProjectionFor2D();
                setInitialSettings();
            }
            catch( AcrException e ) { e.printStackTrace(); }
        }
        _canvas2d.reset();
        // Runs even without a loaded dataset. Any exception from set2D's own dimension check is
        // printed inside set2D.
        set2D();
    }

    /**
     *  To delete all GeometryWindow data - CanvasPanel related
     */
    public void nullify() {
        // The old canvases are dropped, then a new panel1 is built with fresh canvases in the same
        // card order, so "3D" is again the first card.
        _canvas = null;
        _canvas2d = null;
        getContentPane().remove(panel1);
        panel1 = new java.awt.Panel();
        // This null layout is replaced by the new CardLayout a few lines below, before any card is
        // added.
        panel1.setLayout(null);
        panel1.setEnabled(true);
        getContentPane().add(panel1, "Center");
        _cardLayout = new CardLayout();
        panel1.setLayout(_cardLayout);
        _canvas = new AcrCanvas();
        _canvas2d = new AcrCanvas2D();
        panel1.add( _canvas, "3D");
        panel1.add( _canvas2d, "2D");
        // Hides the background tab again on the rebuilt state, as the constructor does.
        jPanelBackground.setVisible(false); // no ability to change background color for now
        // Clearing the cache makes the next radio or Reset View click fetch the graphics interface
        // from the bean again.
        _graphics_interface = null;
    }

    /**
     *  Initialize (reset) default settings for 3D panel.
     */
    private void setInitialSettings() {
        // Within buttonGroup2, selecting Multi already deselects the other mouse buttons,
        // including Cursor. The setSelected(false) calls change nothing, and no ActionEvent
        // reaches the graphics interface.
        jRadioButtonMulti.setSelected(true);
        jRadioButtonRotate.setSelected(false);
        jRadioButtonSpin.setSelected(false);
        jRadioButtonZoom.setSelected(false);
        jRadioButtonTranslate.setSelected(false);
        jRadioButtonPerspectiveProjection.setSelected(true);
        jRadioButtonOrthographicProjection.setSelected(false);
    }

    /**
     *  On 2 dimensional activities we can't enable perspective projection.
     */
    private void disableProjectionFor2D() throws AcrException {
        // With dimension 2 both projection buttons are disabled. Any other dimension enables both
        // and restores their tooltips, so calling this after set2D re-enables projection for 3D
        // data.
        if (2 == _vBean.getDim()) {
            jRadioButtonPerspectiveProjection.setEnabled(false);
            jRadioButtonPerspectiveProjection.setToolTipText("Perspective projection disable for 2D");
            jRadioButtonOrthographicProjection.setEnabled(false);
            jRadioButtonOrthographicProjection.setToolTipText("Orthographic projection disable for 2D");
        } else {
            jRadioButtonPerspectiveProjection.setEnabled(true);
            jRadioButtonPerspectiveProjection.setToolTipText("Set camera to Perspective projection");
            jRadioButtonOrthographicProjection.setEnabled(true);
            jRadioButtonOrthographicProjection.setToolTipText("Set camera to Orthographic projection");
        }
    }

    /**
     * Disables Rotate and Spin for dimension 2, and re-enables them with their normal tooltips
     * otherwise. The AcrException from getDim propagates to reset.
     */
    private void disableRotateFor2D() throws AcrException {
        if (_vBean.getDim() == 2) {
            jRadioButtonRotate.setEnabled(false);
            jRadioButtonRotate.setToolTipText("Rotation of Objects is disabled for 2D");
            jRadioButtonSpin.setEnabled(false);
            jRadioButtonSpin.setToolTipText("Spinning of Objects is disabled for 2D");
        } else {
            jRadioButtonRotate.setEnabled(true);
            jRadioButtonRotate.setToolTipText("Mouse Drag Rotates only");
            jRadioButtonSpin.setEnabled(true);
            jRadioButtonSpin.setToolTipText("Mouse Drag Spins only");
        }
    }

    /**
     * Disables or enables the Camera >> button depending on whether the dimension is 2.
     */
    private void disableCameraFor2D() throws AcrException {
        if (_vBean.getDim() == 2) {
            jButtonCameraSettings.setEnabled(false);
            jButtonCameraSettings.setToolTipText("Camera settings disabled for 2D");
        } else {
            jButtonCameraSettings.setEnabled(true);
            jButtonCameraSettings.setToolTipText("Pop up the Camera options panel");
        }
    }

    /**
     * Disables or enables the XZ view button depending on whether the dimension is 2.
     */
    private void disableXZFor2D() throws AcrException {
        if (_vBean.getDim() == 2) {
            jButtonXZView.setEnabled(false);
            jButtonXZView.setToolTipText("X-Z plane view is disabled for 2D");
        } else {
            jButtonXZView.setEnabled(true);
            jButtonXZView.setToolTipText("View: X-Z plane.");
        }
    }

    /**
     * Disables or enables the YZ view button depending on whether the dimension is 2.
     */
    private void disableYZFor2D() throws AcrException{
        if (_vBean.getDim() == 2) {
            jButtonYZView.setEnabled(false);
            jButtonYZView.setToolTipText("Y-Z plane view is disabled for 2D");
        } else {
            jButtonYZView.setEnabled(true);
            jButtonYZView.setToolTipText("View: Y-Z plane.");
        }
    }

    /**
     * Registering a painter also switches the controls to the 2D state through set2D, and shows
     * the 2D canvas; set2D alone keeps the Java3D canvas, which draws 2D datasets too.
     */
    public void register( PaintImplementer imp ) {
        // set2D calls CardLayout.first and shows "3D", so the show("2D") call must come after it
        // to bring the painter's canvas forward.
        _canvas2d.register(imp);
        set2D();
        _cardLayout.show(panel1, "2D");
    }

    /**
     * Disables the plane-view, projection, Rotate and Rotate XYZ controls and updates tooltips.
     * The last step, disableProjectionFor2D, re-enables the projection buttons when the bean's
     * dimension is not 2. Any exception, including one from getDim, is printed and stops the
     * remaining steps.
     */
    public void set2D() {
        try {
            _cardLayout.first(panel1);
            jButtonXYView.setEnabled(false);
            jButtonXZView.setEnabled(false);
            jButtonYZView.setEnabled(false);
            jRadioButtonPerspectiveProjection.setEnabled(false);
            jRadioButtonOrthographicProjection.setEnabled(false);
            jRadioButtonRotate.setEnabled(false);
            jRadioButtonRotate.setToolTipText("Rotation of Objects is disabled for 2D");
            jButtonRotateObject.setEnabled(false);
            jButtonRotateObject.setToolTipText("Rotate Object is disabled for 2D");
            jRadioButtonMoveCursor3D.setToolTipText("Cursor movement using mouse");
            jButtonFocusVisible.setToolTipText("Focus Visible is Disabled for 2D");
            scalexyzButton.setToolTipText("Options to scale along X-Y axes");
            jButtonMaximize.setToolTipText("Maximize the Geometry Window");
            disableProjectionFor2D();
        } catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Enables the 3D controls without checking the bean's dimension. It also shows the "3D" card
     * through CardLayout.first.
     */
    public void set3D() {
        _cardLayout.first(panel1);
        jRadioButtonMoveCursor3D.setToolTipText( "Cursor movement using mouse is disbled for 3D" );
        jButtonRotateObject.setEnabled(true);
        jButtonFocusVisible.setEnabled(true);
        jRadioButtonPerspectiveProjection.setEnabled(true);
        jRadioButtonOrthographicProjection.setEnabled(true);
        jButtonXYView.setEnabled(true);
        jButtonYZView.setEnabled(true);
        jButtonXZView.setEnabled(true);
        jRadioButtonRotate.setEnabled(true);
        jButtonFocusVisible.setToolTipText("Set camera focus to center of VISIBLE objects");
        scalexyzButton.setToolTipText("Options to scale along X-Y-Z axes");
        jButtonRotateObject.setToolTipText("Options for rotation about X-Y-Z axis");
        jButtonMaximize.setToolTipText("Maximize the Geometry Window");
    }


    /**
     * Changes the selection, not the enabled state. true selects Rotate, and buttonGroup2
     * deselects the others. false leaves a selected Rotate selected, because ButtonGroup ignores
     * deselection. Neither case fires an ActionEvent, so the graphics interface is not told.
     */
    public void disableRotateButton( boolean isEnabled ) {
        jRadioButtonRotate.setSelected(isEnabled);
    }

    /**
     * Sends the whole state on every radio click. For example, clicking Zoom with Perspective and
     * White selected calls setMouseMode(3), setPerspectiveProjection() and setBackgroundColor(1).
     * A group with nothing selected sends nothing for that group.
     */
    private void handleRadioButtons() {
        try {
            if (_graphics_interface == null)
                _graphics_interface = (Acr_J3D_Interface)_vBean.getGraphicsInterface();
            if (_graphics_interface != null) {
                // Mouse Mode
                if ( jRadioButtonMulti.isSelected() ) {
                    _graphics_interface.setMouseMode( 0 );
                } else if ( jRadioButtonRotate.isSelected() ) {
                    _graphics_interface.setMouseMode( 2 );
                } else if ( jRadioButtonTranslate.isSelected() ) {
                    _graphics_interface.setMouseMode( 1 );
                } else if ( jRadioButtonZoom.isSelected() ) {
                    _graphics_interface.setMouseMode( 3 );
                } else if ( jRadioButtonSpin.isSelected() ) {
                    _graphics_interface.setMouseMode( 4 );
                } else if ( jRadioButtonMoveCursor3D.isSelected() ) {
                    _graphics_interface.setMouseMode( 5 );
                }

                // Projection Mode
                if ( jRadioButtonPerspectiveProjection.isSelected() )
                    _graphics_interface.setPerspectiveProjection();
                else if ( jRadioButtonOrthographicProjection.isSelected() )
                    _graphics_interface.setParallelProjection();

                // Background Color
                if ( blackRadioButton.isSelected() ) {
                    // Background codes are 0 for black and 1 for white, the same encoding
                    // setVisualSettings reads.
                    _graphics_interface.setBackgroundColor( 0 );
                } else if ( whiteRadioButton.isSelected() ) {
                    _graphics_interface.setBackgroundColor( 1 );
                }
            }
        } catch ( Throwable t ) {
            // Any Throwable, including a failed cast of the bean's interface, is printed. The
            // cache then stays null, so the next click tries again.
            t.printStackTrace();
        }
    }
    /**
     *  Closing of this frame is not allowed.
     */
    private void closeDialog(WindowEvent e) {
        // Only informs the user. The dialog stays open because of the DO_NOTHING_ON_CLOSE setting.
        JOptionPane.showMessageDialog( this, "The Geometry Window cannot be closed in this manner.");
    }


    //GEN-BEGIN:variables
    private JPanel jPanelSouth;
    private JPanel jPanelCursorTextAndLogo;
    private JTextField jTextFieldCursorText;
    private JLabel jLabelACRiLogo;
    private JPanel jPanelGeometrySettings;
    private JTabbedPane jTabbedPaneSettings;
    private JPanel jPanelMouseSettings;
    /**
     * Row that holds the six mouse-mode radio buttons inside the Mouse tab.
     */
    private JPanel jPanel3;
    private JRadioButton jRadioButtonMulti;
    private JRadioButton jRadioButtonRotate;
    private JRadioButton jRadioButtonSpin;
    private JRadioButton jRadioButtonTranslate;
    private JRadioButton jRadioButtonZoom;
    private JRadioButton jRadioButtonMoveCursor3D;
    private JPanel jPanelCamera;
    private JButton jButtonXYView;
    private JButton jButtonYZView;
    private JButton jButtonXZView;
    private JButton jButtonFocusVisible;
    private JButton jButtonCameraSettings;
    private JPanel jPanelProjection;
    private JRadioButton jRadioButtonPerspectiveProjection;
    private JRadioButton jRadioButtonOrthographicProjection;
    private JPanel jPanelObject;
    private JButton jButtonRotateObject;
    private JButton scalexyzButton;
    private JPanel jPanelBackground;
    private JRadioButton blackRadioButton;
    private JRadioButton whiteRadioButton;
    private JPanel jPanel1;
    private JButton jButtonHelp;
    private JButton jButtonMaximize;
    private JButton jButtonResetView;
    /**
     * AWT panel that holds the two canvases as CardLayout cards. nullify removes it and puts a
     * fresh one in the centre.
     */
    private Panel panel1;
    //GEN-END:variables

    private ButtonGroup buttonGroup1;
    /**
     * Makes the six mouse-mode buttons exclusive, while buttonGroup1 above does the same for the
     * two projection buttons.
     */
    private ButtonGroup buttonGroup2;
}
