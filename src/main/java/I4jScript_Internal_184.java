/*
 * Uninstaller condition that returns true when the os.arch system property contains "amd64". It
 * returns false when the property is missing or holds anything else.
 */
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;

public class I4jScript_Internal_184 extends com.install4j.runtime.installer.helper.Script
{
    private Object evaluate(UninstallerContext context, UninstallAction action) throws Exception
    {
        String archName = System.getProperty("os.arch");
        if (archName != null &&
                archName.indexOf("amd64") > -1) {
            return true;
        } else {
            return false;
        }
    }

    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((UninstallerContext)args[0], (UninstallAction)args[1]));
    }
}
