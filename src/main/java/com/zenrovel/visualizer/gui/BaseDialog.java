/*
 * Gives the visualizer's dialogs a common frame. Both constructors store the bean and call
 * initBase, which lays out the content pane as a BorderLayout with a right-aligned row of Apply,
 * Cancel, Close and Help buttons in the south. Subclasses put their content in the centre with
 * setCenterPanel and override apply, cancel and close. The buttons and the window's close box call
 * those methods, so an override changes every path that uses them. The Help button does nothing
 * until a subclass calls setupHelp, and one static number format is shared by all dialogs.
 */
package com.zenrovel.visualizer.gui;

import com.zenrovel.readers.FreeFormReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Base of the visualizer's dialogs: a center panel filled by the subclass and a south panel with
 * the Apply, Cancel, Close and Help buttons. Apply calls apply(), Cancel calls cancel(), Close and
 * the window's close box hide the dialog.
 */
public class BaseDialog extends JDialog
{
	/**
	 * Static, so every dialog reads the same instance, and any change made through one dialog is
	 * seen by all of them; it uses the default locale's symbols.
	 */
	protected static NumberFormat _nF = NumberFormat.getInstance();

	static {
		_nF.setMinimumFractionDigits(1);
		_nF.setMaximumFractionDigits(6);
		_nF.setMinimumIntegerDigits(1);
		_nF.setMaximumIntegerDigits(1);
		_nF.setParseIntegerOnly(false);
		if (_nF instanceof DecimalFormat) {
			DecimalFormat decimalFormat = (DecimalFormat) _nF;
			decimalFormat.setDecimalSeparatorAlwaysShown(true);
			// applyPattern sets the digit counts from the pattern: one integer digit, one to six
			// fraction digits, exponent form. For example 12345.678 prints as 1.234568E4, with the
			// locale's decimal separator.
			decimalFormat.applyPattern("0.0#####E0");
		}
	}

	protected VisualizerBean _vBean;

	private JPanel _southPanel;
	private JButton _applyButton;
	private JButton _cancelButton;
	private JButton _closeButton;
	private JButton _helpButton;

	public BaseDialog(Frame parent, boolean modal, VisualizerBean vBean)
	{
		super(parent, modal);
		_vBean = vBean;
		initBase();
	}

	public BaseDialog(Dialog parent, boolean modal, VisualizerBean vBean)
	{
		super(parent, modal);
		_vBean = vBean;
		initBase();
	}

	private void initBase()
	{
		// The window does not hide on its own, so the close box goes only through close() and a
		// subclass's close() decides what happens.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				close();
			}
		});

		_applyButton = new JButton("Apply");
		_cancelButton = new JButton("Cancel");
		_closeButton = new JButton("Close");
		_helpButton = new JButton("Help");

		_applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				apply();
			}
		});
		_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				cancel();
			}
		});
		_closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				close();
			}
		});

		_southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		_southPanel.add(_applyButton);
		_southPanel.add(_cancelButton);
		_southPanel.add(_closeButton);
		_southPanel.add(_helpButton);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(_southPanel, BorderLayout.SOUTH);
	}

	/** Applies the dialog's settings; true when they were taken. */
	protected boolean apply()
	{
		// Default accepts without doing anything; subclasses return false to report that their
		// settings were not taken.
		return true;
	}

	protected void cancel()
	{
		// Cancel and Close both only hide by default; subclasses override cancel to undo unapplied
		// edits.
		setVisible(false);
	}

	protected void close()
	{
		setVisible(false);
	}

	/** Runs the dialog's part of a visualizer script; subclasses with script keywords override it. */
	public void HandleFreeformScript(FreeFormReader reader) throws AcrException
	{
	}

	protected JButton getHelpButton()
	{
		return _helpButton;
	}

	public JButton getApplyButton()
	{
		return _applyButton;
	}

	public JButton getCancelButton()
	{
		return _cancelButton;
	}

	protected void setupHelp(String helpId)
	{
		// Binds the help id both to the help key on the dialog's root pane and to the Help button,
		// which has no listener of its own.
		_vBean.enableHelpKey(getRootPane(), helpId);
		_vBean.enableHelpOnButton(getHelpButton(), helpId);
	}

	public void hideApplyButton(boolean hide)
	{
		_applyButton.setVisible(!hide);
	}

	public void hideCancelButton(boolean hide)
	{
		_cancelButton.setVisible(!hide);
	}

	public void hideCloseButton(boolean hide)
	{
		_closeButton.setVisible(!hide);
	}

	protected void makeApplyCancelInvisible()
	{
		hideApplyButton(true);
		hideCancelButton(true);
	}

	protected void removeSouthPanel()
	{
		// Drops the whole button row, including Help, from the layout.
		getContentPane().remove(_southPanel);
	}

	protected void setCenterPanel(JPanel panel)
	{
		getContentPane().add(panel, BorderLayout.CENTER);
	}

	public void setSizeToPreferredSize()
	{
		setSize(getPreferredSize());
	}

	protected void packSpecial()
	{
		// Same placement as acrDialog.packSpecial: packed, then put at a random place on the left
		// part of the screen.
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension mySize = getSize();
		// With a 1920x1080 screen and a 600x400 dialog, y falls in [0, 675) and x in [0, 526). The
		// max(0, …) puts a dialog larger than the screen at 0.
		int y = (int) (Math.random() * Math.max(0, screenSize.height - mySize.height - 5));
		int x = (int) (Math.random() * 0.4 * Math.max(0, screenSize.width - mySize.width - 5));
		setLocation(x, y);
	}
}
