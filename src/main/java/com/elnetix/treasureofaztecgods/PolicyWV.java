/*
 * Configures a WebView subclass that accepts first- and third-party cookies, blocks mixed
 * HTTP/HTTPS content, and enables JavaScript, DOM storage and file and content access. It installs
 * a FullscreenChromeClient that receives this view. It also holds an optional file-chooser
 * callback and the spare custom view for that client to use.
 */
package com.elnetix.treasureofaztecgods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import runtime.HiddenStrings;

import app.tasks.FullscreenChromeClient;

@SuppressLint({"SetJavaScriptEnabled"})
public final class PolicyWV extends WebView {
    public View customView;
    // Held only through the getter and setter below; nothing in this class calls it.
    public FileChooserCallback fileChooserCallback;
    public final FrameLayout.LayoutParams defaultLayoutParams;

    public PolicyWV(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, HiddenStrings.decode(-1056561952073L));
        HiddenStrings.decode(-609885353289L);
        HiddenStrings.decode(-16307990820169L);
        this.defaultLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        final WebSettings settings = this.getSettings();
        final CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        // Third-party cookie acceptance is a per-WebView setting, so it is turned on for this
        // instance only.
        instance.setAcceptThirdPartyCookies(this, true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        this.setWebChromeClient(new FullscreenChromeClient(this));
    }

    public final FileChooserCallback getFileChooserCallback() {
        return this.fileChooserCallback;
    }

    public final void setFileChooserCallback(FileChooserCallback callback) {
        this.fileChooserCallback = callback;
    }

    // The boolean result follows WebChromeClient.onShowFileChooser: true promises that
    // filePathCallback will later be invoked.
    public interface FileChooserCallback {
        boolean onShowFileChooser(ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }
}
