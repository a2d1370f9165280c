/*
 * Sends board operations to a remote XML-RPC handler registered as OthelloServer and turns its
 * replies back into Token and BoardState objects. Each call first packs the board with
 * packBoardToHashtable, then passes it together with integer arguments to client.execute. Replies
 * come back as a row/col/player Hashtable, a flat Integer list, or a packed board that
 * unPackBoardFromHashtable reads. A failure while packing is printed and gives null, while errors
 * from the remote call are rethrown to the caller.
 */
package othello.com.xmlrpc.client;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xmlrpc.XmlRpcClient;

import othello.board.BoardParameters;
import othello.board.BoardState;
import othello.board.Token;
import othello.com.ComModel;

public class OthelloClient implements ComModel, BoardParameters {

	String host;
	String psw = null;
	int port;
	XmlRpcClient client;

	public OthelloClient(String host, int port) throws Exception {
    try {
      client = new XmlRpcClient(host, port);
    } catch (MalformedURLException murle) {
			throw murle;
    } catch (IOException ioe) {
      throw ioe;
    } catch (Exception e) {
      throw e;
    }
	}

  public OthelloClient(URL url) throws Exception {
		try {
			client = new XmlRpcClient(url);
		} catch (Exception e) {
			throw e;
		}
	}

	/*
	* Ask the server for the best move; returns null if the server has none.
	*/
	public Token getBestMove(BoardState boardState, int player, int alpha, int beta, int depth) throws Exception {
		// The order of params must match the server's getBestMove(Hashtable, int, int, int, int).
		Vector params = new Vector();
		Hashtable ht = null;
		Token token;
		try{
			ht = packBoardToHashtable(boardState);
			params.add(ht);
			params.add(new Integer(player));
			params.add(new Integer(alpha));
			params.add(new Integer(beta));
			params.add(new Integer(depth));
		}catch(Exception ex){
			System.out.println("Error during packing of a Vector with boardState, player, alpha, beta and depth.");
			ex.printStackTrace();
			return null;
		}
		try{
			Hashtable result = (Hashtable) client.execute("OthelloServer.getBestMove", params);
			// The server answers with an empty Hashtable when it finds no move or fails on its
			// side.
			if (result==null || result.size()==0){
				return null;
			}else{
				// A missing "row", "col" or "player" key makes get return null, so intValue throws
				// a NullPointerException, which reaches the caller.
				token = new Token(((Integer) result.get("row")).intValue(), ((Integer) result.get("col")).intValue(),((Integer) result.get("player")).intValue());
			}
		}catch (MalformedURLException murle) {
			throw murle;
    } catch (IOException ioe) {
      throw ioe;
		}catch (Exception e) {
			throw e;
		}
		return token;
	}

	public Vector getAllMoves(BoardState boardState, int player) throws Exception{
		Vector params = new Vector();
		Hashtable ht = null;
		Vector v;
		try{
			ht = packBoardToHashtable(boardState);
			params.add(ht);
			params.add(new Integer(player));
		}catch(Exception ex){
			System.out.println("Error during packing of a Vector with boardState and player.");
			ex.printStackTrace();
			return null;
		}
		try{
			Vector result = (Vector) client.execute("OthelloServer.getAllMoves", params);
			// With no legal moves the caller gets an empty Vector rather than null, so it can
			// iterate without a check.
			if (result==null || result.size()==0){
				return new Vector();
			}else{
				Vector allMoves = new Vector();
				Token token;
				Enumeration e = result.elements();
				// Each move arrives as three consecutive integers: row, col, player
				while(e.hasMoreElements()){
				// Each pass takes three elements, so [2,3,1,4,5,1] gives the Tokens (2,3,1) and
				// (4,5,1). A length that is not a multiple of three throws NoSuchElementException.
				token = new Token(((Integer)e.nextElement()).intValue(), ((Integer)e.nextElement()).intValue(),((Integer)e.nextElement()).intValue());
				allMoves.add(token);
				}
				v = allMoves;
			}
		}catch (MalformedURLException murle) {
			throw murle;
    } catch (IOException ioe) {
      throw ioe;
		}catch (Exception e) {
			throw e;
		}
		return v;
	}

	public BoardState move(int R, int C, BoardState boardState, int player) throws Exception {
		Vector params = new Vector();
		Hashtable ht = null;
		BoardState newBoardState;
		try{
			ht = packBoardToHashtable(boardState);
			// Row and column go before the board here, matching the server's move(int, int,
			// Hashtable, int).
			params.add(new Integer(R));
			params.add(new Integer(C));
			params.add(ht);
			params.add(new Integer(player));
		}catch(Exception ex){
			System.out.println("Error during packing of a Vector with boardState and player.");
			ex.printStackTrace();
			return null;
		}
		try {
		  Hashtable result = (Hashtable) client.execute("OthelloServer.move", params);
			if (result==null || result.size()==0){
				return null;
			}else{
				// The player to move next comes from the reply rather than the argument, since the
				// server packs the player of the state after the move.
				int newPlayer = ((Integer) result.get("player")).intValue();
				newBoardState = unPackBoardFromHashtable(result, newPlayer);
			}
		}catch (MalformedURLException murle) {
			throw murle;
		} catch (IOException ioe) {
			throw ioe;
		}catch (Exception e) {
			throw e;
		}
		return newBoardState;
	}

	/**
	 * Fills only rows 1 to ROWS-1 and columns 1 to COLUMNS-1, so row 0 and column 0 stay 0. A
	 * missing key throws a NullPointerException.
	 */
	private BoardState unPackBoardFromHashtable(Hashtable ht, int player){
		int[][] board = new int[ROWS][COLUMNS];
		for(int row=1;row<ROWS;row++){
				for(int col=1;col<COLUMNS;col++){
					board[row][col] = ((Integer)ht.get(row + "-" + col)).intValue();
				}
			}
		BoardState boardState = new BoardState(board, player);
		return boardState;
	}

	/**
	 * Keys are "row-col" strings, so row 3, column 4 becomes "3-4", and row 0 and column 0 are not
	 * sent. The "player" entry shares the same table.
	 */
	private Hashtable packBoardToHashtable(BoardState newBoardState){
		Hashtable ht = new Hashtable();
		int[][] newBoard = newBoardState.getBoard();
		for(int row=1;row<ROWS;row++){
			for(int col=1;col<COLUMNS;col++){
				ht.put(row + "-" + col, new Integer(newBoard[row][col]));
			}
		}
		ht.put("player",new Integer(newBoardState.getPlayer()));
		return ht;
	}
}
