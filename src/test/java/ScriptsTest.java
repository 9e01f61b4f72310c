/*
 * Runs each installer and uninstaller script by its number and checks the result against every mix
 * of platform, admin rights, installer variables and files that the script reads. Static mocks of
 * Util, JOptionPane, WinRegistry and WinEnvVars replace the platform calls. Each is opened in
 * try-with-resources, so its stubbing ends with the block. The mocked contexts answer only the
 * variables a test passes. Two helpers hold the checks that installing and uninstalling share;
 * each is called once with the installer's script numbers and once with the uninstaller's.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.beans.Bean;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UninstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.api.windows.RegistryRoot;
import com.install4j.api.windows.WinEnvVars;
import com.install4j.api.windows.WinRegistry;
import com.install4j.runtime.installer.helper.Script;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedStatic;

/** Each script is called as the installer calls it: Script.evaluate(context, bean, extra). */
class ScriptsTest {

    /**
     * These mocks carry no stubbing and only fill the bean argument, so one instance serves every
     * test.
     */
    private static final InstallAction ACTION = mock(InstallAction.class);
    private static final InstallerScreen SCREEN = mock(InstallerScreen.class);
    private static final UninstallAction UNINSTALL_ACTION = mock(UninstallAction.class);

    /**
     * JUnit gives each test method a new empty directory and deletes it afterwards. The tests use
     * it as the installation directory and for the files that the scripts look for.
     */
    @TempDir
    Path dir;

    private static Object run(int number, Context context, Bean bean, Object... extra) throws Exception {
        // Loads the class named I4jScript_Internal_ plus the number from the test class path, so
        // 98 gives I4jScript_Internal_98, and a number with no class throws
        // ClassNotFoundException. A new instance is made on each call, so no script state carries
        // from one run to the next.
        Script script = (Script) Class.forName("I4jScript_Internal_" + number).getDeclaredConstructor().newInstance();
        // With no extra arguments given, the script receives an empty array, which is how the
        // action and screen conditions are run here.
        return script.evaluate(context, bean, extra);
    }

    /** A context that answers getVariable and getBooleanVariable from name, value pairs. */
    private static <T extends Context> T context(Class<T> type, Object... pairs) {
        T context = mock(type);
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException at
        // the last name. A name given twice keeps its last value because the later stubbing wins.
        for (int i = 0; i < pairs.length; i += 2) {
            String name = (String) pairs[i];
            when(context.getVariable(name)).thenReturn(pairs[i + 1]);
            // Only Boolean.TRUE gives true here, so the String "true" or a name that is not listed
            // gives false. A name that is not listed also gives null from getVariable, the mock
            // default.
            when(context.getBooleanVariable(name)).thenReturn(Boolean.TRUE.equals(pairs[i + 1]));
        }
        return context;
    }

    private static MockedStatic<Util> platform(boolean windows, boolean macOS, boolean admin) {
        // Every Util method not stubbed below does nothing and returns its default, so
        // showErrorMessage calls are recorded instead of shown. The caller must close the mock, as
        // the try blocks do, because Mockito refuses a second static mock of Util on the same
        // thread while one is open.
        MockedStatic<Util> util = mockStatic(Util.class);
        util.when(Util::isWindows).thenReturn(windows);
        util.when(Util::isMacOS).thenReturn(macOS);
        util.when(Util::isAdminUser).thenReturn(admin);
        return util;
    }

    @Test
    void rightsAndPlatformGates() throws Exception {
        // The four windows/admin pairs are run with macOS off.
        for (boolean windows : new boolean[] {true, false}) {
            for (boolean admin : new boolean[] {true, false}) {
                try (MockedStatic<Util> util = platform(windows, false, admin)) {
                    InstallerContext context = context(InstallerContext.class);
                    assertEquals(admin, run(98, context, ACTION));
                    for (int number : new int[] {99, 161, 181}) {
                        assertEquals(windows, run(number, context, ACTION), "script " + number);
                    }
                    for (int number : new int[] {160, 174}) {
                        assertEquals(!windows, run(number, context, ACTION), "script " + number);
                    }
                    for (int number : new int[] {107, 182}) {
                        assertEquals(windows && admin, run(number, context, ACTION), "script " + number);
                    }
                    // Script 176 gives false in all four cases.
                    assertEquals(false, run(176, context, ACTION));
                }
            }
        }
    }

