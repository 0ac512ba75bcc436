/*
 * Provides a dialog that defines cut slices through the loaded data set: an arbitrary plane, a
 * cylinder, a structured i/j/k grid slice or a named region, plus an edit tab that toggles the
 * visibility of slices already created. Each slider is paired with a text field: slider handlers
 * convert the slider position into model units and call updateCutFunctionActor to move the live
 * preview in the Slices_Manager, while pressing Enter in a text field goes through updateSliders
 * first. The Create Slice button (apply) asks the manager for a new slice and appends its
 * description to SlicesListModel, whose row order matches the manager's slice indices. Slice
 * definitions can be saved to and reloaded from a Properties file, and HandleFreeformScript drives
 * the same controls from script keywords. Most actions do nothing until setManager has supplied an
 * Acr_Vtk_Interface and initSlicesPanel has set _initialized.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.FileFilters.NewFileFilter;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.GraphicsInterfaceBase;
import com.zenrovel.visualizer.VisualizerBean;
import com.zenrovel.visualizer.vtk_interface.Acr_Vtk_Interface;
import com.zenrovel.visualizer.vtk_interface.Slices_Manager;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * The tab indices are fixed by the order of addTab calls in initComponents: 0 plane, 1 cylinder, 2
 * ijk, 3 region, 4 edit. updateCutFunctionActor, updateSliders, jTabbedPane1StateChanged,
 * loadSlice and HandleFreeformScript all compare against these literal numbers, so reordering or
 * inserting a tab means changing every one of those comparisons.
 */
public final class SlicesPanel extends BaseDialog
{

    /**
     * Set by the component shown and hidden handlers. While this is false and no script is
     * running, updateCutFunctionActor hides every cut function, so the preview trace appears only
     * while the dialog is on screen.
     */
    private boolean _isShowing;
    /**
     * _nTab holds the index of the selected tab and _previousTab the index selected before the
     * last change. updateCutFunctionActor uses _previousTab == 2 to clear the ijk slice when the
     * user moves from the ijk tab to the plane or cylinder tab.
     */
    private int _nTab, _previousTab;
    private double _planeX, _planeY, _planeZ;
    private double _planeThetaX, _planeThetaY, _planeThetaZ;
    private double _cylinderX, _cylinderY, _cylinderZ;
    private double _cylinderThetaX, _cylinderThetaY, _cylinderThetaZ;
    /**
     * These are the data set's bounding-box corners, read in initSlicesPanel. Location sliders run
     * from 0 to 100 and map linearly onto [llc, urc] on each axis. For example, llcX = -2, urcX =
     * 6 and a slider value of 25 give 25 * 0.01 * 8 - 2 = 0.
     */
    private double _llcX, _llcY, _llcZ, _urcX, _urcY, _urcZ;
    /**
     * This is the length of the bounding-box diagonal. The cylinder length and radius sliders
     * express percentages of it. For a 3 by 4 by 0 box, _diag = 5, so a slider value of 40 shows 5
     * * 40 * 0.01 = 2.
     */
    private double _diag;
    /**
     * Non-null only when setManager received an Acr_Vtk_Interface. Any other interface type leaves
     * both this field and _slices_manager null.
     */
    private Acr_Vtk_Interface _iface;
    /**
     * Receives every slice operation: preview moves, slice creation, visibility and persistence.
     * Almost every handler returns early while it is null.
     */
    private Slices_Manager _slices_manager;
    /**
     * Stays false while initSlicesPanel reconfigures the controls, so that change events fired by
     * setValue, setMaximum or removeAllItems during setup do not reach the manager. It is set back
     * to true at the end of initSlicesPanel even when that method caught an exception.
     */
    private boolean _initialized;
    /**
     * True only while HandleFreeformScript runs. It lets updateCutFunctionActor move cut functions
     * while the dialog is hidden, and then makes updateCutFunctionActor hide them all again after
     * the move.
     */
    private boolean _isScript;
    /**
     * These are one-based grid indices for the ijk slice. -1 stands for "all" along that index,
     * and 0 is used for K on 2D data. Each value reaches moveIJK less one, so a slider value of 1
     * is sent as 0.
     */
    private int _I, _J, _K;

    /**
     * The model keeps one display string per slice, in manager index order. The renderer draws
     * each row as a check box that is ticked when the slice is visible.
     */
    private SlicesListModel _slicesListModel;
    private SlicesListCellRenderer _slicesListCellRenderer;

    private javax.swing.JButton jButtonLoadSettings;
    private javax.swing.JButton jButtonSaveSettings;
    private javax.swing.JButton jButtonShowStructuredSliceAll;
    private javax.swing.JComboBox jComboBoxSelectRegion;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabelEditPanelHint;
    private javax.swing.JLabel jLabelEditPanelTitle;
    private javax.swing.JLabel jLabelI;
    private javax.swing.JLabel jLabelJ;
    private javax.swing.JLabel jLabelK;
    private javax.swing.JLabel jLabelSelectRegion;
    private javax.swing.JLabel jLabelThetaX;
    private javax.swing.JLabel jLabelThetaY;
    private javax.swing.JLabel jLabelThetaZ;
    private javax.swing.JLabel jLabelTip0;
    private javax.swing.JLabel jLabelTip1;
    private javax.swing.JLabel jLabelTip2;
    private javax.swing.JLabel jLabelTip9;
    private javax.swing.JLabel jLabelX;
    private javax.swing.JLabel jLabelY;
    private javax.swing.JLabel jLabelZ;
    private javax.swing.JList jList1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanelCylinder;
    private javax.swing.JPanel jPanelCylinderLength;
    private javax.swing.JPanel jPanelCylinderLocation;
    private javax.swing.JPanel jPanelCylinderOrientation;
    private javax.swing.JPanel jPanelCylinderRadius;
    private javax.swing.JPanel jPanelEditSlices;
    private javax.swing.JPanel jPanelPlane;
    private javax.swing.JPanel jPanelPlaneLocation;
    private javax.swing.JPanel jPanelPlaneOrientation;
    private javax.swing.JPanel jPanelRegion;
    private javax.swing.JPanel jPanelStructuredSlices;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSlider jSliderCylinderLength;
    private javax.swing.JSlider jSliderCylinderRadius;
    private javax.swing.JSlider jSliderCylinderThetaX;
    private javax.swing.JSlider jSliderCylinderThetaY;
    private javax.swing.JSlider jSliderCylinderThetaZ;
    private javax.swing.JSlider jSliderCylinderX;
    private javax.swing.JSlider jSliderCylinderY;
    private javax.swing.JSlider jSliderCylinderZ;
    private javax.swing.JSlider jSliderI;
    private javax.swing.JSlider jSliderJ;
    private javax.swing.JSlider jSliderK;
    private javax.swing.JSlider jSliderPlaneThetaX;
    private javax.swing.JSlider jSliderPlaneThetaY;
    private javax.swing.JSlider jSliderPlaneThetaZ;
    private javax.swing.JSlider jSliderPlaneX;
    private javax.swing.JSlider jSliderPlaneY;
    private javax.swing.JSlider jSliderPlaneZ;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextFieldCylinderLength;
    private javax.swing.JTextField jTextFieldCylinderRadius;
    private javax.swing.JTextField jTextFieldCylinderThetaX;
    private javax.swing.JTextField jTextFieldCylinderThetaY;
    private javax.swing.JTextField jTextFieldCylinderThetaZ;
    private javax.swing.JTextField jTextFieldCylinderX;
    private javax.swing.JTextField jTextFieldCylinderY;
    private javax.swing.JTextField jTextFieldCylinderZ;
    private javax.swing.JTextField jTextFieldI;
    private javax.swing.JTextField jTextFieldJ;
    private javax.swing.JTextField jTextFieldK;
    private javax.swing.JTextField jTextFieldPlaneThetaX;
    private javax.swing.JTextField jTextFieldPlaneThetaY;
    private javax.swing.JTextField jTextFieldPlaneThetaZ;
    private javax.swing.JTextField jTextFieldPlaneX;
    private javax.swing.JTextField jTextFieldPlaneY;
    private javax.swing.JTextField jTextFieldPlaneZ;

    /** Creates new form SlicesPanel */
    public SlicesPanel(java.awt.Frame parent, boolean modal, VisualizerBean vBean)
    {
        super(parent, modal, vBean);

        // Both constructors end in init001, so the component tree, list model and button labels
        // are set up the same way whichever parent type is used.
        init001();
    }

    /** Creates new form SlicesPanel */
    public SlicesPanel(java.awt.Dialog parent, boolean modal, VisualizerBean vBean)
    {
        super(parent, modal, vBean);
        init001();
    }

    /**
     * Builds the components, resets all state to a unit bounding box with default normal angles,
     * attaches the slice list model and renderer, and relabels the base dialog's two buttons. With
     * the unit box, _diag is sqrt(3), about 1.732, until initSlicesPanel reads the real bounds.
     */
    private void init001()
    {
        initComponents();
        _isScript = false;
        _iface = null;
        _slices_manager = null;
        _isShowing = false;
        _nTab = 0;
        _previousTab = 0;

        _cylinderX = 0.0e0;
        _cylinderY = 0.0e0;
        _cylinderZ = 0.0e0;
        _planeX = 0.0e0;
        _planeY = 0.0e0;
        _planeZ = 0.0e0;

        // The defaults 0, 90 and 90 degrees match the slider and text defaults in initComponents.
        // Their cosines are 1, 0 and 0, so the initial plane normal points along +X.
        _planeThetaX = 0;
        _planeThetaY = 90;
        _planeThetaZ = 90;
        _cylinderThetaX = 0;
        _cylinderThetaY = 90;
        _cylinderThetaZ = 90;

        _llcX = 0.0e0;
        _llcY = 0.0e0;
        _llcZ = 0.0e0;
        _urcX = 1.0e0;
        _urcY = 1.0e0;
        _urcZ = 1.0e0;

        _diag = Math.sqrt((_urcX - _llcX) * (_urcX - _llcX) + (_urcY - _llcY) * (_urcY - _llcY) + (_urcZ - _llcZ) * (_urcZ - _llcZ));

        // The cylinder tab (index 1) starts disabled, and no method in this class enables it
        // again. It can only be selected programmatically, through setTab or loadSlice.
        this.jTabbedPane1.setEnabledAt(1, false); // cylinder tab disabled

        // build the list of slices
        _slicesListCellRenderer = new SlicesListCellRenderer();
        _slicesListModel = new SlicesListModel();
        jList1.setModel(_slicesListModel);
        jList1.setCellRenderer(_slicesListCellRenderer);

        // apply() runs when the first button is pressed and creates a slice. cancel() runs for the
        // second button and uses the label text itself as its toggle state: it checks whether the
        // text starts with "Hide". Any change to these labels must stay consistent with that
        // check.
        getApplyButton().setText("Create Slice");
        getCancelButton().setText("Hide Trace");
        this.pack();
        this.packSpecial();
        setupHelp("Slice");
    }

    /**
     * Slices exist only in the vtk interface. null, or any other interface, detaches the manager
     * and empties the slice list, after which most handlers return without acting.
     */
    public void setManager(GraphicsInterfaceBase gi)
    {
        // Only Acr_Vtk_Interface supplies a Slices_Manager. Any other interface type, or null, is
        // treated as having no slices.
        _iface = (gi instanceof Acr_Vtk_Interface) ? (Acr_Vtk_Interface) gi : null;
        if (null != _iface)
        {
            _slices_manager = _iface.getSlicesManager();
            // Rebuilds the list from the manager's existing slices, so the edit tab shows slices
            // made before this dialog was attached.
            _slicesListModel.initListModel(_slices_manager);
        }
        else
        {
            _slices_manager = null;
            // With no manager, the list is only emptied, because there is nothing to read slice
            // descriptions from.
            _slicesListModel.initListModel();
        }
    }

