/*
 * Forwards mouse releases on the board canvas to the canvas's own mouseReleased; presses are
 * ignored, and the inner DragMgr only prints drag events.
 */
package othello.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/*
	Listeners for MOUSE and DRAG
*/

public class OthelloMouseMgr extends MouseAdapter {
  private OthelloJCanvas board;

  public OthelloMouseMgr(OthelloJCanvas board) {
    this.board = board;
  }

  public void mousePressed(MouseEvent ev) {
  }

  public void mouseReleased(MouseEvent ev) {
    this.board.mouseReleased(ev);
  }


  class DragMgr extends MouseMotionAdapter {
    public void mouseDragged(MouseEvent ev) {
      System.out.println("DragMgr:" + ev);
    }
  }

}
