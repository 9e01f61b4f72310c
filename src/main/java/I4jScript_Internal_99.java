/*
 * Yields true only when running on Windows, with no administrator check and no use of the context
 * or action.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_99 extends Script {

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {
        return Util.isWindows();
    }

    protected Object evaluate(Object[] varArgs) throws Exception {
// Wraps the primitive boolean so that the Object-returning evaluate can return it.
return PrimitiveWrapper.wrap(eval((InstallerContext) varArgs[0], (InstallAction) varArgs[1]));
    }
}
