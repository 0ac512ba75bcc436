package com.zenrovel.acrShell;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This is a modal prompt for noOfDataSets values. Finish turns them into a distribution command
 * string and passes it to _acr.setDistributionCommand together with the mode.
 */
public class Nozzle3DTabularDialog extends acrDialog {
	
	
	private acrDialog _acr;
	private int noOfDataSets ;
	private JTextField[] textIndependentVariable;
	private JTextField[] textDependentVariable ;
	private JLabel labelTabularTitle;
	private JLabel labelTabularDependentVariable;
	private JLabel labelTabularIndependentVariable;
	private JPanel panelTabularRelation;
	private JScrollPane scrollTabularRelation;
	private GridBagConstraints gbc;
	private GridBagLayout gridBagLayout;
	private JButton buttonFinishTabularRelation;
	private JButton buttonResetTabularRelation;
	int rows1, rows2 , cols ;
	private String panelSelected ;
	private String tabularDependentVariable;
	private String tabularIndependentVariable;
	private String tabularCommand , _distributionMode;
	
	
	private ShellBean _bean;
	
	/**
	 * The constructor builds no components. setNoOfDataSets(int, String) and
	 * setTabularIndependentVariable must be called before showPanel, because initComponents and
	 * setTabularFuncCommand read their values. Only the two-argument setNoOfDataSets sets
	 * _distributionMode.
	 */
	public Nozzle3DTabularDialog(acrDialog acr)
	{
		super(acr._shell, true);
		_acr = acr ;
		panelSelected = new String();
		tabularDependentVariable = new String();
		tabularIndependentVariable = new String();
		tabularCommand = new String();

		rows1 = 0 ;
		rows2 = 0 ;
		cols = 0 ;
	}
	
	public void showPanel()
	{
		// Components are built at show time, so the field count reflects the latest
		// setNoOfDataSets call.
		initComponents();
		setTitle("Distribution Values.. ");

	  	getRootPane().setDefaultButton(buttonFinishTabularRelation);
		packSpecial();
		
		show();
	}
		
