package othello.board;

import ai.alphabeta.NodeModel;

import java.util.Vector;

public class BoardState implements NodeModel, Cloneable, BoardParameters
 {
  private int player    = BLACK; // Player to move
  private int noWhites  = 0;
  private int noBlacks  = 0;
  private int total     = 0;  
  private boolean GAMEOVER  = false;
  
  private int[][] board = new int[ROWS][COLUMNS]; // Added sentinels
  
  
  /** Constructor
      *** [1,1] - [8,8] : a valid othello-square ***
      *** [0,X] and [X,0] where X = 0,1,2, ..., 8 ill-defined */
  
  public BoardState() { initBoard(); }

  public BoardState(int[][] board, int player) {
    setBoard(board);
    setPlayer(player); 
    
  }
  
  /**
   * Initializes the board
   */
  
  public void initBoard()
  {
    for (int row=1; row<ROWS; row++)
    {
      for (int col=1; col<COLUMNS; col++)
      {
        board[row][col] = EMPTY;	
      }
    } 
    
    setToken(4,4,WHITE); setToken(5,5,WHITE);  
    setToken(5,4,BLACK); setToken(4,5,BLACK); 
    player = BLACK;
  }
  
  
  /**
   * Checks if a position is empty?
   * True if position is empty; False if not empty
   */
  
  public boolean isEmpty(int row, int col)
  {
    return board[row][col] == EMPTY;
  }
  
  
  /**
   * Checks if a position holds a token given by the variable 'token'?
   * True if position holds given token; False if not
   */
  
  public boolean isToken(int row, int col, int token)
  {
    return (getToken(row,col) == token);
  }
  
  
  /**
   * Finds all possible moves for a given token?
   * If possible addes them and returns a list
   *
   * Returns an empty list if no possible moves could be found
   */
  public Vector getAllMoves(int player)
  {
    return OthelloMove.getAllMoves(this, player);	
  }
  
  
  /** Returns a reference to 'this' objects board        */  
   public  int[][] getBoard()  {return board;}	

  
  /**
   * Given the row, column and the current player move a piece on
   * the board
   *
   * Returns this state's board, or null if the move is not valid
   */
  public int[][] move(int row, int col)
  {
	  BoardState newbs = OthelloMove.move(row, col, this, player);
          if( newbs != null ) {
              setPlayer(newbs.getPlayer());
              return (setBoard( newbs.getBoard() ));
          }
          else return null;
  }
  
  
  /**
   * Returns the piece present in the position given by <i>row</i> and
   * <i>col</i>
   */
  public int getToken(int row, int col)
  {
    return board[row][col];
  }

  
  /**
   * Returns the current player in the context of the board
   */
  public int getPlayer() { return player;}  
  
  /**
   * Sets the current player
   */
  public void setPlayer(int player){ this.player = player;}
    
  
  /**
   * Updates the opponent for the current player in the context of this board
   */
  public void setOpponent() {
	  if(player == WHITE) 	player = BLACK;
	  else 					player = WHITE;
  }
  
  /**
   *Returns the opponent for the player given
   */
  public static int getOpponent(int player) {
	  if(player == WHITE) 	return BLACK;
	  else 					return WHITE;
  }
  
  /**
   * Sets the token given at the position specified by <code>row</code> and
   * <code>col</code>
   */
  public BoardState setToken(int row, int col, int player)
  {
    board[row][col] = player;
    return this;
  }
 
  
  /**
   * Returns the number of tokens of the given
   * player on the boardstate
   */
  public int countTokens(int player)
  { 
	  int counts = 0;
	  for(int row=1; row<ROWS; row++) {
		  for(int col=1; col<COLUMNS; col++) {
			  if(board[row][col] == player) counts++;  
  		}
	}
	return counts;
  }
    /** Special methods
      for setting the states board
      *** Can not set board outside scope due to 
      ***    sentinels in board-array
      */
 /**
  * This method sets a new board represented by another
  * board after a move has been made by a certain player
  */  	

  private int[][] setBoard(int[][] board)
  {
    for(int row=1; row<ROWS; row++)
    {
      for(int col=1; col<COLUMNS; col++)
      {
        this.board[row][col] = board[row][col];
      }
    } 
    return this.board;
  }

 
 /**
  * Restores the board by setting the board to be the same as
  * the one given in the parameterlist
  */
  public void retractState(int[][] board, int player)
  {
    setBoard(board);
    setPlayer(player);        
  }
  
  
  /**
    * Returns the value of the current board. The value
    * follows from the apllication of the othello-specific
    * evaluation function
    */
  public int value(int player, int depth)
  {
    return BoardValues.value(this, player, depth);
  }


 /**
  * Checks to see whether the game is over
  * returns <code> TRUE </code> . If either player
  * has left a zero on the board, if the board
  * is filled up completely, or if neither player can move
  */
  public boolean gameOver()
  { 
	noWhites = countTokens(WHITE);
	noBlacks = countTokens(BLACK);
	
	total = noWhites + noBlacks;
	
    // See whether either player can move
    Vector v = OthelloMove.getAllMoves(this, player); 
    Vector   v1 = null;
    if(v == null || v.isEmpty())  // The player can not move
      v1 = OthelloMove.getAllMoves(this, getOpponent(player));

    if( noWhites == 0 || noBlacks == 0 || total == 64
        || ((v == null || v.isEmpty()) && (v1 == null || v1.isEmpty())) )
    { 
      // GAMEOVER
      GAMEOVER = true;
      return true;
    }
    else return false;
  }

  
  /**
   * Returns the winning player (or EVEN) once the game
   * is over, otherwise -1
   */
  
  public static int winner(BoardState bs)
  {
	  bs.noWhites = bs.countTokens(WHITE);
	  bs.noBlacks = bs.countTokens(BLACK);
	  
	  if (bs.GAMEOVER)
	  {
		  if (bs.noWhites > bs.noBlacks)
			  return WHITE;
		  else if (bs.noWhites < bs.noBlacks)
			  return BLACK;
		  else return EVEN;
	  }
	  return -1;
  }
  
  
  public Object clone()
  {
    BoardState bState = new BoardState();
    
    for (int rows=1; rows<ROWS; rows++)
      for (int cols=1; cols<COLUMNS; cols++)
        bState.setToken(rows, cols, board[rows][cols]);
    
    bState.setPlayer(this.getPlayer());
    
    return bState;
  }
  
  
  public static void print(int[][] board)
  {
    System.out.println("\n     1    2    3    4    5    6    7    8\n");
    int x = 0;
    for (int i=1; i<ROWS; i++) {
      System.out.print(i + "  ");
      for (int j=1; j<COLUMNS; j++)  {
        x = board[i][j];
        if (x <0) System.out.print(board[i][j] + "   ");
        else System.out.print(board[i][j] + "    ");
      }
      System.out.println("");
    }
  }
}
