/*
 * Returns true only when the installer is running on Windows; neither the context nor the action
 * argument is read.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;

public class I4jScript_Internal_161 extends com.install4j.runtime.installer.helper.Script
{
    private boolean evaluate(InstallerContext context, InstallAction action) throws Exception
    {
        return Util.isWindows();
    }

    /**
     * Casts args[0] and args[1] to the typed overload and wraps its boolean for the script
     * runtime.
     */
    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((InstallerContext)args[0], (InstallAction)args[1]));
    }
}
