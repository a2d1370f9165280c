package othello.board;

import ai.alphabeta.Move;

import java.util.Vector;

public class OthelloMove extends Move implements BoardParameters  {
        
  private static boolean validMove = false;
  
  public OthelloMove(Object move)  { this.setMove(move); }
    
  public static Vector getAllMoves(BoardState boardState, int player) {
    Vector possibleMoves = new Vector();
    
    for(int rows = 1; rows < ROWS; rows++)
      for(int cols = 1; cols < COLUMNS; cols++)
        if(OthelloMove.move(rows, cols, boardState, player) != null) 
          possibleMoves.add(new Token(rows, cols, player));
    
    return possibleMoves;
  }


  /** Set up valid moves by flipping the chosen token on the board  */
  public static BoardState move(int row, int col, BoardState boardState, int player)  {
    return OthelloMove.isValidMove(row, col, (BoardState)boardState.clone(), player);
  }
  

  /** Finds which moves are valid            */
  
  private static BoardState isValidMove(int row, int col, BoardState boardState, int player) {
    validMove = false;
    
    if(boardState.isEmpty(row, col)) {		  
      BoardState newBoardState = check_adjacent(row, col, boardState, player);
      
      if(validMove) {
        // Hand the turn to the opponent
        newBoardState.setOpponent();
        return newBoardState;
      }
      else return null;
    }
    else return null;
  }
  
  private static BoardState check_adjacent(int row, int col, BoardState boardState, int token) {
    
    int RowDir = 0,  //  -1,  0,  1
    ColDir = 0; //  -1,  0,  1
    
    // Checks all the hosting positions
    for(RowDir = -1; RowDir <= 1; RowDir++ )
      for(ColDir = -1; ColDir <= 1; ColDir++) {
        boardState = check_all_Adj(row, col, boardState, token, ColDir, RowDir);
      }
    
    return boardState;
  }
  
  
  /* Should be called on each position adjacent to the 'chosen' position  */
  
  private static BoardState check_all_Adj(int Row, int Col, BoardState bState,
                                          int token, int ColDir, int RowDir) {
    
    int rowAdj = Row + RowDir, colAdj = Col + ColDir;
    if (rowAdj > 0 && rowAdj < ROWS && colAdj > 0 && colAdj < COLUMNS) {
      
      int adjToken = bState.getToken(rowAdj, colAdj);
      
      if(adjToken == token)	  // the adj-position is occupied by the token
        return bState;        // no check_nth_ must be performed
      else                     
        if(adjToken == EMPTY) // the adj-position is empty
          return bState;      // no check_nth_ must be performed
        else { 
          // the adj-position is occupied by adversary-token and = 'adjToken'
          // check_nth_token: looking for secure hosting from 'adjToken' in the given direction
          // start search(and build up) from 'adjacent'-position in given direction
          BoardState bStateSoFar;
          if( (bStateSoFar =
              check_nth_token(Row, Col, (BoardState)bState.clone(), token, 
                              adjToken, ColDir, RowDir)
                              )!= null) {
            return check_all_Adj(Row, Col, bStateSoFar, token, ColDir, RowDir);
          }
          else return bState;  // no 'hosting' in the given direction
        }
    }
    else return bState; // no 'hosting' in the given direction
  }
  
 
  /** Walks in the given direction over the opponent's tokens, flipping them
      if the line is closed by the player's own token; null otherwise    */
  
  private static BoardState check_nth_token(int row, int col, 
                          BoardState boardState, int token, int adjToken, 
                          int ColDir, int RowDir)   {
    int NewRow = row + RowDir, NewCol = col + ColDir;
    if (NewRow > 0  && NewRow < ROWS && NewCol > 0 && NewCol < COLUMNS)
      {
      int adjToken2 = boardState.getToken(NewRow, NewCol);	    
      if(adjToken2 == adjToken) {
        boardState = boardState.setToken(row, col, token);
        return check_nth_token(NewRow, NewCol, boardState, token, 
                               adjToken, ColDir, RowDir);
      }
      else if(adjToken2 == EMPTY) return null;
      else 
        if(adjToken2 == token) {
          OthelloMove.validMove = true;    // A 'HOSTING' is possible
          return boardState.setToken(row, col, token);
        }
        else return null;
    }
    else return null;
  }
  
  
  /** Writes a move in form of a string  */
  
  public String toString() {
    if (getMove() != null) {
      Token token = (Token)getMove();
      return token.getRow() + "-" + token.getCol();
    }
    else return null;
  }
}
