package othello.gui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Row of plain buttons, one per name, laid out left to right. Clicks and key events from every
 * button go to the last listener passed in.
 */
public class OthelloButtons extends JPanel implements OthelloParameters{
         
  /**
   * Variables for the Buttons
   */
  private JButton button[];
  private KeyListener kl;
  private int noButtons;
  private String buttonStr[];
  private final String BUTTONSTR[] = {"Search","Save","Delete","Clear","New",};
  private final int[] BUTTONSIZE = {20,20,20,20,20,20,20,20,20,20,20,20};


  private ActionListener al;
 
  /**
   * Construcor 
   * creates a OthelloButtons object
   */
  public OthelloButtons() {
      setButtons(BUTTONSTR);
      try {
          jbInit();
          showButtons();
      }
      catch(Exception e) {
          e.printStackTrace();
      }
  }
  
  /**
   * Construcor 
   * @param buttonStr
   * creates a OthelloButtons object
   */
  public OthelloButtons(String buttonStr[]) {
      setButtons(buttonStr);
      try {
          jbInit();
          showButtons();
      }
      catch(Exception e) {
          e.printStackTrace();
      }
  }

  /**
   * @param buttonStr
   * stores the button names given by buttonStr
   */
  private void setButtons(String buttonStr[]){
      // Copies the array, so later changes by the caller don't alter the names. A null array
      // throws here, outside the constructor's try block.
      noButtons = buttonStr.length;
      this.buttonStr = new String[noButtons];
      for (int k = 0;k < noButtons;++k){
          this.buttonStr[k] = buttonStr[k];
      }
  }

  /**
   * @return JButton
   * returnes the selected button otherwise null
   */
  public JButton buttonSelected(){
      // Returns the first selected button in label order, or null when none is selected or there
      // are no buttons.
      int k = 0;
      while (k < noButtons){
          if (button[k].isSelected())
              return button[k];
          ++k;
      }
      return null;
  }

  /**
   * 
   * @throws Exception
   * sets the layout and the background color.
   */
  private void jbInit() throws Exception {
    this.setLayout(new FlowLayout());
    setBackGroundColor(BUTTONBACKGROUNDCOLOR);
  }


  /**
   * @param color
   * @throws Exception
   * sets the background
   */
  public void setBackGroundColor(Color color) throws Exception{
      this.setBackground(color);
      this.repaint();
  }

  
  /**
   * @param buttonIndex
   * @param aFlag
   * Enables/disables a specific button
   */
  public void setButtonEnabled(int buttonIndex,boolean aFlag) {
      button[buttonIndex].setEnabled(aFlag);
  }

  /**
   * @param aString
   * @return JButton
   * @throws Exception
   * returnes the source button based on "aString"
   */
  public JButton getSource(String aString) throws Exception{
      // Matches the label exactly and case-sensitively. The first of duplicate names wins, and no
      // match gives null.
      int k = 0;
      while (k < noButtons){
          if(buttonStr[k].equals(aString))
              return button[k];
          ++k;
      }
      return null;
  }


  /**
   * @throws Exception
   * creates a bunch of buttons, named by buttonStr
   */
  private void showButtons() throws Exception{
      // Buttons keep the order of buttonStr, so index k in setButtonEnabled is the k-th name.
      button = new JButton[noButtons];
      int k = 0;
      while (k < noButtons){
          button[k] = new JButton(buttonStr[k]);
          this.add(button[k]);
          ++k;
      }
  }

  /**
   * @param al
   * creates a set of ActionListeners for the buttons
   */
  public void addActionListener(ActionListener al){
      // Each call adds another forwarder to every button, so calling it twice makes each click
      // reach the latest listener twice.
      this.al = al;
      int k = 0;
      while (k < noButtons){
          button[k].addActionListener(new CatchButtonSelected());
          ++k;
      }
  }

  /**
   * class that controlls if any button have been selected
   */
  class CatchButtonSelected implements ActionListener {
      public void actionPerformed(ActionEvent ae) {
          al.actionPerformed(ae);
      }
  }

  /**
   * @param kl
   * creates a set of KeyListeners.
   * sets up recognization of which key have been pressed.
   */
  public void addKeyListener(KeyListener kl){
      // Overrides the component method: the listener goes on the buttons only, never on the panel
      // itself.
      this.kl = kl;
      int k = 0;
      while (k < noButtons){
          button[k].addKeyListener(new CatchKeySelected());
          ++k;
      }
  }

   //Class that forwards the key events of the buttons
   class CatchKeySelected implements KeyListener {
       public void keyPressed(KeyEvent e) {
           int keyCode = e.getKeyCode();
           System.out.println("KeyPressed: "+keyCode);
           kl.keyPressed(e);
       }

       //Forwards a typed key
       public void keyTyped(KeyEvent e) {
           kl.keyTyped(e);
       }   
       //Forwards a released key
       public void keyReleased(KeyEvent e) {
           kl.keyReleased(e);
       }
   }
   
}
