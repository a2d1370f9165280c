/*
 * Runs one game model locally with two Animators and two side-by-side windows, one bird's-eye and
 * one perspective, so both players can be tested without an RMI registry. It builds the model and
 * animators, schedules the windows on the event thread and pauses one second. Only then does it
 * assign colours.
 */
package othello;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import othello.model.GameConstants;
import othello.model.RemoteGameModel;
import othello.view.Animator;
import othello.view.BirdsEyeViewStrategy;
import othello.view.BoardView;
import othello.view.PerspectiveViewStrategy;
import othello.view.ViewStrategy;

public class TestMain3  implements GameConstants {
    
    public static void main(String[] args) {
   
        RemoteGameModel gameModel = null;
        Animator firstAnimator = null;
        Animator secondAnimator = null;

      try {
            gameModel = new RemoteGameModel();
			firstAnimator = new Animator();
			secondAnimator = new Animator();
			firstAnimator.setGameModel(gameModel);
			secondAnimator.setGameModel(gameModel);

        } catch (RemoteException e) {
        	// Nulling keeps the variables definitely assigned for the code after System.exit.
        	gameModel = null;
        	secondAnimator = null;
        	firstAnimator = null;
            System.err.println("Remote Exception on building");
            e.printStackTrace(System.err);
            System.exit(1);
        }
  
        buildGUI(gameModel, firstAnimator, secondAnimator);
      
      try {
		// An interrupt only cuts the pause short; it is otherwise ignored.
		Thread.sleep(1000);
	} catch (InterruptedException e) { }
      // RemoteGameModel.getColour declares no RemoteException, so this local call needs no try.
      // The first call returns BLACK.
      firstAnimator.setColour(gameModel.getColour());
      // The second call returns WHITE and starts a thread that lays the four centre pieces and
      // sets BLACK_TO_MOVE.
      secondAnimator.setColour(gameModel.getColour());

    }
    
    private static void buildGUI(final RemoteGameModel gameModel, final Animator firstAnimator, final Animator secondAnimator) {

        SwingUtilities.invokeLater(new Runnable() {
            
            public void run() {
                ViewStrategy birdsEye = new BirdsEyeViewStrategy();
                ViewStrategy fixedperspective = new PerspectiveViewStrategy();
                
                // Black's window uses the bird's-eye strategy.
                BoardView firstView = new BoardView(firstAnimator, birdsEye);
                JFrame firstFrame = new JFrame();
                firstFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                firstFrame.add(firstView);
                firstFrame.setSize(350,350);
                firstFrame.setVisible(true);

            
                BoardView secondView = new BoardView(secondAnimator, fixedperspective);
                JFrame secondFrame = new JFrame();
                secondFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                secondFrame.add(secondView);
                // x = 350 places this window immediately right of the first, 350-pixel-wide one.
                secondFrame.setBounds(350, 0, 350, 350);

                secondFrame.setVisible(true);

            }
        });
    }

}
