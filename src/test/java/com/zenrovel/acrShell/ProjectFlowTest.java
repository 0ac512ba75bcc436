/*
 * Drives whole-project jobs through one ANSWER shell started for the class. The jobs cover the
 * wizard, imports, sample and copied projects, reopening, legacy commands files, scripts, the
 * licence dialog and solver runs. Runs go through a generated shell script that execs this JVM on
 * solver.SolverStandIn with the test class path, so run, dump, stop and kill are checked against
 * real output files. Before each test any open project is closed on the event thread. Most tests
 * start by importing the shipped channel sample under a fresh name through importSample. Helpers
 * poll Window.getWindows() and the shell's state with short sleeps and give up after a bounded
 * number of tries.
 */
package com.zenrovel.acrShell;

import static com.zenrovel.acrShell.ShellTestSupport.*;
import static org.junit.Assert.*;

import com.zenrovel.acrShell.projectmanagement.OpenRecentProjectsCommand;
import com.zenrovel.acrShell.projectmanagement.OpenSampleProjectsCommand;
import com.zenrovel.acrShell.projectmanagement.dialogs.CopyProjectsDialog;
import com.zenrovel.dataset.Archive;
import com.zenrovel.readers.ArchiveReader;

import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Shell jobs: start, the new-project wizard, sample / copy / recent projects with the project files
 * view, a legacy commands file, a solver run (its save file read back; dump and stop while it runs),
 * BeanShell scripts, help and the licence dialog.
 */
public class ProjectFlowTest {

    /**
     * Shell from startShell, shared by every test and helper; tests that need acrShell_2 methods
     * cast it.
     */
    static acrShell shell;

    @BeforeClass
    public static void start() throws Exception {
        shell = startShell("answer");
    }

    /** Each job starts with no project open. */
    @Before
    public void closeProject() throws Exception {
        // Closing runs on the event thread and asks no questions, so no confirmation box is left
        // open to block the next test.
        SwingUtilities.invokeAndWait(() -> {
            if (Main.isProjectLoaded())
                shell.closeProjectNoQuestions();
        });
    }

    @Test
    public void startBuildsTheEvaluationShellWithoutALicence() throws Exception {
        // With no licence, start builds the acrShell_2 variant and marks its title as the
        // evaluation version.
        assertTrue(shell instanceof acrShell_2);
        assertTrue(shell.getTitle(), shell.getTitle().endsWith("Evaluation Version."));
        // no <licensee>_2.ACR: the licence state stays bad
        assertTrue(AcrInit.isBadLicense());
        // The alphabetical list begins with a heading entry for the application's commands, ahead
        // of real command names such as BOUNdary.
        String[] commands = shell.getCommandsInAlphabeticalOrder();
        assertTrue(commands[0], commands[0].contains("ANSWER Commands"));
        assertTrue(java.util.Arrays.asList(commands).contains("BOUNdary"));
        assertNotNull(shell.getHelpBroker());
        // The help set must be loaded and resolve this topic ID through its combined map.
        assertTrue(shell.getHelpSet().getCombinedMap().isValidID("frequently_asked_questions", shell.getHelpSet()));
    }

