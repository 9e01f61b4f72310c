/*
 * Uninstaller condition that is true only for an admin user on Windows; the context and action
 * arguments are not read.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;

public class I4jScript_Internal_189 extends com.install4j.runtime.installer.helper.Script
{
    private boolean evaluate(UninstallerContext context, UninstallAction action) throws Exception
    {
        // The && short-circuits, so isAdminUser is called only after the Windows check passes.
        if (Util.isWindows() && Util.isAdminUser()) {
            return true;
        }

        return false;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((UninstallerContext)args[0], (UninstallAction)args[1]));
    }
}
