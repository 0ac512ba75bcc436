package com.zenrovel.gridfree;

import com.zenrovel.geom.Polygon2D;

import java.awt.geom.Point2D;

/**
 * Polygon that sets _type to 0 and adds corner classification and per-corner neighbour directions.
 */
public final class ExternalBoundary extends Polygon2D{

    public ExternalBoundary(){
        super();
        _type = 0;
    }
    /**Look at the corner defined by the three vertices nearest this vertex. If it's just a bump
    in a straight edge (within one degree of 180) then return 0. Otherwise measure the angle
    from the edge to the next vertex round to the edge to the previous vertex, and return 1
    if it is below 179 degrees or 2 if it is above 181 degrees.
    */

    public int getCornerPointFlag(int index) {
        // Precondition: index is between 0 and numberOfVertices - 1. Neighbour indices wrap
        // around, so vertex 0's left is the last vertex.
        int numberOfVertices = _points.size();
        if(numberOfVertices<3){
            return 0;//Requires at least 3 vertices for an angle.
        }
        int leftIndex = 0 == index ? numberOfVertices - 1 : index - 1;
        int rightIndex = (index + 1) % numberOfVertices;
        Point2D.Double left = (Point2D.Double) _points.elementAt(leftIndex);
        Point2D.Double vertex = (Point2D.Double) _points.elementAt(index);
        Point2D.Double right = (Point2D.Double) _points.elementAt(rightIndex);
        double ax = right.getX() - vertex.getX();
        double ay = right.getY() - vertex.getY();
        double bx = left.getX() - vertex.getX();
        double by = left.getY() - vertex.getY();
        // atan2 is defined on the whole plane, except for the origin
        double angle = Math.atan2(ax * by - bx * ay, bx * ax + by * ay);
        angle = Math.toDegrees(angle);
        // Negative angles are shifted into [0, 360), so reflex corners land above 181.
        if(angle<0.){
            angle+= 360.;
        }
        if(angle<179.){
            return 1;
        }else if(angle>181.){
            return 2;
        }else{
            return 0;
        }
    }

    /** @return an Object[4] of word/direction.  The first word is the
    * tag of the left vertex.  The first direction is a unit vector from the vertex
    * to the left, followed by the length of the left segment.  Next is the word of
    * the vertex, followed by the right direction, and the length of the right segment.
    */
    public Object[] getCornerTagsAndDirections(int index){
        // Both unit vectors start at vertex index. Slot 0 holds the tag of index-1, slot 2 the tag
        // of index itself, and slots 1 and 3 hold {ux, uy, length} towards the previous and next
        // vertex.
        Object[] wordsAndDirections = new Object[4];//word, direction, word, direction
        int lastvertex = _points.size()-1;
        int lindex = 0 == index ? lastvertex : index-1;
        // With a single vertex, both neighbours are the vertex itself, so both vectors are zero.
        int rindex = lastvertex == index ? 0 : index+1;
        int index1 = index;
        int index0 = lindex;
        wordsAndDirections[0] = getTagAt(index0);
        wordsAndDirections[2] = getTagAt(index1);

        Point2D.Double vertex1 = (Point2D.Double)_points.elementAt(index1);
        Point2D.Double vertex0 = (Point2D.Double)_points.elementAt(index0);
        double[] unit = new double[3];
        double x = vertex0.getX() - vertex1.getX();
        double y = vertex0.getY() - vertex1.getY();
        // The length is floored at 1e-10 so a coincident neighbour yields the unit (0,0) with
        // length 1e-10 instead of NaN from 0/0.
        double length = Math.max(1e-10, Math.sqrt(x*x+y*y) );
        unit[0] = x/length;
        unit[1] = y/length;
        unit[2] = length;
        wordsAndDirections[1] = unit;


        index0 = rindex;
        vertex0 = (Point2D.Double)_points.elementAt(index0);
        unit = new double[3];
        x = vertex0.getX() - vertex1.getX();
        y = vertex0.getY() - vertex1.getY();
        length = Math.max(1e-10, Math.sqrt(x*x+y*y) );
        unit[0] = x/length;
        unit[1] = y/length;
        unit[2] = length;

        wordsAndDirections[3] = unit;

        return wordsAndDirections;
    }

}
