/*
 * Builds a DataSet from grid files named by path or URL, choosing a private builder by an integer
 * type code and then optionally reading region definitions onto the result. Each public create
 * method maps its own set of codes onto makeStructuredDataset, makeUnstructuredDataset,
 * makeUnstructuredSplitFaceDataset or makeGridlessDataset. Those builders open each input through
 * GetLineNumberReader, feed it to a reader, close it, and hand the readers to StructuredDataSet or
 * UnstructuredDataSet. A builder reports failure by printing the stack trace and returning null,
 * which the create methods pass on unchanged, while an unknown type code raises AcrException. The
 * archive methods attach archive data to a DataSet that is already built.
 */
package com.zenrovel.mergeDataSet.gui;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.readers.ArchiveReader;
import com.zenrovel.readers.ConnectivityReader;
import com.zenrovel.readers.HybridConnectivityReader;
import com.zenrovel.readers.MeshlessReader;
import com.zenrovel.readers.RegionsReader;
import com.zenrovel.readers.SplitsReader;
import com.zenrovel.readers.StructuredCoordinatesReader;
import com.zenrovel.readers.UnstructuredConnectivityReader;
import com.zenrovel.readers.UnstructuredCoordinatesReader;
import com.zenrovel.utils.AcrException;
import com.zenrovel.utils.GetLineNumberReader;
import com.zenrovel.utils.IOUtilities;

import java.io.LineNumberReader;

/**
 * Holds only static methods; the private constructor keeps it from being instantiated.
 */
public final class DatasetLoadUtilities {

    private DatasetLoadUtilities() {
    }

    /**
     * Codes here are 0 structured, 1 unstructured with connectivity type 2, 2 split-face, 3
     * polyhedral with connectivity type 4, and 4 gridless. dimensionIn goes to every builder, and
     * grid index 0 is used for every grid-based code. The splits file is read only for code 2, and
     * connectivity is ignored for codes 0 and 4.
     */
    public static DataSet createDataSet2(String coords,
            String connectivity,
            String splits,
            String regions,
            int typeIn,
            int dimensionIn)
            throws AcrException {
        DataSet dataset = null;
        SplitsReader splitsReader = null;
        RegionsReader regionsReader = null;

        if (0 == typeIn) {
            dataset = makeStructuredDataset(dimensionIn,
                    0,
                    0, // index of grid in file
                    coords,
                    0);
        } else if (1 == typeIn) {
            dataset = makeUnstructuredDataset(dimensionIn,
                    2,
                    0, coords,
                    0,
                    connectivity,
                    0);
        } else if (2 == typeIn) { // UNSTRUCTURED_SPLIT,
            dataset = makeUnstructuredSplitFaceDataset(dimensionIn,
                    3,
                    0, coords,
                    0,
                    connectivity,
                    0,
                    splits
            );
        } else if (3 == typeIn) { // POLYHEDRAL
            dataset = makeUnstructuredDataset(dimensionIn,
                    4,
                    0, // index of grid in file
                    coords,
                    0,
                    connectivity,
                    0);
        } else if (4 == typeIn) { // GRIDLESS
            dataset = makeGridlessDataset(dimensionIn, 0, coords);
        } else {
            throw new AcrException("Error: Unsupported dataset type.");
        }

        // A null here means a builder caught a read or build error and already printed it. Regions
        // are then skipped, so the caller must test for null rather than expect an exception.
        if (null == dataset) {
            return null;
        }

        if (null != regions) {
            // Regions are read only when the string has non-blank content: null, "" and "   "
            // (length 3 but trimmed length 0) all leave the dataset without regions.
            if ((regions.length() >= 1) && (regions.trim() != null) && (regions.trim().length() >= 1)) {
                // The reader is given the dataset's own 3D and structured flags, so the region
                // data is read to match the grid just loaded. Nothing here catches an exception
                // from read, so it reaches the caller after the dataset was built.
                regionsReader = new RegionsReader(dataset,
                        null,
                        dataset.is3D(),
                        dataset.isStructured());
                regionsReader.read(regions);
                regionsReader = null;
            }
        }
        return dataset;
    }

