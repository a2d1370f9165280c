/*
 * Remote view of a counter that observers count down once finished.
 */
package othello.observation;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteCountMonitorInterface
    extends Remote
{
    public void decrement()
	throws RemoteException;
}
