package com.zenrovel.visualizer.utils;

/**
 * Normals for quad geometry given as x,y,z triples, four vertices per quad.
 */
public final class NormalGenerator
{
	private NormalGenerator()
	{
	}

	/**
	 * One unit normal per vertex (x,y,z triples, same length as the input): each vertex of a quad
	 * gets the quad's normal, the cross product of its two diagonals. A degenerate quad gets
	 * (0,0,1).
	 */
	public static float[] generateNormalsForQuad(float[] coordinates)
	{
		float[] normals = new float[coordinates.length];
		for (int q = 0; q + 12 <= coordinates.length; q += 12) {
			// diagonals v0->v2 and v1->v3
			float ax = coordinates[q + 6] - coordinates[q];
			float ay = coordinates[q + 7] - coordinates[q + 1];
			float az = coordinates[q + 8] - coordinates[q + 2];
			float bx = coordinates[q + 9] - coordinates[q + 3];
			float by = coordinates[q + 10] - coordinates[q + 4];
			float bz = coordinates[q + 11] - coordinates[q + 5];
			float nx = ay * bz - az * by;
			float ny = az * bx - ax * bz;
			float nz = ax * by - ay * bx;
			float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
			if (len > 0.0f) {
				nx /= len;
				ny /= len;
				nz /= len;
			} else {
				nx = 0.0f;
				ny = 0.0f;
				nz = 1.0f;
			}
			for (int v = 0; v < 4; v++) {
				normals[q + 3 * v] = nx;
				normals[q + 3 * v + 1] = ny;
				normals[q + 3 * v + 2] = nz;
			}
		}
		return normals;
	}
}
