/*
 * Shows a dialog for defining a subregion from previously defined subregions, with a name field,
 * Region1 and Region2 combo boxes each paired with a direction combo box, and an output file
 * field. The bean-taking constructor fills both region boxes from the bean's getLocateIDs_B list
 * and preselects the current region. HandlePropertyChangeEvent refills the region boxes on
 * NEW_REGION. On SELECTED_REGION it loads, into both direction boxes, the direction strings that
 * the event's source bean gives for the new region ID. Create, Cancel and the frame's close button
 * each only hide the dialog, so the same instance and its field contents can be shown again.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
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
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SubregionMatchDialog  extends acrDialog
{

  public SubregionMatchDialog(acrShell parent,boolean modality,
  VisualizerBean V)
  {
     super(parent,parent.getShellBean(),V,modality);
     // initComponents creates the combo boxes and buttons, so it must come before the fill below
     // and before createButton is made the default button.
     initComponents();
     try
     {
       String items[] = {""};
       // Unlike the correlated dialog there is no empty check: with no IDs the boxes stay empty
       // and setSelectedIndex below throws for any index other than -1, which the catch reports in
       // the shell status.
       items = _vBean.getLocateIDs_B();
       int n = items.length;

       for(int i = 0; i < n; i++)
       {
           this.region1CBox.addItem(items[i]);
           this.region2CBox.addItem(items[i]);
        }
        region1CBox.setSelectedIndex(_vBean.getSelectedRegionIndex());
        region2CBox.setSelectedIndex(_vBean.getSelectedRegionIndex());

    }catch(Exception e){Main.getShell().setStatus(e.toString());}
    // Pressing Enter anywhere in the dialog activates Create.
    this.getRootPane().setDefaultButton(createButton);
    packSpecial();
    // The help button reaches the inherited help setup through _helpButton, set before initHelp is
    // called.
    _helpButton = helpButton;
    initHelp("ZLOCA");

  }
  public void  HandlePropertyChangeEvent(PropertyChangeEvent pEvent)
  {
    if ( null == pEvent )
      return ;
    String property = pEvent.getPropertyName();
    if (  null == property )
      return ;
    Object source   = pEvent.getSource();
    if ( null == source )
      return;
    if ( !( source instanceof VisualizerBean ) )
      return;
    VisualizerBean externalBean = (VisualizerBean)source;
    Object obj = pEvent.getNewValue();
    // As in the correlated dialog, both boxes are cleared and refilled; the first added ID becomes
    // the new selection.
    if ( property.equals ( "NEW_REGION" ) )
    {

        region1CBox.removeAllItems();
        region2CBox.removeAllItems();
        String items[] = {""};
        try
        {
            // If the lookup throws, items keeps its one-element placeholder, so each box ends up
            // with that single entry.
            items = _vBean.getLocateIDs_B();
        }catch(Exception e)
        {
          e.printStackTrace();
        }

        int n = items.length;

        for(int i = 0; i < n; i++)
        {
          region1CBox.addItem(items[i]);
          region2CBox.addItem(items[i]);
        }
    }
    else if ( property.equals ( "SELECTED_REGION" ) )
    {
        try
        {
            // The direction boxes are cleared before the lookup, so a region with no directions
            // never shows the previous region's entries.
            reg1DirCBox.removeAllItems();
            reg2DirCBox.removeAllItems();
            // The event's new value must be the region ID as a String.
            String id = (String)obj;
            // The directions come from the bean that fired the event, not from _vBean.
            String items[] = externalBean.getDirectionStrings( id );
            // Null or empty means the region has no directions: both boxes are left empty and
            // disabled, e.g. a region returning a zero-length array disables them until a later
            // event supplies some.
            if ( null  == items  || items.length < 1 )
            {
                reg1DirCBox.setEnabled(false);
                reg2DirCBox.setEnabled(false);
                return;
            }
            // Re-enabling is needed because an earlier event may have disabled the boxes; both
            // then receive the same list in the same order.
            reg1DirCBox.setEnabled(true);
            reg2DirCBox.setEnabled(true);
            for ( int i = 0; i < items.length; i++ )
            {
              reg1DirCBox.addItem( items[i]);
              reg2DirCBox.addItem( items[i]);
            }
        }catch( AcrException acrexc )
        {
            // On AcrException the boxes stay cleared and keep whatever enabled state they had
            // before.
            acrexc.printStackTrace();
        }
    }
  }
  /**
   * Builds the components only; no bean is attached, so the boxes stay empty and no help is set
   * up.
   */
  public SubregionMatchDialog() {
        initComponents();

    }
    public void setTabularCommand(String command) throws AcrException
    {

    }
    public void setAnalyticValue(String id) throws AcrException
    {

    }

    protected void showErrorMessage(String msg)
    {
        JOptionPane.showMessageDialog(this,msg,
            "Error",JOptionPane.ERROR_MESSAGE);

    }

    private void initComponents()
    {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jTextField3 = new JTextField();
        jTextField4 = new JTextField();
        region1CBox = new JComboBox();
        region2CBox = new JComboBox();
        reg1DirCBox = new JComboBox();
        reg2DirCBox = new JComboBox();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        createButton = new JButton();
        jButton2 = new JButton();
        helpButton = new JButton();

        setTitle(" Subregion From Previously defined Subregions ");
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new BorderLayout());

        jPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        jPanel2.setLayout(new GridBagLayout());

        // Rows 0 to 3 hold the name, Region1, Region2 and output file; column 0 has the labels,
        // column 1 the inputs and column 2 the direction boxes.
        jPanel2.setBorder(new TitledBorder(new EtchedBorder(), " Subregion From Previously defined Subregions ", TitledBorder.LEFT, TitledBorder.TOP));
        jLabel1.setText("Region1 ");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        jPanel2.add(jLabel1, gridBagConstraints1);

        jLabel2.setText("Region2 ");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        jPanel2.add(jLabel2, gridBagConstraints2);

        jLabel3.setText("Region Name ");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(0, 3, 3, 0);
        jPanel2.add(jLabel3, gridBagConstraints3);

        jLabel4.setText("Output File ");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.fill = GridBagConstraints.BOTH;
        gridBagConstraints7.insets = new Insets(0, 3, 3, 0);
        jPanel2.add(jLabel4, gridBagConstraints7);

        jTextField3.setPreferredSize(new Dimension(55, 20));
        jTextField3.setName("jTextField3");
        jTextField3.setMinimumSize(new Dimension(40, 20));
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 0;
        // The name field spans columns 1 and 2, so it lines up with each region box and its
        // direction box together.
        gridBagConstraints5.gridwidth = 2;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.insets = new Insets(0, 0, 3, 0);
        jPanel2.add(jTextField3, gridBagConstraints5);

        jTextField4.setPreferredSize(new Dimension(55, 20));
        jTextField4.setName("jTextField4");
        jTextField4.setMinimumSize(new Dimension(40, 20));
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.fill = GridBagConstraints.BOTH;
        gridBagConstraints8.insets = new Insets(0, 5, 3, 0);
        jPanel2.add(jTextField4, gridBagConstraints8);

        // The region boxes have no fill and keep their natural size; Region2 also has a 120 by 26
        // minimum.
        region1CBox.setName("region1CBox");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.insets = new Insets(0, 5, 3, 0);
        jPanel2.add(region1CBox, gridBagConstraints6);

        region2CBox.setName("region2CBox");
        region2CBox.setMinimumSize(new Dimension(120, 26));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.insets = new Insets(0, 5, 3, 0);
        jPanel2.add(region2CBox, gridBagConstraints4);

        // Direction boxes are pinned at 55 by 26 both preferred and minimum, so the layout keeps
        // them that size whatever strings they hold.
        reg1DirCBox.setPreferredSize(new Dimension(55, 26));
        reg1DirCBox.setName("reg1DirCBox");
        reg1DirCBox.setMinimumSize(new Dimension(55, 26));
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 2;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(reg1DirCBox, gridBagConstraints9);

        reg2DirCBox.setPreferredSize(new Dimension(55, 26));
        reg2DirCBox.setName("reg2DirCBox");
        reg2DirCBox.setMinimumSize(new Dimension(55, 26));
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 2;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(reg2DirCBox, gridBagConstraints10);

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        // jPanel4 keeps the JPanel default FlowLayout and sits at the EAST side of jPanel3, so the
        // buttons appear grouped at the right under the grid.
        jPanel3.setLayout(new BorderLayout());

        createButton.setText("Create");
        createButton.setName("createButton");
        createButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createButtonActionPerformed(evt);
            }
        });

        jPanel4.add(createButton);

        jButton2.setText("Cancel");
        jButton2.setName("jButton2");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel4.add(jButton2);

        // No listener is attached here; help handling is wired through _helpButton in the
        // constructor.
        helpButton.setText("Help");
        helpButton.setName("helpButton");
        jPanel4.add(helpButton);

        jPanel3.add(jPanel4, BorderLayout.EAST);

        jPanel1.add(jPanel3, BorderLayout.SOUTH);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    /**
     * Create does not read the name, region, direction or output file fields; it only hides the
     * dialog, leaving the entries for the next showing.
     */
    private void createButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Cancel hides without disposing, the same as Create.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {

        setVisible(false);
    }

    // Closing from the window frame hides the dialog, as its buttons do.
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
    }
    private javax.swing.JButton createButton;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JTextField jTextField4;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JButton jButton2;
    private javax.swing.JComboBox region1CBox;
    private javax.swing.JComboBox region2CBox;
    private javax.swing.JComboBox reg2DirCBox;
    private javax.swing.JComboBox reg1DirCBox;
    private javax.swing.JButton helpButton;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;

}
