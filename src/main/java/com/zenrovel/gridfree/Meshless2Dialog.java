/*
 * Runs the gridless step of the new-project wizard as a modal dialog with two tabs. The Geometry
 * tab draws the domain, "Place Nodes" passes it as text to the node panel, and the Nodes tab edits
 * the nodes. Finish applies the project settings, saves the files through doSave and has the
 * visualizer build the dataset from them, then opens the wizard entry dialog. Cancel and closing
 * the window both dispose the dialog and show the options dialog again. Show returns 1 only after
 * Finish has succeeded.
 */
package com.zenrovel.gridfree;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.NewProjectOpenDialog;
import com.zenrovel.acrShell.SelectOptionsDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.utils.intVector;
import com.zenrovel.visualizer.VisualizerBean;
import com.zenrovel.writers.MeshlessWriter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The gridless step of the new-project wizard: the domain is drawn in a GeometryEditorPanel,
 * nodes are placed in a Meshless2Panel, and Finish saves the gridless dataset (.1gl) with its
 * boundary regions (.loc) into the project and loads it.
 */
public class Meshless2Dialog extends JDialog
{
	/**
	 * _shell receives status text and the GSP command; _vBean builds the dataset from the saved
	 * files.
	 */
	private acrShell _shell;
	private VisualizerBean _vBean;
	/**
	 * Shown again by doCancel, so the user goes back to the option selection.
	 */
	private SelectOptionsDialog _parent;
	private NewProjectOpenDialog _newPOD;
	private int _mode;
	/**
	 * Taken from Main when the dialog is built; set2D can change it later. It chooses between the
	 * 2D and 3D saves and the dimension passed to makeDataset.
	 */
	private boolean _is2D = Main.is2D();
	/**
	 * Set to 1 only by a successful doFinish and read by Show once the modal dialog closes.
	 */
	private int _result = 0;

	private GeometryEditorPanel _geometryPanel;
	private Meshless2Panel _meshlessPanel;
	private JTabbedPane _tabs;
	private JTextField _status;
	private JTextField _xy;

	public Meshless2Dialog(acrShell shell, VisualizerBean vBean, SelectOptionsDialog parent,
			NewProjectOpenDialog newPOD, int mode)
	{
		// Modal, so setVisible(true) in Show blocks until doFinish or doCancel hides the dialog.
		super(shell, "Gridless", true);
		_shell = shell;
		_vBean = vBean;
		_parent = parent;
		_newPOD = newPOD;
		_mode = mode;
		initComponents();
		setSize(900, 700);
		setLocationRelativeTo(shell);
	}

