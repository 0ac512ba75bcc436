/*
 * Serializes an Archive as text. The full write prints a "%IDENT%" header, a data descriptor block
 * and then every field record, while the compact write prints only the field records. Both call
 * ReOrderVariablesForStructuredGrids_m2np on a structured archive before the record loop, so that
 * step runs on the caller's object. Each variable of a record becomes a block: a record/step/time
 * line, a name line with value count and type, then the values eight per line. Integer fields are
 * right-aligned by padding with spaces, with widths computed through getNumberOfDigitsInInteger.
 */
package com.zenrovel.writers;

import com.zenrovel.dataset.Archive;
import com.zenrovel.dataset.FieldRecord;
import com.zenrovel.dataset.Variable;
import com.zenrovel.utils.AcrException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Class for writing Archive data set to a file
 */
public final class ArchiveWriter {

    /**
     * Holds only static methods, so instances are not allowed.
     */
    private ArchiveWriter() {
    }

    /**
     * Write an Archive object in Compact format to the file name given.
     *
     * @param a
     */
    public static void writeCompact(final Archive a, final String filename)
            throws AcrException, IOException {
        // FileWriter creates the file or truncates an existing one, using the platform default
        // charset.
        PrintWriter output = new PrintWriter(new FileWriter(filename));
        try {
            ArchiveWriter.writeCompact(a, output);
        } finally {
            // Closing in finally releases the file even when writing throws, and close also
            // flushes any buffered output.
            output.close();
        }
        output = null;
    }

    public static void writeCompact(final Archive a, PrintWriter output)
            throws AcrException, IOException {

        // Fields m2np loaded in variable arrays that are not ordered correctly
        if (a.isStructured()) {
            // Reordering must come before the loop so that records are written in the reordered
            // layout.
            a.ReOrderVariablesForStructuredGrids_m2np();
        }

        // Write the data
        for (int i = 0; i < a.getNumberOfFieldRecords(); i++) {
            ArchiveWriter.writeFieldRecord(i, a, output);
        }
        output.flush();
    }

    /**
     * Write an Archive object to the file name given.
     *
     * @param a
     */
    public static void write(final Archive a, final String filename)
            throws AcrException, IOException {
        PrintWriter output = new PrintWriter(new FileWriter(filename));
        try {
            ArchiveWriter.write(a, output);
        } finally {
            output.close();
        }
        // In write the descriptor block is printed before the structured reorder runs, unlike
        // writeCompact, which has no descriptor block.
        output = null;
    }

    /**
     * Write an Archive object to the PrintWriter output.
     *
     * @param a
     */
    public static void write(final Archive a, PrintWriter output)
            throws AcrException, IOException {
        //Header
        ArchiveWriter.writeHeader(a, output);

        // Data Descriptors
        ArchiveWriter.writeDataDescriptors(a, output);

        // Fields m2np loaded in variable arrays that are not ordered correctly
        if (a.isStructured()) {	a.ReOrderVariablesForStructuredGrids_m2np(); }

        // Write the data
        for (int i = 0; i < a.getNumberOfFieldRecords(); i++) {
            ArchiveWriter.writeFieldRecord(i, a, output);
        }
        output.flush();
    }

    public static void writeFieldRecord(int i, final Archive a, PrintWriter out)
            throws AcrException, IOException {

        FieldRecord fr = a.getFieldRecord(i);
        // Record number, step and time are read once per record and repeated in the header of each
        // of its variables.
        int recorNum = fr.getRecordNumber();
        int stepNum = fr.getStepNumber();
        double time = fr.getTime();
        for (int iv = 0; iv < fr.getNumberOfVariables(); iv++) {
            ArchiveWriter.writeVariable(iv, fr, out, recorNum, stepNum, time);
        }
    }

    public static void writeVariable(int i, FieldRecord fr, PrintWriter out,
            final int recorNum, final int stepNum, final double time)
            throws AcrException, IOException {

        // Header
        out.print("%RECORD% # =");
        // Right-aligns the record number in 5 columns: 42 has 2 digits, giving 3 spaces. When the
        // number is wider than 5, s is negative and no spaces are printed.
        int s = 5 - getNumberOfDigitsInInteger(recorNum);
        for (int is = 0; is < s; is++) {
            out.print(" ");
        }
        out.print(recorNum + ",  STEP # =");
        // The step number is aligned the same way in 10 columns.
        s = 10 - getNumberOfDigitsInInteger(stepNum);
        for (int is = 0; is < s; is++) {
            out.print(" ");
        }
        out.println(stepNum + ",  TIME = " + time);

        // Data
        Variable var = fr.getVariable(i);
        String vName = var.getName();

        // The name field is exactly 64 characters wide: longer names are cut to 64 and shorter
        // ones are padded with spaces.
        int sName = Math.min(vName.length(), 64);
        for (int j = 0; j < sName; j++) {
            out.print(vName.charAt(j));
        }
        for (int j = sName; j < 64; j++) {
            out.print(" ");
        }
        // append some spaces
        out.print("          ");
        // The value count is right-aligned in 10 columns after the fixed 10-space gap.
        s = 10 - getNumberOfDigitsInInteger(var.length());
        for (int is = 0; is < s; is++) {
            out.print(" ");
        }
        out.print(var.length() + " VALUES OF TYPE ");
        if (var.isReal()) {
            out.println("REAL");
            double[] varArray = var.getArray();
            int lengthM = varArray.length - 1;
            for (int j = 0; j < varArray.length; j++) {
                out.print(" " + varArray[j]);
                // Breaks the line after every eighth value except the last. With 16 values,
                // lengthM is 15, so a break follows j=7 but not j=15. The println below then ends
                // the final line.
                if (((j + 1) % 8) == 0 && j < lengthM) {
                    out.println();
                }
            }
        } else {
            out.println("INTEGER");
            // Integer variables are written from getIntArray instead of the double array.
            int[] varArray = var.getIntArray();
            int lengthM = varArray.length - 1;
            for (int j = 0; j < varArray.length; j++) {
                out.print(" " + varArray[j]);
                if (((j + 1) % 8) == 0 && j < lengthM) {
                    out.println();
                }
            }
        }
        // Ends the last data line. For an empty array, this prints a blank line after the type
        // line.
        out.println();
    }

