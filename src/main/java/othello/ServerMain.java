/*
 * Hosts one game model. It takes a name from the command line or the console, creates an RMI
 * registry on port 1491 in this JVM and binds the model there. It then waits for Enter and exits;
 * a shutdown hook unbinds the name.
 */
package othello;

import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Scanner;
import java.util.regex.Pattern;

import othello.model.RemoteGameModel;

public class ServerMain {

	public static void main(String[] args) {

	    Scanner in = new Scanner(System.in);
	    
	    int port = 1491;
	    
	    String name = null;
	    if(args.length > 0) {
	    	name = args[0];
	    }

	    // Get a name for the model on the command line, or from the console
		while(true) {
			// A command-line name skips both the prompt and the letters-and-digits check.
			if(name != null) break;
			String defaultName = "gameModel";
			System.out.println("Enter name for model. Default is 'gameModel'");
			name = in.nextLine();
			// Only empty input matches the empty pattern. It falls back to the default name, and
			// the next pass breaks out of the loop.
			if(Pattern.matches("", name)) { name = defaultName; continue; }
			// Rejects anything other than ASCII letters and digits by clearing name and prompting
			// again.
			if(!Pattern.matches("[a-zA-Z0-9]+", name)) {
				name = null;
				System.out.println("Please stick to ASCII letters and digits.");
				continue;
			}
		}
		
		  try {
		    	System.out.println("About to make game model");
		        RemoteGameModel gameModel = new RemoteGameModel();
		        //on exit, unbind the model
		        final String copyOfName = name;
			    Thread shutDownHook = new Thread() {
			    	public void run() {
			    		try {
							// Any unbind failure is ignored, since the process is exiting anyway.
							Naming.unbind("rmi://localhost:" + port + "/" + copyOfName);
							System.out.println("Model is unbound");
						} catch (Throwable e) {
							/* nothing to do. Not rebound.*/ 
						}
			    	}
			    };

		    	System.out.println("About to create registry");
		        // Throws if the port is already in use; the catch below reports it and the process
		        // still exits.
		        Registry registry = LocateRegistry.createRegistry(port);
		    	System.out.println("About to rebind");
		        // rebind replaces any object already bound under this name.
		        registry.rebind(name, gameModel);
		        String ip = InetAddress.getLocalHost().getHostAddress();
			    System.out.println("Game model bound to rmi://" + ip + ":" + port + "/" + name);
			    // The hook is registered only after binding has succeeded.
			    Runtime.getRuntime().addShutdownHook(shutDownHook);

			    System.out.println("Press Enter to unbind and exit.");
			    in.nextLine();

		    } catch (Throwable e) {
		    	System.out.println("Exception while setting up server object");
		        e.printStackTrace(System.err);
		    }

			in.close();
			// Exiting runs the shutdown hook and stops the JVM, which the exported model would
			// otherwise keep running.
			System.exit(0);
	}

}
