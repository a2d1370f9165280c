package othello.com;

import ai.alphabeta.AlphaBeta;

import java.util.Vector;

import othello.board.BoardState;
import othello.board.OthelloMove;
import othello.board.Token;

public class ComHandler implements ComModel {

	public Token getBestMove(BoardState boardState, int me, int alpha, int beta, int depth) throws Exception{
		// The search plays its moves on the state it is given, so it gets a copy.
		OthelloMove om = (OthelloMove)AlphaBeta.getBestMove((BoardState)boardState.clone(), me, alpha, beta, depth);
		if(om==null) return null;
		return (Token)om.getMove();
	}

	public Vector getAllMoves(BoardState boardState, int me) {
		return OthelloMove.getAllMoves(boardState, me);
	}

	public BoardState move(int row, int col, BoardState lastState, int me) {
		return OthelloMove.move(row,col,lastState, lastState.getPlayer());
	}
}
