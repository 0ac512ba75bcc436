/*
 * Builds a Swing menu dialog that lists seven groups of droplet-injection settings, each a label
 * beside a ">>" button, with Close and Help buttons below. Each ">>" handler creates its own
 * non-modal sub-dialog on the first click and keeps it in a field, so later clicks reuse that
 * object. The handler registers the sub-dialog with the shared ShellBean as the current dialog,
 * then shows it. The constructor must run initComponents before it hands the help button to the
 * base class, because that button field is null until then. Closing from the window frame hides
 * and disposes the dialog, while the Close button only hides it.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Every sub-dialog receives the same _shell, _bean and _vBean references that this dialog got from
 * acrDialog, so all of them work against one shell and one bean.
 */
public class NozzleDialog extends acrDialog {
	private JPanel CentrePanel;
	private JPanel MainPanel;
	private JLabel individualLabel;
	private JButton individualButton;
	private JLabel geometry3dLabel;
	private JButton geometry3dButton;
	private JButton geometry2dButton;
	private JLabel geometry2dLabel;
	private JButton algorithmButton;
	private JLabel algorithmLabel;
	private JLabel sprayLabel;
	private JLabel outputLabel;
	private JButton outputButton;
	private JLabel timeFactorLabel;
	private JButton timeFactorButton;
	private JButton sprayButton;
	private JPanel BottomPanel;
	private JButton acrShell_NozzleDialog_closeButton;
	private JButton acrShell_NozzleDialog_helpButton;

	/**
	 * These seven fields start null, and only their own button handler fills each one. Nothing in
	 * this class resets them, so after the first click every later click shows the same instance
	 * again.
	 */
	private NozzleIndividualDialog _nozzleIndividualDialog;
	private Nozzle3dGeometryDialog _nozzle3dDialog;
	private Nozzle2DGeometryDialog _nozzle2dDialog;
	private NozzleAtomizationDialog _nozzleAtomizationDialog;
	private NozzleComputationalDialog _nozzleComputationalDialog;
	private NozzleOutputDialog _nozzleOutputDialog;
	private NozzleTimeStepDialog _nozzleTimeStepDialog;


	/**
	 * initComponents builds the widgets before packSpecial runs. _helpButton can only be assigned
	 * after that, and initHelp needs the key "ZNOZZ" to run after that assignment.
	 */
	public NozzleDialog(acrShell shell, ShellBean bean, VisualizerBean vBean, boolean modal) {
		super(shell, bean, vBean, modal);
		initComponents();
		packSpecial();
		_helpButton = acrShell_NozzleDialog_helpButton;
		initHelp("ZNOZZ");
	}


