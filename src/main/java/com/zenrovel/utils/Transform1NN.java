package com.zenrovel.utils;

/**
 * The rotation between a normal direction and the x axis, stored row by row in a double[9]:
 * A maps a transformed point (x along the normal, y and z in the plane) back to x, y, z, and its
 * transpose (RotatePointT) turns the normal onto x.
 */
public final class Transform1NN
{
	private Transform1NN() {}

	/**
	 * Fills A with the smallest rotation taking +x to (nx,ny,nz), the transpose of R, which takes
	 * (nx,ny,nz) to +x (Rodrigues' formula); a zero normal gives the identity.
	 */
	public static void CalculateTransform(double[] A, double nx, double ny, double nz)
	{
		double len = Math.sqrt(nx * nx + ny * ny + nz * nz);
		for (int i = 0; i < 9; i++) A[i] = (i % 4 == 0) ? 1.0 : 0.0;
		if (len < Double.MIN_VALUE) return;
		nx /= len;
		ny /= len;
		nz /= len;
		if (nx < -1.0 + 1.0e-12)
		{
			// opposite to x: half a turn about z
			A[0] = -1.0;
			A[4] = -1.0;
			return;
		}
		// v = n x x = (0, nz, -ny), c = nx; R = I + [v]x + [v]x^2 / (1 + c); A = R^T
		double vy = nz, vz = -ny;
		double f = 1.0 / (1.0 + nx);
		A[0] = 1.0 - f * (vy * vy + vz * vz);
		A[1] = vz;
		A[2] = -vy;
		A[3] = -vz;
		A[4] = 1.0 - f * vz * vz;
		A[5] = f * vy * vz;
		A[6] = vy;
		A[7] = f * vy * vz;
		A[8] = 1.0 - f * vy * vy;
	}

	/** Replaces p by A^T p. */
	public static void RotatePointT(double[] A, double[] p)
	{
		double x = A[0] * p[0] + A[3] * p[1] + A[6] * p[2];
		double y = A[1] * p[0] + A[4] * p[1] + A[7] * p[2];
		double z = A[2] * p[0] + A[5] * p[1] + A[8] * p[2];
		p[0] = x;
		p[1] = y;
		p[2] = z;
	}
}
