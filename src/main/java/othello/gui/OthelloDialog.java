/*
 * Builds and shows a modal dialog that displays a bundled HTML page for the about or help request,
 * with a single OK button that closes it. The constructor runs jbInit, which creates the dialog
 * titled by the request, puts the scrolled editor pane in the center and the button row in the
 * south, then sizes, centers and shows it. Since the dialog is modal, showing it blocks the
 * constructor until the dialog is disposed. Clicks on OK reach actionPerformed through the
 * OthelloButtons panel and end in exitDialog.
 */
package othello.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.AccessControlException;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class OthelloDialog implements  ActionListener,OthelloParameters{
    
  /**
   * Variables for the OthelloDialog class
   */
    private JLabel label[]; 
    /**
     * Created in jbInit and disposed by exitDialog, so each OthelloDialog object shows at most one
     * dialog.
     */
    private JDialog theDialog;
    private OthelloButtons buttons;
    private JEditorPane jEditorPane;
    private JFrame jframe;
    
    private final Font FONT_ITALIC = new Font("Helvetica",Font.ITALIC,12);
    private final Font FONT_ROMAN = new Font("Helvetica",Font.PLAIN,12);
    
    private final String BUTTONSTR[] = {OK};
    
    /**
     * Constructor
     * constructor to create a OthelloDialog object
     * @param jframe JFrame
     * @param aString String
     */
    public OthelloDialog(JFrame jframe, String aString) {
        this.jframe = jframe;
        jbInit(aString);
    }
    
    /**
     * @param aString
     * Sets up the different Components inside OthelloDialog
     */
    private void jbInit(String aString){
        try{
            // Any string other than ABOUT or HELP leaves theDialog null, so the next call throws
            // and the catch below only prints the trace, with no dialog shown.
            if (aString.equals(ABOUT))
                theDialog = new JDialog(jframe,"About Othello",true);//modal dialog
            if (aString.equals(HELP))
                theDialog = new JDialog(jframe,"Help Othello",true);//modal dialog
            theDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            theDialog.getContentPane().setLayout(new BorderLayout());
            showJEditorPane(aString);
            
            showButtons(aString);
            
            // pack lays out the components, but setBounds below then replaces the packed size with
            // a fixed 400 by 400.
            theDialog.pack(); //Resize to preferred size
            
            /**
             * Code that centers the dialog box on the screen.
             */
            int x = 400, y = 400;
            int w = (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth();
            int h = (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight();
            // Centering example: on a 1920 by 1080 screen the origin is (760, 340).
            theDialog.setBounds((w-x) / 2, (h-y) / 2, x, y);
            theDialog.setResizable(true);
            // Modal, so this call returns only after exitDialog disposes the dialog or the window
            // is closed.
            theDialog.setVisible(true);
        }
        catch(Exception ex){
            System.out.println("Error in JDialog:");
            ex.printStackTrace();
        }
    }
    
    /**
     * @throws Exception
     * creates the buttons for the OthelloDialog
     */
    private void showButtons(String aString) throws Exception{
        // A one-button OthelloButtons labelled OK; its listener wrapper forwards each click to
        // this class's actionPerformed.
        buttons = new OthelloButtons(BUTTONSTR);
        buttons.addActionListener(this);
        // Not opaque, so the dialog's content pane shows through instead of the panel's own
        // background color.
        buttons.setOpaque(false);
        theDialog.getContentPane().add(buttons,BorderLayout.SOUTH);
    }
    
    /**
     * @throws Exception
     * creates a jEditorPane
     */
    private void showJEditorPane(String aString) throws Exception{
        jEditorPane = new JEditorPane();
        jEditorPane.setAutoscrolls(true);
        jEditorPane.setEditable(false);
        jEditorPane.setMinimumSize(new Dimension(300,10));
        jEditorPane.setBorder(new TitledBorder(new LineBorder(Color.black,1),"Information",
            TitledBorder.LEFT,TitledBorder.TOP,FONT_ITALIC,Color.red));
        JScrollPane scrollPane2 = new JScrollPane(jEditorPane);
        scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The class loader resolves resource names from the classpath root, which is why the paths
        // below carry no leading slash.
        ClassLoader cl = getClass().getClassLoader();
        if (aString.equals(ABOUT)){
            jEditorPane.setToolTipText("Here your may see info ABOUT Othello!");
            jEditorPane.setBackground(new Color(88,192,191));
            try {
                jEditorPane.setPage(cl.getResource("othello/gui/html/about.html"));
            }
            catch (java.security.AccessControlException acex) {
                jEditorPane.setText("Sorry, but there is a java.security.AccessControlException for the chosen webHost. \n"+
                    "Try instead a webaddress located at this host.");
                acex.printStackTrace();
            }
            catch (Exception ex) {
                jEditorPane.setText("The URL is invalid!");
                ex.printStackTrace();
            }
        }
        else if (aString.equals(HELP)){
            jEditorPane.setToolTipText("Here your may see the existing HELP for Othello!");
            jEditorPane.setBackground(new Color(88,168,88));
            try {
                jEditorPane.setPage(cl.getResource("othello/gui/html/help.html"));
            }
            catch (java.security.AccessControlException ex) {
                jEditorPane.setText("Sorry, but there is a java.security.AccessControlException for the chosen webHost. \n"+
                    "Try instead a webaddress located at this host.");
                ex.printStackTrace();
            }
            catch (Exception ex) {
                jEditorPane.setText("The URL is invalid!");
                ex.printStackTrace();
            }
        }
        // In the center region the scroll pane takes all space the south button row leaves free.
        theDialog.getContentPane().add(scrollPane2, BorderLayout.CENTER);
    }
    
    
    
    /** Closes the Dialog window. */
    private void exitDialog(){
        System.out.println("Dialog ended !");
        theDialog.dispose();
    }
    
    /**
     * @param ae
     * implemented method to perform class specific instructions
     * for each one of the buttons
     */
    public void actionPerformed(ActionEvent ae) {
        String cmd = ae.getActionCommand();
        System.out.println("Button = "+cmd);
        // Commands other than OK are only printed and leave the dialog open.
        if(cmd == OK)        exitDialog();
        
    }
       
}
