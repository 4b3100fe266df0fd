/*
 * Writes a throwable's full stack trace to the Android error log, but only when a marker file
 * exists on external storage. The check runs once, when the class loads, and any exception during
 * it leaves logging switched off.
 */
package app.common;

import android.os.Environment;
import android.util.Log;

import lib.util.DensityUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ErrorLogger {
    public static boolean companyBuild;

    static {
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.acmeapps/.isInCompany";
            companyBuild = FileUtils.fileExists(path);
        } catch (Exception ignored) {
        }
    }

    public static void logError(String tag, Throwable throwable) {
        // Without the marker file the call returns at once, so no stack trace text is built.
        if (!companyBuild) {
            return;
        }

        // This text is logged when throwable is null or when printing its trace fails.
        String message = "Unknown error!";
        if (throwable != null) {
            PrintWriter printWriter = null;
            try {
                StringWriter stringWriter = new StringWriter();
                printWriter = new PrintWriter(stringWriter);
                throwable.printStackTrace(printWriter);
                message = stringWriter.toString();
            } catch (Exception e) {
                if (companyBuild) {
                    e.printStackTrace();
                }
            } finally {
                DensityUtils.closeQuietly(printWriter);
            }
        }

        Log.e(tag, message);
    }
}
