/*
 * Holds one candidate move as an arbitrary object, together with integer scores and a wall-clock
 * stopwatch. Setters fill it in and getters read it back. printMove reports the move, its marker
 * and state values, and the time taken.
 */
package ai.alphabeta;

import java.util.Date;

/** Defines a generic move implementation.
 */

public class Move {
  protected String update = null;
  protected String moveID = null;
  protected Object move   = null;
  
  /**
   * Scores that are never set keep their defaults: -10000 for the marker value and
   * Integer.MIN_VALUE for the material, position and evaluation values.
   */
  private int phase        = 0,
  time         = 0,
  stateValue   = 0,
  markerValue  = -10000,
  materialValue = Integer.MIN_VALUE,
  positionValue = Integer.MIN_VALUE,
  evaluationValue = Integer.MIN_VALUE;
  
  private long timer1 = 0,
  timer2 = 0;
  
  
  /** Sets necessary variables for the move */
  
  public void setID(String ID)
  { 
    this.moveID = ID;    
  }
  
  
  public void setPhase(int p)
  {
    this.phase = p;    
  }
  
  
  public void setTime(int t)
  {
    this.time = t;    
  }
  
  
  public void setStateValue(int sv)
  {
    this.stateValue = sv;
  }
  
  
  public void setMarkerValue(int mv)
  {
    this.markerValue = mv;
  }
  
  
  public void setMaterialValue(int sv)
  {
    this.materialValue = sv;
  }
  
  
  public void setPostionValue(int pv)
  {
    this.positionValue = pv;
  }
  
  
  public void setEvaluationValue(int ev)
  {
    this.evaluationValue = ev;
  }
  
  
  public void setMove(Object move)
  {
    this.move = move;    
  }
  
  
  /**
   * Stores the move and its score together, so a search can replace both in one call when it finds
   * a better candidate.
   */
  public void setMove(Object move, int stateValue)
  {
    this.move       = move;
    this.stateValue = stateValue;
  }
  
  
  public void startTimer()
  {
    // Records the start time in milliseconds since the epoch; stopTimer and getTimeTaken both
    // measure from this point.
    timer1 = new Date().getTime();
  }
  
  
  public long stopTimer()
  {
    timer2 = new Date().getTime();
    
    return timer2 - timer1;
  }
  
  
  public long getTimeTaken()
  {
    // Until stopTimer runs, timer2 is still 0, so the elapsed time is measured up to now instead;
    // for example, a timer started at 1000 and read at 1250 gives 250.
    if (timer2 == 0) return (new Date().getTime() - timer1);
    else return (timer2 - timer1);
  }
  
  
  /** Interrogates the move  */
  
  public Object getMove()
  {
    return move;    
  }
  
  
  public String getID()
  {
    return moveID;
  }
  
  
  public int getPhase()
  {
    return phase;
  }
  
  
  public int getTime()
  {
    return time;
  }
  
  
  public int getStateValue()
  {
    return stateValue;
  }
  
  
  public int getMarkerValue()
  {
    return markerValue;
  }
  
  
  /** Prints the move    */
  
  public void printMove(String label)
  {
    System.out.print(
    "\nBestmove according to " + label
    + ": " + move.toString()
    + " gave (" + markerValue + ","
    + stateValue
    + "), and took "
    + getTimeTaken() + " msec.\n");	
  }
}
