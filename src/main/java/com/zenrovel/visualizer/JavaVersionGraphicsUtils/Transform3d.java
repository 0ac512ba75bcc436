package com.zenrovel.visualizer.JavaVersionGraphicsUtils;

import javax.vecmath.Matrix4d;

/**
 * 4x4 affine transform of the 3D views, kept as a row-major matrix (the order getMatrixAs*Array,
 * setMatrix and the array constructors use). Every move (translate, scale, rotate, spin) is applied
 * after the current transform, in the space the transformed points live in; the "Advanced" forms
 * act about the given centre (cx, cy, cz) of that space.
 */
public class Transform3d
{
	private final Matrix4d _m = new Matrix4d();
	private final Matrix4d _temp = new Matrix4d();

	public Transform3d()
	{
		_m.setIdentity();
	}

	public Transform3d(Transform3d tr)
	{
		_m.set(tr._m);
	}

	public Transform3d(float[] matrix)
	{
		for (int i = 0; i < 16; i++)
			_m.setElement(i / 4, i % 4, matrix[i]);
	}

	public Transform3d(double[] matrix)
	{
		setMatrix(matrix);
	}

	public void setIdentity()
	{
		_m.setIdentity();
	}

	public void setTransform(Transform3d tr)
	{
		_m.set(tr._m);
	}

	public void setMatrix(double[] matrix)
	{
		_m.set(matrix);
	}

	public double[] getMatrixAsDoubleArray()
	{
		double[] d = new double[16];
		for (int i = 0; i < 16; i++)
			d[i] = _m.getElement(i / 4, i % 4);
		return d;
	}

	public float[] getMatrixAsFloatArray()
	{
		float[] f = new float[16];
		for (int i = 0; i < 16; i++)
			f[i] = (float) _m.getElement(i / 4, i % 4);
		return f;
	}

	/** Transforms n points (x,y,z triples) of src, starting at point srcOff, into dst at dstOff. */
	public void transform(float[] src, int srcOff, float[] dst, int dstOff, int n)
	{
		for (int i = 0; i < n; i++)
			transformPoint(src, 3 * (srcOff + i), dst, 3 * (dstOff + i));
	}

	/** As above, for only the points whose numbers are listed in indices. */
	public void transform(float[] src, int srcOff, float[] dst, int dstOff, int n, int[] indices)
	{
		for (int k = 0; k < indices.length; k++) {
			int i = indices[k];
			if (i < 0 || i >= n) continue;
			transformPoint(src, 3 * (srcOff + i), dst, 3 * (dstOff + i));
		}
	}

	public void transform(double[] src, int srcOff, float[] dst, int dstOff, int n)
	{
		for (int i = 0; i < n; i++) {
			int s = 3 * (srcOff + i);
			int d = 3 * (dstOff + i);
			double x = src[s], y = src[s + 1], z = src[s + 2];
			dst[d]     = (float) (_m.m00 * x + _m.m01 * y + _m.m02 * z + _m.m03);
			dst[d + 1] = (float) (_m.m10 * x + _m.m11 * y + _m.m12 * z + _m.m13);
			dst[d + 2] = (float) (_m.m20 * x + _m.m21 * y + _m.m22 * z + _m.m23);
		}
	}

	private void transformPoint(float[] src, int s, float[] dst, int d)
	{
		double x = src[s], y = src[s + 1], z = src[s + 2];
		dst[d]     = (float) (_m.m00 * x + _m.m01 * y + _m.m02 * z + _m.m03);
		dst[d + 1] = (float) (_m.m10 * x + _m.m11 * y + _m.m12 * z + _m.m13);
		dst[d + 2] = (float) (_m.m20 * x + _m.m21 * y + _m.m22 * z + _m.m23);
	}

	/** Applies m after the current transform. */
	private void preMultiply(Matrix4d m)
	{
		_m.mul(m, _m);
	}

	/** Applies m about the centre (cx, cy, cz) after the current transform. */
	private void preMultiplyAbout(double cx, double cy, double cz, Matrix4d m)
	{
		translate(-cx, -cy, -cz);
		preMultiply(m);
		translate(cx, cy, cz);
	}

	public void translate(double x, double y, double z)
	{
		_temp.setIdentity();
		_temp.m03 = x;
		_temp.m13 = y;
		_temp.m23 = z;
		preMultiply(_temp);
	}

	public void translate(float x, float y, float z)
	{
		translate((double) x, (double) y, (double) z);
	}

	public void scaleAdvanced(float cx, float cy, float cz, double s)
	{
		scaleAdvanced0(cx, cy, cz, new double[] {s, s, s});
	}

	public void scaleAdvanced0(float cx, float cy, float cz, double[] s)
	{
		Matrix4d m = new Matrix4d();
		m.setIdentity();
		m.m00 = s[0];
		m.m11 = s[1];
		m.m22 = s[2];
		preMultiplyAbout(cx, cy, cz, m);
	}

	public void rotateXAdvanced(float cx, float cy, float cz, double angle)
	{
		Matrix4d m = new Matrix4d();
		m.rotX(angle);
		preMultiplyAbout(cx, cy, cz, m);
	}

	public void rotateYAdvanced(float cx, float cy, float cz, double angle)
	{
		Matrix4d m = new Matrix4d();
		m.rotY(angle);
		preMultiplyAbout(cx, cy, cz, m);
	}

	public void rotateZAdvanced(float cx, float cy, float cz, double angle)
	{
		Matrix4d m = new Matrix4d();
		m.rotZ(angle);
		preMultiplyAbout(cx, cy, cz, m);
	}

	/** Rotation about X by ax, then about Y by ay. */
	public void rotateXYAdvanced(float cx, float cy, float cz, double ax, double ay)
	{
		rotateXAdvanced(cx, cy, cz, ax);
		rotateYAdvanced(cx, cy, cz, ay);
	}

	/** Turns the view about the screen's normal (Z) through the centre. */
	public void spin(float cx, float cy, float cz, double angle)
	{
		rotateZAdvanced(cx, cy, cz, angle);
	}

	/** Length of the transformed X axis, i.e. the scale it carries. */
	public double getScaleFactorX()
	{
		return Math.sqrt(_m.m00 * _m.m00 + _m.m10 * _m.m10 + _m.m20 * _m.m20);
	}

	public double getScaleFactorY()
	{
		return Math.sqrt(_m.m01 * _m.m01 + _m.m11 * _m.m11 + _m.m21 * _m.m21);
	}

	public double getScaleFactorZ()
	{
		return Math.sqrt(_m.m02 * _m.m02 + _m.m12 * _m.m12 + _m.m22 * _m.m22);
	}
}