    @Test
    void installationDirectoryCheckAsksOnlyForANonEmptyDirectory() throws Exception {
        // With JOptionPane mocked statically, any dialog becomes a recorded call, so
        // verifyNoInteractions proves that no question was asked.
        try (MockedStatic<JOptionPane> pane = mockStatic(JOptionPane.class)) {
            // A directory that does not exist, an existing empty one and a plain file all pass
            // without a dialog.
            assertEquals(true, run(100, context(InstallerContext.class, "sys.installationDir", dir.resolve("new").toString()), SCREEN));
            assertEquals(true, run(100, context(InstallerContext.class, "sys.installationDir", dir.toString()), SCREEN));
            Path file = Files.createFile(dir.resolve("file"));
            assertEquals(true, run(100, context(InstallerContext.class, "sys.installationDir", file.toString()), SCREEN));
            pane.verifyNoInteractions();
        }
    }

    @Test
    void nonEmptyInstallationDirectoryPassesOnOkOrUnattended() throws Exception {
        Files.createFile(dir.resolve("old.txt"));
        InstallerContext context = context(InstallerContext.class, "sys.installationDir", dir.toString());
        try (MockedStatic<JOptionPane> pane = mockStatic(JOptionPane.class)) {
            // The stubbed showOptionDialog answer sets the outcome: OK_OPTION gives true,
            // CANCEL_OPTION and CLOSED_OPTION give false. The stub matches the dialog by its
            // title. If the title changed, the mock would return its default 0, which equals
            // OK_OPTION, and the two refusing cases would fail.
            int[] answers = {JOptionPane.OK_OPTION, JOptionPane.CANCEL_OPTION, JOptionPane.CLOSED_OPTION};
            boolean[] expected = {true, false, false};
            for (int i = 0; i < answers.length; i++) {
                pane.when(() -> JOptionPane.showOptionDialog(any(), any(), eq("Overwrite directory contents?"), anyInt(), anyInt(), any(), any(), any()))
                        .thenReturn(answers[i]);
                assertEquals(expected[i], run(100, context, SCREEN), "answer " + answers[i]);
            }
            // clearInvocations drops the three dialogs above so that verifyNoInteractions judges
            // only the unattended run, which passes the non-empty directory without asking.
            pane.clearInvocations();
            when(context.isUnattended()).thenReturn(true);
            assertEquals(true, run(100, context, SCREEN));
            pane.verifyNoInteractions();
        }
    }

    @Test
    void windowsAndMacOSScreens() throws Exception {
        // Platform 0 is Windows, 1 is macOS and 2 is neither.
        for (int platform = 0; platform < 3; platform++) {
            boolean windows = platform == 0;
            boolean macOS = platform == 1;
            for (boolean fileAssoc : new boolean[] {true, false}) {
                try (MockedStatic<Util> util = platform(windows, macOS, false)) {
                    InstallerContext context = context(InstallerContext.class, "isFileAssoc", fileAssoc);
                    // Script 101 holds on Windows or macOS, and 103 also needs isFileAssoc; for
                    // example, macOS with isFileAssoc false gives false for 103.
                    assertEquals(windows || macOS, run(101, context, SCREEN));
                    assertEquals((windows || macOS) && fileAssoc, run(103, context, SCREEN));
                }
            }
        }
    }

    @Test
    void media64BitByCaseSensitiveName() throws Exception {
        InstallerContext context = mock(InstallerContext.class);
        when(context.getMediaName()).thenReturn("windows_64bit");
        assertEquals(true, run(102, context, ACTION));
        // A single letter in a different case already gives false.
        when(context.getMediaName()).thenReturn("windows_64Bit");
        assertEquals(false, run(102, context, ACTION));
    }

    /** The gate holds on Windows when the check script is there; the check runs it with cscript.exe. */
    private void checkRunningApplication(int gate, int check, Class<? extends Context> type, Bean bean) throws Exception {
        // The gate and the check both look for the check script under sys.installationDir, and the
        // temporary directory starts without it.
        Context context = context(type, "sys.installationDir", dir.toString());
        try (MockedStatic<Util> util = platform(true, false, false)) {
            // On Windows without the check script the gate is false. Writing the file makes it
            // true, and turning isWindows off on the same open mock makes it false again.
            assertEquals(false, run(gate, context, bean));
            Files.writeString(dir.resolve("CheckMarvinRun.vbs"), "echo Marvin.exe\n");
            assertEquals(true, run(gate, context, bean));
            util.when(Util::isWindows).thenReturn(false);
            assertEquals(false, run(gate, context, bean));

            // Util is mocked, so the error message is matched word for word instead of shown. With
            // this file content the check returns false and reports the message.
            assertEquals(false, run(check, context, bean));
            util.verify(() -> Util.showErrorMessage("Cannot continue process since Marvin.exe\n\nClose it in task manager, please."));
            Files.writeString(dir.resolve("CheckMarvinRun.vbs"), "true\n");
            assertEquals(true, run(check, context, bean));
            // An installation directory that is not there: cscript.exe cannot be started.
            assertEquals(true, run(check, context(type, "sys.installationDir", dir.resolve("gone").toString()), bean));
            // times(1) counts every message in this block, so the passing run and the run on a
            // missing directory must show none.
            util.verify(() -> Util.showErrorMessage(anyString()), times(1));
        }
    }

