/*
 * Converts latitude and longitude to UTM coordinates with ConvertLatLongToUTM, either for the
 * single point typed in the top panel or for every line of a text file chosen in the bottom panel.
 * The point result goes to a read-only field together with the zone. The file conversion writes
 * one output line for each input line that holds at least two tokens, then reports the count and
 * the last zone in the status field. Each conversion creates its own converter, so the two panels
 * share no converter state.
 */
package com.zenrovel.custom.TidalUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Tidal utilities: converts latitude/longitude to UTM easting and northing with
 * ConvertLatLongToUTM, for one point or for a file. Each file line holds latitude and longitude
 * (space or comma separated) and any further values, which are copied after x and y.
 */
public class TidalUtilsDialog extends JDialog {

    public TidalUtilsDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        // Centres the packed dialog on the screen.
        setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

    private void initComponents() {
        setTitle("Tidal Utilities");
        _latitude = new JTextField("0.0", 12);
        _longitude = new JTextField("0.0", 12);
        _utm = new JTextField(30);
        _utm.setEditable(false);
        _inputFile = new JTextField(24);
        _outputFile = new JTextField(24);
        _status = new JTextField(30);
        _status.setEditable(false);
        _latitude.setName("jTextFieldLatitude");
        _longitude.setName("jTextFieldLongitude");
        _utm.setName("jTextFieldUTM");
        _inputFile.setName("jTextFieldInputFile");
        _outputFile.setName("jTextFieldOutputFile");
        _status.setName("jTextFieldStatus");

        JPanel point = new JPanel(new GridBagLayout());
        point.setBorder(new TitledBorder(new EtchedBorder(), " Lat/Long to UTM "));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(4, 4, 4, 4);
        c.gridx = 0; c.gridy = 0; point.add(new JLabel("Latitude"), c);
        c.gridx = 1; point.add(_latitude, c);
        c.gridx = 0; c.gridy = 1; point.add(new JLabel("Longitude"), c);
        c.gridx = 1; point.add(_longitude, c);
        c.gridx = 2;
        JButton convert = new JButton("Convert");
        convert.setName("jButtonConvertPoint");
        convert.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                convertPoint();
            }
        });
        point.add(convert, c);
        c.gridx = 0; c.gridy = 2; c.gridwidth = 3; point.add(_utm, c);

        JPanel file = new JPanel(new GridBagLayout());
        file.setBorder(new TitledBorder(new EtchedBorder(), " Convert File "));
        // A fresh constraints object keeps the gridwidth of 3, set for the point panel's result
        // row, out of the file panel's rows.
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(4, 4, 4, 4);
        JTextField[] fields = { _inputFile, _outputFile };
        String[] labels = { "Lat/Long File", "UTM Output File" };
        for (int i = 0; i < 2; i++) {
            final JTextField field = fields[i];
            // The second row is the output file, so its browse button opens a save dialog while
            // the first row's opens an open dialog.
            final boolean save = (1 == i);
            c.gridx = 0; c.gridy = i; file.add(new JLabel(labels[i]), c);
            c.gridx = 1; file.add(field, c);
            c.gridx = 2;
            JButton browse = new JButton("...");
            browse.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    JFileChooser chooser = new JFileChooser(field.getText().trim());
                    int ret = save ? chooser.showSaveDialog(TidalUtilsDialog.this) : chooser.showOpenDialog(TidalUtilsDialog.this);
                    if (ret == JFileChooser.APPROVE_OPTION) field.setText(chooser.getSelectedFile().getAbsolutePath());
                }
            });
            file.add(browse, c);
        }
        c.gridx = 0; c.gridy = 2; c.gridwidth = 3; file.add(_status, c);

        JPanel center = new JPanel(new BorderLayout());
        center.add(point, BorderLayout.NORTH);
        center.add(file, BorderLayout.CENTER);
        getContentPane().add(center, BorderLayout.CENTER);

        JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton applyButton = new JButton("Convert File");
        applyButton.setName("jButtonConvertFile");
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                convertFile();
            }
        });
        south.add(applyButton);
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setVisible(false);
            }
        });
        south.add(closeButton);
        getContentPane().add(south, BorderLayout.SOUTH);
        pack();
    }

    private void convertPoint() {
        try {
            ConvertLatLongToUTM utm = new ConvertLatLongToUTM();
            // The zone is read from the converter after convert3, so it belongs to this point.
            double[] xy = utm.convert3(Double.parseDouble(_latitude.getText().trim()),
                                       Double.parseDouble(_longitude.getText().trim()));
            _utm.setText("X = " + xy[0] + "  Y = " + xy[1] + "  Zone = " + utm.getZone());
        } catch (Exception e) {
            _utm.setText("Bad Number format. " + e.getMessage());
        }
    }

    private void convertFile() {
        String in = _inputFile.getText().trim();
        String out = _outputFile.getText().trim();
        // The reader is opened first, so if the input cannot be read the output file is never
        // created. Both are closed on leaving the block, which keeps any lines written before a
        // failure.
        try (BufferedReader reader = new BufferedReader(new FileReader(in));
             PrintWriter writer = new PrintWriter(new FileWriter(out))) {
            // One converter serves every line, so the zone in the status message is the one from
            // the last converted point.
            ConvertLatLongToUTM utm = new ConvertLatLongToUTM();
            String line;
            int n = 0;
            while ((line = reader.readLine()) != null) {
                // Commas, spaces and tabs all split tokens, and a run of them counts as one, so
                // 45.5, -73.6, 12 gives three tokens.
                StringTokenizer st = new StringTokenizer(line, ", \t");
                // Blank lines and lines with a single token are skipped and not counted.
                if (st.countTokens() < 2) continue;
                double[] xy = utm.convert3(Double.parseDouble(st.nextToken()), Double.parseDouble(st.nextToken()));
                // Tokens after latitude and longitude follow x and y unchanged, so the line above
                // becomes x y 12.
                StringBuffer sb = new StringBuffer(xy[0] + " " + xy[1]);
                while (st.hasMoreTokens()) sb.append(" ").append(st.nextToken());
                writer.println(sb.toString());
                n++;
            }
            reader.close();
            writer.close();
            _status.setText(n + " points written, last zone " + utm.getZone());
        } catch (Exception e) {
            e.printStackTrace();
            _status.setText("Error converting file: " + e.getMessage());
        }
    }

    private JTextField _latitude;
    private JTextField _longitude;
    private JTextField _utm;
    private JTextField _inputFile;
    private JTextField _outputFile;
    private JTextField _status;
}
