/*
 * Yields true on Windows when the uninstaller's boolean variable is64 is true, and false on any
 * other platform.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_193 extends Script {

    private boolean eval(UninstallerContext context, UninstallAction action) throws Exception {
        return Util.isWindows() && context.getBooleanVariable("is64");
    }

    protected Object evaluate(Object[] varArgs) throws Exception {
// Expects the uninstaller context at index 0 and the action at index 1.
return PrimitiveWrapper.wrap(eval((UninstallerContext) varArgs[0], (UninstallAction) varArgs[1]));
    }
}