	private void initComponents()//GEN-BEGIN:initComponents
	{
		// Start of initComponents Code.

		// The panel which stores the prompt and the input boxes
		panelTabularRelation = new JPanel();
		

		gridBagLayout = new GridBagLayout();
		gbc = new GridBagConstraints();
		panelTabularRelation.setLayout(gridBagLayout);
		
		// Prompt for entering the data
		labelTabularTitle = new JLabel("Enter Value/Values");
		// Independent Variable(X)
		labelTabularIndependentVariable = new JLabel(tabularIndependentVariable);
		labelTabularIndependentVariable.setHorizontalAlignment(SwingConstants.CENTER);
		
		// The number of boxes is equal to the no of data sets entered
		textIndependentVariable = new JTextField[noOfDataSets];
		
		// With noOfDataSets 0 there are no fields, and the buttons land in row 2. A negative count
		// throws NegativeArraySizeException when the array is allocated.
		for (int i=0 ; i < noOfDataSets ; i++)
		{
			textIndependentVariable[i] = new JTextField();
			textIndependentVariable[i].setMinimumSize(new Dimension(40,20));
			textIndependentVariable[i].setColumns(6);
			
		}
		///// End of Declarations
		
		// The buttons to finish or close
		buttonFinishTabularRelation = new JButton("Finish");
		buttonResetTabularRelation = new JButton("Cancel");
		
		panelTabularRelation.setLayout(gridBagLayout);
				
		// Label Title
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
		gbc.weightx = 0;
		gridBagLayout.setConstraints(labelTabularTitle , gbc);
		panelTabularRelation.add(labelTabularTitle);
		// gridwidth is reset after the REMAINDER title, so the following cells do not claim the
		// rest of the row.
		gbc.gridwidth = 1;
	
		
		// Label 1 -- Title of Independent Variable
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = new Insets(20, 30, 5, 5);
		gridBagLayout.setConstraints(labelTabularIndependentVariable , gbc);
		panelTabularRelation.add(labelTabularIndependentVariable );
	
			
		// One text box per data set, stacked vertically
		int k = 0;
		// Rows 0 and 1 hold the title and the variable label, so field k goes in row k+2.
		int yPos = 2;
		int xPos = 0;
		while(k < noOfDataSets)
		{
		    // The Independent Text Box
			gbc.gridx = xPos;
			gbc.gridy = yPos;
			// Each field spans two columns, the same width as the Finish and Cancel pair below.
			gbc.gridwidth = 2;
			gbc.insets = new Insets(5,75,5,5);
			gridBagLayout.setConstraints(textIndependentVariable[k], gbc);
			panelTabularRelation.add(textIndependentVariable[k]);
								
			k++;
			yPos++;
		}

		// The Finish and Cancel Buttons
		gbc.gridx = 0;
		// With gridy RELATIVE, gridx 0 and gridwidth still 2, Finish goes into the first free row
		// of columns 0–1, which is noOfDataSets+2. Cancel is placed in that same row explicitly.
		// For example, 3 data sets put the fields in rows 2–4 and both buttons in row 5.
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(30,30,10,10);
		gridBagLayout.setConstraints(buttonFinishTabularRelation, gbc);
		panelTabularRelation.add(buttonFinishTabularRelation);
		
		gbc.gridx = 1;
		gbc.gridy = noOfDataSets + 2;
		gbc.insets = new Insets(30,10,10,10);
		gridBagLayout.setConstraints(buttonResetTabularRelation, gbc);
		panelTabularRelation.add(buttonResetTabularRelation);
		
		// Adding actionlistner to the finish button clicking on which passes
		// the entered values to the parent dialog
		buttonFinishTabularRelation.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					buttonFinishTabularRelationActionPerformed(evt);
				}
			});
		
		// Adding actionlistner to the cancel button
		buttonResetTabularRelation.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					buttonResetTabularRelationActionPerformed(evt);
				}
			});
		
		// The scroll pane keeps a long list of fields usable when it cannot fit on screen.
		scrollTabularRelation = new JScrollPane(panelTabularRelation);
		scrollTabularRelation.setBorder(null);
		getContentPane().add(scrollTabularRelation);
			// End of initComponents Code.
	}
	
	private void buttonResetTabularRelationActionPerformed(ActionEvent evt)
	{
		setVisible(false);
		dispose();
	}
	public void buttonFinishTabularRelationActionPerformed(ActionEvent evt)
	{
		// Any exception from the parent is caught inside setTabularFuncCommand. The dialog then
		// stays open so the entered values are kept.
		if (setTabularFuncCommand())
			dispose();
	}
	
	// Sets the selected panel
	public void setSelectedPanel(String selectedFuncRadioBoxPanel)
	{
		panelSelected = selectedFuncRadioBoxPanel;
	}
	
	public void setTabularDependentVariable(String tabularDepVar)
	{
		tabularDependentVariable = tabularDepVar;
	}
	
	public void setTabularVariables(String independentVariable)
	{
		tabularIndependentVariable = independentVariable;		
		// The "/ " prefix is only a placeholder. setTabularFuncCommand overwrites tabularCommand
		// entirely.
		tabularCommand = "/ "+tabularIndependentVariable ;
	}
	
	public void setTabularIndependentVariable(String independentVariable)
	{
		tabularIndependentVariable = independentVariable;
		tabularCommand = "/ "+tabularIndependentVariable ;
	}
	
	public void setNoOfDataSets(int numberOfDataSets, String distributionMode )
	{
		noOfDataSets=numberOfDataSets;		
		_distributionMode = distributionMode;
	}

	public void setNoOfDataSets(int numberOfDataSets)
	{
		noOfDataSets = numberOfDataSets;
	}
		
	/** Returns false when the parent rejects the values. */
	public boolean setTabularFuncCommand()
	{

		// The mode comparison ignores case, but the text copies the mode as passed. For SMD, mode
		// "SMD" with variable "D" and values 10 and 20 gives one line: "SMD Distribution Values: D
		// 10 20".
		if( _distributionMode.equalsIgnoreCase("SMD"))
		{
			tabularCommand = _distributionMode + " Distribution Values: "+tabularIndependentVariable.trim();
			for(int k = 0 ; k < noOfDataSets ; k++)
			{
				// A blank field still adds a separator, leaving a double space in the command.
				tabularCommand += " " + textIndependentVariable[k].getText().trim();
			}
		}	
		else
		{
			// Any other mode puts the count first and each value on its own line. For example,
			// mode "M" with values 10 and 20 gives "\n 2 M Distribution Values: D\n 10\n 20\n ".
			tabularCommand = "\n "+ Integer.toString( noOfDataSets) +" "+ _distributionMode +" Distribution Values: "+tabularIndependentVariable.trim();
			for(int k = 0 ; k < noOfDataSets ; k++)
			{
				tabularCommand += "\n " + textIndependentVariable[k].getText().trim();
			}
			tabularCommand += "\n ";

		}	
		// Any exception from the parent is reported to the user, and the dialog stays open.
		try{
			_acr.setDistributionCommand(tabularCommand, _distributionMode );
		 	}
		catch (Exception e){
			showErrorMessage("The distribution values could not be applied:\n" + e);
			return false;
		};
		return true;
	}
}
