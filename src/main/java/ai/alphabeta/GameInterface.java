package ai.alphabeta;

public interface GameInterface 
{
  //  Possible settings for a the board-array
  public static final int 
  EMPTY    = -1,
  WHITE    =  0,
  BLACK    =  1,
  EVEN     =  2,     // Drawn game

  ROWS    =  9,
  COLUMNS = 9;
  
  
  //  Strings representing the settings for 'board'
  public static final String[] PLAYERSTRINGS =
  {
    "White", 
    "Black", 
    "evenGame",
  };
}
