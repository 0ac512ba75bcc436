/*
 * Builds a Swing dialog that turns a direction, a sine or cosine choice and a table of period,
 * amplitude and phase rows into a tidal command line for the shell's command panel. Typing a count
 * and pressing Enter in the count field builds the row table in jPanel4 and stores it in the
 * jTable and scrollPane fields. Apply reads the radios, the count and every row of that table and
 * builds a text command. It passes that text through TideCommand and writes the result into the
 * command panel under "IBC". Both Apply on success and Cancel call reset, which drops the table
 * and hides the dialog, so each new use needs Enter pressed again before Apply.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.tidal.TideCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class TideSineCosineDialog extends acrDialog
{

    private JButton acrShell_TideSineCosineDialog_applyButton;
    private JButton acrShell_TideSineCosineDialog_cancelButton;
    private JButton acrShell_TideSineCosineDialog_helpButton;
    private ButtonGroup buttonGroupFunctionType;
    private ButtonGroup buttonGroupDirection;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JRadioButton jRadioButtonDirEast;
    private JRadioButton jRadioButtonDirNorth;
    private JRadioButton jRadioButtonDirSouth;
    private JRadioButton jRadioButtonDirWest;
    private JRadioButton jRadioButtonFunctionCosine;
    private JRadioButton jRadioButtonFunctionSine;
    private JTextField jTextFieldNumberOfSets;
    /**
     * Null until Enter is pressed in the count field, and null again after reset; Apply compares
     * its row count with the typed count, so a count changed without pressing Enter is rejected.
     */
    JTable           jTable;
    /**
     * Holds jTable inside jPanel4; it is replaced together with the table each time Enter builds a
     * new one.
     */
    JScrollPane      scrollPane;

/**
 * The order matters: initComponents creates every widget, initRadios then groups the radio
 * buttons, and _helpButton can only be set once initComponents has created the Help button, ahead
 * of initHelp.
 */
public TideSineCosineDialog(acrShell parent, ShellBean bean,VisualizerBean vBean,boolean modal)
{
    super( parent, bean, vBean, modal );
    initComponents();
    initRadios();
    packSpecial();
    this._helpButton = this.acrShell_TideSineCosineDialog_helpButton;
    this.initHelp("ZTIDE");
}

/**
 * Stacks five panels in one grid column: gridy 0 holds the radios, 1 the red hint, 2 the count
 * field, 3 the empty table holder and 4 the buttons.
 */
