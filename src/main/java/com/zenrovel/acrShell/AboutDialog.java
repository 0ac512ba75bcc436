/*
 * Shows a two-tab information window: the first tab holds the application's splash image, and the
 * second a read-only text listing of operating system, Java, directory and memory details, built
 * once when the dialog is created. The constructor builds the widgets, sizes the window to their
 * preferred size, centres it on the screen and shows it. The Close button and the window's close
 * box both hide and dispose it.
 */
package com.zenrovel.acrShell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class AboutDialog extends JDialog {

  private String _message;
  private String _osName;
  private String _javaVersion;
  private String _javaVendor;
  private String _javaHome;
  private String _userHome;

  /**
   * Because initComponents makes the dialog modal, the final setVisible call blocks until the user
   * closes it, so the constructor returns only after the dialog is gone.
   */
  public AboutDialog (Frame parent, boolean modal) {

    super(parent, modal);
    initComponents ();
    iconL.setIcon (Main.getShell().getSplashImage());
    // Pressing Enter anywhere in the dialog triggers Close.
    getRootPane().setDefaultButton (closeB);
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();
    // Centres the window using the size computed by pack, so pack must run first; for example, a
    // 400x300 dialog on a 1920x1080 screen lands at (760, 390).
    setLocation(( screenSize.width - dialogSize.width ) / 2, ( screenSize.height - dialogSize.height) /2 );
    setVisible (true);
  }

  private String getMessage () {

    String osName = System.getProperty ("os.name");
    String javaVersion = System.getProperty ("java.version");
    String javaVendor = System.getProperty ("java.vendor");
    String javaHome = System.getProperty ("java.home");
    String userHome = System.getProperty ("user.home");
    String tmpDir = System.getProperty ("user.dir");
    String osArch = System.getProperty ("os.arch");
    Runtime rt = Runtime.getRuntime();
    String procStr = "" + rt.availableProcessors();
    // Memory figures are whole mebibytes, truncated by integer division.
    long freeMem = (rt.freeMemory()/1048576);
    long totMem =  (rt.totalMemory()/1048576);
    long maxMem = (rt.maxMemory()/1048576);
    // Used memory is what the heap currently holds, and the reported free figure is measured
    // against the maximum heap rather than the current size; for example, total 256, free 100 and
    // max 1024 give used 156 and free 868.
    long usedMem = (totMem - freeMem);

    String msg =
    "  " + Main.getInitialShellTitle() + "\n" +
    "  (c) 1985-2014, Example Software\n\n" +
    "  Operating System:      " + osName + "\n" +
    "  Architecture:          " + osArch + "\n" +
    "  Java:                  " + javaVersion + "\n" +
    "  JRE Vendor:            " + javaVendor + "\n" +
    "  Java Home:             " + javaHome + "\n" +
    "  User Home:             " + userHome + "\n" +
    "  Default Projects Dir:  " + Main.getDefaultProjectsDirectory() + "\n" +
    "  Installed in:          " + Main.getInstallationDirectory() + "\n" +
    "  current working dir    " + tmpDir + "\n" +
    "  processors:            " + procStr + "\n" +
    "  free Memory:           " + (maxMem - usedMem) + "\n" +
    "  used Memory:           " + usedMem + "\n" +
    "  max Memory:            " + maxMem + "\n";

    return msg;
  }

  private void initComponents () {

    jTabbedPane1 = new JTabbedPane ();
    jPanel1 = new JPanel ();
    iconL = new JLabel ();
    jPanel2 = new JPanel ();
    jScrollPane1 = new JScrollPane ();
    // The details text is captured here, once, so the memory numbers are a snapshot from when the
    // dialog opened and do not refresh.
    jTextArea1 = new JTextArea (getMessage());
    jPanel3 = new JPanel ();
    closeB = new JButton();

    setTitle ("About " + Main.getApplication().toUpperCase() + "(tm)");
    setModal(true);
    // Routes the window's close box to the same hide-and-dispose path as the Close button.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        closeDialog(evt);
      }
    });

    jPanel1.setLayout (new BorderLayout());
    jPanel1.add (iconL, BorderLayout.CENTER);
    jTabbedPane1.addTab (" About ", null, jPanel1, "");
    jPanel2.setLayout (new BoxLayout(jPanel2, BoxLayout.X_AXIS));
    jTextArea1.setEditable (false);
    jTextArea1.setForeground (new Color (0, 0, 142));
    // The monospaced face keeps the padded labels in the details text lined up.
    jTextArea1.setFont (new Font ("Monospaced", Font.BOLD, 12));
    jScrollPane1.setViewportView (jTextArea1);
    jPanel2.add (jScrollPane1);
    jTabbedPane1.addTab (" Details ", null, jPanel2, "");
    getContentPane().add (jTabbedPane1, BorderLayout.CENTER);
    closeB.setText ("Close");
    closeB.setName ("closeB");
    closeB.addActionListener (new ActionListener () {
      public void actionPerformed (ActionEvent evt) {
        closeBActionPerformed (evt);
      }
    });
    jPanel3.add (closeB);
    getContentPane().add (jPanel3, BorderLayout.SOUTH);
  }

  private void closeBActionPerformed (ActionEvent evt) {
    setVisible (false);
    dispose ();
  }

  private void closeDialog (WindowEvent evt) {
    setVisible (false);
    dispose ();
  }
  private JButton closeB;
  private JLabel iconL;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JScrollPane jScrollPane1;
  private JTabbedPane jTabbedPane1;
  private JTextArea jTextArea1;
}
