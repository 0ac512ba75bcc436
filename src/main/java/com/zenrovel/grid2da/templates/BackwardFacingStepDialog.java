/*
 * Collects the dimensions and cell counts of a two-dimensional backward-facing-step channel in a
 * dialog and drives a BfcGuiController to build it. The first successful Create click or ENTER
 * reads the four dimensions through getData, adds nine key points and twelve lines in
 * drawGeometry, maps a 2 by 2 block topology onto them in doTopology and locks the dimension
 * fields. After that the action regenerates the grid. refreshGrid splits an overall axial count in
 * proportion to the step length, while refreshGrid2 sums separate step and constant section
 * counts. Both then rebuild the named boundary regions through createRegions, and the
 * _geometryDone flag keeps the outline from being added twice.
 */
package com.zenrovel.grid2da.templates;

import com.zenrovel.grid2da.gui.BfcGuiController;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Modal or modeless dialog whose fields feed one shared controller; all grid and region work is
 * delegated to that controller, so this class only parses input, derives cell splits and orders
 * the calls.
 */
public class BackwardFacingStepDialog extends JDialog
{
	/**
	 * Controller passed in at construction and used by every drawing and grid method; it is
	 * dereferenced in init_ right away, so it must not be null.
	 */
	private BfcGuiController _bfcGuiController;

	/**
	 * The four dimensions are written only by getData, which leaves them all positive with each
	 * step dimension below the matching channel dimension when it returns true.
	 */
	private double _stepHeight;
	private double _stepLength;
	private double _channelHeight;
	private double _channelLength;
	/**
	 * Cell totals are written by refreshGrid and refreshGrid2 during parsing, so they can hold a
	 * rejected value such as 0 after a failed check.
	 */
	private int    _numberCellsAxial;
	private int    _numberCellsTrans;

	/**
	 * Set once in drawGeometry and never cleared, so a dialog that is hidden and shown again keeps
	 * its outline and locked fields.
	 */
	private boolean _geometryDone = false;

	private JButton jButtonClose;
	private JButton jButtonCreate;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JTextField jTextFieldCellsInConstant;
	private JTextField jTextFieldCellsInInlet;
	private JTextField jTextFieldChannelHeight;
	private JTextField jTextFieldChannelLength;
	private JTextField jTextFieldNumberOfCellsAxial;
	private JTextField jTextFieldNumberOfCellsInTrans;
	private JTextField jTextFieldStepHeight;
	private JTextField jTextFieldStepLength;

	/**
	 * Both constructors differ only in the owner window type and share init_ for the rest of the
	 * setup.
	 */
	public BackwardFacingStepDialog(java.awt.Frame parent, BfcGuiController bfcGuiController, boolean modal)
	{
		super(parent, modal);
		init_(bfcGuiController);
	}

	public BackwardFacingStepDialog(java.awt.Dialog parent, BfcGuiController bfcGuiController, boolean modal)
	{
		super(parent, modal);
		init_(bfcGuiController);
	}

	/**
	 * The controller is switched into its modes with setStructured and set2D before any component
	 * exists, so the dialog is built against an already configured controller.
	 */
	private void init_(BfcGuiController bfcGuiController)
	{
		_bfcGuiController = bfcGuiController;
		_bfcGuiController.setStructured(0);
		_bfcGuiController.set2D(2);
		initComponents();
	}