    @Test
    public void newProjectThroughTheWizard() throws Exception {
        // invokeLater leaves the test thread free to find and drive the panel once it shows.
        SwingUtilities.invokeLater(() -> shell.showNewProjectPanel());
        NewProjectOpenDialog pod = waitFor(NewProjectOpenDialog.class);
        setText(pod, "nameTextField", "wiz one");
        click(pod, "acrShell_NewProjectOpenDialog_nextButton");
        SelectOptionsDialog options = waitFor(SelectOptionsDialog.class);
        click(options, "coordinateButton");
        GridMinMaxDialog grid = waitFor(GridMinMaxDialog.class);
        click(grid, "acrShell_GridMinMaxDialog_applyButton");
        AnswerWizardEntryDialog entry = waitFor(AnswerWizardEntryDialog.class);
        hide(entry);
        // The typed name "wiz one" becomes wiz_one, used both as the project name and as the
        // directory and file names.
        assertEquals("wiz_one", Main.getProjectName());
        // Files are checked only after doSave, which runs on the event thread. The saved .inp
        // holds the grid dialog's GRID command, and the .apj properties record a 2D Cartesian
        // project.
        SwingUtilities.invokeAndWait(() -> Main.doSave());
        File dir = new File(Main.getDefaultProjectsDirectory(), "wiz_one");
        for (String ext : new String[] {".apj", ".inp", ".agm"})
            assertTrue(ext, new File(dir, "wiz_one" + ext).isFile());
        assertTrue(read(new File(dir, "wiz_one.inp")).contains("GRID"));
        Properties apj = load(new File(dir, "wiz_one.apj"));
        assertEquals("2", apj.getProperty("project.dimension"));
        assertEquals("Cartesian", apj.getProperty("project.CoordinateSystem"));
    }

    /** A universal file and a mesh file, each imported from the wizard's second step into a new project. */
    @Test
    public void wizardImportsIdeasAndFluentFiles() throws Exception {
        File in = Files.createTempDirectory("imports").toFile();
        File unv = new File(in, "cube.unv"), msh = new File(in, "two.msh");
        // Inputs are the reader tests' own sample data. The expected values 1 and 2 are what
        // getNFLD() must return after each import.
        Files.write(unv.toPath(), com.zenrovel.readers.IdeasUniversalToAcriTest.cube().getBytes());
        Files.write(msh.toPath(), com.zenrovel.readers.FluentMeshFileReader1Test.MESH.getBytes());
        importFromWizard("fromunv", "jButtonImportIdeasFile", ImportIdeasFileDialog.class, "jTextFieldIdeasFilePath", unv, 1);
        importFromWizard("frommsh", "jButtonFluentFileReader", ImportFluentMeshDialog.class, "jTextFieldSelectFluentFile", msh, 2);
    }

    /**
     * Closes the open project and starts a new one named name. On the options step it clicks the
     * import button given by option. It types the input path into the importer's path field and
     * imports. The project directory must then hold .xyz, .hyb and .loc files named after the
     * project. The dataset's getNFLD() must equal cells. The commands must contain GRID and
     * COORdinates reading the project's .xyz file.
     */
    private static void importFromWizard(String name, String option, Class<? extends Window> type, String pathField,
            File input, int cells) throws Exception {
        // Closed here as well as in the @Before method, because the second call within one test
        // starts with the first import's project still loaded.
        SwingUtilities.invokeAndWait(() -> shell.closeProjectNoQuestions());
        SwingUtilities.invokeLater(() -> shell.showNewProjectPanel());
        NewProjectOpenDialog pod = waitFor(NewProjectOpenDialog.class);
        setText(pod, "nameTextField", name);
        click(pod, "acrShell_NewProjectOpenDialog_nextButton");
        clickField(waitFor(SelectOptionsDialog.class), option);
        Window importer = waitFor(type);
        javax.swing.JTextField path = (javax.swing.JTextField) field(importer, pathField);
        SwingUtilities.invokeAndWait(() -> path.setText(input.getPath()));
        clickField(importer, "jButtonImport");
        // An import ends on the wizard's entry dialog; hiding it leaves the new project loaded for
        // the checks.
        hide(waitFor(AnswerWizardEntryDialog.class));
        File dir = new File(Main.getDefaultProjectsDirectory(), name);
        for (String ext : new String[] {".xyz", ".hyb", ".loc"})
            assertTrue(ext, new File(dir, name + ext).isFile());
        assertEquals(cells, shell.getVisualizerBean().getDataSet().getNFLD());
        String commands = commandsText();
        assertTrue(commands, commands.contains("GRID") && commands.contains("COORdinates") && commands.contains("'" + name + ".xyz'"));
    }

