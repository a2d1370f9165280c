/*
 * Declares the three board operations, best move, legal moves and playing a move, that local and
 * remote move providers both supply.
 */
package othello.com;

import java.util.Vector;

import othello.board.BoardState;
import othello.board.Token;

public interface ComModel {
	public Token getBestMove(BoardState boardState, int player, int alpha, int beta, int depth) throws Exception;
	public Vector getAllMoves(BoardState boardState, int player) throws Exception;
	public BoardState move(int row, int col, BoardState lastState, int player) throws Exception;
}
