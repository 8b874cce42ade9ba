/*
 * Exercises the WebViewClient and WebChromeClient that MainActivity installs, once start has
 * waited for loading and tracking to finish. The tests cover host counting in request
 * interception, URL routing by prefix, the custom view and the file chooser, back navigation, and
 * new intents. EntryApp.config is swapped by hand to switch interception on and off. Robolectric
 * shadows supply the last loaded URL, the started activities and the toasts.
 */
package com.elnetix.treasureofaztecgods;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.*;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import java.util.*;

import model.ConfigResponse;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import runtime.HiddenStrings;

/** The web view's client, chrome client, file chooser, back and new intents. */
public class WebViewTest extends AppTestBase {
    /**
     * A main-frame GET request with no headers. The clients read only its URL.
     */
    static WebResourceRequest req(String u) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(u); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /**
     * File chooser parameters whose only live part is an ACTION_GET_CONTENT intent for the chooser
     * to start.
     */
    static class Params extends WebChromeClient.FileChooserParams {
        public int getMode() { return 0; }
        public String[] getAcceptTypes() { return null; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
    }

    /** Robolectric has no WebView provider behind parseResult: hands back the picked Uri. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowParams {
        /**
         * Returns the picked Uri from the result intent as a one-element array.
         */
        @Implementation
        protected static Uri[] parseResult(int code, Intent data) { return new Uri[]{data.getData()}; }
    }

