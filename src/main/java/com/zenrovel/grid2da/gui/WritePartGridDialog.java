/*
 * Swing dialog that collects a 2D or 3D choice, a one-based From/To index range for I, J and K,
 * and an output file name, then asks the GUI controller to write that part of a structured grid in
 * block format. Both constructors store the controller before building the widgets, because the
 * Browse and Write handlers both call into it. The radio buttons keep the public Is3D flag in step
 * and enable the K fields only for 3D. Write runs getData, which parses all six text fields into
 * the zero-based public fields before the controller's writePartGrid gets them, and hides the
 * dialog only when parsing succeeds. Browse reads and updates the controller's auxiliary-files
 * directory, so successive choosers open where the last one left off.
 */
package com.zenrovel.grid2da.gui;

import com.zenrovel.utils.FileFilters.NewFileFilter;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Dialog to write part of a structured grid in block format
 */
public final class WritePartGridDialog extends JDialog {
	// Use to get a reference to the GuiController
	private BfcGuiController _bfcGuiController;

	// The file to which the grid is to be written
	public String FileName;

	// whether data is 3D or 2D
	public boolean Is3D = false;

	// define ranges for I,J, and K
	public int StartI;

	/**
	 * StartJ, StartK and the End fields hold the same kind of value as StartI: the typed number
	 * minus one, set only by a successful getData. Until the first successful Write they keep
	 * their Java default of 0, and FileName stays null.
	 */
	public int StartJ;

	public int StartK;

	public int EndI;

	/**
	 * End values go through the same shift as the start values, so the default text 999 is stored
	 * as 998.
	 */
	public int EndJ;

	public int EndK;

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JPanel jPanel2;

	private JTextField jTextFieldFileName;

	private JLabel jLabel1;

	private JPanel jPanel1;

	private JButton grid2da_gui_WritePartGridDialog_cancelButton;

	private JPanel jPanel3;

	private JRadioButton jRadioButton2D;

	private JButton grid2da_gui_WritePartGridDialog_applyButton;

	private JLabel jLabel4;

	private JTextField jTextFieldStartI;

	private JButton jButtonBrowseForFile;

	private JTextField jTextFieldEndK;

	private JPanel jPanel4;

	private JLabel jLabel2;

	private JTextField jTextFieldStartJ;

	private JTextField jTextFieldEndI;

	private JPanel jPanel5;

	private JLabel jLabel3;

	private JTextField jTextFieldEndJ;

	private JRadioButton jRadioButton3D;

	private JTextField jTextFieldStartK;

	/**
	 * Putting both radio buttons in this group makes selecting one deselect the other. That is why
	 * handleRadioButtons can read just jRadioButton3D to decide the mode.
	 */
	private ButtonGroup buttonGroup1;

	// End of variables declaration//GEN-END:variables

	public WritePartGridDialog(final Frame parent, final BfcGuiController icontroller, final boolean modal) {
		super(parent, modal);
		// init_0 is shared by both constructors. The Frame and Dialog parents differ only in which
		// JDialog super constructor runs.
		init_0(icontroller);
	}

	public WritePartGridDialog(final Dialog parent, final BfcGuiController icontroller, final boolean modal) {
		super(parent, modal);
		init_0(icontroller);
	}

