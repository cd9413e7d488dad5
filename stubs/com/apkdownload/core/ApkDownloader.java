/*
 * Stand-in for the outside APK download library, which no registry serves: hands the download to
 * Android's DownloadManager, saving where ApkStorage looks.
 */
package com.apkdownload.core;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.syrania.applock.AppLockApplication;
import com.syrania.applock.util.storage.ApkStorage;

public final class ApkDownloader {

    public static void startDownload(String packageName, String url, String title, String description) {
        Context context = AppLockApplication.getAppContext();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(ApkStorage.getApkFile(packageName)));
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
