/*
 * Collects a flow direction and a list of (time, height) pairs, and turns them into a free-form
 * tide command. Pressing Enter in the count field builds an editable table with that many rows.
 * Apply then reads the selected direction and parses each row's time and height as floats. It
 * passes the assembled text to TideCommand and writes the generated command to the shell's command
 * panel under "IBC". The jTable and scrollPane fields hold the table. They are replaced on every
 * Enter and cleared by reset, so the count must be entered before Apply and again after each
 * reset.
 */
package com.zenrovel.acrShell;

import com.zenrovel.freeForm.tidal.TideCommand;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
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

public class TideTimeHeightTableDialog extends acrDialog
{
    // Variables declaration - do not modify
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JRadioButton jRadioButtonDirEast;
    private JRadioButton jRadioButtonDirNorth;
    private JRadioButton jRadioButtonDirSouth;
    private JRadioButton jRadioButtonDirWest;
    private JTextField jTextFieldNumDatasets;
    private JPanel jPanel3;
    private JLabel jLabel2;
    
    private JButton acrShell_TideTimeHeightTableDialog_applyButton;
    private JButton acrShell_TideTimeHeightTableDialog_cancelButton;
    private JButton acrShell_TideTimeHeightTableDialog_helpButton;
    private ButtonGroup buttonGroupDirection;
    private ButtonGroup buttonGroupFunctionType;
    /**
     * Null until a count is confirmed with Enter and set back to null by reset; Apply treats null
     * as "no table built yet".
     */
    JTable jTable;
    /**
     * Viewport holding jTable; removed from jPanel4 together with the table whenever the table is
     * rebuilt or reset.
     */
    JScrollPane scrollPane;
    
    /**
    * Creates a new instance of TideTimeHeightTableDialog
    * @param p_shell The acrShell
    * @param bean The shell bean
    * @param p_visBean A reference to the VisualizerBean
    * @param modal A value to determine whether the dialog will be modal or not
    */
    public TideTimeHeightTableDialog(acrShell p_shell, ShellBean bean, VisualizerBean p_visBean, boolean modal)
    {
        // initRadios must run after initComponents because it groups the radio buttons created
        // there; the help button is handed to the inherited _helpButton before initHelp is called.
        super(p_shell, bean, p_visBean, modal);
        initComponents();
        initRadios();
        packSpecial();
        _helpButton = acrShell_TideTimeHeightTableDialog_helpButton;
        initHelp("ZTIDE");
    }

