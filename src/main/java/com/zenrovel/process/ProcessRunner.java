/*
 * Launches an external solver in one of two ways: piped through a console window (createProcess)
 * or in its own terminal with no frame (createProcessInConsole). For a piped run, init builds the
 * console, plot container, frame, request dialog and three daemon stream threads. exec then starts
 * the process, after which ProcessWaiter blocks until it exits and calls setProcessFinished.
 * Meanwhile the stream threads copy bytes between the process and the console. A stop is requested
 * by creating acrSTOP.ACR in the run directory, and a kill destroys the process. The finish step
 * runs once under _sync and chooses the final status.
 */
package com.zenrovel.process;

import com.zenrovel.acrShell.Main;
import com.zenrovel.acrShell.acrShell;
import com.zenrovel.utils.AcrErrorException;
import com.zenrovel.utils.AcrSystem;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;

public final class ProcessRunner
{
  private Process _process;
  private int _exitValue;
  private boolean _isProcessFinished;
  private String _exe;
  private String []_exe_args;
  private String []_envp;
  private String _dir;
  private ProcessConsoleFrame _frame;
  private ProcessConsole _console;
  private XYPlotContainer _xyPlotContainer;
  private InputStream _pErr;
  private InputStream _pOut;
  private BufferedOutputStream _pInp;
  /**
   * Lock object guarding _isProcessFinished; it is created only when the frame is built.
   */
  private Object _sync;
  private Thread _stdErrManager;
  private Thread _stdOutManager;
  private Thread _stdInpManager;
  private File _acrStopFile;
  private Thread _processWaiter;
  /**
   * Static, so every runner shares the shell most recently passed to checkCreateProcess.
   */
  private static acrShell _shell;
  /**
   * Written by killProcess on the caller's thread and read by setProcessFinished on the waiter
   * thread.
   */
  private volatile boolean _isKilled;
  private AcrRQSTDialog _acrRQSTDialog;
  /**
   * Read by the stderr and stdout threads; while true, each of their loop passes sleeps 10 seconds
   * before reading.
   */
  private boolean _slowDown;
  
  public ProcessConsoleFrame getFrame()
  {
    return _frame;
  }

  /**
   * Returns the last recorded exit value; errors while closing the streams are swallowed and every
   * reference is cleared anyway.
   */
  public int nullify()
  {
    _process = null;
    _exe = null;
    _exe_args = null;
    _envp = null;
    _dir = null;
    _frame = null;
    _console = null;
    try
    {
      _pErr.close();
      _pOut.close();
      _pInp.close();
    }
    catch (Exception e)
    {
    }
    _pErr = null;
    _pOut = null;
    _pInp = null;
    _sync = null;
    _stdErrManager = null;
    _stdOutManager = null;
    _stdInpManager = null;
    _acrStopFile = null;
    _processWaiter = null;
    return _exitValue;
  }
  
  acrShell getShell()
  {
    return _shell;
  }
  
  private ProcessRunner(
    String exe,
    String []args,
    String []envp,
    String dir) throws AcrErrorException
  {
    init(exe, args, envp, dir, false);
  }

  /**
   * Calls init with suppressFrame set to true regardless of its last argument, so no console,
   * frame, dialog, lock or stream threads are created.
   */
  private ProcessRunner(
    String exe,
    String []args,
    String []envp,
    String dir,
    boolean suppressFrame) throws AcrErrorException
  {
    init(exe, args, envp, dir, true);
  }

