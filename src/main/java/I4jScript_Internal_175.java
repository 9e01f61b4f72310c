/*
 * Makes sure a Java client VM directory is on the Windows PATH and returns true once it is.
 * JAVA_HOME is taken from the environment, or else derived from the jvmpath variable and written
 * back. It returns false when no Java home, no PATH or no client directory turns up.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.windows.WinEnvVars;

import java.io.File;

public class I4jScript_Internal_175 extends com.install4j.runtime.installer.helper.Script
{
    private boolean evaluate(InstallerContext context, InstallAction action) throws Exception
    {
        String javaHome = WinEnvVars.getenv("JAVA_HOME");
        if (javaHome == null) {
            Object jvmPathValue = context.getVariable("jvmpath");
            String jvmPath = jvmPathValue != null ? jvmPathValue.toString() : null;
            if (jvmPath != null) {
                // The leading backslash is part of the match, so "C:\jdk\bin\java.exe" yields
                // "C:\jdk" with no trailing separator, which the "\bin\client" appends below need.
                int ind = jvmPath.lastIndexOf("\\bin\\java.exe");
                if (ind != -1) {
                    javaHome = jvmPath.substring(0, ind);
                    WinEnvVars.set("JAVA_HOME", javaHome);
                }
            }
        }

        if (javaHome == null) {
            return false;
        }

        String path = WinEnvVars.getenv("PATH");
        if (path == null) {
            return false;
        }

        // A plain layout is tried before one with a nested jre folder; e.g. C:\jdk\bin\client
        // first, then C:\jdk\jre\bin\client.
        File f = new File(javaHome + "\\bin\\client");
        if (!f.exists()) {
            f = new File(javaHome + "\\jre\\bin\\client");
        }

        if (!f.exists()) {
            return false;
        } else {
            String dirPath = f.getAbsolutePath();
            // Counts as present if the directory is followed by a semicolon anywhere or ends PATH,
            // so no duplicate is added; a new entry is placed first.
            boolean alreadyAdded = path.indexOf(dirPath + ";") != -1 || path.endsWith(dirPath);
            if (!alreadyAdded) {
                WinEnvVars.set("PATH", dirPath + ";" + path);
            }
            return true;
        }
    }

    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((InstallerContext)args[0], (InstallAction)args[1]));
    }
}
