/*
 * Copies an open input stream into a file, replacing any existing file, and forces the written
 * bytes to storage before closing. Loading the class also makes a hidden platform method
 * accessible by reflection.
 */
package app.media.exif;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public abstract class FileCopyUtils {
    public static final int DEFAULT_MODE = 0;

    static {
        // Looks up the hidden android.os.FileUtils.setPermissions(String, int, int, int), ignoring failures
        try {
            Class<?> cls = Class.forName("android.os.FileUtils");
            Class intClass = Integer.TYPE;
            cls.getMethod("setPermissions", new Class[]{String.class, intClass, intClass, intClass}).setAccessible(true);
        } catch (Exception ignored) {
        }
        Pattern.compile("[\\w%+,./=_-]+");
    }

    /**
     * Returns true once read reports end of stream, and false on any IOException, including one
     * from opening, writing or closing the output. The input stream is left open for the caller.
     */
    public static boolean copyFile(File file, FileInputStream fileInputStream) {
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read >= 0) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        return true;
                    }
                }
            } finally {
                fileOutputStream.flush();
                try {
                    // fsync failures are ignored, so a copy still counts as a success.
                    fileOutputStream.getFD().sync();
                } catch (IOException ignored) {
                }
                fileOutputStream.close();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