    public void initPage()
    {
        initSlicesPanel();
    }


    /**
     * Refills the region combo box with region names in region-index order, so the combo's
     * selected index is exactly the region index that updateCutFunctionActor passes to
     * selectRegion. The Region tab is enabled only when the data set has at least one region.
     */
    public void initSlicesPanelRegions()
    {
        // The tab is disabled before anything else, so that an early return (no data set, or zero
        // regions) leaves it disabled with an empty combo.
        jTabbedPane1.setEnabledAt(3, false);

        // clear the current list
        jComboBoxSelectRegion.removeAllItems();

        try
        {
            DataSet dataSet = _vBean.getDataSet();
            if (null == dataSet)
                return;

            int nR = _vBean.getNumberOfRegions();
            if (nR < 1)
                return;

            for (int i = 0; i < nR; ++i)
            {
                Region region = dataSet.getRegion(i);
                String label = region.getName();
                jComboBoxSelectRegion.addItem(label);
            }
            jTabbedPane1.setEnabledAt(3, true);



            // try to get an active selected Region
            try
            {
                // Pre-selects the bean's currently selected region when its index is in range. An
                // AcrException is ignored, which leaves the combo on its first item.
                int indexOfSelectedRegion = _vBean.getSelectedRegionIndex();
                if (indexOfSelectedRegion > -1 && indexOfSelectedRegion < nR)
                    jComboBoxSelectRegion.setSelectedIndex(indexOfSelectedRegion);
            }
            catch (AcrException e)
            {
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the data set's bounds and recomputes _diag. It then rewrites every location, length
     * and radius text field from its slider's current position, so sliders keep their percentage
     * position across data sets. Finally it clears the slice list, sets up the ijk sliders for
     * structured grids and refills the region combo. Handlers are blocked for the whole method
     * through _initialized.
     */
    public void initSlicesPanel()
    {
        _initialized = false;
        _previousTab = 0;

        try
        {
            // If no data set is loaded, the first getter call throws a NullPointerException. The
            // generic catch prints it, and _initialized still becomes true at the end.
            DataSet dataSet = _vBean.getDataSet();

            _llcX = dataSet.getLLCx();
            _llcY = dataSet.getLLCy();
            _llcZ = dataSet.getLLCz();
            _urcX = dataSet.getURCx();
            _urcY = dataSet.getURCy();
            _urcZ = dataSet.getURCz();

            double dx = _urcX - _llcX;
            double dy = _urcY - _llcY;
            double dz = _urcZ - _llcZ;
            // For a box from (0,0,0) to (3,4,12), dx = 3, dy = 4 and dz = 12, which gives _diag =
            // sqrt(9 + 16 + 144) = 13.
            _diag = Math.sqrt(dx * dx + dy * dy + dz * dz);


            // initialize the plane sliders
            double v = (double) (jSliderPlaneX.getValue()) * 0.01 * (_urcX - _llcX) + _llcX;
            jTextFieldPlaneX.setText(_nF.format(v));

            v = (double) (jSliderPlaneY.getValue()) * 0.01 * (_urcY - _llcY) + _llcY;
            jTextFieldPlaneY.setText(_nF.format(v));

            v = (double) (jSliderPlaneZ.getValue()) * 0.01 * (_urcZ - _llcZ) + _llcZ;
            jTextFieldPlaneZ.setText(_nF.format(v));



            v = (double) (jSliderCylinderX.getValue()) * 0.01 * (_urcX - _llcX) + _llcX;
            jTextFieldCylinderX.setText(_nF.format(v));

            v = (double) (jSliderCylinderY.getValue()) * 0.01 * (_urcY - _llcY) + _llcY;
            jTextFieldCylinderY.setText(_nF.format(v));

            v = (double) (jSliderCylinderZ.getValue()) * 0.01 * (_urcZ - _llcZ) + _llcZ;
            jTextFieldCylinderZ.setText(_nF.format(v));

            // Length and radius are slider percentages of the diagonal. The default slider value
            // of 100 shows the full diagonal, for example 13 for the box above.
            double p = (double) (jSliderCylinderLength.getValue());
            v = _diag * p * 0.01;
            jTextFieldCylinderLength.setText(_nF.format(v));

            p = (double) (jSliderCylinderRadius.getValue());
            v = _diag * p * 0.01;
            jTextFieldCylinderRadius.setText(_nF.format(v));

            // initialize the list
            _slicesListModel.initListModel();

            if (dataSet.isStructured())
            {
                // New structured data starts with all three indices at the first grid plane,
                // matching the sliders and text fields set to 1 below.
                _K = 1;
                _J = 1;
                _I = 1;
                jTabbedPane1.setEnabledAt(2, true);

                // set the major and minor tick spacings to one fifth the current size
                int ni = dataSet.getImax();
                int nj = dataSet.getJmax();
                int nk = dataSet.getKmax();
                int Idelta = (ni - 1) / 5;

                // The slider range becomes 1..ni, because the minimum of 1 is set in
                // initComponents. setValue does not trigger a slice move here: the slider lacks
                // focus, and _initialized is false.
                jSliderI.setMaximum(ni);
                jSliderI.setValue(1);
                jTextFieldI.setText("1");
                // Major ticks fall about every fifth of the range, but never closer than 2 apart.
                // Minor ticks fall at half that spacing. For ni = 23: 23 / 5 = 4, so the major
                // spacing is 4 and the minor spacing is 2. For ni = 7: 7 / 5 = 1 is raised to 2,
                // giving a minor spacing of 1.
                int tickSpacing = Math.max(2, ni / 5);
                jSliderI.setMajorTickSpacing(tickSpacing);
                jSliderI.setMinorTickSpacing(tickSpacing / 2);

                jSliderJ.setMaximum(nj);
                jSliderJ.setValue(1);
                jTextFieldJ.setText("1");
                tickSpacing = Math.max(2, nj / 5);
                jSliderJ.setMajorTickSpacing(tickSpacing);
                jSliderJ.setMinorTickSpacing(tickSpacing / 2);

                if (dataSet.is3D())
                {
                    jSliderK.setEnabled(true);
                    jTextFieldK.setEnabled(true);
                    jSliderK.setMaximum(nk);
                    jSliderK.setValue(1);
                    jTextFieldK.setText("1");
                    tickSpacing = Math.max(2, nk / 5);
                    jSliderK.setMajorTickSpacing(tickSpacing);
                    jSliderK.setMinorTickSpacing(tickSpacing / 2);
                }
                else // 2D problem
                {
                    // On 2D data K is fixed at 0, so moveIJK receives -1 for K. The K controls are
                    // greyed out.
                    _K = 0;
                    jSliderK.setEnabled(false);
                    jTextFieldK.setEnabled(false);
                }
            }
            else
                jTabbedPane1.setEnabledAt(2, false);

            // initialize the regions drop down
            initSlicesPanelRegions();

        }
        catch (AcrException e1)
        {
        }
        catch (Exception e2)
        {
            e2.printStackTrace();
        }

        // Handlers are re-enabled even after a caught failure, so they can then act on whatever
        // bounds were read.
        _initialized = true;

    }

    /** Creates and lays out the form's components. */
    private void initComponents()
    {
        // One constraints variable is reused for the whole layout, but each add receives a freshly
        // constructed instance. This prevents settings from one component leaking into the next.
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel4 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanelPlane = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jPanelPlaneLocation = new javax.swing.JPanel();
        jLabelX = new javax.swing.JLabel();
        jSliderPlaneX = new javax.swing.JSlider();
        jTextFieldPlaneX = new javax.swing.JTextField();
        jLabelY = new javax.swing.JLabel();
        jSliderPlaneY = new javax.swing.JSlider();
        jTextFieldPlaneY = new javax.swing.JTextField();
        jLabelZ = new javax.swing.JLabel();
        jSliderPlaneZ = new javax.swing.JSlider();
        jTextFieldPlaneZ = new javax.swing.JTextField();
        jPanelPlaneOrientation = new javax.swing.JPanel();
        jLabelThetaX = new javax.swing.JLabel();
        jSliderPlaneThetaX = new javax.swing.JSlider();
        jTextFieldPlaneThetaX = new javax.swing.JTextField();
        jLabelThetaY = new javax.swing.JLabel();
        jSliderPlaneThetaY = new javax.swing.JSlider();
        jTextFieldPlaneThetaY = new javax.swing.JTextField();
        jLabelThetaZ = new javax.swing.JLabel();
        jSliderPlaneThetaZ = new javax.swing.JSlider();
        jTextFieldPlaneThetaZ = new javax.swing.JTextField();
        jPanelCylinder = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanelCylinderLocation = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jSliderCylinderX = new javax.swing.JSlider();
        jTextFieldCylinderX = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jSliderCylinderY = new javax.swing.JSlider();
        jTextFieldCylinderY = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jSliderCylinderZ = new javax.swing.JSlider();
        jTextFieldCylinderZ = new javax.swing.JTextField();
        jPanelCylinderOrientation = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jSliderCylinderThetaX = new javax.swing.JSlider();
        jTextFieldCylinderThetaX = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jSliderCylinderThetaY = new javax.swing.JSlider();
        jTextFieldCylinderThetaY = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jSliderCylinderThetaZ = new javax.swing.JSlider();
        jTextFieldCylinderThetaZ = new javax.swing.JTextField();
        jPanelCylinderLength = new javax.swing.JPanel();
        jSliderCylinderLength = new javax.swing.JSlider();
        jTextFieldCylinderLength = new javax.swing.JTextField();
        jPanelCylinderRadius = new javax.swing.JPanel();
        jSliderCylinderRadius = new javax.swing.JSlider();
        jTextFieldCylinderRadius = new javax.swing.JTextField();
        jPanelStructuredSlices = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabelI = new javax.swing.JLabel();
        jSliderI = new javax.swing.JSlider();
        jTextFieldI = new javax.swing.JTextField();
        jLabelJ = new javax.swing.JLabel();
        jSliderJ = new javax.swing.JSlider();
        jTextFieldJ = new javax.swing.JTextField();
        jLabelK = new javax.swing.JLabel();
        jSliderK = new javax.swing.JSlider();
        jTextFieldK = new javax.swing.JTextField();
        jButtonShowStructuredSliceAll = new javax.swing.JButton();
        jPanelRegion = new javax.swing.JPanel();
        jLabelSelectRegion = new javax.swing.JLabel();
        jComboBoxSelectRegion = new javax.swing.JComboBox();
        jLabelTip9 = new javax.swing.JLabel();
        jPanelEditSlices = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jLabelEditPanelTitle = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jList1 = new javax.swing.JList();
        jLabelEditPanelHint = new javax.swing.JLabel();
        jPanel7 = new javax.swing.JPanel();
        jLabelTip0 = new javax.swing.JLabel();
        jLabelTip1 = new javax.swing.JLabel();
        jLabelTip2 = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        jButtonSaveSettings = new javax.swing.JButton();
        jButtonLoadSettings = new javax.swing.JButton();

        setTitle("Slices");
        // The shown and hidden events toggle _isShowing, so the preview cut function is drawn only
        // while the dialog is visible.
        addComponentListener(new java.awt.event.ComponentAdapter()
        {
            public void componentHidden(java.awt.event.ComponentEvent evt)
            {
                formComponentHidden(evt);
            }
            public void componentShown(java.awt.event.ComponentEvent evt)
            {
                formComponentShown(evt);
            }
        }
        );

        jPanel4.setLayout(new java.awt.BorderLayout());

        jTabbedPane1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(4, 4, 2, 2)));
        // Every tab switch goes through jTabbedPane1StateChanged. That method records the previous
        // tab, moves or hides the preview, and enables or disables the dialog buttons for the edit
        // tab.
        jTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jTabbedPane1StateChanged(evt);
            }
        }
        );

        jPanelPlane.setLayout(new java.awt.BorderLayout());

        jPanelPlane.setName("Plane");
        jPanelPlane.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

        jPanelPlaneLocation.setLayout(new java.awt.GridBagLayout());

        jPanelPlaneLocation.setBorder(new javax.swing.border.TitledBorder(" Plane Location "));
        jLabelX.setText("X: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 14, 0, 0);
        jPanelPlaneLocation.add(jLabelX, gridBagConstraints);

        // The location sliders keep JSlider's default range of 0..100, which initSlicesPanel and
        // the handlers read as a percentage of the bounding-box extent.
        jSliderPlaneX.setMinorTickSpacing(10);
        jSliderPlaneX.setMajorTickSpacing(20);
        jSliderPlaneX.setName("jSliderPlaneX");
        jSliderPlaneX.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderPlaneXStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 9);
        jPanelPlaneLocation.add(jSliderPlaneX, gridBagConstraints);

        jTextFieldPlaneX.setColumns(12);
        // The initial "0.5" is overwritten by initSlicesPanel with the coordinate that matches the
        // slider's position.
        jTextFieldPlaneX.setText("0.5");
        jTextFieldPlaneX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldPlaneX.setName("jTextFieldPlaneX");
        // Pressing Enter in any location or angle field calls updateSliders, which moves the
        // sliders to match the typed values and then updates the preview.
        jTextFieldPlaneX.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldPlaneXActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanelPlaneLocation.add(jTextFieldPlaneX, gridBagConstraints);

        jLabelY.setText("Y: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 14, 0, 0);
        jPanelPlaneLocation.add(jLabelY, gridBagConstraints);

        jSliderPlaneY.setMinorTickSpacing(10);
        jSliderPlaneY.setMajorTickSpacing(20);
        jSliderPlaneY.setName("jSliderPlaneY");
        jSliderPlaneY.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderPlaneYStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 9);
        jPanelPlaneLocation.add(jSliderPlaneY, gridBagConstraints);

        jTextFieldPlaneY.setColumns(12);
        jTextFieldPlaneY.setText("0.5");
        jTextFieldPlaneY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldPlaneY.setName("jTextFieldPlaneY");
        jTextFieldPlaneY.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldPlaneYActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        jPanelPlaneLocation.add(jTextFieldPlaneY, gridBagConstraints);

        jLabelZ.setText("Z: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 14, 0, 0);
        jPanelPlaneLocation.add(jLabelZ, gridBagConstraints);

        jSliderPlaneZ.setMinorTickSpacing(10);
        jSliderPlaneZ.setMajorTickSpacing(20);
        jSliderPlaneZ.setName("jSliderPlaneZ");
        jSliderPlaneZ.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderPlaneZStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 9);
        jPanelPlaneLocation.add(jSliderPlaneZ, gridBagConstraints);

        jTextFieldPlaneZ.setColumns(12);
        jTextFieldPlaneZ.setText("0.5");
        jTextFieldPlaneZ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldPlaneZ.setName("jTextFieldPlaneZ");
        jTextFieldPlaneZ.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldPlaneZActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        jPanelPlaneLocation.add(jTextFieldPlaneZ, gridBagConstraints);

        jPanel1.add(jPanelPlaneLocation);

        jPanelPlaneOrientation.setLayout(new java.awt.GridBagLayout());

        jPanelPlaneOrientation.setBorder(new javax.swing.border.TitledBorder(" Plane Normal Orientation (degrees) "));
        jLabelThetaX.setText("Theta X: ");
        jPanelPlaneOrientation.add(jLabelThetaX, new java.awt.GridBagConstraints());

        // The orientation sliders run from 0 to 360 degrees, with major ticks every 90 and minor
        // ticks every 45. updateSliders clamps typed angles to this same range.
        jSliderPlaneThetaX.setMinorTickSpacing(45);
        jSliderPlaneThetaX.setMajorTickSpacing(90);
        jSliderPlaneThetaX.setMaximum(360);
        jSliderPlaneThetaX.setValue(0);
        jSliderPlaneThetaX.setName("jSliderPlaneThetaX");
        jSliderPlaneThetaX.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderPlaneThetaXStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelPlaneOrientation.add(jSliderPlaneThetaX, gridBagConstraints);

        jTextFieldPlaneThetaX.setColumns(12);
        jTextFieldPlaneThetaX.setText("0");
        jTextFieldPlaneThetaX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldPlaneThetaX.setName("jTextFieldPlaneThetaX");
        jTextFieldPlaneThetaX.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldPlaneThetaXActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanelPlaneOrientation.add(jTextFieldPlaneThetaX, gridBagConstraints);

        jLabelThetaY.setText("Theta Y: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanelPlaneOrientation.add(jLabelThetaY, gridBagConstraints);

        jSliderPlaneThetaY.setMinorTickSpacing(45);
        jSliderPlaneThetaY.setMajorTickSpacing(90);
        jSliderPlaneThetaY.setMaximum(360);
        jSliderPlaneThetaY.setValue(90);
        jSliderPlaneThetaY.setName("jSliderPlaneThetaY");
        jSliderPlaneThetaY.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderPlaneThetaYStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelPlaneOrientation.add(jSliderPlaneThetaY, gridBagConstraints);

        jTextFieldPlaneThetaY.setColumns(12);
        jTextFieldPlaneThetaY.setText("90");
        jTextFieldPlaneThetaY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldPlaneThetaY.setName("jTextFieldPlaneThetaY");
        jTextFieldPlaneThetaY.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldPlaneThetaYActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        jPanelPlaneOrientation.add(jTextFieldPlaneThetaY, gridBagConstraints);

        jLabelThetaZ.setText("Theta Z: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        jPanelPlaneOrientation.add(jLabelThetaZ, gridBagConstraints);

        jSliderPlaneThetaZ.setMinorTickSpacing(45);
        jSliderPlaneThetaZ.setMajorTickSpacing(90);
        jSliderPlaneThetaZ.setMaximum(360);
        jSliderPlaneThetaZ.setValue(90);
        jSliderPlaneThetaZ.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderPlaneThetaZStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelPlaneOrientation.add(jSliderPlaneThetaZ, gridBagConstraints);

        jTextFieldPlaneThetaZ.setColumns(12);
        jTextFieldPlaneThetaZ.setText("90");
        jTextFieldPlaneThetaZ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldPlaneThetaZ.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldPlaneThetaZActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        jPanelPlaneOrientation.add(jTextFieldPlaneThetaZ, gridBagConstraints);

        jPanel1.add(jPanelPlaneOrientation);

        jPanelPlane.add(jPanel1, java.awt.BorderLayout.CENTER);

        // Index 0: the plane tab.
        jTabbedPane1.addTab("Plane", null, jPanelPlane, "");

        jPanelCylinder.setLayout(new java.awt.BorderLayout());

        jPanelCylinder.setName("Cylinder");
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.Y_AXIS));

        jPanelCylinderLocation.setLayout(new java.awt.GridBagLayout());

        jPanelCylinderLocation.setBorder(new javax.swing.border.TitledBorder(" Cylinder Center Location "));
        jLabel1.setText("X: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 14, 0, 0);
        jPanelCylinderLocation.add(jLabel1, gridBagConstraints);

        jSliderCylinderX.setMinorTickSpacing(10);
        jSliderCylinderX.setMajorTickSpacing(20);
        jSliderCylinderX.setName("jSliderCylinderX");
        jSliderCylinderX.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderCylinderXStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 9);
        jPanelCylinderLocation.add(jSliderCylinderX, gridBagConstraints);

        jTextFieldCylinderX.setColumns(12);
        jTextFieldCylinderX.setText("0.5");
        jTextFieldCylinderX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCylinderX.setName("jTextFieldCylinderX");
        jTextFieldCylinderX.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldCylinderXActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanelCylinderLocation.add(jTextFieldCylinderX, gridBagConstraints);

        jLabel2.setText("Y: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 14, 0, 0);
        jPanelCylinderLocation.add(jLabel2, gridBagConstraints);

        jSliderCylinderY.setMinorTickSpacing(10);
        jSliderCylinderY.setMajorTickSpacing(20);
        jSliderCylinderY.setName("jSliderCylinderY");
        jSliderCylinderY.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderCylinderYStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 9);
        jPanelCylinderLocation.add(jSliderCylinderY, gridBagConstraints);

        jTextFieldCylinderY.setColumns(12);
        jTextFieldCylinderY.setText("0.5");
        jTextFieldCylinderY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCylinderY.setName("jTextFieldCylinderY");
        jTextFieldCylinderY.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldCylinderYActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        jPanelCylinderLocation.add(jTextFieldCylinderY, gridBagConstraints);

        jLabel3.setText("Z: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 14, 0, 0);
        jPanelCylinderLocation.add(jLabel3, gridBagConstraints);

        jSliderCylinderZ.setMinorTickSpacing(10);
        jSliderCylinderZ.setMajorTickSpacing(20);
        jSliderCylinderZ.setName("jSliderCylinderZ");
        jSliderCylinderZ.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderCylinderZStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 9);
        jPanelCylinderLocation.add(jSliderCylinderZ, gridBagConstraints);

        jTextFieldCylinderZ.setColumns(12);
        jTextFieldCylinderZ.setText("0.5");
        jTextFieldCylinderZ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCylinderZ.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldCylinderZActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        jPanelCylinderLocation.add(jTextFieldCylinderZ, gridBagConstraints);

        jPanel2.add(jPanelCylinderLocation);

        jPanelCylinderOrientation.setLayout(new java.awt.GridBagLayout());

        jPanelCylinderOrientation.setBorder(new javax.swing.border.TitledBorder("Cylinder Axis Orientation (degrees)"));
        jLabel4.setText("Theta X: ");
        jPanelCylinderOrientation.add(jLabel4, new java.awt.GridBagConstraints());

        jSliderCylinderThetaX.setMinorTickSpacing(45);
        jSliderCylinderThetaX.setMajorTickSpacing(90);
        jSliderCylinderThetaX.setMaximum(360);
        jSliderCylinderThetaX.setValue(0);
        jSliderCylinderThetaX.setName("jSliderCylinderThetaX");
        jSliderCylinderThetaX.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderCylinderThetaXStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCylinderOrientation.add(jSliderCylinderThetaX, gridBagConstraints);

        jTextFieldCylinderThetaX.setColumns(12);
        jTextFieldCylinderThetaX.setText("0");
        jTextFieldCylinderThetaX.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCylinderThetaX.setName("jTextFieldCylinderThetaX");
        jTextFieldCylinderThetaX.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldCylinderThetaXActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanelCylinderOrientation.add(jTextFieldCylinderThetaX, gridBagConstraints);

        jLabel5.setText("Theta Y: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanelCylinderOrientation.add(jLabel5, gridBagConstraints);

        jSliderCylinderThetaY.setMinorTickSpacing(45);
        jSliderCylinderThetaY.setMajorTickSpacing(90);
        jSliderCylinderThetaY.setMaximum(360);
        jSliderCylinderThetaY.setValue(90);
        jSliderCylinderThetaY.setName("jSliderCylinderThetaY");
        jSliderCylinderThetaY.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderCylinderThetaYStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCylinderOrientation.add(jSliderCylinderThetaY, gridBagConstraints);

        jTextFieldCylinderThetaY.setColumns(12);
        jTextFieldCylinderThetaY.setText("90");
        jTextFieldCylinderThetaY.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCylinderThetaY.setName("jTextFieldCylinderThetaY");
        jTextFieldCylinderThetaY.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldCylinderThetaYActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        jPanelCylinderOrientation.add(jTextFieldCylinderThetaY, gridBagConstraints);

        jLabel6.setText("Theta Z: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        jPanelCylinderOrientation.add(jLabel6, gridBagConstraints);

        jSliderCylinderThetaZ.setMinorTickSpacing(45);
        jSliderCylinderThetaZ.setMajorTickSpacing(90);
        jSliderCylinderThetaZ.setMaximum(360);
        jSliderCylinderThetaZ.setValue(90);
        jSliderCylinderThetaZ.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderCylinderThetaZStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCylinderOrientation.add(jSliderCylinderThetaZ, gridBagConstraints);

        jTextFieldCylinderThetaZ.setColumns(12);
        jTextFieldCylinderThetaZ.setText("90");
        jTextFieldCylinderThetaZ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCylinderThetaZ.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldCylinderThetaZActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        jPanelCylinderOrientation.add(jTextFieldCylinderThetaZ, gridBagConstraints);

        jPanel2.add(jPanelCylinderOrientation);

        jPanelCylinderLength.setLayout(new java.awt.GridBagLayout());

        jPanelCylinderLength.setBorder(new javax.swing.border.TitledBorder("Cylinder Length"));
        jSliderCylinderLength.setMinorTickSpacing(10);
        jSliderCylinderLength.setMajorTickSpacing(20);
        // Length and radius start at 100 percent of the bounding-box diagonal.
        jSliderCylinderLength.setValue(100);
        jSliderCylinderLength.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderCylinderLengthStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCylinderLength.add(jSliderCylinderLength, gridBagConstraints);

        jTextFieldCylinderLength.setColumns(12);
        jTextFieldCylinderLength.setText("1.0");
        jTextFieldCylinderLength.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCylinderLength.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldCylinderLengthActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCylinderLength.add(jTextFieldCylinderLength, gridBagConstraints);

        jPanel2.add(jPanelCylinderLength);

        jPanelCylinderRadius.setLayout(new java.awt.GridBagLayout());

        jPanelCylinderRadius.setBorder(new javax.swing.border.TitledBorder("Cylinder Radius"));
        jSliderCylinderRadius.setMinorTickSpacing(10);
        jSliderCylinderRadius.setMajorTickSpacing(20);
        jSliderCylinderRadius.setValue(100);
        jSliderCylinderRadius.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderCylinderRadiusStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCylinderRadius.add(jSliderCylinderRadius, gridBagConstraints);

        jTextFieldCylinderRadius.setColumns(12);
        jTextFieldCylinderRadius.setText("1.0");
        jTextFieldCylinderRadius.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldCylinderRadius.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldCylinderRadiusActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 4, 3);
        jPanelCylinderRadius.add(jTextFieldCylinderRadius, gridBagConstraints);

        jPanel2.add(jPanelCylinderRadius);

        jPanelCylinder.add(jPanel2, java.awt.BorderLayout.CENTER);

        // Index 1: the cylinder tab, which init001 disables.
        jTabbedPane1.addTab("Cylinder", null, jPanelCylinder, "");

        jPanelStructuredSlices.setLayout(new java.awt.BorderLayout());

        jPanelStructuredSlices.setName("StructuredSlices");
        jPanelStructuredSlices.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 11));
        jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5, javax.swing.BoxLayout.Y_AXIS));

        jPanel6.setLayout(new java.awt.GridBagLayout());

        jPanel6.setBorder(new javax.swing.border.EtchedBorder());
        jLabelI.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabelI.setText("I:");
        jLabelI.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 14, 0, 0);
        jPanel6.add(jLabelI, gridBagConstraints);

        jSliderI.setMinorTickSpacing(10);
        // The grid sliders are one-based, with minimum 1. The maximum of 101 holds only until
        // initSlicesPanel sets it to the grid dimension.
        jSliderI.setMinimum(1);
        jSliderI.setMajorTickSpacing(20);
        jSliderI.setMaximum(101);
        jSliderI.setValue(1);
        jSliderI.setName("jSliderI");
        jSliderI.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderIStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 5, 4);
        jPanel6.add(jSliderI, gridBagConstraints);

        jTextFieldI.setColumns(12);
        jTextFieldI.setText("1");
        jTextFieldI.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldI.setName("jTextFieldI");
        jTextFieldI.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldIActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 10);
        jPanel6.add(jTextFieldI, gridBagConstraints);

        jLabelJ.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabelJ.setText("J:");
        jLabelJ.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 14, 0, 0);
        jPanel6.add(jLabelJ, gridBagConstraints);

        jSliderJ.setMinorTickSpacing(10);
        jSliderJ.setMinimum(1);
        jSliderJ.setMajorTickSpacing(20);
        jSliderJ.setMaximum(101);
        jSliderJ.setValue(1);
        jSliderJ.setName("jSliderJ");
        jSliderJ.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderJStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 5, 4);
        jPanel6.add(jSliderJ, gridBagConstraints);

        jTextFieldJ.setColumns(12);
        jTextFieldJ.setText("1");
        jTextFieldJ.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldJ.setName("jTextFieldJ");
        jTextFieldJ.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldJActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 10);
        jPanel6.add(jTextFieldJ, gridBagConstraints);

        jLabelK.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabelK.setText("K:");
        jLabelK.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 14, 0, 0);
        jPanel6.add(jLabelK, gridBagConstraints);

        jSliderK.setMinorTickSpacing(10);
        jSliderK.setMinimum(1);
        jSliderK.setMajorTickSpacing(20);
        jSliderK.setMaximum(101);
        jSliderK.setValue(1);
        jSliderK.setName("jSliderK");
        jSliderK.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                jSliderKStateChanged(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 5, 4);
        jPanel6.add(jSliderK, gridBagConstraints);

        jTextFieldK.setColumns(12);
        jTextFieldK.setText("1");
        jTextFieldK.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jTextFieldK.setName("jTextFieldK");
        jTextFieldK.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldKActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 10);
        jPanel6.add(jTextFieldK, gridBagConstraints);

        // Sets all three indices to "all" (-1) instead of selecting a single grid plane.
        jButtonShowStructuredSliceAll.setToolTipText("Show entire domain.");
        jButtonShowStructuredSliceAll.setText("show entire grid");
        jButtonShowStructuredSliceAll.setName("jButtonShowStructuredSliceAll");
        jButtonShowStructuredSliceAll.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonShowStructuredSliceAllActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 10);
        jPanel6.add(jButtonShowStructuredSliceAll, gridBagConstraints);

        jPanel5.add(jPanel6);

        jPanelStructuredSlices.add(jPanel5, java.awt.BorderLayout.CENTER);

        // Index 2: the ijk tab, enabled only for structured data.
        jTabbedPane1.addTab("ijk Structured Slice", null, jPanelStructuredSlices, "");

        jPanelRegion.setLayout(new java.awt.GridBagLayout());

        jPanelRegion.setName("RegionSlices");
        jLabelSelectRegion.setText("Select Region: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(8, 8, 8, 1);
        jPanelRegion.add(jLabelSelectRegion, gridBagConstraints);

        jComboBoxSelectRegion.setName("jComboBoxSelectRegion");
        jComboBoxSelectRegion.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jComboBoxSelectRegionActionPerformed(evt);
            }
        }
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(8, 1, 8, 8);
        jPanelRegion.add(jComboBoxSelectRegion, gridBagConstraints);

        jLabelTip9.setText("Select a region, then click on \"Create Slice\"");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(8, 8, 8, 8);
        jPanelRegion.add(jLabelTip9, gridBagConstraints);

        // Index 3: the region tab, enabled only when regions exist.
        jTabbedPane1.addTab("Region", null, jPanelRegion, "");

        jPanelEditSlices.setLayout(new java.awt.BorderLayout());

        // apply() compares the selected tab's component name with this exact string to skip slice
        // creation on the edit tab, so the name and that check must stay in sync.
        jPanelEditSlices.setName("editSlicesPanel");
        jPanel3.setLayout(new java.awt.BorderLayout());

        jLabelEditPanelTitle.setText("Slices Visibility");
        jLabelEditPanelTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelEditPanelTitle.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        jPanel3.add(jLabelEditPanelTitle, java.awt.BorderLayout.NORTH);

        jList1.setToolTipText("Mouse Click Selects. Mouse DoubleClick or 'ENTER' key toggles selected slice visibility.");
        jList1.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(4, 4, 4, 4)));
        // Single selection, because the Enter-key toggle reads the one selected index through
        // getSelectedIndex.
        jList1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jList1.setName("jList1");
        jList1.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(java.awt.event.KeyEvent evt)
            {
                jList1KeyPressed(evt);
            }
        }
        );

        jList1.addListSelectionListener(new javax.swing.event.ListSelectionListener()
        {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt)
            {
                jList1ValueChanged(evt);
            }
        }
        );

        jList1.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                jList1MouseClicked(evt);
            }
        }
        );

        jScrollPane1.setViewportView(jList1);

        jPanel3.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jLabelEditPanelHint.setText("Mouse Click Selects;  Mouse DoubleClick or 'ENTER' key Toggles Visibility.");
        jLabelEditPanelHint.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelEditPanelHint.setBorder(new javax.swing.border.EtchedBorder());
        jPanel3.add(jLabelEditPanelHint, java.awt.BorderLayout.SOUTH);

        jPanelEditSlices.add(jPanel3, java.awt.BorderLayout.CENTER);

        // Index 4: the edit tab. jTabbedPane1StateChanged disables both dialog buttons while it is
        // selected.
        jTabbedPane1.addTab("Edit", null, jPanelEditSlices, "");

        jPanel4.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        jPanel7.setLayout(new java.awt.GridBagLayout());

        jLabelTip0.setText("Use \"arrow\" keys for fine movements of the sliders.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 12, 0, 2);
        jPanel7.add(jLabelTip0, gridBagConstraints);

        jLabelTip1.setText("To view slices, make contours and/or vectors visible.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 2);
        jPanel7.add(jLabelTip1, gridBagConstraints);

        jLabelTip2.setText("Hit \"Enter\" or \"Return\" key after typing values in the text fields.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 4, 2);
        jPanel7.add(jLabelTip2, gridBagConstraints);

        jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jButtonSaveSettings.setToolTipText("Save Slice Definitions to a file.");
        jButtonSaveSettings.setText("Save Settings");
        jButtonSaveSettings.setName("jButtonSaveSettings");
        jButtonSaveSettings.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonSaveSettingsActionPerformed(evt);
            }
        }
        );

        jPanel8.add(jButtonSaveSettings);

        jButtonLoadSettings.setToolTipText("Load previously saved slice definitions from a file.");
        jButtonLoadSettings.setText("Load Settings");
        jButtonLoadSettings.setName("jButtonLoadSettings");
        jButtonLoadSettings.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonLoadSettingsActionPerformed(evt);
            }
        }
        );

        jPanel8.add(jButtonLoadSettings);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 2);
        jPanel7.add(jPanel8, gridBagConstraints);

        jPanel4.add(jPanel7, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel4, java.awt.BorderLayout.CENTER);

    }

    public Properties saveSlices() throws AcrException, java.io.IOException
    {
        // Convenience overload that always starts from a new Properties object.
        return saveSlices((Properties) null);
    }

    /**
     * Lets the manager write its slice definitions into p, creating p when it is null. The same
     * object is returned, so callers can merge slice entries into Properties they already hold.
     * Returns null, leaving p untouched, when there is no manager.
     */
    public Properties saveSlices(Properties p) throws AcrException, java.io.IOException
    {
        if (null == _slices_manager)
            return null;

        if (null == p)
            p = new Properties();

        _slices_manager.saveSlices(p);

        return p;
    }

    /**
     * Writes the definitions with Properties.store, using "Slice Definitions" as the header
     * comment. With no manager it returns before opening the file, so no file is created.
     */
    public void saveSlices(String fname) throws AcrException, java.io.IOException
    {
        Properties p = saveSlices();
        if (null == p)
            return;

        FileOutputStream out = new FileOutputStream(fname);
        p.store(out, "Slice Definitions");
        out.flush();
        out.close();
        p = null;
        out = null;
    }

    /**
     * Reads a Properties file and replays the slice definitions in index order through loadSlice.
     * Only keys beginning with "SLICE." (compared in upper case) are used. Values are upper-cased
     * before parsing, so type words like PLANE and region names arrive in upper case.
     */
    public void loadSlices(String fname) throws AcrException, java.io.IOException
    {
        FileInputStream in = new FileInputStream(fname);
        Properties p = new Properties();
        p.load(in);
        in.close();
        in = null;

        String key, val;

        // keys are ordered by their trailing index
        TreeMap treemap = new TreeMap(new newcomparator());
        treemap.putAll(p);
        Set s = treemap.keySet();
        Iterator iterator = s.iterator();
        String k; // keys within the treemap
        while (iterator.hasNext())
        {
            key = (String) iterator.next();
            // The value is read with the original key. Only the local copy k is upper-cased for
            // the prefix test.
            val = p.getProperty(key);
            k = key.toUpperCase().trim();
            val = val.toUpperCase().trim();
            System.out.println("Loading slice: key = '" + k + "' and val = '" + val + "'");
            // if slice, load slice definition
            if (k.startsWith("SLICE."))
                loadSlice(val);
        }
    }

    /**
     * Parses one definition and applies it through the manager. Tokens are split on spaces, tabs
     * or semicolons, and the first token is the type. Input with fewer than two tokens is ignored.
     * Nothing happens without a loaded archive or a manager.
     */
    public void loadSlice(String sliceInfo) throws AcrException
    {
        if (!_vBean.isArchiveLoaded())
            return;

        if (null == _slices_manager)
            return;

        // get the slice type
        StringTokenizer st = new StringTokenizer(sliceInfo, " \t;");
        int n = st.countTokens();
        if (n < 2)
            return;

        String str[] = new String[n];
        for (int j = 0; j < n; ++j)
            str[j] = st.nextToken();
        st = null;

        Object o = null;
        double x, y, z, thetaX, thetaY, thetaZ;
        // PLANE needs at least seven tokens. A shorter line throws ArrayIndexOutOfBoundsException,
        // and a non-numeric token throws NumberFormatException. Both propagate to the caller. The
        // three angles go to movePlane exactly as written, without the degree-to-cosine step that
        // updateCutFunctionActor applies to the text fields.
        if (str[0].equals("PLANE"))
        {
            // PLANE x y z thetaX thetaY thetaZ ...
            x = Double.parseDouble(str[1]);
            y = Double.parseDouble(str[2]);
            z = Double.parseDouble(str[3]);
            thetaX = Double.parseDouble(str[4]);
            thetaY = Double.parseDouble(str[5]);
            thetaZ = Double.parseDouble(str[6]);

            // The tab is selected first. If this changes the tab, updateCutFunctionActor may move
            // the plane to the text-field values. The explicit selectCutFunction and movePlane
            // calls after it overwrite that move, so apply() creates the slice from the loaded
            // values. Reversing this order would let the text fields win.
            jTabbedPane1.setSelectedIndex(0);
            this._slices_manager.selectCutFunction(0); // plane
            this._slices_manager.movePlane(x, y, z, thetaX, thetaY, thetaZ);
            apply();
        }
        else if (str[0].equals("CYLINDER"))
        {
            // For CYLINDER, only the tab and cut function are selected; no slice is created.
            jTabbedPane1.setSelectedIndex(1);
            this._slices_manager.selectCutFunction(1); // cylinder
        }
        else if (str[0].equals("IJK"))
        {
            // IJK Imin Jmin Kmin Imax Jmax Kmax
            int Imin = Integer.parseInt(str[1]);
            int Jmin = Integer.parseInt(str[2]);
            int Kmin = Integer.parseInt(str[3]);
            int Imax = Integer.parseInt(str[4]);
            int Jmax = Integer.parseInt(str[5]);
            int Kmax = Integer.parseInt(str[6]);

            int I = -1;
            int J = -1;
            int K = -1;
            if (Imin == Imax)
                I = Imin;
            else if (Jmin == Jmax)
                J = Jmin;
            else if (Kmin == Kmax)
                K = Kmin;

            // Selecting the tab may trigger updateCutFunctionActor using the _I, _J and _K fields.
            // The moveIJK call that follows replaces that with the parsed values before apply()
            // runs.
            jTabbedPane1.setSelectedIndex(2);

            _slices_manager.makeAllCutFunctionsInvisible();
            this._slices_manager.moveIJK(I - 1, J - 1, K - 1);
            apply();

        }
        else if (str[0].equals("REGION"))
        {
            // REGION regName
            String regName = str[1];

            jTabbedPane1.setSelectedIndex(3);

            // search for the region with name 'regName'
            int n2 = jComboBoxSelectRegion.getItemCount();
            for (int i = 0; i < n2; ++i)
            {
                String s = (String) (jComboBoxSelectRegion.getItemAt(i));
                // The saved name is passed through Region.makeValidName before it is compared with
                // the combo labels. apply() runs for each matching item, so duplicate labels
                // create one slice per match. No match creates no slice.
                if (Region.makeValidName(str[1]).equals(s))
                {
                    jComboBoxSelectRegion.setSelectedIndex(i);
                    apply();
                }
            }
        }
    }

    /**
     * Opens a file chooser filtered to .slc files, starting in the project directory or, when
     * there is none, the auxiliary-files directory. Any exception, including a malformed file, is
     * printed and the dialog stays open.
     */
    private void jButtonLoadSettingsActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {
            JFileChooser aFileChooser = new JFileChooser();

            NewFileFilter nFileFilter = new NewFileFilter();

            nFileFilter.addExtension("slc");

            nFileFilter.setDescription("ACRi Slice Settings Files ");

            aFileChooser.setFileFilter(nFileFilter);
            aFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            aFileChooser.setDialogTitle("Load Slice Setting from File ...");

            String projectPath = com.zenrovel.acrShell.Main.getProjectDirectory();
            if (projectPath != null)
            {
                aFileChooser.setCurrentDirectory(new java.io.File(projectPath));
            }
            else
            {
                // fall back to the auxiliary file directory
                aFileChooser.setCurrentDirectory(new java.io.File(com.zenrovel.acrShell.Main.getAuxFilesDirectory()));
            }

            int ok = aFileChooser.showOpenDialog(this);

            // A cancelled or closed chooser leaves everything unchanged.
            if (ok != JFileChooser.APPROVE_OPTION)
                return; // cancel button hit

            File file = aFileChooser.getSelectedFile();

            String fname = file.getAbsolutePath();
            if (null == fname)
            {
                System.err.println("Error loading slices: Bad file name.");
                return;
            }

            fname = fname.trim();
            if (fname.length() < 1)
            {
                System.err.println("Error loading slices: Bad file name.");
                return;
            }

            // Whichever directory the chooser ended in becomes the auxiliary-files directory, so
            // the next load or save starts there when no project directory exists.
            Main.setAuxFilesDirectory(aFileChooser.getCurrentDirectory().getAbsolutePath());
            loadSlices(fname);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Mirrors the load handler, but also rejects names that contain quote characters and adds the
     * .slc extension when it is missing.
     */
    private void jButtonSaveSettingsActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {
            JFileChooser aFileChooser = new JFileChooser();

            NewFileFilter nFileFilter = new NewFileFilter();

            nFileFilter.addExtension("slc");

            nFileFilter.setDescription("ACRi Slice Settings Files ");

            aFileChooser.setFileFilter(nFileFilter);
            aFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            aFileChooser.setDialogTitle("Save Slices Settings to File ...");

            String projectPath = com.zenrovel.acrShell.Main.getProjectDirectory();
            if (projectPath != null)
                aFileChooser.setCurrentDirectory(new java.io.File(projectPath));
            else
            {
                // fall back to the auxiliary file directory
                aFileChooser.setCurrentDirectory(new java.io.File(com.zenrovel.acrShell.Main.getAuxFilesDirectory()));
            }

            int ok = aFileChooser.showSaveDialog(this);

            if (ok != JFileChooser.APPROVE_OPTION)
                return; // cancel button hit

            File file = aFileChooser.getSelectedFile();

            String fname = file.getAbsolutePath();
            if (null == fname)
            {
                System.err.println("Error saving slices: Bad file name.");
                return;
            }

            fname = fname.trim();
            // An empty name, or a name containing " or ', is reported and nothing is written.
            if ((fname.length() < 1) || (fname.indexOf("\"") != -1) || (fname.indexOf("'") != -1))
            {
                System.err.println("Error saving slices: Bad file name.");
                return;
            }

            // with the slice filter selected and no extension entered, use '.slc'
            if (aFileChooser.getFileFilter() == nFileFilter)
                if (!fname.endsWith(".slc"))
                    fname += ".slc";

            Main.setAuxFilesDirectory(aFileChooser.getCurrentDirectory().getAbsolutePath());
            saveSlices(fname);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Picking a region previews it through updateCutFunctionActor. That preview reaches
     * selectRegion only while the region tab (3) is selected.
     */
    private void jComboBoxSelectRegionActionPerformed(java.awt.event.ActionEvent evt)
    {
        if (null == _slices_manager)
            return;

        updateCutFunctionActor();
    }

    /**
     * Enter toggles the visibility of the selected row. With no selection, getSelectedIndex
     * returns -1. setSliceVisible ignores an index outside 0..nSlices-1, and anything thrown by
     * isVisible is caught and printed.
     */
    private void jList1KeyPressed(java.awt.event.KeyEvent evt)
    {
        if (evt.getKeyCode() != java.awt.event.KeyEvent.VK_ENTER)
            return;

        if (null == _slices_manager)
            return;

        int selectedIndex = -1;
        selectedIndex = jList1.getSelectedIndex();
        try
        {
            setSliceVisible(selectedIndex, !_slices_manager.isVisible(selectedIndex));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Passes the request to the list model only for an index inside the manager's slice count. The
     * model then updates the manager and refreshes that row's text.
     */
    private void setSliceVisible(int selectedIndex, boolean state)
    {
        int nSlices = _slices_manager.getTotalNumberOfSlices();
        if (nSlices < 1)
            return;

        if ((selectedIndex >= 0) && (selectedIndex < nSlices))
            _slicesListModel.setItemVisibility(selectedIndex, _slices_manager, state);
    }

    private void jTextFieldKActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Every text-field handler calls updateSliders. That method re-reads all the fields of the
        // current tab, not only the one edited, so Enter in one field also applies any pending
        // edits in its sibling fields.
        updateSliders();
    }

    private void jTextFieldJActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldIActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldCylinderRadiusActionPerformed(java.awt.event.ActionEvent evt)
    {
        // On the cylinder tab, updateSliders leaves the sliders unchanged and only calls
        // updateCutFunctionActor, which selects cut function 1.
        updateSliders();
    }

    private void jTextFieldCylinderLengthActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldCylinderThetaZActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldCylinderThetaYActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldCylinderThetaXActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldCylinderZActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldCylinderYActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldCylinderXActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldPlaneThetaZActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldPlaneThetaYActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldPlaneThetaXActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldPlaneZActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldPlaneYActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    private void jTextFieldPlaneXActionPerformed(java.awt.event.ActionEvent evt)
    {
        updateSliders();
    }

    /**
     * A double click toggles the visibility of the row under the pointer; a single click only
     * selects it through JList's default handling. The guard on the slice count means
     * locationToIndex always has rows to choose from.
     */
    private void jList1MouseClicked(java.awt.event.MouseEvent evt)
    {
        if (null == _slices_manager)
            return;
        if (_slices_manager.getTotalNumberOfSlices() < 1)
            return;

        int selectedIndex = jList1.locationToIndex(evt.getPoint());
        if (evt.getClickCount() > 1)
        {
            try
            {
                boolean isOn = _slices_manager.isVisible(selectedIndex);
                _slicesListModel.setItemVisibility(selectedIndex, _slices_manager, !isOn);
            }
            catch (AcrException e)
            {
                e.printStackTrace();
            }
        }
    }

    private void jList1ValueChanged(javax.swing.event.ListSelectionEvent evt)
    {
        if (null == _slices_manager)
            return;

    }

    /**
     * Orders property keys by the text after their last '.', compared as integers when both parse.
     * When either part does not parse, the two parts are compared as strings. For example,
     * "Slice.3" vs "Slice.12" returns 3 - 12 = -9, and "Slice.a" vs "Slice.3" falls back to
     * "a".compareTo("3"), which is positive. A key with no dot is compared whole, because
     * lastIndexOf returns -1 and +1 gives 0.
     */
    class newcomparator implements Comparator
    {
        // keys look like "Slice.N"; compare by the trailing index

        public int compare(Object o1, Object o2)
        {
            String s1, s2, t1, t2;
            int i1, i2;

            s1 = (String) o1;
            s2 = (String) o2;

            // parse out the text after the last dot
            i1 = s1.lastIndexOf('.') + 1;
            i2 = s2.lastIndexOf('.') + 1;
            t1 = s1.substring(i1).trim();
            t2 = s2.substring(i2).trim();

            try
            {
                i1 = Integer.parseInt(t1);
                i2 = Integer.parseInt(t2);
                // Prints each comparison's result to standard output.
                System.out.println("Comparing Strings '" + s1 + "' and '" + s2 + "': return value = " + (i1 - i2));
                return i1 - i2;
            }
            catch (NumberFormatException e)
            {
                return (t1.compareTo(t2));
            }
        }
    }

    private void formAncestorRemoved(javax.swing.event.AncestorEvent evt)
    {
        _isShowing = false;
        updateCutFunctionActor();
    }

    private void formAncestorAdded(javax.swing.event.AncestorEvent evt)
    {
        _isShowing = true;
        updateCutFunctionActor();
    }

    private void jButtonShowStructuredSliceAllActionPerformed(java.awt.event.ActionEvent evt)
    {
        // -1 on every index is what loadSlice's IJK branch also produces when no axis is fixed.
        // The text fields show "all" to match.
        _I = _J = _K = -1;

        jTextFieldI.setText("all");
        jTextFieldJ.setText("all");
        jTextFieldK.setText("all");

        updateCutFunctionActor();
    }

    private void jSliderKStateChanged(javax.swing.event.ChangeEvent evt)
    {
        // Programmatic setValue calls, from updateSliders or initSlicesPanel, fire change events
        // too. A focused slider indicates the user is dragging it or using arrow keys. Without
        // this check, updateSliders' setValue calls would re-enter here, reset two indices to -1
        // and overwrite the other text fields with "all".
        if (!jSliderK.hasFocus())
            return; // change not made by the user

        // Moving one index slider selects a single grid plane on that axis: the other two indices
        // become -1 and show "all". For example, K slider 7 gives fields all/all/7 and moveIJK(-2,
        // -2, 6).
        _K = jSliderK.getValue();

        jTextFieldI.setText("all");
        jTextFieldJ.setText("all");
        jTextFieldK.setText(_K + "");

        _J = _I = -1;
        updateCutFunctionActor();
    }

    private void jSliderJStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderJ.hasFocus())
            return; // change not made by the user

        _J = jSliderJ.getValue();

        jTextFieldI.setText("all");
        jTextFieldJ.setText(_J + "");
        jTextFieldK.setText("all");

        _K = _I = -1;
        updateCutFunctionActor();
    }

    private void jSliderIStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderI.hasFocus())
            return; // change not made by the user

        _I = jSliderI.getValue();

        jTextFieldI.setText(_I + "");
        jTextFieldJ.setText("all");
        jTextFieldK.setText("all");

        _K = _J = -1;
        updateCutFunctionActor();
    }

    /**
     * Only the text field changes here. The cylinder preview is not moved, because this handler
     * does not call updateCutFunctionActor.
     */
    private void jSliderCylinderRadiusStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderCylinderRadius.hasFocus())
            return; // change not made by the user

        // Radius is a percentage of the diagonal. With _diag = 5 and the slider at 30, the field
        // shows 5 * 30 * 0.01 = 1.5.
        double v = (double) (jSliderCylinderRadius.getValue());
        v = _diag * v * 0.01;

        jTextFieldCylinderRadius.setText(_nF.format(v));
    }

    private void jSliderCylinderLengthStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderCylinderLength.hasFocus())
            return; // change not made by the user

        double v = (double) (jSliderCylinderLength.getValue());
        v = _diag * v * 0.01;

        jTextFieldCylinderLength.setText(_nF.format(v));
    }

    private void jSliderCylinderThetaZStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderCylinderThetaZ.hasFocus())
            return; // change not made by the user

        // Angle sliders hold degrees directly, so the slider value is copied to the field
        // unchanged.
        double v = (double) jSliderCylinderThetaZ.getValue();
        jTextFieldCylinderThetaZ.setText(_nF.format(v));
    }

    private void jSliderCylinderThetaYStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderCylinderThetaY.hasFocus())
            return; // change not made by the user

        double v = (double) jSliderCylinderThetaY.getValue();
        jTextFieldCylinderThetaY.setText(_nF.format(v));
    }

    private void jSliderCylinderThetaXStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderCylinderThetaX.hasFocus())
            return; // change not made by the user

        double v = (double) jSliderCylinderThetaX.getValue();
        jTextFieldCylinderThetaX.setText(_nF.format(v));
    }

    private void jSliderCylinderZStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderCylinderZ.hasFocus())
            return; // change not made by the user

        double v = (double) (jSliderCylinderZ.getValue());
        // Percentage to coordinate. For example, llcZ = 2, urcZ = 4 and slider 50 give 50 * 0.01 *
        // 2 + 2 = 3.
        v = v * 0.01 * (_urcZ - _llcZ) + _llcZ;

        jTextFieldCylinderZ.setText(_nF.format(v));
    }

    private void jSliderCylinderYStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderCylinderY.hasFocus())
            return; // change not made by the user

        double v = (double) (jSliderCylinderY.getValue());
        v = v * 0.01 * (_urcY - _llcY) + _llcY;

        jTextFieldCylinderY.setText(_nF.format(v));
    }

    private void jSliderCylinderXStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderCylinderX.hasFocus())
            return; // change not made by the user

        double v = (double) (jSliderCylinderX.getValue());
        v = v * 0.01 * (_urcX - _llcX) + _llcX;

        jTextFieldCylinderX.setText(_nF.format(v));
    }

    private void jSliderPlaneThetaZStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderPlaneThetaZ.hasFocus())
            return; // change not made by the user

        // The text field is updated before updateCutFunctionActor runs, because that method reads
        // all six plane values from the text fields, not from the sliders.
        double v = (double) jSliderPlaneThetaZ.getValue();
        jTextFieldPlaneThetaZ.setText(_nF.format(v));

        updateCutFunctionActor();
    }

    private void jSliderPlaneThetaYStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderPlaneThetaY.hasFocus())
            return; // change not made by the user

        double v = (double) jSliderPlaneThetaY.getValue();
        jTextFieldPlaneThetaY.setText(_nF.format(v));

        updateCutFunctionActor();
    }

    private void jSliderPlaneThetaXStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderPlaneThetaX.hasFocus())
            return; // change not made by the user

        double v = (double) jSliderPlaneThetaX.getValue();
        jTextFieldPlaneThetaX.setText(_nF.format(v));

        updateCutFunctionActor();
    }

    private void jSliderPlaneZStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderPlaneZ.hasFocus())
            return; // change not made by the user

        double v = (double) (jSliderPlaneZ.getValue());
        v = v * 0.01 * (_urcZ - _llcZ) + _llcZ;

        jTextFieldPlaneZ.setText(_nF.format(v));

        updateCutFunctionActor();
    }

    private void jSliderPlaneYStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderPlaneY.hasFocus())
            return; // change not made by the user

        double v = (double) (jSliderPlaneY.getValue());
        v = v * 0.01 * (_urcY - _llcY) + _llcY;

        jTextFieldPlaneY.setText(_nF.format(v));

        updateCutFunctionActor();
    }

    private void jSliderPlaneXStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (!jSliderPlaneX.hasFocus())
            return; // change not made by the user

        double v = (double) (jSliderPlaneX.getValue());
        // For example, llcX = -1, urcX = 3 and slider 75 give 0.75 * 4 - 1 = 2.
        v = v * 0.01 * (_urcX - _llcX) + _llcX;

        // Order matters: the preview is built from the text field, so the field must already hold
        // the new value.
        jTextFieldPlaneX.setText(_nF.format(v));
        updateCutFunctionActor();
    }

    /**
     * Moves the preview for the selected tab through the manager. The plane tab sends the plane
     * from the six text fields, the cylinder tab selects cut function 1, the ijk tab sends
     * _I/_J/_K, and the region tab sends the combo index. The edit tab, or a hidden dialog outside
     * a script, hides every cut function. Parse failures and manager exceptions are caught and
     * printed.
     */
    private void updateCutFunctionActor()
    {
        try
        {
            if (!_initialized)
                return;

            if (null == _slices_manager)
                return;

            // The preview is drawn while the dialog is visible, or while a script runs even though
            // the dialog is hidden.
            if (_isShowing || _isScript)
            {
                if (0 == _nTab) // plane
                {

                    // When leaving the ijk tab, the ijk slice is cleared first, so it does not
                    // stay drawn under the plane.
                    if (2 == _previousTab)
                        _slices_manager.moveIJK(-1, -1, -1); // this forces the IJK slice to become invisible

                    double x, y, z, thetaX, thetaY, thetaZ;

                    // A field that does not parse as a number, such as "all" or "1,5", throws
                    // NumberFormatException. The outer catch prints it and the plane stays where
                    // it was.
                    x = Double.parseDouble(jTextFieldPlaneX.getText().trim());
                    y = Double.parseDouble(jTextFieldPlaneY.getText().trim());
                    z = Double.parseDouble(jTextFieldPlaneZ.getText().trim());
                    thetaX = Double.parseDouble(jTextFieldPlaneThetaX.getText().trim());
                    thetaY = Double.parseDouble(jTextFieldPlaneThetaY.getText().trim());
                    thetaZ = Double.parseDouble(jTextFieldPlaneThetaZ.getText().trim());

                    // the plane normal is passed as direction cosines
                    thetaX = Math.cos(Math.toRadians(thetaX));
                    thetaY = Math.cos(Math.toRadians(thetaY));
                    thetaZ = Math.cos(Math.toRadians(thetaZ));


                    this._slices_manager.selectCutFunction(0);
                    this._slices_manager.movePlane(x, y, z, thetaX, thetaY, thetaZ);
                }
                else if (1 == _nTab) // cylinder
                {
                    if (2 == _previousTab)
                        _slices_manager.moveIJK(-1, -1, -1); // this forces the IJK slice to become invisible

                    this._slices_manager.selectCutFunction(1);
                }
                else if (2 == _nTab) // ijk slice
                {
                    _slices_manager.makeAllCutFunctionsInvisible();

                    // For example, _I = 5 with _J = _K = -1 sends moveIJK(4, -2, -2).
                    this._slices_manager.moveIJK(_I - 1, _J - 1, _K - 1);
                }
                else if (3 == _nTab) // region
                {
                    _slices_manager.makeAllCutFunctionsInvisible();
                    int indexOfRegion = jComboBoxSelectRegion.getSelectedIndex();
                    // The combo's selected index is the region index, because
                    // initSlicesPanelRegions fills the combo in region order. When the combo is
                    // empty, the index is -1.
                    _slices_manager.selectRegion(indexOfRegion);
                }
                else // edit tab
                {
                    _slices_manager.makeAllCutFunctionsInvisible();
                }
                // During a script, the moves above still run, and then every cut function is
                // hidden, so scripted slices leave no preview trace behind.
                if (_isScript)
                    _slices_manager.makeAllCutFunctionsInvisible();
            }
            else
            {
                // When the dialog is hidden, the ijk slice is cleared if it is or was the active
                // tab, and every other cut function is hidden.
                if ((2 == _previousTab) || (2 == _nTab))
                    _slices_manager.moveIJK(-1, -1, -1); // this forces the IJK slice to become invisible
                _slices_manager.makeAllCutFunctionsInvisible();
            }

        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }

    }

    /**
     * Copies typed values back onto the sliders, then refreshes the preview. The plane tab clamps
     * positions to 0..100 percent and angles to 0..360. The ijk tab also copies the resulting
     * slider values into _I/_J/_K. The sliders do not have focus, so their own handlers return
     * without acting. The unclamped text values, not the slider positions, are what
     * updateCutFunctionActor then sends.
     */
    private void updateSliders()
    {
        if (!_initialized)
            return;

        if (null == _slices_manager)
            return;

        try
        {
            if (0 == _nTab) // plane
            {
                double x, y, z, thetaX, thetaY, thetaZ;

                x = Double.parseDouble(jTextFieldPlaneX.getText().trim());
                y = Double.parseDouble(jTextFieldPlaneY.getText().trim());
                z = Double.parseDouble(jTextFieldPlaneZ.getText().trim());
                thetaX = Double.parseDouble(jTextFieldPlaneThetaX.getText().trim());
                thetaY = Double.parseDouble(jTextFieldPlaneThetaY.getText().trim());
                thetaZ = Double.parseDouble(jTextFieldPlaneThetaZ.getText().trim());

                // Angles are clamped, then truncated by the int casts below. For example, 45.9
                // moves the slider to 45, and -10 moves it to 0.
                thetaX = Math.min(Math.max(thetaX, 0.0e0), 360.0e0); // trim data between range 0-360
                thetaY = Math.min(Math.max(thetaY, 0.0e0), 360.0e0);
                thetaZ = Math.min(Math.max(thetaZ, 0.0e0), 360.0e0);

                int val = 0;
                // Converts a coordinate to a percentage and clamps it. With llcX = 0 and urcX =
                // 10, x = 12.5 gives 125, shown as 100, and x = -3 gives -30, shown as 0. A
                // zero-width box divides by zero: the result is ±Infinity or NaN, which the int
                // cast turns into an extreme int or 0, and the clamp then brings into 0..100.
                val = (int) (100.0e0 * ((x - _llcX) / (_urcX - _llcX)));
                val = Math.min(100, Math.max(0, val));
                jSliderPlaneX.setValue(val);

                val = (int) (100.0 * ((y - _llcY) / (_urcY - _llcY)));
                val = Math.min(100, Math.max(0, val));
                jSliderPlaneY.setValue(val);

                val = (int) (100.0e0 * ((z - _llcZ) / (_urcZ - _llcZ)));
                val = Math.min(100, Math.max(0, val));
                jSliderPlaneZ.setValue(val);

                jSliderPlaneThetaX.setValue((int) thetaX);
                jSliderPlaneThetaY.setValue((int) thetaY);
                jSliderPlaneThetaZ.setValue((int) thetaZ);
            }
            else if (1 == _nTab) // cylinder
            {
            }
            else if (2 == _nTab) // ijk slice
            {
                // Any field still reading "all" makes parseInt throw. The empty catch then skips
                // both the slider update and updateCutFunctionActor, so all three fields need
                // numbers before Enter has any effect.
                int I = Integer.parseInt(jTextFieldI.getText().trim());
                int J = Integer.parseInt(jTextFieldJ.getText().trim());
                int K = Integer.parseInt(jTextFieldK.getText().trim());

                // Indexes below 1 are raised to 1, and JSlider clamps values above its maximum
                // (ni, nj or nk). The sliders do not have focus, so their handlers leave _I, _J
                // and _K alone; they take the slider values here, and updateCutFunctionActor
                // sends them.
                I = (I > 1) ? I : 1;
                J = (J > 1) ? J : 1;
                K = (K > 1) ? K : 1;

                jSliderI.setValue(I);
                jSliderJ.setValue(J);
                jSliderK.setValue(K);
                _I = jSliderI.getValue();
                _J = jSliderJ.getValue();
                _K = jSliderK.getValue();

            }
            else if (3 == _nTab) // region
            {
            }

            // Shared tail for every tab. It is skipped only when a field fails to parse.
            updateCutFunctionActor();
        }
        catch (java.lang.NumberFormatException e)
        {
        }
    }

    /**
     * Records the outgoing tab, updates the preview for the new one, and disables Create Slice and
     * Hide Trace on the edit tab (4), where apply would create nothing.
     */
    private void jTabbedPane1StateChanged(javax.swing.event.ChangeEvent evt)
    {
        // This must happen before reading the new index. updateCutFunctionActor needs the outgoing
        // tab to decide whether to clear the ijk slice.
        _previousTab = _nTab;
        _nTab = jTabbedPane1.getSelectedIndex();
        updateCutFunctionActor();

        if (4 == _nTab)
        {
            getApplyButton().setEnabled(false);
            getCancelButton().setEnabled(false);
        }
        else
        {
            getApplyButton().setEnabled(true);
            getCancelButton().setEnabled(true);
        }
    }
    
    private void formComponentHidden(java.awt.event.ComponentEvent evt)
    {
        // Hiding the dialog turns the preview off through the not-showing branch of
        // updateCutFunctionActor.
        _isShowing = false;
        updateCutFunctionActor();
    }
    
    private void formComponentShown(java.awt.event.ComponentEvent evt)
    {
        // Showing the dialog redraws the preview for whichever tab is selected.
        _isShowing = true;
        updateCutFunctionActor();
    }
    
    // given an integer that is an index into the tabs, this method forces that tab to the
    // foreground.
    // it is given as a public service to enable operations in the script menu to be
    // visually reflected.
    public void setTab(int tabValue)
    {
        // If the index differs from the current tab, the tab change runs jTabbedPane1StateChanged,
        // so calling this also refreshes the preview. Selecting the already selected tab fires
        // nothing.
        jTabbedPane1.setSelectedIndex(tabValue);
    }
    
    // toggles the visibility of the slice trace
    protected void cancel()
    {
        // Toggles the trace using the button label as its state: "Hide..." hides every cut
        // function and relabels the button "Show Trace". Otherwise, plane cut function 0 is
        // selected regardless of the current tab. If that throws AcrException, the label stays
        // "Show Trace".
        if (!_initialized)
            return;
        if (null == _slices_manager)
            return;
        
        String cancelText = getCancelButton().getText();
        
        if(cancelText.startsWith("Hide"))
        {
            _slices_manager.makeAllCutFunctionsInvisible();
            getCancelButton().setText("Show Trace");
        }
        else    // text is "Show"
        {
            
            try
            {
                _slices_manager.selectCutFunction(0);
                getCancelButton().setText("Hide Trace");
            }
            catch (AcrException e)
            {
                
            }

        }
    }
    
    
    /**
     * Returns false without a manager or before initialization. Returns true without doing
     * anything on the edit tab. Otherwise it asks the manager to make a slice from its current cut
     * function, appends the slice's description to the list, and turns slice display on in the
     * bean. Any exception is printed and returns false.
     */
    protected boolean apply()
    {
        if (!_initialized)
            return (false);
        if (null == _slices_manager)
            return (false);
        
        // Every tab panel is given a name in initComponents (Plane, Cylinder, StructuredSlices,
        // RegionSlices, editSlicesPanel), so getName is never null here.
        if (this.jTabbedPane1.getSelectedComponent().getName().equals("editSlicesPanel"))
        {
            return true;
        }
        
        try
        {
            int itemIdx = _slices_manager.makeNewSlice();
            // The returned index should equal the list's current size. addItem checks this to keep
            // list rows aligned with manager indices.
            _slicesListModel.addItem(itemIdx, _slices_manager);
            _vBean.showSlices(true);
            return true;
        }
        catch (Exception e0)
        {
            e0.printStackTrace();
            return false;
        }
    }
    
    /**
     * Runs one script command, testing keywords in a fixed order and acting on the first that is
     * present: PLAN, CYLI, REGI, STRU, LOAD, then the OFF/ON visibility toggles, then
     * INVISIBL/VISIBLE. Numbers come from the reader's integer and double vectors. Slice numbers
     * in scripts are one-based and are converted to zero-based indices before use. The finally
     * block clears _isScript on every exit path.
     */
    public void HandleFreeformScript(FreeFormReader reader) throws AcrException
    {
        // let the updateCutFunctionActor method know that a script is running
        _isScript = true;
        try
        {
            intVector ivec = reader.getIntVector();
            int length = ivec.size();
            doubleVector dvec = reader.getDoubleVector();
            int dLength = dvec.size();
            int exists = 0;
            // Returning here still runs the finally block, so _isScript goes back to false.
            if(!_initialized)
            {
                System.err.println("SlicesPanel: Not initialized.");
                return;
            }
            
            exists = reader.exist("PLAN");
            // A plane needs at least six doubles: x, y, z, then three angles. If fewer are given,
            // the later keywords are tried instead.
            if(exists > 0 && dLength > 5)
            {
                // Selecting the plane tab can move the preview using the old field values. Because
                // _isScript is true, this happens even while the dialog is hidden. That move is
                // replaced once updateSliders runs with the new fields.
                setTab(0);
                // put the parameters in the boxes
                jTextFieldPlaneX.setText(""+dvec.get(0));
                jTextFieldPlaneY.setText(""+dvec.get(1));
                jTextFieldPlaneZ.setText(""+dvec.get(2));
                double jTextFieldNumber1 = dvec.get(3);
                double jTextFieldNumber2 = dvec.get(4);
                double jTextFieldNumber3 = dvec.get(5);
            
                // With COSI the three values are direction cosines and are converted to degrees.
                // For example, 0.5 gives 60 and 1 gives 0. A value outside -1..1 gives NaN.
                // updateSliders passes that NaN through the clamps, the int cast makes it 0 on the
                // slider, and the field text stays "NaN".
                exists = reader.exist("COSI");
                if(exists > 0)
                {
                    // parameters are direction cosines; convert to degrees
                    jTextFieldNumber1 = Math.toDegrees(Math.acos(jTextFieldNumber1));
                    jTextFieldNumber2= Math.toDegrees(Math.acos(jTextFieldNumber2));
                    jTextFieldNumber3 = Math.toDegrees(Math.acos(jTextFieldNumber3));
                }
            
                jTextFieldPlaneThetaX.setText("" + jTextFieldNumber1);
                jTextFieldPlaneThetaY.setText("" + jTextFieldNumber2);
                jTextFieldPlaneThetaZ.setText("" + jTextFieldNumber3);
            
                // updateSliders syncs the sliders and moves the plane from the new text. apply()
                // then creates the slice, after which the script branch of updateCutFunctionActor
                // has already hidden the trace.
                updateSliders();
                apply();
            }
            else
            {
                // see if it is the cylinder
                exists = reader.exist("CYLI");
                if(exists > 0)
                {
                    // For a cylinder, only the tab is selected; no slice is created.
                    setTab(1);
                }
                else
                {
                    // try for regional slice
                    exists = reader.exist("REGI");
                    if(exists > 0)
                    {
                        setTab(3);
                        FreeFormReader.token t = null;
                        String cellType;
                        // Scans the tokens for the first region token, whose getChar8 text picks
                        // the combo item by equality. For a non-editable JComboBox, an unmatched
                        // name leaves the current selection unchanged, so apply() then slices
                        // whichever region was already selected.
                        reader.initTraversal();
                        while(reader.hasNextToken())
                        {
                            t = reader.nextToken();
                            if(t instanceof FreeFormReader.regionToken)
                                break;
                        }
                        if (!(t instanceof FreeFormReader.regionToken))
                        {
                            // no region named: no slice is made
                            _isScript = false;
                            return;
                        }
                        cellType = t.getChar8();
                        this.jComboBoxSelectRegion.setSelectedItem(cellType);
                        apply();
                    }
                    else
                    {
                        // try for ijk slice
                        exists = reader.exist("STRU");
                        // An ijk slice needs the keyword, structured data and at least three
                        // integers. Otherwise the later keywords are tried.
                        if(exists > 0 && _vBean.isStructured() && length > 2)
                        {
                            setTab(2);
                            // The three integers fill I, J and K. For example, 1, 1 and 12 give _I
                            // = 1, _J = 1 and _K = 12 after updateSliders, so moveIJK receives (0,
                            // 0, 11). All three indices are fixed here, unlike the single-axis
                            // slider handlers.
                            this.jTextFieldI.setText("" + ivec.get(0));
                            this.jTextFieldJ.setText("" + ivec.get(1));
                            this.jTextFieldK.setText("" + ivec.get(2));
                            // updateSliders moves the sliders and sets _I, _J and _K, which drive
                            // moveIJK.
                            updateSliders();
                            apply();
                        }
                        else
                        {
                            // look for existence of a settings file
                            String filename;
                            exists = reader.exist("LOAD");
                            if(exists > 0)
                            {
                                setTab(4);
                                // The file name is the quoted string. A missing or empty name
                                // returns without loading; the finally block still resets the
                                // script flag.
                                filename = reader.getQuotedString();
                                if(null == filename || filename.length() < 1)
                                    return;
                                try
                                {
                                    // An IOException is reported and the script continues. An
                                    // AcrException from loadSlices propagates to the caller of
                                    // this method.
                                    this.loadSlices(filename);
                                }
                                catch(java.io.IOException e1)
                                {
                                    System.err.println("ERROR: loading slices from file: "+filename
                                    +" reason: "+e1.getMessage());
                                }
                            }
                            else if(reader.exist("OFF ") > 0 && ( length > 0 || reader.exist("ALL ") > 0) )
                            {
                                //turn off specified slices
                                setTab(4);
                                // With ALL, exactly one slice is kept visible: index 0 by default,
                                // or the first integer minus one when EXCE is present, never below
                                // 0. For example, "EXCE 3" keeps index 2 and hides every other
                                // slice. An index beyond the slice count is ignored by
                                // setSliceVisible, and all slices are then hidden.
                                int nSlices = this._slices_manager.getTotalNumberOfSlices();
                                if(reader.exist("ALL ") > 0)
                                {
                                    int idx2Keep = 0;
                                    //turn off all slices - but the first one, unless...
                                    if(reader.exist("EXCE") > 0 && length > 0)
                                        idx2Keep = Math.max(0, (ivec.get(0) - 1));
                                    // The kept slice is made visible before the loop, so it is
                                    // turned on even if it was hidden before.
                                    this.setSliceVisible(idx2Keep, true);
                                    for(int i=0; i<nSlices; ++i)
                                        if(i != idx2Keep)
                                            this.setSliceVisible(i, false);
                                }
                                else
                                {
                                    // Each listed number is one-based. For example, 2 and 5 hide
                                    // indices 1 and 4. Numbers outside the slice range are skipped
                                    // by setSliceVisible.
                                    for(int i=0; i<length; ++i)
                                        setSliceVisible(ivec.get(i)-1
                                        ,false
                                        );
                                }
                            
                            }
                            else if(reader.exist("ON  ") > 0&& ( length > 0 || reader.exist("ALL ") > 0) )
                            {
                                //turn on specified slices
                                setTab(4);
                                // Turns on every slice with ALL, or only the listed one-based
                                // slice numbers otherwise.
                                int nSlices = this._slices_manager.getTotalNumberOfSlices();
                                if(reader.exist("ALL ") > 0)
                                {
                                    for(int i=0; i<nSlices; ++i)
                                        setSliceVisible(i, true);
                                }
                                else
                                {
                                    for(int i=0; i<length; ++i)
                                        setSliceVisible(ivec.get(i)-1
                                        , true
                                        );
                                }
                            }
                            else if (reader.exist8("INVISIBL") > 0 && _vBean.getSlicesVisibility())
                            {
                                // the slices are visible, so make them invisible
                                _vBean.showSlices(false);
                            }
                            else if(reader.exist8("VISIBLE ") > 0 && !_vBean.getSlicesVisibility())
                            {
                                // the slices are invisible, so make them visible
                                _vBean.showSlices(true);
                            }
                        }
                    }
                
                }
            
            }
        }
        finally
        {
            // reset the script flag, also after an early return or an exception
            _isScript = false;
        }
    }
    
    /**
     * A single check-box instance draws every row. Each call sets its tick, text and colours
     * before returning it, so no state carries over from the previous row. The tick is cleared
     * when the upper-cased, trimmed text contains "INVISIBLE" after its first character. For
     * example, "PLANE 1 (INVISIBLE)" is drawn unticked. Text that begins with that word gives
     * indexOf 0 and is drawn ticked.
     */
    class SlicesListCellRenderer extends JCheckBox implements ListCellRenderer
    {

        SlicesListCellRenderer()
        {
            setSelected(false);
            setText("");
            setFont(new java.awt.Font("SanSerif", java.awt.Font.PLAIN, 11));
        }

        public Component getListCellRendererComponent(
                JList list,
                Object value, // value to display
                int index, // cell index
                boolean isSelected, // is the cell selected
                boolean cellHasFocus)// does the cell have focus
        {
            try
            {
                // A value that is not a String is printed as an error. The box then keeps the tick
                // and text of the previously drawn row.
                String s = (String) value;

                if (s.trim().toUpperCase().indexOf("INVISIBLE") > 0)
                    setSelected(false);
                else
                    setSelected(true);

                setText(s);
            }
            catch (java.lang.ClassCastException e1)
            {
                e1.printStackTrace();
            }

            // Selection colours are copied from the list, so the check box looks like a normal
            // selected or unselected row.
            if (isSelected)
            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            return this;

        }
    }

    /**
     * Holds one description string per slice. Row i always corresponds to manager slice i, because
     * rows are only appended in creation order or rebuilt from index 0. The toggle handlers and
     * setItemVisibility rely on this alignment.
     */
    class SlicesListModel extends AbstractListModel
    {
        private Vector _items = new Vector(64);

        /**
         * Empties the list. The removal event is fired only when there were items, because an
         * interval from 0 to -1 would be invalid.
         */
        public void initListModel()
        {
            int size = _items.size();

            _items.clear();
            if (size > 0)
                fireIntervalRemoved(this, 0, size - 1);
        }

        /**
         * Rebuilds the list from the manager, asking for each slice's description in index order,
         * then announces all rows in one added-interval event. Callers pass a non-null manager;
         * setManager calls this only when one exists.
         */
        public void initListModel(Slices_Manager sliceMngr)
        {
            int size = _items.size();
            if (size > 0)
            {
                _items.clear();
                fireIntervalRemoved(this, 0, size - 1);
            }

            int n = sliceMngr.getTotalNumberOfSlices();
            try
            {
                String s;
                for (int i = 0; i < n; ++i)
                {
                    s = sliceMngr.getSliceAsString(i);
                    _items.add(s);
                }
            }
            catch (AcrException e)
            {
                e.printStackTrace();
                return;
            }

            if (n > 0)
                fireIntervalAdded(this, 0, n - 1);

        }

        public void addItem(int idx, Slices_Manager sliceMngr)
        {

            // try to create a string
            int n = _items.size();
            // If the index does not match the next free row, a line of error text is added
            // instead. The list still grows by one row, keeping later rows aligned with later
            // slices. For example, with 3 rows and idx 5, "Error adding slice 5" lands at row 3.
            if (n != idx)
            {
                // error
                _items.add("Error adding slice " + idx);
            }
            else
            {
                try
                {
                    String s = sliceMngr.getSliceAsString(idx);
                    _items.add(s);
                }
                catch (AcrException e)
                {
                    e.printStackTrace();
                }
            }

            fireIntervalAdded(this, n, n);

        }

        /**
         * Switches the slice on or off in the manager, then re-reads its description, whose text
         * the renderer uses to draw the tick. Indices at or beyond the row count are ignored, and
         * manager errors are printed.
         */
        public void setItemVisibility(int idx, Slices_Manager sliceMngr, boolean isOn)
        {
            if (idx >= _items.size())
                return;

            try
            {
                if (isOn)
                    sliceMngr.makeSliceVisible(idx);
                else
                    sliceMngr.makeSliceInvisible(idx);

                String s = sliceMngr.getSliceAsString(idx);
                _items.setElementAt(s, idx);
                // Only the changed row is repainted, so the check box updates without rebuilding
                // the list.
                fireContentsChanged(this, idx, idx);
            }
            catch (AcrException e)
            {
                e.printStackTrace();
            }
        }

        // this method must be overridden
        public Object getElementAt(int index)
        {
            return _items.elementAt(index);
        }

        // this method must be overridden
        public int getSize()
        {
            return _items.size();
        }
    }
}