    @Test
    void runningApplicationCheckBeforeInstalling() throws Exception {
        // Installer numbers: 105 is the gate and 104 the check.
        checkRunningApplication(105, 104, InstallerContext.class, ACTION);
    }

    @Test
    void oleServerCheckNeedsAnExistingExe() throws Exception {
        // The File points into the temporary directory and does not exist until createNewFile
        // below.
        File server = dir.resolve("Marvin.exe").toFile();
        String key = "MarvinOLE.Document\\protocol\\StdFileEditing\\server\\";
        InstallerContext context = context(InstallerContext.class);
        try (MockedStatic<WinRegistry> registry = mockStatic(WinRegistry.class)) {
            // Only the value is stubbed. keyExists keeps the mock default false, so the script
            // returns false even though the value names the exe.
            registry.when(() -> WinRegistry.getValue(RegistryRoot.HKEY_CLASSES_ROOT, key, "")).thenReturn(server + " /automation");
            assertEquals(false, run(106, context, ACTION));
            // With the key present, the result follows whether the named file exists: false before
            // createNewFile, true after it.
            registry.when(() -> WinRegistry.keyExists(RegistryRoot.HKEY_CLASSES_ROOT, key)).thenReturn(true);
            assertEquals(false, run(106, context, ACTION));
            server.createNewFile();
            assertEquals(true, run(106, context, ACTION));
            // A value naming a file that is not in the directory gives false again, although the
            // created exe is still there.
            registry.when(() -> WinRegistry.getValue(RegistryRoot.HKEY_CLASSES_ROOT, key, "")).thenReturn(dir + "/Marvin /automation");
            assertEquals(false, run(106, context, ACTION));
        }
    }

    @Test
    void fileAssociationsFor32Bit() throws Exception {
        for (int platform = 0; platform < 3; platform++) {
            boolean windows = platform == 0;
            boolean macOS = platform == 1;
            for (boolean fileAssoc : new boolean[] {true, false}) {
                for (boolean is64 : new boolean[] {true, false}) {
                    try (MockedStatic<Util> util = platform(windows, macOS, false)) {
                        InstallerContext context = context(InstallerContext.class, "isFileAssoc", fileAssoc, "is64", is64);
                        // Script 108 depends on is64 alone, so it is true for a 32-bit target on
                        // every platform.
                        assertEquals(!is64, run(108, context, ACTION));
                        // Scripts 109 to 128, twenty in all, each need Windows or macOS,
                        // isFileAssoc and a 32-bit target. The 3 platforms by 2 by 2 give 12 runs
                        // of each.
                        for (int number = 109; number <= 128; number++) {
                            assertEquals((windows || macOS) && fileAssoc && !is64, run(number, context, ACTION), "script " + number);
                        }
                    }
                }
            }
        }
    }

    @Test
    void desktopLinks() throws Exception {
        for (boolean link : new boolean[] {true, false}) {
            for (boolean is64 : new boolean[] {true, false}) {
                InstallerContext context = context(InstallerContext.class, "createDesktopLinkAction", link, "is64", is64);
                for (int number = 162; number <= 171; number++) {
                    // By precedence this reads link && (is64 == (number >= 167)). Scripts 162 to
                    // 166 need a 32-bit target and 167 to 171 a 64-bit one, and all of them also
                    // need createDesktopLinkAction. For example, 167 with is64 false gives false
                    // even when a link is wanted.
                    assertEquals(link && is64 == number >= 167, run(number, context, ACTION), "script " + number);
                }
            }
        }
    }

