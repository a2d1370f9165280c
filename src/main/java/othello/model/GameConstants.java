package othello.model;

public interface GameConstants {
	final int BLACK = -1;
	final int EMPTY = 0;
	final int WHITE = 1;

	// Rows and columns in the board
	final int ROWS = 10;
	final int COLS = 10;

	// States of the game
	int BLACK_TO_MOVE = 1;
	int WHITE_TO_MOVE = 2;
	int TIED_GAME = 4;
	int BLACK_HAS_WON = 8;
	int WHITE_HAS_WON = 16;
	int WAITING_TO_BEGIN = 32;

}
