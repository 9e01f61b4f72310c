/*
 * Returns true when an OLE document server is registered under HKEY_CLASSES_ROOT and the
 * executable named in its default value exists on disk. A missing key, a null value, a value with
 * no .exe or a missing file each give false.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinRegistry;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_106 extends Script {

    private Object eval(final InstallerContext context, final InstallAction action) throws Exception {
        String subKey = "MarvinOLE.Document\\protocol\\StdFileEditing\\server\\";
        String marvinPath = null;
        Object registryValue = null;
        if (WinRegistry.keyExists(RegistryRoot.HKEY_CLASSES_ROOT, subKey)) {
            // The empty value name reads the key's default value.
            registryValue = WinRegistry.getValue(RegistryRoot.HKEY_CLASSES_ROOT,
                    subKey, "");
            if (registryValue != null) {
                marvinPath = registryValue.toString();
                String lowPath = marvinPath.toLowerCase();
                // Cut the registered server command after the executable name
                int exeExtension = lowPath.lastIndexOf(".exe");
                String exePath = null;
                if (exeExtension != -1) {
                    exePath = marvinPath.substring(0, exeExtension + ".exe".length());
                }
                if (exePath != null) {
                    File marvinFile = new File(exePath);
                    if (marvinFile.exists()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected Object evaluate(Object[] args) throws Exception {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }
}