    @Test
    void javaPaths() throws Exception {
        InstallerContext context = context(InstallerContext.class, "sys.installationDir", "/opt/app");
        // Without the compiler variable sys.withJre, the path is built from java.home of the JVM
        // running the test.
        assertEquals(System.getProperty("java.home") + "/bin/java", run(172, context, ACTION));
        // With sys.withJre set to "_with_jre", the jre under the installation directory is used
        // instead, and on Windows the name gains .exe.
        when(context.getCompilerVariable("sys.withJre")).thenReturn("_with_jre");
        assertEquals("/opt/app/jre/bin/java", run(172, context, ACTION));
        try (MockedStatic<Util> util = platform(true, false, false)) {
            assertEquals("/opt/app/jre/bin/java.exe", run(172, context, ACTION));
        }

        // A backslash path loses bin\java.exe but keeps its trailing backslash, so
        // C:\jdk\bin\java.exe gives C:\jdk\. A slash path or no jvmpath gives null.
        assertEquals("C:\\jdk\\", run(173, context(InstallerContext.class, "jvmpath", "C:\\jdk\\bin\\java.exe"), ACTION));
        assertNull(run(173, context(InstallerContext.class, "jvmpath", "/usr/jdk/bin/java"), ACTION));
        assertNull(run(173, context(InstallerContext.class), ACTION));
    }

    @Test
    void javaHomeAndPathOnWindows() throws Exception {
        String javaHome = dir + "/jdk";
        // Where '\' is not a file separator, as on Linux, Path.of reads jdk\bin\client as one name
        // inside dir, so createDirectory below needs no parent directories.
        String client = javaHome + "\\bin\\client";
        InstallerContext context = context(InstallerContext.class, "jvmpath", javaHome + "\\bin\\java.exe");
        try (MockedStatic<WinEnvVars> env = mockStatic(WinEnvVars.class)) {
            env.when(() -> WinEnvVars.getenv("PATH")).thenReturn("C:\\Windows");
            // With JAVA_HOME unset (null from the mock) and no client directory, the script sets
            // JAVA_HOME to jvmpath minus \bin\java.exe and returns false.
            assertEquals(false, run(175, context, ACTION));
            env.verify(() -> WinEnvVars.set("JAVA_HOME", javaHome));

            Files.createDirectory(Path.of(client));
            // Once the client directory exists, it is put in front of the old PATH with a ';' and
            // the result is true.
            assertEquals(true, run(175, context, ACTION));
            env.verify(() -> WinEnvVars.set("PATH", client + ";C:\\Windows"));

            // When both variables already hold these values, the script returns true and sets
            // nothing.
            env.clearInvocations();
            env.when(() -> WinEnvVars.getenv("JAVA_HOME")).thenReturn(javaHome);
            env.when(() -> WinEnvVars.getenv("PATH")).thenReturn(client + ";C:\\Windows");
            assertEquals(true, run(175, context, ACTION));
            env.verify(() -> WinEnvVars.set(anyString(), anyString()), never());

            // A null PATH gives false even with JAVA_HOME in place. A jvmpath without
            // \bin\java.exe gives false as well.
            env.when(() -> WinEnvVars.getenv("PATH")).thenReturn(null);
            assertEquals(false, run(175, context, ACTION));
            env.when(() -> WinEnvVars.getenv("JAVA_HOME")).thenReturn(null);
            assertEquals(false, run(175, context(InstallerContext.class, "jvmpath", "/usr/jdk/bin/java"), ACTION));
        }
    }

    /** 32-bit and 64-bit conditions on Windows, then the same with an admin and the batch file. */
    private void checkDotNetConditions(int[] numbers, String[] batchFiles, Class<? extends Context> type, Bean bean) throws Exception {
        // Sixteen cases come from windows, admin, is64 and whether both batch files exist.
        // numbers[0] and numbers[2] are the 32-bit and 64-bit Windows conditions, and numbers[1]
        // and numbers[3] also need admin and the batch file.
        for (boolean windows : new boolean[] {true, false}) {
            for (boolean admin : new boolean[] {true, false}) {
                for (boolean is64 : new boolean[] {true, false}) {
                    for (boolean present : new boolean[] {true, false}) {
                        for (String batchFile : batchFiles) {
                            // The directory lasts for the whole helper call, so each pass deletes
                            // the files first and then creates both or neither.
                            Files.deleteIfExists(dir.resolve(batchFile));
                            if (present) {
                                Files.createFile(dir.resolve(batchFile));
                            }
                        }
                        Context context = context(type, "is64", is64, "sys.installationDir", dir.toString());
                        try (MockedStatic<Util> util = platform(windows, false, admin)) {
                            assertEquals(windows && !is64, run(numbers[0], context, bean));
                            assertEquals(windows && admin && !is64 && present, run(numbers[1], context, bean));
                            assertEquals(windows && is64, run(numbers[2], context, bean));
                            assertEquals(windows && admin && is64 && present, run(numbers[3], context, bean));
                        }
                    }
                }
            }
        }
        // Each batch-file condition looks for its own file.
        try (MockedStatic<Util> util = platform(true, false, true)) {
            // The loop's last pass left no files, so only batchFiles[0] exists here, and
            // numbers[3] does not accept it.
            Files.createFile(dir.resolve(batchFiles[0]));
            assertEquals(false, run(numbers[3], context(type, "is64", true, "sys.installationDir", dir.toString()), bean));
            // After the move only batchFiles[1] exists, and numbers[1] does not accept it.
            Files.move(dir.resolve(batchFiles[0]), dir.resolve(batchFiles[1]));
            assertEquals(false, run(numbers[1], context(type, "is64", false, "sys.installationDir", dir.toString()), bean));
        }
    }

