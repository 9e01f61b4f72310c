/*
 * Returns true only on Windows or macOS when the installer variable isFileAssoc is true and is64
 * is false; every other case falls through to false.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_122 extends Script {

    private boolean eval(final InstallerContext context, final InstallAction action) throws Exception {
        if (Util.isWindows() || Util.isMacOS()) {
            if (context.getBooleanVariable("isFileAssoc")) {

                if (context.getBooleanVariable("is64") == false) {
                    return true;
                }
                
            }
        }
        return false;
    }

    /**
     * args[0] must be the InstallerContext and args[1] the InstallAction, or the casts throw
     * ClassCastException.
     */
    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }
}
