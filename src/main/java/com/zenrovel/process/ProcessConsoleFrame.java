/*
 * Shows a 700x600 window, centred on the screen, with the process console along the bottom and the
 * plot container filling the centre. The runner builds both components and passes them in. The
 * window's close button does not close it directly. While the console reports the process as
 * running, the user must confirm, and the console is then told to stop the process. Only after the
 * process has finished does closing hide and dispose the frame. A focus-loss handler brings the
 * window back to the front once, the first time it loses focus.
 */
package com.zenrovel.process;

import com.zenrovel.acrShell.Main;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

public class ProcessConsoleFrame extends javax.swing.JFrame
{
  private ProcessRunner _runner;
  private String []_exe_args;
  private String []_envp;
  private String _dir;
  private ProcessConsole _console;
  private XYPlotContainer _xyPlotContainer;
  /**
   * Counts focus losses: only the first (counter 0) calls toFront, so later focus changes are left
   * alone.
   */
  private int _toBackCounter;
  
  /** Creates new form ProcessConsoleFrame */
  public ProcessConsoleFrame(
    ProcessRunner runner,
    String []args,
    String []envp,
    String dir,
    ProcessConsole console,
    XYPlotContainer xyPlotContainer)
  {
    _runner = runner;
    _exe_args = args;
    _envp = envp;
    _dir = dir;
    _console = console;
    _xyPlotContainer = xyPlotContainer;
    _toBackCounter = 0;
    
    initComponents();
    String description = "Running:";
    if (null != args)
    {
      for (int i = 0; i < args.length; i++)
        description += " " + args[i];
    }
    if (null != dir)
    {
      description += " in directory: " + dir;
    }
    getContentPane().add(console, BorderLayout.SOUTH);
    getContentPane().add(_xyPlotContainer, BorderLayout.CENTER);

    setVisible(true);
    toFront();
  }
  
  /**
   * Clears the references taken from the runner; the plot container reference is kept.
   */
  public void nullify()
  {
    _runner = null;
    _exe_args = null;
    _envp = null;
    _dir = null;
    _console = null;
  }
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {

setTitle(Main.getApplication ().toUpperCase() + " Runtime Console");
// Closing is left to windowClosing, so exitForm can refuse to close while the process is still
// running.
setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
setIconImage(Toolkit.getDefaultToolkit ().createImage(getClass ().getResource ("/com/zenrovel/images/acri-icon-16x16.gif")));
addFocusListener(new java.awt.event.FocusAdapter() {
  public void focusLost(java.awt.event.FocusEvent evt) {
    formFocusLost(evt);
  }
}
);
addWindowListener(new java.awt.event.WindowAdapter() {
  public void windowClosing(java.awt.event.WindowEvent evt) {
    exitForm(evt);
  }
}
);

pack();
java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit ().getScreenSize();
int width = 700;
int height = 600;
setSize(new java.awt.Dimension(width, height));
// Centres the window: on a 1920x1080 screen, (1920-700)/2 = 610 and (1080-600)/2 = 240.
setLocation((screenSize.width-width)/2,(screenSize.height-height)/2);

}
  
  private void formFocusLost(java.awt.event.FocusEvent evt)
  {
    if (_toBackCounter < 1)
      toFront();
    _toBackCounter++;
  }
  
  public void closeFrame()
  {
    this.setVisible(false);
    this.dispose();
  }
  
  private void exitForm (java.awt.event.WindowEvent evt)
  {
    // When the user confirms, the console is only asked to stop the process and the frame stays
    // open; a later close after the process finishes reaches closeFrame.
    if (!_console.isProcessFinished())
    {
      int answer = JOptionPane.showConfirmDialog(this,
        "This will stop the running process. Are you sure you want to proceed?", 
        "Process Runner",
        JOptionPane.YES_NO_OPTION, 
        JOptionPane.QUESTION_MESSAGE, 
        null);
      if (JOptionPane.YES_OPTION != answer)
        return ;
      _console.stopIt();
    }
    else
      closeFrame();
  }
  
}
