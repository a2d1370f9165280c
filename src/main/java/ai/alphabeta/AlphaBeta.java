package ai.alphabeta;

import java.util.Enumeration;
import java.util.Vector;

import othello.board.OthelloMove;
import othello.board.Token;

/** 
    Defines an AlphaBeta class implementing search-algorithm Alpha-Beta.
*/
public class AlphaBeta implements GameInterface
{
  private static int  
  DEFAULT_DEPTH = 3,
  thePlayer     = WHITE,  // The player that maximizes
  player        = WHITE,
  depth         = DEFAULT_DEPTH,
  startDepth    = DEFAULT_DEPTH;
  
  
  public AlphaBeta(int player)
  {
    this(player, DEFAULT_DEPTH);	
  }
  
  
  public AlphaBeta(int player, int depth)
  {
    this.player = player;
    this.depth  = depth;
    startDepth  = depth;	
  }
  
  
  /** Sets up alfa, beta and depth before calling basic search. Returns the
      best move as an OthelloMove, or null if there is none
  */
  
  public static Object getBestMove(NodeModel node, 
		  int player, int alfa, int beta, int depth)
  {
    thePlayer    = player;
    startDepth   = depth;
    return search(node, player, alfa, beta, depth, true);	
  }
  
  
  public static Object search(NodeModel node, 
		  int player, int alfa, int beta, int depth, boolean first)
  {
    if(depth <= 0)
    { 
      if(first) return null;
      else      return new Integer(node.value(player, startDepth-depth));	
    } 
    OthelloMove theBestMove = 
	      new OthelloMove(null);
    
    Vector allSons;
    Enumeration e;
    int[][]  board        = new int[ROWS][COLUMNS],
    savedBoard   = new int[ROWS][COLUMNS];
    int      savedPlayer  = player,
    tmp;
    Token tToken = null;
    board = node.getBoard();
  
    cloneBoard(board, savedBoard);
    allSons = node.getAllMoves(player);
    e       = allSons.elements();
    
    if(!e.hasMoreElements() || node.gameOver())
    { 
      if(first) return null;
      else      return new Integer(node.value(player, startDepth - depth));
    }
    // else look at expanded children
    if (allSons.size() == 1)
    { 
      tToken  = (Token)e.nextElement();
      board   = node.move(tToken.getRow(),tToken.getCol());
      if(first)
      {
        tmp = node.value(player, startDepth);
        theBestMove.setMove(tToken, tmp);
        return theBestMove;
      }
      else
      return new Integer(node.value(player,startDepth - depth));
    }
    if(player == thePlayer) 
    { 
      while(e.hasMoreElements())
      {	
        player = opponent(thePlayer);
        tToken = (Token)e.nextElement();
        node.move(tToken.getRow(),tToken.getCol()); 
        tmp = ((Integer)
        search(node, player, alfa, beta, depth - 1, false)).
        intValue();
        
        if(tmp > alfa) // Got a better alfa
        { 
          alfa = tmp; 
          theBestMove.setMove(tToken, tmp);
        }
        
        if(alfa >= beta) // Cutting of search
        { 
          if(first) return theBestMove;
          else      return new Integer(beta); 
        }
        
        // Backing up one ply, to start all over again
        node.retractState(savedBoard, savedPlayer); 
      }
      
      if(first) return theBestMove; // No Cuttof have occured
      else      return new Integer(alfa);	
    }
    else
    {
      while(e.hasMoreElements()) 
      { 
        player = thePlayer;
        tToken=(Token)e.nextElement(); 
        node.move(tToken.getRow(),tToken.getCol());
        tmp    = ((Integer)
        search(node, player, alfa, beta, depth - 1, false)).
        intValue();
        
        if(tmp < beta) // Got a lower beta
        {
          beta = tmp;
          theBestMove.setMove(tToken, tmp);
        }
        
        if(beta <= alfa) // Cutting of search
        { 
          if(first) return theBestMove;
          else return new Integer(alfa);  
        }
        
        node.retractState(savedBoard, savedPlayer); // Backing up one ply
      }  
      if(first) return theBestMove; // Returns the theBestMove move
	else      return new Integer(beta);
    }	
  }
  
  
  /** Returns the opponent of the given player
  */
  
  private static int opponent(int side)
  {
    return 1-side;	
  }
  
  /** 
   * Copies a 'ROWS' x 'COLUMNS' integer array into another.
   */
  private static void cloneBoard(int board[][], int copyboard[][]) {
          
      for (int rows=0; rows<ROWS; rows++) {
        for (int cols=0; cols<COLUMNS; cols++){
          copyboard[rows][cols] = board[rows][cols];
        }
      }
  }
}
