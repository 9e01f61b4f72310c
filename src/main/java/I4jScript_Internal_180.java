/*
 * Returns true only on Windows, for an admin user, when is64 is true and installdotnetapi64.bat
 * sits directly in the installation directory.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;

import java.io.File;

public class I4jScript_Internal_180 extends com.install4j.runtime.installer.helper.Script
{
    private boolean evaluate(InstallerContext context, InstallAction action) throws Exception
    {
        // The checks run left to right and short-circuit, so the installation directory variable
        // is read only after the platform, admin and is64 tests all pass.
        if (Util.isWindows() && Util.isAdminUser() && context.getBooleanVariable("is64")) {
            File installationDir = new File(context.getVariable("sys.installationDir").toString());
            File cmd = new File(installationDir, "installdotnetapi64.bat");
            if (cmd.exists()) {
                return true;
            }
        }

        return false;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((InstallerContext)args[0], (InstallAction)args[1]));
    }
}
