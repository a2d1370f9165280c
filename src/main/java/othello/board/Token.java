package othello.board;

/**
 * A piece of a player on the square row-col of the board.
 */
public class Token implements BoardParameters
{
  private int row;
  private int col;
  private int player;


  public Token(int row, int col, int player)
  {
    this.row    = row;
    this.col    = col;
    this.player = player;
  }


  /** A square with no player on it  */

  public Token(int row, int col)
  {
    this(row, col, EMPTY);
  }


  public int getRow() { return row; }

  public int getCol() { return col; }

  public int getPlayer() { return player; }


  /** Writes the square as "row-col"  */

  public String toString()
  {
    return row + "-" + col;
  }
}
