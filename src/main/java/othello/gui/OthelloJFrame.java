/*
 * Builds the game window: a fixed-size frame, centred on the screen, whose root pane is an
 * OthelloJRootPane given the server URL and board dimensions. main reads an optional host and port
 * from the arguments and turns them into that URL. Closing the window ends the process.
 */
package othello.gui;

import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;

public class OthelloJFrame
        extends JFrame
        implements OthelloParameters {
    public OthelloJFrame(URL url, int boardSize, int cellSize) {
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Disposes the window and then exits the JVM, so closing the window stops the
                // program.
                e.getWindow().dispose();
                System.exit(0);
            }
        });

        setTitle(OTHELLO);

        // Show the frame in center of the screen
        setScreenSize();

        setResizable(false);

        // create the content
        setRootPane(new OthelloJRootPane(this, url, boardSize, cellSize));

        show();
    }

    /**
     * Each default dimension is reduced to the screen size, and the frame is then centred; for
     * example, a 640-wide frame on a 1280-wide screen starts at x 320.
     */
    private void setScreenSize() {
        int width, height, screenWidth, screenHeight;

        // default size
        width = OthelloParameters.WIDTH;
        height = OthelloParameters.HEIGHT;
        // check screen size
        screenWidth = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        screenHeight = (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight();
        if (screenWidth < width) width = screenWidth;
        if (screenHeight < height) height = screenHeight;
        // set bound
        setBounds((screenWidth - width) / 2,
                (screenHeight - height) / 2, width, height);
    }

    /**
     * A bad port number or a malformed URL is caught below and printed, and no frame is shown.
     */
    public static void main(String[] args) {
        try {
            System.out.println("OthelloJFrame.java : Ok now we start");
            String host = "127.0.0.1";
            int port = 7777;

            if (args.length >= 1)
                host = args[0];
            if (args.length >= 2)
                port = Integer.parseInt(args[1]);

            URL url = new URL("http://" + host + ":" + port + "/");
            new OthelloJFrame(url, BOARDSIZE, CELLSIZE);
        } catch (Exception ex) {
            System.err.println("Failed to create a Othello frame:");
            ex.printStackTrace(System.err);
        }
    }
}