    @Test
    void dotNetApiInstallConditions() throws Exception {
        // Install variant: scripts 177 to 180 with the two install batch files.
        checkDotNetConditions(new int[] {177, 178, 179, 180}, new String[] {"installdotnetapi.bat", "installdotnetapi64.bat"},
                InstallerContext.class, ACTION);
    }

    @Test
    void textAreaShownOnlyOnWindows() throws Exception {
        for (boolean windows : new boolean[] {true, false}) {
            FormComponent component = mock(FormComponent.class);
            try (MockedStatic<Util> util = platform(windows, false, false)) {
                // Script 183 takes the form component as its bean, with a JTextArea and a
                // FormEnvironment as extra arguments. It returns null and sets the component's
                // visibility from the Windows check.
                assertNull(run(183, context(InstallerContext.class), component, new JTextArea(), mock(FormEnvironment.class)));
            }
            // The check runs after the Util mock is closed, which is fine because the component
            // mock is not static.
            verify(component).setVisible(windows);
        }
    }

    @Test
    void amd64Machine() throws Exception {
        // os.arch is shared by the whole JVM, so finally restores it even when an assertion fails.
        // Tests running at the same time would see the change.
        String arch = System.getProperty("os.arch");
        try {
            System.setProperty("os.arch", "amd64");
            assertEquals(true, run(184, context(UninstallerContext.class), UNINSTALL_ACTION));
            System.setProperty("os.arch", "aarch64");
            assertEquals(false, run(184, context(UninstallerContext.class), UNINSTALL_ACTION));
        } finally {
            System.setProperty("os.arch", arch);
        }
    }

    @Test
    void runningApplicationCheckBeforeUninstalling() throws Exception {
        // Uninstaller numbers: 186 is the gate and 185 the check.
        checkRunningApplication(186, 185, UninstallerContext.class, UNINSTALL_ACTION);
    }

    @Test
    void uninstallGatesAndFolder() throws Exception {
        for (boolean windows : new boolean[] {true, false}) {
            for (boolean admin : new boolean[] {true, false}) {
                try (MockedStatic<Util> util = platform(windows, false, admin)) {
                    UninstallerContext context = context(UninstallerContext.class);
                    // 187 follows Windows and 189 needs Windows and admin. 190 is false without
                    // canonic.uninstalldir; with it, 190 follows Windows and admin, so Windows as
                    // a non-admin gives false.
                    assertEquals(windows, run(187, context, UNINSTALL_ACTION));
                    assertEquals(windows && admin, run(189, context, UNINSTALL_ACTION));
                    assertEquals(false, run(190, context, UNINSTALL_ACTION));
                    context = context(UninstallerContext.class, "canonic.uninstalldir", "C:\\App");
                    assertEquals(windows && admin, run(190, context, UNINSTALL_ACTION));
                }
            }
        }
        try (MockedStatic<Util> util = mockStatic(Util.class)) {
            // dir/app/.. resolves to dir, and the expected value also comes from getCanonicalPath,
            // so symbolic links in the temporary path resolve on both sides.
            assertEquals(dir.toFile().getCanonicalPath(),
                    run(188, context(UninstallerContext.class, "sys.installationDir", dir + "/app/.."), UNINSTALL_ACTION));
            // A NUL character makes the path invalid, so no canonical form can be had.
            assertNull(run(188, context(UninstallerContext.class, "sys.installationDir", "app\0"), UNINSTALL_ACTION));
            // The message is matched exactly, with the failing path appended.
            util.verify(() -> Util.showErrorMessage("Cannot determine the cannonical path of app\0"));
        }
    }

    @Test
    void dotNetApiUninstallConditions() throws Exception {
        // Uninstall variant: scripts 191 to 194 with the two uninstall batch files.
        checkDotNetConditions(new int[] {191, 192, 193, 194}, new String[] {"uninstalldotnetapi.bat", "uninstalldotnetapi64.bat"},
                UninstallerContext.class, UNINSTALL_ACTION);
    }
}
