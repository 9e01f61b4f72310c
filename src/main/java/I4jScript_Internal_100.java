import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

import javax.swing.JOptionPane;

/**
 * When the script has a return value, the value is interpreted as a boolean.
 * In this case, a value of true means that the screen should be displayed, value of false means
 * that the screen should not be displayed.
 *
 * When the script has no return value, the display state of the screen is not modified.
 *
 * Available variables:
 *   screen - the InstallerScreen instance being evaluated
 *   context - the current InstallerContext instance
 *
 * You can set the display state of screen directly by calling screen.setDisplayed(false/true).
 */
public class I4jScript_Internal_100 extends Script {

    /**
     * Returns true when installation may go ahead into this directory. A missing or empty
     * directory passes without asking; an existing directory with contents needs confirmation.
     */
    private boolean eval(final InstallerContext context, final InstallerScreen screen) throws Exception {
        File installDirFile = new File(context.getVariable("sys.installationDir").toString());
        if (installDirFile.isDirectory()) {
            if (installDirFile.list().length > 0) {
                // Unattended mode shows no dialog, so existing contents are accepted without
                // asking.
                if (context.isUnattended()) {
                    return true;
                }
                String message = "The given directory already exists and it is not empty.\nIf it contains a previous version that will be uninstalled.\n" +
                        "Other files/folders in the directory can be overwritten as well.\nSelect \"Cancel\" if you would like to modify the installation location.";
                String[] options = {"OK", "Cancel"};
                // Index 0 is "OK" and "Cancel" is the default button. Pressing Cancel (1) or
                // closing the dialog (-1) returns false.
                if (JOptionPane.showOptionDialog(null, message, "Overwrite directory contents?", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]) == 0) {
                    return true;
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    protected Object evaluate(Object[] args) throws Exception {
        // args[0] must be the context and args[1] the screen; the boolean is wrapped for the
        // caller.
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallerScreen) args[1]));
    }
}