    public static void writeHeader(final Archive a, PrintWriter out)
            throws AcrException, IOException {

        // The marker is written even when getHeaderLines returns null, in which case no header
        // lines follow it.
        out.println("%IDENT%");
        String[] s = a.getHeaderLines();

        if (null != s) {
            for (int i = 0; i < s.length; i++) {
                out.println(s[i]);
            }
        }
    }

    public static void writeDataDescriptors(final Archive a, PrintWriter out)
            throws AcrException, IOException {

        // Header
        if (a.isStructured()) {
            // The count matches the lines written below: eight common descriptors plus the data
            // index make 9, and the three direction sizes raise it to 12.
            out.println("DATA DESCRIPTORS:::   12");
        } else {
            out.println("DATA DESCRIPTORS:::    9");
        }

        ArchiveWriter.writeDataDescriptor0(a.getNmax(), "NODES         - Field+Boundary", a, out);
        ArchiveWriter.writeDataDescriptor0(a.getNfld(), "ELEMENTS      - Field Only    ", a, out);
        ArchiveWriter.writeDataDescriptor0(a.getNcrn(), "CORNERS       - NCRN Index    ", a, out);
        ArchiveWriter.writeDataDescriptor0(a.getLinks(), "FACES         - L  Index      ", a, out);
        ArchiveWriter.writeDataDescriptor0(a.getNcIndex(), "CONNECTIONS   - NC Index      ", a, out);
        ArchiveWriter.writeDataDescriptor0(a.getDim(), "DIMENSIONALITY                ", a, out);
        if (a.getNgeo() == 1) {
            // The written geometry index is getNgeo()+1, labelled radial only when getNgeo() is 1,
            // so 1 is written as 2.
            ArchiveWriter.writeDataDescriptor0(a.getNgeo() + 1, "GEOMETRY INDEX - RADIAL       ", a, out);
        } else {
            ArchiveWriter.writeDataDescriptor0(a.getNgeo() + 1, "GEOMETRY INDEX - CARTESIAN    ", a, out);
        }
        // The boundary index is always written as 0.
        ArchiveWriter.writeDataDescriptor0(0, "BOUNDARY INDEX - STATIONARY   ", a, out);
        if (a.isStructured()) {
            ArchiveWriter.writeDataDescriptor0(a.getIstr(), "DATA INDEX     - STRUCTURED   ", a, out);
            ArchiveWriter.writeDataDescriptor0(a.getImax(), "X DIRECTION NODES             ", a, out);
            ArchiveWriter.writeDataDescriptor0(a.getJmax(), "Y DIRECTION NODES             ", a, out);
            ArchiveWriter.writeDataDescriptor0(a.getKmax(), "Z DIRECTION NODES             ", a, out);
        } else {
            ArchiveWriter.writeDataDescriptor0(a.getIstr(), "DATA INDEX     - UNSTRUCTURED ", a, out);
        }
    }

    private static void writeDataDescriptor0(final int ddValue, final String ddName,
            final Archive a, PrintWriter out) throws AcrException, IOException {

        // Right-aligns the value in 10 columns, adds one space, then prints the label cut to at
        // most 30 characters.
        int s = 10 - getNumberOfDigitsInInteger(ddValue);
        for (int is = 0; is < s; is++) {
            out.print(" ");
        }
        out.print(ddValue + " ");
        int sName = Math.min(30, ddName.length());
        for (int j = 0; j < sName; j++) {
            out.print(ddName.charAt(j));
        }
        out.println();
    }

    /**
     * Counts decimal digits by comparing against powers of ten, with 10 as the cap for int
     * magnitudes.
     */
    public static int getNumberOfDigitsInInteger(int i) {
        int num = i;
        num = Math.abs(num);
        int numberOfDigits;
        if (num < 10) {
            numberOfDigits = 1;
        } else if (num < 100) {
            numberOfDigits = 2;
        } else if (num < 1000) {
            numberOfDigits = 3;
        } else if (num < 10000) {
            numberOfDigits = 4;
        } else if (num < 100000) {
            numberOfDigits = 5;
        } else if (num < 1000000) {
            numberOfDigits = 6;
        } else if (num < 10000000) {
            numberOfDigits = 7;
        } else if (num < 100000000) {
            numberOfDigits = 8;
        } else if (num < 1000000000) {
            numberOfDigits = 9;
        } else {
            numberOfDigits = 10;
        }
        // Tests the original argument and not num, so a negative value gets one extra column for
        // its minus sign: -42 gives 3.
        if (i < 0) {
            numberOfDigits++;
        }
        return numberOfDigits;
    }
}