    /**
     * Fixed-3D variant with a different code table from createDataSet2: 0 structured, 1
     * unstructured, 2 polyhedral with hybrid connectivity, and both 3 and 4 gridless. Split-face
     * data is not accepted here and goes through createSplitFace3DDataSet instead.
     */
    public static DataSet create3DDataSet(String coords,
            String connectivity,
            String regions,
            int typeIn)
            throws AcrException {
        DataSet dataset = null;
        RegionsReader regionsReader = null;

        if (0 == typeIn) {
            dataset = makeStructuredDataset(
                    3,
                    0,
                    0, // index of grid in file!!!
                    coords,
                    0);
        } else if (1 == typeIn) {
            dataset = makeUnstructuredDataset(
                    3,
                    2,
                    0, // index of grid in file!!!
                    coords,
                    0,
                    connectivity,
                    0);
        } else if (2 == typeIn) {// POLYHEDRAL
            dataset = makeUnstructuredDataset(
                    3,
                    4,
                    0, // index of grid in file!!!
                    coords,
                    0,
                    connectivity,
                    0);
        } else if (3 == typeIn || 4 == typeIn) {// GRIDLESS
            dataset = makeGridlessDataset(3, 0, coords);
        } else {
            throw new AcrException("Error: Unsupported dataset type.");
        }

        if (null == dataset) {
            return null;
        }

        if (null != regions) {
            if ((regions.length() >= 1) && (regions.trim() != null) && (regions.trim().length() >= 1)) {
                regionsReader = new RegionsReader(dataset,
                        null,
                        dataset.is3D(),
                        dataset.isStructured());
                regionsReader.read(regions);
                regionsReader = null;
            }
        }
        return dataset;
    }

    /**
     * Same code table as the four-argument create3DDataSet, but for codes 0 to 2 gridNumber
     * selects which grid in the coordinates file is read. It is also passed to the dataset factory
     * as its grid index.
     */
    public static DataSet create3DDataSet(String coords,
            String connectivity,
            String regions,
            int gridNumber,
            int typeIn)
            throws AcrException {
        DataSet dataset = null;
        RegionsReader regionsReader = null;

        if (0 == typeIn) {
            dataset = makeStructuredDataset(
                    3,
                    0,
                    gridNumber,
                    coords,
                    0);
        } else if (1 == typeIn) {
            dataset = makeUnstructuredDataset(
                    3,
                    2,
                    gridNumber,
                    // index of grid in file!!!
                    coords,
                    0,
                    connectivity,
                    0);
        } else if (2 == typeIn) {// POLYHEDRAL
            dataset = makeUnstructuredDataset(
                    3,
                    4,
                    gridNumber, // index of grid in file!!!
                    coords,
                    0,
                    connectivity,
                    0);
        } else if (3 == typeIn || 4 == typeIn) {// GRIDLESS
            // The gridless reader takes no grid index, so gridNumber is not used here.
            dataset = makeGridlessDataset(3, 0, coords);
        } else {
            throw new AcrException("Error: Unsupported dataset type.");
        }

        if (null == dataset) {
            return null;
        }

        if (null != regions) {
            if ((regions.length() >= 1) && (regions.trim() != null) && (regions.trim().length() >= 1)) {
                regionsReader = new RegionsReader(dataset,
                        null,
                        dataset.is3D(),
                        dataset.isStructured());
                regionsReader.read(regions);
                regionsReader = null;
            }
        }
        return dataset;
    }

    /**
     * Accepts only code 5, unlike createDataSet2 where split-face is code 2. The builder is given
     * connectivity type 3, the only value for which it builds a dataset, with grid 0 and dimension
     * 3.
     */
    public static DataSet createSplitFace3DDataSet(String coords,
            String connectivity,
            String splits,
            String regions,
            int typeIn)
            throws AcrException {
        DataSet dataset = null;
        RegionsReader regionsReader = null;

        if (5 == typeIn) { // UNSTRUCTURED_SPLIT,
            dataset = makeUnstructuredSplitFaceDataset(3,
                    3,
                    0, coords,
                    0,
                    connectivity,
                    0,
                    splits
            );
        } else {
            throw new AcrException("Error: Unsupported dataset type.");
        }

        if (null == dataset) {
            return null;
        }

        if (null != regions) {
            if ((regions.length() >= 1) && (regions.trim() != null) && (regions.trim().length() >= 1)) {
                regionsReader = new RegionsReader(dataset,
                        null,
                        dataset.is3D(),
                        dataset.isStructured());
                regionsReader.read(regions);
                regionsReader = null;
            }
        }
        return dataset;
    }