    /**
     * Clearing the started activities after start-up means later getNextStartedActivity calls see
     * only what the test triggered.
     */
    MainActivity start() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> a.findViewById(R.id.fl_loading).getVisibility() == View.GONE
                && a.getPrefsStore().prefs.getBoolean(HiddenStrings.decode(-14555644163401L), false));
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    /** The second start follows a process restart (see the FirebaseApp fault in the report). */
    @Test
    public void interceptCountsHostsTakesQueryValueAndOpensGame() throws Exception {
        startServer("config-web.json");
        MainActivity a = start();
        WebViewClient c = shadowOf(a.webView).getWebViewClient();
        ConfigResponse cfg = EntryApp.config;
        // With allowed set to false, none of the following requests is counted or saved.
        EntryApp.config = new Gson().fromJson("{\"allowed\":false}", ConfigResponse.class);
        String ready = "http://" + HiddenStrings.decode(-13735305409865L);
        // The query parameter named by HiddenStrings carries 42, which is later read back from
        // prefs as the query value.
        String fourth = "http://h4/p?" + HiddenStrings.decode(-13245679138121L) + "=42";
        for (String u : new String[]{"http://h1/", "http://h2/", "http://h3/", fourth}) {
            assertNull(c.shouldInterceptRequest(a.webView, req(u)));
        }
        assertNull(a.getPrefsStore().getSavedUrl());
        EntryApp.config = cfg;
        // The distinct hosts are h1, h2, the ready host and h4. h1 is repeated, so h4 is the
        // fourth host, and its URL is saved.
        for (String u : new String[]{"http://h1/a", "http://h1/b", "http://h2/", ready + "/ab", fourth}) {
            assertNull(c.shouldInterceptRequest(a.webView, req(u)));
        }
        assertEquals(fourth, a.getPrefsStore().getSavedUrl());
        assertEquals("42", a.getPrefsStore().prefs.getString(HiddenStrings.decode(-14396730373449L), null));
        // Interception has opened nothing yet, including ready + "/ab", which has a path beyond
        // the root.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Clearing the flag lets initTracking post again. The new post carries the saved query
        // value as the number 42.
        a.getPrefsStore().setTrackingDone(false);
        a.initTracking();
        idleUntil(() -> server.requests.stream().filter(s -> s.startsWith("POST /track")).count() == 2);
        assertTrue(server.requests.get(server.requests.size() - 1).contains("\"queryValue\":42"));
        // The ready host with no path, or with only "/", starts GameActivity, and the activity
        // finishes.
        for (String u : new String[]{ready, ready + "/"}) {
            c.shouldInterceptRequest(a.webView, req(u));
            assertEquals(GameActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(a.isFinishing());
        // Clearing the Firebase instances and the config imitates a new process. The second start
        // then loads the saved fourth URL.
        FirebaseApp.clearInstancesForTest();
        EntryApp.config = null;
        MainActivity b = start();
        assertEquals(fourth, shadowOf(b.webView).getLastLoadedUrl());
    }

    @Test
    public void overrideUrlLoadingRoutesByPrefix() throws Exception {
        startServer("config-web.json");
        MainActivity a = start();
        WebView w = a.webView;
        WebViewClient c = shadowOf(w).getWebViewClient();
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, w.getSettings().getMixedContentMode());
        // A URL with this prefix is consumed and shows a toast instead of loading.
        assertTrue(c.shouldOverrideUrlLoading(w, HiddenStrings.decode(-13219909334345L) + "x"));
        assertEquals(HiddenStrings.decode(-6648609371465L), ShadowToast.getTextOfLatestToast());
        // URLs with these two prefixes are loaded in the same WebView.
        for (String u : new String[]{HiddenStrings.decode(-14139032335689L) + "a", HiddenStrings.decode(-14104672597321L) + "b"}) {
            assertTrue(c.shouldOverrideUrlLoading(w, u));
            assertEquals(u, shadowOf(w).getLastLoadedUrl());
        }
        // Any other scheme goes out as an intent whose action comes from HiddenStrings and whose
        // data is the URL.
        assertTrue(c.shouldOverrideUrlLoading(w, "tg:x"));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(HiddenStrings.decode(-14203456845129L), i.getAction());
        assertEquals(Uri.parse("tg:x"), i.getData());
        // checkActivities(true) makes starting an unresolvable intent fail. The client still
        // returns true and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(c.shouldOverrideUrlLoading(w, "tg:y"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(c.shouldOverrideUrlLoading(w, (String) null));
    }

    @Test
    @Config(shadows = ShadowParams.class)
    public void chromeClientShowsCustomViewAndFileChooser() throws Exception {
        startServer("config-web.json");
        MainActivity a = start();
        PolicyWV w = a.webView;
        WebChromeClient cc = shadowOf(w).getWebChromeClient();
        View v = new View(a);
        // Showing the custom view hides the WebView and puts the custom view in the same parent.
        cc.onShowCustomView(v, () -> { });
        assertEquals(View.GONE, w.getVisibility());
        assertSame(w.getParent(), v.getParent());
        cc.onHideCustomView();
        assertNull(v.getParent());
        assertNull(w.customView);
        assertEquals(View.VISIBLE, w.getVisibility());
        // Hiding a second time, with no custom view, leaves the WebView in the layout.
        cc.onHideCustomView();
        assertSame(w, a.findViewById(R.id.policyWV));

        List<Uri[]> first = new ArrayList<>(), second = new ArrayList<>();
        // Request code 100 is used when the result comes back through onActivityResult below.
        assertTrue(cc.onShowFileChooser(w, first::add, new Params()));
        IntentForResult r1 = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, r1.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, r1.intent.getAction());
        // A second chooser replaces the first, whose callback receives null.
        assertTrue(cc.onShowFileChooser(w, second::add, new Params()));
        assertEquals(1, first.size());
        assertNull(first.get(0));
        Uri u = Uri.parse("content://files/1");
        // The result goes to the newest callback, through ShadowParams.parseResult.
        a.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(u));
        assertArrayEquals(new Uri[]{u}, second.get(0));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With no activity able to handle the chooser intent, the call returns false and shows a
        // toast.
        assertFalse(cc.onShowFileChooser(w, first::add, new Params()));
        assertEquals(HiddenStrings.decode(-2697239459145L), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesBackAndPushIntentIsDetected() throws Exception {
        startServer("config-web.json");
        MainActivity a = start();
        // With no history, back does not call goBack.
        a.onBackPressed();
        assertEquals(0, shadowOf(a.webView).getGoBackInvocations());
        shadowOf(a.webView).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        // An intent without the push extra is ignored. With the extra, handling fails at a step
        // whose message is compared below, which shows the push path was taken.
        a.onNewIntent(new Intent());
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> a.onNewIntent(new Intent().putExtra(HiddenStrings.decode(-7404523615561L), "1")));
        assertEquals(HiddenStrings.decode(-4093103830345L), e.getMessage());
    }
}
