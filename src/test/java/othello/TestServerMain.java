/*
 * Runs ServerMain in a child JVM on the same class directory and answers its prompts through
 * standard input. It sends a bad name, an empty line to take the default, and then Enter to
 * unbind, and it checks the combined output.
 */
package othello;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.junit.Assert;
import org.junit.Test;

public class TestServerMain {

    @Test
    public void refusesABadNameTakesTheDefaultAndUnbindsOnEnter() throws Exception {
        String classes = new File(ServerMain.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Merging stderr into stdout lets one reader catch messages from either stream.
        Process server = new ProcessBuilder(java, "-cp", classes, "othello.ServerMain").redirectErrorStream(true).start();
        OutputStream in = server.getOutputStream();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        StringBuilder shown = new StringBuilder();

        in.write("bad name!\n\n".getBytes());
        in.flush();
        // Reads up to the "Press Enter" prompt, so the Enter that unbinds is sent only after the
        // model is bound.
        for (String line = out.readLine(); line != null && !line.startsWith("Press Enter"); line = out.readLine()) {
            shown.append(line).append('\n');
        }
        in.write("\n".getBytes());
        in.flush();
        // Reads to end of stream, which comes when the process exits.
        for (String line = out.readLine(); line != null; line = out.readLine()) {
            shown.append(line).append('\n');
        }
        server.waitFor();

        Assert.assertTrue(shown.toString(), shown.indexOf("Please stick to ASCII letters and digits.") >= 0);
        // (?s) lets .* span newlines; the default binding uses port 1491.
        Assert.assertTrue(shown.toString(), shown.toString().matches("(?s).*bound to rmi://[^\n]*:1491/gameModel\n.*"));
        Assert.assertTrue(shown.toString(), shown.toString().endsWith("Model is unbound\n"));
    }
}
