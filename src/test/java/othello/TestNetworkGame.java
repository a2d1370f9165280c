/*
 * Drives the networked game from end to end. One test binds a RemoteGameModel in a new RMI
 * registry and joins two Animators through a looked-up proxy. The other hands one model straight
 * to two Animators, each drawn by a BoardView with its own ViewStrategy. Each side joins by
 * calling setGameModel and then setColour with whatever colour the model hands out, so the first
 * to ask gets black and the second white. Moves go in through Animator.move or a simulated click,
 * and the tests poll the Animators' state messages with waitUntil instead of checking them at
 * once.
 */
package othello;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.junit.Test;

import othello.model.GameConstants;
import othello.model.RemoteGameModel;
import othello.model.RemoteGameModelInterface;
import othello.view.Animator;
import othello.view.BirdsEyeViewStrategy;
import othello.view.BoardView;
import othello.view.PerspectiveViewStrategy;
import othello.view.ViewStrategy;

/**
 * The networked game as ClientMain joins it over RMI, and as TestMain3 joins two boards in one
 * process.
 */
public class TestNetworkGame implements GameConstants {

    @Test
    public void clientsJoinThroughTheRegistryAndPlay() throws Exception {
        int port;
        // Binding port 0 on loopback picks a free port, and the socket closes at the end of the
        // try so the registry can bind that port.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Registry registry = LocateRegistry.createRegistry(port);
        RemoteGameModel model = new RemoteGameModel();
        // The name must match the one in the URL that the lookup below uses.
        registry.rebind("gameModel", model);
        try {
            RemoteGameModelInterface proxy =
                (RemoteGameModelInterface) Naming.lookup("rmi://localhost:" + port + "/gameModel");
            Animator black = join(proxy);
            Assert.assertEquals("You are black.", black.getColourString());
            Assert.assertEquals("Waiting to begin.", black.stateMessage());
            Animator white = join(proxy);
            Assert.assertEquals("You are white.", white.getColourString());
            // Once black and white are both taken, asking the model for a colour again yields
            // EMPTY.
            Assert.assertEquals(EMPTY, proxy.getColour());

            // Black seeing "Your move" shows the game began once the second side joined.
            waitUntil(() -> black.stateMessage().equals("Your move"));
            Assert.assertEquals("Black to move", white.stateMessage());
            // Each row holds row, col and expected colour: the four centre squares of the 10x10
            // board, which runs from 0 to 9.
            int[][] opening = { {4, 4, WHITE}, {4, 5, BLACK}, {5, 4, BLACK}, {5, 5, WHITE} };
            for (int[] piece : opening) {
                Assert.assertEquals(piece[2], proxy.getPieceAt(piece[0], piece[1]));
                Assert.assertEquals(piece[2], white.getPieceAt(piece[0], piece[1]));
            }

            // Black at 3-4 closes the column 3-4, 4-4 (white), 5-4 (black), so 4-4 flips, and both
            // Animators must show it.
            black.move(3, 4);
            waitUntil(() -> white.stateMessage().equals("Your move"));
            Assert.assertEquals("White to move", black.stateMessage());
            for (Animator animator : new Animator[] { black, white }) {
                Assert.assertEquals(BLACK, animator.getPieceAt(3, 4));
                Assert.assertEquals(BLACK, animator.getPieceAt(4, 4));
            }
            // Black may not move while white is to move; white at 0-0 closes no line; neither call
            // changes whose turn it is.
            Assert.assertEquals(RemoteGameModelInterface.NOT_YOUR_TURN, proxy.move(3, 3, BLACK));
            Assert.assertEquals(RemoteGameModelInterface.ILLEGAL_MOVE, proxy.move(0, 0, WHITE));
            Assert.assertEquals(WHITE_TO_MOVE, proxy.getGameState());
        } finally {
            // Passing force true unexports even if calls are still in progress, and unexporting
            // the registry frees the port.
            UnicastRemoteObject.unexportObject(model, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }

    @Test
    public void twoBoardsInOneProcessPlayByClicks() throws Exception {
        RemoteGameModel model = new RemoteGameModel();
        Animator first = new Animator();
        Animator second = new Animator();
        first.setGameModel(model);
        second.setGameModel(model);
        ViewStrategy birdsEye = new BirdsEyeViewStrategy();
        ViewStrategy perspective = new PerspectiveViewStrategy();
        BoardView blackView = new BoardView(first, birdsEye);
        BoardView whiteView = new BoardView(second, perspective);
        // Each Animator asks in turn, so first becomes black and second white, as in join.
        first.setColour(model.getColour());
        second.setColour(model.getColour());
        waitUntil(() -> first.stateMessage().equals("Your move"));

        click(blackView, birdsEye, 3, 4);
        waitUntil(() -> second.stateMessage().equals("Your move"));
        Assert.assertEquals(BLACK, model.getPieceAt(4, 4));

        // White at 3-3 closes the diagonal 4-4 (black), 5-5 (white), which flips 4-4 back to
        // white.
        click(whiteView, perspective, 3, 3);
        waitUntil(() -> first.stateMessage().equals("Your move"));
        Assert.assertEquals(WHITE, model.getPieceAt(3, 3));
        Assert.assertEquals(WHITE, second.getPieceAt(4, 4));
    }

    // What ClientMain does with its proxy
    private static Animator join(RemoteGameModelInterface proxy) throws Exception {
        Animator animator = new Animator();
        animator.setGameModel(proxy);
        // The colour is taken from the model after the Animator is attached, as each joining
        // client does.
        animator.setColour(proxy.getColour());
        return animator;
    }

    // Clicks the middle of a square where the view draws it
    private static void click(BoardView view, ViewStrategy strategy, int row, int col) {
        // The view is not in a window, so it is given the same 350x350 size that worldToView is
        // told about.
        view.setSize(350, 350);
        // Adding 0.5 aims at the square's centre, for example row 3, col 4 becomes world point
        // 3.5, 4.5.
        Point2D p = strategy.worldToView(350, 350, row + 0.5, col + 0.5);
        MouseEvent e = new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, (int) p.getX(), (int) p.getY(), 1, false);
        // The first registered listener is called directly on the test thread instead of posting
        // an event.
        view.getMouseListeners()[0].mouseClicked(e);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms and fails with "timed out" once 30 seconds have passed.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
