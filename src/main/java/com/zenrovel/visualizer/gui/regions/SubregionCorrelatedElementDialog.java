/*
 * Builds a dialog that makes a new region from two existing ones: the user types a name and picks
 * Region 1 and Region 2 from combo boxes filled with region IDs from the inherited visualizer
 * bean. The bean-taking constructor lays out the components, fills both boxes and preselects the
 * bean's current region in each. HandlePropertyChangeEvent refills the boxes when the bean reports
 * a NEW_REGION change. Create validates the name, has the bean add the correlated region, selects
 * it and writes its locate command, then disposes the dialog. Cancel only hides it.
 */
package com.zenrovel.visualizer.gui.regions;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrDialog;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrException;
import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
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

public class SubregionCorrelatedElementDialog  extends acrDialog
{

  public SubregionCorrelatedElementDialog(acrShell parent,boolean modality,
  VisualizerBean V)
  {
     super(parent,parent.getShellBean(),V,modality);
     // The combo boxes are created in initComponents, so it must run before the fill below;
     // addItem on the still-null fields would throw.
     initComponents();
     try
     {
       String items[] = {""};
       // The placeholder array is replaced at once; if getLocateIDs throws, the catch below puts
       // the exception text in the shell status and nothing is added.
       items = _vBean.getLocateIDs();
       int n = items.length;
       if (n == 0 )
       {
           // With no IDs the constructor returns here, so the boxes stay empty and the sizing and
           // help steps further down are not run for this instance.
           showErrorMessage( "No Region Defined to be used for Union Or Intersection");
           return;
       }

       for(int i = 0; i < n; i++)
       {
           this.region1CBox.addItem(items[i]);
           this.region2CBox.addItem(items[i]);
        }
        // JComboBox rejects an index below -1 or at or past the item count with
        // IllegalArgumentException, e.g. index 3 with two IDs; the catch turns that into a status
        // message.
        region1CBox.setSelectedIndex(_vBean.getSelectedRegionIndex());
        region2CBox.setSelectedIndex(_vBean.getSelectedRegionIndex());

    }catch(Exception e){Main.getShell().setStatus(e.toString());}
    packSpecial();
    // The help button is handed over through _helpButton before initHelp is called.
    _helpButton =helpButton;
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
    // Only NEW_REGION is acted on; any other property name leaves the boxes as they are.
    if ( property.equals ( "NEW_REGION" ) )
    {

        // Both boxes are cleared first so no stale IDs remain; after refilling, the first added ID
        // becomes the selection, so the earlier preselected region is not kept.
        region1CBox.removeAllItems();
        region2CBox.removeAllItems();
        String items[] = {""};
        try
        {
            // This refresh reads getLocateIDs_B, not the getLocateIDs list used by the
            // constructor; if it throws, items keeps its one-element placeholder and each box gets
            // that single entry.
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

  }
  /**
   * Builds the components only: no bean is given, the boxes stay empty and no help is set up.
   */
  public SubregionCorrelatedElementDialog() {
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
        CenterPanel = new JPanel();
        MainPanel = new JPanel();
        region1Label = new JLabel();
        region1CBox = new JComboBox();
        region2CBox = new JComboBox();
        regionLabel2 = new JLabel();
        regionLabel = new JLabel();
        regionText = new JTextField();
        ButtonPanel = new JPanel();
        createButton = new JButton();
        cancelButton = new JButton();
        helpButton = new JButton();

        // Closing from the frame is routed through the listener below to closeDialog instead of
        // the default close handling.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Correlated SubRegions");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        CenterPanel.setLayout(new BorderLayout());

        CenterPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        MainPanel.setLayout(new GridBagLayout());

        MainPanel.setBorder(new TitledBorder(new EtchedBorder(), " Correlated Subregion ", TitledBorder.LEFT, TitledBorder.TOP));
        // Grid rows are 0 for the region name, 1 for Region 1 and 2 for Region 2, with labels in
        // column 0 and inputs in column 1.
        region1Label.setText("Region 1 ");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(region1Label, gridBagConstraints1);

        // The preferred width of 45 is only a starting size; fill BOTH lets the cell stretch the
        // box to the column width.
        region1CBox.setPreferredSize(new Dimension(45, 25));
        region1CBox.setName("region1CBox");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(region1CBox, gridBagConstraints2);

        region2CBox.setPreferredSize(new Dimension(45, 25));
        region2CBox.setName("region2CBox");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(region2CBox, gridBagConstraints3);

        regionLabel2.setText("Region 2 ");
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(regionLabel2, gridBagConstraints4);

        regionLabel.setText("Region Name ");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.fill = GridBagConstraints.BOTH;
        gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(regionLabel, gridBagConstraints6);

        regionText.setColumns(8);
        regionText.setName("regionText");
        regionText.setMinimumSize(new Dimension(40, 20));
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
        MainPanel.add(regionText, gridBagConstraints5);

        CenterPanel.add(MainPanel, BorderLayout.CENTER);

        ButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        createButton.setText("Create");
        createButton.setName("createButton");
        createButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(createButton);

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(cancelButton);

        // No listener is added here; the button is passed to the inherited help setup through
        // _helpButton in the constructor.
        helpButton.setText("Help");
        helpButton.setName("helpButton");
        ButtonPanel.add(helpButton);

        CenterPanel.add(ButtonPanel, BorderLayout.SOUTH);

        getContentPane().add(CenterPanel, BorderLayout.CENTER);

        pack();
    }

    private void createButtonActionPerformed(ActionEvent evt) {

        // The trimmed name is checked by the inherited validateRegionName; on false the method
        // returns and the dialog stays open for correction.
        String region = regionText.getText().trim();
        if (!validateRegionName(region, true, this))
            return;

        // getSelectedItem returns null when a box is empty, and that null is passed on to the bean
        // unchanged.
        String region1Name = (String) region1CBox.getSelectedItem();
        String region2Name = (String) region2CBox.getSelectedItem();

        try
        {
            // The steps run in order: add, select, build the locate command, write it under GSP.
            // An AcrException from any step skips the rest, shows its message and keeps the dialog
            // open, though a region added before the failure stays added.
            _vBean.addRegionCorrelated(region, region1Name, region2Name );
            _vBean.selectRegion(region);
            String cmd = _vBean.getLocateCommand(region);
            _vBean.writeCommand( "GSP", cmd);

        } catch (AcrException exc)
        {
            JOptionPane.showMessageDialog(this, exc.getMessage());
            return;
        }
        // The dialog is disposed only after the bean calls succeed.
        setVisible(false);
        dispose();
    }

    /**
     * Cancel hides without disposing, so the same instance can be shown again with its name and
     * selections intact.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {

        setVisible(false);
    }

    /**
     * Unlike Cancel, closing from the window frame also disposes the dialog.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    private javax.swing.JLabel regionLabel;
    private javax.swing.JComboBox region2CBox;
    private javax.swing.JLabel region1Label;
    private javax.swing.JComboBox region1CBox;
    private javax.swing.JLabel regionLabel2;
    private javax.swing.JTextField regionText;
    private javax.swing.JButton createButton;
    private javax.swing.JPanel ButtonPanel;
    private javax.swing.JPanel MainPanel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton helpButton;
    private javax.swing.JPanel CenterPanel;

}
