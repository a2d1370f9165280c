package othello.ai;

import othello.board.BoardState;
import othello.board.OthelloMove;

/**
 * Defines methods and functionality required by an OthelloAI class.
 */

public interface OthelloAIModel
{
  
  /** Initializes a AI */
  
  public BoardState initializeNewGame(int player);
  
  
  /** Methods for moves */
  public boolean move(int row, int col) throws Exception;
  
  
  public OthelloMove getBestMove(int depth) throws Exception;
  
  
  public boolean mustPass()  throws Exception;
  
  
  public BoardState playerPass(); // Player passes this turn 
  
}
