/*
 * Returns true when the installer variable is64 is false and false when it is true. evaluate casts
 * its two arguments in the order context, action and wraps the boolean.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_108 extends Script {

    private boolean eval(final InstallerContext context, final InstallAction action) throws Exception {
        if (context.getBooleanVariable("is64") == false) {
            return true;
        } 
        return false;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }
}
