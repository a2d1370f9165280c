package othello.gui;

import javax.swing.JApplet;

public class OthelloJApplet extends JApplet implements OthelloParameters
{
    
    /**
     * Private Variables for the Applet Class
     */
    private boolean isAlive = true;
    
    /**
     * Called once the applet is instantiated; sets up the root pane
     */
    public void init() {
        setSize(OthelloParameters.WIDTH,OthelloParameters.HEIGHT);
        setRootPane(new OthelloJRootPane(null,null,BOARDSIZE,CELLSIZE));
        this.repaint();
        
    }
    
    /**
     * Sleeps until the applet is stopped
     */
    public void run() {
        try{
            // Polls once a second until stop() clears isAlive. The applet lifecycle does not call
            // run by itself.
            while(isAlive){
                Thread.sleep(1000L);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * Ends the loop in run()
     */
    public void stop(){
        // run's loop ends at its next wake-up, within about a second.
        isAlive = false;
    }
    
}
