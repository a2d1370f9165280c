/*
 * Dialog that stacks a prompt label above a 40-column text field in a vertical BoxLayout, for
 * entering a server URL.
 */
package othello;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ObtainURLDialog extends JDialog {

	JTextField urlField = new JTextField(40);

	ObtainURLDialog() {
		BoxLayout layoutManager = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
		setLayout(layoutManager);
		JLabel label = new JLabel("Enter the URL for the server");
		add(label);
		add(urlField);
	}

}
