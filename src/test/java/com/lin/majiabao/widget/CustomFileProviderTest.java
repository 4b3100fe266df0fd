/*
 * Robolectric tests of CustomFileProvider through the ContentResolver, and of ErrorLogger's
 * marker-file check. A file written under getFilesDir is turned into a content URI by FileProvider
 * for the app's authority. Its type, contents and deletion are then read back through the
 * resolver. A URI under no known root gives a generic type and deletes nothing.
 */
package com.lin.majiabao.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.common.ErrorLogger;

import com.lb.library.CustomFileProvider;
import com.lin.majiabao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import lib.util.DensityUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomFileProviderTest extends AppTestBase {
    @Test
    public void givesTypeOpensAndDeletesAFileByContentUri() throws Exception {
        String authority = "com.lin.deshengpingtai.fileprovider";
        // Creating the provider registers it for its authority, so resolver calls on the URI reach
        // it.
        Robolectric.buildContentProvider(CustomFileProvider.class).create();
        // The type is taken from the file extension, so txt is mapped in the shadow MimeTypeMap
        // first.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes("UTF-8"));
        }
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        ContentResolver resolver = context.getContentResolver();

        assertEquals("text/plain", resolver.getType(uri));
        try (InputStream in = resolver.openInputStream(uri)) {
            assertEquals("hello", DensityUtils.readStream(in));
        }
        // The first delete removes the file and counts 1; the second finds no file and counts 0.
        assertEquals(1, resolver.delete(uri, null, null));
        assertFalse(file.exists());
        assertEquals(0, resolver.delete(uri, null, null));
        Uri outside = Uri.parse("content://" + authority + "/nowhere/x.txt");
        assertEquals("application/octet-stream", resolver.getType(outside));
        assertEquals(0, resolver.delete(outside, null, null));
    }

    /**
     * A sandbox of its own (another instrumentation set), so ErrorLogger's static check runs
     * here, after the marker file is made.
     */
    @Test
    @Config(instrumentedPackages = "app.common")
    public void errorsAreLoggedWhenTheMarkerFileIsPresent() throws Exception {
        File marker = new File(Environment.getExternalStorageDirectory(), ".acmeapps/.isInCompany");
        assertTrue(marker.getParentFile().mkdirs() && marker.createNewFile());

        ErrorLogger.logError("ErrorLoggerTest", new IllegalStateException("boom"));

        // The flag is set by the static check once the marker exists, and the logged message
        // carries the exception's text.
        assertTrue(ErrorLogger.companyBuild);
        assertTrue(ShadowLog.getLogsForTag("ErrorLoggerTest").get(0).msg.contains("boom"));
    }
}
