/*
 * A searchable game position: it lists a player's moves, plays one in place, scores the result,
 * and restores a saved board and player to undo the move.
 */
package ai.alphabeta;

import java.io.Serializable;
import java.util.Vector;

public interface NodeModel extends Serializable, Cloneable 
{
  public final static long serialVersionUID = 12343L;
  
  public int[][] getBoard();
  
  public Vector getAllMoves(int player);
  
  public int    value(int player, int depth);
  
  public int[][]  move(int row, int col);
  
  public void   retractState(int board[][], int player);
  
  public boolean gameOver();
}
