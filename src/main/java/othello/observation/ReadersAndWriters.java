package othello.observation;

import othello.util.Assert;

/** A variable of type ReadersAndWriters represents the rw-lock
    familiar from O/S courses.  Multiple readers can enter the
    lock.  A single writer can also enter the lock, but only
    if no readers are currently there.  Additionally, the
    concurrency controls are unsophisticated, and can
    starve threads.
*/
class ReadersAndWriters {
    private int numberOfReaders = 0; // invariant numberOfReaders >= 0
    private int numberOfWriters = 0; 
    // invariant numberOfWriters == 0 || numberOfWriters == 1
    private boolean writerIsActive = false;

    /**
     * At most one writer; writerIsActive holds only with a writer registered; readers and an
     * active writer never coexist.
     */
    protected void invariant() {
        Assert.check(
            numberOfWriters == 0 && ! writerIsActive || numberOfWriters == 1
        );
        Assert.check(numberOfReaders>=0);
        Assert.check(
            numberOfWriters == 0 || numberOfReaders == 0 || ! writerIsActive
        );
    }

    public synchronized void readerEnters() {
        invariant();
        // Only an active writer blocks readers; a passive writer lets them in.
        while (numberOfWriters>0 && writerIsActive) {
            // An interrupt is logged and the condition rechecked, so the thread keeps waiting.
            try { wait() ; } catch(InterruptedException e) {e.printStackTrace();}
        }
        // At this point, no writer is active
        invariant(); // !writerIsActive
        numberOfReaders++;
        invariant(); // ! writerIsActive
    }

    public synchronized void readerExits() {
        invariant();
        Assert.check((numberOfWriters==0 || ! writerIsActive) && numberOfReaders>0);
        numberOfReaders--;
        invariant();
        // notifyAll because both entering writers and a writer in writerGoesActive may be waiting
        // for the reader count to drop.
        notifyAll(); /* Notify every thread waiting for the readers to leave */
    }

    // Waits until no reader or writer is inside, then enters as the active writer.
    public synchronized void writerEnters() {
        invariant();
        // A passive writer still counts in numberOfWriters, so it blocks new writers as well.
        while (numberOfReaders + numberOfWriters >0) {
            try { wait() /* releases OM(this) */ ; } 
            catch(InterruptedException e) { e.printStackTrace(); }
        }
        invariant();
        numberOfWriters++; 
        writerIsActive=true;
        invariant();
    }


    public synchronized void writerExits() {
        invariant();
        Assert.check(numberOfWriters==1);
        numberOfWriters--; 
        writerIsActive=false;
        invariant(); 
        notifyAll(); // Notify readers and writers waiting to enter.
    }

    // Lets readers enter while this writer keeps its place.
    public synchronized void writerGoesPassive() {
        invariant();
        Assert.check(numberOfWriters==1);
        writerIsActive=false;
        invariant(); 
        notifyAll(); // Notify readers waiting to enter.
    }

    // Wakes up when readers have all exited.
    public synchronized void writerGoesActive() {
        invariant();
        Assert.check(numberOfWriters==1);
        // Readers admitted during the passive phase must all exit before exclusive access returns.
        while (numberOfReaders>0) {
            try { wait() /* releases OM(this) */ ; }  
            catch(InterruptedException e) { e.printStackTrace(); }
        }
        invariant(); // nW==1 && numberOfReaders==0
        writerIsActive=true;
        invariant();
    }
}
