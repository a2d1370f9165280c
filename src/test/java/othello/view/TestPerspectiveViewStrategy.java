/*
 * Projects a cell centre into a 100 by 100 view and back, expecting the same cell.
 */
package othello.view;

import java.awt.geom.Point2D;

import org.junit.Assert;
import org.junit.Test;

import othello.model.Pair;

public class TestPerspectiveViewStrategy {
    @Test
    public void test() {
        PerspectiveViewStrategy ps = new PerspectiveViewStrategy();
        Point2D p = ps.worldToView(100, 100, 4.5, 5.5);

        Pair q = ps.viewToWorld(100, 100, p.getX(), p.getY());
        // viewToWorld rounds down, so the centre (4.5, 5.5) maps back to row 4, column 5.
        Assert.assertEquals(4, q.getRow());
        Assert.assertEquals(5, q.getCol());
    }

}