private void initComponents()
{
    this.buttonGroupDirection = new ButtonGroup();
    this.buttonGroupFunctionType = new ButtonGroup();
    this.jPanel1 = new JPanel();
    this.jLabel1 = new JLabel();
    this.jRadioButtonDirWest = new JRadioButton();
    this.jRadioButtonDirEast = new JRadioButton();
    this.jRadioButtonDirNorth = new JRadioButton();
    this.jRadioButtonDirSouth = new JRadioButton();
    this.jLabel2 = new JLabel();
    this.jRadioButtonFunctionSine = new JRadioButton();
    this.jRadioButtonFunctionCosine = new JRadioButton();
    this.jPanel2 = new JPanel();
    this.jLabel3 = new JLabel();
    this.jTextFieldNumberOfSets = new JTextField();
    this.jPanel4 = new JPanel();
    
    this.jPanel5 = new JPanel();
    this.acrShell_TideSineCosineDialog_applyButton = new JButton();
    this.acrShell_TideSineCosineDialog_cancelButton = new JButton();
    this.acrShell_TideSineCosineDialog_helpButton = new JButton();
    this.jPanel3 = new JPanel();
    this.jLabel4 = new JLabel();
    GridBagConstraints gridBagConstraints1;
    this.getContentPane().setLayout(new GridBagLayout());
    this.setTitle("Tide as a Sine or Cosine Functions");
    this.addWindowListener(new WindowAdapter()
    {
        public void windowClosing(WindowEvent evt)
        {
            closeDialog(evt);
        }
    });
    this.jPanel1.setLayout(new GridBagLayout());
    this.jLabel1.setText("Direction");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(3,3,3,3);
    this.jPanel1.add(this.jLabel1,gridBagConstraints1);
    // West and Sine start selected, but the buttons join their groups only in initRadios, which
    // the constructor calls right after this method.
    this.jRadioButtonDirWest.setSelected(true);
    this.jRadioButtonDirWest.setText("West");
    this.jRadioButtonDirWest.setName("jRadioButtonDirWest");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(3,3,3,3);
    this.jPanel1.add(this.jRadioButtonDirWest,gridBagConstraints1);
    this.jRadioButtonDirEast.setText("East");
    this.jRadioButtonDirEast.setName("jRadioButtonDirEast");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(3,3,3,3);
    this.jPanel1.add(this.jRadioButtonDirEast,gridBagConstraints1);
    this.jRadioButtonDirNorth.setText("North");
    this.jRadioButtonDirNorth.setName("jRadioButtonDirNorth");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(3,3,3,3);
    this.jPanel1.add(this.jRadioButtonDirNorth,gridBagConstraints1);
    this.jRadioButtonDirSouth.setText("South");
    this.jRadioButtonDirSouth.setName("jRadioButtonDirSouth");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 4;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(3,3,3,3);
    this.jPanel1.add(this.jRadioButtonDirSouth,gridBagConstraints1);
    this.jLabel2.setText("Function Type");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(3,3,3,3);
    this.jPanel1.add(this.jLabel2,gridBagConstraints1);
    this.jRadioButtonFunctionSine.setSelected(true);
    this.jRadioButtonFunctionSine.setText("Sine");
    this.jRadioButtonFunctionSine.setName("jRadioButtonFunctionSine");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(3,3,3,3);
    this.jPanel1.add(this.jRadioButtonFunctionSine,gridBagConstraints1);
    this.jRadioButtonFunctionCosine.setText("Cosine");
    this.jRadioButtonFunctionCosine.setName("jRadioButtonFunctionCosine");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(3,3,3,3);
    this.jPanel1.add(this.jRadioButtonFunctionCosine,gridBagConstraints1);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.anchor = GridBagConstraints.NORTH;
    this.getContentPane().add(this.jPanel1,gridBagConstraints1);
    this.jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
    this.jLabel3.setText("Number of sets of tidal values");
    this.jPanel2.add(this.jLabel3);
    this.jTextFieldNumberOfSets.setColumns(5);
    // Starts at "0", which Apply accepts: it shows an information message and then still sends a
    // command with no rows.
    this.jTextFieldNumberOfSets.setText("0");
    this.jTextFieldNumberOfSets.setName("jTextFieldNumberOfSets");
    // The key listener is what builds the table; the action listener added next calls an empty
    // handler.
    this.jTextFieldNumberOfSets.addKeyListener(new KeyAdapter()
    {
        public void keyPressed(KeyEvent evt)
        {
            jTextFieldNumberOfSetsKeyPressed(evt);
        }
    });
    this.jTextFieldNumberOfSets.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent evt)
        {
            jTextFieldNumberOfSetsActionPerformed(evt);
        }
    });
    this.jPanel2.add(this.jTextFieldNumberOfSets);
    
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    this.getContentPane().add(this.jPanel2,gridBagConstraints1);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    // Added empty here; the Enter handler later adds the scroll pane to it, and reset takes it off
    // again.
    this.getContentPane().add(this.jPanel4,gridBagConstraints1);
    this.jPanel5.setLayout(new FlowLayout(FlowLayout.RIGHT));
    this.jPanel5.setPreferredSize(new Dimension(217,40));
    this.jPanel5.setMinimumSize(new Dimension(217,10));
    this.acrShell_TideSineCosineDialog_applyButton.setText("Apply");
    this.acrShell_TideSineCosineDialog_applyButton.setName("acrShell_TideSineCosineDialog_applyButton");
    this.acrShell_TideSineCosineDialog_applyButton.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent evt)
        {
            acrShell_TideSineCosineDialog_applyButtonActionPerformed(evt);
        }
    });
    this.jPanel5.add(this.acrShell_TideSineCosineDialog_applyButton);
    this.acrShell_TideSineCosineDialog_cancelButton.setText("Cancel");
    this.acrShell_TideSineCosineDialog_cancelButton.setName("acrShell_TideSineCosineDialog_cancelButton");
    this.acrShell_TideSineCosineDialog_cancelButton.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent evt)
        {
            acrShell_TideSineCosineDialog_cancelButtonActionPerformed(evt);
        }
    });
    this.jPanel5.add(this.acrShell_TideSineCosineDialog_cancelButton);
    this.acrShell_TideSineCosineDialog_helpButton.setText("Help");
    this.acrShell_TideSineCosineDialog_helpButton.setName("acrShell_TideSineCosineDialog_helpButton");
    // The Help button gets no listener here; the constructor hands it to the parent through
    // _helpButton.
    this.jPanel5.add(this.acrShell_TideSineCosineDialog_helpButton);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    this.getContentPane().add(this.jPanel5,gridBagConstraints1);
    this.jLabel4.setText("Press ENTER key after typing the values, in the boxes appear");
    
    this.jLabel4.setForeground(new Color(255,51,51));
    this.jLabel4.setFont(new Font("Verdana", Font.BOLD, 11));
    this.jPanel3.add(this.jLabel4);
    // Added last but placed at gridy 1, so the red hint shows between the radio panel and the
    // count field.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    this.getContentPane().add(this.jPanel3,gridBagConstraints1);
    final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres a 700 by 500 window; on a 1920 by 1080 screen the corner lands at x 610, y 290.
    this.setBounds((screenSize.width - 700) / 2,(screenSize.height - 500) / 2,700,500);
}

