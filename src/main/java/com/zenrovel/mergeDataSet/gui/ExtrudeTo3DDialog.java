/*
 * Builds a 3D dataset from the 2D unstructured dataset held in LoadFromDataSetDialog._d and writes
 * it to disk. Pressing Apply reads the five text fields, rejects a missing, 3D or structured
 * dataset and fewer than two planes, calls extrude, passes the result to
 * GeometryUtilities.dumpFiles and reports the cell count or the error in the read-only status
 * field. extrude first copies the 2D vertices once per plane, then builds one layer of cells
 * between each pair of neighbouring planes, then repeats each cell-list region once per layer.
 * MergeDataSetDialog.AuxFilesDirectory is shared state: it seeds the output directory field and
 * the chooser, and a directory choice overwrites it.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Region;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GeometryUtilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Extrudes the loaded 2D unstructured dataset along Z between a starting and an ending Z with a
 * number of planes: triangles become prisms and quadrilaterals hexahedra. Cell-list regions of the
 * 2D dataset are carried to every layer. The 3D dataset is written to the chosen directory.
 */
public class ExtrudeTo3DDialog extends JDialog {

    /** Creates new form ExtrudeTo3DDialog */
    public ExtrudeTo3DDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // This runs after initComponents because its pack() fixes the size that the centring uses.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

