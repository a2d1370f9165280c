/*
 * Connects to a game model over RMI, then opens a board window for it. The URL comes from the
 * command line or a dialog, and lookup is retried until it succeeds. The resulting proxy is handed
 * to an Animator, which in turn drives a BoardView. The server is asked for this client's colour
 * only after the window has been scheduled.
 */
package othello;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import othello.model.GameConstants;
import othello.model.RemoteGameModelInterface;
import othello.view.Animator;
import othello.view.BirdsEyeViewStrategy;
import othello.view.BoardView;
import othello.view.ViewStrategy;

public class ClientMain implements GameConstants {

	public static void main(String[] args) {

		// Create a proxy of the game model from the URL given on the command line, or else by asking
		// the user to enter the URL of the server.
		RemoteGameModelInterface proxy = null;
		String name = null;
		// The command-line URL is used for the first lookup attempt only; after a failure, the
		// user is prompted.
		if(args.length > 0) {
			name = args[0];
		}

		// Loops until lookup succeeds. Each failure clears name, so the next pass shows the dialog
		// again.
		while(proxy == null) {
			//obtain the URL.  If null, halt.
			int port = 1491;
			String defaultName = "gameModel";
			String ip = "localhost";
			String suggestedURL = 
					"rmi://" + ip + ":" + port + "/" + defaultName;
			if(name == null) name = JOptionPane.showInputDialog(
					"Enter the URL for the server", suggestedURL);

			// Cancelling the dialog yields null, which ends the client with status 1.
			if(name == null) {
				System.exit(1);
			}

			try {
				System.out.println("About to lookup " + name);
				// The cast throws ClassCastException if the bound object does not implement
				// RemoteGameModelInterface.
				proxy = (RemoteGameModelInterface) Naming.lookup(name);
			} catch (ClassCastException e) {
				JOptionPane.showMessageDialog(null, 
						"Could not hook up with server.\nType mismatch");
				e.printStackTrace(System.err);
			} catch (MalformedURLException e) {
				JOptionPane.showMessageDialog(null, 
						"Could not hook up with server.\nURL not valid.");
				e.printStackTrace(System.err);
			} catch (NotBoundException e) {
				JOptionPane.showMessageDialog(null, 
						"Could not hook up with server.\nName not bound on server.");
				e.printStackTrace(System.err);
			} catch (RemoteException e) {
				JOptionPane.showMessageDialog(null, 
						"Could not hook up with server.\nNetwork problem.");
				e.printStackTrace(System.err);
			} catch(Throwable e) {
				JOptionPane.showMessageDialog(null, 
						"Could not hook up with server.");
				e.printStackTrace(System.err);
			}
			// If that failed, ask again
			name = null;
		}
		
		System.out.println("Have a proxy");
	
		// Create an animator.
		Animator animator;
		try {
			animator = new Animator();
			animator.setGameModel(proxy);
		} catch (RemoteException e1) {
			// Assigning null keeps animator definitely assigned, since the compiler does not know
			// System.exit never returns.
			animator = null;
			System.err.println("Could not create animator");
			e1.printStackTrace(System.err);
			System.exit(1);
		}
		
		// Use the proxy to create and display the GUI.
		buildGUI(proxy, animator);
		try {
			// Find out what colour I am.
			int colour = proxy.getColour();
			// The server hands out colours in arrival order: BLACK to the first client, WHITE to
			// the second, EMPTY to later ones.
			animator.setColour(colour);
		} catch (RemoteException e) {
			System.err.println("Could not get colour");
			e.printStackTrace();
			System.exit(1);
		}
		
	}

	/**
	 * Returns at once: the window is built later on the Swing event dispatch thread, and the
	 * parameters are final so the anonymous Runnable can capture them.
	 */
	private static void buildGUI(final RemoteGameModelInterface proxy, final Animator animator) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				ViewStrategy perspective = new BirdsEyeViewStrategy();
				BoardView view = new BoardView(animator, perspective);
				JFrame frame = new JFrame();
				// Closing the window ends the whole client JVM.
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(view);
				frame.setSize(350,350);
				frame.setVisible(true);
			}
		});
	}

}
