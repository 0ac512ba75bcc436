/*
 * Holds public arrays of points, triangles and edges, each group with its own count field, plus an
 * external boundary and holes; it has no methods.
 */
package com.zenrovel.gridfree;

public class Triangleio {
  public double[] pointlist;
  public int[] pointmarkerlist;
  public int[] pointmarkerlist2;
  public int numberofpoints;

  public int[] trianglelist;
  public int[] neighborlist;
  public int numberoftriangles;

  public int[] edgelist;
  public int[] edgemarkerlist;
  public int numberofedges;

    public ExternalBoundary _externalBoundary;
    public Hole _holes[];
}
