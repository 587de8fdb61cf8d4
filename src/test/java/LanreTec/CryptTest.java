/*
 * Drives the MIDlet's screens to check two things: encrypting a chosen folder renames each file
 * with a trailing "~" and XORs only its first byte with 0x06, and decrypting restores the names
 * and bytes. Both tests share one helper. It writes two files, sets a password and picks the
 * folder in the settings browser, then runs EnCrypt and DeCrypt in that order.
 */
package LanreTec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class CryptTest extends PhoneTest {

    @Test
    public void encryptAndDecryptImages() throws Exception {
        encryptAndDecrypt("Images");
    }

    @Test
    public void encryptAndDecryptVideos() throws Exception {
        encryptAndDecrypt("Videos");
    }

    /** Chooses e/Files/ as the kind's folder, then EnCrypt and DeCrypt it, checking the files after each. */
    private void encryptAndDecrypt(String kind) throws Exception {
        File files = folder("e/Files");
        byte[] a = "ABCDEFGHIJ".getBytes("US-ASCII");
        // The first byte 0x89 is above 0x7F, so it is negative as a Java byte; the check covers
        // that case, since 0x89 ^ 0x06 gives 0x8F.
        byte[] b = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2};
        Files.write(new File(files, "a.jpg").toPath(), a);
        Files.write(new File(files, "b.png").toPath(), b);
        start();
        enter("Set Password:", "secret", "secret");
        press("The Messiah V2.0", "Settings");
        press("Warning!", "OK");
        view("/", "e/");
        select("e/", "Files/");
        press("e/", kind + " folder");
        press("Info:", "OK");
        press("e/", "Done");

        press("The Messiah V2.0", "EnCrypt " + kind);
        assertEquals("Task Completed!", alert("Done!"));
        String[] names = files.list();
        // list() returns names in no fixed order, hence the sort before comparing.
        Arrays.sort(names);
        assertArrayEquals(new String[] {"a.jpg~", "b.png~"}, names);
        assertEncrypted(a, new File(files, "a.jpg~"));
        assertEncrypted(b, new File(files, "b.png~"));

        press("Done!", "OK");
        press("The Messiah V2.0", "DeCrypt " + kind);
        assertEquals("Task Completed!", alert("Done!"));
        // Two entries means the "~" copies are gone after decrypting, not left beside the restored
        // files.
        assertEquals(2, files.list().length);
        assertArrayEquals(a, Files.readAllBytes(new File(files, "a.jpg").toPath()));
        assertArrayEquals(b, Files.readAllBytes(new File(files, "b.png").toPath()));
    }

    private static void assertEncrypted(byte[] plain, File file) throws Exception {
        byte[] expected = plain.clone();
        // Only index 0 changes: 'A' (0x41) ^ 0x06 = 0x47, so the encrypted "ABCDEFGHIJ" starts
        // with 'G'. An empty plain array would throw here.
        expected[0] ^= 0x06;
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
    }
}
