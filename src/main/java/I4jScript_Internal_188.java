/*
 * Resolves the installation directory to its canonical path. If that throws an IOException, it
 * shows an error dialog and returns null instead.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;

import java.io.File;
import java.io.IOException;

public class I4jScript_Internal_188 extends com.install4j.runtime.installer.helper.Script
{
    private Object evaluate(UninstallerContext context, UninstallAction action) throws Exception
    {
        // The variable must be set, since toString is called on it directly.
        String installDir = context.getVariable("sys.installationDir").toString();
        try {
            // Canonicalising removes "." and ".." segments, so e.g. C:\App\..\App becomes C:\App.
            return new File(installDir).getCanonicalPath();
        } catch (IOException e) {
            Util.showErrorMessage("Cannot determine the cannonical path of " + installDir);
        }

        return null;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((UninstallerContext)args[0], (UninstallAction)args[1]));
    }
}
