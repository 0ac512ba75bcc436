/*
 * Holds one transform step as a kind code and an amount; the constants give codes 0 to 5, and each
 * is-method tests type against one of them.
 */
package com.zenrovel.grid2da.geometry;

public final class TransformRecorder {
	public double	value;
	public int 	 	type;
	static public final int ROTATEZ = 0;
	static public final int ROTATEY = 1;
	static public final int ROTATEX = 2;
	static public final int TRANSLATEX = 3;
	static public final int TRANSLATEY = 4;
	static public final int TRANSLATEZ = 5;
	
	public TransformRecorder() {
		value = 0;
		// -1 matches no code, so every is-method is false here.
		type = -1;
	}
	
	public TransformRecorder(int type, double value) {
		this.type  = type;
		this.value = value;
	}	
	public boolean isRotateX() {
		return 2==type;
	}	
	public boolean isRotateY() {
		return 1==type;
	}	
	public boolean isRotateZ() {
		return 0==type;
	}
	public boolean isTranslateX() {
		return 3==type;
	}
	public boolean isTranslateY() {
		return 4==type;
	}	
	public boolean isTranslateZ() {
		return 5==type;
	}	

}
