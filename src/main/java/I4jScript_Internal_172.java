/*
 * Builds the full path of a java executable. It points into the installation's own jre folder when
 * the compiler variable sys.withJre equals "_with_jre", and otherwise under the running JVM's
 * java.home.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;

import java.io.File;

public class I4jScript_Internal_172 extends com.install4j.runtime.installer.helper.Script
{
    private Object evaluate(InstallerContext context, InstallAction action) throws Exception
    {
        String compilerVariable = context.getCompilerVariable("sys.withJre");

        String javaBinSuffix;
        // Windows gets a "bin\java.exe" suffix joined with File.separator; every other system gets
        // the literal "/bin/java".
        if (Util.isWindows()) {
            javaBinSuffix = File.separator + "bin" + File.separator + "java.exe";
        } else {
            javaBinSuffix = "/bin/java";
        }


        // The null check comes first, so an unset compiler variable falls to the java.home branch;
        // e.g. installationDir C:\App on Windows yields C:\App\jre\bin\java.exe.
        if (compilerVariable != null && compilerVariable.equals("_with_jre")) {
            String dir = context.getVariable("sys.installationDir").toString();
            return dir + File.separator + "jre" + javaBinSuffix;
        } else {
            String javaHome = System.getProperty("java.home");
            return javaHome + javaBinSuffix;
        }
    }

    protected Object evaluate(Object[] args) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(evaluate((InstallerContext)args[0], (InstallAction)args[1]));
    }
}
