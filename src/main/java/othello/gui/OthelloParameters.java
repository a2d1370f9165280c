/*
 * Constants shared by the Othello GUI: board and window dimensions, integer codes for cell
 * contents, menu and label text, colours and an image folder prefix. Any class that implements
 * this interface can use them without qualification.
 */
package othello.gui;

import java.awt.Color;

public interface OthelloParameters {
    public static final String OTHELLO = "Othello";
    public static final int BOARDSIZE= 8;
    public static final int CELLSIZE= 40;
    public static final int ROWS= 9;
    public static final int COLUMNS= 9;
    public static final int WIDTH= 350;
    public static final int HEIGHT= 610;
    public static final int SPACING= 0;
    public static final int OFFSET= 10;
    /**
     * A cell holds EMPTY, WHITE or BLACK; WHITE and BLACK are 0 and 1, so they can index
     * per-player arrays such as PLAYERSTRINGS.
     */
    public static final int EMPTY= -1;
    public static final int WHITE= 0;
    public static final int BLACK= 1;
    public static final String BLACKPLAYER="black";
    public static final String WHITEPLAYER="white";
    /**
     * Indexed by colour code, so PLAYERSTRINGS[WHITE] is "White" and PLAYERSTRINGS[BLACK] is
     * "Black"; index 2, "evenGame", has no colour code of its own.
     */
    public static final String[] PLAYERSTRINGS = { "White", "Black", "evenGame" };


    // MenuSelections
    public static final String GAME="Game";
    public static final String HELP="Help";
    /**
     * Menu item labels.
     */
    public static final String NEW_GAME = "New Game";
    public static final String PLAYER_PLAYS_BLACK = "Player plays black";
    public static final String PLAYER_PLAYS_WHITE = "Player plays white";
    public static final String PLAYERS="Players";
    public static final String EXIT="Exit";
    public static final String ABOUT="About";
    public static final String GAME_OVER="GAME OVER";
    public final static String YES="yes";
    public final static String NO="no";
    public final static String TRUE="true";
    public final static String FALSE="false";
    public final static String WINNER="Winner :";
    public final static String NO_OF_WHITES="No of whites :";
    public final static String NO_OF_BLACKS="No of blacks :";
    public static final String A_HINT="    Hint: ";
    public static final String DEPTH_PLY = "Depth ply";

    public static final Color BLACKCOLOR= Color.black;
    public static final Color WHITECOLOR= Color.white;
    /**
     * Components are red, green and blue, each from 0 to 255.
     */
    public static final Color BACKGROUNDCOLOR = new Color(1,127,1);
    public static final Color LABELFOREGROUNDCOLOR = new Color(255,0,0);
    public static final Color BUTTONFOREGROUNDCOLOR = new Color(200,100,50);
    public static final Color BUTTONBACKGROUNDCOLOR = new Color(204,204,204);

    public static final String HINT = "Hint";
    public static final String REWIND = "rewind";
    public static final String FORWARD = "forward";
    public static final String OK = "OK";
    public static final String CANCEL = "Cancel";
    public final static String VERSION=" version 1.0.2 ";
    public static final String DESIGNTEAM=" Alex Morgan\n ";
    /**
     * The Java escape makes this "images" followed by a single backslash, used as a prefix for
     * image file names.
     */
    public static final String PICS = "images\\";

}
