import javax.swing.JFrame;

import othello.gui.OthelloJApplet;

/**
 * Plays the applet viewer's part for othello.gui.OthelloJApplet, which no viewer runs on this JDK:
 * creates the applet, calls init() and start(), and shows it in a 350x610 window.
 *
 * java -cp "target/classes:target/lib/*" examples/AppletViewer.java
 */
@SuppressWarnings("removal")
public class AppletViewer {
    public static void main(String[] args) {
        OthelloJApplet applet = new OthelloJApplet();
        applet.init();
        applet.start();

        JFrame frame = new JFrame("Othello");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(applet);
        frame.setSize(350, 610);
        frame.setVisible(true);
    }
}
