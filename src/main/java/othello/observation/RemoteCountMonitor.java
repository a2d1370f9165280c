package othello.observation;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/** Monitors a counter.  As counter is decremented, it eventually goes
    to zero, at which point decrement() wakes up a monitoring thread
    that has been waiting in waitForZero() for the count to go to
    zero.
*/
class RemoteCountMonitor extends UnicastRemoteObject
    implements RemoteCountMonitorInterface
{

    private static final long serialVersionUID = -7852891784027321638L;
    
    //-- Instance variable(s)
    private int count;


    RemoteCountMonitor(int start)
	throws RemoteException
    {
	count = start;
    }


    //-- Mutators

    public synchronized void decrement() {
	count--;
	// Only reaching exactly zero wakes the waiter; further decrements go negative without
	// notifying.
	if (count==0)
	    { notifyAll(); }
    }


    //-- Operators

    synchronized void waitForZero() {
	// A starting count of zero or less returns at once.
	while(count > 0) {
	    try {
		wait();
	    }
	    catch( InterruptedException ie ) {
		/* Interrupted while waiting. */
		Thread.currentThread().interrupt(); /* Restore interrupted status. */
	    }
	}
    }


}
