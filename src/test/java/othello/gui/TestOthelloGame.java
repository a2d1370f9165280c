/*
 * Plays the same opening through an OthelloAI backed by an OthelloServer reached by URL, and again
 * through the local AI. Each state goes into a BoardStateMgr, whose counts and rewind and forward
 * steps are checked. Other tests check that an AI pointed at a port with nothing listening throws,
 * that the window's resources are on the class path, and that a local search leaves the position
 * untouched.
 */
package othello.gui;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.Assert;
import org.junit.Test;

import othello.ai.OthelloAI;
import othello.board.BoardStateMgr;
import othello.board.OthelloMove;
import othello.board.TestOthelloMove;
import othello.board.Token;
import othello.com.xmlrpc.server.OthelloServer;

/**
 * The 8x8 game as OthelloJRootPane plays it: through the AI server for OthelloJFrame, through the
 * local AI for OthelloJApplet.
 */
public class TestOthelloGame implements OthelloParameters {

    @Test
    public void windowPlaysThroughTheAIServer() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // freePort releases its probe socket, so the server can bind the same port.
        int port = freePort(loopback);
        OthelloServer server = new OthelloServer(port, loopback);
        server.start();
        try {
            playOpening(new OthelloAI(new URL("http://" + loopback.getHostAddress() + ":" + port + "/")));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void appletPlaysThroughTheLocalAI() throws Exception {
        playOpening(new OthelloAI());
    }

    @Test(expected = Exception.class)
    public void windowWithoutAnAIServerCannotGoOn() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // mustPass has to reach the server, so with nothing listening on the port it throws.
        new OthelloAI(new URL("http://" + loopback.getHostAddress() + ":" + freePort(loopback) + "/")).mustPass();
    }

    @Test
    public void windowFindsItsImagesAndPages() {
        new OthelloJCanvas(8, 40);
        OthelloInfoPanel infoPanel = new OthelloInfoPanel(3);
        infoPanel.setButtonEnabled("rewind", true);
        Assert.assertTrue(infoPanel.isButtonEnabled("rewind"));
        // The about and help pages are looked up on the class path.
        Assert.assertNotNull(getClass().getClassLoader().getResource("othello/gui/html/about.html"));
        Assert.assertNotNull(getClass().getClassLoader().getResource("othello/gui/html/help.html"));
    }

    @Test
    public void localAISearchLeavesTheGameAsItWas() throws Exception {
        OthelloAI ai = new OthelloAI();
        // Black's one move is at 1-1
        ai.setCurrentBoardState(TestOthelloMove.position(BLACK, 1, 2, WHITE, 1, 3, BLACK, 8, 8, WHITE));

        // Depth 3 finds 1-1, and the search does not play it: the next line can still make that
        // move.
        Assert.assertEquals("1-1", ai.getBestMove(3).toString());
        Assert.assertTrue(ai.move(1, 1));
        Assert.assertEquals(WHITE, ai.getCurrentBoardState().getPlayer());
        // White has no move left: the computer passes
        Assert.assertTrue(ai.mustPass());
        Assert.assertNull(ai.getBestMove(3));
        // After white passes, the returned state has black to move.
        Assert.assertEquals(BLACK, ai.playerPass().getPlayer());
    }

    // The opening as the game thread and the player's clicks take it
    private static void playOpening(OthelloAI ai) throws Exception {
        BoardStateMgr stateMgr = new BoardStateMgr();
        // The opening is stored with no move, so rewinding can never go past it.
        stateMgr.addNewState(ai.initializeNewGame(1), null);
        Assert.assertFalse(ai.mustPass());

        Token hint = (Token) ai.getBestMove(3).getMove();
        Assert.assertNotNull(OthelloMove.move(hint.getRow(), hint.getCol(), ai.getCurrentBoardState(), BLACK));

        // 1-1 on the opening is refused and leaves the board as it was, so 3-4 can still be
        // played.
        Assert.assertFalse(ai.move(1, 1));
        Assert.assertTrue(ai.move(3, 4));
        stateMgr.addNewState(ai.getCurrentBoardState(), new OthelloMove(new Token(3, 4)));
        // Black at 3-4 adds one piece and flips 4-4: blacks 2+1+1=4, whites 2-1=1.
        Assert.assertEquals(4, stateMgr.getNoOfBlacks());
        Assert.assertEquals(1, stateMgr.getNoOfWhites());

        // The computer's reply
        Token reply = (Token) ai.getBestMove(3).getMove();
        Assert.assertEquals(WHITE, reply.getPlayer());
        Assert.assertTrue(ai.move(reply.getRow(), reply.getCol()));
        stateMgr.addNewState(ai.getCurrentBoardState(), new OthelloMove(reply));
        Assert.assertEquals(BLACK, ai.getCurrentBoardState().getPlayer());
        // Whites go from 1 to 3: the placed piece and one flipped.
        Assert.assertEquals(3, stateMgr.getNoOfWhites());

        // Rewind to the opening, and forward again
        Assert.assertTrue(stateMgr.setPreviousState());
        Assert.assertEquals(2, stateMgr.getNoOfBlacks());
        Assert.assertFalse(stateMgr.setPreviousState());
        // One step forward returns to the position after the reply with 3 whites, and there is
        // nothing past it.
        Assert.assertTrue(stateMgr.setNextState());
        Assert.assertEquals(3, stateMgr.getNoOfWhites());
        Assert.assertFalse(stateMgr.setNextState());
    }

    private static int freePort(InetAddress address) throws Exception {
        // Port 0 makes the system pick a free port, and the socket closes on return.
        try (ServerSocket free = new ServerSocket(0, 1, address)) {
            return free.getLocalPort();
        }
    }
}
