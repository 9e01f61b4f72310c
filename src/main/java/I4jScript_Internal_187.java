/*
 * Returns true only when the uninstaller is running on Windows; neither the context nor the action
 * argument is read.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;

public class I4jScript_Internal_187 extends com.install4j.runtime.installer.helper.Script
{
    private boolean evaluate(UninstallerContext context, UninstallAction action) throws Exception
    {
        return Util.isWindows();
    }

    /**
     * Casts args[0] and args[1] to the typed overload and wraps its boolean for the script
     * runtime.
     */
    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((UninstallerContext)args[0], (UninstallAction)args[1]));
    }
}
