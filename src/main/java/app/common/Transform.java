package app.common;

import app.text.Response;

/**
 * A transform of points in space, held as a 4x4 matrix that row vectors (x, y, z, 1) are multiplied
 * with. Each operation is applied after the ones before it.
 */
public class Transform {
    /** The matrix, m[row][column]. */
    public final double[][] m = new double[4][4];

    /** The identity transform. */
    public Transform() {
        for (int i = 0; i < 4; i++) {
            this.m[i][i] = 1.0;
        }
    }

    /**
     * The perspective transform in which depth z moves x by z * zx and y by z * zy, and divides
     * both by 1 + z * zw. Points far behind the plane z = 0 (with zw negative) meet at the
     * vanishing point (zx / zw, zy / zw).
     */
    public Transform(double zx, double zy, double zw) {
        this();
        this.m[2][0] = zx;
        this.m[2][1] = zy;
        this.m[2][3] = zw;
    }

    /**
     * The parallel (oblique) projection in which depth z moves a point by z along the direction
     * at angle degrees.
     */
    public static Transform fromAngle(float angle) {
        double radians = Math.toRadians(angle);
        Transform t = new Transform();
        t.m[2][0] = Math.cos(radians);
        t.m[2][1] = Math.sin(radians);
        return t;
    }

    /** Moves points by (dx, dy, dz) after this transform. */
    public void translate(double dx, double dy, double dz) {
        Transform t = new Transform();
        t.m[3][0] = dx;
        t.m[3][1] = dy;
        t.m[3][2] = dz;
        multiply(t);
    }

    /** Rotates points about the x, then the y, then the z axis, by angles in degrees. */
    public void rotate(double angleX, double angleY, double angleZ) {
        double a = Math.toRadians(angleX);
        Transform rx = new Transform();
        rx.m[1][1] = Math.cos(a);
        rx.m[1][2] = Math.sin(a);
        rx.m[2][1] = -Math.sin(a);
        rx.m[2][2] = Math.cos(a);
        multiply(rx);
        double b = Math.toRadians(angleY);
        Transform ry = new Transform();
        ry.m[0][0] = Math.cos(b);
        ry.m[0][2] = -Math.sin(b);
        ry.m[2][0] = Math.sin(b);
        ry.m[2][2] = Math.cos(b);
        multiply(ry);
        double c = Math.toRadians(angleZ);
        Transform rz = new Transform();
        rz.m[0][0] = Math.cos(c);
        rz.m[0][1] = Math.sin(c);
        rz.m[1][0] = -Math.sin(c);
        rz.m[1][1] = Math.cos(c);
        multiply(rz);
    }

    /** Applies other after this transform. */
    public void multiply(Transform other) {
        double[][] result = new double[4][4];
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                double sum = 0.0;
                for (int k = 0; k < 4; k++) {
                    sum += this.m[row][k] * other.m[k][column];
                }
                result[row][column] = sum;
            }
        }
        for (int row = 0; row < 4; row++) {
            System.arraycopy(result[row], 0, this.m[row], 0, 4);
        }
    }

    /** The transformed point, divided by its w; the given point is left as it is. */
    public Response apply(Response p) {
        double x = p.x * this.m[0][0] + p.y * this.m[1][0] + p.z * this.m[2][0] + this.m[3][0];
        double y = p.x * this.m[0][1] + p.y * this.m[1][1] + p.z * this.m[2][1] + this.m[3][1];
        double z = p.x * this.m[0][2] + p.y * this.m[1][2] + p.z * this.m[2][2] + this.m[3][2];
        double w = p.x * this.m[0][3] + p.y * this.m[1][3] + p.z * this.m[2][3] + this.m[3][3];
        return new Response(x / w, y / w, z / w);
    }
}
