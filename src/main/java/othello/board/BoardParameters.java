package othello.board;

public interface BoardParameters   
{
  //  Possible settings for a square on the board
  int ROWS    =  9,   COLUMNS = 9;
  int XSQUARE = -2,   CSQUARE = -1;
  int EMPTY   = -1,   WHITE   =  0,
      BLACK   =  1,   EVEN    =  2;
  
  //  String alternatives (for graphics)
  String[] PLAYERSTRINGS =
  {
    "White", "Black", "evenGame",
  };
}
