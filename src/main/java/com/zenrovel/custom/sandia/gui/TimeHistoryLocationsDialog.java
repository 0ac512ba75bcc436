/*
 * Collects a list of time-history locations from the user and turns them into a text command that
 * is handed to the owning TimeHistoryDialog. For structured visualizer data the dialog shows one
 * row of I, J and K fields per point; otherwise it shows a single column of element fields. The
 * structured check runs at construction, in setNumberOfPoints and again on Apply. initComponents
 * must run first because the point builders reuse its scroll pane and labels. Apply reads the
 * fields in row order, builds the command and hides the dialog; Cancel only hides it, while
 * closing the window also disposes it.
 */
package com.zenrovel.custom.sandia.gui;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.ShellBean;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class TimeHistoryLocationsDialog extends acrDialog{
	/**
	 * Parallel arrays indexed by point. In the unstructured mode only Ipoints is rebuilt, and it
	 * holds the element entries.
	 */
	private JTextField[] Ipoints,Jpoints,Kpoints;
	private JPanel panelVariables; 
	/**
	 * Number of rows to build and read. The field arrays are sized from it, so it must be set
	 * before either point builder runs.
	 */
	private int noOfPoints = 0;
	
	/**
	 * Layout constraints shared across the builders. Each builder starts from a fresh instance, so
	 * settings left over from the header labels do not carry over.
	 */
	private GridBagConstraints gbc;
	/**
	 * Receives the finished command through setTabularCommand.
	 */
	private TimeHistoryDialog timeHistoryDialog;

	public TimeHistoryLocationsDialog(acrShell frameReference,
			                          ShellBean shBeanReference, 
			                          VisualizerBean visBeanReference, 
			                          TimeHistoryDialog timeHistoryDialog, 
			                          boolean modal, 
			                          int noOfPoints) {
		super(frameReference, shBeanReference, visBeanReference,modal);
		this.timeHistoryDialog = timeHistoryDialog;
		this.noOfPoints = noOfPoints;
		
		// Builds the fixed frame first, because the point builders below place their panel into
		// the scroll pane created here.
		initComponents();	

		// A failure while building rows, such as a negative point count making array creation
		// throw, is printed and the dialog still opens with whatever was built.
		try {
			if (_vBean.isStructured()) {
				this.setTitle("Enter I J K Set of Values");
				initIJKPoints();
			} else {
				this.setTitle("Enter Elements");
				initVertexPoints();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Pressing Enter in any field triggers Apply.
		this.getRootPane().setDefaultButton(custom_sandia_TimeHistoryDialog_applyButton);
		this.packSpecial();
	}
		
	
	private JPanel jPanel1;

    private JPanel jPanel5;
    private JPanel jPanel3;
    private JButton custom_sandia_TimeHistoryDialog_applyButton;
    private JButton custom_sandia_TimeHistoryDialog_cancelButton;
    private JButton custom_sandia_TimeHistoryDialog_helpButton;

    private JPanel jPanel2;
    private JScrollPane scrollLocaltion;
    private JPanel jPanel6;
    private JLabel ILabel;
    private JLabel JLabel;
    private JLabel KLabel;

    private JPanel jPanel4;
    

    private void initComponents() {
                
        jPanel1 = new JPanel();
       
        jPanel2 = new JPanel();
        scrollLocaltion = new JScrollPane();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        ILabel = new JLabel();
        JLabel = new JLabel();
        KLabel = new JLabel();
        
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        custom_sandia_TimeHistoryDialog_applyButton = new JButton();
        custom_sandia_TimeHistoryDialog_cancelButton = new JButton();
        custom_sandia_TimeHistoryDialog_helpButton = new JButton();

            
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
               
        jPanel1.setLayout(new BorderLayout());
        
        jPanel2.setLayout(new BorderLayout());

        
        jPanel2.add(scrollLocaltion, BorderLayout.CENTER);

        jPanel5.setLayout(new BorderLayout());

        jPanel6.setLayout(new GridBagLayout());

        ILabel.setText("I");
        gbc = new GridBagConstraints();
        // The left insets of 30 and 60 push each header over its column of 55-pixel fields with
        // 5-pixel side insets. Changing the field widths or insets misaligns the headers.
        gbc.insets = new Insets(0, 30, 0, 0);
        jPanel6.add(ILabel, gbc);
        JLabel.setText("J");
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 60, 0, 0);
        jPanel6.add(JLabel,gbc);
        KLabel.setText("K");
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 60, 0, 0);
        jPanel6.add(KLabel,gbc);
        
        
        jPanel5.add(jPanel6, BorderLayout.WEST);
        jPanel2.add(jPanel5, BorderLayout.NORTH);

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        jPanel3.setLayout(new BorderLayout());

        custom_sandia_TimeHistoryDialog_applyButton.setText("Apply");
        custom_sandia_TimeHistoryDialog_applyButton.setName("custom_sandia_TimeHistoryDialog_applyButton");
        custom_sandia_TimeHistoryDialog_applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                custom_sandia_TimeHistoryDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel4.add(custom_sandia_TimeHistoryDialog_applyButton);


        custom_sandia_TimeHistoryDialog_cancelButton.setText("Cancel");
        custom_sandia_TimeHistoryDialog_cancelButton.setName("custom_sandia_TimeHistoryDialog_cancelButton");
        custom_sandia_TimeHistoryDialog_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                custom_sandia_TimeHistoryDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel4.add(custom_sandia_TimeHistoryDialog_cancelButton);

        custom_sandia_TimeHistoryDialog_helpButton.setText("Help");
        custom_sandia_TimeHistoryDialog_helpButton.setName("custom_sandia_TimeHistoryDialog_helpButton");
        jPanel4.add(custom_sandia_TimeHistoryDialog_helpButton);

        jPanel3.add(jPanel4, BorderLayout.EAST);

        jPanel1.add(jPanel3, BorderLayout.SOUTH);

        getContentPane().add(jPanel1, BorderLayout.CENTER);
        pack();        
        
    }

    /**
     * Hides without disposing, so the same instance and its typed values can be shown again.
     */
    private void custom_sandia_TimeHistoryDialog_cancelButtonActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * Builds the command by joining the trimmed field text in row order. Structured example with
     * two points in 2D and fields 3,4 and 5,6: the result is "\n (3,4)\n (5,6)", and in 3D each
     * tuple also gets ",K". Unstructured example with entries 7 and 9: "\n7 9 ". With zero points
     * the result is empty in the structured case and a lone newline in the unstructured case.
     */
    private void custom_sandia_TimeHistoryDialog_applyButtonActionPerformed(ActionEvent evt) {
	     String command = new String();
	     try {
	     if(_vBean.isStructured()){
		     for(int i =0;i<noOfPoints;i++){
		    	 command = command+"\n (" +Ipoints[i].getText().trim();
		    	 command = command+"," +Jpoints[i].getText().trim();
		    	 // K fields exist in every structured layout but are read only for 3D data, which
		    	 // matches their disabled state in 2D.
		    	 if(Main.is3D())
		    		 command = command+"," +Kpoints[i].getText().trim();
		    	 command = command+")";
		     }
	     }
	     else {
	    	 command = command +"\n";
	     for(int i =0;i<noOfPoints;i++){
	    	 command = command+Ipoints[i].getText().trim()+" ";
	    	
	     }
	     }
	     }
	     catch(Exception e) {
	     	// A failure while reading the fields is shown in the status bar, and the dialog stays
	     	// open without sending anything.
	     	Main.setStatus(e.toString());
	     	return;
	     }
	     // A failure inside the receiving dialog is reported, yet this dialog is still hidden
	     // below.
	     try {
	     timeHistoryDialog.setTabularCommand(command);
	     }
	     catch(Exception e) {
	     	Main.setStatus(e.toString());
	     }
	     this.setVisible(false);
    }
    
    /**
     * Creates a fresh set of rows and replaces the scroll pane's view, so values typed into
     * earlier fields are discarded. Each field is named with its index, for example Jpoints2, and
     * gets a 55x20 preferred size.
     */
    private void initIJKPoints(){
    	Ipoints = new JTextField[noOfPoints];
    	Jpoints = new JTextField[noOfPoints];
    	Kpoints = new JTextField[noOfPoints];
    	panelVariables = new JPanel();
        panelVariables.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        
        for(int i=0;i<noOfPoints;i++){
        	Ipoints[i] = new JTextField();
        	Ipoints[i].setName("Ipoints" +i+"");
        	Ipoints[i].setMinimumSize(new Dimension(40, 20));
            Ipoints[i].setPreferredSize(new Dimension(55, 20));
            
            Jpoints[i] = new JTextField();
            Jpoints[i].setName("Jpoints" +i+"");
        	Jpoints[i].setMinimumSize(new Dimension(40, 20));
            Jpoints[i].setPreferredSize(new Dimension(55, 20));
            
            Kpoints[i] = new JTextField();
            Kpoints[i].setName("Kpoints" +i+"");
        	Kpoints[i].setMinimumSize(new Dimension(40, 20));
            Kpoints[i].setPreferredSize(new Dimension(55, 20));
        }
        // Columns are filled one at a time: gridx selects the I, J or K column and gridy the row,
        // so row i shows the i-th triple.
        for(int i = 0;i<noOfPoints;i++){
        	gbc.gridx = 0 ;
        	gbc.gridy = i;
        	gbc.fill = GridBagConstraints.NONE;
        	gbc.insets = new Insets(2,5,2,5);
        	panelVariables.add(Ipoints[i],gbc);
        }
        for(int i = 0;i<noOfPoints;i++){
        	gbc.gridx = 1 ;
        	gbc.gridy = i;
        	gbc.fill = GridBagConstraints.NONE;
        	gbc.insets = new Insets(2,5,2,5);
        	panelVariables.add(Jpoints[i],gbc);
        }
        for(int i = 0;i<noOfPoints;i++){
        	gbc.gridx = 2 ;
        	gbc.gridy = i;
        	gbc.fill = GridBagConstraints.NONE;
        	gbc.insets = new Insets(2,5,2,5);
        	panelVariables.add(Kpoints[i],gbc);
        }
        // K entries stay editable only for 3D data.
        for(int i = 0;i<noOfPoints;i++){
        	Kpoints[i].setEnabled(Main.is3D());
        
        }
        
        
        scrollLocaltion.setViewportView(panelVariables);
    }
    
    /**
     * Performs the same rebuild as initIJKPoints but with one column of element fields. The I, J
     * and K headers are hidden because they do not apply here.
     */
    private void initVertexPoints(){
    	Ipoints = new JTextField[noOfPoints];
    	ILabel.setVisible(false);
    	JLabel.setVisible(false);
    	KLabel.setVisible(false);
    	panelVariables = new JPanel();
        panelVariables.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        
        for(int i=0;i<noOfPoints;i++){
        	Ipoints[i] = new JTextField();
        	Ipoints[i].setName("Ipoints" +i+"");
        	Ipoints[i].setMinimumSize(new Dimension(40, 20));
            Ipoints[i].setPreferredSize(new Dimension(55, 20));
        }
        for(int i = 0;i<noOfPoints;i++){
        	gbc.gridx = 0 ;
        	gbc.gridy = i;
        	panelVariables.add(Ipoints[i],gbc);
        }
        
        
        scrollLocaltion.setViewportView(panelVariables);
    }
    
    /**
     * Closing the window both hides and disposes the dialog, unlike Cancel.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
        
    }
    /**
     * Changes the row count and rebuilds the fields for the current data mode, discarding earlier
     * entries. The dialog is not packed again here.
     */
    public void setNumberOfPoints(int no){
    	this.noOfPoints = no;
    	try {
    		if (_vBean.isStructured()) {
    			initIJKPoints();
    		} else {
    			initVertexPoints();
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
}