	/**
	 * the initialization part
	 * 
	 * @param icontroller
	 *            Reference to GuiController
	 */
	private void init_0(final BfcGuiController icontroller) {
		_bfcGuiController = icontroller;

		// The controller must be stored before initComponents. The listeners attached there call
		// the Browse and Write handlers, and both of those use _bfcGuiController.
		initComponents();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents

		buttonGroup1 = new ButtonGroup();

		jPanel1 = new JPanel();

		grid2da_gui_WritePartGridDialog_applyButton = new JButton();
		grid2da_gui_WritePartGridDialog_cancelButton = new JButton();
		jPanel2 = new JPanel();
		jLabel4 = new JLabel();
		jPanel3 = new JPanel();
		jLabel1 = new JLabel();
		jTextFieldStartI = new JTextField();
		jTextFieldStartJ = new JTextField();
		jTextFieldStartK = new JTextField();
		jLabel2 = new JLabel();
		jTextFieldEndI = new JTextField();
		jTextFieldEndJ = new JTextField();
		jTextFieldEndK = new JTextField();
		jPanel4 = new JPanel();
		jRadioButton2D = new JRadioButton();
		jRadioButton3D = new JRadioButton();
		jPanel5 = new JPanel();
		jLabel3 = new JLabel();
		jTextFieldFileName = new JTextField();
		jButtonBrowseForFile = new JButton();

		setTitle("Write Part Grid in Block Format");
		// No window listener is registered in this class, so the title-bar close button has no
		// effect. Only Cancel or a Write whose input parses hide the dialog.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

		grid2da_gui_WritePartGridDialog_applyButton.setText("Write");
		grid2da_gui_WritePartGridDialog_applyButton.setName("grid2da_gui_WritePartGridDialog_applyButton");
		grid2da_gui_WritePartGridDialog_applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent evt) {
				grid2da_gui_WritePartGridDialog_applyButtonActionPerformed(evt);
			}
		});

		jPanel1.add(grid2da_gui_WritePartGridDialog_applyButton);

		grid2da_gui_WritePartGridDialog_cancelButton.setText("Cancel");
		grid2da_gui_WritePartGridDialog_cancelButton.setName("grid2da_gui_WritePartGridDialog_cancelButton");
		grid2da_gui_WritePartGridDialog_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent evt) {
				grid2da_gui_WritePartGridDialog_cancelButtonActionPerformed(evt);
			}
		});

		jPanel1.add(grid2da_gui_WritePartGridDialog_cancelButton);

		// The content pane uses BorderLayout: the Write/Cancel row goes at the bottom, the heading
		// label at the top and the range/file panel (jPanel3) in the centre.
		getContentPane().add(jPanel1, BorderLayout.SOUTH);

		jLabel4.setText("Write Part of Structured Grid As ...");
		jPanel2.add(jLabel4);

		getContentPane().add(jPanel2, BorderLayout.NORTH);

		jPanel3.setLayout(new GridBagLayout());

		jLabel1.setText("From (I,J,K):    ");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jLabel1, gridBagConstraints1);

		jTextFieldStartI.setColumns(4);
		jTextFieldStartI.setText("1");
		jTextFieldStartI.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldStartI.setName("jTextFieldStartI");
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 1;
		gridBagConstraints11.gridy = 1;
		gridBagConstraints11.fill = GridBagConstraints.BOTH;
		gridBagConstraints11.weightx = 0.3;
		gridBagConstraints11.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jTextFieldStartI, gridBagConstraints11);

		jTextFieldStartJ.setColumns(4);
		jTextFieldStartJ.setText("1");
		jTextFieldStartJ.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldStartJ.setName("jTextFieldStartJ");
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.weightx = 0.3;
		gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jTextFieldStartJ, gridBagConstraints2);

		jTextFieldStartK.setColumns(4);
		jTextFieldStartK.setText("1");
		jTextFieldStartK.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldStartK.setName("jTextFieldStartK");
		// K fields start disabled because the 2D radio button is selected by default.
		// handleRadioButtons is the only place that enables them again.
		jTextFieldStartK.setEnabled(false);
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 3;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.fill = GridBagConstraints.BOTH;
		gridBagConstraints3.weightx = 0.3;
		gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jTextFieldStartK, gridBagConstraints3);

		jLabel2.setText("To :            ");
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.fill = GridBagConstraints.BOTH;
		gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jLabel2, gridBagConstraints4);

		jTextFieldEndI.setColumns(4);
		// The default end of 999 becomes 998 after the zero-based shift in getData.
		jTextFieldEndI.setText("999");
		jTextFieldEndI.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldEndI.setName("jTextFieldEndI");
		GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
		gridBagConstraints51.gridx = 1;
		gridBagConstraints51.gridy = 2;
		gridBagConstraints51.fill = GridBagConstraints.BOTH;
		gridBagConstraints51.weightx = 0.3;
		gridBagConstraints51.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jTextFieldEndI, gridBagConstraints51);

		jTextFieldEndJ.setColumns(4);
		jTextFieldEndJ.setText("999");
		jTextFieldEndJ.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldEndJ.setName("jTextFieldEndJ");
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 2;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.fill = GridBagConstraints.BOTH;
		gridBagConstraints6.weightx = 0.3;
		gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jTextFieldEndJ, gridBagConstraints6);

		jTextFieldEndK.setColumns(4);
		jTextFieldEndK.setText("999");
		jTextFieldEndK.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextFieldEndK.setName("jTextFieldEndK");
		jTextFieldEndK.setEnabled(false);
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 3;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		gridBagConstraints7.weightx = 0.3;
		gridBagConstraints7.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jTextFieldEndK, gridBagConstraints7);

		// The initial selection must agree with Is3D's initializer (false) and with the disabled K
		// fields. Otherwise the Browse chooser's wording and the field states would disagree until
		// a radio button is clicked.
		jRadioButton2D.setSelected(true);
		jRadioButton2D.setText("Write 2D Grid");
		buttonGroup1.add(jRadioButton2D);
		jRadioButton2D.setName("jRadioButton2D");
		jRadioButton2D.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent evt) {
				jRadioButton2DActionPerformed(evt);
			}
		});

		jPanel4.add(jRadioButton2D);

		jRadioButton3D.setText("Write 3D Grid");
		buttonGroup1.add(jRadioButton3D);
		jRadioButton3D.setName("jRadioButton3D");
		jRadioButton3D.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent evt) {
				jRadioButton3DActionPerformed(evt);
			}
		});

		jPanel4.add(jRadioButton3D);

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 0;
		// A gridwidth of 4 lets the radio-button row span the label column plus the I, J and K
		// columns of rows 1 and 2 below it.
		gridBagConstraints8.gridwidth = 4;
		gridBagConstraints8.fill = GridBagConstraints.BOTH;
		gridBagConstraints8.insets = new Insets(4, 4, 8, 4);
		jPanel3.add(jPanel4, gridBagConstraints8);

		jPanel5.setLayout(new GridBagLayout());

		jLabel3.setText("Filename: ");
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.fill = GridBagConstraints.BOTH;
		gridBagConstraints9.insets = new Insets(2, 2, 2, 2);
		jPanel5.add(jLabel3, gridBagConstraints9);

		jTextFieldFileName.setColumns(12);
		jTextFieldFileName.setText("Grid2D.grd");
		jTextFieldFileName.setName("jTextFieldFileName");
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.gridx = 1;
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.fill = GridBagConstraints.BOTH;
		gridBagConstraints10.weightx = 0.2;
		gridBagConstraints10.insets = new Insets(2, 2, 2, 2);
		jPanel5.add(jTextFieldFileName, gridBagConstraints10);

		jButtonBrowseForFile.setText(" ... ");
		jButtonBrowseForFile.setName("jButtonBrowseForFile");
		jButtonBrowseForFile.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent evt) {
				jButtonBrowseForFileActionPerformed(evt);
			}
		});

		// Column 2 puts the " ... " button right of the file-name field in jPanel5. The field's
		// weightx of 0.2 lets the field, not the button, take up extra width.
		GridBagConstraints gridBagConstraintsBrowse = new GridBagConstraints();
		gridBagConstraintsBrowse.gridx = 2;
		gridBagConstraintsBrowse.gridy = 0;
		gridBagConstraintsBrowse.fill = GridBagConstraints.BOTH;
		gridBagConstraintsBrowse.insets = new Insets(2, 2, 2, 2);
		jPanel5.add(jButtonBrowseForFile, gridBagConstraintsBrowse);

		// Row 3 places the file-name panel under the To row (row 2), spanning all four columns. A
		// weightx of 1.0 lets it stretch across the dialog.
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.gridx = 0;
		gridBagConstraints12.gridy = 3;
		gridBagConstraints12.gridwidth = 4;
		gridBagConstraints12.fill = GridBagConstraints.BOTH;
		gridBagConstraints12.weightx = 1.0;
		gridBagConstraints12.insets = new Insets(8, 4, 4, 4);
		jPanel3.add(jPanel5, gridBagConstraints12);

		getContentPane().add(jPanel3, BorderLayout.CENTER);

		// pack must run before getSize; until then the dialog has no computed size and the
		// centring below would place its corner at the screen centre.
		pack();
		java.awt.Dimension screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
		java.awt.Dimension dialogSize = getSize();
		// Centres the dialog on the screen. For example, a 1920x1080 screen and a 400x300 dialog
		// give the location ((1920-400)/2, (1080-300)/2) = (760, 390).
		setLocation((screenSize.width - dialogSize.width) / 2,
				(screenSize.height - dialogSize.height) / 2);
	}// GEN-END:initComponents

	/**
	 * Open a file chooser box
	 * 
	 * @param evt
	 *            Reference to the action
	 */
	private void jButtonBrowseForFileActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_jButtonBrowseForFileActionPerformed
		JFileChooser chooser = new JFileChooser();
		NewFileFilter filter = new NewFileFilter();
		filter.addExtension("grd");
		// Is3D here reflects the last radio-button click (or the last successful getData). It only
		// changes the chooser's description and title; the extension filter is .grd either way.
		if (Is3D) {
			filter.setDescription("3D Structured Grid Block Files");
		} else {
			filter.setDescription("2D Structured Grid Block Files");
		}

		chooser.setFileFilter(filter);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (Is3D) {
			chooser.setDialogTitle("Choose 3D Structured Grid File...");
		} else {
			chooser.setDialogTitle("Choose 2D Structured Grid File...");
		}
		// The chooser opens in the directory the controller currently remembers, which this
		// handler updates after each approved choice.
		chooser.setCurrentDirectory(new File(_bfcGuiController.getAuxFilesDirectory()));

		// On cancel or error the return value is not APPROVE_OPTION, so the file-name field and
		// the remembered directory stay as they were.
		int retval = chooser.showOpenDialog(this);
		if (retval == JFileChooser.APPROVE_OPTION) {
			try {
				File sourceFile = chooser.getSelectedFile();
				jTextFieldFileName.setText(sourceFile.getAbsolutePath());
				// The chooser's current directory is stored back in the controller, so the next
				// chooser opened through it starts there too. The full path written into the text
				// field is what getData later trims and stores in FileName.
				_bfcGuiController.setAuxFilesDirectory(chooser.getCurrentDirectory().getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}// GEN-LAST:event_jButtonBrowseForFileActionPerformed

	/**
	 * set whether it is a 3D grid or not
	 * 
	 * @param evt
	 *            Reference to the selected radio button
	 */
	private void jRadioButton3DActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_jRadioButton3DActionPerformed
		handleRadioButtons();
	}// GEN-LAST:event_jRadioButton3DActionPerformed

	/**
	 * set whether it is a 2D grid or not
	 * 
	 * @param evt
	 *            Reference to the selected radio button
	 */
	private void jRadioButton2DActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_jRadioButton2DActionPerformed
		handleRadioButtons();
	}// GEN-LAST:event_jRadioButton2DActionPerformed

	private void handleRadioButtons() {
		// Reading the 3D button alone is enough because the ButtonGroup keeps exactly one of the
		// two selected. The fields are only enabled or disabled here; their text is kept, so
		// switching back to 3D restores earlier K values.
		Is3D = jRadioButton3D.isSelected();
		// the K range only applies to 3D grids
		if (Is3D) {
			jTextFieldStartK.setEnabled(true);
			jTextFieldEndK.setEnabled(true);
		} else {
			jTextFieldStartK.setEnabled(false);
			jTextFieldEndK.setEnabled(false);
		}
	}

	/**
	 * cancel button
	 * 
	 * @param evt
	 *            Reference to the action
	 */
	private void grid2da_gui_WritePartGridDialog_cancelButtonActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_grid2da_gui_WritePartGridDialog_cancelButtonActionPerformed
		// Hiding leaves the public range and FileName fields as they were after the last
		// successful Write. Nothing is sent to the controller.
		setVisible(false);
	}// GEN-LAST:event_grid2da_gui_WritePartGridDialog_cancelButtonActionPerformed

	/**
	 * write the part grid
	 * 
	 * @param evt
	 *            Reference to the action
	 */
	private void grid2da_gui_WritePartGridDialog_applyButtonActionPerformed(final ActionEvent evt) {// GEN-FIRST:event_grid2da_gui_WritePartGridDialog_applyButtonActionPerformed

		// get the data
		if (!getData()) {
			// When input is rejected getData shows a message and the dialog stays open.
			return;
		}
		
		// write the selected part of the grid to the file
		_bfcGuiController.writePartGrid(Is3D, StartI, StartJ, StartK, EndI, EndJ, EndK, FileName);

		// set visible false
		setVisible(false);

	}// GEN-LAST:event_grid2da_gui_WritePartGridDialog_applyButtonActionPerformed

	/**
	 * get data from the window
	 * 
	 * @return true for OK, false for error
	 */
	private boolean getData() {
		// Any parse failure returns false and leaves all the fields with their earlier values.
		try {
			// get the numerical values (converted to zero-based indices)
			boolean newIs3D = jRadioButton3D.isSelected();
			// The name is only trimmed. An empty field gives an empty FileName, which is passed on
			// as is.
			String newFileName = jTextFieldFileName.getText().trim();

			// The dialog shows one-based indices and stores zero-based ones. For example, From I =
			// 1 and To I = 999 give StartI 0 and EndI 998, and " 5 " trims and parses to 5 and is
			// stored as 4. Integer.parseInt throws NumberFormatException for empty text,
			// non-digits or values outside the int range, which sends control to the catch below.
			int newStartI = Integer.parseInt(jTextFieldStartI.getText().trim()) - 1;
			int newStartJ = Integer.parseInt(jTextFieldStartJ.getText().trim()) - 1;
			// The K fields are parsed even in 2D mode, when they are disabled. Their text must
			// still be a whole number or the whole Write is refused.
			int newStartK = Integer.parseInt(jTextFieldStartK.getText().trim()) - 1;
			int newEndI = Integer.parseInt(jTextFieldEndI.getText().trim()) - 1;
			int newEndJ = Integer.parseInt(jTextFieldEndJ.getText().trim()) - 1;
			int newEndK = Integer.parseInt(jTextFieldEndK.getText().trim()) - 1;

			// Assignment happens only after all six parses succeed. A bad value in any field
			// therefore leaves every public field, including Is3D and FileName, unchanged.
			Is3D = newIs3D;
			FileName = newFileName;
			StartI = newStartI;
			StartJ = newStartJ;
			StartK = newStartK;
			EndI = newEndI;
			EndJ = newEndJ;
			EndK = newEndK;

		} catch (Exception e) {
			e.printStackTrace();
			// The message is modal to this dialog. After it is dismissed the apply handler returns
			// early and the dialog stays open for correction.
			JOptionPane.showMessageDialog(this, "Each range value must be a whole number.",
					"Write Part Grid", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// A true result tells the apply handler that the public fields now hold a consistent set
		// of values for writePartGrid.
		return true;
	}
}
