/*
 * Maps a board row and column to a point in a view of given size, and back.
 */
package othello.view;

import java.awt.geom.Point2D;

import othello.model.Pair;

public interface ViewStrategy {

    Point2D worldToView(double width, double height, double row, double col);
    Pair viewToWorld(double width, double height, double x, double y);

}
