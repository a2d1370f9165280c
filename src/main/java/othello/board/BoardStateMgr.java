package othello.board;

import java.util.Vector;

public class BoardStateMgr implements BoardParameters  {
  
  private Vector allStates = new Vector();
  private int currentState = -1;
  private int maxState = -1;
  
  
  /**
   * Returns the board corresponding to the current-state
   * on the stack
   */
  
  public int[][] getCurrentBoard() {
    BoardState bs = (BoardState)
    ((BoardState)allStates.elementAt(currentState)).
    clone();
    
    return bs.getBoard();
  }
  
  
  /** Returns a copy of the current BoardState object  */
  
  public BoardState getCurrentBoardState() {
    return (BoardState)(((BoardState)allStates.
    elementAt(currentState)).clone());
  }
  
  
  public int getCurrentState() {
    return currentState;
  }
  
  
  public int getMaxState() {
    return maxState;
  }
  
  
  /**
   * Sets a previous <i>boardstate</i> and <i>movestate</i>
   */
  
  public boolean setPreviousState() {
    if (currentState >= 2) {
      currentState -= 2;
      return true;
    }
    else return false;
  }
  
  
  /**
   * Sets next <i>boardstate</i> and <i>movestate</i>
   */
  
  public boolean setNextState() {
    if (currentState+1 < maxState) {
      currentState += 2;
      return true;
    }
    else return false;
  }

  
  /**
   * Registers a new state with its corresponding board and move in the stack
   */
  public void addNewState(BoardState bs, OthelloMove move)  {
    while (currentState < maxState)
      allStates.removeElementAt(maxState--);
    
    allStates.add(bs.clone());
    currentState++;
    
    maxState = currentState;
  }
  
  
  /**
   * Returns number of tokens for black on the current-state
   */
  public int getNoOfBlacks()  {
    BoardState bs = (BoardState)allStates.elementAt(currentState);
    return bs.countTokens(BLACK);
  }
  
  
  /**
   * Returns number of tokens for white on the current-state
   */
  public int getNoOfWhites()  {
    BoardState bs = (BoardState)allStates.elementAt(currentState);
    return bs.countTokens(WHITE);
  }
  
  
  /**
   * Returns the number of tokens for the player
   * specified in the call, on the current-state
   */
  public int countTokens(int player)  {
    BoardState bs = (BoardState)allStates.elementAt(currentState);
    return bs.countTokens(player);
  }
  
  
  /**
   * Checks to see whether the current sate marks a game over
   */
  public boolean gameOver() {
    BoardState bs = (BoardState)allStates.elementAt(currentState);
    return bs.gameOver();
  }
  
  
  /**
   * Estimates the winner on the current-state
   */
  public int winner()  {
    BoardState bs = (BoardState)allStates.elementAt(currentState);
    return BoardState.winner(bs);
  }
}
