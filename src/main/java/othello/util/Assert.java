package othello.util;

/** Implements a high-level assertion check.
*/
public class Assert {
    /**
     * Throws AssertionError explicitly, so checks run whether or not the JVM enables assertions.
     */
    public static void check(boolean x, String m) {
	if ( ! x ) { 
	    throw new AssertionError(m); 
	}
    }

    public static void check(boolean x) {
	check(x,"");
    }
}
