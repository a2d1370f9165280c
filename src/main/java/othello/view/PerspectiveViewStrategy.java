package othello.view;

import java.awt.geom.Point2D;

import othello.model.Pair;

/**
 * Board-to-screen mapping through a fixed 3D view. viewToWorld undoes the steps of worldToView in
 * reverse order.
 */
public class PerspectiveViewStrategy implements ViewStrategy {
    Transform3D xform;

    public PerspectiveViewStrategy() {
        // Find camera and center of image
        double[] camera = new double[] { -10.0, -5.0, 10.0, 1.0 };
        double[] lookAt = new double[] { 5.0, 5.0, 0.0, 1.0 };

        // Translate so that the look-at point is at the origin.
        Transform3D xlateToOrigin = Transform3D.createTranslation(-lookAt[0], -lookAt[1], -lookAt[2]);
        // Each step below is composed on the left, so this translation runs first.
        xform = xlateToOrigin;

        // Rotate around the Z axis, bringing the camera's x to 0.
        double[] camera_1 = xform.apply(camera);
        xform = Transform3D.compose(Transform3D.createRotationZ(Math.atan2(camera_1[0], camera_1[1])), xform);

        // Rotate around the X axis, bringing the camera onto the z axis.
        double[] camera_2 = xform.apply(camera);
        xform = Transform3D.compose(Transform3D.createRotationX(Math.atan2(camera_2[1], camera_2[2])), xform);

        // Translate along Z by the camera's transformed height.
        double[] camera_3 = xform.apply(camera);
        xform = Transform3D.compose(Transform3D.createTranslation(0, 0, camera_3[2]), xform);

        // Prepare perspective.
        Transform3D perspective = Transform3D.createPerspective(20, 1, 1);

        // Apply perspective.
        xform = Transform3D.compose(perspective, xform);
    }

    @Override
    public Point2D worldToView(double width, double height, double row, double col) {
        double[] p = new double[] { row , col, 0.0, 1.0 };

        p = xform.apply(p);
        // The screen column is the negated first coordinate and the row is the second. viewToWorld
        // relies on this swap.
        col = -p[0];
        row = p[1];

        double vertStretch = (height) / 20;
        double horStretch = (width) / 20;
        // One stretch for both axes keeps the picture square. A 200 by 100 view gets 5 pixels per
        // unit on both axes, so the 20-unit span fills only the left 100 pixels.
        horStretch = vertStretch = Math.min(horStretch, vertStretch);

        double y = (10 + row) * vertStretch;
        double x = (10 + col) * horStretch;
        return new Point2D.Double(x, y);
    }

    @Override
    public Pair viewToWorld(double width, double height, double x, double y) {
        double vertStretch = (height) / 20;
        double horStretch = (width) / 20;
        horStretch = vertStretch = Math.min(horStretch, vertStretch);

        double row = y / vertStretch - 10;
        double col = x / horStretch - 10;

        // A screen point carries no depth: two depths give two world points on the line of sight,
        // and the board is where that line meets z = 0.
        double[] p = xform.applyInverse(new double[] { -col, row, 0.0, 1.0 });
        double[] q = xform.applyInverse(new double[] { -col, row, 1.0, 1.0 });
        double t = p[2] / (p[2] - q[2]);
        // Rounding down gives -1 for -0.5, off the board. A zero width or height leads to NaN or
        // infinite values here.
        return new Pair((int) Math.floor(p[0] + t * (q[0] - p[0])), (int) Math.floor(p[1] + t * (q[1] - p[1])));
    }
}
