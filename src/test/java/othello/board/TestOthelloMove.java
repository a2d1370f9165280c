package othello.board;

import org.junit.Assert;
import org.junit.Test;

/**
 * The rules of the 8x8 game, on positions laid out square by square.
 */
public class TestOthelloMove implements BoardParameters {

    @Test
    public void flipsEveryClosedLine() {
        BoardState bs = position(BLACK,
            3, 3, WHITE, 3, 4, WHITE, 3, 5, WHITE, 4, 3, WHITE, 4, 5, WHITE, 4, 6, WHITE, 5, 3, WHITE, 5, 4, WHITE,
            2, 2, BLACK, 2, 4, BLACK, 2, 6, BLACK, 4, 2, BLACK, 4, 7, BLACK, 6, 2, BLACK, 6, 4, BLACK,
            // A line that runs to the corner is not closed
            5, 5, WHITE, 6, 6, WHITE, 7, 7, WHITE, 8, 8, WHITE);

        BoardState after = OthelloMove.move(4, 4, bs, BLACK);
        int[][] flipped = { {3, 3}, {3, 4}, {3, 5}, {4, 3}, {4, 5}, {4, 6}, {5, 3}, {5, 4} };
        for (int[] square : flipped) {
            Assert.assertEquals(BLACK, after.getToken(square[0], square[1]));
        }
        for (int i = 5; i <= 8; i++) {
            Assert.assertEquals(WHITE, after.getToken(i, i));
        }
        Assert.assertEquals(WHITE, after.getPlayer());
        Assert.assertEquals(WHITE, bs.getToken(3, 3));
    }

    @Test
    public void refusesLinesThatRunOffTheBoard() {
        BoardState bs = position(WHITE, 1, 1, BLACK, 1, 2, BLACK, 8, 7, WHITE, 8, 8, WHITE, 7, 1, BLACK);
        // Past column 1 lies the border, which holds 0 like WHITE
        Assert.assertNull(OthelloMove.move(1, 3, bs, WHITE));
        Assert.assertNull(OthelloMove.move(8, 6, bs, BLACK));
        Assert.assertNull(OthelloMove.move(1, 2, bs, WHITE));
        Assert.assertTrue(OthelloMove.getAllMoves(bs, WHITE).isEmpty());
    }

    @Test
    public void endsWhenNeitherSideCanMove() {
        // Black cannot move, white can: black passes and the game goes on
        BoardStateMgr stateMgr = new BoardStateMgr();
        stateMgr.addNewState(position(BLACK, 1, 1, WHITE, 1, 2, BLACK), null);
        Assert.assertTrue(OthelloMove.getAllMoves(stateMgr.getCurrentBoardState(), BLACK).isEmpty());
        Assert.assertFalse(stateMgr.gameOver());

        stateMgr.addNewState(position(BLACK, 1, 1, BLACK, 8, 8, WHITE), null);
        Assert.assertTrue(stateMgr.gameOver());
        Assert.assertEquals(EVEN, stateMgr.winner());

        stateMgr.addNewState(position(WHITE, 1, 1, BLACK, 4, 4, BLACK), null);
        Assert.assertTrue(stateMgr.gameOver());
        Assert.assertEquals(BLACK, stateMgr.winner());
    }

    /** A board holding only the pieces given as row, col, player */
    public static BoardState position(int player, int... pieces) {
        BoardState bs = new BoardState();
        for (int row = 1; row < ROWS; row++) {
            for (int col = 1; col < COLUMNS; col++) {
                bs.setToken(row, col, EMPTY);
            }
        }
        for (int i = 0; i < pieces.length; i += 3) {
            bs.setToken(pieces[i], pieces[i + 1], pieces[i + 2]);
        }
        bs.setPlayer(player);
        return bs;
    }
}
