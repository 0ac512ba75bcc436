/*
 * A step-by-step project setup wizard that shows caller-supplied panels one at a time in a
 * CardLayout, beside a JList of the step names. The list selection drives everything: Next and
 * Back change the list selection, and the selection listener updates _counter and calls goToPanel.
 * goToPanel shows the card, updates the "Step i of N" label and switches between Next and Finish
 * as the enabled default button. Finish closes the wizard and asks the shell to save; Cancel and
 * the window close box ask for confirmation first. Back from the first step reopens the shell's
 * wizard entry dialog.
 */
package com.zenrovel.acrShell;

import com.zenrovel.visualizer.VisualizerBean;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class WizardDialog extends acrDialog {
  /**
   * Zero-based index of the current step, kept equal to the list's selected index by
   * listValueChanged.
   */
  private int _counter;
  private int _numberOfPanels;
  private JPanel _panels[];

  /**
   * Serves both as the list entries and as the CardLayout keys, so each name must be distinct for
   * its panel to be reachable through show.
   */
  private String _names[];

  private CardLayout cl;
  /**
   * Every element of panels must be a JPanel, or toArray throws ArrayStoreException. names needs
   * at least as many entries as panels, or the add loop below runs past its end. _names is
   * assigned before initComponents because the JList is built from it.
   */
  public WizardDialog( Frame frame, boolean modal,acrShell shell, ShellBean bean,VisualizerBean vBean,Vector panels,String[] names) {
    super(shell,bean,vBean,modal);
    _panels=new JPanel[panels.size()];
    _panels=(JPanel[])panels.toArray(_panels);
    _names=names;
    _numberOfPanels=_panels.length;
    initComponents();
    // cardPanel is created in initComponents, so its layout can only be fetched afterwards.
    cl=(CardLayout)(cardPanel.getLayout());
     getRootPane().setDefaultButton(nextButton);
    _counter=0;
    for (int i=0;i<_numberOfPanels;i++) {
      cardPanel.add(_panels[i],_names[i]);
    }

    stepLabel.setText("Step 1 of "+_numberOfPanels);
    // Selecting index 0 fires listValueChanged, which runs goToPanel(0) and sets the buttons. With
    // a single panel this already disables Next and enables Finish.
    list.setSelectedIndex(_counter);
    packSpecial();
    // Help is set up only for the three recognised application modes. Any failure here is printed
    // and does not stop construction.
    try {
      _helpButton=helpButton;
      if (Main.isPORFLOW())
        initHelp("Porproj");
      else if (Main.isANSWER())
        initHelp("Ansproj");
      else if (Main.isTIDAL())
        initHelp("Tidproj");
    }
    catch (Throwable t)
    { t.printStackTrace(); }
  }

  private void initComponents() {
    gridBGroup = new ButtonGroup();

    centerPanel = new JPanel();
    stepPanel = new JPanel();
    leftNorthPanel = new JPanel();
    jLabel1 = new JLabel();
    jSeparator2 = new JSeparator();
    jScrollPane1 = new JScrollPane();
    // The list shows the names array as given, so list index i matches panel i.
    list = new JList(_names);
    leftSouthPanel = new JPanel();
    stepLabel = new JLabel();
    rightCenterPanel = new JPanel();
    cardPanel = new JPanel();
    bottomPanel = new JPanel();
    jSeparator1 = new JSeparator();
    rightPanel = new JPanel();
    backButton = new JButton();
    nextButton = new JButton();
    finishButton = new JButton();
    cancelButton = new JButton();
    helpButton = new JButton();

    setTitle(Main.getApplication().toUpperCase()+" Project Setup Wizard");
    this.setName("Ansproj");
    addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent e) {
        formMouseEntered(e);
      }
    });

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeDialog(e);
      }
    });

    centerPanel.setLayout(new BorderLayout(10, 0));

    stepPanel.setLayout(new BorderLayout(5, 5));

    leftNorthPanel.setLayout(new BorderLayout(0, 5));

    jLabel1.setText("  Steps:");
    leftNorthPanel.add(jLabel1, BorderLayout.CENTER);

    leftNorthPanel.add(jSeparator2, BorderLayout.SOUTH);

    stepPanel.add(leftNorthPanel, BorderLayout.NORTH);

    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    list.setSelectionForeground(Color.white);
    list.setSelectionBackground(new Color(58, 110, 165));
    // The prototype string fixes every cell's size, so the width of the step column does not
    // depend on the actual step names.
    list.setPrototypeCellValue("Source and sink specifications and then..");
    list.setName("list");
    list.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        listValueChanged(e);
      }
    });
    jScrollPane1.setViewportView(list);
    stepPanel.add(jScrollPane1, BorderLayout.CENTER);

    stepLabel.setText("Step");
    leftSouthPanel.add(stepLabel);
    stepPanel.add(leftSouthPanel, BorderLayout.SOUTH);

    centerPanel.add(stepPanel, BorderLayout.WEST);

    rightCenterPanel.setLayout(new BorderLayout());
    rightCenterPanel.setDoubleBuffered(false);
    cardPanel.setLayout(new CardLayout());
    cardPanel.setDoubleBuffered(false);


    rightCenterPanel.add(cardPanel, BorderLayout.CENTER);

  centerPanel.add(rightCenterPanel, BorderLayout.CENTER);

  getContentPane().add(centerPanel, BorderLayout.CENTER);

  //bottom

  bottomPanel.setLayout(new BorderLayout());

  bottomPanel.add(jSeparator1, BorderLayout.NORTH);

  backButton.setMnemonic('B');
  backButton.setText("< Back");
  backButton.setName("backButton");
  backButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        backButtonActionPerformed(e);
      }
    });

  rightPanel.add(backButton);

  nextButton.setMnemonic('N');
  nextButton.setText("Next >");
  nextButton.setName("nextButton");
  nextButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      nextButtonActionPerformed(e);
    }
  });

  rightPanel.add(nextButton);

  finishButton.setMnemonic('F');
  finishButton.setText("Finish");
  finishButton.setName("finishButton");
  // Finish starts disabled and is enabled only by goToPanel on the last step.
  finishButton.setEnabled(false);
  finishButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      finishButtonActionPerformed(e);
    }
  });

  rightPanel.add(finishButton);

  cancelButton.setMnemonic('C');
  cancelButton.setText("Cancel");
  cancelButton.setName("cancelButton");
  cancelButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      cancelButtonActionPerformed(e);
    }
  });

  rightPanel.add(cancelButton);

  helpButton.setMnemonic('H');
  helpButton.setText("Help");
  helpButton.setName("helpButton");
  helpButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      helpButtonActionPerformed(e);
    }
  });

  rightPanel.add(helpButton);

  bottomPanel.add(rightPanel, BorderLayout.EAST);

  getContentPane().add(bottomPanel, BorderLayout.SOUTH);

  // Centres a 400 by 300 window; on a 1280 by 1024 screen the origin is (880/2, 724/2) = (440,
  // 362).
  Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
  setBounds( (screenSize.width - 400) / 2,
            (screenSize.height - 300) / 2, 400, 300);
  }

  private ButtonGroup gridBGroup;
  private JButton backButton;
  private JButton nextButton;
  private JButton finishButton;
  private JButton cancelButton;
  private JPanel bottomPanel;
  private JPanel cardPanel;
  private JLabel jLabel1;
  private JPanel leftNorthPanel;
  private JList list;
  private JScrollPane jScrollPane1;
  private JPanel leftSouthPanel;
  private JLabel stepLabel;
  private JPanel stepPanel;
  private JSeparator jSeparator1;
  private JSeparator jSeparator2;
  private JPanel centerPanel;
  private JPanel rightCenterPanel;
  private JPanel rightPanel;
  private JButton helpButton;
  private void helpButtonActionPerformed(ActionEvent e) {

  }

  private void formMouseEntered(MouseEvent e) {

  }

  /**
   * A negative index means the selection was cleared. Reselecting _counter fires this listener
   * again with a valid index, so the list always keeps a current step. Clicking any entry jumps
   * straight to that step.
   */
  private void listValueChanged(ListSelectionEvent e) {
    int si=list.getSelectedIndex();
    if (si<0) {
      list.setSelectedIndex(_counter);
      return;
    }
    _counter=si;
    goToPanel(si);

  }

  /**
   * With 4 panels: on step index 3 Next is disabled and Finish becomes the enabled default button.
   * On index 2, 2 <= 4-2 holds, so Next is enabled and is the default, and Finish is disabled.
   * Every call sets Next's state again, overriding setNextButtonEnabled.
   */
  private void goToPanel(int panelNumber) {
    cl.show(cardPanel,_names[panelNumber]);
    stepLabel.setText("Step "+(panelNumber+1)+" of "+_numberOfPanels);
    if (panelNumber==_numberOfPanels-1) {
      nextButton.setEnabled(false);
      finishButton.setEnabled(true);
      getRootPane().setDefaultButton(finishButton);
    }
    nextButton.setEnabled(!(panelNumber==_numberOfPanels-1));
    if (panelNumber<=_numberOfPanels-2) {
         nextButton.setEnabled(true);
         finishButton.setEnabled(false);
         getRootPane().setDefaultButton(nextButton);
    }
   cardPanel.validate();
  }


  /**
   * The wizard is disposed before saveIfModified runs, and no confirmation is asked.
   */
  private void finishButtonActionPerformed(ActionEvent e) {
    setVisible(false);
    dispose();
    _shell.saveIfModified();
    _shell.setStatus("Wizard Finished Successfully");
  }

  private void cancelButtonActionPerformed(ActionEvent e) {
    closeWizard();
  }

  /**
   * Only a Yes answer closes the wizard; No or dismissing the prompt leaves it open on the current
   * step.
   */
  private void closeWizard() {
    if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this,"Are you sure you want to cancel the wizard?","Wizard Cancel Confirm",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null)) {
      setVisible(false);
      dispose();
    }
  }

  /**
   * From step 0 the counter drops to -1, so it is reset to 0, the wizard is disposed and the
   * shell's entry dialog is shown instead.
   */
  private void backButtonActionPerformed(ActionEvent e) {
    _counter--;
    if (_counter>-1) {
      list.setSelectedIndex(_counter);
    }
    else {
      _counter=0;
      setVisible(false);
      dispose();
      _shell.showWizardEntryDialog();
    }
  }


  /**
   * Lets a panel block progress until its input is ready; the next navigation through goToPanel
   * resets this on any step before the last.
   */
  public void setNextButtonEnabled(boolean value) {nextButton.setEnabled(value);}

  /**
   * The selection change does the work: listValueChanged sets _counter to the same value and shows
   * the panel.
   */
  private void nextButtonActionPerformed(ActionEvent e) {
    _counter++;
    list.setSelectedIndex(_counter);
  }

  /**
   * The window close box goes through the same confirmation as Cancel.
   */
  private void closeDialog(WindowEvent e) {
    closeWizard();
  }
}
