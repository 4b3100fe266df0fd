/*
 * FileProvider that wraps the inherited operations in try/catch so a failure returns a fallback
 * instead of throwing to the caller: 0 for delete, a generic binary MIME type for getType, null
 * for openFile and query. Stack traces are printed only when ErrorLogger.companyBuild is true.
 * Insert and update are not supported and change nothing.
 */
package com.lb.library;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import app.common.ErrorLogger;

public class CustomFileProvider extends FileProvider {
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            // FileProvider resolves the URI to its backing file and deletes it: 1 when deleted.
            return super.delete(uri, selection, selectionArgs);
        } catch (Exception e) {
            if (ErrorLogger.companyBuild) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    @Override
    public void attachInfo(Context context, ProviderInfo providerInfo) {
        try {
            // An exception during setup is swallowed here rather than passed up to the caller.
            super.attachInfo(context, providerInfo);
        } catch (Exception e) {
            if (ErrorLogger.companyBuild) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        try {
            return super.getType(uri);
        } catch (Exception e) {
            if (ErrorLogger.companyBuild) {
                e.printStackTrace();
            }
            // Unresolvable URIs are reported as generic binary data instead of failing the
            // caller's type lookup.
            return "application/octet-stream";
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // Writes through this provider are refused: no row is created, and null tells the caller
        // so.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // Reports zero rows changed for every update.
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        try {
            return super.openFile(uri, mode);
        } catch (Exception e) {
            if (ErrorLogger.companyBuild) {
                e.printStackTrace();
            }
            // Callers must handle null, for example for a URI outside the configured paths or a
            // missing file.
            return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        try {
            // Null on failure, so callers reading the cursor must check for it.
            return super.query(uri, projection, queryArgs, cancellationSignal);
        } catch (Exception e) {
            if (ErrorLogger.companyBuild) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
