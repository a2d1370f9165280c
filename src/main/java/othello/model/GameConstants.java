package othello.model;

public interface GameConstants {
	final int BLACK = -1;
	final int EMPTY = 0;
	final int WHITE = 1;

	// Rows and columns in the board
	final int ROWS = 10;
	final int COLS = 10;

}
