package com.zenrovel.uncommitted;

import static org.junit.Assert.assertEquals;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The site elevation grid (the init() sequence) from a small GTOPO30 window around the site,
 * written as a structured grid file.
 */
public class ReadGTOPO30AndCreateElevationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void siteGridFollowsTerrainAndIsWritten() throws Exception {
        // 40 rows x 60 samples from 14.55 N, 73.9 E, all 300 m
        File dem = tmp.newFile("window.DEM");
        DataOutputStream out = new DataOutputStream(new FileOutputStream(dem));
        for (int j = 0; j < 40; j++)
            for (int i = 0; i < 60; i++) out.writeShort(300);
        out.close();
        File grd = new File(tmp.getRoot(), "site_grid.grd");

        ReadGTOPO30AndCreateElevation e = new ReadGTOPO30AndCreateElevation();
        e.initialize();
        e._infilename = dem.getPath();
        e._endLat = 14.55;
        e._startLon = 73.9;
        e._nLat = 40;
        e._nLon = 60;
        e.readAndProcessGTOPO30();
        e.interpolateZCoords();
        e._outfilename = grd.getPath();
        e.writeACRiGrid();

        String[] tokens = new String(Files.readAllBytes(grd.toPath())).trim().split("\\s+");
        assertEquals("16", tokens[0]);
        assertEquals("23", tokens[2]);
        int n = 16 * 16 * 23;
        assertEquals(3 + 3 * n, tokens.length);
        // first z value: the SW vertex on the terrain, last: flat at ztop
        assertEquals(300.0, Double.parseDouble(tokens[3 + 2 * n]), 1e-9);
        assertEquals(3000.0, Double.parseDouble(tokens[tokens.length - 1]), 1e-9);
        assertEquals(22500.0, Double.parseDouble(tokens[3 + 15]) - Double.parseDouble(tokens[3]), 1e-6);
    }

    /** A missing elevation file stops the run instead of giving a flat grid. */
    @Test(expected = IllegalStateException.class)
    public void missingElevationFileStopsTheRun() throws Exception {
        ReadGTOPO30AndCreateElevation e = new ReadGTOPO30AndCreateElevation();
        e.initialize();
        e._infilename = new File(tmp.getRoot(), "none.DEM").getPath();
        e.readAndProcessGTOPO30();
    }
}
