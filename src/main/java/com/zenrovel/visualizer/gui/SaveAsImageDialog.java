/*
 * Saves the geometry panel to a file by handing the name, the type's index in TYPES and a
 * whole-number magnification to the bean's saveGeometryAsImage_2. The dialog's apply reads these
 * from its fields, while HandleFreeformScript reads the same three values from an IMAGE script
 * line and skips the dialog. setProjectPrefix shares the project directory with the browse button,
 * which starts its chooser there, and proposes a file name in it when the file field is empty.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Saves the geometry panel as an image or scene file. The file types are numbered as the graphics
 * interface's saveGeometryAsImage_2 takes them: 0 TIFF, 1 BMP, 2 VRML, 3 RIB, 4 PostScript.
 */
public final class SaveAsImageDialog extends BaseDialog
{
    private static final String[] TYPES = {"TIFF", "BMP", "VRML", "RIB", "PostScript"};
    /**
     * Parallel to TYPES by index, so index 1 proposes "image.bmp"; RIB has an empty extension, so
     * its proposed name is just "image".
     */
    private static final String[] EXTENSIONS = {".tif", ".bmp", ".wrl", "", ".ps"};

    private JTextField _fileTextField = new JTextField(30);
    private JComboBox _typeComboBox = new JComboBox(TYPES);
    private JTextField _magnificationTextField = new JTextField("1", 4);
    private String _projectPrefix;


    public SaveAsImageDialog(Dialog parent, boolean modal, VisualizerBean vBean)
    {
        super(parent, modal, vBean);
        initComponents();
        getApplyButton().setText("Save");
        hideCloseButton(true);
        packSpecial();
        setupHelp("Saveimage");
    }


    private void initComponents()
    {
        setTitle("Save As Image");
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(new TitledBorder(new EtchedBorder(), " Image File "));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.WEST;

        JButton browseButton = new JButton("...");
        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                JFileChooser chooser = new JFileChooser();
                chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                // With no project directory set yet, the chooser opens in its default directory.
                if (null != _projectPrefix) chooser.setCurrentDirectory(new File(_projectPrefix));
                if (chooser.showSaveDialog(SaveAsImageDialog.this) == JFileChooser.APPROVE_OPTION)
                    _fileTextField.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        });

        c.gridx = 0; c.gridy = 0; panel.add(new JLabel("File"), c);
        c.gridx = 1; panel.add(_fileTextField, c);
        c.gridx = 2; panel.add(browseButton, c);
        c.gridx = 0; c.gridy = 1; panel.add(new JLabel("Type"), c);
        c.gridx = 1; panel.add(_typeComboBox, c);
        c.gridx = 0; c.gridy = 2; panel.add(new JLabel("Magnification"), c);
        c.gridx = 1; panel.add(_magnificationTextField, c);
        setCenterPanel(panel);
    }


    /**
     * Proposes "&lt;project directory&gt;image" plus the extension of the chosen type.
     */
    public void setProjectPrefix(String projectDirectory)
    {
        _projectPrefix = projectDirectory;
        // A name already in the field is kept. The extension comes from the type selected at this
        // moment and does not follow later changes of the combo box, since nothing listens to it.
        if (null != projectDirectory && _fileTextField.getText().trim().length() == 0)
            _fileTextField.setText(new File(projectDirectory, "image"
                + EXTENSIONS[_typeComboBox.getSelectedIndex()]).getPath());
    }


    protected boolean apply()
    {
        String fileName = _fileTextField.getText().trim();
        if (fileName.length() == 0)
        {
            JOptionPane.showMessageDialog(this, "Specify the image file.");
            return false;
        }
        try
        {
            // A blank or non-integer entry throws NumberFormatException, caught below. Any
            // integer, including zero or a negative one, is passed to the bean as it is.
            int magnification = Integer.parseInt(_magnificationTextField.getText().trim());
            _vBean.saveGeometryAsImage_2(fileName, _typeComboBox.getSelectedIndex(), magnification);
            // The dialog hides only after a successful save; on either error it stays open, shows
            // the message and apply returns false.
            setVisible(false);
            return true;
        }
        catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog(this, "The magnification must be a whole number.");
        }
        catch (AcrException e)
        {
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
        return false;
    }


    /**
     * IMAGE [BMP | VRML | RIB | PS | TIFF] [MAGNification n] write to file 'name'. With no type
     * keyword the image is a TIFF; the magnification defaults to 1.
     */
    public void HandleFreeformScript(FreeFormReader ffr) throws AcrException
    {
        // Keywords are tested in this order, and the first one found wins, so a line naming both
        // VRML and PS gives type 2. With no keyword found, type stays 0 (TIFF).
        int type = 0;
        if (ffr.exist("BMP ") > 0) type = 1;
        else if (ffr.exist("VRML") > 0) type = 2;
        else if (ffr.exist("RIB ") > 0) type = 3;
        else if (ffr.exist("PS  ") > 0 || ffr.exist("POST") > 0) type = 4;

        int magnification = 1;
        intVector iv = ffr.getIntVector();
        // Only the first integer on the line is used as the magnification. If the line holds 3,
        // the magnification is 3; with no integer it stays 1.
        if (null != iv && iv.size() > 0) magnification = iv.get(0);

        String fileName = ffr.getQuotedString();
        // A line without a quoted file name fails here, before anything is saved.
        if (null == fileName)
            throw new AcrException("IMAGE: no file name given.");
        _vBean.saveGeometryAsImage_2(fileName, type, magnification);
    }
}
