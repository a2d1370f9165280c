package othello.com.xmlrpc.server;

import ai.alphabeta.AlphaBeta;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xmlrpc.WebServer;

import othello.board.BoardParameters;
import othello.board.BoardState;
import othello.board.OthelloMove;
import othello.board.Token;

/**
* Othello XML-RPC server.
*/
public class OthelloServer extends WebServer implements BoardParameters{

	/**
	* The default TCP port: 7777
	*/
	private int port = 7777;
	
	/**
	* @param port the TCP port number for the server.
	* @param ia the InetAddress for the server.
	*/
	public OthelloServer(int port, InetAddress ia){

		super(port, ia);

		this.port = port;
		this.ia = ia;

		// Register this object so that its public methods can be called
		// as 'OthelloServer.method'.
		addHandler("OthelloServer", this);
	}

	/*
	* The default InetAddress
	*/
	private InetAddress ia = null;

	/**
	* The method that should take a boardState, a player and alpha & beta 
	* and perform a Minimax search on the state.
	* Returns the best move from an AlphaBeta search as a Hashtable with row, col and player,
	* or an empty Hashtable if there is none.
	*/
	public Hashtable getBestMove(Hashtable ht, int player, int alpha, int beta, int depth){
		System.out.println("OthelloServer: Handling a getBestMove-request");
		BoardState boardState=null;
		try{boardState = unPackBoardFromHashtable(ht, player);
		}catch(Exception ex){
			System.out.println("Error during unpacking of a Vector with boardState, player, alpha, beta and depth.");
			ex.printStackTrace();
			return new Hashtable();
		}
		try{
      OthelloMove om = (OthelloMove)AlphaBeta.getBestMove(boardState, player, alpha, beta, depth);
      if(om==null) return new Hashtable();
			Token token = (Token)om.getMove();
			Hashtable bestMoves = new Hashtable();
			bestMoves.put("row",new Integer(token.getRow()));
			bestMoves.put("col",new Integer(token.getCol()));
    	bestMoves.put("player",new Integer(token.getPlayer()));
			return bestMoves;
		}catch(Exception ex){
			System.out.println("Error during packing the result from AlphaBeta.getBestMove()");
			ex.printStackTrace();
			return new Hashtable();
		}
	}

	/*
	* Take a packed board and an int as player
	* @return a Vector containing integers defining Tokens
	*/
	public Vector getAllMoves(Hashtable ht, int player){
		System.out.println("OthelloServer: Handling a getAllMoves-request");
		BoardState boardState=null;
		try{boardState = unPackBoardFromHashtable(ht, player);
		}catch(Exception ex){
			System.out.println("Error during unpacking of a Vector with boardState and player.");
			ex.printStackTrace();
			return new Vector();
		}
		try{
			Vector v = OthelloMove.getAllMoves(boardState, player);
			if(v==null) return new Vector();
			Enumeration e1 = v.elements();
			Vector allMoves = new Vector();
			while(e1.hasMoreElements()){
				Token token = (Token)(e1.nextElement());
				allMoves.add(new Integer(token.getRow()));
				allMoves.add(new Integer(token.getCol()));
				allMoves.add(new Integer(token.getPlayer()));
			}
			return allMoves;
		}catch(Exception ex){
			System.out.println("Error during unpacking the result from OthelloMove.getAllMoves()");
			ex.printStackTrace();
			return new Vector();
		}
	}

	/*
	* Take a row, a column, a packed board and a player as parameters
	* @return a packed board that is the result from performing a move.
	*/
	public Hashtable move(int R, int C, Hashtable ht, int player){
		System.out.println("OthelloServer: Handling a move-request");
		BoardState boardState=null;
		try{boardState = unPackBoardFromHashtable(ht, player);
		}catch(Exception ex){
			System.out.println("Error during unpacking of a Vector with row, col, boardState and player.");
			ex.printStackTrace();
			return new Hashtable();
		}
		try{
			BoardState newBoardState = OthelloMove.move(R, C, boardState, player);
			if(newBoardState==null) return new Hashtable();
			Hashtable ht2 = new Hashtable();
			int[][] newBoard = newBoardState.getBoard();
			for(int row=1;row<ROWS;row++){
				for(int col=1;col<COLUMNS;col++){
					ht2.put(row + "-" + col, new Integer(newBoard[row][col]));
				}
			}
			ht2.put("player",new Integer(newBoardState.getPlayer()));
			return ht2;
		}catch(Exception ex){
			System.out.println("Error during unpacking the result from OthelloMove.move()");
			ex.printStackTrace();
			return new Hashtable();
		}
	}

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

	/**
	* @param args - Usage:
	* java OthelloServer [IP] [port]
	*/
	public static void main(String[] args) {
		String host = "127.0.0.1";
		int port = 7777;
		InetAddress ia = null;

		if (args.length >= 1)
			host = args[0];

		if (args.length >= 2)
			port = Integer.parseInt(args[1]);

		try{
			ia = InetAddress.getByName(host);
		}catch(UnknownHostException uhex){
			uhex.printStackTrace();
			return;
		}

		OthelloServer server = new OthelloServer(port, ia);
		System.out.println("Starting XML-RPC WebServer as 'http://" + host + ":" + port + "/' ... and waiting for clients!");
		server.start();
	}
}
