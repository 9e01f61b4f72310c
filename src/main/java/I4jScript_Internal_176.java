/*
 * Always returns false, whatever the context or action, so any step guarded by it never runs.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;

public class I4jScript_Internal_176 extends com.install4j.runtime.installer.helper.Script
{
    private boolean evaluate(InstallerContext context, InstallAction action) throws Exception
    {
        return false;
    }

    /**
     * Casts args[0] and args[1] to the typed overload and wraps its boolean for the script
     * runtime.
     */
    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((InstallerContext)args[0], (InstallAction)args[1]));
    }
}
