package app.common;

import java.io.File;

public class FileUtils {
    public static boolean fileExists(String path) {
        // A null path returns false without touching the file system.
        return path != null && new File(path).exists();
    }

    static {
        new Object();
        byte[] jpegSignature = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};
    }
}
