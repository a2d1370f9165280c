/*
 * Scores an Othello position for one player by summing a fixed weight for each occupied square,
 * counted plus for that player's tokens and minus for the opponent's. Corners weigh most. Squares
 * next to a corner carry negative markers in the table and are scored instead by looking at the
 * nearby corner and edge. value negates the total on odd depths, so the sign alternates from ply
 * to ply.
 */
package othello.board;

public class BoardValues implements BoardParameters
{
  /**
   * Weights are indexed [row][col], and row 0 and column 0 are an unused border. An entry of -1
   * marks a C-square and -2 marks an X-square; staticValue replaces both with computed values.
   */
  private static int[][] staticValues={
  {   0,    0,    0,    0,    0,    0,    0,     0,     0 },
  {   0, 1000,   -1,  200,  200,  200,  200,    -1,  1000 },
  {   0,   -1,   -2,   50,   50,   50,   50,    -2,    -1 },
  {   0,  200,   50,   90,   60,   60,   90,    50,   200 },
  {   0,  200,   50,   60,   80,   80,   60,    50,   200 },
  {   0,  200,   50,   60,   80,   80,   60,    50,   200 },
  {   0,  200,   50,   90,   60,   60,   90,    50,   200 },
  {   0,   -1,   -2,   50,   50,   50,   50,    -2,    -1 },
  {   0, 1000,   -1,  200,  200,  200,  200,    -1,  1000 },
  };
  
  
  public static int value(BoardState boardState, int player, int depth)
  {
    int maximize = 1;
    // Odd depths negate the total; for example, a sum of 250 is returned as -250 at depth 3 and as
    // 250 at depth 2.
    if ((depth % 2) == 1)
      maximize = -1;
    
    int v = 0;
    // Only squares 1..8 in each direction are summed, so the border entries never contribute.
    for (int row = 1; row < ROWS; row++) {
      for(int col = 1; col < COLUMNS; col++) {
        v = v + count_Value(boardState, player, row, col); 
      }
    }
    
    return (v*maximize);
  }
  
  
  /** Value of one square: positive for the player's tokens, negative for the opponent's  */
  
  private static int count_Value(BoardState boardState, int player, int row, int col)  
  {
    int token = boardState.getToken(row,col);
    if (token == EMPTY) return 0;
    else if(token == player)
    {
      // The C-square and X-square helpers always judge from the given player's view; for an
      // opponent token, that view's value is then negated.
      return staticValue(row, col, boardState, player);      
    }   
    else return -staticValue(row, col, boardState, player);      
  }
    

  /** Static value of a square, resolving C- and X-squares by their surroundings  */
  
  private static int staticValue(int R, int C, BoardState boardState, int player)
  {
    if ((C < 0) || (C > 8) || (R < 0) || (R > 8) )  {
      System.out.println("BoardValues: ArrayIndexOutOfBounds: R-C " + R + "-" + C);
    }
    
    int value = staticValues[R][C];
    
    if(value >= 0) return value;  // Only 'XSQUARE = -2' and 'CSQUARE = -1' are negative
    else 
      if(value == -1)  //  CSquare
      {
        // Each C-square is paired with the corner it touches; for example, (1,2) and (2,1) both
        // use corner (1,1).
        if     (R == 1 && C == 2) return static_Val_CSquare(1,1,R,C,boardState,player);
        else if(R == 1 && C == 7) return static_Val_CSquare(1,8,R,C,boardState,player);
        else if(R == 2 && C == 1) return static_Val_CSquare(1,1,R,C,boardState,player);
        else if(R == 2 && C == 8) return static_Val_CSquare(1,8,R,C,boardState,player);
        else if(R == 7 && C == 1) return static_Val_CSquare(8,1,R,C,boardState,player);
        else if(R == 7 && C == 8) return static_Val_CSquare(8,8,R,C,boardState,player);
        else if(R == 8 && C == 2) return static_Val_CSquare(8,1,R,C,boardState,player);
        else if(R == 8 && C == 7) return static_Val_CSquare(8,8,R,C,boardState,player);
      }
      
      if(value == -2)  //  XSquare
      {
        if     (R == 2 && C == 2) return static_Val_XSquare(1,1,boardState,player);
        else if(R == 2 && C == 7) return static_Val_XSquare(1,8,boardState,player);
        else if(R == 7 && C == 2) return static_Val_XSquare(8,1,boardState,player);
        else if(R == 7 && C == 7) return static_Val_XSquare(8,8,boardState,player);
      }
    // Reached only for a negative entry whose coordinates match none of the cases above.
    return value;
  }
  
  
  /** Returns the value for a C-square given the token on the next edge square  */
  
  private static int stat_Val_CSquare(int token, int player)
  {
    // Returns 500 when the edge square is empty or held by the opponent, and 20 when the player
    // holds it.
    if (token != player)
      return 500;      
    else return 20;
  }   

  
  /** Returns a value for a 'CSquare' doing a
    simple lookahead taking the adjacent corner
    and edge square into account  */
  
  private static int static_Val_CSquare(int row, int col, int R, int C, 
                                        BoardState boardState, int player)
  { 
    int token = boardState.getToken(row,col);
    
    // An empty corner gives 20 and the player's corner gives 500; only a corner held by the
    // opponent falls through to the edge lookahead below.
    if (token == EMPTY) return 20;
    else if(token == player)
      return 500;
    
    //  Doing a 1-ply lookahead at the adjacent edge-position
    if      (R == 1)
    {
      // The decisive square is the next one along the edge, away from the corner: (1,3) for (1,2)
      // and (1,6) for (1,7).
      if(C == 2)	{ int token2 = boardState.getToken(1,3); 	return stat_Val_CSquare(token2,player); }
      else        { int token2 = boardState.getToken(1,6); 	return stat_Val_CSquare(token2,player); }
    }
    else if (R == 2) 
    {
      if(C == 1)  {	int token2 = boardState.getToken(3,1); 	return stat_Val_CSquare(token2,player); }
      else        { int token2 = boardState.getToken(3,8); 	return stat_Val_CSquare(token2,player); }
    }
    else if (R == 7) 
    {
      if(C == 1)  {	int token2 = boardState.getToken(6,1); 	return stat_Val_CSquare(token2,player); }
      else        { int token2 = boardState.getToken(6,8); 	return stat_Val_CSquare(token2,player); }
    }
    else
    {
      if(C == 2)  {	int token2 = boardState.getToken(8,3); 	return stat_Val_CSquare(token2,player); }
      else        { int token2 = boardState.getToken(8,6); 	return stat_Val_CSquare(token2,player); }
    }
  }
  
  
  /** Function doing lookup on the adjacent corner from an XSquare  */
  
  private static int static_Val_XSquare(int row, int col, BoardState boardState, int player)
  {
    int token = boardState.getToken(row,col); 
    // For example, with corner (1,1) empty, the player's token on (2,2) scores -500, while an
    // opponent's token there becomes +500 after count_Value negates it.
    if (token == EMPTY)     return -500;
    else if (token == player)  return 400;
    else                    return 70;
  }
}
