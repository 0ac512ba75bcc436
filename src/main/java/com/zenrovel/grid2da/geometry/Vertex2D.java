/*
 * Mutable 2D point; copy returns a new independent instance, while copyFrom overwrites this one in
 * place.
 */
package com.zenrovel.grid2da.geometry;

public final class Vertex2D {
	public double x;
	public double y;
    
    public Vertex2D(){  x=0; y=0;}
    public Vertex2D(final double x, final double y){  this.x=x; this.y=y;}
    public Vertex2D copy(){ return new Vertex2D(x,y);}
    public void copyFrom(final Vertex2D that){ x=that.x; y=that.y;}
}
