package othello.observation;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

/** Observable ala the java.util.Observable/Observer pattern, but
    where (1) several updates can be run concurrently, and (2) those
    updates can run for an indefinite period of time (like when
    responding to a RemoteException), but the updaters complete their
    work.
*/
public class RemotelyConcurrentlyObservable
    extends UnicastRemoteObject
{

    protected RemotelyConcurrentlyObservable()
	throws RemoteException
    {
    }

    private ReadersAndWriters rw = new ReadersAndWriters();

    private List<RemoteConcurrentObserver> observers
	= new ArrayList<RemoteConcurrentObserver>();

    private static final long serialVersionUID = 4205794150994351885L;

    //----- Delegates
    //----- Built upon ReadersAndWriters

    protected void readerEnters() {
	rw.readerEnters();
    }
    protected void readerExits() {
	rw.readerExits();
    }
    protected void writerEnters() {
	rw.writerEnters();
    }
    protected void writerExits() {
	rw.writerExits();
    }
    protected void writerGoesPassive() {
	rw.writerGoesPassive();
    }
    protected void writerGoesActive() {
	rw.writerGoesActive();
    }

    //----- Methods

    public void addObserver(RemoteConcurrentObserver observer) {
	// Exclusive entry, so this waits while a notification holds the writer role and the list never
	// changes under the loop.
	writerEnters();
        try {
	    System.err.println("Adding observer "+observer);
	    observers.add(observer);
        }
        finally {
	    writerExits();
        }
    }
    /**
     * Caller must already hold the writer role from writerEnters; going passive lets observers
     * call back in as readers while the notification runs.
     */
    protected void notifyObservers(Object arg) {
				// update() each observer, then wait until
				// every one of them has decremented the
				// count monitor.  Observers whose update()
				// fails are counted down here.

	writerGoesPassive();
	System.err.println("Notifying observers");
	RemoteCountMonitor countMonitor;
	try {
	    // One count per observer; with none, waitForZero returns at once.
	    countMonitor = new RemoteCountMonitor(observers.size());
	}
	catch(RemoteException e) {
	    countMonitor = null;
	    System.err.println("Unexpected failure to create RemoteCountMonitor object");
	    e.printStackTrace(System.err);
	    System.exit(1);
	}
	
	for(RemoteConcurrentObserver o:observers) {
	    try {
		System.err.println("Observer notified...");
		o.update(countMonitor,arg);
		System.err.println("...ok");
	    }
	    catch(RemoteException update_threw) {
		System.err.println("...unsuccessfully");
		update_threw.printStackTrace(System.err);
		// A failed update will never decrement, so it is counted here to keep waitForZero from
		// blocking.
		countMonitor.decrement();
	    }
	}
	countMonitor.waitForZero();
	// Exclusive access returns only after readers admitted in the passive phase have left.
	writerGoesActive();
    }
}
