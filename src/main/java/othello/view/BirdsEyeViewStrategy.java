package othello.view;

import java.awt.Point;

import othello.model.GameConstants;
import othello.model.Pair;

public class BirdsEyeViewStrategy
implements GameConstants, ViewStrategy
{
	public Point worldToView(double width, double height, double r, double c) {
		// Derive the transformation from "world coordinates"
		// to view coordinates (world y goes beneath
		// the origin), so that the world is displayed
		// undistorted within the window/frame.

		double margin=2.0;
		// The world is 10 units of board plus a 2-unit margin on each side, 14 in all; the smaller
		// scale keeps squares square. At 700x560: min(50,40)=40 pixels per unit, so row 0 starts
		// at y=80.
		double vertStretch = height / (2.0*margin + 10.0);
		double horStretch  = width / (2.0*margin + 10.0);
		horStretch=vertStretch=Math.min(horStretch, vertStretch);

		// Transform to a point (x,y)
		int y=(int) ((margin+r) * vertStretch);
		int x=(int) ((margin+c) * horStretch);

		return new Point(x,y);
	}


	public Pair viewToWorld(double width, double height, double x,double y)
	{
		// Needed for interpreting mouse clicks on squares.
		double margin=2.0;
		double vertStretch = height / (2.0*margin + 10.0);
		double horStretch  = width / (2.0*margin + 10.0);
		horStretch=vertStretch=Math.min(horStretch, vertStretch);
		// Inverse of worldToView with the same scale; rounding down maps a point above or left of
		// the board to -1, off the board.
		int row=(int) Math.floor((y/vertStretch)-margin);
		int col=(int) Math.floor((x/horStretch) -margin);
		return new Pair(row,col);
	}

}