    @Test
    public void sampleProjectRunsAndItsSaveFileLoads() throws Exception {
        File dir = importSample("runone");
        // Points the shell's run at the generated script, so runProject launches the Java class
        // rather than a real solver.
        Main.setExeName(solverScript().getPath());
        SwingUtilities.invokeLater(() -> shell.runProject(true));
        // The after-run dialog, waited on for up to 30 seconds, marks the end of the run;
        // runone.out must then report normal termination.
        DoAfterRunDialog after = waitLong(DoAfterRunDialog.class, 30000);
        String out = read(new File(dir, "runone.out"));
        assertTrue(out, out.contains("Normal Termination"));
        // channel.sav is the file named by the sample's "SAVE U V P" command. Read back, it must
        // have getNmax() of 24 and three variables in its first field record, the third named P
        // after trimming.
        try (BufferedReader in = new BufferedReader(new FileReader(new File(dir, "channel.sav")))) {
            Archive a = ArchiveReader.read(in);
            assertEquals(24, a.getNmax());
            assertEquals(3, a.getFieldRecord(0).getNumberOfVariables());
            assertEquals("P", a.getFieldRecord(0).getVariable(2).getName().trim());
        }
        hide(after);
        // Console frames can still be showing after a run; hiding each keeps them from being found
        // by a later test's window polls.
        for (Window w : Window.getWindows())
            if (w instanceof com.zenrovel.process.ProcessConsoleFrame)
                hide(w);
    }

    @Test
    public void dumpAndStopDuringARun() throws Exception {
        File dir = importSample("stopper");
        Main.setExeName(solverScript().getPath());
        SwingUtilities.invokeLater(() -> shell.runProject(true));
        // The console frame appears once the run starts. Its _console field holds the panel with
        // the dump and stop buttons, reached by reflection.
        com.zenrovel.process.ProcessConsoleFrame frame = waitLong(com.zenrovel.process.ProcessConsoleFrame.class, 10000);
        Object console = fieldValue(frame, "_console");
        AbstractButton dump = (AbstractButton) field(console, "jButtonAcrRQST");
        // Polls up to ten seconds (100 tries of 100 ms) until the console enables the dump button.
        for (int i = 0; i < 100 && !dump.isEnabled(); i++)
            Thread.sleep(100);
        // invokeLater, so the test thread can find the AcrRQSTDialog the click opens.
        SwingUtilities.invokeLater(() -> dump.doClick());
        com.zenrovel.process.AcrRQSTDialog rqst = waitFor(com.zenrovel.process.AcrRQSTDialog.class);
        JList vars = (JList) field(rqst, "jListVars");
        // Dumps the first listed variable to dump.sav, which must appear in the project directory
        // within about ten seconds.
        SwingUtilities.invokeAndWait(() -> vars.setSelectedIndex(0));
        javax.swing.JTextField fileName = (javax.swing.JTextField) field(rqst, "jTextFieldFileName");
        SwingUtilities.invokeAndWait(() -> fileName.setText("dump.sav"));
        clickField(rqst, "jButtonApply");
        File dumped = new File(dir, "dump.sav");
        for (int i = 0; i < 100 && !dumped.isFile(); i++)
            Thread.sleep(100);
        assertTrue(dumped.isFile());
        // the load dialog the dump opens
        for (Window w : Window.getWindows())
            if (w.isShowing() && w instanceof JDialog && w != rqst)
                hide(w);
        // Stop is pressed while the run is live, and closeMessage is tried up to ten times until a
        // message box turns up.
        clickField(console, "stopButton");
        String question = null;
        for (int i = 0; i < 10 && null == question; i++)
            question = closeMessage();
        assertTrue(question, question.startsWith("Run was stopped successfully."));
        // The run's own output must report finding acrSTOP.ACR, showing the stop reached the
        // running process through that file.
        assertTrue(read(new File(dir, "stopper.out")).contains("acrSTOP.ACR found"));
        hide(frame);
    }

