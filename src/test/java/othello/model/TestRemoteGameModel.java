/*
 * Reaches into a new RemoteGameModel by reflection, keeps its square array and sets its state to
 * BLACK_TO_MOVE. Each test lays a position straight into that array and then calls move. Because
 * the array is the model's own, writes reach move directly and the flips can be read back without
 * getters.
 */
package othello.model;

import java.lang.reflect.Field;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import othello.view.Animator;

/**
 * The rules of the 10x10 game, each on a position laid straight into the model's board.
 */
public class TestRemoteGameModel implements GameConstants {

    private RemoteGameModel model;
    private int[][] square;

    @Before
    public void setUp() throws Exception {
        model = new RemoteGameModel();
        Field board = RemoteGameModel.class.getDeclaredField("square");
        board.setAccessible(true);
        square = (int[][]) board.get(model);
        Field state = RemoteGameModel.class.getDeclaredField("state");
        state.setAccessible(true);
        // Setting the state directly lets move accept BLACK at once, with no players joined.
        state.setInt(model, BLACK_TO_MOVE);
    }

    @Test
    public void flipsEveryClosedLineAndNoOther() throws Exception {
        // Six of the eight directions from 5-5 are closed: each puts white next to 5-5 and black
        // two away, for example {-1,-1} puts white at 4-4 and black at 3-3.
        int[][] closed = { {-1, -1}, {-1, 0}, {-1, 1}, {0, -1}, {1, -1}, {1, 0} };
        for (int[] d : closed) {
            square[5 + d[0]][5 + d[1]] = WHITE;
            square[5 + 2 * d[0]][5 + 2 * d[1]] = BLACK;
        }
        // Two to flip to the right, then a white piece beyond the closing black one
        square[5][6] = square[5][7] = square[5][9] = WHITE;
        square[5][8] = BLACK;
        // A line that runs into an empty square
        square[6][6] = square[7][7] = WHITE;

        Assert.assertEquals(RemoteGameModelInterface.DONE, model.move(5, 5, BLACK));
        for (int[] d : closed) {
            Assert.assertEquals(BLACK, square[5 + d[0]][5 + d[1]]);
        }
        Assert.assertEquals(BLACK, square[5][6]);
        Assert.assertEquals(BLACK, square[5][7]);
        Assert.assertEquals(WHITE, square[5][9]);
        Assert.assertEquals(WHITE, square[6][6]);
        Assert.assertEquals(WHITE, square[7][7]);
    }

    @Test
    public void refusesMovesThatCloseNoLine() throws Exception {
        // Row 0 is white from column 1 to the last, so from 0-0 the line runs off the board with
        // no black to close it.
        for (int c = 1; c < COLS; c++) {
            square[0][c] = WHITE;
        }
        square[1][1] = BLACK;
        // The row of white runs to the edge of the board
        Assert.assertEquals(RemoteGameModelInterface.ILLEGAL_MOVE, model.move(0, 0, BLACK));
        // 1-1 is already taken.
        Assert.assertEquals(RemoteGameModelInterface.ILLEGAL_MOVE, model.move(1, 1, BLACK));
        // A row off the board comes back as ILLEGAL_MOVE and leaves the board unchanged.
        Assert.assertEquals(RemoteGameModelInterface.ILLEGAL_MOVE, model.move(-1, 2, BLACK));
        Assert.assertEquals(EMPTY, square[0][0]);
        Assert.assertEquals(WHITE, square[0][5]);
        Assert.assertEquals(BLACK_TO_MOVE, model.getGameState());
    }

    @Test
    public void passesWhenTheOpponentCannotMoveAndEndsWithTheWinner() throws Exception {
        square[0][1] = WHITE;
        square[0][2] = BLACK;
        // White's piece on the edge can close nothing
        square[0][8] = WHITE;
        square[0][9] = BLACK;

        // Black flips 0-1; white's only piece, 0-8, closes nothing, so white passes and black
        // stays to move.
        Assert.assertEquals(RemoteGameModelInterface.DONE, model.move(0, 0, BLACK));
        Assert.assertEquals(BLACK_TO_MOVE, model.getGameState());
        // Black at 0-7 flips 0-8, leaving no white piece, so the game ends with black winning.
        Assert.assertEquals(RemoteGameModelInterface.DONE, model.move(0, 7, BLACK));
        Assert.assertEquals(BLACK_HAS_WON, model.getGameState());
    }

    @Test
    public void endsTiedWhenNeitherCanMoveAndTheAnimatorSaysSo() throws Exception {
        square[0][1] = WHITE;
        square[0][2] = BLACK;
        // After black's 0-0, black holds 0-0 to 0-2 and white the three bottom squares; neither
        // can close a line, so the game ends with 3 pieces each.
        square[9][7] = square[9][8] = square[9][9] = WHITE;
        Animator animator = new Animator();
        // The Animator watches the model, so the flip and the tied state reach it without another
        // call.
        animator.setGameModel(model);

        Assert.assertEquals(RemoteGameModelInterface.DONE, model.move(0, 0, BLACK));
        Assert.assertEquals(TIED_GAME, model.getGameState());
        Assert.assertEquals(BLACK, animator.getPieceAt(0, 1));
        Assert.assertEquals("Tied game.", animator.stateMessage());
    }
}
