/*
 * Yields true only on Windows for an administrator with is64 true, and only if
 * uninstalldotnetapi64.bat exists in the installation directory; the guard checks run before any
 * file access.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_194 extends Script {

    private boolean eval(UninstallerContext context, UninstallAction action) throws Exception {
        if (!Util.isWindows() || !Util.isAdminUser() || !context.getBooleanVariable("is64")) {
            return false;
        }
        File installationDir = new File(context.getVariable("sys.installationDir").toString());
        // exists() returns false for a missing path, so an absent bat file makes the result false
        // rather than throwing.
        if (!new File(installationDir, "uninstalldotnetapi64.bat").exists()) {
            return false;
        }
        return true;
    }

    protected Object evaluate(Object[] varArgs) throws Exception {
return PrimitiveWrapper.wrap(eval((UninstallerContext) varArgs[0], (UninstallAction) varArgs[1]));
    }
}
