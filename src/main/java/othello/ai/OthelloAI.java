package othello.ai;

import java.net.URL;
import java.util.Vector;

import othello.board.BoardState;
import othello.board.OthelloMove;
import othello.board.Token;
import othello.com.ComHandler;
import othello.com.ComModel;
import othello.com.xmlrpc.client.OthelloClient;
import othello.gui.OthelloParameters;

public class OthelloAI implements OthelloAIModel, OthelloParameters  {
    
    private BoardState boardState = new BoardState();
    private ComModel comModel;
    
    
    /** Creates new OthelloAI */
    public OthelloAI() throws Exception  {    
        // Create new ComHandler on this host.
        comModel = new ComHandler();
    }
    
    
    public OthelloAI(String host, int port) throws Exception  {
        if (host != null) {
            try{
                // Create new OthelloClient and run on server that listens at given host
                comModel = new OthelloClient(host, port);
            }
            catch (Exception ex) {
                System.out.println("The XmlRpcClient towards 'http://" +
                host + ":" + port + "' is not working.");
                System.out.println("Starting up a local AI-package instead.");
                
                // If wrong host given - fall back to a local AI
                comModel = new ComHandler();
            }
        }
        else
            comModel = new ComHandler();
    }
    
    
    public OthelloAI(URL url) throws Exception {
        if (url != null) {
            try{
                // Create new OthelloClient and run on server that listens at given URL
                comModel = new OthelloClient(url);
            }
            catch (Exception ex) {
                System.out.println("The XmlRpcClient towards " + url.toString() +
                " is not working.");
                System.out.println("Starting up a local AI-package instead.");
                
                // If wrong URL given - fall back to a local AI
                comModel = new ComHandler();
            }   
        }
        else
            comModel = new ComHandler();
    }
    
    
    /** Initializes a new game with a fresh board state
     */
    
    public BoardState initializeNewGame(int player) {  
        boardState = new BoardState();
        
        return boardState;
    }
    
    
    
    public BoardState getCurrentBoardState()	{
        return boardState;  
    }
    
    
    public void setCurrentBoardState(BoardState boardState)	{
        this.boardState = boardState;
    }
    
    
    /** Makes a move for the current player.
     * If success the move is recorded, else is NOT.
     * Returns 'true' if successful.
     */
    
    public boolean move(int row, int col) throws Exception {
        try {
            BoardState bs = comModel.move(row, col,
            boardState, boardState.getPlayer());
            
            if (bs != null)  {
                boardState = bs;
                return true;
            
            }
            else  
                return false;
        } 
        catch (Exception ex) {
            throw ex;
        }  
    }
    
    
    /** Returns the best move according to the given
        search-depth and latest set boardstate
     */
    
    public OthelloMove getBestMove(int depth) throws Exception{
        try {
            Token token = comModel.getBestMove(boardState, boardState.getPlayer(),
            Integer.MIN_VALUE, Integer.MAX_VALUE, depth);

            if (token != null)
                return new OthelloMove(token);
            else return null;
        }
        catch (Exception ex) {
            throw ex;
        }
    }
    
    
    /** Checks whether current player must pass
     */
    
    public boolean mustPass() throws Exception {
        try {
            Vector v = comModel.getAllMoves(boardState, boardState.getPlayer());
            
            if ((v == null) || (v.size() == 0))
                return true;
            else return false;	
        }
        catch (Exception ex) {
            throw ex;
        }  
    }
    
    
    /** Set next player in boardState
     */
    
    public BoardState playerPass() {
        boardState.setOpponent();
        
        return boardState;
    }
    
}
