/*
 * Reports whether a file or directory exists at the path, and returns false for a null path
 * instead of throwing.
 */
package app.common;

import java.io.File;

public class FileUtils {
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }
}