/**
 * Cancel goes through reset, so the count text becomes empty and the window is only hidden, not
 * disposed.
 */
private void acrShell_TideSineCosineDialog_cancelButtonActionPerformed(ActionEvent evt)
{
    reset();
}

/**
 * Builds the command text first, then checks the count against the table, then adds one line per
 * row, and resets only on success; any failed check or failed parse leaves the dialog open with
 * its values.
 */
private void acrShell_TideSineCosineDialog_applyButtonActionPerformed(ActionEvent evt)
{
    try{
    TideCommand com = new TideCommand();
    CommandPanel utilPanel = _bean.getCommandPanel();
    String params = "";
    String direction = "";
    String fType = "";
        // The checks run in sequence and a later match overwrites an earlier one; the group allows
        // one selection, and if none is selected the word stays empty.
        if(jRadioButtonDirEast.isSelected())
            direction = " EAST ";
        if(jRadioButtonDirNorth.isSelected())
            direction = " NORTH ";
        if(jRadioButtonDirSouth.isSelected())
            direction = " SOUTH ";
        if(jRadioButtonDirWest.isSelected())
            direction = " WEST ";
        if(jRadioButtonFunctionCosine.isSelected())
            fType = " COSINE ";
        if(jRadioButtonFunctionSine.isSelected())
            fType = " SINE ";
    
    // With West, Sine and a count of 2 this gives " in  WEST  direction as a function of  SINE
    // SERIes 2 sets of Period, Amplitude, Phase", with the doubled spaces coming from the padded
    // words.
    String defCmd = " in "+direction+" direction as a function of "+fType+" SERIes ";
    defCmd += (jTextFieldNumberOfSets.getText()).trim() +" sets of Period, Amplitude, Phase";
        
        //get the count of the no of sets and check the fields st all are filled
       int numberOfSets = Integer.parseInt((jTextFieldNumberOfSets.getText()).trim());
        
        // Zero does not return, so the command is still built and sent with no rows after the
        // message; a negative count passes both checks and the loop below adds no rows.
        if(numberOfSets ==0)
        {
            JOptionPane.showMessageDialog(null,"By default, Zero will be assigned to Period, Amplitude & Phase. Please Enter atleast 1 set to change default values","Information",JOptionPane.INFORMATION_MESSAGE);
            jTextFieldNumberOfSets.requestFocus(); 
        }
       // Stops when the table was never built or has a different number of rows than the typed
       // count, which is what happens when the count is edited without pressing Enter.
       if(numberOfSets > 0 && (null == jTable || jTable.getRowCount() != numberOfSets))
       {
           JOptionPane.showMessageDialog(null,"Enter Number of datasets and press enter to enter dataset values in table","Error...",JOptionPane.ERROR_MESSAGE);
           jTextFieldNumberOfSets.requestFocus(); 
           return;
       }
       			//start from 2nd column
		try{
		// Column 0 holds the set number and is skipped; columns 1 to 3 are parsed as floats and
		// joined with commas.
		for(int i=0;i<numberOfSets;i++)
		{
			//do for columns 1,2,3
			String paramString ="";
			for(int k=1;k<=3;k++)
			{
				float value=0;
			    // An empty cell fails to parse, and so does a null cell, which String.valueOf
			    // turns into the text "null"; both go to the inner catch below.
			    value=  new Float(String.valueOf(jTable.getValueAt(i,k)).trim()).floatValue();
			    paramString = paramString +","+value;
			}
			
			// Removes the leading comma, so a row of "12.4", "1.5", "0" becomes "(12.4,1.5,0.0)",
			// because floats print with a decimal part; each row goes on its own line after four
			// spaces.
			paramString = paramString.substring(1);
			paramString = "("+paramString+")";
			
			defCmd+="\n    "+paramString;
		}
		}
		catch(NumberFormatException ex)
		{
			// A bad cell stops Apply before anything reaches the command panel, and the typed
			// values stay in the table.
			JOptionPane.showMessageDialog(null,"Number format error! Please fill all fields","Error..",JOptionPane.ERROR_MESSAGE);
            jTextFieldNumberOfSets.requestFocus(); 
            return;
			
		}
            //enter the text to the command field and utility panel
    

    com.setCommand(defCmd);
    // TideCommand turns the plain text into the final command, and that result, not defCmd, is
    // what the panel receives.
    params=com.generateFreeformCommand();
     utilPanel.setCommandText("IBC",params);
    
        reset();//reseting all the texts
		
		}
catch(NumberFormatException ex)
{
	// Reached when the count field does not hold an integer, including the empty text left by
	// reset; focus goes to the table only if one still exists.
	JOptionPane.showMessageDialog(null,"Only integer can be allowed","Error...",JOptionPane.ERROR_MESSAGE);
	if(jTable != null)
		jTable.requestFocus(); 
}
catch(Exception e)
{
	
	 // Any other failure is only printed; the dialog stays open and no command is sent.
	 e.printStackTrace(); 
}

}

