/*
 * Checks the password screens across restarts of the MIDlet. The first start asks for a password
 * to be set, and later starts ask for it and refuse any other. Each test restarts within its own
 * temporary home, so whatever the MIDlet stored at one start is read at the next.
 */
package LanreTec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PasswordTest extends PhoneTest {

    @Test
    public void firstStartSetsThePasswordAndTheNextStartLogsInOnlyWithIt() throws Exception {
        start();
        enter("Set Password:", "secret", "secret");
        press("The Messiah V2.0", "Exit");
        start();
        enter("Password:", "guess");
        assertEquals("Password is wrong!", alert("Error"));
        press("Error", "OK");
        enter("Password:", "secret");
        screen("The Messiah V2.0");
    }

    @Test
    public void aConfirmationThatDiffersSavesNothing() throws Exception {
        start();
        // The mismatch must store nothing: the retry with "other" is treated as a first setting,
        // and the later login with "secret" fails.
        enter("Set Password:", "secret", "secrets");
        assertEquals("Password confirmation isn't same as entered password.", alert("Error"));
        press("Error", "OK");
        enter("Set Password:", "other", "other");
        screen("The Messiah V2.0");
        press("The Messiah V2.0", "Exit");
        start();
        enter("Password:", "secret");
        assertEquals("Password is wrong!", alert("Error"));
    }

    @Test
    public void changePasswordFromTheFolderBrowser() throws Exception {
        start();
        enter("Set Password:", "old", "old");
        press("The Messiah V2.0", "Settings");
        press("Warning!", "OK");
        press("/", "Change Password");
        enter("Set Password:", "new", "new");
        press("The Messiah V2.0", "Exit");
        start();
        // The old password is refused after the change, showing it was replaced rather than kept
        // alongside.
        enter("Password:", "old");
        assertEquals("Password is wrong!", alert("Error"));
        press("Error", "OK");
        enter("Password:", "new");
        screen("The Messiah V2.0");
    }
}
