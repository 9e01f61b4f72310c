/*
 * Yields true only when the installer runs under an administrator account, on any platform,
 * ignoring the context and action it receives.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_98 extends Script {

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        return Util.isAdminUser();
    }

    protected Object evaluate(Object[] varArgs) throws Exception {
// Casts to the installer context and action types, not the uninstaller ones.
return PrimitiveWrapper.wrap(eval((InstallerContext) varArgs[0], (InstallAction) varArgs[1]));
    }
}
