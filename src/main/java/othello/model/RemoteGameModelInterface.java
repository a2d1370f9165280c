package othello.model;

import java.rmi.Remote;
import java.rmi.RemoteException;

import othello.observation.RemoteConcurrentObserver;

public interface RemoteGameModelInterface extends GameConstants, Remote {

	// Return codes for move method
	public static final int DONE = 1;
	public static final int NOT_YOUR_TURN = 2;
	public static final int ILLEGAL_MOVE = 4;
	
	// Colour asks for what colour the player is.  First player is Black; 
	//    second is white, others are EMPTY
	public int getColour() throws RemoteException;
	
	// Whose turn/game over/winner
	public int getGameState() throws RemoteException;

	// Move (row, col, colour for move).  
	//   Returns DONE if move is executed.
	//   Otherwise returns NOT_YOUR_TURN or ILLEGAL_MOVE.
	public int move(int row, int col, int colour) throws RemoteException;

	public void addObserver(RemoteConcurrentObserver gui) throws RemoteException;

	public int getPieceAt(int row, int col) throws RemoteException;

}
