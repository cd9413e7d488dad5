package com.syrania.applock.util.storage;

import android.os.Environment;

import com.syrania.applock.AppLockApplication;

import java.io.File;

/**
 * Where downloaded APKs land: the app's external downloads folder, one file per package.
 */
public final class ApkStorage {

    public static File getApkFile(String packageName) {
        File folder = AppLockApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(folder, packageName + ".apk");
    }
}