    private void initComponents() {
        jTextFieldStartingZCoordinate = new JTextField("0.0", 12);
        jTextFieldEndingZCoordinate = new JTextField("1.0", 12);
        jTextFieldNumberOfPlanes = new JTextField("42", 12);
        jTextFieldOutputDirectory = new JTextField(MergeDataSetDialog.AuxFilesDirectory, 24);
        jTextFieldBaseFileName = new JTextField("extruded3D", 24);
        jTextFieldStatus = new JTextField(30);
        setTitle("Extrude to 3D.");

        JPanel jPanel1 = new JPanel(new GridBagLayout());
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(), " Extrude to 3D "));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(4, 4, 4, 4);
        String[] labels = { "Starting Z Coordinate", "Ending Z Coordinate", "Number of Planes",
                            "Output Directory", "Base File Name" };
        JTextField[] fields = { jTextFieldStartingZCoordinate, jTextFieldEndingZCoordinate,
                                jTextFieldNumberOfPlanes, jTextFieldOutputDirectory, jTextFieldBaseFileName };
        String[] names = { "jTextFieldStartingZCoordinate", "jTextFieldEndingZCoordinate",
                           "jTextFieldNumberOfPlanes", "jTextFieldOutputDirectory", "jTextFieldBaseFileName" };
        // Each label goes in column 0 and its field in column 1 of row i; gridwidth stays 1 until
        // the status row.
        for (int i = 0; i < labels.length; i++) {
            c.gridx = 0; c.gridy = i;
            jPanel1.add(new JLabel(labels[i]), c);
            c.gridx = 1;
            fields[i].setName(names[i]);
            jPanel1.add(fields[i], c);
        }
        // Row 3 is the Output Directory row, so the "..." button sits beside it only while that
        // label stays fourth in the arrays above.
        c.gridx = 2; c.gridy = 3;
        JButton jButtonChooseDirectory = new JButton("...");
        jButtonChooseDirectory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                JFileChooser fileDialog = new JFileChooser();
                fileDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                fileDialog.setCurrentDirectory(new File(MergeDataSetDialog.AuxFilesDirectory));
                if (fileDialog.showOpenDialog(ExtrudeTo3DDialog.this) == JFileChooser.APPROVE_OPTION) {
                    jTextFieldOutputDirectory.setText(fileDialog.getSelectedFile().toString());
                    // The chooser's current directory is stored, which may be the parent of the
                    // selected directory, and it becomes the starting point the next time the
                    // chooser opens.
                    MergeDataSetDialog.AuxFilesDirectory = fileDialog.getCurrentDirectory().getPath();
                }
            }
        });
        jPanel1.add(jButtonChooseDirectory, c);
        // gridy equals labels.length, so the status field takes the row below the last field and
        // spans all three columns.
        c.gridx = 0; c.gridy = labels.length; c.gridwidth = 3;
        jTextFieldStatus.setEditable(false);
        jTextFieldStatus.setName("jTextFieldStatus");
        jPanel1.add(jTextFieldStatus, c);
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        JPanel jPanel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton applyButton = new JButton("Apply");
        applyButton.setName("mergeDataSet_gui_ExtrudeTo3DDialog_applyButton");
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });
        jPanel2.add(applyButton);
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Closing only hides the dialog, so the fields keep their values if it is shown
                // again.
                setVisible(false);
            }
        });
        jPanel2.add(closeButton);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        pack();
    }

    private void applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        DataSet d = LoadFromDataSetDialog._d;
        if (null == d || !d.is2D() || d.isStructured()) {
            jTextFieldStatus.setText("Load a 2D unstructured dataset first.");
            return;
        }
        try {
            // A field that does not parse throws NumberFormatException, which the catch below
            // reports in the status field.
            double startZ = Double.parseDouble(jTextFieldStartingZCoordinate.getText().trim());
            double endZ = Double.parseDouble(jTextFieldEndingZCoordinate.getText().trim());
            int planes = Integer.parseInt(jTextFieldNumberOfPlanes.getText().trim());
            String dirName = jTextFieldOutputDirectory.getText().trim();
            String baseFileName = jTextFieldBaseFileName.getText().trim();
            // extrude divides by planes - 1, so one plane would mean zero layers and no cells.
            if (planes < 2) {
                jTextFieldStatus.setText("Number of planes must be at least 2.");
                return;
            }
            DataSet d3 = extrude(d, startZ, endZ, planes);
            GeometryUtilities.dumpFiles(d3, dirName, baseFileName);
            jTextFieldStatus.setText("Extruded: " + d3.getNFLD() + " cells written to " + baseFileName);
        } catch (Exception e) {
            e.printStackTrace();
            jTextFieldStatus.setText("Error extruding: " + e.getMessage());
        }
    }

    /**
     * Layer k holds the 2D vertices at z = startZ + k*(endZ-startZ)/(planes-1). A triangle (type 0)
     * gives a prism (type 4) and a quadrilateral (type 1) a hexahedron (type 5), lower ring first.
     */
    private static DataSet extrude(DataSet d, double startZ, double endZ, int planes) throws AcrException {
        int nv = d.getNumberOfVertices();
        int nc = d.getNFLD();
        // Each cell layer lies between planes k and k + 1, so there is one layer fewer than there
        // are planes.
        int layers = planes - 1;
        double[] x = new double[nv * planes];
        double[] y = new double[nv * planes];
        double[] z = new double[nv * planes];
        for (int k = 0; k < planes; k++) {
            // With the defaults 0.0, 1.0 and 42 planes, layers is 41 and plane k lies at z = k/41,
            // so the last plane is exactly at endZ.
            double zk = startZ + k * (endZ - startZ) / layers;
            for (int i = 0; i < nv; i++) {
                // Vertex i of plane k is stored at k*nv + i, the offset that the corner lists
                // below add.
                x[k * nv + i] = d.getXC()[i];
                y[k * nv + i] = d.getYC()[i];
                z[k * nv + i] = zk;
            }
        }
        int[] m2tx2 = d.getM2TX();
        int[] m2cc2 = d.getM2CC();
        int[] lcrn2 = d.getVertexData();
        int length = 0;
        // Every 3D cell has twice the corners of its 2D cell, so length is the corner count of one
        // layer and the array holds layers of them.
        for (int i = 0; i < nc; i++) length += 2 * DataSet._T2CX[m2tx2[i]];
        int[] m2tx = new int[nc * layers];
        int[] lcrn = new int[length * layers];
        int n = 0;
        for (int k = 0; k < layers; k++) {
            for (int i = 0; i < nc; i++) {
                int corners = DataSet._T2CX[m2tx2[i]];
                // A cell of any other type throws AcrException, so no dataset is built and the
                // Apply handler shows the message.
                if (0 != m2tx2[i] && 1 != m2tx2[i])
                    throw new AcrException("Extrude to 3D needs triangles or quadrilaterals.");
                m2tx[k * nc + i] = (0 == m2tx2[i]) ? 4 : 5;
                // Lower corners get the offset k*nv and upper corners (k + 1)*nv. For example,
                // with nv = 100, triangle (3, 7, 9) in layer 2 becomes 203, 207, 209, 303, 307,
                // 309.
                for (int j = 0; j < corners; j++) lcrn[n++] = lcrn2[m2cc2[i] + j] + k * nv;
                for (int j = 0; j < corners; j++) lcrn[n++] = lcrn2[m2cc2[i] + j] + (k + 1) * nv;
            }
        }
        DataSet d3 = UnstructuredDataSet.makeDataSet(3, 4, 0, m2tx, lcrn, x, y, z);
        for (int r = 0; r < d.getNumberOfRegions(); r++) {
            Region region = d.getRegion(r);
            // Only cell-list regions are copied, and every other region type is dropped from the
            // 3D dataset.
            if (!region.isTypeList()) continue;
            int[] cells2 = region.getCells();
            int[] cells = new int[cells2.length * layers];
            for (int k = 0; k < layers; k++)
                for (int i = 0; i < cells2.length; i++) cells[k * cells2.length + i] = cells2[i] + k * nc;
            d3.addRegionCellList(region.getName(), cells, region.isFieldOnly(), false);
        }
        return d3;
    }

    private JTextField jTextFieldStartingZCoordinate;
    private JTextField jTextFieldEndingZCoordinate;
    private JTextField jTextFieldNumberOfPlanes;
    private JTextField jTextFieldOutputDirectory;
    private JTextField jTextFieldBaseFileName;
    private JTextField jTextFieldStatus;
}
