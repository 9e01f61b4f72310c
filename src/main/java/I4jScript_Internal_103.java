import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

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
public class I4jScript_Internal_103 extends Script {

    /**
     * Shown only on Windows or macOS, and only when the installer variable isFileAssoc is true. On
     * other platforms the variable is never read, and the result is false.
     */
    private boolean eval(final InstallerContext context, final InstallerScreen screen) throws Exception {
        if (Util.isWindows() || Util.isMacOS()) {
            if (context.getBooleanVariable("isFileAssoc")) {
                return true;
            }
        }
        return false;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallerScreen) args[1]));
    }
}
