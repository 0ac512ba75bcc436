/*
 * Collects a list of grid locations from the user and hands them, as one block of text, to the
 * TimeHistoryDialog that opened it. The constructor builds the fixed frame first. It then checks
 * whether the visualizer bean reports a structured grid: if so it fills the scroll pane with rows
 * of I, J and K fields, otherwise with a single column of fields, one row per point. Apply reads
 * the fields back in row order, formats them and passes the result to setTabularCommand on the
 * owning dialog. The point count given to the constructor sizes the field arrays and bounds every
 * loop over them.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class TimeHistoryLocationsDialog   extends acrDialog
{

    
    /**
     * Holds the first index of each structured point, or the element number of each row on
     * unstructured grids, where it is the only column.
     */
    private  JTextField[] Ipoints;
    private  JTextField[] Jpoints;
    /**
     * Created only by the structured-grid builder, so only the structured branch of apply reads
     * it.
     */
    private JTextField[] Kpoints;
    /**
     * Row count used both to size the field arrays and as the bound of every loop that reads them,
     * so it must not exceed the array length.
     */
    private   int noOfPoints=0;
    private GridBagConstraints gbc;
    private JPanel panelVariables;
    /**
     * Owning time history dialog that receives the formatted locations when Apply is pressed.
     */
    private TimeHistoryDialog _th; 

    // Variables declaration - do not modify                     
    private javax.swing.JLabel ILabel;
    private javax.swing.JLabel JLabel;
    private javax.swing.JLabel KLabel;
    private javax.swing.JButton acrShell_TimeHistoryLocationsDialog_applyButton;
    private javax.swing.JButton acrShell_TimeHistoryLocationsDialog_cancelButton;
    private javax.swing.JButton acrShell_TimeHistoryLocationsDialog_helpButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane scrollLocaltion;
    // End of variables declaration                   
   
    public TimeHistoryLocationsDialog(acrShell parent, ShellBean shelbean, VisualizerBean visBean, TimeHistoryDialog th, boolean modal, int noOfPoints) {
        super(parent, shelbean, visBean, modal);
       _th=th;
        this.noOfPoints=noOfPoints;
        
        // The scroll pane and heading labels must exist before the point builders below set the
        // scroll view and, for unstructured grids, hide the labels.
        initComponents();
        
        // Any failure while building the rows is only printed, so the dialog still opens, possibly
        // with an empty scroll area.
        try{
            if(_vBean.isStructured()){                
                setTitle("Enter I J K Set of Values");
                initIJKPoints();
            }
            else{
                setTitle("Enter Elements");
                initVertexPoints();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        
	// Pressing Enter in any field triggers Apply.
	getRootPane().setDefaultButton(acrShell_TimeHistoryLocationsDialog_applyButton);      
        packSpecial();
        
        // The help button is published through the inherited _helpButton field ahead of the
        // initHelp call.
        _helpButton =  acrShell_TimeHistoryLocationsDialog_helpButton;
         this.initHelp("ZHIST");

    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents()
    {
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        scrollLocaltion = new javax.swing.JScrollPane();
        jPanel5 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        ILabel = new javax.swing.JLabel();
        JLabel = new javax.swing.JLabel();
        KLabel = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        acrShell_TimeHistoryLocationsDialog_applyButton = new javax.swing.JButton();
        acrShell_TimeHistoryLocationsDialog_cancelButton = new javax.swing.JButton();
        acrShell_TimeHistoryLocationsDialog_helpButton = new javax.swing.JButton();

        // Closing from the window frame disposes the dialog, whereas Cancel and Apply only hide
        // it.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel2.add(scrollLocaltion, java.awt.BorderLayout.CENTER);

        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel6.setLayout(new java.awt.GridBagLayout());

        // The headings sit in their own panel above the scroll pane, so these left insets are all
        // that lines them up with the field columns; change them together with the field widths
        // and insets.
        ILabel.setText("I");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 30, 0, 0);
        jPanel6.add(ILabel, gridBagConstraints1);

        JLabel.setText("J");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.insets = new java.awt.Insets(0, 60, 0, 0);
        jPanel6.add(JLabel, gridBagConstraints2);

        KLabel.setText("K");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.insets = new java.awt.Insets(0, 60, 0, 0);
        jPanel6.add(KLabel, gridBagConstraints3);

        jPanel5.add(jPanel6, java.awt.BorderLayout.WEST);

        jPanel2.add(jPanel5, java.awt.BorderLayout.NORTH);

        jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

        jPanel3.setLayout(new java.awt.BorderLayout());

        acrShell_TimeHistoryLocationsDialog_applyButton.setText("Apply");
        acrShell_TimeHistoryLocationsDialog_applyButton.setName("acrShell_TimeHistoryLocationsDialog_applyButton");
        acrShell_TimeHistoryLocationsDialog_applyButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_TimeHistoryLocationsDialog_applyButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_TimeHistoryLocationsDialog_applyButton);

        acrShell_TimeHistoryLocationsDialog_cancelButton.setText("Cancel");
        acrShell_TimeHistoryLocationsDialog_cancelButton.setName("acrShell_TimeHistoryLocationsDialog_cancelButton");
        acrShell_TimeHistoryLocationsDialog_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                acrShell_TimeHistoryLocationsDialog_cancelButtonActionPerformed(evt);
            }
        });

        jPanel4.add(acrShell_TimeHistoryLocationsDialog_cancelButton);

        acrShell_TimeHistoryLocationsDialog_helpButton.setText("Help");
        acrShell_TimeHistoryLocationsDialog_helpButton.setName("acrShell_TimeHistoryLocationsDialog_helpButton");
        jPanel4.add(acrShell_TimeHistoryLocationsDialog_helpButton);

        jPanel3.add(jPanel4, java.awt.BorderLayout.EAST);

        jPanel1.add(jPanel3, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

    private void acrShell_TimeHistoryLocationsDialog_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {                                                                                 
        setVisible(false);    
    }                                                                                

    private void acrShell_TimeHistoryLocationsDialog_applyButtonActionPerformed(java.awt.event.ActionEvent evt) {                                                                                
        String lineCommand=new String();
      
        try{
            if(_vBean.isStructured()){
                // Each structured point becomes a newline plus a parenthesised tuple. In 3D,
                // points (1,2,3) and (4,5,6) give "\n (1,2,3)\n (4,5,6)"; otherwise the K fields
                // are skipped, giving "\n (1,2)\n (4,5)".
                for (int i=0;i< noOfPoints;i++){
                  lineCommand =lineCommand+"\n"+" ("+ Ipoints[i].getText().trim()+","+ Jpoints[i].getText().trim();

                  // K fields exist in every structured row but are disabled and ignored here when
                  // the problem is not 3D.
                  if (Main.is3D()){
                    lineCommand =lineCommand+","+Kpoints[i].getText().trim();
                  }

                 lineCommand =lineCommand +")";

                }
            }
            else{
                // Unstructured input becomes one line of element numbers, each followed by a
                // space, so entries 7 and 12 give "\n7 12 ".
                lineCommand =lineCommand+"\n";
                for (int i=0;i< noOfPoints;i++)
                  lineCommand =lineCommand+Ipoints[i].getText().trim()+" ";               
            }
        }
        catch (Exception ex){
             // A failure while reading the fields reports the exception text through
             // Main.setStatus and returns, leaving the dialog open with nothing sent.
             Main.setStatus(ex.toString());
             return;
        }	
              
        // If the owning dialog throws while taking the text, the error is reported but the dialog
        // still hides.
        try{
            _th.setTabularCommand(lineCommand);
        }
        catch (Exception ex){
             Main.setStatus(ex.toString());
        }
        setVisible(false);    
    }                                                                               

   // adding text fields for ijk values
    private void initIJKPoints(){
        // All three arrays share the same length, so row i in every column belongs to the same
        // point.
        Ipoints = new JTextField[noOfPoints];
	Jpoints = new JTextField[noOfPoints];
        Kpoints = new JTextField[noOfPoints];

	panelVariables= new JPanel();
        panelVariables.setLayout(new GridBagLayout());
        gbc=new GridBagConstraints();

        // Fields are created in one pass and placed in three column passes. The single gbc object
        // is reused across passes, so each pass sets gridx, gridy, fill and insets again before
        // adding.
        for (int i=0;i< noOfPoints;i++)
	    {
		
		//IPoint
                Ipoints[i] = new JTextField();
                // Names combine the column and the row, such as Ipoints0 and Ipoints1.
                Ipoints[i].setName("Ipoints"+i+"");                
                // The minimum of 40x20 and preferred 55x20 keep the fields narrow; with fill NONE
                // below, the preferred size is what is shown.
                Ipoints[i].setMinimumSize(new Dimension(40,20));
                Ipoints[i].setPreferredSize(new Dimension(55,20));
		
		//JPoint
		Jpoints[i] = new JTextField();
                Jpoints[i].setName("Jpoints"+i+"");                
                Jpoints[i].setMinimumSize(new Dimension(40,20));
                Jpoints[i].setPreferredSize(new Dimension(55,20));
		
		//Kpoint
		Kpoints[i] = new JTextField();
                Kpoints[i].setName("Kpoints");                
                Kpoints[i].setMinimumSize(new Dimension(40,20));
                Kpoints[i].setPreferredSize(new Dimension(55,20));
		
	    }
        for (int i=0;i< noOfPoints;i++)
	    {
		// Column 0 holds I, with a 2 pixel gap above and below and 5 pixels on each side.
		gbc.gridx=0;
		gbc.gridy=i;
		gbc.fill=GridBagConstraints.NONE;         
		gbc.insets=new Insets(2,5,2,5);
		panelVariables.add(Ipoints[i],gbc);
	    }

        for (int i=0;i< noOfPoints;i++)
	    {
		gbc.gridx=1;
		gbc.gridy=i;
		gbc.fill=GridBagConstraints.NONE;         
		gbc.insets=new Insets(2,5,2,5);
		panelVariables.add(Jpoints[i],gbc);

	    }
        for (int i=0;i< noOfPoints;i++)
	    {
		gbc.gridx=2;
		gbc.gridy=i;
		gbc.fill=GridBagConstraints.NONE;                
		gbc.insets=new Insets(2,5,2,5);
		panelVariables.add(Kpoints[i],gbc);

	    }
        
        // K values only apply to 3D problems
        for (int i=0;i< noOfPoints;i++) Kpoints[i].setEnabled(Main.is3D());

        // The field grid becomes the scroll view, so long lists scroll while the heading panel
        // stays fixed above them.
        scrollLocaltion.setViewportView(panelVariables);
    }

    // unstructured grids: a single column of element numbers
    private void initVertexPoints(){
		Ipoints = new JTextField[noOfPoints];		
		// Headings are hidden because the single column holds element numbers rather than I, J and
		// K values.
		ILabel.setVisible(false);
		JLabel.setVisible(false);
		KLabel.setVisible(false);

		panelVariables= new JPanel();
        	panelVariables.setLayout(new GridBagLayout());
        	gbc=new GridBagConstraints();

        	for (int i=0;i< noOfPoints;i++)
	   	{
			
			//IPoint
            Ipoints[i] = new JTextField();
            Ipoints[i].setName("Ipoints"+i+"");                
            Ipoints[i].setMinimumSize(new Dimension(40,20));
            Ipoints[i].setPreferredSize(new Dimension(55,20));
	    }
        
	// Only gridx and gridy are set on a fresh gbc, so these fields use the default zero insets and
	// no fill.
	for (int i=0;i< noOfPoints;i++)
		{
		gbc.gridx=0;
		gbc.gridy=i;
		panelVariables.add(Ipoints[i],gbc);
	    }

        scrollLocaltion.setViewportView(panelVariables);
    }
   
    
   /**
    * Unlike the button handlers, closing the window also disposes the dialog.
    */
   private void closeDialog(java.awt.event.WindowEvent evt) {                              
     setVisible (false);
        dispose();
    }
   /**
    * Changes only the count used as the loop bound on apply; the rows built by the constructor
    * stay as they are.
    */
   public void setNumberOfPoints(int num){
     noOfPoints=num;
   }
}
