package othello.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Control panel with rewind and forward arrows on the west, hint buttons in the centre and status
 * labels on the north. A depth combo box can go east and a text area south.
 */
public class OthelloInfoPanel extends JPanel implements OthelloParameters{

   /**
   * Private Variables for the information panel
   */

    /**
     * Variables for the Buttons
     */
    private JPanel buttonPanel;
    private JButton button[];
    //Rewind and Forward controll Button
    private JButton rewButton,ffButton;
    private JPanel rewffPanel;

    private KeyListener kl;
    private int noButtons;
    private String buttonStr[];

    /**
     * Variables for the Labels
     */
    private JPanel labelPanel;
    private JLabel labels[];
    private int noLabels;
    private String labelStr[];
    
    /**
     * Private Variables for the comboxes
     */
    private JPanel comboBoxPanel;
    private JComboBox comboBox;
    private JLabel depthLabel;
    private String theDepth = "3";
    private String comboBoxStr[];

    /**
     * Variables for the TextAreas
     */
    private JPanel textAreaPanel;
    private JTextArea textAreas[];
    private int noTextAreas;
    private String textAreaStr[];
    
    private JRadioButton radioButton;
    
    private ActionListener al;
    
        
    /**
     * Constant Variables
     */
    //Fonts
    public final Font FONT_ITALIC = new Font("Helvetica",Font.ITALIC,12);
    public final Font FONT_ROMAN = new Font("Helvetica",Font.PLAIN,12);
    public final Font FONT_BOLD = new Font("Helvetica",Font.BOLD,12);
    
    private final String BUTTONSTR[] = {HINT,};
    /**
     * One color per button, so showButtons throws when there are more than three button names.
     */
    private final Color BUTTONCOLOR[] = {new Color(0,0,255),new Color(0,0,255),new Color(0,0,255)};
    private final int[] BUTTONSIZE = {20,20,20,20,20,20,20,20,20,20,20,20};

    private final String LABELSTR[] = {" "," "," "," ",};
    /**
     * One color per label, so showLabels throws for more than four labels. Index 3, the hint
     * label, is the blue one.
     */
    private final Color LABELCOLOR[] = {new Color(230,6,11),new Color(230,6,11),new Color(230,6,11),new Color(0,0,255)};
    
    private final String TEXTAREASTR[] = {" Text Information: "};
    private final Color TEXTAREACOLOR[] = {new Color(0,0,0)};

    /**
     * Depth choices run from 1 to 8.
     */
    private final String COMBOBOXSTR[] = {"1","2","3","4","5","6","7","8"};
    private final String DEPTHLABELSTR = "Difficult level:";
    
    private final String RADIOBUTTONSTR[] = {"Yes","No"};
    private final String SHOWLASTMOVELABELSTR = "Show last move:";
    
