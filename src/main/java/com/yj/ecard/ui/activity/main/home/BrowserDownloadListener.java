package com.yj.ecard.ui.activity.main.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.yj.ecard.publics.util.ToastUtils;

/**
 * A link that is a download (an apk, a file) is handed to the system, which downloads it with
 * the browser; the WebView itself cannot.
 */
class BrowserDownloadListener implements DownloadListener {

    final HtmlBrowserActivity activity;

    BrowserDownloadListener(HtmlBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // BROWSABLE limits the intent to apps that accept links opened from a browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // With no app to take the link, startActivity throws, and a toast is shown instead of the
        // crash.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, "没有可以下载该文件的应用", Toast.LENGTH_SHORT);
        }
    }
}
