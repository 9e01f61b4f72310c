/*
 * Runs a script file with cscript.exe in the installation directory, waits for it to end and reads
 * its standard output. Empty output returns true; any output is shown in an error dialog and
 * returns false.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class I4jScript_Internal_104 extends Script {

    private boolean eval(final InstallerContext context, final InstallAction action) throws Exception {
        boolean debug = false;
        String scriptPath = "CheckMarvinRun.vbs";
        File currentDir = new File(context.getVariable("sys.installationDir").toString());
        String command = "cscript.exe //NoLogo \"" + scriptPath + "\"";
        try {
            Runtime runtime = Runtime.getRuntime();
            if (debug) {
                Util.showMessage(command);
                Util.showMessage(currentDir.toString());
            }
            // The working directory is the installation directory, so the relative script path
            // resolves there; the null environment makes the child process inherit the installer's
            // environment.
            Process process = runtime.exec(command, null, currentDir);
            // Waiting first means the output stream is read only after the process has exited.
            process.waitFor();
            InputStream inputStream = process.getInputStream();
            int readChar = -1;
            StringBuffer buffer = new StringBuffer();
            while ((readChar = inputStream.read()) != -1) {
                buffer.append((char) readChar);
            }
            inputStream.close();
            // Any output of the script names the process that blocks the installation
            String output = buffer.toString();
            // For example, output of zero characters lets the action proceed, while any text, even
            // a single line break, blocks it.
            if (output.equals("")) {
                return true;
            } else {
                Util.showErrorMessage("Cannot continue process since " + output + "\nClose it in task manager, please.");
                return false;
            }
        } catch (IOException ioex) {
            if (debug) {
                Util.showErrorMessage("ioex:" + ioex.toString());
            }
        } catch (InterruptedException iex) {
            if (debug) {
                Util.showErrorMessage("iex:" + iex.toString());
            }
        }
        return true;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }
}
