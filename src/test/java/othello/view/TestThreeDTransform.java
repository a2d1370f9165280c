/*
 * Tests each Transform3D factory and several compositions by a round trip: apply to a point, then
 * applyInverse, and expect the start point back within 0.1. These checks show only that matrix and
 * inverse agree, not where a point lands.
 */
package othello.view;

import org.junit.Assert;
import org.junit.Test;

public class TestThreeDTransform {

    @Test
    public void testScale() {
        // A negative factor mirrors z, and its inverse entry of -1/30 still undoes it.
        Transform3D xform = Transform3D.createScale(23, 25, -30);

        double[] p = new double[] { 1, 1, 1, 1 };
        double[] r = xform.apply(p);
        double[] q = xform.applyInverse(r);

        Assert.assertArrayEquals(p, q, 0.1);
    }

    @Test
    public void testTranslation() {
        // (1,1,1,1) goes to (24,26,-29,1) and back.
        Transform3D xform = Transform3D.createTranslation(23, 25, -30);

        double[] p = new double[] { 1, 1, 1, 1 };
        double[] r = xform.apply(p);
        double[] q = xform.applyInverse(r);

        Assert.assertArrayEquals(p, q, 0.1);
    }

    @Test
    public void testRotationX() {
        Transform3D xform = Transform3D.createRotationX(2);

        double[] p = new double[] { 1, 1, 1, 1 };
        double[] r = xform.apply(p);
        double[] q = xform.applyInverse(r);

        Assert.assertArrayEquals(p, q, 0.1);
    }

    @Test
    public void testRotationY() {
        Transform3D xform = Transform3D.createRotationY(3);

        double[] p = new double[] { 1, 1, 1, 1 };
        double[] r = xform.apply(p);
        double[] q = xform.applyInverse(r);

        Assert.assertArrayEquals(p, q, 0.1);
    }

    @Test
    public void testRotationZ() {
        Transform3D xform = Transform3D.createRotationZ(-2);

        double[] p = new double[] { 1, 1, 1, 1 };
        double[] r = xform.apply(p);
        double[] q = xform.applyInverse(r);

        Assert.assertArrayEquals(p, q, 0.1);
    }

    @Test
    public void testPerspective() {
        // Apply gives (3,3,9,-1), which the divide by w turns into (-3,-3,-9,1). The inverse must
        // undo that divide as well.
        Transform3D xform = Transform3D.createPerspective(3, 4, 5);

        double[] p = new double[] { 1, 1, 1, 1 };
        double[] r = xform.apply(p);
        double[] q = xform.applyInverse(r);

        Assert.assertArrayEquals(p, q, 0.1);
    }

    @Test
    public void testCompose() {
        // Each compose puts the new transform on the right, so the translation acts first on p and
        // the perspective last.
        Transform3D t = Transform3D.createPerspective(3, 4, 5);
        Transform3D u = Transform3D.createRotationZ(-2);

        t = Transform3D.compose(t, u);

        u = Transform3D.createRotationZ(-2);
        t = Transform3D.compose(t, u);

        u = Transform3D.createRotationX(2);
        t = Transform3D.compose(t, u);

        u = Transform3D.createTranslation(23, 25, -30);
        t = Transform3D.compose(t, u);

        double[] p = new double[] { 1, 1, 1, 1 };
        double[] r = t.apply(p);
        double[] q = t.applyInverse(r);

        Assert.assertArrayEquals(p, q, 0.1);
    }

    @Test
    public void testComposeAgain() {
        // Repeats the PerspectiveViewStrategy camera setup one stage at a time on board point
        // (4,4,0). It checks the round trip after each stage and prints the camera positions to
        // stderr.
        double[] p = new double[] { 4, 4, 0, 1 };

        double[] camera = new double[] { -10.0, -5.0, 10.0, 1.0 };
        double[] lookAt = new double[] { 5.0, 5.0, 0.0, 1.0 };

        // Translate so that the look-at point is at the origin.
        Transform3D xlateToOrigin = Transform3D.createTranslation(-lookAt[0], -lookAt[1], -lookAt[2]);
        Transform3D xform = xlateToOrigin;
        double[] q = xform.apply(p);
        double[] r = xform.applyInverse(q);

        Assert.assertArrayEquals(p, r, 0.1);

        // Rotate around the Z axis.
        double[] camera_1 = xlateToOrigin.apply(camera);
        System.err.println("camera_1 = (" + camera_1[0] + ", " + camera_1[1] + ", " + camera_1[2] + ")");
        // Taking atan2(x, y) as the Z angle makes the rotated x zero. camera_1 is (-15,-10,10), so
        // the camera moves to (0, about 18.03, 10).
        double angle = Math.atan2(camera_1[0], camera_1[1]);
        System.err.println("rotation around Z = " + angle);
        Transform3D rotateZ = Transform3D.createRotationZ(angle);
        xform = Transform3D.compose(rotateZ, xform);
        q = xform.apply(p);
        r = xform.applyInverse(q);

        Assert.assertArrayEquals(p, r, 0.1);

        // Rotate around the X axis.
        double[] camera_2 = xform.apply(camera);
        System.err.println("camera_2 = (" + camera_2[0] + ", " + camera_2[1] + ", " + camera_2[2] + ")");
        // atan2(y, z) likewise makes the rotated y zero, taking (0, 18.03, 10) to (0, 0, about
        // 20.62).
        angle = Math.atan2(camera_2[1], camera_2[2]);
        System.err.println("rotation around X= " + angle);

        Transform3D rotateX = Transform3D.createRotationX(angle);
        xform = Transform3D.compose(rotateX, xform);
        q = xform.apply(p);
        r = xform.applyInverse(q);

        Assert.assertArrayEquals(p, r, 0.1);

        // Translate along Z by the camera's transformed height.
        double[] camera_3 = xform.apply(camera);
        System.err.println("camera_3 = (" + camera_3[0] + ", " + camera_3[1] + ", " + camera_3[2] + ")");
        // camera_3[2] is about 20.62, so every point shifts that far along z.
        Transform3D xlateUp = Transform3D.createTranslation(0, 0, camera_3[2]);
        xform = Transform3D.compose(xlateUp, xform);

        q = xform.apply(p);
        r = xform.applyInverse(q);

        Assert.assertArrayEquals(p, r, 0.1);

        // Apply perspective.
        Transform3D perspective = Transform3D.createPerspective(20, 1, 1);
        xform = Transform3D.compose(perspective, xform);

        q = xform.apply(p);
        r = xform.applyInverse(q);

        Assert.assertArrayEquals(p, r, 0.1);
    }
}
