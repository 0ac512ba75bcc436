package com.zenrovel.writers;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.Periodic;
import com.zenrovel.dataset.Region;
import com.zenrovel.dataset.StructuredDataSet;
import com.zenrovel.utils.AcrException;

import java.io.File;
import java.io.IOException;

/**
 * GeneralDataSetWriter can automatically select among various formats to write
 * mesh files.
 */
public final class GeneralDataSetWriter {

    /**
     * Writes the dataset to a file in an output format compatible with the
     * type of the dataset, together with its regions and periodic data.
     *
     * @param d the dataset
     * @param format the int representing the type of file to write
     * @param path the output directory
     * @param fileName the output file name
     * @throws AcrException if the dataset type or output format is unknown
     * @throws IOException if a file cannot be written
     * @return a status message
     */
    public static String write(DataSet d, int format, String path, String fileName)
            throws AcrException, IOException {

        // fileName is resolved against path. The periodic files below use path and fileName
        // separately.
        String fileNameFull = new File(path, fileName).getAbsolutePath();

        int newFormat = format;
        int type = d.getDataSetType();

        String message;

        // The requested format is coerced to one the dataset type supports. A type 0 dataset maps
        // formats 1 and 3 to 0, types 1 and 2 map formats 0, 1 and 3 to 2, type 3 raises formats
        // below 3 to 3, and type 4 raises formats below 4 to 4.
        if (type == 0) {
            if (1 == format || 3 == format) {
                newFormat = 0;
            }
        } else if (type == 1) {
            if (0 == format || 1 == format || 3 == format) {
                newFormat = 2;
            }
        } else if (type == 2) {
            if (0 == format || 1 == format || 3 == format) {
                newFormat = 2;
            }
        } else if (type == 3) {
            if (format < 3) {
                newFormat = 3;
            }
        } else if (type == 4) {
            if (format < 4) {
                newFormat = 4;
            }
        } else if (type == 5 || type == 6) {
            // For types 5 and 6 the requested format is ignored.
            newFormat = type;
        } else {
            // An unknown dataset type is rejected before any file is written.
            throw new AcrException("Unknown type of source dataset: " + type);
        }

        if (0 == newFormat) {

            StructuredDataSet stDataSet = null;

            String exportFileName;

            // The ".grd" check ignores case, and the name is trimmed only when it already ends in
            // ".grd".
            if (fileNameFull.toLowerCase().endsWith(".grd")) {
                exportFileName = fileNameFull.trim();
            } else {
                exportFileName = fileNameFull + ".grd";
            }
            // newFormat can be 0 only for a type 0 dataset, and this cast relies on that.
            stDataSet = (StructuredDataSet) d;

            StructuredMeshWriter sMeshWriter = new StructuredMeshWriter(stDataSet, exportFileName);
            sMeshWriter.write();
            message = "Ok: Successfully wrote structured grid to " + exportFileName;
        } else if (2 == newFormat) {
            RegularUnstructuredMeshWriter.write(fileNameFull, d);
            message = "Ok: Successfully wrote unstructured mesh to " + fileNameFull;
        } else if (3 == newFormat) {
            SplitUnstructuredMeshWriter.write(fileNameFull, d);
            message = "Ok: Successfully wrote split mesh to " + fileNameFull;
        } else if (4 == newFormat) {
            HybridUnstructuredMeshWriter.write(fileNameFull, d);
            message = "Ok: Successfully wrote hybrid mesh to " + fileNameFull;
        } else if (5 == newFormat || 6 == newFormat) {
            // The face-to-vertex mapping is built only when the dataset does not yet have L2VT.
            if (null == d.getL2VT()) {
                d.createFace2VertexMapping();
            }
            MeshlessWriter.write(fileNameFull, d);
            message = "Ok: Successfully wrote polyhedral mesh to " + fileNameFull;
        } else {
            throw new AcrException("Unknown type of dataset output format: " + newFormat);
        }

        int lTotR = d.getNumberOfRegions();
        // A regions file is written only when regions exist, and only after the mesh file
        // succeeded.
        if (lTotR > 0) {
            RegionsWriter.write(d.getAllLocateCommands(), fileNameFull);
        }

        for (int ir = 0; ir < lTotR; ir++) {

            Region r = d.getRegion(ir);

            if (r.isTypePeriodic()) {
                Periodic per = (Periodic) r;
                // The periodic file number is the 1-based region index, so region index 2 of
                // "mesh" gives "mesh_PERIODIC_3.per".
                String perFileName = fileName.trim() + "_PERIODIC_" + (ir + 1) + ".per";
                per.saveDataInFile(path.trim(), perFileName);
            }

        }
        return message;
    }

}
