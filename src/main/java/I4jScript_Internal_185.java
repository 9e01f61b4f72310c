/*
 * Runs a VBScript through cscript in the installation directory and returns true when the script
 * prints nothing. Any output goes into an error dialog that asks the user to close what it names
 * in task manager, and the method returns false. If launching or waiting throws, the exception is
 * swallowed and true is still returned.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class I4jScript_Internal_185 extends com.install4j.runtime.installer.helper.Script
{
    private boolean evaluate(UninstallerContext context, UninstallAction action) throws Exception
    {
        final boolean DEBUG = false;

        String script = "CheckMarvinRun.vbs";
        String installDir = context.getVariable("sys.installationDir").toString();

        File baseDir = new File(installDir);
        // The script name is quoted and resolved against the working directory given to exec
        // below, so the script must sit in the installation directory.
        final String cmd = "cscript.exe //NoLogo \"" + script + "\"";
        try {
            final Runtime runtime = Runtime.getRuntime();
            if (DEBUG)
                Util.showMessage(cmd);
            if (DEBUG)
                Util.showMessage(baseDir.toString());
            Process process = runtime.exec(cmd, null, baseDir);
            // The output stream is read only after the process has exited, and each byte read is
            // appended as one char.
            process.waitFor();
            InputStream childOutput = process.getInputStream();
            int nextChar = -1;
            StringBuffer buf = new StringBuffer();
            while ((nextChar = childOutput.read()) != -1) {
                buf.append((char)nextChar);
            }
            childOutput.close();
            String output = buf.toString();
            // Only an exactly empty string passes; even a lone line break counts as output and
            // gives false.
            if (output.equals("")) {
                return true;
            } else {
                Util.showErrorMessage("Cannot continue process since " + output + "\nClose it in task manager, please.");
                return false;
            }
        } catch (final IOException ex) {
            if (DEBUG)
                Util.showErrorMessage("ioex:" + ex.toString());
        } catch (final InterruptedException ex) {
            if (DEBUG)
                Util.showErrorMessage("iex:" + ex.toString());
        }

        // Reached only after a caught IOException or InterruptedException, so a failed launch or
        // wait is treated as success.
        return true;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((UninstallerContext)args[0], (UninstallAction)args[1]));
    }
}
