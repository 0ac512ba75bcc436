package com.zenrovel.utils;

/**
 * The rotation that turns a normal direction onto the z axis, stored row by row in a double[9],
 * so a rotated point has its z along the normal and its x, y in the plane.
 */
public final class Transform1NN
{
	private Transform1NN() {}

	/**
	 * Fills A with the smallest rotation taking (nx,ny,nz) to +z (Rodrigues' formula); a zero
	 * normal gives the identity.
	 */
	public static void CalculateTransform(double[] A, double nx, double ny, double nz)
	{
		double len = Math.sqrt(nx * nx + ny * ny + nz * nz);
		for (int i = 0; i < 9; i++) A[i] = (i % 4 == 0) ? 1.0 : 0.0;
		if (len < Double.MIN_VALUE) return;
		nx /= len;
		ny /= len;
		nz /= len;
		if (nz < -1.0 + 1.0e-12)
		{
			// opposite to z: half a turn about x
			A[4] = -1.0;
			A[8] = -1.0;
			return;
		}
		// v = n x z = (ny, -nx, 0), c = nz; R = I + [v]x + [v]x^2 / (1 + c)
		double vx = ny, vy = -nx;
		double f = 1.0 / (1.0 + nz);
		A[0] = 1.0 - f * vy * vy;
		A[1] = f * vx * vy;
		A[2] = vy;
		A[3] = f * vx * vy;
		A[4] = 1.0 - f * vx * vx;
		A[5] = -vx;
		A[6] = -vy;
		A[7] = vx;
		A[8] = 1.0 - f * (vx * vx + vy * vy);
	}

	/** Replaces p by A p. */
	public static void RotatePointT(double[] A, double[] p)
	{
		double x = A[0] * p[0] + A[1] * p[1] + A[2] * p[2];
		double y = A[3] * p[0] + A[4] * p[1] + A[5] * p[2];
		double z = A[6] * p[0] + A[7] * p[1] + A[8] * p[2];
		p[0] = x;
		p[1] = y;
		p[2] = z;
	}
}
