/*
 * Draws an Othello board on an AWT canvas from images loaded off the classpath, then draws each
 * token, an optional hint marker and an optional red cross on the last move. Callers change the
 * state through setToken, removeAllTokens, setHint and setLastMove and then trigger a repaint.
 * Cells are addressed as [x][y] and placed every cellSize + SPACING pixels from OFFSET. Mouse
 * releases go to the listener stored by addListenerForMouse.
 */
package othello.gui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;

public class OthelloJCanvas
        extends Canvas
        implements OthelloParameters {

    public int boardSize;
    public int cellSize;
    /**
     * Indexed [x][y] with x as the column; each entry is EMPTY, BLACK or any other value, which is
     * drawn white.
     */
    private int[][] board;
    private boolean showLastMove = false;
    private String lastMove = null;
    private boolean showHint = false;
    private int hintx = 0;
    private int hinty = 0;
    private MouseListener mouseListener;


    private ImageIcon BLACK_PIECE;
    private ImageIcon WHITE_PIECE;

    private ImageIcon OTHELLO_BOARD;

    private ImageIcon HINT;

    public OthelloJCanvas(int boardSize, int cellSize) {
        loadImages();
        // Width is the cells plus the gaps between them plus an OFFSET margin on both sides; the
        // height gets another 2 * OFFSET.
        int canvasSize = boardSize * cellSize +
                (boardSize - 1) * SPACING + OFFSET * 2;

        setSize(canvasSize, canvasSize + OFFSET * 2);
        this.boardSize = boardSize;
        this.cellSize = cellSize;
        board = new int[boardSize][boardSize];
    }

    public void paint(Graphics g) {
        repaintBoard(g);
    }

    /**
     * The default Canvas update clears to the background before painting; this override skips the
     * clear and lets the board image cover the area.
     */
    public void update(Graphics g) {
        repaintBoard(g);
    }

    /**
     * Later draws land on top, so tokens cover the board, and the hint and the last-move cross
     * cover the tokens.
     */
    public void repaintBoard(Graphics g) {
        drawOthelloBoard(g);
        for (int i = 0; i < boardSize; i++)
            for (int j = 0; j < boardSize; j++)
                if (board[i][j] != EMPTY)
                    drawOthello(g, i, j);
        drawHint(g);
        showLastMove(g);
    }

    private void loadImages() {
        ClassLoader cl = getClass().getClassLoader();
        BLACK_PIECE = new ImageIcon(cl.getResource("othello/gui/images/black_green_bg.gif"));
        WHITE_PIECE = new ImageIcon(cl.getResource("othello/gui/images/white_green_bg.gif"));
        OTHELLO_BOARD = new ImageIcon(cl.getResource("othello/gui/images/othelloBoard.gif"));
        HINT = new ImageIcon(cl.getResource("othello/gui/images/hint.gif"));
    }

    private void drawOthelloBoard(Graphics g) {
        if (g != null) {
            g.drawImage(OTHELLO_BOARD.getImage(), OFFSET, OFFSET, BACKGROUNDCOLOR, null);
        }
    }

    private void drawHint(Graphics g) {
        if (g != null && showHint) {
            // The hint uses the token's origin, so for cellSize 40 and hintx 2 it is drawn at
            // OFFSET + 2 * (40 + SPACING) + 2.
            g.drawImage(HINT.getImage(), OFFSET + hintx * (cellSize + SPACING) + 2, OFFSET + hinty * (cellSize + SPACING) + 2, BACKGROUNDCOLOR, null);
        }
    }

    private void drawOthello(Graphics g, int x, int y) {
        if (g != null && board[x][y] != EMPTY) {
            if (board[x][y] == BLACK) {
                g.drawImage(BLACK_PIECE.getImage(), OFFSET + x * (cellSize + SPACING) + 2, OFFSET + y * (cellSize + SPACING) + 2, BACKGROUNDCOLOR, null);
            } else {
                g.drawImage(WHITE_PIECE.getImage(), OFFSET + x * (cellSize + SPACING) + 2, OFFSET + y * (cellSize + SPACING) + 2, BACKGROUNDCOLOR, null);
            }
        }
    }

    /**
     * The hint string holds single digits at index 0 (row) and index 2 (column), 1-based, with
     * index 1 skipped; for example "3,5" gives hinty 2 and hintx 4. When setHint is false, the old
     * coordinates are kept but not drawn.
     */
    public void setHint(boolean setHint, String hint) {
        showHint = setHint;
        if (setHint) {
            hinty = Integer.parseInt(hint.substring(0, 1)) - 1;
            hintx = Integer.parseInt(hint.substring(2, 3)) - 1;
        }
    }

    public void setLastMove(boolean showLastMove, String lastMove) {
        this.showLastMove = showLastMove;
        this.lastMove = lastMove;
    }

    private void showLastMove(Graphics g) {
        // A move string of "pass" has no cell, so it is skipped. Other strings use the same digit
        // layout as setHint.
        if (showLastMove && lastMove != null && !lastMove.equals("pass")) {
            int y = Integer.parseInt(lastMove.substring(0, 1)) - 1;
            int x = Integer.parseInt(lastMove.substring(2, 3)) - 1;

            g.setColor(Color.red);
            // Draws a red plus over the middle third of the cell; for cellSize 30, the vertical
            // stroke runs 10 to 20 pixels into the cell at 15 across.
            g.drawLine(OFFSET + x * (cellSize + SPACING) + cellSize / 2, OFFSET + y * (cellSize + SPACING) + 1 * cellSize / 3, OFFSET + x * (cellSize + SPACING) + cellSize / 2, OFFSET + y * (cellSize + SPACING) + 2 * cellSize / 3);
            g.drawLine(OFFSET + x * (cellSize + SPACING) + 1 * cellSize / 3, OFFSET + y * (cellSize + SPACING) + cellSize / 2, OFFSET + x * (cellSize + SPACING) + 2 * cellSize / 3, OFFSET + y * (cellSize + SPACING) + cellSize / 2);
        }
    }

    public void setToken(int x, int y, int token) {
        board[x][y] = token;
    }

    public void removeAllTokens() {
        for (int row = 0; row < boardSize; row++) {
            for (int col = 0; col < boardSize; col++) {
                board[row][col] = EMPTY;
            }
        }
    }

    /**
     * Stores the target and then registers an OthelloMouseMgr built on this canvas, so
     * mouseReleased can forward events.
     */
    public void addListenerForMouse(MouseListener mouseListener) {
        this.mouseListener =  mouseListener;
        addMouseListener(new OthelloMouseMgr(this));
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    /**
     * Requires that addListenerForMouse has already stored a listener.
     */
    public void mouseReleased(MouseEvent e) {
        mouseListener.mouseReleased(e);
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
}
