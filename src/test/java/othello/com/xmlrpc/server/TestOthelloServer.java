/*
 * Starts an OthelloServer on a free loopback port and calls its three operations through an
 * OthelloClient on the standard opening: getAllMoves, move and getBestMove. The server is shut
 * down in finally whatever the outcome.
 */
package othello.com.xmlrpc.server;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Assert;
import org.junit.Test;

import othello.board.BoardParameters;
import othello.board.BoardState;
import othello.board.OthelloMove;
import othello.board.TestOthelloMove;
import othello.board.Token;
import othello.com.xmlrpc.client.OthelloClient;

public class TestOthelloServer implements BoardParameters {

    @Test
    public void answersMoveGetAllMovesAndGetBestMove() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, loopback)) {
            port = free.getLocalPort();
        }
        OthelloServer server = new OthelloServer(port, loopback);
        server.start();
        try {
            OthelloClient client = new OthelloClient(loopback.getHostAddress(), port);
            BoardState opening = new BoardState();

            // The moves come as tokens, as the local AI gives them
            Vector moves = client.getAllMoves(opening, BLACK);
            Vector squares = new Vector();
            for (Object move : moves) {
                // Token.toString gives "row-col", so the opening moves can be compared as strings;
                // rows and columns run from 1 to 8.
                squares.add(((Token) move).toString());
            }
            Assert.assertEquals(4, squares.size());
            Assert.assertTrue(squares.toString(), squares.containsAll(Arrays.asList("3-4", "4-3", "5-6", "6-5")));
            // White has no piece on this board, so it can close no line and the vector is empty.
            Assert.assertTrue(client.getAllMoves(TestOthelloMove.position(WHITE, 1, 1, BLACK, 1, 2, BLACK), WHITE).isEmpty());

            // Black at 3-4 closes the column through white's 4-4, which turns black, and the turn
            // passes to white.
            BoardState after = client.move(3, 4, opening, BLACK);
            Assert.assertEquals(BLACK, after.getToken(3, 4));
            Assert.assertEquals(BLACK, after.getToken(4, 4));
            Assert.assertEquals(WHITE, after.getPlayer());
            // 1-1 closes no line, and an illegal move comes back as null.
            Assert.assertNull(client.move(1, 1, opening, BLACK));

            Token best = client.getBestMove(after, WHITE, Integer.MIN_VALUE, Integer.MAX_VALUE, 3);
            Assert.assertEquals(WHITE, best.getPlayer());
            // The suggested move must be legal for white on the board after black's move.
            Assert.assertNotNull(OthelloMove.move(best.getRow(), best.getCol(), after, WHITE));
        } finally {
            server.shutdown();
        }
    }
}
