package othello.model;

import java.rmi.RemoteException;

import othello.observation.RemotelyConcurrentlyObservable;

public class RemoteGameModel extends RemotelyConcurrentlyObservable implements RemoteGameModelInterface {

	private static final long serialVersionUID = -2331193617098867606L;

	// The pieces of the game are held in an 10x10 array
	private int [][] square;
	
	// Directions
	private int [][] directions;
	
	// State of the game
	private int state;
	
	// Number of players
	private int numberOfPlayers;

	public RemoteGameModel() throws RemoteException {
		super();

		square = new int [ROWS][COLS];
		for(int r = 0; r < ROWS; r++) {
			for(int c = 0; c < COLS; c++) {
				square[r][c] = EMPTY;
			}
		}
		
		// Directions as {row step, column step}
		directions = new int[][] { {-1, -1}, {-1, 0}, {-1, 1}, {0, -1}, {0, 1}, {1, -1}, {1, 0}, {1, 1} };
		
		state = WAITING_TO_BEGIN;
		numberOfPlayers = 0;
			
	}

	@Override
	public int getGameState() {
		readerEnters();
		try {
			return state;
		} finally {
			readerExits();
		}
	}

	@Override
	public int getColour() {
		writerEnters();
		try {
			if(numberOfPlayers == 0) {
				++numberOfPlayers;
				return BLACK;
			}
			else if(numberOfPlayers == 1) {
				++numberOfPlayers;
				Thread initThread = new Thread() {
					public void run() {
						initialize();
					}
				};
				initThread.start();
				return WHITE;
			}
			else {
				return EMPTY;
			}
		} finally {
			writerExits();
		}
	}

	private void initialize() {
		writerEnters();
		try {
			System.err.println("Initializing");
			layPiece(4, 4, WHITE);
			layPiece(4, 5, BLACK);
			layPiece(5, 4, BLACK);
			layPiece(5, 5, WHITE);
			state = BLACK_TO_MOVE;
			notifyObservers(null);
		} finally {
			writerExits();
		}
		
	}

	@Override
	public int move(int row, int col, int colour) {
		writerEnters();
		try {
			// Is it out of turn
			if( !(((colour == BLACK) && (state == BLACK_TO_MOVE)) ||
				((colour == WHITE) && (state == WHITE_TO_MOVE))) ) {
				return NOT_YOUR_TURN;
			}
			if(!legalMove(row, col, colour)) {
				return ILLEGAL_MOVE;
			}
			// Make the move
			makeMove(row, col, colour);
			// Is it the other player's turn?
			if(hasLegalMove(-colour)) {
				state = (-colour == BLACK) ? BLACK_TO_MOVE : WHITE_TO_MOVE;
				notifyObservers(null);
				return DONE;
			}
			// Does this player still have a move?
			if(hasLegalMove(colour)) {
				state = (colour == BLACK) ? BLACK_TO_MOVE : WHITE_TO_MOVE;
				notifyObservers(null);
				return DONE;
			}
			// Otherwise Determine winner
			state = determineWinner();
			notifyObservers(null);
			return DONE;
		} finally {
			writerExits();
		}
	}


	@Override
	public int getPieceAt(int row, int col) throws RemoteException {
		readerEnters();
		try {
			return square[row][col];
		} finally {
			readerExits();
		}
	}

	// Non remote methods

	
	// Lay a piece at a square, notifying observers
	private void layPiece(int row, int col, int bw) {
		square[row][col] = bw;
		notifyObservers(new Pair(row, col));
	}

	// Flip a piece at a square, notifying observers
	private void flipPiece(int row, int col) {
		if(square[row][col] == BLACK) {
			square[row][col] = WHITE;
		}
		else {
			square[row][col] = BLACK;
		}
		notifyObservers(new Pair(row, col));
	}
	
	// Determine if a move is legal in a given d
	private boolean legalMove(int row, int col, int colour, int d) {
		int dr = directions[d][0];
		int dc = directions[d][1];
		int r = row + dr;
		int c = col + dc;
		// Is the first square in the direction an opposite colour piece
		if(!(inBounds(r, c) && (square[r][c] == -colour))) {
			return false;
		}
		// Scan in the direction; 
		// If we hit an edge or an empty square, 
		//         then move is illegal
		// If same colour then move is legal
		do {
			r += dr;
			c += dc;
			if(!inBounds(r, c)) return false;
			if(square[r][c] == EMPTY) return false;
			if(square[r][c] == colour) return true;
		} while(true);
	}
	
	// Determine is a move is legal
	private boolean legalMove(int row, int col, int colour) {
		// Is this row and col in bounds?
		if(!inBounds(row, col)) return false;
		// Is this square empty?
		if(square[row][col] != EMPTY) return false;
		// Is this legal in any of the 8 directions
		for(int d = 0; d < 8; ++d) {
			if(legalMove(row, col, colour, d)) return true;
		}
		return false;
	}
	
	// Make a specific move
	private void makeMove(int row, int col, int colour) {
		layPiece(row, col, colour);
		// Scan each direction.  Any in the direction?
		for(int d = 0; d < 8; ++d) {
			if(legalMove(row, col, colour, d)) {
				// Flip every piece until we come to recipient of move
				int dr = directions[d][0];
				int dc = directions[d][1];
				int r = row + dr;
				int c = col + dc;
				while(inBounds(r, c) && (square[r][c] == -colour)) {
					flipPiece(r, c);
					r += dr;
					c += dc;
				}
			}
		}
		
	}
	
	// Determine if a colour has a legal move
	private boolean hasLegalMove(int colour) {
		for(int row = 0; row < ROWS; ++row) {
			for(int col = 0; col < COLS; ++col) {
				if(legalMove(row, col, colour)) return true;
			}
		}
		return false;
	}

	// Determines winner in statte with no legal move.
	private int determineWinner() {
		int blackCount = 0;
		int whiteCount = 0;
		for(int row = 0; row < ROWS; ++row) {
			for(int col = 0; col < COLS; ++col) {
				if(square[row][col] == BLACK) {
					++blackCount;
				}
				else if(square[row][col] == WHITE) {
					++whiteCount;
				}
			}
		}
		return (blackCount > whiteCount) ? BLACK_HAS_WON :
			(whiteCount > blackCount) ? WHITE_HAS_WON :
		     TIED_GAME;
	}

	// Determine if indices are in bounds
	private boolean inBounds(int row, int col) {
		if(row < 0 || row >= ROWS) return false;
		if(col < 0 || col >= COLS) return false;
		return true;
	}

}
