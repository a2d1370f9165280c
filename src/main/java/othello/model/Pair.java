package othello.model;

import java.io.Serializable;

/**
 * A square of the board, row and column, as the model sends it to its observers.
 */
public class Pair implements Serializable {

	private static final long serialVersionUID = 5071263413487236451L;

	private final int row;
	private final int col;

	public Pair(int row, int col) {
		this.row = row;
		this.col = col;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}

}
