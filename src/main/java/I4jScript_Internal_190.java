/*
 * Yields true only on Windows, for an administrator, when the uninstaller variable
 * canonic.uninstalldir holds any non-null value.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_190 extends Script {

    private boolean eval(UninstallerContext context, UninstallAction action) throws Exception {
        return Util.isWindows() && Util.isAdminUser() && context.getVariable("canonic.uninstalldir") != null;
    }

    protected Object evaluate(Object[] varArgs) throws Exception {
// Casts the two arguments to context and action, then wraps the boolean result as an object.
return PrimitiveWrapper.wrap(eval((UninstallerContext) varArgs[0], (UninstallAction) varArgs[1]));
    }
}
