/*
 * Checks the settings browser and what depends on it. One test picks an images and a videos
 * folder, restarts, and runs VooDoo(Tm), which renames both folders with a ".sest" suffix. The
 * other shows three things: encrypting with no folder chosen raises a settings error, Done with
 * nothing chosen returns to the menu, and Cancel at login ends the MIDlet.
 */
package LanreTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class SettingsTest extends PhoneTest {

    @Test
    public void chosenFoldersComeBackOnTheNextStartAndVooDooHidesBoth() throws Exception {
        File e = folder("e");
        new File(e, "Pics/Old").mkdirs();
        new File(e, "Vids").mkdirs();
        start();
        enter("Set Password:", "secret", "secret");
        press("The Messiah V2.0", "Settings");
        press("Warning!", "OK");
        view("/", "e/");
        view("e/", "Pics/");
        // Viewing ".." goes back up to e/, so the folder choices below are made in the parent
        // listing.
        view("e/Pics/", "..");
        select("e/", "Pics/");
        press("e/", "Images folder");
        // The reported path is the browser's current path plus the selected entry, with a leading
        // slash.
        assertEquals("Images folder selected!\n\nIts path is:/e/Pics/", alert("Info:"));
        press("Info:", "OK");
        select("e/", "Vids/");
        press("e/", "Videos folder");
        assertEquals("Videos folder selected!\n\nIts path is:/e/Vids/", alert("Info:"));
        press("Info:", "OK");
        press("e/", "Done");
        press("The Messiah V2.0", "Exit");
        start();
        enter("Password:", "secret");
        press("The Messiah V2.0", "VooDoo(Tm)");
        assertTrue(alert("Warning!").startsWith("Only Sony Ericsson phones"));
        // the folders are renamed off the event thread
        for (int i = 0; i < 100 && !new File(e, "Vids.sest").isDirectory(); i++) {
            Thread.sleep(50);
        }
        assertTrue(new File(e, "Pics.sest/Old").isDirectory());
        assertTrue(new File(e, "Vids.sest").isDirectory());
        // Exactly two entries remain, so both renames left no original behind, and Old moved along
        // with its parent.
        assertEquals(2, e.list().length);
    }

    @Test
    public void withNoFolderChosenEncryptShowsTheErrorDoneReturnsAndCancelEnds() throws Exception {
        start();
        enter("Set Password:", "secret", "secret");
        press("The Messiah V2.0", "EnCrypt Images");
        assertTrue(alert("Error!").startsWith("Some settings related errors detected!"));
        press("Error!", "OK");
        press("The Messiah V2.0", "Settings");
        press("Warning!", "OK");
        press("/", "Done");
        press("The Messiah V2.0", "Exit");
        start();
        press("Password:", "Cancel");
        screen("Launcher");
    }
}
