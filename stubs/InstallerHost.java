// Stand-in for the installer and uninstaller that the install4j compiler builds, which no registry
// serves: it evaluates one script as they do, with the installer variables given, and prints the
// result. Start it with the script's class name, then name=value pairs; -q runs it unattended.

import com.install4j.api.beans.Bean;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.helper.Script;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTextArea;

public class InstallerHost {

    public static void main(String[] args) throws Exception {
        boolean unattended = Arrays.asList(args).contains("-q");
        if (unattended) {
            InstallerUtil.setUnattended(true);
        }
        Map<String, String> variables = new HashMap<>();
        for (String arg : Arrays.copyOfRange(args, 1, args.length)) {
            if (!arg.equals("-q")) {
                int eq = arg.indexOf('=');
                variables.put(arg.substring(0, eq), arg.substring(eq + 1));
            }
        }
        Context context = (Context) Proxy.newProxyInstance(InstallerHost.class.getClassLoader(),
                new Class<?>[] {InstallerContext.class, UninstallerContext.class}, (proxy, method, methodArgs) -> {
            switch (method.getName()) {
                case "getVariable":
                case "getCompilerVariable":
                    // getCompilerVariable reads the same command-line map as getVariable, whereas
                    // install4j fixes compiler variables when the installer is built.
                    return variables.get((String) methodArgs[0]);
                case "getBooleanVariable":
                    return Boolean.parseBoolean(variables.get((String) methodArgs[0]));
                case "getMediaName":
                    return variables.get("sys.mediaName");
                case "isUnattended":
                    return unattended;
                default:
                    // Every other context method throws here, unlike install4j's own contexts,
                    // which implement them all.
                    throw new UnsupportedOperationException("context." + method.getName());
            }
        });

        Script script = (Script) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        // The script's own evaluate method names the bean it belongs to and the extra arguments.
        Class<?>[] types = null;
        for (Method method : script.getClass().getDeclaredMethods()) {
            if (method.getParameterCount() >= 2) {
                types = method.getParameterTypes();
            }
        }
        Bean bean = (Bean) reporter(types[1]);
        List<Object> extra = new ArrayList<>();
        for (Class<?> type : Arrays.copyOfRange(types, 2, types.length)) {
            extra.add(type == JTextArea.class ? new JTextArea() : reporter(type));
        }
        System.out.println(script.evaluate(context, bean, extra.toArray()));
    }

    private static Object reporter(Class<?> type) {
        return Proxy.newProxyInstance(InstallerHost.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, methodArgs) -> {
            System.out.println(type.getSimpleName() + "." + method.getName() + (methodArgs == null ? "()" : Arrays.toString(methodArgs)));
            // Every bean method only prints and returns null, unlike real beans. A primitive
            // return type then makes the proxy throw NullPointerException.
            return null;
        });
    }
}
