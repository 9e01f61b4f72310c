/*
 * Shows the form component on Windows and hides it on every other platform; the context, text area
 * and form environment arguments are not read.
 */
import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;

import javax.swing.JTextArea;

public class I4jScript_Internal_183 extends com.install4j.runtime.installer.helper.Script
{
    private void evaluate(Context context, FormComponent formComponent, JTextArea textArea, FormEnvironment formEnvironment) throws Exception
    {
        boolean visible = false;

        if (Util.isWindows()) {
            visible = true;
        }

        formComponent.setVisible(visible);
    }

    /**
     * Casts the four arguments in the order context, form component, text area, environment, and
     * returns null because the typed overload yields no value.
     */
    protected Object evaluate(Object[] args) throws Exception {
        evaluate((Context)args[0], (FormComponent)args[1], (JTextArea)args[2], (FormEnvironment)args[3]);
        return null;
    }
}
