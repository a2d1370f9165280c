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
        // Perspective is composed on the left below, so this translation runs first.
        xform = xlateToOrigin;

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

        // A screen point carries no depth, so 1 is taken for it.
        double[] p = new double[] { -col, row, 1.0, 1.0 };
        p = xform.applyInverse(p);
        // The cast truncates toward zero, so -0.5 gives 0, not -1. A zero width or height leads to
        // NaN or infinite values here.
        return new Pair((int) p[0], (int) p[1]);
    }
}