  private void init(
    String exe,
    String []args,
    String []envp,
    String dir,
    boolean suppressFrame)  throws AcrErrorException
  {
    _acrStopFile = null;
    _slowDown = false;
    _process = null;
    _isProcessFinished = false;
    _isKilled = false;
    _dir = dir;
    _exe = exe;
    _exe_args = args;
    _envp = envp;
    _processWaiter = null;
    // Only this branch creates the objects that exec and the stream threads depend on.
    if (!suppressFrame)
    {
      _console = new ProcessConsole(this);
      _console.setRunStatus("Initiating run ..."); 
      
      _xyPlotContainer = new XYPlotContainer(this);
      
      _frame = new ProcessConsoleFrame(this, args, envp, dir, _console, _xyPlotContainer);
      
      _acrRQSTDialog = new AcrRQSTDialog(_frame, true, this);
    
      _sync = new Boolean(true);
      _stdErrManager = new ManageStdError();
      _stdOutManager = new ManageStdOutput();
      _stdInpManager = new ManageStdInput();
      
      // As daemon threads, the stream copiers do not keep the JVM alive after the application
      // exits.
      _stdErrManager.setDaemon(true);
      _stdOutManager.setDaemon(true);
      _stdInpManager.setDaemon(true);
      
      _stdErrManager.setPriority(Thread.MIN_PRIORITY);
      _stdOutManager.setPriority(Thread.MIN_PRIORITY);
      _stdInpManager.setPriority(Thread.MIN_PRIORITY);
      
      _frame.toFront();
    }
  }
  
  public void setSlowDown(boolean slowDown)
  {
    _slowDown = slowDown;
  }

  /**
   * Stores the shell before validating. It either returns true or throws, reporting a null element
   * by its 1-based position: a null args[2] gives "Bad argument: 3 null."
   */
  private static boolean checkCreateProcess(
    acrShell shell,
    String exe,
    String []args,
    String []envp,
    String dir) throws AcrErrorException
  {
    _shell = shell;
    if (null == exe)
      throw new AcrErrorException("CreateProcess: Bad exe argument: null. Please contact ACRi.");
    
    if (null == args || args.length < 1)
      throw new AcrErrorException("CreateProcess: Bad arguments. Please contact ACRi.");
    
    int n = args.length;
    for (int i = 0; i < n; i++)
    {
      if (null == args[i])
        throw new AcrErrorException("CreateProcess: Bad argument: " + (i+1) + " null.");
    }

    System.out.println("Checking checkCreateProcess: exe: " + exe);
    return true;
  }
  
  /**
   * A null directory means the current working directory "."; the checks run in the order exists,
   * is a directory, is writable.
   */
  private static File CheckAndGetRunDirectory (String dir) throws AcrErrorException
  {
    File wd = null;
    if (null != dir)
      wd = new File(dir);
    else
      wd = new File(".");
    if (!wd.exists())
      throw new AcrErrorException("Error creating run: Run directory " + dir + " not found.");
    else if (!wd.isDirectory())
      throw new AcrErrorException("Error creating run: " + dir + " should be a directory, not a file.");
    else if (!wd.canWrite())
      throw new AcrErrorException("Error creating run: " + dir + " not writable.");
    return wd;
  }

  /**
   * Only checks that the path exists; the returned File is not used by either caller.
   */
  private static File CheckAndGetExecutable (String exe) throws AcrErrorException
  {
    File ef = null;
    ef = new File(exe);
    if (!ef.exists())
      throw new AcrErrorException("Error creating run: Executable file " + exe + " not found.");

    return ef;
  }
  
  /**
   * Prepends the executable and, in free-console mode, appends a marker: exe "solver" with args
   * ["a","b"] gives ["solver","a","b","freeconsole"], or else ["solver","a","b"].
   */
  private static String[] processArgs (String exe, String []args) throws AcrErrorException
  {
    if (null == args)
      throw new AcrErrorException("ProcessRunner: Bad call: null args for processArgs.");
    String []argsAndExe = null;
    int len = args.length;
    if (Main.isFreeConsole ())
    {
      argsAndExe = new String [len + 2];
      argsAndExe[0] = exe;
      for (int i = 0; i < len; i++)
        argsAndExe[i + 1] = args[i];
      argsAndExe[len + 1] = "freeconsole";
    }
    else
    {
      argsAndExe = new String [len + 1];
      argsAndExe[0] = exe;
      for (int i = 0; i < len; i++)
        argsAndExe[i + 1] = args[i];
    }

    return argsAndExe;
  }
  
