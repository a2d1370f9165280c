/*
 * Hosts an Othello game inside a root pane: it builds the menus, an info panel, a comment text
 * area and a board canvas, then starts a GameThread that runs the game. Swing listeners (menus,
 * info panel buttons, mouse releases on the board) mostly just set volatile flags. The one
 * exception is a board click, which validates the human move at once. The game thread polls those
 * flags once a second, carries out rewind, forward, hint and dialogs, and after the human moves or
 * passes asks OthelloAI for the computer's reply at depth theDepth. Every accepted position is
 * appended to the BoardStateMgr history, and setTokens redraws the canvas from its current board.
 * The game thread creates ai and stateMgr, so clicks and moves rely on initializeNewGame having
 * run first.
 */
package othello.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import othello.ai.OthelloAI;
import othello.board.BoardStateMgr;
import othello.board.OthelloMove;
import othello.board.Token;

/**
 *  This class handles the User Interface for the game Othello
 */
public class OthelloJRootPane extends JRootPane implements OthelloParameters, MouseListener, ActionListener {

  //	FIELDS

  public JFrame jframe;
  /**
   * Read by the game thread to decide whether the computer opens the game; flipped by the two side
   * menu items.
   */
  private volatile boolean computerIsBlack = false;
  private volatile boolean gameOver = false;
  /**
   * Set from the menu or the info panel; it ends the current game loop, and the idle loop in
   * GameThread.run then restarts the game.
   */
  private volatile boolean newGameSelected = false;
  /**
   * Set by validateHumanMove on the event thread or by humanMustPass, and cleared at the start of
   * each round; while true, further clicks and hint requests are refused.
   */
  private volatile boolean humanHasMoved = false;
  /**
   * Ends the human wait loop so the computer takes its turn for the newly chosen side, then is
   * cleared by the game thread.
   */
  private volatile boolean sideChangeDuringGame = false;
  /**
   * This flag and the ones below it are raised by listeners and consumed and cleared by the game
   * thread, so the actions run off the event thread.
   */
  private volatile boolean rewindSelected = false;
  private volatile boolean forwardSelected = false;
  private volatile boolean showAboutDialog = false;
  private volatile boolean showHelpDialog = false;
  private volatile boolean hintSelected = false;
  private MouseListener mouseListener;

  /**
   * Labelled PLAYER_PLAYS_WHITE because choosing it makes the computer black; compIsWhite is the
   * reverse.
   */
  private JRadioButtonMenuItem compIsBlack;
  private JRadioButtonMenuItem compIsWhite;

  //	MENUS

  private JMenuBar menubar;
  private JMenu fileMenu;
  private JMenu optionMenu;
  private JMenu itemDepth;
  private JMenu helpMenu;
  private JMenuItem itemExit;
  private JMenuItem itemNewGame;
  private JMenuItem itemPlayers;
  private JMenuItem itemDepthGroup;
  private JMenuItem itemHelp;
  private JMenuItem itemAbout;

  private JTextArea textArea;
  private JPanel topPanel;
  private JPanel textPanel;
  private JPanel canvasPanel;
  private OthelloInfoPanel infoPanel;
  private OthelloJCanvas board;
  private OthelloAI ai;

  private String theOthelloServer = "203.0.113.4";
  private int port = 7777;
  /**
   * Handed to OthelloAI when the pane sits in a frame; otherwise the AI is built with its
   * no-argument constructor.
   */
  private URL theOthelloServerURL;

  /**
   * History of board states; rewind and forward move an index through it, and new moves are
   * appended.
   */
  private BoardStateMgr stateMgr;

  /**
   * Passed to ai.initializeNewGame to set up the opening position.
   */
  private int player_to_start = BLACK;

  private String whiteBestMove_str;
  /**
   * Kept so a later hint redraw can still mark the computer's last move.
   */
  private String compBestMove_str;

  /**
   * Search depth passed to getBestMove; the default of 3 matches the "Level 3" item being
   * preselected.
   */
  private int theDepth = 3;

  private Thread gt;

  //  ----- GUI fields -----
  private final String[] COMBOBOXSTR = { "1", "2", "3", "4",
       "5", "6", "7", "8" };
  private final String DEPTHLABELSTR = "Difficult level:";
  public final Font FONT_ITALIC = new Font("Helvetica", Font.ITALIC, 12);
  public final Font FONT_ROMAN = new Font("Helvetica", Font.PLAIN, 12);


