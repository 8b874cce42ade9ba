package app.secure;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnetix.treasureofaztecgods.EntryApp;

import model.ConfigResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import logging.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import runtime.HiddenStrings;

/**
 * WebViewClient that reports page events to a WebListener: new hosts, a ready signal, a query
 * parameter value and deep links.
 */
public final class SecureWebClient extends WebViewClient {


    public final Log logger;
    public final Map<String, String> headers;
    public WebListener listener;
    public final ArrayList<String> hosts;

    static {
        HiddenStrings.decode(-14259291419977L);
        HiddenStrings.decode(-13804024886601L);
    }

    public SecureWebClient(WebListener listener) {
        Intrinsics.checkNotNullParameter(listener, HiddenStrings.decode(-15380277884233L));
        this.listener = listener;
        String simpleName = SecureWebClient.class.getSimpleName();
        HiddenStrings.decode(-14894946579785L);
        logger = new Log(simpleName);
        // These headers are sent only with loads started by loadUrl in shouldOverrideUrlLoading.
        Map map = Collections.singletonMap(HiddenStrings.decode(-14920716383561L), HiddenStrings.decode(-14985140893001L));
        Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");
        headers = map;
        hosts = new ArrayList<>();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, HiddenStrings.decode(-15015205664073L));
        Intrinsics.checkNotNullParameter(request, HiddenStrings.decode(-15096810042697L));
        String messageStr = HiddenStrings.decode(-15062450304329L);
        ConfigResponse config = EntryApp.config;
        logger.log(messageStr + (config == null ? null : Boolean.valueOf(config.isAllowed())));
        ConfigResponse currentConfig = EntryApp.config;
        // Hosts are counted only when a config exists and allows it. A missing config counts as
        // not allowed.
        if (Intrinsics.areEqual(currentConfig != null ? Boolean.valueOf(currentConfig.isAllowed()) : null, Boolean.TRUE)) {
            logger.log(HiddenStrings.decode(-13529146979657L) + request.getUrl().getHost());

            // The listener is told once, when the fourth distinct host is seen
            String host = request.getUrl().getHost();
            // Requests come in on several threads at once.
            synchronized (hosts) {
                if (host != null && !hosts.contains(host)) {
                    hosts.add(host);

                    // hosts is never cleared, so the count spans the client's whole lifetime.
                    if (hosts.size() == 4) {
                        String url = request.getUrl().toString();
                        Intrinsics.checkNotNullExpressionValue(url, HiddenStrings.decode(-13589276521801L));
                        listener.onHostDetected(url);
                    }
                }
            }
        }

        Uri uri = request.getUrl();
        if (uri == null) {
            return super.shouldInterceptRequest(view, request);
        }

        Intrinsics.checkNotNullExpressionValue(uri.toString(), HiddenStrings.decode(-13662290965833L));
        Objects.requireNonNull(logger);
        HiddenStrings.decode(-15955803501897L);
        String uriHost = uri.getHost();
        // Ready is signalled when the host matches and the path is empty or one character long,
        // such as "/".
        if (uriHost != null && Intrinsics.areEqual(uri.getHost(), HiddenStrings.decode(-13735305409865L))) {
            CharSequence path = uri.getPath();
            if (path != null && path.length() != 0) {
                String pathStr = uri.getPath();
                if (pathStr != null && pathStr.length() == 1) {
                    listener.onGameReady();
                }
            } else {
                listener.onGameReady();
            }
        }

        String queryParameter = uri.getQueryParameter(HiddenStrings.decode(-13245679138121L));
        if (queryParameter != null && queryParameter.length() > 0) {
            listener.onAuthUrl(queryParameter);
        }

        // Always returns the default response, so this method only observes requests.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, HiddenStrings.decode(-13207024432457L));
        boolean handled = false;

        if (url != null) {
            if (StringsKt.startsWith(url, HiddenStrings.decode(-13219909334345L), false)) {
                try {
                    Uri uri = Uri.parse(url);
                    Intrinsics.checkNotNullExpressionValue(uri, HiddenStrings.decode(-14083197760841L));
                    listener.onDeepLink(uri);
                } catch (Throwable e) {
                    Log.logError(e);
                }
            } else {
                if (StringsKt.startsWith(url, HiddenStrings.decode(-14139032335689L), false)
                        || StringsKt.startsWith(url, HiddenStrings.decode(-14104672597321L), false)) {
                    // Loaded here with the headers, so the web view must not load it again.
                    view.loadUrl(url, headers);
                    return true;
                }


                try {
                    // Any other URL is handed to another app by intent. If that fails it is only
                    // logged and still reported as handled.
                    view.getContext().startActivity(new Intent(HiddenStrings.decode(-14203456845129L), Uri.parse(url)));
                } catch (Exception exe) {
                    logger.log(String.valueOf(exe.getMessage()));
                }
            }

            // True for every non-null URL. A null URL returns false.
            handled = true;
        }

        return handled;
    }

    public interface WebListener {
        void onHostDetected(String url);

        void onAuthUrl(String url);

        void onDeepLink(Uri uri);

        void onGameReady();
    }
}
