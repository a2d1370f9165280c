/*
 * Mirrors the remote game board locally and turns each remote change into a timed animation that
 * local views watch. The model calls update with the changed square. update reads the new colour
 * and game state, then starts a thread that flies a piece onto an empty square or flips an
 * occupied one, stepping every 20 ms. Each step changes shared fields under this object's lock,
 * then notifies views through a plain Observable delegate. When an animation ends, or at once for
 * the initial full-board update, the count monitor is decremented so the model's notification
 * round can finish.
 */
package othello.view;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Observable;
import java.util.Observer;

import othello.model.GameConstants;
import othello.model.Pair;
import othello.model.RemoteGameModelInterface;
import othello.observation.RemoteConcurrentObserver;
import othello.observation.RemoteCountMonitorInterface;

public class Animator
    extends UnicastRemoteObject
    implements RemoteConcurrentObserver, GameConstants
{
    private static final long serialVersionUID = 8361501772785269040L;


    /////////////////////////// Observable Delegate /////////////////////////

    private static class MyObservable extends Observable {
	/**
	 * Observable.setChanged is protected, so this subclass exposes it to Animator; notifyObservers
	 * does nothing unless this flag was set.
	 */
	void setChangedBackDoor() {
	    super.setChanged();
	}
    }

    private final MyObservable observableDelegate = new MyObservable();

    ////////////////////////// Instance Variables ////////////////////////////

    /* square stores live board-configuration information
       (black indicated by -1, white indicated by +1, and
       GameConstants.EMPTY for absence of a piece).

       state represents the state of the animation FSA:
    */
    private int[][] square;

    /**
     * Animation FSA states, assigned 0, 1 and 2 in the constructor; the view compares getState()
     * against these fields.
     */
    public final int QUIET_STATE;
    public final int FLYING_STATE;
    public final int FLIPPING_STATE;
    private int state;
    // ... and the following are readable by the view, depending on state:
    private int flippingRow;
    private int flippingCol;
    /**
     * Grows from 0 to about 1 in steps of 0.02 during a flip.
     */
    private double amountOfFlip;
    /**
     * Fractional board position of the piece in flight, starting off the board at row -2 for white
     * or 11 for black.
     */
    private double flyingRow;
    private double flyingCol;
    /**
     * Colour the animated piece ends with; the view shows the opposite colour for the first half
     * of a flip.
     */
    private int newColour;
    // Finally, the current game state:
    private int gameState;

    /**
     * Stays EMPTY until setColour is called; move sends this value as the player's colour.
     */
    private int myColour;


    private RemoteGameModelInterface gameModel;

    public Animator()
	throws RemoteException
    {
	square = new int[ROWS][COLS];
	for(int r = 0; r<ROWS; ++r)
	    for(int c = 0; c<COLS; c++)
		square[r][c]=GameConstants.EMPTY;
	QUIET_STATE=0;
	FLYING_STATE=1;
	FLIPPING_STATE=2;
	state=QUIET_STATE;
	gameState=GameConstants.WAITING_TO_BEGIN;
	myColour=GameConstants.EMPTY;
	gameModel=null;
	System.err.println("Animator adds itself "+this+" as observer");
    }

    /**
     * Registers as observer before copying each square and the game state; a RemoteException
     * partway leaves the remaining local squares unchanged.
     */
    public void setGameModel(RemoteGameModelInterface gameModel) {
	synchronized(this) {
	    this.gameModel = gameModel;
	}
	try { 
	    gameModel.addObserver(this);
	    for(int r = 0; r<ROWS; ++r)
		for(int c = 0; c<COLS; c++)
		    synchronized(this) {
			square[r][c]=gameModel.getPieceAt(r,c);
		    }
	    setState(gameModel.getGameState());
	}
	catch(RemoteException e) {
	    e.printStackTrace();
	    System.err.println("Lost communication with server");
	}
    }

    /** Must be called before the view gets material for an animation.
     */
    public void setColour(int colour) {
	synchronized(this) {
	    myColour = colour;
	}
	// Views redraw so the colour message changes.
	setChanged();
	notifyObservers();
    }

    private synchronized int getColour() {
	return myColour;
    }

    private synchronized void setState(int state) {
	gameState = state;
    }

    public void addObserver(Observer observer) { // a.k.a. view.
	observableDelegate.addObserver(observer);
    }

    public void update(RemoteCountMonitorInterface countMonitor,
		       Object arg)
    {
	// A null pair marks the initial full-board update; row and column 0 then only give valid
	// indexes for the reads below.
	Pair pair=(Pair) arg;
	int row = (pair==null) ? 0 : pair.getRow(); // Initial board update.
	int col = (pair==null) ? 0 : pair.getCol(); // Ditto.
	// The local colour before the move picks the animation: EMPTY means fly in, anything else
	// means flip.
	int oldColour;
	synchronized(this) {
	    oldColour = square[row][col];
	}
	int newColour;
	try {
	  synchronized(this) {
		gameState = gameModel.getGameState();
	    }
	    newColour = gameModel.getPieceAt(row,col);

	} catch(RemoteException e)
	{
	    System.err.println("Lost communication with server");
	    e.printStackTrace(System.err);
	    return;
	}
	// The initial update needs no animation, so the monitor is decremented right after the views
	// redraw.
	if (pair==null) {
	    setChanged();
	    notifyObservers(); // Initial board display
	    try {
		countMonitor.decrement();
	    }
	    catch(RemoteException e) {
		e.printStackTrace();
		System.err.println("Lost communication with server");
	    }
	}
	else if (oldColour==GameConstants.EMPTY)
	    { animateFlyIn(row,col,newColour,countMonitor); }
	else
	    { animateFlip(row,col,newColour,countMonitor); } // WHITE --> BLACK, BLACK --> WHITE

    }

    public void move(int row,int col) {
	// Clicks before a model is set are ignored.
	if( gameModel==null ) {
	    return;
	}
	// The remote call runs on its own thread so the caller, such as the view's mouse handler, does
	// not wait on the network.
	new Thread () {
            public void run() {
		try {
		    gameModel.move(row,col,getColour());
		}
		catch (RemoteException e) {
		    System.err.println("Lost communication with server");
		    e.printStackTrace();
		}
	    }
	}.start();
    }

    public synchronized int getPieceAt(int r, int c) {
	return square[r][c];
    }
    public synchronized int getState() {
	return state;
    }
    public synchronized double getFlippingAmount() {
	return amountOfFlip;
    }
    public synchronized int getFlippingRow() {
	return flippingRow;
    }
    public synchronized int getFlippingCol() {
	return flippingCol;
    }
    public synchronized double getFlyingRow() {
	return flyingRow;
    }
    public synchronized double getFlyingCol() {
	return flyingCol;
    }
    public synchronized int getNewColour() {
	return newColour;
    }

    ///////////////// Methods run as separate threads ///////////////

    private void animateFlyIn(int row, int col,int newColour,
			      final RemoteCountMonitorInterface counter)
    {
	final int theRow=row;
	final int theCol=col;
	final int finalColour=newColour;

	class FlyThread extends Thread {
	    public void run() {
		int iterations;
		synchronized(Animator.this) {
		    state=FLYING_STATE;
		    // When flying, start from outside of box:
		    Animator.this.newColour=finalColour;
		    // The iteration count keeps the row step at 0.1 per frame: a white piece for row 3
		    // travels from -2 to 3 in 10*(2+3)=50 frames, a black one from 11 to 3 in 10*(11-3)=80
		    // frames.
		    if (finalColour==WHITE) {
			flyingRow=-2;
			flyingCol=5;
			iterations=10*(2+theRow);
		    } else {
			// newColour is BLACK
			flyingRow=11;
			flyingCol=5;
			iterations=10*(11-theRow);
		    }
		}
		// The column step spreads the move from column 5 over the same frames; column 0 in 50
		// frames gives -0.1 per frame.
		double dr=(theRow-flyingRow)/iterations;
		double dc=(theCol-flyingCol)/iterations;
		for(int i=0; i<iterations; i++) {
		    synchronized(Animator.this) {
			flyingRow+=dr;
			flyingCol+=dc;
			setChanged();
		    }
		    // Views are notified after the lock is released and read the fields back through the
		    // synchronized getters.
		    notifyObservers();
		    try { sleep(20L); } catch(InterruptedException e) {}
		}
		synchronized(Animator.this) {
		    state=QUIET_STATE;
		    // The colour enters the board only after the flight, so the static and flying pieces
		    // are never drawn together.
		    square[theRow][theCol]=finalColour;
		    setChanged();
		}
		notifyObservers();
		try {
		    // Decrementing only after the last frame makes the model's notifyObservers wait for
		    // the whole animation.
		    counter.decrement();
		}
		catch(RemoteException e) {
		    e.printStackTrace(System.err);
		    System.err.println("Lost communication with server");
		}	    
	    }
	}

	Thread t = new FlyThread();
    	t.start();
    }


    private void animateFlip(int row,int col,int newColour,
			     final RemoteCountMonitorInterface counter)
    {
	final int theRow = row;
	final int theCol = col;
	final int finalColour=newColour;

	class FlipThread extends Thread {
	    public void run() {
		int iterations;
		double delta;
		synchronized(Animator.this) {
		    state=FLIPPING_STATE;
		    Animator.this.newColour = finalColour;
		    // The square is cleared so the view draws this piece only from the flipping fields.
		    square[theRow][theCol]=GameConstants.EMPTY;
		    flippingRow=theRow;
		    flippingCol=theCol;
		    amountOfFlip=0;
		    // 50 frames of 0.02 each, about one second at 20 ms per frame.
		    iterations=50;
		    delta=1./iterations;   // int would truncate to 0!
		}
		for(int i=0; i<iterations; i++)
		{
		    synchronized(Animator.this) {
			amountOfFlip+=delta;
			setChanged();
		    }
		    notifyObservers();
		    try { sleep(20L); } catch(InterruptedException e) {}
		}
		synchronized(Animator.this) {
		    state=QUIET_STATE;
		    square[theRow][theCol]=finalColour;
		    setChanged();
		}
		notifyObservers();
		try {
		    counter.decrement();
		}
		catch(RemoteException e) {
		    e.printStackTrace(System.err);
		    System.err.println("Lost communication with server");
		}
	    }
	}

	Thread t = new FlipThread();
	t.start();
    }

    private void setChanged() {
	observableDelegate.setChangedBackDoor();
    }

    private void notifyObservers() {
	observableDelegate.notifyObservers();
    }

    public synchronized String getColourString() {
	if( myColour==BLACK) {
	    return "You are black.";
	} else if( myColour==WHITE) {
	    return "You are white.";
	} else {
	    return "";
	}
    }

    public synchronized String stateMessage() {
	// Shows "..." while animating, since the game state may already be ahead of the board on
	// screen.
	if (state != QUIET_STATE) {
	    // Delay writing until model state known to be stable.
	    return "...";
	}
	switch(gameState) {
	case WAITING_TO_BEGIN:
	    return "Waiting to begin.";
	case WHITE_TO_MOVE:
	    return ((myColour==WHITE) ? "Your move" : "White to move");
	case BLACK_TO_MOVE:
	    return ((myColour==BLACK) ? "Your move" : "Black to move");
	case TIED_GAME:
	    return "Tied game.";
	case BLACK_HAS_WON:
	    return "Black has won.";
	case WHITE_HAS_WON:
	    return "White has won.";
	// Any game state outside the listed constants throws.
	default:
	    throw new IllegalStateException();
	}
    }
}