  public static ProcessRunner createProcessInConsole (
    acrShell shell,
    String exe,
    String []args,
    String []envp,
    String dir) throws AcrErrorException
  {
    // Do whatever needs to be done to create a process runner
    if (!checkCreateProcess(shell, exe, args, envp, dir))
      return null;
    // argsAndExe is only stored in the runner; the command below is built from the raw args
    // instead.
    String []argsAndExe = processArgs(exe, args);
    File wd = CheckAndGetRunDirectory(dir);
    CheckAndGetExecutable(exe);

    ProcessRunner runner = new ProcessRunner(exe, argsAndExe, envp, dir, true);
    String line = null;
    ArrayList cmd = new ArrayList();
    // Builds the command as separate arguments, with a single line kept for the log. On Windows,
    // start opens a new console and /K keeps it open. Elsewhere, xterm hosts the solver. Blank
    // arguments are dropped.
    if (Main.isMSWindows())
    {
      // Example: exe " s.exe " with args ["-x", " "] gives cmd.exe /D /C start cmd /D /K s.exe -x.
      line = "cmd.exe /D /C start cmd /D /K " + exe.trim();
      cmd.addAll(Arrays.asList(new String[] {"cmd.exe", "/D", "/C", "start", "cmd", "/D", "/K"}));
    }
    else
    {
      line = "/usr/bin/xterm -e  " + exe.trim();
      cmd.addAll(Arrays.asList(new String[] {"/usr/bin/xterm", "-e"}));
    }
    cmd.add(exe.trim());
    for (int i = 0; i < args.length; i++)
    {
      if (null != args[i] && args[i].trim ().length () > 0)
      {
        line += " " + args[i].trim ();
        cmd.add(args[i].trim ());
      }
    }
    
    // Without a frame, no stream threads or waiter are started, so this runner can only report
    // whether the launch succeeded.
    if (!runner.execExternal(line, (String []) cmd.toArray(new String[0]), envp, wd))
      throw new AcrErrorException("Error creating run: Could not start " + exe + ".");
    return runner;
  }
  
  public static ProcessRunner createProcess (
    acrShell shell,
    String exe,
    String []args,
    String []envp,
    String dir)  throws AcrErrorException
  {
    // Do whatever needs to be done to create a process runner
    if (!checkCreateProcess(shell, exe, args, envp, dir))
      return null;
    String []argsAndExe = processArgs(exe, args);
    File wd = CheckAndGetRunDirectory(dir);
    CheckAndGetExecutable(exe);

    ProcessRunner runner = new ProcessRunner(exe, argsAndExe, envp, dir);
    // exec receives argsAndExe, whose first element is the executable; plot refreshing starts only
    // when exec reports the process as running.
    if (runner.exec(argsAndExe, envp, wd))
      runner._xyPlotContainer.refresher();
    return runner;
  }