	/**
	 * Builds four stacked rows in jPanel1 with GridBagLayout: the hint label at row 0, the
	 * geometry panel at row 1, the cell count panel at row 2 and the buttons at row 3.
	 */
	private void initComponents()
	{
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		jTextFieldStepLength = new JTextField();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jTextFieldStepHeight = new JTextField();
		jLabel3 = new JLabel();
		jTextFieldChannelLength = new JTextField();
		jLabel4 = new JLabel();
		jTextFieldChannelHeight = new JTextField();
		jPanel3 = new JPanel();
		jLabel5 = new JLabel();
		jTextFieldNumberOfCellsAxial = new JTextField();
		jLabel6 = new JLabel();
		jTextFieldCellsInInlet = new JTextField();
		jLabel7 = new JLabel();
		jTextFieldCellsInConstant = new JTextField();
		jLabel8 = new JLabel();
		jTextFieldNumberOfCellsInTrans = new JTextField();
		jPanel4 = new JPanel();
		jButtonCreate = new JButton();
		jButtonClose = new JButton();
		jLabel9 = new JLabel();

		setTitle("Backward Facing Step");
		setResizable(false);
		// Closing from the window frame goes to closeDialog, which disposes the dialog, whereas
		// the Close button only hides it.
		addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent evt)
				{
					closeDialog(evt);
				}
			}
		);

		jPanel1.setLayout(new GridBagLayout());

		jPanel1.setBorder(new EtchedBorder());
		jPanel1.setPreferredSize(new Dimension(325, 400));
		jPanel2.setLayout(new GridBagLayout());

		jPanel2.setBorder(new TitledBorder(new EtchedBorder(), "Geometry"));
		// The default texts fit together: step 0.2 by 0.05 in a channel 1.0 by 0.1, so the
		// proportional split gives the 20 and 80 preset in the section fields.
		jTextFieldStepLength.setText("0.2");
		jTextFieldStepLength.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldStepLength.setPreferredSize(new Dimension(60, 21));
		GridBagConstraints gridbagconstraints = new GridBagConstraints();
		gridbagconstraints.gridx = 1;
		gridbagconstraints.gridy = 3;
		gridbagconstraints.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jTextFieldStepLength, gridbagconstraints);

		jLabel1.setText("Step Length");
		GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
		gridbagconstraints1.gridx = 0;
		gridbagconstraints1.gridy = 3;
		gridbagconstraints1.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jLabel1, gridbagconstraints1);

		jLabel2.setText("Step Height");
		GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
		gridbagconstraints2.gridx = 0;
		gridbagconstraints2.gridy = 2;
		gridbagconstraints2.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jLabel2, gridbagconstraints2);

		jTextFieldStepHeight.setText("0.05");
		jTextFieldStepHeight.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldStepHeight.setPreferredSize(new Dimension(60, 21));
		GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
		gridbagconstraints3.gridx = 1;
		gridbagconstraints3.gridy = 2;
		gridbagconstraints3.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jTextFieldStepHeight, gridbagconstraints3);

		jLabel3.setText("Channel Length");
		GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
		gridbagconstraints4.gridx = 0;
		gridbagconstraints4.gridy = 1;
		gridbagconstraints4.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jLabel3, gridbagconstraints4);

		jTextFieldChannelLength.setText("1.0");
		jTextFieldChannelLength.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldChannelLength.setPreferredSize(new Dimension(60, 21));
		GridBagConstraints gridbagconstraints5 = new GridBagConstraints();
		gridbagconstraints5.gridx = 1;
		gridbagconstraints5.gridy = 1;
		gridbagconstraints5.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jTextFieldChannelLength, gridbagconstraints5);

		jLabel4.setText("Channel Height");
		GridBagConstraints gridbagconstraints6 = new GridBagConstraints();
		gridbagconstraints6.gridx = 0;
		gridbagconstraints6.gridy = 0;
		gridbagconstraints6.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jLabel4, gridbagconstraints6);

		jTextFieldChannelHeight.setText("0.1");
		jTextFieldChannelHeight.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldChannelHeight.setPreferredSize(new Dimension(60, 21));
		GridBagConstraints gridbagconstraints7 = new GridBagConstraints();
		gridbagconstraints7.gridx = 1;
		gridbagconstraints7.gridy = 0;
		gridbagconstraints7.insets = new Insets(2, 2, 2, 2);
		jPanel2.add(jTextFieldChannelHeight, gridbagconstraints7);

		GridBagConstraints gridbagconstraints8 = new GridBagConstraints();
		gridbagconstraints8.gridx = 0;
		gridbagconstraints8.gridy = 1;
		gridbagconstraints8.fill = GridBagConstraints.BOTH;
		gridbagconstraints8.insets = new Insets(5, 5, 5, 5);
		jPanel1.add(jPanel2, gridbagconstraints8);

		jPanel3.setLayout(new GridBagLayout());

		jPanel3.setBorder(new EtchedBorder());
		jLabel5.setText("Number of cells along axis");
		jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		// With no gridx or gridy set, GridBagLayout places this label and the next field
		// relatively, so they land at (0,0) and (1,0) of jPanel3.
		GridBagConstraints gridbagconstraints9 = new GridBagConstraints();
		gridbagconstraints9.fill = GridBagConstraints.BOTH;
		gridbagconstraints9.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jLabel5, gridbagconstraints9);

		jTextFieldNumberOfCellsAxial.setText("100");
		jTextFieldNumberOfCellsAxial.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldNumberOfCellsAxial.setPreferredSize(new Dimension(50, 21));
		// Each count field reacts only on ENTER; the axial and transverse fields route to
		// refreshGrid, the two section fields to refreshGrid2.
		jTextFieldNumberOfCellsAxial.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent evt)
				{
					jTextFieldNumberOfCellsAxialKeyPressed(evt);
				}
			}
		);
		GridBagConstraints gridbagconstraints10 = new GridBagConstraints();
		gridbagconstraints10.fill = GridBagConstraints.BOTH;
		gridbagconstraints10.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jTextFieldNumberOfCellsAxial, gridbagconstraints10);

		jLabel6.setText("Step Section");
		jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		GridBagConstraints gridbagconstraints11 = new GridBagConstraints();
		gridbagconstraints11.gridx = 0;
		gridbagconstraints11.gridy = 1;
		gridbagconstraints11.fill = GridBagConstraints.BOTH;
		gridbagconstraints11.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jLabel6, gridbagconstraints11);

		jTextFieldCellsInInlet.setText("20");
		jTextFieldCellsInInlet.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldCellsInInlet.setPreferredSize(new Dimension(50, 21));
		jTextFieldCellsInInlet.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent evt)
				{
					jTextFieldCellsInInletKeyPressed(evt);
				}
			}
		);
		GridBagConstraints gridbagconstraints12 = new GridBagConstraints();
		gridbagconstraints12.gridx = 1;
		gridbagconstraints12.gridy = 1;
		gridbagconstraints12.fill = GridBagConstraints.BOTH;
		gridbagconstraints12.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jTextFieldCellsInInlet, gridbagconstraints12);

		jLabel7.setText("Constant Section");
		jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		GridBagConstraints gridbagconstraints13 = new GridBagConstraints();
		gridbagconstraints13.gridx = 0;
		gridbagconstraints13.gridy = 2;
		gridbagconstraints13.fill = GridBagConstraints.BOTH;
		gridbagconstraints13.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jLabel7, gridbagconstraints13);

		jTextFieldCellsInConstant.setText("80");
		jTextFieldCellsInConstant.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldCellsInConstant.setPreferredSize(new Dimension(50, 21));
		jTextFieldCellsInConstant.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent evt)
				{
					jTextFieldCellsInConstantKeyPressed(evt);
				}
			}
		);
		GridBagConstraints gridbagconstraints14 = new GridBagConstraints();
		gridbagconstraints14.gridx = 1;
		gridbagconstraints14.gridy = 2;
		gridbagconstraints14.fill = GridBagConstraints.BOTH;
		gridbagconstraints14.insets = new Insets(2, 2, 2, 2);
		jPanel3.add(jTextFieldCellsInConstant, gridbagconstraints14);

		jLabel8.setText("Number of cells Perpendicular to axis");
		GridBagConstraints gridbagconstraints15 = new GridBagConstraints();
		gridbagconstraints15.gridx = 0;
		gridbagconstraints15.gridy = 3;
		gridbagconstraints15.fill = GridBagConstraints.BOTH;
		gridbagconstraints15.insets = new Insets(7, 2, 2, 2);
		jPanel3.add(jLabel8, gridbagconstraints15);

		jTextFieldNumberOfCellsInTrans.setText("10");
		jTextFieldNumberOfCellsInTrans.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		jTextFieldNumberOfCellsInTrans.setPreferredSize(new Dimension(50, 21));
		jTextFieldNumberOfCellsInTrans.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent evt)
				{
					jTextFieldNumberOfCellsInTransKeyPressed(evt);
				}
			}
		);
		GridBagConstraints gridbagconstraints16 = new GridBagConstraints();
		gridbagconstraints16.gridx = 1;
		gridbagconstraints16.gridy = 3;
		gridbagconstraints16.fill = GridBagConstraints.BOTH;
		gridbagconstraints16.insets = new Insets(7, 2, 2, 2);
		jPanel3.add(jTextFieldNumberOfCellsInTrans, gridbagconstraints16);

		GridBagConstraints gridbagconstraints17 = new GridBagConstraints();
		gridbagconstraints17.gridx = 0;
		gridbagconstraints17.gridy = 2;
		gridbagconstraints17.fill = GridBagConstraints.BOTH;
		gridbagconstraints17.insets = new Insets(5, 5, 5, 5);
		jPanel1.add(jPanel3, gridbagconstraints17);

		jPanel4.setLayout(new GridBagLayout());

		jPanel4.setBorder(new EtchedBorder());
		jPanel4.setPreferredSize(new Dimension(162, 40));
		jButtonCreate.setText("Create");
		jButtonCreate.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					jButtonCreateActionPerformed(evt);
				}
			}
		);
		GridBagConstraints gridbagconstraints18 = new GridBagConstraints();
		gridbagconstraints18.fill = GridBagConstraints.BOTH;
		gridbagconstraints18.insets = new Insets(5, 5, 5, 5);
		jPanel4.add(jButtonCreate, gridbagconstraints18);

		jButtonClose.setText("Close");
		jButtonClose.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					jButtonCloseActionPerformed(evt);
				}
			}
		);
		GridBagConstraints gridbagconstraints19 = new GridBagConstraints();
		gridbagconstraints19.fill = GridBagConstraints.BOTH;
		gridbagconstraints19.insets = new Insets(5, 5, 5, 5);
		jPanel4.add(jButtonClose, gridbagconstraints19);

		GridBagConstraints gridbagconstraints20 = new GridBagConstraints();
		gridbagconstraints20.gridx = 0;
		gridbagconstraints20.gridy = 3;
		gridbagconstraints20.fill = GridBagConstraints.BOTH;
		gridbagconstraints20.insets = new Insets(10, 10, 10, 10);
		jPanel1.add(jPanel4, gridbagconstraints20);

		jLabel9.setText("<html><font size=\"2\" color=\"red\">Click on the \"Create Grid\" button to create the grid. To change the number of cells in any section, enter the required number and press ENTER</font></html>");
		jLabel9.setPreferredSize(new Dimension(85, 60));
		GridBagConstraints gridbagconstraints21 = new GridBagConstraints();
		gridbagconstraints21.gridx = 0;
		gridbagconstraints21.gridy = 0;
		gridbagconstraints21.fill = GridBagConstraints.BOTH;
		gridbagconstraints21.insets = new Insets(4, 4, 4, 4);
		jPanel1.add(jLabel9, gridbagconstraints21);

		// pack sizes the dialog from the preferred sizes set above, and setResizable(false)
		// earlier keeps it at that size.
		getContentPane().add(jPanel1, "Center");
		pack();
	}

	/**
	 * ENTER in the constant section field uses the per-section path, which derives the axial total
	 * from both section fields.
	 */
	private void jTextFieldCellsInConstantKeyPressed(KeyEvent evt)
	{
		if (evt.getKeyCode() == KeyEvent.VK_ENTER)
			refreshGrid2();
	}

	/**
	 * Same route as the constant section field, so editing either section count rebuilds the grid
	 * from both values.
	 */
	private void jTextFieldCellsInInletKeyPressed(KeyEvent evt)
	{
		if (evt.getKeyCode() == KeyEvent.VK_ENTER)
			refreshGrid2();
	}

	/**
	 * Entering a transverse count uses the proportional path, which overwrites both section fields
	 * with a split derived from the axial total.
	 */
	private void jTextFieldNumberOfCellsInTransKeyPressed(KeyEvent evt)
	{
		if (evt.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// Here getData() runs on every ENTER, before the flag is tested. Once the geometry
			// exists the dimension fields are locked, so it re-reads the drawn values.
			// refreshGrid runs only when getData succeeds.
			if(!getData())
				return;
			if(!_geometryDone)
				drawGeometry();

			refreshGrid();
		}
	}

	/**
	 * Mirrors the transverse handler; a new axial total is split again by the step length ratio,
	 * for example 50 becomes 10 and 40 with the defaults.
	 */
	private void jTextFieldNumberOfCellsAxialKeyPressed(KeyEvent evt)
	{
		if (evt.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if(!getData())
				return;
			if(!_geometryDone)
				drawGeometry();

			refreshGrid();
		}
	}

	/**
	 * Only hides the dialog, so its fields, flag and the controller state stay as they are if it
	 * is shown again.
	 */
	private void jButtonCloseActionPerformed(ActionEvent evt)
	{
		setVisible(false);
	}

	/**
	 * Validation runs first, so nothing is drawn or generated when any dimension is invalid; the
	 * outline is drawn only on the first valid click.
	 */
	private void jButtonCreateActionPerformed(ActionEvent evt)
	{
		if(getData())
		{
			if(!_geometryDone)
			{
				drawGeometry();
				jPanel2.setEnabled(false);
			}

			refreshGrid();
		}
	}

	/**
	 * Adds key points row by row, bottom to top, so their order is 0 to 2 at height 0, 3 to 5 at
	 * the step height and 6 to 8 at the channel height, each row at x 0, step length and channel
	 * length.
	 */
	public void drawGeometry()
	{
		_bfcGuiController.addGeometryKeyPoint( 0.0,          0.0          );
		_bfcGuiController.addGeometryKeyPoint( _stepLength,  0.0          );
		_bfcGuiController.addGeometryKeyPoint( _channelLength, 0.0        );
		_bfcGuiController.addGeometryKeyPoint( 0.0,          _stepHeight  );
		_bfcGuiController.addGeometryKeyPoint( _stepLength,  _stepHeight  );
		_bfcGuiController.addGeometryKeyPoint( _channelLength, _stepHeight);
		_bfcGuiController.addGeometryKeyPoint( 0.0,          _channelHeight   );
		_bfcGuiController.addGeometryKeyPoint( _stepLength,  _channelHeight   );
		_bfcGuiController.addGeometryKeyPoint( _channelLength, _channelHeight );
		// Add lines
		_bfcGuiController.addLine2D( 0, 1 );
		// The indices passed to addLine2D match the order of the key point calls above counting
		// from 0; the first six pairs join neighbours within a row, the last six join neighbours
		// in a column.
		_bfcGuiController.addLine2D( 1, 2 );
		_bfcGuiController.addLine2D( 3, 4 );
		_bfcGuiController.addLine2D( 4, 5 );
		_bfcGuiController.addLine2D( 6, 7 );
		_bfcGuiController.addLine2D( 7, 8 );
		_bfcGuiController.addLine2D( 0, 3 );
		_bfcGuiController.addLine2D( 1, 4 );
		_bfcGuiController.addLine2D( 2, 5 );
		_bfcGuiController.addLine2D( 3, 6 );
		_bfcGuiController.addLine2D( 4, 7 );
		_bfcGuiController.addLine2D( 5, 8 );

		// The flag is set before doTopology() runs, so the outline is not added again even if a
		// later step fails. The dimension fields are locked on every path that draws it.
		_geometryDone = true;
		jTextFieldChannelHeight.setEnabled(false);
		jTextFieldChannelLength.setEnabled(false);
		jTextFieldStepHeight.setEnabled(false);
		jTextFieldStepLength.setEnabled(false);

		doTopology();
	}

	/**
	 * Parses the axial total first, then the transverse total, and returns at the first bad value
	 * with a message and focus on that field, so the controller never receives a count below 1.
	 */
	public void refreshGrid()
	{
		// Number of cells along the axis
		try
		{
			_numberCellsAxial = Integer.parseInt(jTextFieldNumberOfCellsAxial.getText().trim());

			if(_numberCellsAxial < 1)
			{
				JOptionPane.showMessageDialog(this,"Number of cells must be atleast 1.");
				jTextFieldNumberOfCellsAxial.requestFocus();
				return;
			}
		}
		catch(Exception numberExcep)
		{
			JOptionPane.showMessageDialog(this,"Enter valid number of cells\nin axial direction");
			jTextFieldNumberOfCellsAxial.requestFocus();
			return;
		}

		// Number of cells in transverse direction
		try
		{
			_numberCellsTrans = Integer.parseInt(jTextFieldNumberOfCellsInTrans.getText().trim());

			if(_numberCellsTrans < 1)
			{
				JOptionPane.showMessageDialog(this,"Number of cells must be atleast 1.");
				jTextFieldNumberOfCellsInTrans.requestFocus();
				return;
			}
		}
		catch(Exception numberExcep)
		{
			JOptionPane.showMessageDialog(this,"Enter valid number of cells\nin transverse direction");
			jTextFieldNumberOfCellsInTrans.requestFocus();
			return;
		}

		// Each array holds cumulative cell indices at the three block boundaries: 0 at the start,
		// the split at the step edge and the total at the far wall.
		int[] numberOfCellsList = new int[3];
		int[] numberOfCellsList2 = new int[3];

		numberOfCellsList[0] = 0;
		numberOfCellsList2[0] = 0;
		numberOfCellsList[2] = _numberCellsAxial;
		numberOfCellsList2[2] = _numberCellsTrans;

		// The axial split is cut in proportion to the step's share of the channel length and
		// truncated toward zero. With the defaults 0.2 * 100 / 1.0 = 20, and 0.05 * 10 / 0.1 = 5
		// in the transverse direction. A result below 1 is raised to 1, for example 0.2 * 3 / 1.0 =
		// 0.6 gives 1.
		numberOfCellsList[1] = Math.max(1, (int)(_stepLength*_numberCellsAxial/_channelLength));
		numberOfCellsList2[1] = Math.max(1, (int)(_stepHeight*_numberCellsTrans/_channelHeight));

		// Writing the split back keeps the section fields consistent with the total, so a later
		// ENTER in a section field starts from these numbers.
		jTextFieldCellsInInlet.setText(""+numberOfCellsList[1]);
		jTextFieldCellsInConstant.setText(""+(numberOfCellsList[2]-numberOfCellsList[1]));

		// The grid is generated before the regions are rebuilt, since createRegions locates
		// regions by grid indices.
		_bfcGuiController.doGenerateNewAlgebraicGrid(numberOfCellsList, numberOfCellsList2);
		createRegions(numberOfCellsList, numberOfCellsList2);
	}

	/**
	 * Unlike refreshGrid, it draws the outline itself when needed, because the section fields can
	 * be edited before any Create click.
	 */
	public void refreshGrid2()
	{
		if(!_geometryDone)
		{
			if(!getData())
				return;
			drawGeometry();
		}

		// These two locals are never read below; only the parsed section counts and the transverse
		// total reach the controller.
		int numberOfCells = 1;
		int numberOfSegments = 2;
		int numberCellsInInlet;
		int numberCellsInConstant;

		// Number of cells in inlet
		try
		{
			// The inlet count is checked before the constant count and the transverse total, so
			// the first bad field in that order gets the message and focus.
			numberCellsInInlet = Integer.parseInt(jTextFieldCellsInInlet.getText().trim());

			if(numberCellsInInlet < 1)
			{
				JOptionPane.showMessageDialog(this,"Number of cells must be atleast 1.");
				jTextFieldCellsInInlet.requestFocus();
				return;
			}
		}
		catch(Exception numberExcep)
		{
			JOptionPane.showMessageDialog(this,"Enter valid number of cells");
			jTextFieldCellsInInlet.requestFocus();
			return;
		}

		// Number of cells in constant
		try
		{
			numberCellsInConstant = Integer.parseInt(jTextFieldCellsInConstant.getText().trim());

			if(numberCellsInConstant < 1)
			{
				JOptionPane.showMessageDialog(this,"Number of cells must be atleast 1.");
				jTextFieldCellsInConstant.requestFocus();
				return;
			}
		}
		catch(Exception numberExcep)
		{
			JOptionPane.showMessageDialog(this,"Enter valid number of cells");
			jTextFieldCellsInConstant.requestFocus();
			return;
		}

		// Number of cells in transverse direction
		try
		{
			_numberCellsTrans = Integer.parseInt(jTextFieldNumberOfCellsInTrans.getText().trim());

			if(_numberCellsTrans < 1)
			{
				JOptionPane.showMessageDialog(this,"Number of cells must be atleast 1.");
				jTextFieldNumberOfCellsInTrans.requestFocus();
				return;
			}
		}
		catch(Exception numberExcep)
		{
			JOptionPane.showMessageDialog(this,"Enter valid number of cells\nin transverse direction");
			jTextFieldNumberOfCellsInTrans.requestFocus();
			return;
		}

		// The axial total is the sum of the sections, for example 20 + 80 = 100, and is written
		// back to the axial field below.
		_numberCellsAxial = numberCellsInInlet + numberCellsInConstant;

		int[] numberOfCellsList = new int[3];
		int[] numberOfCellsList2 = new int[3];

		numberOfCellsList[0] = 0;
		numberOfCellsList[1] = numberCellsInInlet;
		numberOfCellsList[2] = _numberCellsAxial;

		numberOfCellsList2[0] = 0;
		numberOfCellsList2[2] = _numberCellsTrans;

		// Only the transverse split is derived from the dimensions on this path. The axial split
		// comes straight from the inlet field. As in refreshGrid, a transverse result below 1 is
		// raised to 1.
		numberOfCellsList2[1] = Math.max(1, (int)(_stepHeight*_numberCellsTrans/_channelHeight));

		jTextFieldNumberOfCellsAxial.setText(""+_numberCellsAxial);

		_bfcGuiController.doGenerateNewAlgebraicGrid(numberOfCellsList, numberOfCellsList2);
		createRegions(numberOfCellsList, numberOfCellsList2);
	}

	/**
	 * Rebuilds all regions from scratch each time, so a changed split never leaves regions at old
	 * indices. STEP spans from (1,1) to one past both splits, which is (21,6) with the defaults.
	 */
	public void createRegions(int[] numberOfCellsList, int[] numberOfCellsList2)
	{
		// Delete all previous grid 2D regions
		_bfcGuiController.deleteALLGrid2DRegions();
		// Create a step region
		_bfcGuiController.locateGrid2DRegionFromIJ(1,1,numberOfCellsList[1]+1,numberOfCellsList2[1]+1,"STEP");

		// INLET starts just above the step at j = split + 1 and BOTTOM starts just past the step
		// at i = split + 1, so neither overlaps the STEP region.
		_bfcGuiController.locateGrid2DRegionFromIJ(1,numberOfCellsList2[1]+1,1,999,"INLET");
		_bfcGuiController.locateGrid2DRegionFromIJ(999,1,999,999,"OUTLET");
		_bfcGuiController.locateGrid2DRegionFromIJ(numberOfCellsList[1]+1,1,999,1,"BOTTOM");
		_bfcGuiController.locateGrid2DRegionFromIJ(1,999,999,999,"TOP");

		// View the step region
		_bfcGuiController.viewGrid2DRegion("STEP");
	}

	/**
	 * Creates a 2 by 2 block topology and ties each of its nine control points to a key point. The
	 * third argument is i + 3 * j, for example (1,2) goes to 7, which matches the row order used
	 * in drawGeometry.
	 */
	public void doTopology()
	{
		_bfcGuiController.generateNewTopology(2, 2);
		_bfcGuiController.manuallyMergeKeyAndControlPoints( 0,0,0 );
		_bfcGuiController.manuallyMergeKeyAndControlPoints( 1,0,1 );
		_bfcGuiController.manuallyMergeKeyAndControlPoints( 2,0,2 );
		_bfcGuiController.manuallyMergeKeyAndControlPoints( 0,1,3 );
		_bfcGuiController.manuallyMergeKeyAndControlPoints( 1,1,4 );
		_bfcGuiController.manuallyMergeKeyAndControlPoints( 2,1,5 );
		_bfcGuiController.manuallyMergeKeyAndControlPoints( 0,2,6 );
		_bfcGuiController.manuallyMergeKeyAndControlPoints( 1,2,7 );
		_bfcGuiController.manuallyMergeKeyAndControlPoints( 2,2,8 );
		// Mapping runs only after all nine points are merged; calling it earlier would map a
		// topology whose points are not yet tied to the geometry.
		_bfcGuiController.mapTopologyToGeometry();
	}

	/**
	 * Parses channel height, channel length, step height and step length in that order and stops
	 * at the first parse failure. A false return leaves any fields parsed before the failure
	 * updated.
	 */
	public boolean getData()
	{
		// Channel Height
		try
		{
			_channelHeight = Double.parseDouble(jTextFieldChannelHeight.getText().trim());
		}
		catch(Exception numberExcep)
		{
			JOptionPane.showMessageDialog(this,"Enter valid channel height");
			jTextFieldChannelHeight.requestFocus();
			return false;
		}

		// Channel Length
		try
		{
			_channelLength = Double.parseDouble(jTextFieldChannelLength.getText().trim());
		}
		catch(Exception numberExcep)
		{
			JOptionPane.showMessageDialog(this,"Enter valid channel length");
			jTextFieldChannelLength.requestFocus();
			return false;
		}

		// Step Height
		try
		{
			_stepHeight = Double.parseDouble(jTextFieldStepHeight.getText().trim());
		}
		catch(Exception numberExcep)
		{
			JOptionPane.showMessageDialog(this,"Enter valid step height");
			jTextFieldStepHeight.requestFocus();
			return false;
		}

		// Step Length
		try
		{
			_stepLength = Double.parseDouble(jTextFieldStepLength.getText().trim());
		}
		catch(Exception numberExcep)
		{
			JOptionPane.showMessageDialog(this,"Enter valid step length");
			jTextFieldStepLength.requestFocus();
			return false;
		}

		// Rejects zero or negative sizes, which also keeps the channel dimensions nonzero as
		// divisors in the split formulas.
		if(_stepHeight<=0.0 || _stepLength<=0.0 || _channelHeight<=0.0 || _channelLength<=0.0)
		{
			JOptionPane.showMessageDialog(this,"Geometry dimensions must be greater than zero");
			jTextFieldStepHeight.requestFocus();
			return false;
		}

		// Equal sizes are rejected too, for example a step height of 0.1 in a channel of 0.1. This
		// keeps each ratio below 1, so with a total of 2 or more the derived split stays below the
		// total. Both range checks put focus on the step height field, whichever value failed.
		if(_stepHeight>=_channelHeight || _stepLength>=_channelLength)
		{
			JOptionPane.showMessageDialog(this,"Step dimensions must be smaller than channel dimensions.");
			jTextFieldStepHeight.requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * Window-close path: hides first, then releases the native resources, so unlike the Close
	 * button this dialog cannot simply be shown again.
	 */
	private void closeDialog(WindowEvent evt)
	{
		setVisible(false);
		dispose();
	}
}