    @Test
    public void killARunThenRunAgain() throws Exception {
        File dir = importSample("killed");
        Main.setExeName(solverScript().getPath());
        SwingUtilities.invokeLater(() -> shell.runProject(true));
        com.zenrovel.process.ProcessConsoleFrame frame = waitLong(com.zenrovel.process.ProcessConsoleFrame.class, 10000);
        Object console = fieldValue(frame, "_console");
        AbstractButton kill = (AbstractButton) field(console, "jButtonKill");
        // Polls up to ten seconds until the console enables the kill button.
        for (int i = 0; i < 100 && !kill.isEnabled(); i++)
            Thread.sleep(100);
        SwingUtilities.invokeLater(() -> kill.doClick());
        JOptionPane yesNo = null;
        // Scans up to 200 times, 50 ms apart, for any showing dialog holding a JOptionPane; the
        // loop's update step does the sleeping.
        for (int i = 0; i < 200 && null == yesNo; i++, Thread.sleep(50))
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog && null != pane((JDialog) w))
                    yesNo = pane((JDialog) w);
        final JOptionPane yes = yesNo;
        // Setting YES_OPTION on the pane answers the kill confirmation as a click on Yes would.
        SwingUtilities.invokeAndWait(() -> yes.setValue(JOptionPane.YES_OPTION));
        javax.swing.JTextField status = (javax.swing.JTextField) field(console, "jTextFieldBottom");
        // The status line is polled up to ten seconds for the killed message. The process under
        // _runner._process, reached by reflection, must then no longer be alive.
        for (int i = 0; i < 100 && !status.getText().equals("Status: Run killed."); i++)
            Thread.sleep(100);
        assertEquals("Status: Run killed.", status.getText());
        assertFalse(((Process) fieldValue(fieldValue(frame, "_runner"), "_process")).isAlive());
        hide(frame);
        // A second run of the same project must reach normal termination, so a kill leaves the
        // shell able to run again.
        SwingUtilities.invokeLater(() -> shell.runProject(true));
        hide(waitLong(DoAfterRunDialog.class, 30000));
        assertTrue(read(new File(dir, "killed.out")).contains("Normal Termination"));
        for (Window w : Window.getWindows())
            if (w instanceof com.zenrovel.process.ProcessConsoleFrame)
                hide(w);
    }

    @Test
    public void aRunThatFailsToStartLeavesTheShellFreeToRunAgain() throws Exception {
        File dir = importSample("restart");
        Main.setExeName(solverScript().getPath());
        // Moving the project directory away makes the run fail to start with a "not found"
        // message. After it is moved back, a new run must complete.
        File away = new File(dir.getPath() + "_away");
        assertTrue(dir.renameTo(away));
        SwingUtilities.invokeLater(() -> shell.runProject(true));
        String message = closeMessage();
        assertTrue(message, message.contains("not found"));
        assertTrue(away.renameTo(dir));
        SwingUtilities.invokeLater(() -> shell.runProject(true));
        hide(waitLong(DoAfterRunDialog.class, 30000));
        assertTrue(read(new File(dir, "restart.out")).contains("Normal Termination"));
        for (Window w : Window.getWindows())
            if (w instanceof com.zenrovel.process.ProcessConsoleFrame)
                hide(w);
    }

    @Test
    public void convergencePlotShowsEveryStepWhenOutputComesInPieces() throws Exception {
        importSample("plotted");
        File script = solverScript();
        // the solver's first output reaches the console as a single byte
        Files.write(script.toPath(), read(script).replace("exec ", "sleep 1; printf ' '; sleep 1; exec ").getBytes());
        // The edited script sleeps and prints a lone space before exec, so output reaches the
        // console in separate pieces.
        Main.setExeName(script.getPath());
        SwingUtilities.invokeLater(() -> shell.runProject(true));
        hide(waitLong(DoAfterRunDialog.class, 30000));
        // The console frame is still showing after the after-run dialog is hidden, so a one-second
        // wait is enough to find it.
        com.zenrovel.process.ProcessConsoleFrame frame = waitLong(com.zenrovel.process.ProcessConsoleFrame.class, 1000);
        // The plot container's _values vector gets the convergence points. It is polled up to five
        // seconds to reach 40 before the frame is hidden.
        java.util.Vector points = (java.util.Vector) fieldValue(fieldValue(frame, "_xyPlotContainer"), "_values");
        for (int i = 0; i < 50 && points.size() < 40; i++)
            Thread.sleep(100);
        hide(frame);
        assertEquals("the stand-in's 40 residual lines", 40, points.size());
    }

    @Test
    public void copyRecentAndViewProjectFiles() throws Exception {
        File dir = importSample("orig");
        // A one-element array lets the lambda on the event thread hand the new dialog back to the
        // test thread.
        final CopyProjectsDialog[] copy = new CopyProjectsDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            copy[0] = new CopyProjectsDialog(shell, false);
            copy[0].setVisible(true);
        });
        JList list = (JList) find(copy[0], "projectsList");
        // Selects orig by value in the projects list; the copy named dupl must get its own
        // directory with dupl.apj and dupl.inp.
        SwingUtilities.invokeAndWait(() -> list.setSelectedValue("orig", false));
        setText(copy[0], "newNameTextField", "dupl");
        click(copy[0], "copyButton");
        File copied = new File(Main.getDefaultProjectsDirectory(), "dupl/dupl.apj");
        assertTrue(copied.isFile());
        assertTrue(new File(copied.getParentFile(), "dupl.inp").isFile());

        SwingUtilities.invokeAndWait(() -> shell.closeProjectNoQuestions());
        // The recent projects command asks for a project in an input box; answer picks dupl and
        // waitForProject confirms it is loaded.
        SwingUtilities.invokeLater(() -> new OpenRecentProjectsCommand(shell, true, shell).execute());
        answer("dupl");
        waitForProject("dupl");

        final ViewProjectFilesDialog[] view = new ViewProjectFilesDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            // The files view is built on the copy's directory and shows dupl.inp. The list must
            // hold at least two files, and the shown text must include GRID.
            view[0] = new ViewProjectFilesDialog(shell, false, shell, copied.getParentFile());
            view[0].showFile("dupl.inp");
        });
        JList files = (JList) find(view[0], "filesList");
        assertTrue(files.getModel().getSize() >= 2);
        assertTrue(((javax.swing.JTextArea) fieldValue(view[0], "contentsTextArea")).getText().contains("GRID"));
        hide(view[0]);
    }

    /** A region made and saved in a project comes back in the dataset and the region box when File > Open Project opens it. */
    @Test
    public void reopenedProjectRebuildsItsRegions() throws Exception {
        File dir = importSample("withregion");
        com.zenrovel.visualizer.VisualizerBean vb = shell.getVisualizerBean();
        SwingUtilities.invokeAndWait(() -> {
            try { // as the I J K Window dialog's Create does
                // Adds region INLET over the IJK window {2, 2, 2, 3} and writes its locate
                // command. The project is then closed in the same event-thread task.
                vb.addRegionIJKWindow("INLET", new int[] {2, 2, 2, 3}, false);
                vb.writeCommand("GSP", vb.getLocateCommand("INLET"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            shell.closeProjectNoQuestions();
        });
        SwingUtilities.invokeLater(() -> shell.showOpenProjectPanel());
        // chooseFile answers the open panel's file chooser with the project's .apj file.
        chooseFile(new File(dir, "withregion.apj"));
        waitForProject("withregion");
        // An empty invokeAndWait waits until events queued by the open have run, so the region
        // list and combo box are filled before they are read.
        SwingUtilities.invokeAndWait(() -> { });
        assertArrayEquals(new String[] {"INLET"}, vb.getLocateIDs());
        // regionsComboBox is the shell's private region box, read by reflection.
        assertEquals("INLET", ((javax.swing.JComboBox<?>) fieldValue(shell, "regionsComboBox")).getSelectedItem());
    }

    /** Opening a project file registers it under a free number, even past a gap left by a deletion. */
    @Test
    public void openingAProjectFileKeepsTheProjectsRegisteredBefore() throws Exception {
        File a = importSample("keepa"), b = importSample("keepb");
        SwingUtilities.invokeAndWait(() -> shell.closeProjectNoQuestions());
        // Writes keepa's path under the next number after getTotalNumberOfProjects(), so that
        // number is taken without being counted. Opening keepb must register under another free
        // number and leave this entry as it was.
        String key = "project." + Main.getApplication() + "." + (Main.getTotalNumberOfProjects() + 1);
        String aFile = new File(a, "keepa.apj").getPath();
        Main.setUserProperty(key, aFile);
        SwingUtilities.invokeAndWait(() -> shell.openProjectNoQuestions(b.getPath(), "keepb.apj"));
        waitForProject("keepb");
        assertEquals(aFile, Main.getUserProperty(key));
    }

    @Test
    public void legacyCommandsFileBecomesAProject() throws Exception {
        File legacy = new File(Files.createTempDirectory("legacy").toFile(), "old.inp");
        Files.copy(new File("installation/answer_samples/channel/channel.inp").toPath(), legacy.toPath());
        // doLoadCommandsFile runs via invokeLater, since it shows a file chooser that chooseFile
        // then answers.
        SwingUtilities.invokeLater(() -> ((acrShell_2) shell).doLoadCommandsFile());
        chooseFile(legacy);
        ImportDialog importDialog = waitFor(ImportDialog.class);
        setText(importDialog, "projectNameTField", "fromlegacy");
        click(importDialog, "importButton");
        waitForProject("fromlegacy");
        File dir = new File(Main.getProjectDirectory());
        assertTrue(new File(dir, "fromlegacy.apj").isFile());
        // The new project's input file keeps the legacy file's SAVE line, so the commands are
        // carried over rather than regenerated.
        assertTrue(read(new File(dir, "fromlegacy.inp")).contains("SAVE U V P on file 'channel.sav'"));
        assertTrue(commandsText().contains("GRID"));
    }

    @Test
    public void beanShellAndFreeFormScriptsRun() throws Exception {
        File script = File.createTempFile("script", ".bsh");
        try (FileWriter w = new FileWriter(script)) {
            // The script uses acrShell and shellBean as variables the shell provides; the status
            // reads "from bsh true" only when shellBean is bound.
            w.write("acrShell.setStatus(\"from bsh \" + (shellBean != null));\n");
        }
        SwingUtilities.invokeAndWait(() -> ((acrShell_2) shell).runBeanShellScript(script.getPath()));
        assertTrue(shell.getStatus(), shell.getStatus().contains("from bsh true"));

        File freeForm = File.createTempFile("script", ".cfd");
        try (FileWriter w = new FileWriter(freeForm)) {
            // A free-form script holding only QUIT; runScript returns before the script is done,
            // so the status is polled up to ten seconds.
            w.write("QUIT\n");
        }
        SwingUtilities.invokeAndWait(() -> shell.runScript(freeForm.getPath()));
        for (int i = 0; i < 100 && !shell.getStatus().contains("Done executing script."); i++)
            Thread.sleep(100);
        assertTrue(shell.getStatus(), shell.getStatus().contains("Done executing script."));
    }

    @Test
    public void installLicenceWithNothingToInstallReportsFailure() throws Exception {
        // Install is clicked with no licence file chosen. It must answer with the select-file
        // message and leave the licence state bad.
        SwingUtilities.invokeLater(() -> new InstallLicenceDialog(Main.getInstallationDirectory()).show());
        InstallLicenceDialog dlg = waitFor(InstallLicenceDialog.class);
        AbstractButton install = (AbstractButton) field(dlg, "jButtonInstall");
        SwingUtilities.invokeLater(() -> install.doClick());
        assertEquals("Select the licence file for instalation.", closeMessage());
        assertTrue(AcrInit.isBadLicense());
        hide(dlg);
    }

    // ---- helpers

    /** Imports the shipped sample project under a new name, as File > Sample Projects does. */
    private static File importSample(String name) throws Exception {
        // Copies only channel.apj and channel.inp into a fresh temporary samples directory and
        // points the shell's sample directory at it. That makes channel the sample to pick.
        File samples = Files.createTempDirectory("samples").toFile();
        File channel = new File(samples, "channel");
        channel.mkdirs();
        for (String f : new String[] {"channel.apj", "channel.inp"})
            Files.copy(new File("installation/answer_samples/channel", f).toPath(), new File(channel, f).toPath());
        Main.setSampleProjectsDirectory(Main.fixDirectoryNames(samples.getPath()));
        Main.setSamplesDir();
        // The sample command asks twice: answer first picks channel, then gives the new project's
        // name, and the loaded project's directory is returned.
        SwingUtilities.invokeLater(() -> new OpenSampleProjectsCommand(shell, true, shell).execute());
        answer("channel");
        answer(name);
        waitForProject(name);
        return new File(Main.getProjectDirectory());
    }

    /** A solver script running the solver stand-in on this test's class path. */
    private static File solverScript() throws Exception {
        // Writes a /bin/sh script that execs this JVM's java binary on solver.SolverStandIn with
        // the test class path and passes every argument on. With exec the java process replaces
        // the shell process.
        File script = File.createTempFile("solver", ".sh");
        try (FileWriter w = new FileWriter(script)) {
            w.write("#!/bin/sh\nexec '" + System.getProperty("java.home") + "/bin/java' -cp '"
                + System.getProperty("java.class.path") + "' solver.SolverStandIn \"$@\"\n");
        }
        // The script must be executable for the shell to launch it as its solver.
        script.setExecutable(true);
        return script;
    }

    private static void waitForProject(String name) throws Exception {
        // Polls up to ten seconds (200 tries of 50 ms) for the shell's project name to match.
        for (int i = 0; i < 200 && !name.equals(Main.getProjectName()); i++)
            Thread.sleep(50);
        assertEquals(name, Main.getProjectName());
    }

    private static <T extends Window> T waitLong(Class<T> type, long millis) throws Exception {
        // Counts only the sleeps, in 100 ms steps, so the wall time can exceed millis. It returns
        // the first showing window of the type, else fails with an AssertionError.
        for (long t = 0; t < millis; t += 100) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " was shown");
    }

    /** Answers the input box that shows with the value, as the user picks or types it. */
    private static void answer(Object value) throws Exception {
        // Makes up to 100 passes, 50 ms apart, looking for a showing JDialog whose option pane
        // wants input. It sets the input value and then OK_OPTION, as a user pick would.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = pane((JDialog) w);
                    if (pane != null && pane.getWantsInput()) {
                        SwingUtilities.invokeAndWait(() -> {
                            pane.setInputValue(value);
                            pane.setValue(JOptionPane.OK_OPTION);
                        });
                        // The pause gives the shell time to act on the answer, so a following
                        // answer call does not find this same box again.
                        Thread.sleep(300);
                        return;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no input box for " + value);
    }

    private static JOptionPane pane(Container c) {
        // The option pane is looked up by class among the dialog's components; null when the
        // dialog holds none.
        return find(c, JOptionPane.class);
    }

    private static String read(File f) throws Exception {
        // Decodes the whole file with the platform's default charset.
        return new String(Files.readAllBytes(f.toPath()));
    }

    private static Properties load(File f) throws Exception {
        Properties p = new Properties();
        // Reads the .apj as a properties file with the platform's default charset and closes the
        // reader afterwards.
        try (FileReader r = new FileReader(f)) {
            p.load(r);
        }
        return p;
    }
}