    /**
     * Two-dimensional counterpart of the four-argument create3DDataSet with the same code table: 0
     * structured, 1 unstructured, 2 polyhedral, 3 or 4 gridless, always at grid 0.
     */
    public static DataSet create2DDataSet(String coords,
            String connectivity,
            String regions,
            int typeIn)
            throws AcrException {
        DataSet dataset = null;
        RegionsReader regionsReader = null;

        if (0 == typeIn) {
            dataset = makeStructuredDataset(
                    2,
                    0,
                    0, // index of grid in file!!!
                    coords,
                    0);
        } else if (1 == typeIn) {
            dataset = makeUnstructuredDataset(
                    2,
                    2,
                    0, // index of grid in file!!!
                    coords,
                    0,
                    connectivity,
                    0);
        } else if (2 == typeIn) {// POLYHEDRAL
            dataset = makeUnstructuredDataset(
                    2,
                    4,
                    0, // index of grid in file!!!
                    coords,
                    0,
                    connectivity,
                    0);
        } else if (3 == typeIn || 4 == typeIn) {// GRIDLESS
            dataset = makeGridlessDataset(2, 0, coords);
        } else {
            throw new AcrException("Error: Unsupported dataset type.");
        }

        if (null == dataset) {
            return null;
        }

        if (null != regions) {
            if ((regions.length() >= 1) && (regions.trim() != null) && (regions.trim().length() >= 1)) {
                regionsReader = new RegionsReader(dataset,
                        null,
                        dataset.is3D(),
                        dataset.isStructured());
                regionsReader.read(regions);
                regionsReader = null;
            }
        }
        return dataset;
    }

    /**
     * Two-dimensional split-face loader; like the 3D one it accepts only code 5, and its builder
     * reads the coordinates, connectivity and splits files in that order.
     */
    public static DataSet createSplitFace2DDataSet(String coords,
            String connectivity,
            String splits,
            String regions, // can be "" --> no regions
            int typeIn)
            throws AcrException {
        DataSet dataset = null;
        RegionsReader regionsReader = null;

        if (5 == typeIn) { // UNSTRUCTURED_SPLIT,
            dataset = makeUnstructuredSplitFaceDataset(2,
                    3,
                    0, coords,
                    0,
                    connectivity,
                    0,
                    splits
            );
        } else {
            throw new AcrException("Error: Unsupported dataset type.");
        }
        if (null == dataset) {
            return null;
        }

        if (null != regions) {
            if ((regions.length() >= 1) && (regions.trim() != null) && (regions.trim().length() >= 1)) {
                regionsReader = new RegionsReader(dataset,
                        null,
                        dataset.is3D(),
                        dataset.isStructured());
                regionsReader.read(regions);
                regionsReader = null;
            }
        }
        return dataset;
    }