	/**
	 * Every widget is created first and configured afterwards. MainPanel is a two-column
	 * GridBagLayout, with labels in column 0 and their ">>" buttons in column 1.
	 */
	private void initComponents() {
		
		CentrePanel = new JPanel();
		MainPanel = new JPanel();
		individualLabel = new JLabel();
		individualButton = new JButton();
		geometry3dLabel = new JLabel();
		geometry3dButton = new JButton();
		geometry2dLabel = new JLabel();
		geometry2dButton = new JButton();
		algorithmLabel = new JLabel();
		algorithmButton = new JButton();
		sprayLabel = new JLabel();
		sprayButton = new JButton();
		outputLabel = new JLabel();
		outputButton = new JButton();
		timeFactorLabel = new JLabel();
		timeFactorButton = new JButton();
		BottomPanel = new JPanel();
		acrShell_NozzleDialog_closeButton = new JButton();
		acrShell_NozzleDialog_helpButton = new JButton();

		setTitle("Injection of Droplets through a Nozzle");
		// The frame's close box goes to closeDialog, which disposes the window; the Close button
		// does not dispose it.
		addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {closeDialog(e);}});

		CentrePanel.setLayout(new BorderLayout());

		CentrePanel.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
		MainPanel.setLayout(new GridBagLayout());

		MainPanel.setBorder(new TitledBorder(new EtchedBorder(), " Injection of Droplets ",
			TitledBorder.LEFT, TitledBorder.TOP));
		individualLabel.setText("Individual Droplets Specification");
		// This first pair keeps the default RELATIVE grid positions. The label lands at row 0,
		// column 0, and the button added next follows it into column 1 of the same row.
		GridBagConstraints gbcon = new GridBagConstraints();
		gbcon.fill = GridBagConstraints.BOTH;
		// Labels get a left inset of 5 and buttons a left inset of 2, which indents the label
		// column slightly from the panel border.
		gbcon.insets = new Insets(2, 5, 2,2);

		MainPanel.add(individualLabel, gbcon);


		individualButton.setText(">>");
		individualButton.setName("individualButton");
		individualButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				individualButtonActionPerformed(evt);
			}
		}
		);

		gbcon = new GridBagConstraints();
		gbcon.insets = new Insets(2, 2, 2, 2);

		MainPanel.add(individualButton, gbcon);


		geometry3dLabel.setText("Injection Parameters(3D Geometry)");
		gbcon = new GridBagConstraints();
		gbcon.gridx = 0;
		gbcon.gridy = 1;
		gbcon.fill = GridBagConstraints.BOTH;
		gbcon.insets = new Insets(2, 5, 2,2);

		MainPanel.add(geometry3dLabel, gbcon);


		geometry3dButton.setText(">>");
		geometry3dButton.setName("geometry3dButton");
		geometry3dButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				geometry3dButtonActionPerformed(evt);
			}
		}
		);

		gbcon = new GridBagConstraints();
		gbcon.gridx = 1;
		gbcon.gridy = 1;
		gbcon.insets = new Insets(2, 2, 2, 2);

		MainPanel.add(geometry3dButton, gbcon);


		geometry2dLabel.setText("Injection Parameters(2D Geometry)");
		gbcon = new GridBagConstraints();
		gbcon.gridx = 0;
		gbcon.gridy = 2;
		gbcon.fill = GridBagConstraints.BOTH;
		gbcon.insets = new Insets(2, 5, 2,2);

		MainPanel.add(geometry2dLabel, gbcon);


		geometry2dButton.setText(">>");
		geometry2dButton.setName("geometry2dButton");
		geometry2dButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				geometry2dButtonActionPerformed(evt);
			}
		}
		);

		gbcon = new GridBagConstraints();
		gbcon.gridx = 1;
		gbcon.gridy = 2;
		gbcon.insets = new Insets(2, 2, 2, 2);

		MainPanel.add(geometry2dButton, gbcon);


		algorithmLabel.setText("Droplet Algorithm with Atomization");
		gbcon = new GridBagConstraints();
		gbcon.gridx = 0;
		gbcon.gridy = 3;
		gbcon.fill = GridBagConstraints.BOTH;
		gbcon.insets = new Insets(2, 5, 2,2);

		MainPanel.add(algorithmLabel, gbcon);


		algorithmButton.setText(">>");
		algorithmButton.setName("algorithmButton");
		algorithmButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				algorithmButtonActionPerformed(evt);
			}
		}
		);

		gbcon = new GridBagConstraints();
		gbcon.gridx = 1;
		gbcon.gridy = 3;
		gbcon.insets = new Insets(2, 2, 2, 2);

		MainPanel.add(algorithmButton, gbcon);


		sprayLabel.setText("Spray  Computations Parameter");
		gbcon = new GridBagConstraints();
		gbcon.gridx = 0;
		// The rows used are 0, 1, 2, 3, 5, 6 and 7. GridBagLayout gives row 4 no height because it
		// holds no component, so no visible gap appears.
		gbcon.gridy = 5;
		gbcon.fill = GridBagConstraints.BOTH;
		gbcon.insets = new Insets(2, 5, 2,2);

		MainPanel.add(sprayLabel, gbcon);


		sprayButton.setText(">>");
		sprayButton.setName("sprayButton");
		sprayButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				sprayButtonActionPerformed(evt);
			}
		}
		);

		gbcon = new GridBagConstraints();
		gbcon.gridx = 1;
		gbcon.gridy = 5;
		// Only this button sets fill to BOTH, so it stretches to its whole cell. The other six
		// ">>" buttons keep their preferred size.
		gbcon.fill = GridBagConstraints.BOTH;
		gbcon.insets = new Insets(2, 2, 2, 2);

		MainPanel.add(sprayButton, gbcon);


		outputLabel.setText("Nozzle Trajectory Options");
		gbcon = new GridBagConstraints();
		gbcon.gridx = 0;
		gbcon.gridy = 6;
		gbcon.fill = GridBagConstraints.BOTH;
		gbcon.insets = new Insets(2, 5, 2,2);

		MainPanel.add(outputLabel, gbcon);


		outputButton.setText(">>");
		outputButton.setName("outputButton");
		outputButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				outputButtonActionPerformed(evt);
			}
		}
		);

		gbcon = new GridBagConstraints();
		gbcon.gridx = 1;
		gbcon.gridy = 6;
		gbcon.insets = new Insets(2, 2, 2, 2);

		MainPanel.add(outputButton, gbcon);


		timeFactorLabel.setText("Droplet Time Step Factor ");
		gbcon = new GridBagConstraints();
		gbcon.gridx = 0;
		gbcon.gridy = 7;
		gbcon.fill = GridBagConstraints.BOTH;
		gbcon.insets = new Insets(2, 5, 2,2);

		MainPanel.add(timeFactorLabel, gbcon);


		timeFactorButton.setText(">>");
		timeFactorButton.setName("timeFactorButton");
		timeFactorButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				timeFactorButtonActionPerformed(evt);
			}
		}
		);

		gbcon = new GridBagConstraints();
		gbcon.gridx = 1;
		gbcon.gridy = 7;
		gbcon.insets = new Insets(2, 2, 2, 2);

		MainPanel.add(timeFactorButton, gbcon);


		// Placing the grid at NORTH keeps it at its preferred height. Any extra height in a taller
		// window goes to the empty centre instead of spreading the rows apart.
		CentrePanel.add(MainPanel, BorderLayout.NORTH);

		// The Close and Help buttons line up against the right edge in the order they are added.
		BottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));


		acrShell_NozzleDialog_closeButton.setText("Close");
		acrShell_NozzleDialog_closeButton.setName("acrShell_NozzleDialog_closeButton");
		acrShell_NozzleDialog_closeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				acrShell_NozzleDialog_closeButtonActionPerformed(evt);
			}
		}
		);

		BottomPanel.add(acrShell_NozzleDialog_closeButton);


		acrShell_NozzleDialog_helpButton.setText("Help");
		acrShell_NozzleDialog_helpButton.setName("acrShell_NozzleDialog_helpButton");

		// No listener is attached to Help here; the constructor passes this button to the base
		// class after construction.
		BottomPanel.add(acrShell_NozzleDialog_helpButton);


		CentrePanel.add(BottomPanel, BorderLayout.SOUTH);

		getContentPane().add(CentrePanel, BorderLayout.CENTER);
		// pack sizes the dialog to the preferred sizes of the panels above. It has to come after
		// every add so the last row and the bottom buttons are counted.
		pack();
	}

	/**
	 * Every ">>" handler follows this pattern. It passes false for modal so the sub-dialog does
	 * not block this menu. It sets the current dialog on the bean before showing. If
	 * setCurrentDialog throws, the trace is printed and the dialog is still shown.
	 */
	private void timeFactorButtonActionPerformed(ActionEvent evt) {
		if (null == _nozzleTimeStepDialog) {
			// The sub-dialog is created once, on the first click.
			_nozzleTimeStepDialog = new NozzleTimeStepDialog(_shell, _bean, _vBean,false);
		}
		try {
			_bean.setCurrentDialog(_nozzleTimeStepDialog);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		_nozzleTimeStepDialog.show();

	}

	/**
	 * This handler opens NozzleComputationalDialog with the same lazy-create, register and show
	 * steps as the time-step handler.
	 */
	private void sprayButtonActionPerformed(ActionEvent evt) {
		if (null == _nozzleComputationalDialog) {
			_nozzleComputationalDialog = new NozzleComputationalDialog(_shell, _bean, _vBean,false);
		}
		try {
			_bean.setCurrentDialog(_nozzleComputationalDialog);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		_nozzleComputationalDialog.show();
	}

	/**
	 * This handler opens NozzleAtomizationDialog. The bean is told about it before show(), so the
	 * bean already holds this dialog when it becomes visible.
	 */
	private void algorithmButtonActionPerformed(ActionEvent evt) {
		if (null == _nozzleAtomizationDialog) {
			_nozzleAtomizationDialog = new NozzleAtomizationDialog(_shell, _bean, _vBean,false);
		}
		try {
			_bean.setCurrentDialog(_nozzleAtomizationDialog);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		_nozzleAtomizationDialog.show();

	}

	/**
	 * This handler opens the 2D geometry sub-dialog. Its instance is separate from the 3D one, so
	 * each keeps its own window.
	 */
	private void geometry2dButtonActionPerformed(ActionEvent evt) {

		if (null == _nozzle2dDialog) {
			_nozzle2dDialog = new Nozzle2DGeometryDialog(_shell, _bean, _vBean,false);
		}
		try {
			_bean.setCurrentDialog(_nozzle2dDialog);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		_nozzle2dDialog.show();
	}

	/**
	 * This handler opens the 3D geometry sub-dialog with the same lazy creation, bean registration
	 * and show.
	 */
	private void geometry3dButtonActionPerformed(ActionEvent evt) {

		if (null == _nozzle3dDialog) {
			_nozzle3dDialog = new Nozzle3dGeometryDialog(_shell, _bean, _vBean,false);
		}
		try {
			_bean.setCurrentDialog(_nozzle3dDialog);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		_nozzle3dDialog.show();

	}

	/**
	 * This handler opens the individual-droplet sub-dialog. A second click does not build a new
	 * window; it registers and shows the existing one again.
	 */
	private void individualButtonActionPerformed(ActionEvent evt) {

		if (null == _nozzleIndividualDialog) {
			_nozzleIndividualDialog = new NozzleIndividualDialog(_shell, _bean, _vBean,false);
		}
		try {
			_bean.setCurrentDialog(_nozzleIndividualDialog);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		_nozzleIndividualDialog.show();
	}

	private void acrShell_NozzleDialog_closeButtonActionPerformed(ActionEvent evt) {
			// This only hides the dialog, so it can be shown again as it was. The sub-dialogs it
			// opened stay as they are.
			this.setVisible(false);
	}

	private void outputButtonActionPerformed(ActionEvent evt) {

		// This handler opens the output sub-dialog, created once and registered before every show.
		if (null == _nozzleOutputDialog) {
			_nozzleOutputDialog = new NozzleOutputDialog(_shell, _bean, _vBean,false);
		}
		try {
			_bean.setCurrentDialog(_nozzleOutputDialog);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		_nozzleOutputDialog.show();
	}

	/** Closes the dialog */
	private void closeDialog(WindowEvent evt) {
			// Hiding comes first, then dispose releases the window's native resources. This path,
			// unlike the Close button, ends the window's display resources.
			this.setVisible(false);
			dispose();
	}

	
}