  /**
   * Writes the lines into acrRQST.acr in the run directory, replacing any earlier file. When both
   * arrays are null, a single default SAVE line is written. Every Throwable is printed, not
   * rethrown.
   */
  public void acrRQST (String STAR[], String []COMMANDS)
  {
    try
    {
      if (null == STAR && null == COMMANDS)
      {
        STAR = new String[1];
        STAR[0] = "SAVE NOW 'intermediate.sav'";
      }
      File file = new File (_dir, "acrRQST.acr");
      PrintWriter  fp = new PrintWriter (new FileWriter (file));
      if (null != STAR && STAR.length > 0)
      {
        for (int i = 0; i < STAR.length; i++)
          fp.println(STAR[i]);
      }
      if (null != COMMANDS && COMMANDS.length > 0)
      {
        for (int i = 0; i < COMMANDS.length; i++)
          fp.println (COMMANDS[i]);
      }
      fp.flush();
      fp.close();
      fp = null;
      _console.setRunStatus("Wrote acrRQST.acr ...");
      String sf = Main.getProjectProperty("project.SaveFile.1");
      // Temporarily points project.SaveFile.1 at the file name chosen in the dialog, resolved
      // against the project directory, so the load-dataset dialog opens that file. The old value
      // is restored after the dialog call returns.
      Main.setProjectProperty("project.SaveFile.1",
        (new File(Main.getProjectDirectory (), _acrRQSTDialog.getCurrentSaveFileName().trim())).getAbsolutePath());
      _shell.getVisualizerBean().showCompactLoadDatasetDialog(0);
      Main.setProjectProperty("project.SaveFile.1", sf);
      _frame.toFront();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }
  
  /**
   * Throttles both the plot container and the stream threads while the dialog is shown. If show
   * throws, the flags stay set.
   */
  public void showRQSTDialog ()
  {
    try
    {
      _xyPlotContainer.setSlowDown(true);
      setSlowDown(true);
      _acrRQSTDialog.show();
      _xyPlotContainer.setSlowDown(false);
      setSlowDown(false);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }
  
  /**
   * Only creates the stop file and returns without waiting; setProcessFinished later finds the
   * file and reports the run as stopped. Returns false for a null run directory or when creating
   * the file fails.
   */
  public boolean stopProcess()
  {
    _console.setRunStatus("Stopping run ...");
    if (null == _dir)
      return false;
    
    _acrStopFile = new File(_dir, "acrSTOP.ACR");
    if (null == _acrStopFile)
      return false;
    try
    {
      _acrStopFile.createNewFile();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return false;
    }
    AcrSystem.out.println("Stopping run by creating acrSTOP.ACR");
    return true;
  }
  
  /**
   * Returns false if no process exists or it has already finished. The kill flag is set before
   * destroy so the waiter thread sees it when choosing the final status.
   */
  public boolean killProcess()
  {
    _console.setRunStatus("Terminating solver process ...");
    if (null == _process)
      return false;
    if (this.isProcessFinished())
      return false;
    
    try
    {
      _isKilled = true;
      _process.destroy();
      return true;
    }
    catch (Exception e)
    {
      _isKilled = false;
      e.printStackTrace();
    }
    return false;
  }
  
  /**
   * Starts the command without wiring its streams or starting a waiter; any exception is printed
   * and false is returned.
   */
  private boolean execExternal(
    String linewithargs,
    String []cmdarray,
    String []envp,
    File wd)
  {
    boolean doStart = false;
    DeleteAcrStopIfExists();
    
    _isKilled = false;
    try
    {
      Runtime runner = Runtime.getRuntime();
      AcrSystem.out.println("Trying to start process: " + linewithargs);
      AcrSystem.out.println("");
      AcrSystem.out.println("In directory: " + wd.getAbsolutePath());

      _process = runner.exec(cmdarray, envp, wd);
      if (null == _process)
      {
        AcrSystem.out.println("Error creating process. Process object is null." );
        return doStart;
      }
      doStart = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return doStart;
  }
  
  /**
   * Removes a stop file left by an earlier run so that it is not taken as a stop request for this
   * one; the field is reset to null afterwards.
   */
  private void DeleteAcrStopIfExists()
  {
    _acrStopFile = new File (_dir, "acrSTOP.ACR");
    if (_acrStopFile.exists())
    {
      _acrStopFile.delete();
      AcrSystem.out.println("Deleting acrSTOP.ACR");
    }
    _acrStopFile = null;
  }
  
  /**
   * Redirects the JVM-wide System streams to the console while the process starts, and always
   * restores them in the finally block. Returns true only if the process is still running right
   * after it starts.
   */
  private boolean exec(String []cmdarray, String []envp, File wd)
  {
    PrintStream errStream = System.err;
    PrintStream outStream = System.out;
    InputStream inpStream = System.in;
    boolean started = false;
    DeleteAcrStopIfExists();
    
    _isKilled = false;
    try
    {
      Runtime runner = Runtime.getRuntime();
      AcrSystem.out.println("Trying to start process:");
      for (int i = 0; i < cmdarray.length; i++)
        AcrSystem.out.print (cmdarray[i] + " ");
      AcrSystem.out.println("");
      AcrSystem.out.println("In directory: " + wd.getAbsolutePath());

      System.setErr(new PrintStream(_console.getErrorStream(), true));
      System.setOut(new PrintStream(_console.getOutputStream(), true));
      System.setIn(_console.getInputStream());
      
      _process = runner.exec(cmdarray, envp, wd);
      if (null == _process)
      {
        AcrSystem.out.println("Error creating process. Process object is null." );
        return false;
      }
      try
      {
        // exitValue succeeding here means the process has already exited, so no threads are
        // started and the start counts as a failure.
        int exitValue = _process.exitValue();
        AcrSystem.out.println("Process exited with exit value: " + exitValue);
        return false;
      }
      catch (IllegalThreadStateException e)
      {
        // An IllegalThreadStateException means the process is still running, which is the normal
        // path: the waiter starts first, then the process streams are assigned before the copy
        // threads that read them are started.
        _processWaiter = new ProcessWaiter(_process);
        
        _processWaiter.start();
        _pInp = new BufferedOutputStream(_process.getOutputStream());
        _pOut = _process.getInputStream();
        _pErr = _process.getErrorStream();
        _stdErrManager.start();
        _stdOutManager.start();
        _stdInpManager.start();
        started = true;
        // notify console to set 'stop button' triggers to stop run
        _console.setProcessStarted();
        _console.setRunStatus("Project Running ...");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(errStream);
    }
    finally
    {
      // Restoring here also covers failed starts, so System.out, err and in are never left
      // pointing at the console.
      System.setErr(errStream);
      System.setOut(outStream);
      System.setIn(inpStream);
      _frame.toFront();      
    }
    return started;
  }
  
  public void hideConsole()
  {
    _frame.setVisible(false);
  }
  
  public void showConsole()
  {
    _frame.setVisible(true);
    _frame.toFront();
  }
  
  /**
   * Only the first caller passes the guard. It polls every 10 ms until the console reports its
   * output writer done, so the status follows all output. On success, a stop file yields "stopped"
   * and a load prompt, otherwise the kill flag yields "killed", otherwise the shell's after-run
   * step runs. On failure, the kill flag picks "killed" over "error".
   */
  private void setProcessFinished()
  {
    synchronized( _sync)
    {
      if (_isProcessFinished)
        return;
      _isProcessFinished = true;
    }
    _console.setProcessFinished(_exitValue);

    while (!_console.hasOutputWriterFinished())
    {
      try
      {
        Thread.sleep(10);
      }
      catch (java.lang.InterruptedException e)
      {      
      }
    }
    _console.setRunStatus("Finalizing run, please wait ...");
    boolean isStop = false;
    if (null != _acrStopFile && _acrStopFile.exists())
    {
      _acrStopFile.delete();
      _acrStopFile = null;
      isStop = true;
    }
    
    if (_console.isDoneWithSuccess())
    {
      // was killed or stopped or finished?
      if (isStop)
      {
        _console.setRunStatus("Run stopped.");
        doAfterStop();
      }
      else if (_isKilled)
      {
        _console.setRunStatus("Run killed.");
      }
      else
      {
        _console.setRunStatus("Run completed.");
        doAfterRun();
      }
    }
    else 
    {
      if (_isKilled)
        _console.setRunStatus("Run killed.");
      else
        _console.setRunStatus("There was an error during the run.");
    }
    _shell.setRunFinishedFlag(false);
  }

  public boolean isProcessFinished()
  {
    synchronized(_sync)
    {
      return _isProcessFinished;
    }
  }
  
  public int getProcessExitCode()
  {
    return _exitValue;
  }
  
  public BufferedReader getReader()
  {
    return _console.getReader();
  }
  
  /**
   * Asks whether to close the console and load the save file; on Yes it hides and disposes the
   * frame before loading.
   */
  private void doAfterRunOld()
  {
    int answer = JOptionPane.showConfirmDialog(this._frame, 
      "Run has completed successfully.\nDo you want to close the Runtime Console and load the solution file?", 
      "Successful Run",
      JOptionPane.YES_NO_OPTION, 
      JOptionPane.QUESTION_MESSAGE, 
      null);
    if (JOptionPane.YES_OPTION == answer)
    {
      _frame.setVisible(false);
      _frame.dispose();
      Main.loadSaveFile();
    }
  }
  
  private void doAfterRun()
  {
    _shell.doAfterRun();
  }

  /**
   * On Yes, the frame is disposed before loading, so the loaded solution is not opened behind the
   * console.
   */
  private void doAfterStop()
  {
    int answer = JOptionPane.showConfirmDialog(this._frame, 
      "Run was stopped successfully.\nDo you want to close the Runtime Console and load the solution file?", 
      "Run Stopped ...",
      JOptionPane.YES_NO_OPTION, 
      JOptionPane.QUESTION_MESSAGE, 
      null);
    if (JOptionPane.YES_OPTION == answer)
    {
      _frame.setVisible(false);
      _frame.dispose();
      Main.loadSaveFile();
    }
  }
  /**
   * Blocks until the process exits, records its exit value and runs the finish step; if
   * interrupted, it only prints the trace and the finish step does not run.
   */
  public class ProcessWaiter extends Thread
  {
    private Process _pr;
    
    public ProcessWaiter(Process pr)
    {
      _pr = pr;
    }
    
    public void run()
    {
      try
      {
        _pr.waitFor();
        _exitValue = _pr.exitValue();
        setProcessFinished();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Waits, checking every second, until a process exists. It then copies up to 128 bytes per read
   * to the console's error stream and refreshes _exitValue on each pass. The thread ends when a
   * read returns no bytes and the process is finished, or on an IOException. Until the waiter
   * marks the process finished, a read at end of stream loops again.
   */
  public class ManageStdError extends Thread
  {
    public void run()
    {
      // wait for process to be set
      while (null == _process)
      {
        yield();
        try
        {
          sleep(1000);
        }
        catch (java.lang.InterruptedException e) { }
      }
      
      
      byte []buffer = new byte[128];
      int len;
      
      while (true)
      {
        try
        {
          if (_slowDown)
            Thread.sleep(10 *1000);
        }
        catch (Exception e)
        {
          // do nothing
        }
        try
        {
          _exitValue = _process.exitValue();
        }
        catch (IllegalThreadStateException e)
        {
          // do nothing
        }
        try
        {
          len = _pErr.read(buffer);
          if (len > 0)
          {
            _console.getErrorStream ().write (buffer, 0, len);
            _console.getErrorStream ().flush();
          }
          else if (isProcessFinished())
          {
            _pErr.close();
            return;
          }
        }
        catch (IOException e)
        {
          // Killing the process closes its streams: nothing more can be read.
          return;
        }
      }
    }
  }
  
  /**
   * Works like the stderr copier but with a 256-byte buffer. It also tells the console that the
   * output thread has exited, both at the normal end and on an IOException.
   */
  public class ManageStdOutput extends Thread
  {
    public void run()
    {
      // wait for process to be set
      while (null == _process)
      {
        yield();
        try
        {
          sleep(1000);
        }
        catch (java.lang.InterruptedException e) { }
      }
      
      _frame.toFront();
      byte []buffer = new byte[256];
      int len;
      
      while (true)
      {
        try
        {
          if (_slowDown)
            Thread.sleep(10 *1000);
        }
        catch (Exception e)
        {
          // do nothing
        }
        try
        {
          _exitValue = _process.exitValue();
        }
        catch (IllegalThreadStateException e)
        {
          // do nothing
        }
        try
        {
          len = _pOut.read(buffer);
          if (len > 0)
          {
            _console.getOutputStream ().write (buffer, 0, len);
            _console.getOutputStream ().flush();
            Thread.yield();
          }
          else if (isProcessFinished())
          {
            _pOut.close();
            _console.setOutputThreadExited();
            return;
          }
        }
        catch (IOException e)
        {
          // Killing the process closes its streams: nothing more can be read.
          _console.setOutputThreadExited();
          return;
        }
      }
    }
  }
  
  /**
   * Forwards up to 64 KiB per read from the console's input to the process stdin while the process
   * runs. The first read that returns after the process has finished closes stdin and ends the
   * thread. An IOException is printed and the loop continues.
   */
  public class ManageStdInput extends Thread
  {
    public void run()
    {
      // wait for process to be set
      while (null == _process)
      {
        yield();
        try
        {
          sleep(1000);
        }
        catch (java.lang.InterruptedException e) { }
      }
      
      byte []buffer = new byte[65536];
      int len;
      
      while (true)
      {
        try
        {
          _exitValue = _process.exitValue();
        }
        catch (IllegalThreadStateException e)
        {
          // do nothing
        }
        try
        {
          len = _console.getInputStream().read(buffer);
          if (!isProcessFinished())
          {
            if (len > 0)
            {
              _pInp.write(buffer, 0, len);
              _pInp.flush();
            }
          }
          else
          {
            _pInp.close();
            return;
          }
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }
}
