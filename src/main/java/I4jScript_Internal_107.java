/*
 * Returns true only when the installer runs on Windows under an administrator account; on other
 * platforms isAdminUser is never called and the result is false.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_107 extends Script {

    private boolean eval(final InstallerContext context, final InstallAction action) throws Exception {
        boolean isWindowsAdmin = false;
        if (Util.isWindows()) {
            // Both checks must hold, so a Windows user without admin rights gets false.
            if (Util.isAdminUser()) {
                isWindowsAdmin = true;
            }
        }
        if (isWindowsAdmin) {
            return true;
        }
        return false;
    }
    
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }
}