    /**
     * Reads structured coordinates from filenameIn, then builds the dataset from that reader in a
     * second step. Each step catches every exception, prints it and returns null, so callers
     * cannot tell a missing file from a malformed grid.
     */
    private static DataSet makeStructuredDataset(int dimensionIn,
            int sourceTypeIn,
            int gridIn,
            String filenameIn,
            int sourceIn) {
        DataSet dataset = null;
        StructuredCoordinatesReader structuredCoordinatesReader = null;
        LineNumberReader in = null;
        try {
            // Read Structured Coordinates
            in = GetLineNumberReader.getLineNumberReaderFromFileOrURL(filenameIn);
            structuredCoordinatesReader = new StructuredCoordinatesReader(dimensionIn, gridIn);
            structuredCoordinatesReader.read(in);
            // The stream is closed as soon as read returns, so the code relies on the reader
            // already holding the coordinates when makeDataSet runs.
            IOUtilities.closeQuietly(in);
            System.out.println("Read structured grid.");
        } catch (Exception e) {
            e.printStackTrace();
            IOUtilities.closeQuietly(in);
            structuredCoordinatesReader = null;
            return null;
        }

        try {
            dataset = StructuredDataSet.makeDataSet(dimensionIn,
                    sourceTypeIn,
                    gridIn,
                    structuredCoordinatesReader);
            System.out.println("Created structured dataset.");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dataset;
    }

    /**
     * Loads an unstructured grid in three steps: coordinates from filenameIn at grid index gridIn,
     * connectivity from connectivityFilenameIn, then UnstructuredDataSet.makeDataSet. typeIn both
     * chooses the connectivity reader and is passed to the factory. A failure in any step prints
     * the trace, closes the current stream and yields null.
     */
    private static DataSet makeUnstructuredDataset(int dimensionIn,
            int typeIn,
            int gridIn,
            String filenameIn,
            int sourceIn,
            String connectivityFilenameIn,
            int connectivitySourceIn) {
        DataSet dataset = null;
        UnstructuredCoordinatesReader unstructuredCoordinatesReader = null;
        ConnectivityReader unstructuredConnectivityReader = null;
        LineNumberReader in = null;
        try {
            // Read UnStructured Coordinates
            in = GetLineNumberReader.getLineNumberReaderFromFileOrURL(filenameIn);
            unstructuredCoordinatesReader = new UnstructuredCoordinatesReader(dimensionIn);
            unstructuredCoordinatesReader.read(in, gridIn);
            IOUtilities.closeQuietly(in);
            System.out.println("Read unstructured xyz.");
        } catch (Exception e) {
            e.printStackTrace();
            IOUtilities.closeQuietly(in);
            unstructuredCoordinatesReader = null;
            return null;
        }

        System.out.println("About to read connectivity.");
        try {
            // Read UnStructured Connectivity
            in = GetLineNumberReader.getLineNumberReaderFromFileOrURL(connectivityFilenameIn);
            // Type 2 uses the plain unstructured reader and type 4 the hybrid one. Any other value
            // throws inside this try, so the catch below turns it into a null return rather than
            // an AcrException for the caller.
            if (2 == typeIn) {
                unstructuredConnectivityReader = new UnstructuredConnectivityReader(dimensionIn);
            } else if (4 == typeIn) {
                unstructuredConnectivityReader = new HybridConnectivityReader(dimensionIn);
            } else {
                throw new AcrException("Unsupported dataset type.");
            }
            // The connectivity reader is handed the coordinates reader, which is why the
            // coordinates step must come first.
            unstructuredConnectivityReader.read(in, unstructuredCoordinatesReader);
            IOUtilities.closeQuietly(in);
            System.out.println("Read unstructured connectivity.");
        } catch (Exception e) {
            e.printStackTrace();
            IOUtilities.closeQuietly(in);
            unstructuredConnectivityReader = null;
            return null;
        }

        try {
            dataset = UnstructuredDataSet.makeDataSet(dimensionIn,
                    typeIn,
                    gridIn,
                    unstructuredConnectivityReader,
                    unstructuredCoordinatesReader);
            System.out.println("Created unstructured dataset.");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dataset;
    }

    /**
     * Public split-face builder: reads coordinates, then connectivity against those coordinates,
     * then splits against that connectivity, and builds the dataset from all three readers. Only
     * typeIn 3 produces a dataset; any other value, like any read error, is printed and gives
     * null.
     */
    public static DataSet makeUnstructuredSplitFaceDataset(int dimensionIn,
            int typeIn,
            int gridIn,
            String filenameIn,
            int sourceIn,
            String connectivityFilenameIn,
            int connectivitySourceIn,
            String splitfaceFilenameIn) {
        DataSet dataset = null;
        UnstructuredCoordinatesReader unstructuredCoordinatesReader = null;
        UnstructuredConnectivityReader unstructuredConnectivityReader = null;
        SplitsReader splitsReader = null;

        LineNumberReader in = null;
        LineNumberReader splitsIn = null;
        try {
            // Read UnStructured Coordinates
            in = GetLineNumberReader.getLineNumberReaderFromFileOrURL(filenameIn);
            unstructuredCoordinatesReader = new UnstructuredCoordinatesReader(dimensionIn);
            unstructuredCoordinatesReader.read(in, gridIn);
            IOUtilities.closeQuietly(in);
            unstructuredConnectivityReader = null;
            splitsReader = null;
            in = null;

        } catch (Exception e) {
            e.printStackTrace();
            IOUtilities.closeQuietly(in);
            unstructuredCoordinatesReader = null;
            return null;
        }

        try {
            // Read UnStructured Connectivity and split faces
            in = GetLineNumberReader.getLineNumberReaderFromFileOrURL(connectivityFilenameIn);
            // The connectivity and splits streams are both opened before the type check, so the
            // catch closes both whichever step failed.
            splitsIn = GetLineNumberReader.getLineNumberReaderFromFileOrURL(splitfaceFilenameIn);

            if (3 == typeIn) {
                unstructuredConnectivityReader = new UnstructuredConnectivityReader(dimensionIn);
                splitsReader = new SplitsReader(dimensionIn);
            } else {
                throw new AcrException("Unsupported dataset type.");
            }

            unstructuredConnectivityReader.read(in, unstructuredCoordinatesReader);
            // Splits are read against the finished connectivity reader, so this call has to follow
            // the connectivity read.
            splitsReader.read(splitsIn, unstructuredConnectivityReader);
            IOUtilities.closeQuietly(in);
            IOUtilities.closeQuietly(splitsIn);
        } catch (Exception e) {
            e.printStackTrace();
            IOUtilities.closeQuietly(in);
            IOUtilities.closeQuietly(splitsIn);
            unstructuredConnectivityReader = null;
            return null;
        }

        try {
            dataset = UnstructuredDataSet.makeDataSet(dimensionIn,
                    typeIn,
                    gridIn,
                    unstructuredConnectivityReader,
                    unstructuredCoordinatesReader,
                    splitsReader);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        in = null;
        return dataset;
    }

    /**
     * Gridless builder: MeshlessReader.read parses the whole file and returns the reader, which
     * UnstructuredDataSet.makeDataSet turns into a dataset together with sourceTypeIn. As in the
     * other builders, errors are printed and give null.
     */
    private static DataSet makeGridlessDataset(int dimensionIn,
            int sourceTypeIn,
            String filenameIn) {
        DataSet dataset = null;
        MeshlessReader meshlessReader = null;
        LineNumberReader in = null;
        try {
            // Read Meshless Coordinates
            in = GetLineNumberReader.getLineNumberReaderFromFileOrURL(filenameIn);
            meshlessReader = MeshlessReader.read(in);
            IOUtilities.closeQuietly(in);
            System.out.println("Read Polyhedral / gridless dataset.");
        } catch (Exception e) {
            e.printStackTrace();
            IOUtilities.closeQuietly(in);
            meshlessReader = null;
            return null;
        }

        try {
            dataset = UnstructuredDataSet.makeDataSet(sourceTypeIn, meshlessReader);
            System.out.println("Created Gridless / Polyhedral dataset.");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dataset;
    }

    /**
     * Reads one archive from a file or URL and adds it to the dataset. Errors are printed and not
     * rethrown, so a caller cannot tell from this method whether an archive was added. The finally
     * block closes the stream on both paths.
     */
    public static void readArchive(DataSet dataset, String archiveIn) {
        LineNumberReader in = null;
        try {
            in = GetLineNumberReader.getLineNumberReaderFromFileOrURL(archiveIn);
            dataset.addArchive(ArchiveReader.read(in));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtilities.closeQuietly(in);
        }
    }

    /**
     * Like readArchive, but uses ArchiveReader.read2 with a list of names to look for; failures
     * are likewise printed and swallowed.
     */
    public static void readArchiveAllVariables(DataSet dataset, String archiveIn) {
        LineNumberReader in = null;
        try {
            in = GetLineNumberReader.getLineNumberReaderFromFileOrURL(archiveIn);
            // A one-element array holding an empty string is the whole lookFor list; what read2
            // matches with it is decided inside ArchiveReader.
            String[] lookFor = {""};
            dataset.addArchive(ArchiveReader.read2(in, lookFor));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtilities.closeQuietly(in);
        }
    }
}
