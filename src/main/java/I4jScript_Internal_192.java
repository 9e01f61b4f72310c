/*
 * Yields true only on Windows for an administrator with is64 false, and only if
 * uninstalldotnetapi.bat exists in the installation directory; the file check runs only after the
 * cheaper checks pass.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_192 extends Script {

    private boolean eval(UninstallerContext context, UninstallAction action) throws Exception {
        if (!Util.isWindows() || !Util.isAdminUser() || context.getBooleanVariable("is64")) {
            return false;
        }
        // Builds the path from the text of the sys.installationDir variable; the bat file must sit
        // directly in that folder, not in a subfolder.
        File installationDir = new File(context.getVariable("sys.installationDir").toString());
        if (!new File(installationDir, "uninstalldotnetapi.bat").exists()) {
            return false;
        }
        return true;
    }

    protected Object evaluate(Object[] varArgs) throws Exception {
return PrimitiveWrapper.wrap(eval((UninstallerContext) varArgs[0], (UninstallAction) varArgs[1]));
    }
}