    private void initComponents()
    {
        // The direction buttons are only added to this group later, in initRadios, so until then
        // selecting one does not clear the others.
        buttonGroupDirection = new ButtonGroup();
        buttonGroupFunctionType = new ButtonGroup();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jRadioButtonDirWest = new JRadioButton();
        jRadioButtonDirEast = new JRadioButton();
        jRadioButtonDirNorth = new JRadioButton();
        jRadioButtonDirSouth = new JRadioButton();
        jPanel2 = new JPanel();
        jLabel3 = new JLabel();
        jTextFieldNumDatasets = new JTextField();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        acrShell_TideTimeHeightTableDialog_applyButton = new JButton();
        acrShell_TideTimeHeightTableDialog_cancelButton = new JButton();
        acrShell_TideTimeHeightTableDialog_helpButton = new JButton();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();

        getContentPane().setLayout(new GridBagLayout());

        setTitle("Tide through time and height table");
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jLabel1.setText("Direction");
        jPanel1.add(jLabel1);

        // West is the preselected direction, so Apply always finds some direction selected unless
        // the selection is changed in code.
        jRadioButtonDirWest.setSelected(true);
        jRadioButtonDirWest.setText("West");
        jRadioButtonDirWest.setName("jRadioButtonDirWest");

        jPanel1.add(jRadioButtonDirWest);

        jRadioButtonDirEast.setText("East");
        jRadioButtonDirEast.setName("jRadioButtonDirEast");

        jPanel1.add(jRadioButtonDirEast);

        jRadioButtonDirNorth.setText("North");
        jRadioButtonDirNorth.setName("jRadioButtonDirNorth");

        jPanel1.add(jRadioButtonDirNorth);

        jRadioButtonDirSouth.setText("South");
        jRadioButtonDirSouth.setName("jRadioButtonDirSouth");

        jPanel1.add(jRadioButtonDirSouth);

        // No gridx/gridy is set, so this panel takes the first cell; the other panels follow in
        // rows: hint label 1, count 2, table 3, buttons 4.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        getContentPane().add(jPanel1, gridBagConstraints1);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jLabel3.setText("Number of datasets");
        jPanel2.add(jLabel3);

        jTextFieldNumDatasets.setColumns(5);
        jTextFieldNumDatasets.setName("jTextFieldNumDatasets");
        // A key listener rather than an action listener, so only the Enter key (checked in the
        // handler) rebuilds the table.
        jTextFieldNumDatasets.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                jTextFieldNumDatasetsKeyPressed(evt);
            }
        });

        jPanel2.add(jTextFieldNumDatasets);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        getContentPane().add(jPanel2, gridBagConstraints2);

        // Left empty here; it is the slot that the key handler fills with the scroll pane and
        // table.
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        getContentPane().add(jPanel4, gridBagConstraints4);

        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jPanel5.setPreferredSize(new Dimension(217, 40));
        jPanel5.setMinimumSize(new Dimension(217, 10));
        acrShell_TideTimeHeightTableDialog_applyButton.setText("Apply");
        acrShell_TideTimeHeightTableDialog_applyButton.setName("acrShell_TideTimeHeightTableDialog_applyButton");
        acrShell_TideTimeHeightTableDialog_applyButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_TideTimeHeightTableDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel5.add(acrShell_TideTimeHeightTableDialog_applyButton);

        acrShell_TideTimeHeightTableDialog_cancelButton.setText("Cancel");
        acrShell_TideTimeHeightTableDialog_cancelButton.setName("acrShell_TideTimeHeightTableDialog_cancelButton");
        acrShell_TideTimeHeightTableDialog_cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                acrShell_TideTimeHeightTableDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel5.add(acrShell_TideTimeHeightTableDialog_cancelButton);

        acrShell_TideTimeHeightTableDialog_helpButton.setText("Help");
        acrShell_TideTimeHeightTableDialog_helpButton.setName("acrShell_TideTimeHeightTableDialog_helpButton");
        // No action listener is attached here; the constructor passes this button to the inherited
        // help setup.
        jPanel5.add(acrShell_TideTimeHeightTableDialog_helpButton);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        getContentPane().add(jPanel5, gridBagConstraints5);

        jLabel2.setText("Press ENTER key after typing the values, in the boxes appear");
        jLabel2.setForeground(new java.awt.Color(255, 51, 51));
        jLabel2.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 11));
        jPanel3.add(jLabel2);

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        getContentPane().add(jPanel3, gridBagConstraints6);

        // Centres a 700x500 window; for example, on a 1920x1080 screen x = (1920-700)/2 = 610 and
        // y = (1080-500)/2 = 290.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-700)/2, (screenSize.height-500)/2, 700, 500);

    }

    /**
     * Cancel hides the dialog through reset, which also discards the typed count and the table.
     */
    private void acrShell_TideTimeHeightTableDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        reset();

    }
    
    /**
     * Rebuilds the table on Enter. Text that is not an integer throws NumberFormatException, and a
     * negative count fails when the array is allocated; both are only printed by the catch below,
     * leaving any previous table removed or untouched. A count of 0 gives an empty table.
     */
    private void jTextFieldNumDatasetsKeyPressed(KeyEvent evt)
    {


        try
        {

        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
            int  temp=Integer.parseInt(jTextFieldNumDatasets.getText());

            // The old scroll pane is removed first, so repeated Enter presses do not stack several
            // tables in jPanel4.
            if(null != jTable)
            {
                jPanel4.remove(scrollPane);
                jPanel4.remove(jTable);
                repaint();
                show();
            }

            // The table gets one column per heading, three in all, even though each data row is
            // allocated four slots.
            String heading[] = {"Set No.","Time","Height"};

            String data[][] = new String[temp][4];
            scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setPreferredSize(new Dimension(400,100));
            jTable = new JTable(data,heading);

            jTable.setName("Enter number of values");
            jTable.setAutoResizeMode(jTable.AUTO_RESIZE_ALL_COLUMNS);
            //Add the scroll pane to the table panel
            jPanel4.add(scrollPane);
            scrollPane.setViewportView(jTable);
            scrollPane.setVisible(true);
            jTable.setColumnSelectionAllowed(false);
            jTable.setRowSelectionAllowed(false);
            jTable.setCellSelectionEnabled(true);

            // Column 0 numbers the sets from 1 and the time and height cells start at "0"; for
            // example, a count of 3 yields rows 1,0,0 / 2,0,0 / 3,0,0.
            for(int i=0; i <temp;i++)
            {
                for(int j=0;j<=2;j++)
                {

                if(j==0)
                {
                    jTable.setValueAt(String.valueOf(i+1),i,j);
                }
                else
                {
                    jTable.setValueAt("0",i,j);
                }
                }
            }
                
            repaint();
            jTable.repaint();
            scrollPane.repaint();
            // The window is enlarged to 600x400 once the table exists, so the new rows are
            // visible.
            setSize(new Dimension(600,400));
            show();
        }
        }
                catch(Exception e)
        {
                    e.printStackTrace();
        }
    }

    /**
     * Apply validates the count against the table, converts each row to "(time,height)" and writes
     * the command. Any failure shows a message and leaves the dialog open; only success calls
     * reset.
     */
    private void acrShell_TideTimeHeightTableDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {

            TideCommand command=new TideCommand();

            CommandPanel panel = _bean.getCommandPanel();

            String direction ="";

            // These checks run in sequence and a later match overwrites an earlier one, but the
            // button group allows only one selection anyway.
            if(jRadioButtonDirEast.isSelected())
            {   direction = " EAST ";
            }

            if(jRadioButtonDirNorth.isSelected())
            {   direction = " NORTH ";
            }

            if(jRadioButtonDirSouth.isSelected())
            {   direction = " SOUTH ";
            }

            if(jRadioButtonDirWest.isSelected())
            {   direction = " WEST ";
            }

            // For example, East with count "2" starts the text as " EAST : (Time,Height) Table:
            // 2sets: ".
            String commandText = direction + ": (Time,Height) Table: " + jTextFieldNumDatasets.getText().trim()+ "sets: ";

            // A non-integer count jumps to the outer NumberFormatException handler, which shows
            // "Only integer can be allowed".
            int value = Integer.parseInt(jTextFieldNumDatasets.getText().trim());

            // Zero only shows information and does not return. If a table exists it passes the
            // next check, the loop adds no pairs, and just the header line is written.
            if(0 == value)
            {
                JOptionPane.showMessageDialog(null, "By default, Zero will be assigned to Time & Height. Please Enter atleast 1 set to change default values", "Information",JOptionPane.INFORMATION_MESSAGE);
            }

            // A count larger than the table's rows means the number was changed without pressing
            // Enter again. A smaller count is accepted and only the first value rows are read.
            if(null == jTable || value > jTable.getRowCount())
            {
                   JOptionPane.showMessageDialog(null, "Enter Number of datasets and press enter to enter dataset values in table", "Error...",JOptionPane.ERROR_MESSAGE);
                   jTextFieldNumDatasets.requestFocus();
                   return;
            }

            // An empty or non-numeric cell fails the float parse. A cell that was never set reads
            // as the text "null" and fails the same way. Either case is caught here before
            // anything is written.
            try{
            for(int i=0; i <value;i++)
            {
                String s="";
                for(int j=1;j<=2;j++)
                {
                    float val = 0;   
                    val = new Float(String.valueOf(jTable.getValueAt(i,j)).trim()).floatValue();
                    s = s +","+ val;
                }
                // Drops the leading comma added in the loop; for example, time 1.5 and height 2
                // give ",1.5,2.0", which becomes "(1.5,2.0)".
                s = s.substring(1);
                s = "(" + s + ")";
                // Each pair goes on its own line, indented by four spaces below the header.
                commandText = commandText + "\n    " + s;
            } 
            }
            catch(NumberFormatException nfe)
            {
                 JOptionPane.showMessageDialog(null, "Number format error! Please fill all fields", "Error..",JOptionPane.ERROR_MESSAGE);
                   jTable.requestFocus();
                   return;
            }
            
            command.setCommand(commandText);
            panel.setCommandText("IBC",command.generateFreeformCommand());
            reset();
        }

        catch(NumberFormatException nfe)
        {
            JOptionPane.showMessageDialog(null, "Only integer can be allowed", "Error...",JOptionPane.ERROR_MESSAGE);
            jTextFieldNumDatasets.requestFocus();
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Makes the four direction buttons mutually exclusive; called once from the constructor after
     * the buttons exist.
     */
    public void initRadios()
    {
        buttonGroupDirection.add(jRadioButtonDirEast);
        buttonGroupDirection.add(jRadioButtonDirNorth);
        buttonGroupDirection.add(jRadioButtonDirSouth);
        buttonGroupDirection.add(jRadioButtonDirWest);
    }

    /**
     * Clears the count, removes the table from its panel and hides the dialog; any exception is
     * swallowed. The jTable reference is cleared, so Enter must be pressed again after a reset.
     */
    public void reset()
    {
        try
        {
            jTextFieldNumDatasets.setText("");
            if(jTable!=null)
            {
                jPanel4.remove(scrollPane);
                jPanel4.remove(jTable);
                jPanel4.repaint();
                jTable = null;
            }
            repaint();
            setVisible(false);
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Unlike reset, this leaves the count and table in place and disposes the window instead of
     * only hiding it.
     */
    private void closeDialog(WindowEvent evt)
    {
        setVisible(false);
        dispose();
    }
}
