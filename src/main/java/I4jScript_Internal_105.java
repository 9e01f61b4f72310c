/*
 * Returns true only on Windows and only when the script file run by cscript.exe exists in the
 * installation directory; otherwise it returns false.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_105 extends Script {

    private boolean eval(final InstallerContext context, final InstallAction action) throws Exception {
        if (Util.isWindows() == false) {
            return false;
        }
        File curDir = new File(context.getVariable("sys.installationDir").toString());
        // The file is looked up relative to sys.installationDir, the same directory used as the
        // working directory when the script is run.
        File scriptFile = new File(curDir, "CheckMarvinRun.vbs");
        if (scriptFile.exists() == false) {
            return false;
        }
        return true;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }
}
