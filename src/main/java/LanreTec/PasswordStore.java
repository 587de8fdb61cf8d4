/*
 * Keeps one password and a root path in a record store named SLockData, where both are serialized
 * as two UTF strings in record 1. getPassword loads them lazily through openStore. On first use
 * openStore seeds the store with an empty password and "/", then sets the loaded flag so later
 * calls reuse the in-memory copies. savePassword rewrites record 1 with the new password and the
 * current rootPath, opening and closing the store around the write when it is not already open.
 */
package LanreTec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class PasswordStore {

    private static RecordStore store;
    private static String password;
    private static String rootPath;
    private static boolean loaded = false;

    private PasswordStore() {
    }

    /**
     * Called only by openStore when the store has no records. The first addRecord on an empty
     * record store gets ID 1, which is the ID every later getRecord and setRecord uses. An
     * IOException is rethrown as RecordStoreException so a single handler closes the store.
     */
    private static void initDefaults() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(bout);
        byte[] data = null;
        try {
            try {
                dout.writeUTF("");
                dout.writeUTF("/");
                data = bout.toByteArray();
                dout.close();
            } catch (IOException e) {
                throw new RecordStoreException();
            }
            store.addRecord(data, 0, data.length);
            password = "";
            rootPath="/";
        } catch (RecordStoreException rse) {
            closeStore();
        }
    }

    /**
     * Once loaded is true, this only reopens the store and returns, so the cached fields are not
     * read again and the store is left open for the caller to close. A record that fails to decode
     * leaves the fields unchanged but still marks them as loaded.
     */
    private static void openStore() {
       try {
               store = RecordStore.openRecordStore("SLockData", true);
               if (loaded) {
                   return;
               }
       } catch(Exception e)
       {
           System.out.println("Recorstore sucks while openin in beginin!!");
       }
         try {

            if (store.getNumRecords() == 0) {
                initDefaults();
            } else {
                byte[] data = store.getRecord(1);
                if (data != null) {
                    try {
                        ByteArrayInputStream bin = new ByteArrayInputStream(data);
                        DataInputStream din = new DataInputStream(bin);
                        password = din.readUTF();
                        rootPath = din.readUTF();
                        din.close();
                    } catch (IOException e) {
                    }
                }
            }
            loaded = true;
        } catch (RecordStoreException rse) {
            System.out.println("Recorstore sucks while openin!!");
        }
    }

    private static void closeStore() {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (RecordStoreException rse) {
                System.out.println("Recorstore sucks while closin!!");
            }
            store = null;
        }
    }

    /**
     * Store and encoding failures are swallowed, yet the in-memory password is still replaced.
     * getPassword therefore returns the new value for the rest of the run even if record 1 kept
     * the old one. If the store was closed, openStore may first load or seed record 1, and
     * setRecord then overwrites it.
     */
    static void savePassword(String pass) {
        try {
            byte[] data = null;
            try {
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                DataOutputStream dout = new DataOutputStream(bout);

                dout.writeUTF(pass);
                dout.writeUTF(rootPath);

                data = bout.toByteArray();
                dout.close();
            } catch (IOException ioe) {
                throw new RecordStoreException();
            }
            if (store == null) {
                openStore();
                store.setRecord(1, data, 0, data.length);
                closeStore();
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (RecordStoreException rse) {
        }
        password = pass;
    }

    /**
     * The store is opened and closed only until the first load succeeds; after that the cached
     * value is returned without touching the store.
     */
    static String getPassword() {
          System.out.println("am in mem.java!");
          if (!loaded) {
                openStore();
                closeStore();
          }
          return password;
    }

}
