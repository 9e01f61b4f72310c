/*
 * Uninstaller condition that is true only on Windows when the .vbs script named below exists
 * directly in the installation directory.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;

import java.io.File;

public class I4jScript_Internal_186 extends com.install4j.runtime.installer.helper.Script
{
    private boolean evaluate(UninstallerContext context, UninstallAction action) throws Exception
    {
        // Returning here on other platforms means the installation directory variable is never
        // read there.
        if (!Util.isWindows()) {
            return false;
        }

        String installDir = context.getVariable("sys.installationDir").toString();
        File baseDir = new File(installDir);
        File vbsFile = new File(baseDir, "CheckMarvinRun.vbs");
        if (!vbsFile.exists()) {
            return false;
        } else {
            return true;
        }
    }

    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((UninstallerContext)args[0], (UninstallAction)args[1]));
    }
}
