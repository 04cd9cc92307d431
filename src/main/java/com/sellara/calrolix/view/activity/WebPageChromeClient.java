package com.sellara.calrolix.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient of the web screens; kind picks the screen. Kind 0 (NotificationWebViewOpen):
 * a page's file input opens the system chooser (request code 1), whose pick the activity hands
 * back to the page through filePathCallback in onActivityResult.
 */
public final class WebPageChromeClient extends WebChromeClient {
    public final Object target;
    public final int kind;

    public WebPageChromeClient(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        NotificationWebViewOpen activity = (NotificationWebViewOpen) target;
        activity.filePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), 1);
        return true;
    }
}
