package app.tasks;

import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.elnetix.treasureofaztecgods.PolicyWV;

import kotlin.jvm.internal.Intrinsics;

import runtime.HiddenStrings;

/**
 * Chrome client for [PolicyWV] that shows fullscreen custom views
 * and forwards file chooser requests to the view's callback.
 */
public final class FullscreenChromeClient extends WebChromeClient {

    public final PolicyWV policyView;

    public FullscreenChromeClient(PolicyWV policyView) {
        super();
        this.policyView = policyView;
    }

    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
        PolicyWV.FileChooserCallback callback = policyView.getFileChooserCallback();
        // With no callback set, or when the callback returns null, the default WebChromeClient
        // handling decides.
        Boolean handled = callback != null ? callback.onShowFileChooser(filePathCallback, params) : null;
        if (handled == null) {
            return super.onShowFileChooser(view, filePathCallback, params);
        }
        return handled.booleanValue();
    }

    @Override
    public final void onHideCustomView() {
        View customView = policyView.customView;
        ViewParent parent = policyView.getParent();
        // customView is non-null while a custom view is shown; then only that view is removed
        // from the parent.
        if (customView != null) {
            if (parent == null) {
                throw new NullPointerException(HiddenStrings.decode(-1752346654025L));
            }
            ((FrameLayout) parent).removeView(policyView.customView);
        } else {
            // Without a custom view, the parent is cleared and the web view added back; the parent
            // must be a FrameLayout.
            if (parent == null) {
                throw new NullPointerException(HiddenStrings.decode(-377957119305L));
            }
            ((FrameLayout) parent).removeAllViews();
            ((FrameLayout) parent).addView(policyView);
        }
        // Clearing customView lets the next hide take the other branch, and the web view is shown
        // again.
        policyView.customView = null;
        policyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        Intrinsics.checkNotNullParameter(view, HiddenStrings.decode(-1949915149641L));
        Intrinsics.checkNotNullParameter(callback, HiddenStrings.decode(-2031519528265L));
        // The web view is hidden while the custom view fills the same FrameLayout parent with its
        // default layout parameters.
        policyView.setVisibility(View.GONE);
        view.setLayoutParams(policyView.defaultLayoutParams);
        ViewParent parent = policyView.getParent();
        if (parent == null) {
            throw new NullPointerException(HiddenStrings.decode(-2027224560969L));
        }
        ((FrameLayout) parent).addView(view);
        // Stored so onHideCustomView can remove exactly this view later.
        policyView.customView = view;
    }
}