    /**
     * Construcor 
     * creates a OthelloInfoPanel object
     */
    public OthelloInfoPanel(int depth_ply) {
        // Labels, buttons and arrows use separate BorderLayout regions, so swapping showLabels and
        // showButtons changes only creation order, not placement.
        setButtons(BUTTONSTR);
        setLabels(LABELSTR);
        setTextAreas(TEXTAREASTR);
        try {
            jbInit();
            
            showLabels();
            
            showButtons();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Construcor 
     * @param labelStr
     * @param buttonStr
     * creates a OthelloInfoPanel object, without any passed combobox
     */
    public OthelloInfoPanel(String buttonStr[],String labelStr[]) {
        setButtons(buttonStr);
        // Without label texts, the button names double as labels.
        setLabels(labelStr != null ? labelStr : buttonStr);
        try {
            jbInit();
            
            showButtons();
            
            showLabels();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * @throws Exception
     * sets the layout and the titled border.
     */
    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
	this.setBorder(new TitledBorder(new LineBorder(Color.black,1)," Control ",
	TitledBorder.LEFT,TitledBorder.TOP,FONT_ITALIC,Color.red));
    }
    
    
    /**
     * @param labelStr
     * stores the label texts given by labelStr
     */
    private void setLabels(String labelStr[]){
        noLabels = labelStr.length;
        this.labelStr = new String[noLabels];
        for (int k = 0;k < noLabels;++k){
            this.labelStr[k] = labelStr[k];
        }
    }
    
    /**
     * @param buttonStr
     * stores the button names given by buttonStr
     */
    private void setButtons(String buttonStr[]){
        noButtons = buttonStr.length;
        this.buttonStr = new String[noButtons];
        for (int k = 0;k < noButtons;++k){
            this.buttonStr[k] = buttonStr[k];
        }
    }
    
    /**
     * @param comboBoxStr
     * stores the combobox items
     */
    private void setComboBox(String comboBoxStr[]){
        int noOfStrings = comboBoxStr.length;
        this.comboBoxStr = new String[noOfStrings];
        for (int k = 0;k < noOfStrings;++k){
            this.comboBoxStr[k] = comboBoxStr[k];
        }
    }

    /**
     * @param textAreaStr
     * stores the text area strings given by textAreaStr
     */
    private void setTextAreas(String textAreaStr[]){
        noTextAreas = textAreaStr.length;
        this.textAreaStr = new String[noTextAreas];
        for (int k = 0;k < noTextAreas;++k){
            this.textAreaStr[k] = textAreaStr[k];
        }
    }
    
    /**
     * @return JButton
     * returns the selected button otherwise null
     */
    private JButton buttonSelected(){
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
     * @param color
     * @throws Exception
     * sets the background
     */
    private void setBackGroundColor(Color color) throws Exception{
        this.setBackground(color);
        this.repaint();
    }

    /**
     * @param aString
     * @param aFlag
     * Enables/disables the desired button
     */
    public void setButtonEnabled(String aString,boolean aFlag) {
        // Only "rewind" and "forward" are recognised; other names are ignored. Both buttons stay
        // null if showButtons failed in the constructor, and then this throws.
        if (aString.equals(REWIND))
            rewButton.setEnabled(aFlag);
        if (aString.equals(FORWARD))
            ffButton.setEnabled(aFlag);
    }

    
    /**
     * @param aString
     * @return boolean
     * Returns whether the desired button is enabled
     */
    public boolean isButtonEnabled(String aString) {
        // Unknown names report false rather than throwing.
        if (aString.equals(REWIND))
            return rewButton.isEnabled();
        if  (aString.equals(FORWARD))
            return ffButton.isEnabled();
        return false;
    }

    
    /**
     * @param aString
     * @return JButton
     * returns the source button based on "aString"
     */
    public JButton getSource(String aString) throws Exception{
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
        buttonPanel = new JPanel();
        
        button = new JButton[noButtons];
        int k = 0;
        
        rewffPanel = new JPanel();
        
        // Every icon must be on the class path. getResource returns null for a missing file, the
        // ImageIcon constructor fails on it, and the constructor's catch prints the trace. The
        // panel is then left without buttons.
        ClassLoader cl = this.getClass().getClassLoader();
        ImageIcon rewindIcon = null;
        ImageIcon dimmedRewindIcon = null;
        ImageIcon forwardIcon = null;
        ImageIcon dimmedForwardIcon = null;
        rewindIcon = new ImageIcon(cl.getResource("othello/gui/images/left.gif"));
        dimmedRewindIcon = new ImageIcon(cl.getResource("othello/gui/images/dimmedLeft.gif"));
        forwardIcon = new ImageIcon(cl.getResource("othello/gui/images/right.gif"));
        dimmedForwardIcon = new ImageIcon(cl.getResource("othello/gui/images/dimmedRight.gif"));
        
        rewButton = new JButton(rewindIcon);
        rewButton.setToolTipText("Click to regret your last move !");
        rewButton.setDisabledIcon(dimmedRewindIcon);

        //Position the text relative to the icon:
        rewButton.setVerticalTextPosition(SwingConstants.CENTER);
        rewButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        
        rewButton.setMnemonic(KeyEvent.VK_R);
        // The arrows share al with the hint buttons, so listeners tell them apart by these action
        // commands.
        rewButton.setActionCommand(REWIND);
        rewButton.addActionListener(new CatchButtonSelected());
        // Both arrows start disabled, which also keeps clicks away from al until addActionListener
        // has set it.
        rewButton.setEnabled(false);

        rewffPanel.add(rewButton);
        ffButton = new JButton(forwardIcon);
        ffButton.setToolTipText("Click to redo your last move(s) !");
        ffButton.setDisabledIcon(dimmedForwardIcon);

        //Position the text relative to the icon:
        ffButton.setVerticalTextPosition(SwingConstants.CENTER);
        ffButton.setHorizontalTextPosition(SwingConstants.LEFT);

        ffButton.setMnemonic(KeyEvent.VK_F);
        ffButton.setActionCommand(FORWARD);
        ffButton.addActionListener(new CatchButtonSelected());
        ffButton.setEnabled(false);
        
        rewffPanel.add(ffButton);
        add(rewffPanel,BorderLayout.WEST);
        
        while (k < noButtons){
            button[k] = new JButton(buttonStr[k]);
            button[k].setToolTipText("Click to get a hint!");
            // Every hint button gets Alt+I; the arrows use Alt+R and Alt+F.
            button[k].setMnemonic(KeyEvent.VK_I);
            button[k].setForeground(BUTTONCOLOR[k]);
            buttonPanel.add(button[k]);
            ++k;
        }
        add(buttonPanel,BorderLayout.CENTER);
    }

    
    
    /**
     * @param depth_ply
     * @throws Exception
     * creates the depth combobox with depth_ply selected
     */
    private void showComboBoxes(int depth_ply) throws Exception{
        comboBoxPanel = new JPanel();
        comboBox = new JComboBox();
        depthLabel=new JLabel(DEPTHLABELSTR);
        depthLabel.setForeground(OthelloParameters.BLACKCOLOR);
        depthLabel.setFont(FONT_ROMAN);

        // If no item equals depth_ply (for example 0 or 9), the first item, "1", stays selected.
        // setComboBox must have run first, or comboBoxStr is null.
        for(int i=0;i<comboBoxStr.length;i++){
            comboBox.setBackground(OthelloParameters.WHITECOLOR);
            comboBox.addItem(comboBoxStr[i]);
            if (comboBoxStr[i].equals(depth_ply+"")) {               
                comboBox.setSelectedItem(comboBoxStr[i]);
            }
        }
        
        // Changes in the combo box reach al with this command.
        comboBox.setActionCommand(DEPTH_PLY);
        comboBox.addActionListener(new CatchButtonSelected());
        comboBoxPanel.add(depthLabel);
        comboBoxPanel.add(comboBox);
        add(comboBoxPanel,BorderLayout.EAST);
    }
    
    /**
     * @throws Exception
     * creates a bunch of labels, named by labelStr
     */
    private void showLabels() throws Exception{
        labelPanel = new JPanel();
        // With rows fixed at 2 the column count is ignored. Four labels give a 2x2 grid: blacks
        // and winner on top, whites and hint below.
        labelPanel.setLayout(new GridLayout(2,3));
        
        labels = new JLabel[noLabels];
        int k = 0;
        while (k < noLabels){
            labels[k] = new JLabel(labelStr[k]);
            labels[k].setForeground(LABELCOLOR[k]);
            labels[k].setFont(FONT_BOLD);
            labelPanel.add(labels[k]);
            ++k;
        }
        add(labelPanel,BorderLayout.NORTH);
    }
    
    private void showTextAreas() throws Exception{
        textAreaPanel = new JPanel();

        textAreas = new JTextArea[noTextAreas];
        int k = 0;
        while (k < noTextAreas){
            // Each area is 5 rows by 30 columns. TEXTAREACOLOR has one entry, so only one text
            // area can be built.
            textAreas[k] = new JTextArea(5,30);
            textAreas[k].setForeground(TEXTAREACOLOR[k]); 
            textAreaPanel.add(textAreas[k]);
            ++k;
        }
        add(textAreaPanel,BorderLayout.SOUTH);
    }
    /**
     * @param aString
     * @param aString1
     * Sets the new text of a label
     */
    public void setLabel(String aString,String aString1){
        // Keys must match exactly, including the leading spaces of A_HINT. An unknown key
        // changes nothing but still repaints. Slots are 0 blacks, 1 winner, 2 whites and 3 hint,
        // so at least four labels must exist.
        if (aString.equals(NO_OF_BLACKS)){
            labels[0].setText(aString1);
        }
        else if (aString.equals(NO_OF_WHITES)){
            labels[2].setText(aString1);
        }
        else if (aString.equals(A_HINT)){
            labels[3].setText(aString1);
        }
        else if (aString.equals(WINNER)){
            labels[1].setText(aString1);
        }
        this.repaint();
    }
    
    /**
     * white_or_black is read only when winner is true. "evenGame" means a draw; any other text is
     * shown as the winner's name. A false winner clears the winner label.
     */
    public void updateState(int no_of_blacks,int no_of_whites,boolean winner,String white_or_black){
        setLabel(NO_OF_BLACKS,(" No of Blacks:  "+no_of_blacks));
        setLabel(NO_OF_WHITES,(" No of Whites:  "+no_of_whites));
        if(winner){
            if (white_or_black.equals("evenGame"))
                setLabel(WINNER," An even game!");
            else
                setLabel(WINNER," The winner is:  "+white_or_black);
        }
        else
            setLabel(WINNER,"");
    }
    
    /**
     * @param al
     * creates a set of ActionListeners for the buttons
     */
    public void addActionListener(ActionListener al){
        // Only the hint buttons get a forwarder here. Rewind, forward and the combo box got theirs
        // when they were built. Each call adds one more forwarder per button.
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
        // The listener goes to the hint buttons only, not to the panel or the arrows.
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
