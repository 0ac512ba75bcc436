/*
 * STAND-IN for the solver program that the shell runs (another product, not part of this project).
 * It only lets the shell's run jobs go: reads <name>.inp, builds the grid its GRID/COOR commands
 * define with the project's own reader, counts steps, writes <name>.out and the save files named
 * by the SAVE commands with the project's ArchiveWriter, and prints "Normal Termination".
 * It stops cleanly when acrSTOP.ACR appears and answers acrRQST.acr by writing the file it names.
 * Values are made up; nothing is solved.
 */
package solver;

import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.readers.GridAndCoordinateCommandReader;
import com.zenrovel.writers.ArchiveWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SolverStandIn {
    static final int STEPS = 40;
    static final String[] DEFAULT_VARIABLES = {"U", "V", "P"};

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: solver <name>.inp [<name>.out] [freeconsole]");
            System.exit(2);
        }
        File inp = new File(args[0]).getAbsoluteFile();
        File dir = inp.getParentFile();
        String base = inp.getName().replaceFirst("\\.[^.]*$", "");
        File out = args.length > 1 ? new File(dir, args[1]) : new File(dir, base + ".out");
        System.exit(new SolverStandIn().run(inp, dir, base, out));
    }

    DataSet _dataSet;
    List _saveFiles = new ArrayList();      // String[]{file, variables...}
    PrintWriter _out;

    int run(File inp, File dir, String base, File outFile) throws Exception {
        _out = new PrintWriter(new FileWriter(outFile));
        log("Solver stand-in: input " + inp.getName());
        List commands = readCommands(inp);
        for (int i = 0; i < commands.size(); i++)
            _out.println("  " + commands.get(i));
        GridAndCoordinateCommandReader reader = new GridAndCoordinateCommandReader();
        reader.read(inp.getAbsolutePath());
        _dataSet = reader.gco.makeDataSet();
        if (null == _dataSet) {
            log("ERROR: no grid defined by GRID/COORdinates commands in " + inp.getName());
            _out.close();
            return 1;
        }
        log("Grid: " + _dataSet.getNMAX() + " nodes, " + _dataSet.getNFLD() + " elements, "
            + _dataSet.getN23D() + "D");
        for (int i = 0; i < commands.size(); i++) {
            String c = (String) commands.get(i);
            if (c.toUpperCase().startsWith("SAVE"))
                _saveFiles.add(parseSave(c, base + ".sav"));
        }
        File stop = new File(dir, "acrSTOP.ACR");
        File rqst = new File(dir, "acrRQST.acr");
        int step = 0;
        boolean stopped = false;
        for (step = 1; step <= STEPS; step++) {
            double residual = Math.pow(10.0, -6.0 * step / STEPS);
            log("  " + step + "   " + residual);
            if (rqst.exists()) {
                answerRequest(rqst, dir, step);
            }
            if (stop.exists()) {
                log("acrSTOP.ACR found: stopping at step " + step);
                stopped = true;
                break;
            }
            Thread.sleep(250);
        }
        int last = stopped ? step : STEPS;
        for (int i = 0; i < _saveFiles.size(); i++) {
            String[] s = (String[]) _saveFiles.get(i);
            writeSave(new File(dir, s[0]), s, last);
        }
        log("**** Normal Termination ****");
        _out.close();
        return 0;
    }

    void log(String line) {
        System.out.println(line);
        System.out.flush();
        _out.println(line);
        _out.flush();
    }

    /** Commands without comments, continuation lines (starting with a blank) joined on. */
    static List readCommands(File inp) throws Exception {
        List commands = new ArrayList();
        BufferedReader r = new BufferedReader(new FileReader(inp));
        String line;
        while (null != (line = r.readLine())) {
            int bang = line.indexOf('!');
            if (bang >= 0)
                line = line.substring(0, bang);
            if (line.trim().length() < 1)
                continue;
            if (Character.isWhitespace(line.charAt(0)) && commands.size() > 0)
                commands.set(commands.size() - 1, commands.get(commands.size() - 1) + " " + line.trim());
            else
                commands.add(line.trim());
        }
        r.close();
        return commands;
    }

    /** SAVE [NOW] [vars] [on file] ['name']: returns {name, vars...}. */
    static String[] parseSave(String command, String defaultName) {
        String name = defaultName;
        int q1 = command.indexOf('\'');
        int q2 = q1 < 0 ? -1 : command.indexOf('\'', q1 + 1);
        String head = command;
        if (q1 >= 0 && q2 > q1) {
            name = command.substring(q1 + 1, q2);
            head = command.substring(0, q1);
        }
        List vars = new ArrayList();
        vars.add(name);
        StringTokenizer st = new StringTokenizer(head, " \t,=");
        st.nextToken();  // SAVE
        while (st.hasMoreTokens()) {
            String t = st.nextToken();
            String u = t.toUpperCase();
            if (u.equals("ON") || u.equals("FILE"))
                break;
            if (u.equals("NOW") || u.startsWith("EVER") || u.startsWith("STEP") || u.startsWith("FREQ")
                    || !Character.isLetter(t.charAt(0)))
                continue;
            vars.add(u);
        }
        if (vars.size() == 1)
            for (int i = 0; i < DEFAULT_VARIABLES.length; i++)
                vars.add(DEFAULT_VARIABLES[i]);
        return (String[]) vars.toArray(new String[vars.size()]);
    }

    void answerRequest(File rqst, File dir, int step) throws Exception {
        BufferedReader r = new BufferedReader(new FileReader(rqst));
        String line;
        while (null != (line = r.readLine())) {
            if (line.trim().toUpperCase().startsWith("SAVE")) {
                String[] s = parseSave(line.trim(), "intermediate.sav");
                writeSave(new File(dir, s[0]), s, step);
            }
        }
        r.close();
        rqst.delete();
    }

    /** Writes one record of made-up node values with the project's ArchiveWriter. */
    void writeSave(File file, String[] s, int step) throws Exception {
        DataSet ds = _dataSet;
        int nmax = ds.getNMAX();
        int imax = 0, jmax = 0, kmax = 0;
        if (ds.isStructured()) {
            imax = ds.getImax();
            jmax = ds.getJmax();
            kmax = ds.getKmax();
        }
        Archive a = new Archive(ds, nmax, ds.getNFLD(), ds.getNumberOfVertices(), ds.getLINKS(), ds.getN23D(),
            ds.getCoordinateSystem(), ds.getDataSetType(), 0, imax, jmax, kmax, file.getName(), "Solver stand-in");
        a.setHeaderPresent();
        a.setHeaderLines(new String[] {"Solver stand-in", "step " + step});
        FieldRecord fr = a.setRecordNumber(1, step, step);
        double[] x = ds.getX();
        double[] y = ds.getY();
        for (int v = 1; v < s.length; v++) {
            double[] values = new double[nmax];
            for (int n = 0; n < nmax; n++) {
                double xn = null != x && n < x.length ? x[n] : n;
                double yn = null != y && n < y.length ? y[n] : 0.0;
                values[n] = v * xn + yn * step / (double) STEPS;
            }
            fr.addVariable(s[v], values);
        }
        ArchiveWriter.write(a, file.getAbsolutePath());
        log("Saved " + (s.length - 1) + " variables at step " + step + " on file '" + file.getName() + "'");
    }
}
