package othello.observation;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** Observer ala the java.util.Observable/Observer pattern, but
    where (1) several updates can be run concurrently, and (2) those
    updates can run for an indefinite period of time (like when
    responding to a RemoteException), but the updaters complete their
    work.
*/
public interface RemoteConcurrentObserver
    extends Remote
{
    /**
     * Each update must eventually call countMonitor.decrement(); the notifier blocks until every
     * observer has done so.
     */
    public void update(RemoteCountMonitorInterface countMonitor, Object arg) 
	throws RemoteException;
}
