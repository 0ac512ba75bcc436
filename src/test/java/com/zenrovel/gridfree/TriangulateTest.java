/*
 * Exercises the gridless triangulation chain and its helpers. The first test takes geometry text
 * through Triangleio2 and ConformingDelaunay2D refinement, then through Triangulate.triangulate
 * into triangle and Voronoi outputs. AcrOutput writes those to a .1gl file, which MeshlessReader
 * and UnstructuredDataSet read back. The dataset then writes itself out, and the copy is compared
 * array by array after a second read. The other tests cover node markers after init, a plain
 * Delaunay of five points, tiling a non-convex polygon with TriangulatePolygon, and one-level
 * neighbours in Delaunay2D.
 */
package com.zenrovel.gridfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovel.dataset.DataSet;
import com.zenrovel.dataset.UnstructuredDataSet;
import com.zenrovel.readers.MeshlessReader;
import com.zenrovel.readers.UserMindReader;
import com.zenrovel.utils.GeometryUtilities;
import com.zenrovel.utils.GetLineNumberReader;
import com.zenrovel.utils.doubleVector;
import com.zenrovel.utils.intVector;

import java.io.File;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TriangulateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A unit square with corners tagged A to D, no discretized nodes and no holes.
     */
    private static final String GEO = "Begin ExternalBoundary\n    Name box\n    Type\n    0\n"
            + "    Begin Vertices 4\n        0.0 0.0\n        1.0 0.0\n        1.0 1.0\n        0.0 1.0\n    End Vertices\n"
            + "    Begin Tags\n        A\n        B\n        C\n        D\n    End Tags\n"
            + "    Begin Discretized Nodes 0\n    End Discretized Nodes\n    Begin Discretized Tags\n    End Discretized Tags\n"
            + "End ExternalBoundary\nBegin Holes\n    NumberOfHoles 0\nEnd Holes\n";

    /** The gridless job as Meshless2Panel runs it: geometry, nodes, triangulation, Voronoi cells, .1gl file. */
    @Test
    public void gridlessDatasetFromGeometry() throws Exception {
        Triangleio2 in = new Triangleio2();
        in.readGeometryFromReader(new StringReader(GEO));
        double[] bb = in.getBoundingBox();
        // The box is the geometry's bounding box widened on each side by 0.1 percent of bb[4] for
        // x and bb[5] for y; bb[0] and bb[2] bound x, and bb[1] and bb[3] bound y.
        ConformingDelaunay2D d = new ConformingDelaunay2D(bb[0] - .001 * bb[4], bb[2] + .001 * bb[4],
                bb[1] - .001 * bb[5], bb[3] + .001 * bb[5]);
        in.AddSegmentsAndNodes(d);
        d.makeAllConforming();
        // 0.5 * 0.25 * 0.25 = 0.03125, the area of a right triangle with legs of 0.25. The
        // triangulation is made conforming again after this limit is set.
        d.setMaxTriangleArea(0.5 * 0.25 * 0.25);
        d.makeAllConforming();
        d.makeTrianglesAcute(false);
        Triangleio2 out = new Triangleio2();
        Triangleio2 vorout = new Triangleio2();
        Triangulate.triangulate(d, in, out, vorout);
        assertTrue(out.numberoftriangles >= 3);
        // Each Delaunay edge has a dual Voronoi edge, so the two edge counts match.
        assertEquals(out.numberofedges, vorout.numberofedges);

        AcrOutput o = AcrOutput.createOutput(in, out, vorout);
        // getNFLD must equal the number of triangulation points.
        assertEquals(out.numberofpoints, o.getNFLD());
        String file = new File(tmp.getRoot(), "g.1gl").getPath();
        // writeOutput reports success by returning true.
        assertTrue(o.writeOutput(file));

        MeshlessReader r = MeshlessReader.read(GetLineNumberReader.getLineNumberReaderFromFile(file));
        assertEquals(o.getNFLD(), r.getNFLD());
        DataSet ds = UnstructuredDataSet.makeDataSet(0, r);
        assertTrue(ds.isMeshless());
        assertEquals(o.getNFLD(), ds.getNFLD());
        // the cells tile the square
        double area = 0;
        // The cell volumes must add up to 1.0, the square's area, so the cells leave no gap and do
        // not overlap.
        for (int m = 0; m < ds.getNFLD(); m++) area += ds.cellVolume(m);
        assertEquals(1.0, area, 1e-9);

        // written back by the dataset's own writer, then recognised and read again
        String file2 = new File(tmp.getRoot(), "g2").getPath();
        // write is given the name without an extension, and the file it makes is read as that name
        // plus .1gl.
        ds.write(file2);
        file2 += ".1gl";
        UserMindReader guess = new UserMindReader();
        guess.Guess(2, 5, 0, file2, null, null);
        // The file written by ds.write must be classified as meshless by UserMindReader.Guess.
        assertTrue(guess.isMeshless());
        DataSet back = UnstructuredDataSet.makeDataSet(0, MeshlessReader.read(GetLineNumberReader.getLineNumberReaderFromFile(file2)));
        assertEquals(ds.getNFLD(), back.getNFLD());
        assertEquals(ds.getNMAX(), back.getNMAX());
        assertArrayEquals(ds.getNBRS(), back.getNBRS());
        // A delta of 0.0 means the coordinates survive the write and read exactly.
        assertArrayEquals(ds.getXC(), back.getXC(), 0.0);
        assertArrayEquals(ds.getX(), back.getX(), 0.0);
    }

    /** A boundary triangulation reset with init keeps one node marker per node, as a new one has. */
    @Test
    public void resetKeepsMarkersAlignedWithNodes() throws Exception {
        Triangleio2 in = new Triangleio2();
        in.readGeometryFromReader(new StringReader(GEO));
        ConformingDelaunay2D d = new ConformingDelaunay2D(-1, 2, -1, 2);
        in.AddSegmentsAndNodes(d);
        d.init(-1, 2, -1, 2);
        d.AddNode(0.5, 0.5, 0, 0, 0);
        // After init and one more node, the marker list is still exactly as long as the node x
        // list.
        assertEquals(d.getNodesVectorX().size(), d.getNodeMarkerVector().size());
        assertEquals(0, d.getNodeMarkerVector().get(3));
    }

    @Test
    public void delaunayOfPoints() throws Exception {
        Triangleio in = new Triangleio();
        in.numberofpoints = 5;
        // Five points as flat x,y pairs: the four corners of the unit square plus its centre,
        // which is point 4.
        in.pointlist = new double[] {0, 0, 1, 0, 1, 1, 0, 1, 0.5, 0.5};
        Triangleio out = new Triangleio();
        Triangulate.triangulate(in, out);
        assertEquals(4, out.numberoftriangles);
        int centre = 0;
        // 12 entries are 4 triangles times 3 vertices, and point 4, the centre, must appear once
        // in each triangle.
        for (int i = 0; i < 12; i++) if (4 == out.trianglelist[i]) centre++;
        assertEquals(4, centre);
    }

    /** A notched pentagon whose first convex corner holds another corner in its triangle is split and fully tiled. */
    @Test
    public void nonConvexPolygonIsTiled() throws Exception {
        // nodes 0 to 2 stand for the bounding triangle, as in the triangulation's own node lists
        double[] x = {0, 0, 0, 1, 4, 1, 1, 0}, y = {0, 0, 0, 1, 0, 5, 3, 1};
        intVector t = new intVector();
        // Polygon nodes 3 to 7 are (1,1), (4,0), (1,5), (1,3) and (0,1). A five-vertex polygon
        // splits into 5 - 2 = 3 triangles.
        assertEquals(3, ConstrainedDelaunay2D.TriangulatePolygon(t, new int[] {3, 4, 5, 6, 7},
                new doubleVector(x), new doubleVector(y), 1e-10));
        double area = 0;
        // Math.abs makes the sum independent of each triangle's orientation.
        for (int k = 0; k < t.size(); k += 3)
            area += Math.abs(GeometryUtilities.getTriangleArea(x[t.get(k)], y[t.get(k)], x[t.get(k + 1)], y[t.get(k + 1)],
                    x[t.get(k + 2)], y[t.get(k + 2)]));
        // By the shoelace sums -4 + 20 - 2 + 1 - 1 = 14, the polygon's area is 7.
        assertEquals(7.0, area, 1e-12);
    }

    /** One level of neighbours of an inner triangle holds it and the three triangles across its edges. */
    @Test
    public void neighboursOfATriangle() throws Exception {
        // The nodes (0,0), (2,0) and (1,2) with the inner node (1,0.7) give three triangles around
        // the inner node.
        Delaunay2D d = new Delaunay2D(-1, 3, -1, 3);
        d.AddNode(0, 0);
        d.AddNode(2, 0);
        d.AddNode(1, 2);
        d.AddNode(1, 0.7);
        int[] t = new int[3];
        // (1,0.3) lies in the triangle (0,0), (2,0), (1,0.7), which is returned in t[0].
        d.FindContainingTriangles(t, 1, 0.3);
        // Four: the triangle itself plus the three triangles that share its edges.
        assertEquals(4, d.getNbrsToNLevels(t[0], 1).size());
    }
}