/**
 * Rebuilds the row table from the typed count; every other key is ignored.
 */
private void jTextFieldNumberOfSetsKeyPressed(KeyEvent evt)
{
	//get a key
	try
    {
		int charCode = evt.getKeyCode();
		// The table is rebuilt only when Enter is pressed, not on every keystroke.
		if(charCode == KeyEvent.VK_ENTER)
		{
			//check the textfield to enter the values
			int numberOfSets=0;
			
			// Unlike Apply, this does not trim the text, so a count with spaces around it fails
			// here with the integer message.
			numberOfSets = Integer.parseInt(jTextFieldNumberOfSets.getText());
			
			//get the no
			if(null!=jTable)
			{
				// Takes the old table off jPanel4 so the new one replaces it rather than being
				// added next to it.
				this.jPanel4.remove(scrollPane);
	            this.jPanel4.remove(jTable);
	            repaint();show();
			}
			//get its no and add rows to the coloumn that size
			 String[] colName = {"Set No.","Period","Max Amplitude","Phase"};
			 
			 // A negative count throws NegativeArraySizeException, which only the generic catch
			 // handles; the old table has already been taken off by then, while jTable still
			 // points to it.
			 String[][] colValues = new String[numberOfSets][4];
			 
			  
			  scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			  scrollPane.setPreferredSize(new Dimension(400, 100));
	          jTable=new JTable(colValues,colName);
	          jTable.setName("Enter number of values");
	          jTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	          this.jPanel4.add(scrollPane);
	          scrollPane.setViewportView(jTable);
	          scrollPane.setVisible(true);
	          jTable.setColumnSelectionAllowed(false);
	          jTable.setRowSelectionAllowed(false);
	          jTable.setCellSelectionEnabled(true);
	          
			  // Fills column 0 with set numbers starting at 1 and the others with "0", so
			  // untouched rows parse as zeros in Apply; a count of 2 gives rows 1,0,0,0 and
			  // 2,0,0,0.
			  for(int i=0;i<numberOfSets;i++)
			  {
				  for(int j=0;j<=3;j++)
				  {
					  if(j==0)
						  jTable.setValueAt(String.valueOf(i+1),i,j);
					  else
						  jTable.setValueAt("0",i,j);
				  }
			  }
			  
			  repaint();
			  scrollPane.repaint();
			  // Shrinks the window from the opening 700 by 500 to 600 by 400 once a table exists.
			  setSize(new Dimension(600,400));
			  show();
		}
		
    }
catch(NumberFormatException ex)
{
	JOptionPane.showMessageDialog(null,"Integer number can only be allowed","Error..",JOptionPane.ERROR_MESSAGE);
	jTextFieldNumberOfSets.requestFocus(); 
}
catch(Exception e)
{
	
	 e.printStackTrace(); 
}
   
}

/**
 * Intentionally empty: the key listener already handles Enter.
 */
private void jTextFieldNumberOfSetsActionPerformed(ActionEvent evt)
{

}

/**
 * Closing the window resets the count to "0" and disposes the dialog, whereas reset leaves the
 * text empty and only hides it; the table and radio choices are left as they are.
 */
private void closeDialog(WindowEvent evt)
{
   
    jTextFieldNumberOfSets.setText("0");
    
   
    setVisible( false );
    dispose();
    
}


/**
 * Grouping makes each set of radios exclusive; it must run after initComponents has created the
 * buttons.
 */
public void initRadios(){
    
    this.buttonGroupDirection.add( this.jRadioButtonDirEast);
    this.buttonGroupDirection.add( this.jRadioButtonDirNorth);
    this.buttonGroupDirection.add( this.jRadioButtonDirSouth);
    this.buttonGroupDirection.add( this.jRadioButtonDirWest);
    
    this.buttonGroupFunctionType.add( this.jRadioButtonFunctionCosine);
    this.buttonGroupFunctionType.add( this.jRadioButtonFunctionSine);
    
}

/**
 * Clears the count, takes the table off jPanel4 and hides the dialog. The jTable field is
 * cleared, so a later Apply needs a new table built with Enter.
 */
public void reset(){

    this.jTextFieldNumberOfSets.setText("");
    if(jTable != null) { this.jPanel4.remove(scrollPane);this.jPanel4.remove(jTable); jPanel4.repaint(); jTable = null; }
    jPanel4.repaint();
    // The instance is only hidden, so the radio choices survive and show again the next time this
    // dialog is opened.
    this.setVisible(false);
}
  
}
