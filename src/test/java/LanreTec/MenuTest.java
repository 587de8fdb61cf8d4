/*
 * Checks that Help and About each show an alert with their own text and that OK returns to the
 * main menu, and that Exit ends the MIDlet so the emulator's Launcher screen comes back.
 */
package LanreTec;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest extends PhoneTest {

    @Test
    public void helpAndAboutShowTheirAlertsAndExitEndsTheMIDlet() throws Exception {
        start();
        enter("Set Password:", "secret", "secret");
        press("The Messiah V2.0", "Help");
        assertTrue(alert("Help!").contains("select the images and videos folders"));
        press("Help!", "OK");
        press("The Messiah V2.0", "About");
        assertTrue(alert("About Us.").startsWith("The Messiah V2.0"));
        press("About Us.", "OK");
        press("The Messiah V2.0", "Exit");
        screen("Launcher");
    }
}