  //		CONSTRUCTORS

  /**
	*  Constructor for the OthelloJRootPane object
	*/
  public OthelloJRootPane(JFrame jframe, URL webServerURL, int boardSize,
       int cellSide) {
    this.jframe = jframe;
    this.theOthelloServerURL = webServerURL;
    // init also starts the game thread, so the game is live when the constructor returns.
    init();
  }

  /**
   * Builds the menus and panels, wires every listener, lays out the content pane, and finally
   * starts the game thread.
   */
  private void init() {
    menubar = new JMenuBar();
    fileMenu = new JMenu(GAME);
    fileMenu.setMnemonic('G');
    optionMenu = new JMenu("Options");
    optionMenu.setMnemonic('O');
    itemDepth = new JMenu("Difficulty");
    itemDepth.setMnemonic('D');
    helpMenu = new JMenu(HELP);
    helpMenu.setMnemonic('H');

    itemNewGame = new JMenuItem(NEW_GAME, KeyEvent.VK_N);
    itemExit = new JMenuItem(EXIT, 'x');
    // computerIsBlack starts false, so the "player plays black" item is the one initially
    // selected.
    compIsBlack = new JRadioButtonMenuItem(PLAYER_PLAYS_WHITE,
         computerIsBlack);
    compIsWhite = new JRadioButtonMenuItem(PLAYER_PLAYS_BLACK,
         !computerIsBlack);
    // The button group makes the two side items mutually exclusive.
    ButtonGroup group = new ButtonGroup();
    group.add(compIsBlack);
    group.add(compIsWhite);
    fileMenu.add(itemNewGame);
    fileMenu.addSeparator();
    fileMenu.add(compIsBlack);
    fileMenu.add(compIsWhite);
    fileMenu.addSeparator();
    fileMenu.add(itemExit);

    JRadioButtonMenuItem depth1 = new JRadioButtonMenuItem("Level 1", false);
    JRadioButtonMenuItem depth2 = new JRadioButtonMenuItem("Level 2", false);
    JRadioButtonMenuItem depth3 = new JRadioButtonMenuItem("Level 3", true);
    JRadioButtonMenuItem depth4 = new JRadioButtonMenuItem("Level 4", false);
    JRadioButtonMenuItem depth5 = new JRadioButtonMenuItem("Level 5", false);
    JRadioButtonMenuItem depth6 = new JRadioButtonMenuItem("Level 6", false);
    JRadioButtonMenuItem depth7 = new JRadioButtonMenuItem("Level 7", false);
    JRadioButtonMenuItem depth8 = new JRadioButtonMenuItem("Level 8", false);

    // Groups the eight levels so only one is selected; any change of depth goes only through the
    // DEPTH_PLY handler.
    ButtonGroup depth = new ButtonGroup();

    depth.add(depth1);
    depth.add(depth2);
    depth.add(depth3);
    depth.add(depth4);
    depth.add(depth5);
    depth.add(depth6);
    depth.add(depth7);
    depth.add(depth8);

    itemDepth.add(depth1);
    itemDepth.add(depth2);
    itemDepth.add(depth3);
    itemDepth.add(depth4);
    itemDepth.add(depth5);
    itemDepth.add(depth6);
    itemDepth.add(depth7);
    itemDepth.add(depth8);
    optionMenu.add(itemDepth);

    itemAbout = new JMenuItem(ABOUT, KeyEvent.VK_A);
    itemHelp = new JMenuItem(HELP, KeyEvent.VK_L);
    helpMenu.add(itemAbout);
    helpMenu.add(itemHelp);

    // Each item gets its own CatchMenuClicked, and all of them act on the outer pane's fields.
    itemNewGame.addActionListener(new CatchMenuClicked());
    compIsBlack.addActionListener(new CatchMenuClicked());
    compIsWhite.addActionListener(new CatchMenuClicked());

    depth1.addActionListener(new CatchMenuClicked());
    depth2.addActionListener(new CatchMenuClicked());
    depth3.addActionListener(new CatchMenuClicked());
    depth4.addActionListener(new CatchMenuClicked());
    depth5.addActionListener(new CatchMenuClicked());
    depth6.addActionListener(new CatchMenuClicked());
    depth7.addActionListener(new CatchMenuClicked());
    depth8.addActionListener(new CatchMenuClicked());
    // All levels share one command, so the handler reads the chosen level from the item's text
    // rather than the command.
    depth1.setActionCommand(DEPTH_PLY);
    depth2.setActionCommand(DEPTH_PLY);
    depth3.setActionCommand(DEPTH_PLY);
    depth4.setActionCommand(DEPTH_PLY);
    depth5.setActionCommand(DEPTH_PLY);
    depth6.setActionCommand(DEPTH_PLY);
    depth7.setActionCommand(DEPTH_PLY);
    depth8.setActionCommand(DEPTH_PLY);
    itemExit.addActionListener(new CatchMenuClicked());
    itemAbout.addActionListener(new CatchMenuClicked());
    itemHelp.addActionListener(new CatchMenuClicked());

    //		Main panel for RootPane

    getContentPane().setLayout(new BorderLayout());
    getContentPane().setBackground(BACKGROUNDCOLOR);

    //		set the Menubar for the JRootPane

    menubar.add(fileMenu);
    menubar.add(optionMenu);
    menubar.add(helpMenu);
    this.setJMenuBar(menubar);

    // The info panel sends REWIND, FORWARD, HINT and NEW_GAME commands to this pane's
    // actionPerformed.
    infoPanel = new OthelloInfoPanel(theDepth);
    infoPanel.addActionListener(this);

    topPanel = new JPanel(new BorderLayout());
    topPanel.add(infoPanel);

    //		text area

    textArea = new JTextArea(4, 27);
    textArea.setAutoscrolls(true);
    textArea.setEditable(false);
    textArea.setToolTipText("Here you have information about this game!");

    //		text panel

    textPanel = new JPanel();
    textPanel.setBorder(new TitledBorder(new LineBorder(Color.black, 1),
         " Comments ", TitledBorder.LEFT, TitledBorder.TOP, FONT_ITALIC,
         Color.red));
    JScrollPane scrollPane = new JScrollPane(textArea);
    scrollPane.setVerticalScrollBarPolicy(
         JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    textPanel.add(scrollPane);

    //		canvas for the board

    board = new OthelloJCanvas(BOARDSIZE, CELLSIZE);
    // Board clicks reach mouseReleased below, which maps pixels to a square.
    board.addListenerForMouse(this);

    canvasPanel = new JPanel();
    canvasPanel.add(board);

    getContentPane().add(topPanel, BorderLayout.NORTH);
    getContentPane().add(textPanel, BorderLayout.CENTER);
    getContentPane().add(canvasPanel, BorderLayout.SOUTH);

    //		start game thread

    try {
      // Started last because the thread immediately uses infoPanel, textArea and board.
      gt = new GameThread(this);
      gt.start();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    this.repaint();

  }

  //		INNER CLASSES
  /**
	*  Thread for Game Play
	*/

  public static class GameThread extends Thread implements OthelloParameters {
    /**
     * The thread reads and writes the pane's private fields directly through this reference.
     */
    private final OthelloJRootPane rootPane;

    public GameThread(OthelloJRootPane rootPane) {
      super();
      this.rootPane = rootPane;
    }

    /**
     * Creates a fresh AI and state history, clears the over and new-game flags, records the
     * opening position with no move, and draws it.
     */
    private void initializeNewGame() throws Exception {
      if (rootPane.jframe != null) {
        rootPane.ai = new OthelloAI(rootPane.theOthelloServerURL);
      } else {
        rootPane.ai = new OthelloAI();
      }
      // A new manager discards the previous game's history, so rewind cannot reach back past a
      // restart.
      rootPane.stateMgr = new BoardStateMgr();

      rootPane.gameOver = false;
      rootPane.newGameSelected = false;
      rootPane.infoPanel.setLabel(" ", " ");

      rootPane.stateMgr.addNewState(rootPane.ai.initializeNewGame(
           rootPane.player_to_start), null);
      rootPane.setTokens(false, null, false, null);

      System.out.println("Game is initialized");
    }

    /**
     * Plays one game: the computer opens if it is black, then human turns and computer replies
     * alternate until the game ends or a new game is requested. After that it idles, waiting for a
     * restart.
     */
    public void run() {
      try {
        initializeNewGame();
      } catch (Exception ex) {
        System.out.println("Error in JRootPane:");
        ex.printStackTrace();
      }

      System.out.println("\nBlack always starts !");
      rootPane.showMessage("\nBlack always starts !");

      // Black moves first, so when the computer is black it moves before the first human turn.
      if (rootPane.computerIsBlack) {
        rootPane.makeComputerMove();
        rootPane.infoPanel.updateState(rootPane.stateMgr.getNoOfBlacks(),
             rootPane.stateMgr.getNoOfWhites(), false, " ");
      }

      while (!rootPane.gameOver() && !rootPane.newGameSelected) {
        //get human move
        rootPane.infoPanel.updateState(rootPane.stateMgr.getNoOfBlacks(),
             rootPane.stateMgr.getNoOfWhites(), false, " ");
        rootPane.humanHasMoved = false;
        if (!rootPane.gameOver()) {
          rootPane.showMessage("It's your turn now ...");
          // check if human in position to move
          if (rootPane.humanMustPass()) {
            // humanMustPass has already recorded the pass; the do-while below still sleeps once
            // before it sees the flag and exits.
            rootPane.humanHasMoved = true;
          }

          // Polls once a second until the human moves, the side changes or a new game is chosen;
          // the queued actions run here, on this thread.
          do {
            try {
              sleep(1000);
            } catch (Exception ex) {
              ex.printStackTrace();
            }

            // Each flag is cleared before its action runs, so a second press during the action is
            // kept for the next pass.
            if (rootPane.rewindSelected) {
              rootPane.rewindSelected = false;
              rootPane.rewindStateAndMove();
            }
            if (rootPane.forwardSelected) {
              rootPane.forwardSelected = false;
              rootPane.forwardStateAndMove();
            }

            if (rootPane.hintSelected) {
              rootPane.hintSelected = false;
              rootPane.getHintMove();
            }

            if (rootPane.showAboutDialog) {
              rootPane.showAboutDialog = false;
              new OthelloDialog(rootPane.jframe, ABOUT);
            }
            if (rootPane.showHelpDialog) {
              rootPane.showHelpDialog = false;
              new OthelloDialog(rootPane.jframe, HELP);
            }

          } while (!rootPane.sideChangeDuringGame && !rootPane.humanHasMoved
               && !rootPane.newGameSelected);
        }
        // A new move ends any redo path, so forward is disabled and rewind enabled.
        rootPane.infoPanel.setButtonEnabled(REWIND, true);
        rootPane.infoPanel.setButtonEnabled(FORWARD, false);
        rootPane.infoPanel.updateState(rootPane.stateMgr.getNoOfBlacks(),
             rootPane.stateMgr.getNoOfWhites(), false, " ");
        rootPane.sideChangeDuringGame = false;

        // On a new-game request the computer does not reply; the loop condition then exits.
        if (!rootPane.newGameSelected) {
          rootPane.makeComputerMove();
        }
      }

      // Polls every 500 ms after a game ends; a new-game request calls run again on this same
      // thread, which reinitializes and plays the next game.
      while (true) {
        try {
          sleep(500);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        if (rootPane.newGameSelected) {
          try {
            run();
          } catch (Exception ignoreIt) {
          }
        }
      }
    }
  }

  /**
   * Moving the caret to the end of the text scrolls the area to the newest line; this is called
   * from both the game thread and the event thread.
   */
  private void showMessage(String msg) {
    textArea.append(msg + "\n");
    textArea.setCaretPosition(textArea.getText().length());
  }

  /**
   * Refreshes the gameOver field from the state manager and, when the game is over, shows the
   * final counts and the winner. An exception yields false, so the game loop keeps going.
   */
  private boolean gameOver() {
    try {
      gameOver = stateMgr.gameOver();
      if (gameOver) {
        int blacks = stateMgr.getNoOfBlacks();
        int whites = stateMgr.getNoOfWhites();

        String winner = PLAYERSTRINGS[stateMgr.winner()];
        infoPanel.updateState(blacks, whites, true, winner);
        showMessage("\n\n\n--- GAME OVER---");
      }
    } catch (Exception ex) {
      System.out.println("Error in JFrame: GameOverError ");
      ex.printStackTrace();
      return false;
    }
    return gameOver;
  }

  /**
   * Runs on the event thread from mouseReleased. A click made after the human has already moved
   * this round is refused.
   */
  private void validateHumanMove(int row, int col) {

    if (!this.humanHasMoved) {
      boolean move_ok = true;

      // check move with AI
      try {
        // ai.move both checks legality and returns the result; on an exception nothing is recorded
        // and the human stays on turn.
        move_ok = ai.move(row, col);
      } catch (Exception ex) {
        showMessage("\nError during validation of players Move.");
        showMessage("\nThere is a problem in the connection \n" +
             "towards the AI-WebServer");
        ex.printStackTrace();
        return;
      }

      try {
        if (move_ok) {
          // Records the AI's board after the move together with the square played, so rewind and
          // forward can restore it.
          stateMgr.addNewState(ai.getCurrentBoardState(), new OthelloMove(new
               Token(row, col)));
          // The last move is shown as "row-col", for example "3-4".
          setTokens(true, row + "-" + col, false, null);
          infoPanel.setLabel(A_HINT, " ");
          // The game thread sees this flag and ends its wait loop.
          this.humanHasMoved = true;
        } else {
          showMessage("\nSorry, but that's NOT a legal move!");
        }
      } catch (Exception ex) {
        System.out.println("Error in JRootPane: ValidateHumanMove");
        ex.printStackTrace();
      }
    } else {
      showMessage("It is NOT your turn! Please wait ...!");
    }
  }

  /**
   * Returns true only when the AI reports no legal move and the pass has been recorded as a new
   * state; any error returns false, so the human keeps waiting.
   */
  private boolean humanMustPass() {
    // check if human in position to move

    boolean mustPass = false;
    try {
      mustPass = ai.mustPass();
    } catch (Exception ex) {
      showMessage("\nError during check if Player must pass.");
      showMessage("\nThere is a problem in the connection \n" +
           "towards the AI-WebServer");
      ex.printStackTrace();
      return false;
    }

    try {
      if (mustPass) {
        showMessage("\nYou must pass !");
        stateMgr.addNewState(ai.playerPass(), null);
        this.humanHasMoved = true;
        return true;
      } else {
        return false;
      }
    } catch (Exception ex) {
      System.out.println("Error in JRootPane: humanMustPass");
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Posts a remark about the score, then asks the AI for its best move at theDepth; a null move
   * means the computer passes.
   */
  private void makeComputerMove() {
    OthelloMove om = null;
    getGoodComments();
    try {
      om = ai.getBestMove(theDepth);
    } catch (Exception ex) {
      showMessage("\nError during Computer Move Evaluation.");
      showMessage("\nThere is a problem in the connection \n" +
           "towards the AI-WebServer");
      ex.printStackTrace();
      return;
    }
    try {
      if (om == null) {
        System.out.println("\nI must pass ... \n");
        showMessage("\nI must pass ... It's therefore you're turn!\n");
        stateMgr.addNewState(ai.playerPass(), null);
        // After a computer pass the human moves again; the next loop round resets this flag
        // anyway.
        this.humanHasMoved = false;
      } else {
        compBestMove_str = om.toString();
        Token token = (Token) om.getMove();
        // Applies the move to the AI's own board before taking the snapshot that is stored as the
        // new state.
        ai.move(token.getRow(), token.getCol());
        stateMgr.addNewState(ai.getCurrentBoardState(), new OthelloMove(token));
        setTokens(true, compBestMove_str, false, null);
      }
    } catch (Exception ex) {
      System.out.println("Error in JRootPane: makeComputerMove ");
      ex.printStackTrace();
    }

  }

  /**
   * Searches at the same depth the computer uses, from the AI's current position, and marks the
   * suggested square on the board.
   */
  private void getHintMove() {

    if (!this.gameOver) {
      String hint = null;
      OthelloMove om = null;
      showMessage("\nOk, now I must think a bit before giving you a hint ...");
      try {
        om = ai.getBestMove(theDepth);
      } catch (Exception ex) {
        showMessage("\nError during hint Evaluation.");
        showMessage("\nThere is a problem in the connection \n" +
             "towards the AI-WebServer");
        ex.printStackTrace();
        return;
      }
      try {
        hint = om.toString();

        infoPanel.setLabel(A_HINT, A_HINT +
             ((Token) om.getMove()).toString());
        // An enabled forward button means the user is viewing a rewound position, so the
        // computer's last move is not marked then.
        if (infoPanel.isButtonEnabled(FORWARD)) {
          setTokens(false, null, true, hint);
        } else {
          setTokens(true, compBestMove_str, true, hint);
        }
      } catch (Exception ex) {
        System.out.println("Error in JRootPane: getHintMove");
        ex.printStackTrace();
      }
    }
  }

  /**
	*  Shows a comment depending on how the computer is doing
	*/
  private void getGoodComments() {
    // The counts are swapped when the computer is white, so player1 is always the computer's
    // count. For example, with the computer on 30 discs and the human on 5, 30 > 25 gives the
    // first remark. Equal counts give only "Let me think ...".
    int player1 = stateMgr.getNoOfBlacks();
    int player2 = stateMgr.getNoOfWhites();
    if (computerIsBlack == false) {
      int x = player1;
      player1 = player2;
      player2 = x;
    }

    if (player1 > player2 * 5) {
      showMessage("\nHmm ... I think you need to practice more ... ");
    } else if (player1 > player2 * 4) {
      showMessage("\nHmm ... I might win this game ... ");
    } else if (player1 > player2 * 3) {
      showMessage("\nHmm ... I'm playing really good I think ...");
    } else if (player1 > player2 * 2) {
      showMessage("\nHmm ... I'm playing quite ok, I think ...");
    } else if (player1 > player2) {
      showMessage("\nHmm ... I'm not that bad, what do you think ...?");
    } else if (player1 < player2) {
      showMessage("\nHmm ... you are playing good, this is difficult ...!");
    }

    showMessage("Let me think ...");
  }

  /**
	*  This methods backtracks previous game states
	*/
  private void rewindStateAndMove() {

    // setPreviousState returns false when there is no earlier state.
    if (stateMgr.setPreviousState()) {
      // Syncs the AI with the displayed state, so the next move or hint is computed from the
      // rewound position.
      ai.setCurrentBoardState(stateMgr.getCurrentBoardState());
      setTokens(false, null, false, null);
      infoPanel.setButtonEnabled(FORWARD, true);
      infoPanel.updateState(stateMgr.getNoOfBlacks(), stateMgr.getNoOfWhites(),
           false, null);
      // Rewind steps back two states, a move and its reply, so it is disabled once fewer than two
      // earlier states remain.
      if (stateMgr.getCurrentState() < 2) {
        infoPanel.setButtonEnabled(REWIND, false);
      }
    } else {
      showMessage("\nSorry, but there are no more moves to regret!");
    }

  }

  /**
	*  This methods moves forward to the next game state
	*/
  private void forwardStateAndMove() {

    // setNextState returns false when the newest state is already shown.
    if (stateMgr.setNextState()) {
      ai.setCurrentBoardState(stateMgr.getCurrentBoardState());
      setTokens(false, null, false, null);
      infoPanel.setButtonEnabled(REWIND, true);
      infoPanel.updateState(stateMgr.getNoOfBlacks(), stateMgr.getNoOfWhites(),
           false, null);
      // Forward is disabled on reaching the newest state; for example, with a max state of 10 and
      // a current state of 9, 9 + 1 >= 10 disables it.
      if (stateMgr.getCurrentState() + 1 >= stateMgr.getMaxState()) {
        infoPanel.setButtonEnabled(FORWARD, false);
      }
    } else {
      showMessage("\nSorry, but there are no more moves to redo!");
    }

  }

  /**
	*  Remove Tokens from the graphic board and set it from the currentBoardState
	*/
  public void setTokens(boolean showLastMove, String lastMove,
       boolean showHint, String hint) {

    // Clears the canvas and copies squares 1 through ROWS-1 and COLUMNS-1 of the current board
    // onto it, then sets the last-move and hint marks and repaints.
    board.removeAllTokens();

    //		set the board from BoardStateManager
    int[][] state = stateMgr.getCurrentBoard();
    for (int row = 1; row < ROWS; row++) {
      for (int col = 1; col < COLUMNS; col++) {
        // The canvas takes the column first and uses 0-based indices, so state[row][col] maps to
        // (col - 1, row - 1).
        board.setToken(col - 1, row - 1, state[row][col]);
      }
    }
    board.setLastMove(showLastMove, lastMove);
    board.setHint(showHint, hint);
    // Repaints immediately through the canvas's graphics instead of queueing a repaint.
    board.repaintBoard(board.getGraphics());
  }

  /**
   * Inner Class for handling menu ActionEvents
   */
  class CatchMenuClicked implements ActionListener {
    /**
     * Handles every menu item by its action command; only the side, exit, dialog and depth
     * branches act here, and starting a new game is left to the game thread.
     */
    public void actionPerformed(ActionEvent ae) {
      String cmd = ae.getActionCommand();
      System.out.println("Menu item [" + cmd + "] was pressed.");

      if (cmd.equals(NEW_GAME)) {
        try {
          newGameSelected = true;
        } catch (Exception ex) {
          System.err.println("itemPlayers failed to call actionNewGame:");
          ex.printStackTrace(System.err);
        }
      }

      // Acts only when the side really changes. sideChangeDuringGame is toggled, so two changes
      // before the game thread reacts cancel out.
      if (cmd.equals(PLAYER_PLAYS_WHITE) && computerIsBlack == false) {
        computerIsBlack = true;
        if (sideChangeDuringGame == false) {
          sideChangeDuringGame = true;
        } else {
          sideChangeDuringGame = false;
        }
      }

      if (cmd.equals(PLAYER_PLAYS_BLACK) && computerIsBlack == true) {
        computerIsBlack = false;
        if (sideChangeDuringGame == false) {
          sideChangeDuringGame = true;
        } else {
          sideChangeDuringGame = false;
        }
      }

      // Exits only when the pane is hosted in a frame.
      if (cmd.equals(EXIT) && jframe != null) {
        System.exit(0);
      }

      if (cmd.equals(ABOUT)) {
        new OthelloDialog(jframe, ABOUT);
      }

      // The depth branch is chained to the HELP check, so it runs only when the command is not
      // HELP.
      if (cmd.equals(HELP)) {
        new OthelloDialog(jframe, HELP);
      } else if (cmd.equals(DEPTH_PLY)) {
        // The old depth is kept only to choose the remark below.
        int depth = theDepth;
        JRadioButtonMenuItem jbmi = (JRadioButtonMenuItem) ae.getSource();
        // the level digit follows "Level "
        theDepth = Integer.parseInt(jbmi.getText().substring(6, 7));
        showMessage("\nDepth ply " + theDepth + " selected !");
        if (theDepth > depth) {
          showMessage("Ok, you selected some tougher competition ...!");
        } else {
          showMessage("Ok, am I playing too difficult for you ? ");
        }

      }
    }
  }

  /**
   * Receives the info panel's button commands and turns them into flags for the game thread.
   */
  public void actionPerformed(ActionEvent ae) {
    String cmd = ae.getActionCommand();

    try {
      if (cmd.equals(REWIND)) {
        rewindSelected = true;
      }
      if (cmd.equals(FORWARD)) {
        forwardSelected = true;
      }

      if (cmd.equals(HINT)) {
        // A hint is queued only while it is the human's turn and the game is running.
        if (!humanHasMoved && !gameOver) {
          hintSelected = true;
        }
      } else if (cmd.equals(NEW_GAME)) {
        newGameSelected = true;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
	*  MouseListener Methods:
	*/
  public void mouseClicked(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
  }

  /**
   * Converts the release point into 1-based board coordinates, matching the indexing of the state
   * array. A point exactly CELLSIZE pixels past OFFSET + SPACING gives row 2.
   */
  public void mouseReleased(MouseEvent e) {
    Point point = new Point(e.getPoint());
    // board is drawn with a 10 pixel offset and 40 pixel squares
    int row = (point.y - OFFSET - SPACING) / CELLSIZE + 1;
    int col = (point.x - OFFSET - SPACING) / CELLSIZE + 1;
    // Accepts indices 0 through BOARDSIZE; a point left of or above the board start can still
    // round to 0 through integer division.
    if (row >= 0 && row <= BOARDSIZE && col >= 0 && col <= BOARDSIZE) {
      if (!gameOver) {
        int[][] currentBoard = stateMgr.getCurrentBoard();
        // Only empty squares are passed on for AI validation; the legality check itself happens in
        // validateHumanMove.
        if (currentBoard[row][col] == EMPTY) {
          validateHumanMove(row, col);
        } else {
          showMessage("There is already a piece on that particular square!");
          showMessage("Please try an empty square instead ...\n");
        }
      } else {
        showMessage("It's already GAME OVER!");
      }
    }

  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }
}

/* end of class OthelloJRootPane */
