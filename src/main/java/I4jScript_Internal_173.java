/*
 * Derives a Java home prefix by cutting the jvmpath variable at its last "bin\java.exe". Returns
 * null when the variable is unset or lacks that text.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;

public class I4jScript_Internal_173 extends com.install4j.runtime.installer.helper.Script
{
    private Object evaluate(InstallerContext context, InstallAction action) throws Exception
    {
        Object jvmPathValue = context.getVariable("jvmpath");
        String jvmPath = jvmPathValue != null ? jvmPathValue.toString() : null;
        if (jvmPath != null) {
            // The search text has no leading backslash, so "C:\jdk\bin\java.exe" becomes "C:\jdk\"
            // with its trailing separator kept.
            int ind = jvmPath.lastIndexOf("bin\\java.exe");
            if (ind != -1) {
                return jvmPath.substring(0, ind);
            }
        }
        return null;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((InstallerContext)args[0], (InstallAction)args[1]));
    }
}
