/*
 * Builds four by four matrices for scale, translation, rotation about each axis and perspective,
 * each with its inverse filled in by hand, so no matrix is ever inverted numerically. Callers
 * start from a factory method, chain steps with compose(left, right), which applies right first,
 * and map points with apply or applyInverse, both of which divide by w at the end.
 */
package othello.view;

/*
       A four by four homogeneous transformation matrix, kept together
       with its inverse so points can be mapped in both directions.

       Homogeneous coordinates are four-dimensional (x,y,z,w), and map
       to three-dimensional space by dividing x,y,z by w.  A perspective
       transform makes w depend on z, so the division shrinks points
       that are farther away.
*/
class Transform3D {
	/**
	 * Instances come only from the factory methods, which start from the all-zero arrays below and
	 * set just the entries they need.
	 */
	private Transform3D() {};

	double[][] matrix = new double[4][4];
	double[][] inverse = new double[4][4];

	/**
	 * A zero factor makes its inverse entry infinite, so applyInverse then returns infinite or NaN
	 * values.
	 */
	static Transform3D createScale(double x, double y, double z) {
		Transform3D result = new Transform3D();

		result.matrix[0][0] = x;
		result.matrix[1][1] = y;
		result.matrix[2][2] = z;
		result.matrix[3][3] = 1;

		result.inverse[0][0] = 1/x;
		result.inverse[1][1] = 1/y;
		result.inverse[2][2] = 1/z;
		result.inverse[3][3] = 1;

		return result;
	}

	static Transform3D createTranslation(double x, double y, double z) {
		Transform3D result = new Transform3D();

		result.matrix[0][0] = result.matrix[1][1] = result.matrix[2][2] = result.matrix[3][3] = 1;
		result.matrix[0][3] = x; result.matrix[1][3] = y; result.matrix[2][3] = z;

		result.inverse[0][0] = result.inverse[1][1] = result.inverse[2][2] = result.inverse[3][3] = 1;
		result.inverse[0][3] = -x; result.inverse[1][3] = -y; result.inverse[2][3] = -z;

		return result;
	}

	/**
	 * The inverse is the transpose, which is rotation by -theta, so only the signs of the sine
	 * entries change.
	 */
	static Transform3D createRotationX(double theta) {
		double sin = Math.sin(theta);
		double cos = Math.cos(theta);
		Transform3D result = new Transform3D();

		result.matrix[0][0] = result.matrix[3][3] = 1;
		result.matrix[1][1] = result.matrix[2][2] = cos;
		result.matrix[1][2] = -sin;
		result.matrix[2][1] = sin;

		result.inverse[0][0] =  result.inverse[3][3] = 1;
		result.inverse[1][1] = result.inverse[2][2] = cos;
		result.inverse[1][2] = sin;
		result.inverse[2][1] = -sin;

		return result;
	}

	static Transform3D createRotationY(double theta) {
		double sin = Math.sin(theta);
		double cos = Math.cos(theta);
		Transform3D result = new Transform3D();

		result.matrix[1][1] = result.matrix[3][3] = 1;
		result.matrix[0][0] = result.matrix[2][2] = cos;
		result.matrix[2][0] = -sin;
		result.matrix[0][2] = sin;

		result.inverse[1][1] =  result.inverse[3][3] = 1;
		result.inverse[0][0] = result.inverse[2][2] = cos;
		result.inverse[2][0] = sin;
		result.inverse[0][2] = -sin;

		return result;
	}

	static Transform3D createRotationZ(double theta) {
		double sin = Math.sin(theta);
		double cos = Math.cos(theta);
		Transform3D result = new Transform3D();

		result.matrix[2][2] = result.matrix[3][3] = 1;
		result.matrix[0][0] = result.matrix[1][1] = cos;
		result.matrix[0][1] = -sin;
		result.matrix[1][0] = sin;

		result.inverse[2][2] =  result.inverse[3][3] = 1;
		result.inverse[0][0] = result.inverse[1][1] = cos;
		result.inverse[0][1] = sin;
		result.inverse[1][0] = -sin;

		return result;
	}

	/**
	 * w becomes -z, so apply divides by -z: scale 3, zScale 4, zOffset 5 maps (1,1,1,1) to
	 * (3,3,9,-1), then to (-3,-3,-9,1). The hand-built inverse needs a nonzero zOffset.
	 */
	static Transform3D createPerspective(double scale, double zScale, double zOffset) {
		Transform3D result = new Transform3D();

		result.matrix[0][0] = scale;
		result.matrix[1][1] = scale;
		result.matrix[2][2] = zScale;
		result.matrix[2][3] = zOffset;
		result.matrix[3][2] = -1;

		result.inverse[0][0] = 1 / scale;
		result.inverse[1][1] = 1 / scale;
		result.inverse[2][3] = -1;
		result.inverse[3][2] = 1/zOffset;
		result.inverse[3][3] = zScale/zOffset;

		return result;
	}

	/**
	 * The matrix is left times right, so right acts first. The inverse is right.inverse times
	 * left.inverse, because (LR)^-1 = R^-1 L^-1, which keeps the pair consistent.
	 */
	static Transform3D compose(Transform3D left, Transform3D right) {
		Transform3D v = new Transform3D();

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				double s = 0;
				for (int k = 0; k < 4; k++) {
					s += left.matrix[i][k] * right.matrix[k][j];
				}
				v.matrix[i][j] = s;
			}
		}

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				double s = 0;
				for (int k = 0; k < 4; k++) {
					s += right.inverse[i][k] * left.inverse[k][j];
				}
				v.inverse[i][j] = s;
			}
		}

		return v;
	}

	/**
	 * Expects a four-element homogeneous point, with w = 1 for an ordinary position.
	 */
	double[] apply(double[] p) {
		double r[] = new double[4];
		for (int i = 0; i < 4; i++) {
			double s = 0;
			for (int k = 0; k < 4; k++) {
				s += matrix[i][k] * p[k];
			}
			r[i] = s;
		}

		for (int i = 0; i < 4; i++) {
			// r[3] is divided last, so x, y and z use the original w. A w of zero gives infinite
			// or NaN results.
			r[i] /= r[3]; // Correct for scaling if perspective
		}

		return r;
	}
	/**
	 * Mirrors apply with the stored inverse. For the perspective example, (-3,-3,-9,1) gives
	 * (-1,-1,-1,-1), and dividing by w restores (1,1,1,1).
	 */
	double[] applyInverse(double[] p) {
		double r[] = new double[4];
		for (int i = 0; i < 4; i++) {
			double s = 0;
			for (int k = 0; k < 4; k++) {
				s += inverse[i][k] * p[k];
			}
			r[i] = s;
		}

		for (int i = 0; i < 4; i++) {
			r[i] /= r[3]; // Correct for scaling if perspective
		}

		return r;
	}
}