	private void initComponents()
	{
		// Closing the window does nothing by itself; the listener sends it to doCancel so the
		// parent dialog is shown again.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { doCancel(); }
		});
		_geometryPanel = new GeometryEditorPanel(this);
		_meshlessPanel = new Meshless2Panel(this);

		JPanel geometryButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		addButton(geometryButtons, "Add Polygon", new Runnable() { public void run() { _geometryPanel.showPolygonEditorDialog(Meshless2Dialog.this); } });
		addButton(geometryButtons, "Domain Extents", new Runnable() { public void run() { _geometryPanel.showDomainExtentsDialog(Meshless2Dialog.this); } });
		// Switches to the Nodes tab only when the geometry could be passed to the node panel.
		addButton(geometryButtons, "Place Nodes >>", new Runnable() { public void run() { placeNodes(); } });
		JPanel geometry = new JPanel(new BorderLayout());
		geometry.add(_geometryPanel, BorderLayout.CENTER);
		geometry.add(geometryButtons, BorderLayout.NORTH);

		JPanel nodeButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Exceptions from file loading are reported in a message box and the dialog stays open.
		addButton(nodeButtons, "Open...", new Runnable() { public void run() { try { _meshlessPanel.doOpen(); } catch (Exception e) { error(e); } } });
		addButton(nodeButtons, "Insert Nodes...", new Runnable() { public void run() { _meshlessPanel.doInsertNodes(); } });
		addButton(nodeButtons, "Load Nodes...", new Runnable() { public void run() { try { _meshlessPanel.doLoadPointsFromFile(); } catch (Exception e) { error(e); } } });
		addButton(nodeButtons, "Acute Boundary", new Runnable() { public void run() { _meshlessPanel.makeBoundaryTrianglesAcute(); } });
		addButton(nodeButtons, "Extrude to 3D...", new Runnable() { public void run() { _meshlessPanel.ExtrudeTo3D(); } });
		addButton(nodeButtons, "Show Nodes", new Runnable() { public void run() { _meshlessPanel.showDataset(false); } });
		addButton(nodeButtons, "Show Dataset", new Runnable() { public void run() { _meshlessPanel.showDataset(true); } });
		JPanel nodes = new JPanel(new BorderLayout());
		nodes.add(_meshlessPanel, BorderLayout.CENTER);
		nodes.add(nodeButtons, BorderLayout.NORTH);

		_tabs = new JTabbedPane();
		_tabs.addTab("Geometry", geometry);
		_tabs.addTab("Nodes", nodes);

		JPanel south = new JPanel(new BorderLayout());
		_status = new JTextField();
		_status.setEditable(false);
		_xy = new JTextField(24);
		_xy.setEditable(false);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		addButton(buttons, "Finish", new Runnable() { public void run() { doFinish(); } });
		addButton(buttons, "Cancel", new Runnable() { public void run() { doCancel(); } });
		south.add(_status, BorderLayout.CENTER);
		south.add(_xy, BorderLayout.EAST);
		south.add(buttons, BorderLayout.SOUTH);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(_tabs, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	/**
	 * Each button runs its Runnable on the event thread when clicked.
	 */
	private void addButton(JPanel panel, String text, final Runnable action)
	{
		JButton b = new JButton(text);
		b.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) { action.run(); }
		});
		panel.add(b);
	}

	private void error(Exception e)
	{
		e.printStackTrace();
		JOptionPane.showMessageDialog(this, "Error: " + e.getMessage());
	}

	/** Hands the drawn geometry to the node panel. */
	private void placeNodes()
	{
		// A null result means no external boundary has been drawn yet, so the node panel is not
		// changed.
		try
		{
			String geometry = _geometryPanel.saveGeometryAsString();
			if (null == geometry)
			{
				JOptionPane.showMessageDialog(this, "Please draw the external boundary first.");
				return;
			}
			_meshlessPanel.doOpen(new StringReader(geometry));
			// Tab 1 is "Nodes", the second tab added in initComponents.
			_tabs.setSelectedIndex(1);
		}
		catch (Exception e)
		{
			error(e);
		}
	}

	/** Shows the dialog modally; 1 when finished, 0 when cancelled. */
	public int Show()
	{
		// _result is reset so a cancelled second showing does not return 1 from an earlier Finish.
		_result = 0;
		setVisible(true);
		return _result;
	}

	public void set2D(boolean is2D)
	{
		_is2D = is2D;
	}

	public void setStatus(String s)
	{
		_status.setText(s);
	}

	public void setXYValues(double x, double y)
	{
		_xy.setText("x = " + GeometryEditorPanel.formatDouble(x) + "  y = " + GeometryEditorPanel.formatDouble(y));
	}

	private String getProjectBase()
	{
		// The project directory and the trimmed project name, without an extension; every file
		// this dialog writes has this base.
		return Main.fixDirectoryNames(Main.getProjectDirectory()) + Main.getProjectName().trim();
	}

	/**
	 * Writes "<project>.1gl" (the extruded data when the project is 3D) and its boundary and node
	 * regions to "<project>.loc". Returns false if a write failed.
	 */
	public boolean doSave()
	{
		String base = getProjectBase();
		// A failed panel save stops here, before any .loc file is written.
		if (!_meshlessPanel.doSave(base + ".1gl")) return false;
		AcrOutput out = _meshlessPanel.getAcrOutput();
		// Without output data only the .1gl file is written, and that still counts as success.
		if (null == out) return true;
		try
		{
			Vector locates = out.getLocates();
			// For a 3D project with extruded output, MeshlessWriter writes the extruded dataset
			// and the 3D regions replace the 2D ones.
			if (!_is2D && out.is3D())
			{
				MeshlessWriter.write(base, UnstructuredDataSet.makeDataSet(0, out.getReader()));
				locates = out.getOutput3D().getLocates();
			}
			// No regions means no .loc file; doFinish checks whether the file exists before
			// reading it.
			if (null == locates || locates.size() < 1) return true;
			PrintWriter pw = new PrintWriter(new FileWriter(base + ".loc"));
			for (int i = 0; i < locates.size(); i++)
			{
				Vector locate = (Vector) locates.get(i);
				// Each region is written as a "LOCAte" line and then its node numbers, ten to a
				// line. For example, 23 nodes give lines of 10, 10 and 3.
				pw.println("LOCAte " + locate.get(0) + " ID=" + locate.get(1));
				intVector v = (intVector) locate.get(2);
				for (int k = 0; k < v.size(); k++)
				{
					pw.print(" " + v.get(k));
					if (9 == k % 10) pw.println();
				}
				pw.println();
			}
			pw.close();
		}
		catch (Exception e)
		{
			error(e);
			return false;
		}
		return true;
	}

	private void doFinish()
	{
		// The panel decides whether a domain and enough nodes exist; nothing is applied or saved
		// before that.
		if (!_meshlessPanel.isOkToSave())
		{
			JOptionPane.showMessageDialog(this, "Please define the domain and place at least 9 nodes first.");
			return;
		}
		try
		{
			_shell.setStatus("Initializing Problem Setup Wizard ...");
			// The project settings are applied before the save, because getProjectBase reads the
			// project directory and name from Main.
			_newPOD.doApply();
			if (!doSave()) return;
			String base = getProjectBase();
			// The dataset is read back from the .1gl file that doSave has just written.
			_vBean.makeDataset(_is2D ? 2 : 3, 5, Main.isCartesian() ? 0 : 1, base + ".1gl", null, null);
			if (new java.io.File(base + ".loc").exists()) _vBean.readRegionsFile(base + ".loc");
			_vBean.setGridFileNames();
			_shell.writeCommand("GSP", _vBean.getGridAndCoordinateCommand());
		}
		catch (Exception e)
		{
			_shell.showErrorMessage("ERROR: generating gridless dataset. " + e.getMessage());
			return;
		}
		// Reached only when every step above has succeeded; any failure leaves the dialog open
		// with _result still 0.
		_result = 1;
		setVisible(false);
		dispose();
		_shell.showWizardEntryDialog();
		_shell.setStatus("Problem Setup Wizard Initialized.");
	}

	private void doCancel()
	{
		// Show returns 0, and the options dialog comes back.
		_result = 0;
		setVisible(false);
		dispose();
		_parent.setVisible(true);
	}
}
