/*
 * Runs a password-gated phone app that scrambles and restores the files in two user-chosen folders
 * and can rename those folders with a '.sest' suffix. startApp restores the folder paths from a
 * Preferences record store and shows a logo. It then asks through PasswordStore for either a new
 * password or the stored one. commandAction dispatches on menu labels and starts file work on new
 * threads. Encryption XORs each file's first byte and marks the name with a trailing '~', and
 * decryption reverses both. A folder browser sets imagesPath and videosPath, which packPaths and
 * loadPaths convert to and from a fixed-width string saved on Done and in destroyApp.
 */
package LanreTec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Stealth extends MIDlet implements CommandListener {
    ImageItem dukeImage;
    String imagesPath="";
    String videosPath="";
    Alert helpAlert,folderNoteAlert,imagesSelectedAlert,videosSelectedAlert,aboutAlert;
    Alert voodooAlert,errorAlert,doneAlert;
    Form mainForm;
    /**
     * Browser position with no leading slash, such as 'E:/Pics/', or "/" while the file system
     * roots are listed.
     */
    private String currentDirectory;
    private TextField passwordField,newPasswordField,confirmPasswordField;
    private Command okCommand, cancelCommand;
    /**
     * True while the login form is current and false for the set-password form; the OK and Cancel
     * handlers branch on it.
     */
    private boolean loginMode;

    String aboutText="The Messiah V2.0\nCreated by:Sam Porter Reed.\n\nI am glad to present you with the 2nd version of this application.This version uses a new revolutionary technology \"VooDoo(Tm)\" (Right now,only Sony Ericsson Phones are supported!)to hide folders and their contents!!\nThese hidden folders are undeletable,their contents invisible and no matter what you do....u cant recover those files unless you connect your phone to your pc!\nEven MobyExplorer cant break into this technology!\nSo go ahead and relax cuz The_Messiah of all data hiding software takes care of ur secrets.\nSpecial Thanks to Mom ,Dad ,a dear friend BlakeT and sis Dana Miller for their support and love.\nFor bugs,suggestions and questions,mail to:\ncontact@mail.example.\nYou can also find me on Orkut.Just search for\n\"Sam Porter\"\n\nThankYou!";
    String helpText="The Messiah V2.0\n\n1]Please select settings and select the images and videos folders respectively.\n2]Select \"Encrypt Images\" to encrypt all images and \"Decrypt images\" to decrypt all images in the specified directory\n.3]Select \"Encrypt videos\" to encrypt all videos and \"Decrypt videos\" to decrypt all videos in the specified directory.\n4]Revolutionary \"VooDoo(Tm)\" technology makes your Images and Videos folders invisible and undeletable!!.\nWarning:Right now only Sony Ericsson Phones are supported.Use this technology only in case of extreme security cuz no matter what you do,these folders cant be recovered unless you connect your phone to your Computer and rename these folders to their earlier names.Even MobyExplorer is not able to break into this technology.\nFor further details,bugs or questions please mail to:\ncontact@mail.example\nYou can also find me on Orkut.Just search for\n\"Sam Porter\".\n\nThankyou!";
    String folderNoteText="Note:Please select the images and videos folders.";
    String voodooText="Only Sony Ericsson phones are supported right now!\nTo recover your folders,connect your phone to your computer and rename your Images and Videos folders to their previous names.";
    String errorText="Some settings related errors detected!\nPlease select your Images and Videos folders again.";
    String doneText="Task Completed!";
    /**
     * Both folder paths packed into one string by packPaths; it is null when the Preferences store
     * held no record.
     */
    String savedSettings;
    private Image dirIcon;

    /**
     * Builds the main form and its menu once. commandAction tells commands apart only by label, so
     * each label must stay unique and match the strings tested there. If the duke image is
     * missing, the form is simply built without it.
     */
    public Stealth()
    {
        mainForm = new Form("The Messiah V2.0");
        okCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        try
        {
            dukeImage = new ImageItem("", Image.createImage("/duke.PNG"), ImageItem.LAYOUT_DEFAULT, "Duke");
            mainForm.append(dukeImage);
        } catch(Exception e){}
        mainForm.addCommand(new Command("Exit", Command.EXIT, 1));
        mainForm.addCommand(new Command("VooDoo(Tm)", Command.EXIT, 2));
        mainForm.addCommand(new Command("EnCrypt Images", Command.HELP, 3));
        mainForm.addCommand(new Command("DeCrypt Images", Command.HELP, 3));
        mainForm.addCommand(new Command("EnCrypt Videos", Command.HELP, 3));
        mainForm.addCommand(new Command("DeCrypt Videos", Command.HELP, 3));
        mainForm.addCommand(new Command("Settings", Command.HELP, 3));
        mainForm.addCommand(new Command("Help", Command.HELP, 4));
        mainForm.addCommand(new Command("About", Command.HELP, 5));
        currentDirectory = "/";
        helpAlert=new Alert("Help!",helpText,null,AlertType.INFO);
        helpAlert.setTimeout(Alert.FOREVER);
        folderNoteAlert=new Alert("Warning!",folderNoteText,null,AlertType.INFO);
        folderNoteAlert.setTimeout(Alert.FOREVER);
        aboutAlert=new Alert("About Us.",aboutText,null,AlertType.INFO);
        aboutAlert.setTimeout(Alert.FOREVER);
        voodooAlert=new Alert("Warning!",voodooText,null,AlertType.INFO);
        voodooAlert.setTimeout(Alert.FOREVER);
        errorAlert=new Alert("Error!",errorText,null,AlertType.INFO);
        errorAlert.setTimeout(Alert.FOREVER);
        doneAlert=new Alert("Done!",doneText,null,AlertType.INFO);
        doneAlert.setTimeout(Alert.FOREVER);
        mainForm.setCommandListener(this);
    }

    public void startApp() {
        // Must run before loadPaths, which splits this string.
        savedSettings=readPreferences();
        loadPaths();
        // The logo alert stays until it is dismissed or replaced; the main form is set as its
        // successor.
        showWithLogo(Display.getDisplay(this), mainForm);
        try{
           Thread.sleep(3000);
        }catch(Exception e){}
        try {
            dirIcon =  Image.createImage("/dir.png");
        } catch (IOException ex) {
            dirIcon = null;
        }

      // After the 3-second pause, the main form becomes current and a password form is placed over
      // it. An empty stored password means none has been set, so the set-password form is shown
      // instead of the login form.
      try{
          Display.getDisplay(Stealth.this).setCurrent(mainForm);
          if (PasswordStore.getPassword().equals("")) {
             showSetPasswordForm();
          } else {
             showPasswordForm();
          }
      } catch(SecurityException se)
      {
          Alert alert = new Alert("Error", "You are not authorized to access the restricted API", null, AlertType.ERROR);
                    alert.setTimeout(Alert.FOREVER);
          Form f= new Form("Cannot access FileSystem!");
          StringItem msg = new StringItem(null,"You cannot run this MIDlet with the current permissions. Sign the MIDlet suite, or run it in a different security domain");
          f.append(msg);
          f.setCommandListener(this);
          Display.getDisplay(this).setCurrent(alert,f);
      }
      catch(Exception e)
      {
          e.printStackTrace();
      }
    }
    
    public void pauseApp() {
    }
    
    /**
     * Saves the folder paths before ending. The Exit command calls notifyDestroyed directly and
     * does not pass through here.
     */
    public void destroyApp(boolean unconditional) {
        packPaths();
        writePreferences(savedSettings);
        notifyDestroyed();
    }

    /**
     * Lists every entry in imagesPath, hidden ones included. Directories (ending '/') and files
     * already marked (ending '~') are skipped. Each other file has its first byte XORed, is
     * written back over itself and gets '~' appended to its name, so 'a.jpg' becomes 'a.jpg~'. An
     * IOException stops the loop and shows errorAlert, and files processed before the error keep
     * their mark.
     */
    public final void encryptImages()
    {
                try
                {
                   
                FileConnection dcon=(FileConnection)Connector.open("file://"+imagesPath);
                Enumeration en=dcon.list("*",true);
                
                while (en.hasMoreElements())
                {
                    String t=(String)en.nextElement();
                    FileConnection fcon=(FileConnection)Connector.open("file://"+imagesPath+t);

                    if (t.charAt(t.length()-1)!='/'){
                    if(t.charAt(t.length()-1)!='~')
                    {
                            DataInputStream dis = null;
                            DataOutputStream dos = null;
                            // The buffer holds at least one byte, so an empty file still gets a
                            // valid array. In that case read returns -1, and Math.max below writes
                            // zero bytes back.
                            byte[] data = new byte[Math.max(1, (int) fcon.fileSize())];
                            dis = fcon.openDataInputStream();
                            int n = dis.read(data, 0, data.length);
                            // XOR with the same constant undoes itself, which is why the decrypt
                            // methods apply exactly this step.
                            data[0]^=0x06;
                            dis.close();
                            dos = fcon.openDataOutputStream();
                            dos.write(data, 0, Math.max(n, 0));
                            dos.close();
                    
                    fcon.rename(t+"~");
                 }
                }
                    fcon.close();
            }
            
            dcon.close();
            Display.getDisplay(this).setCurrent(doneAlert);
            
        }
        catch (IOException exx) {
           
            Display.getDisplay(this).setCurrent(errorAlert);
        }
        
    }

    /**
     * Mirror of encryptImages: only files ending in '~' are touched, the same first-byte XOR
     * restores them, and the mark is removed, so 'a.jpg~' goes back to 'a.jpg'.
     */
    public final void decryptImages()
    {
        try
                {
                   
                FileConnection dcon=(FileConnection)Connector.open("file://"+imagesPath);
                Enumeration en=dcon.list("*",true);
                
                while (en.hasMoreElements())
                {
                    String t=(String)en.nextElement();
                    FileConnection fcon=(FileConnection)Connector.open("file://"+imagesPath+t);

                    if (t.charAt(t.length()-1)!='/'){
                    if(t.charAt(t.length()-1)=='~')
                    {
                            DataInputStream dis = null;
                            DataOutputStream dos = null;
                            byte[] data = new byte[Math.max(1, (int) fcon.fileSize())];
                            dis = fcon.openDataInputStream();
                            int n = dis.read(data, 0, data.length);
                            data[0]^=0x06;
                            dis.close();
                            dos = fcon.openDataOutputStream();
                            dos.write(data, 0, Math.max(n, 0));
                            dos.close();

                    // Drops only the final '~' character.
                    fcon.rename(t.substring(0,t.length()-1));
                 }
                }
                    fcon.close();
            }

            dcon.close();
            Display.getDisplay(this).setCurrent(doneAlert);

        }
        catch (IOException exx) {

            Display.getDisplay(this).setCurrent(errorAlert);
        }

    }

    /**
     * Same pass as encryptImages, applied to videosPath.
     */
    public final void encryptVideos()
    {
                try
                {
                   
                FileConnection dcon=(FileConnection)Connector.open("file://"+videosPath);
                Enumeration en=dcon.list("*",true);
                
                while (en.hasMoreElements())
                {
                    String t=(String)en.nextElement();
                    FileConnection fcon=(FileConnection)Connector.open("file://"+videosPath+t);

                    if (t.charAt(t.length()-1)!='/'){
                    if(t.charAt(t.length()-1)!='~')
                    {
                            DataInputStream dis = null;
                            DataOutputStream dos = null;
                            byte[] data = new byte[Math.max(1, (int) fcon.fileSize())];
                            dis = fcon.openDataInputStream();
                            int n = dis.read(data, 0, data.length);
                            data[0]^=0x06;
                            dis.close();
                            dos = fcon.openDataOutputStream();
                            dos.write(data, 0, Math.max(n, 0));
                            dos.close();
                    
                    fcon.rename(t+"~");
                 }
                    }
                    fcon.close();
                  
            }
            
            dcon.close();
            Display.getDisplay(this).setCurrent(doneAlert);
            }
        catch (IOException exx) {
            
            Display.getDisplay(this).setCurrent(errorAlert);
        }
        
        
    }

    /**
     * Same pass as decryptImages, applied to videosPath.
     */
    public final void decryptVideos()
    {
        try
                {

                FileConnection dcon=(FileConnection)Connector.open("file://"+videosPath);
                Enumeration en=dcon.list("*",true);

                while (en.hasMoreElements())
                {
                    String t=(String)en.nextElement();
                    FileConnection fcon=(FileConnection)Connector.open("file://"+videosPath+t);

                    if (t.charAt(t.length()-1)!='/'){
                    if(t.charAt(t.length()-1)=='~')
                    {
                            DataInputStream dis = null;
                            DataOutputStream dos = null;
                            byte[] data = new byte[Math.max(1, (int) fcon.fileSize())];
                            dis = fcon.openDataInputStream();
                            int n = dis.read(data, 0, data.length);
                            data[0]^=0x06;
                            dis.close();
                            dos = fcon.openDataOutputStream();
                            dos.write(data, 0, Math.max(n, 0));
                            dos.close();

                    fcon.rename(t.substring(0,t.length()-1));
                 }
                    }
                    fcon.close();

            }

            dcon.close();
            Display.getDisplay(this).setCurrent(doneAlert);
            }
        catch (IOException exx) {

            Display.getDisplay(this).setCurrent(errorAlert);
        }


    }

    /**
     * Dispatches on the command label alone, so one handler serves the main form, both password
     * forms and the folder browser. d is the screen the command came from, and the list-based
     * branches cast it to List.
     */
    public void commandAction(final Command c, Displayable d) {
       String currentCommand=c.getLabel();
       if ("Exit".equals(currentCommand)) {
           notifyDestroyed();
           return;
        }
        if ("VooDoo(Tm)".equals(currentCommand)) {
           Display.getDisplay(Stealth.this).setCurrent(voodooAlert);
           // File work runs on a new thread so this callback returns at once and the alert can
           // show while the folders are renamed.
           new Thread(new Runnable() { public void run() { hideFolders(); } }).start();
           return;
        }
        if ("EnCrypt Images".equals(currentCommand)) {
            new Thread(new Runnable() { public void run() { encryptImages(); } }).start();
            return;
         }
        if ("DeCrypt Images".equals(currentCommand)) {
            new Thread(new Runnable() { public void run() { decryptImages(); } }).start();
            return;
         }
        if ("EnCrypt Videos".equals(currentCommand)) {
            new Thread(new Runnable() { public void run() { encryptVideos(); } }).start();
            return;
         }
        if ("DeCrypt Videos".equals(currentCommand)) {
            new Thread(new Runnable() { public void run() { decryptVideos(); } }).start();
            return;
         }
        
        if ("Settings".equals(currentCommand)) {
           showFolderBrowser();
           // A null savedSettings means no paths were ever saved, so a note is shown on top of the
           // browser.
           if(savedSettings==null)
           Display.getDisplay(Stealth.this).setCurrent(folderNoteAlert);
           return;
        }
        if ("Help".equals(currentCommand)) {
           Display.getDisplay(Stealth.this).setCurrent(helpAlert);
           return;
        }
        if ("About".equals(currentCommand)) {
           Display.getDisplay(Stealth.this).setCurrent(aboutAlert);
           return;
        }

        if ("Change Password".equals(currentCommand)) {
            showSetPasswordForm();
            return;
        }

        if ("OK".equals(currentCommand)) {
            // Login mode compares the typed text with the stored password, while set mode saves
            // the new password only when both fields match.
            if (loginMode) {
                if (passwordField.getString().equals(PasswordStore.getPassword())) {
                    Display.getDisplay(Stealth.this).setCurrent(mainForm);
                } else {
                    Alert alert = new Alert("Error", "Password is wrong!", null, AlertType.ERROR);
                    alert.setTimeout(Alert.FOREVER);
                    Display.getDisplay(Stealth.this).setCurrent(alert);
                }
            } else {
                if (newPasswordField.getString().equals(confirmPasswordField.getString())) {
                    PasswordStore.savePassword(newPasswordField.getString());
                    Display.getDisplay(Stealth.this).setCurrent(mainForm);
                } else {
                    Alert alert = new Alert("Error", "Password confirmation isn't same as entered password.", null, AlertType.ERROR);
                    alert.setTimeout(Alert.FOREVER);
                    Display.getDisplay(Stealth.this).setCurrent(alert);
                }
            }
            return;
        }

        // Cancel on the login form saves the paths and ends the MIDlet. On the set-password form
        // it matches no branch, so nothing happens.
        if ("Cancel".equals(currentCommand)) {
            if (loginMode) {
                this.destroyApp(false);
                return;
            }
        }
         // The path is the browser's current directory plus the highlighted entry, with '/' in
         // front: 'E:/' plus 'Pics/' gives '/E:/Pics/'. Choosing '..' selects the current
         // directory itself, because '/E:/Pics/..' is cut to 'E:/Pics/' and then given back its
         // leading '/'.
         if ("Images folder".equals(currentCommand)) {
             List currentList = (List) d;
             String selected = currentList.getString(currentList.getSelectedIndex());
             imagesPath=currentDirectory+selected;
             imagesPath="/"+imagesPath;
             if (imagesPath.charAt(imagesPath.length()-1)=='.')
             {
                 imagesPath = imagesPath.substring(1, imagesPath.length()-2);
                 imagesPath="/"+imagesPath;
             }
             imagesSelectedAlert=new Alert ("Info:","Images folder selected!\n\nIts path is:"+imagesPath,null,AlertType.INFO);
             imagesSelectedAlert.setTimeout(Alert.FOREVER);
             Display.getDisplay(Stealth.this).setCurrent(imagesSelectedAlert);
             return;
        }
         // Builds the path the same way as the images folder branch.
         if ("Videos folder".equals(currentCommand)) {
             List currentList = (List) d;
             String selected = currentList.getString(currentList.getSelectedIndex());
             videosPath=currentDirectory+selected;
             videosPath="/"+videosPath;
             if (videosPath.charAt(videosPath.length()-1)=='.')
             {
                 videosPath = videosPath.substring(1, videosPath.length()-2);
                 videosPath="/"+videosPath;
             }
             videosSelectedAlert=new Alert ("Info:","Videos folder selected!\n\nIts path is:"+videosPath,null,AlertType.INFO);
             videosSelectedAlert.setTimeout(Alert.FOREVER);
             Display.getDisplay(Stealth.this).setCurrent(videosSelectedAlert);
             return;
        }
        
        
         // Only directory entries and '..' navigate. changeDirectory runs on its own thread
         // because rebuilding the browser opens a file connection.
         if ("view".equals(currentCommand)) {
             final List currentList = (List) d;
             final String selected = currentList.getString(currentList.getSelectedIndex());

        new Thread(new Runnable() {

public void run() {
    if ((selected.endsWith("/")) || (selected.equals(".."))) {
                  changeDirectory(selected);
    }
}

} ).start();

return;
        }
       // Packs and writes the paths immediately, so the choice is kept even if the MIDlet later
       // ends through Exit.
       if ("Done".equals(currentCommand)) {
           packPaths();
           writePreferences(savedSettings);
           Display.getDisplay(Stealth.this).setCurrent(mainForm);
        return;
        }

    }
/**
 * Builds a new List on each call, titled with currentDirectory. At "/" it holds the file system
 * roots; elsewhere it holds a '..' entry followed by the subdirectories. Plain files are left out
 * because only folders can be chosen. The list's select and menu commands feed back into
 * commandAction.
 */
final void showFolderBrowser() {
        FileConnection currDir = null;
        try {
            Enumeration content;
            final List browser;
            if ("/".equals(currentDirectory)) {
                content = FileSystemRegistry.listRoots();
                browser = new List(currentDirectory, List.IMPLICIT);
            } else {
                currDir = (FileConnection) Connector.open("file://localhost/" + currentDirectory);
                content = currDir.list();
                browser = new List(currentDirectory, List.IMPLICIT);
                browser.append("..", dirIcon);
            }
            while (content.hasMoreElements()) {
                String fileName = (String) content.nextElement();
                // Directory names from list end with '/'; that is the only test that separates
                // them from files.
                if (fileName.charAt(fileName.length() - 1) == '/') { // a directory
                    browser.append(fileName, dirIcon);
                }
            }
            Command view = new Command("view", Command.ITEM, 1);
            browser.setSelectCommand(view);
            browser.addCommand(new Command("Images folder", Command.HELP , 1));
            browser.addCommand(new Command("Videos folder", Command.HELP , 1));
            browser.addCommand(new Command("Done", Command.HELP , 1));
            browser.addCommand(new Command("Change Password", Command.HELP , 1));
            browser.setCommandListener(this);
            // Closed before the list is shown, since the entry names have already been copied into
            // it.
            if (currDir != null) currDir.close();
            Display.getDisplay(this).setCurrent(browser);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            try { if (currDir != null) currDir.close(); } catch (IOException e) {}
            Display.getDisplay(this).setCurrent(errorAlert);
        }
    }

    /**
     * At the root, a chosen root name becomes currentDirectory and '..' is ignored without a
     * rebuild. Going up cuts after the last '/' before the trailing one, so 'E:/Pics/' gives
     * 'E:/'. 'E:/' has no such slash, so it returns to "/". Any other name is appended, so 'E:/'
     * plus 'Pics/' gives 'E:/Pics/'.
     */
    final void changeDirectory(String fileName) {
        if (currentDirectory.equals("/")) {
            if (fileName.equals("..")) {
                return;
            } else {
                currentDirectory = fileName;
            }
        } else {
            if (fileName.equals("..")) {
                int k = currentDirectory.lastIndexOf('/', currentDirectory.length() - 2);
                if (k != -1) {
                    currentDirectory = currentDirectory.substring(0, k + 1);
                } else {
                    currentDirectory = "/";
                }
            } else {
               currentDirectory += fileName;
            }
        }
        showFolderBrowser();
    }

/**
 * Reverses packPaths. With no newline, indexOf gives -1 and n is 50: the first 50 characters,
 * trimmed, are the images path, and the rest, which starts with padding, trimmed, is the videos
 * path. If a newline sits past index 50, it becomes the split point and trim removes it from the
 * videos part.
 */
public final void loadPaths()
{

          if (savedSettings != null) {
             int n=Math.max(50, savedSettings.indexOf('\n'));
             imagesPath=savedSettings.substring(0,n);
             imagesPath = imagesPath.trim();
             videosPath = savedSettings.substring(n,savedSettings.length());
             videosPath = videosPath.trim();
          }
}

    /**
     * Pads imagesPath with spaces to 51 characters, so a 9-character path gets 42 spaces and
     * videosPath always starts past index 50. A longer imagesPath is ended with '\n' instead, and
     * loadPaths relies on exactly this layout.
     */
    public final void packPaths()
    {

           savedSettings=imagesPath;
           if(savedSettings.length() <= 50) {
              for(int k=savedSettings.length();k<=50;k++)
                 savedSettings=savedSettings+" ";
           } else {
              savedSettings=savedSettings+"\n";
           }
           savedSettings=savedSettings+videosPath;
     
    }

    /**
     * Returns the first record of the Preferences store, decoded with the platform default
     * charset. It returns null when the store is empty or cannot be opened. Opening creates the
     * store if it is absent, and the finally block closes it.
     */
    public static String readPreferences() {
        RecordStore store = null;
        String s = null;
        try {
            store = RecordStore.openRecordStore("Preferences", true);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            if (records.hasNextElement()) {
                s = new String(records.nextRecord());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception e1) {
                }
            }
        }
        return s;
    }

    /**
     * Deleting and recreating the store leaves this as its only record, which is the one
     * readPreferences reads back. Exceptions are printed, and the store is closed in finally.
     */
    public static void writePreferences(String s) {
        RecordStore store = null;
        try {
            RecordStore.deleteRecordStore("Preferences");
            store = RecordStore.openRecordStore("Preferences", true);
            byte buffer[] = s.getBytes();
            store.addRecord(buffer, 0, buffer.length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
           if (store != null) {
               try {
                  store.closeRecordStore();
               } catch (Exception e2) {
               }
           }
        }
    }
  /**
   * Renames each chosen folder by appending '.sest' to its name. For '/E:/Pics/', getPath returns
   * the parent part '/E:/', so the text between it and the trailing '/' is 'Pics', renamed to
   * 'Pics.sest'. If the images rename fails, the videos folder is not touched.
   */
  public final void hideFolders()
    {
        try
{
	   FileConnection fcon = (FileConnection)Connector.open("file://"+imagesPath);
           String folderName=imagesPath.substring(fcon.getPath().length(),imagesPath.length()-1);
           fcon.rename(folderName+".sest");
           fcon.close();

           fcon=(FileConnection)Connector.open("file://"+videosPath);
           folderName=videosPath.substring(fcon.getPath().length(),videosPath.length()-1);
           fcon.rename(folderName+".sest");
           fcon.close();
   }

catch(IOException e)
{

System.out.println("err..");
// The error alert returns to mainForm when it is dismissed.
Display.getDisplay(this).setCurrent(errorAlert, mainForm);
}
    }

  /**
   * Fresh fields each time mean earlier entries do not carry over, and each field accepts at most
   * 10 characters. Setting loginMode to false routes OK to the compare-and-save branch.
   */
  final void showSetPasswordForm() {
        Form setPasswordForm = new Form("Set Password:");
        newPasswordField = new TextField("New Password:", null, 10, TextField.PASSWORD);
        confirmPasswordField = new TextField("Confirm Password:", null, 10, TextField.PASSWORD);
        setPasswordForm.append(newPasswordField);
        setPasswordForm.append(confirmPasswordField);
        setPasswordForm.addCommand(okCommand);
        setPasswordForm.addCommand(cancelCommand);
        setPasswordForm.setCommandListener(this);

        loginMode = false;
        Display.getDisplay(this).setCurrent(setPasswordForm);
    }

   /**
    * Setting loginMode to true routes OK to the comparison with the stored password and routes
    * Cancel to shutting down.
    */
   final void showPasswordForm() {
      Form passwordForm = new Form("Password:");
      passwordField = new TextField("Enter Password:", null, 10, TextField.PASSWORD);
      passwordForm.append(passwordField);
      passwordForm.addCommand(okCommand);
      passwordForm.addCommand(cancelCommand);
      passwordForm.setCommandListener(this);

      loginMode = true;
      Display.getDisplay(this).setCurrent(passwordForm);
   }
   
   /**
    * The logo alert stays until it is dismissed, then the display moves to next. A missing image
    * leaves the alert blank.
    */
   public static void showWithLogo(Display d, Displayable next) {

        Image img = null;

        try {
            img = Image.createImage("/Logo.png");
        } catch (IOException ex) {
        }

        Alert a = new Alert("", "", img, null);
                    a.setTimeout(Alert.FOREVER);

        d.setCurrent(a, next);
    }
    
}
