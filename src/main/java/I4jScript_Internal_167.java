/*
 * Returns true only when the installer variables createDesktopLinkAction and is64 are both true;
 * the action argument is not read.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;

public class I4jScript_Internal_167 extends com.install4j.runtime.installer.helper.Script
{
    private boolean evaluate(InstallerContext context, InstallAction action) throws Exception
    {
        // The && short-circuits, so is64 is read only after createDesktopLinkAction has come back
        // true.
        return context.getBooleanVariable("createDesktopLinkAction") && context.getBooleanVariable("is64");
    }

    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((InstallerContext)args[0], (InstallAction)args[1]));
    }
}
