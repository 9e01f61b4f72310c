/*
 * Returns true when the current media name contains the text 64bit and false otherwise. evaluate
 * casts args[0] to the context and args[1] to the action, then wraps the result.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_102 extends Script {

    private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
        if (context.getMediaName().indexOf("64bit") != -1) {
            return true;
        } else {
            return false;
        }
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }
}
