package LanreTec;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Config;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** Starts the MIDlet in MicroEmulator's headless host with a home of the test's own, and presses its soft keys. */
public abstract class PhoneTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    /** Starts the MIDlet as the phone does: a new class loader, record stores and file system under this test's home. */
    void start() throws Exception {
        System.setProperty("user.home", home.getRoot().getPath());
        // the host keeps the record stores' folder from its first use in this JVM
        Field meHome = Config.class.getDeclaredField("meHome");
        meHome.setAccessible(true);
        meHome.set(null, null);
        Headless.main(new String[] {"--quiet", "--rms", "file", "--impl", "org.microemu.cldc.file.FileSystem", "LanreTec.Stealth"});
    }

    /** Closes the MIDlet, as closing the emulator's window does, before the next test's start. */
    @After
    public void close() throws Exception {
        MIDletBridge.getMIDletAccess().destroyApp(true);
    }

    /** A folder under the phone's file system, e.g. "e/Pics". */
    File folder(String path) {
        File f = new File(home.getRoot(), ".microemulator/filesystem/" + path);
        f.mkdirs();
        return f;
    }

    DisplayAccess display() {
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        return access == null ? null : access.getDisplayAccess();
    }

    /** Waits for the screen with this title, as screen changes land a moment later. */
    Displayable screen(String title) throws InterruptedException {
        String seen = null;
        for (int i = 0; i < 100; i++) {
            Displayable current = display() == null ? null : display().getCurrent();
            seen = current == null ? null : current.getTitle();
            if (title.equals(seen)) {
                return current;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("expected the screen " + title + " but was " + seen);
    }

    /** Presses the soft key with this label on the screen with this title. */
    void press(String title, String label) throws InterruptedException {
        Displayable d = screen(title);
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (label.equals(c.getLabel())) {
                display().commandAction(c, d);
                return;
            }
        }
        throw new AssertionError("no " + label + " on " + title);
    }

    /** Moves to this entry of the folder browser with this title. */
    void select(String title, String entry) throws InterruptedException {
        List list = (List) screen(title);
        for (int i = 0; i < list.size(); i++) {
            if (entry.equals(list.getString(i))) {
                list.setSelectedIndex(i, true);
            }
        }
    }

    /** Moves to this entry and presses the select key, which is the browser's "view". */
    void view(String title, String entry) throws InterruptedException {
        select(title, entry);
        display().keyPressed(-5);
    }

    /** The text of the alert with this title. */
    String alert(String title) throws InterruptedException {
        return ((Alert) screen(title)).getString();
    }

    /** Types into the text fields of the form with this title, then presses OK. */
    void enter(String title, String... texts) throws InterruptedException {
        Form form = (Form) screen(title);
        for (int i = 0; i < texts.length; i++) {
            ((TextField) form.get(i)).setString(texts[i]);
        }
        press(title, "OK");
    }
}
