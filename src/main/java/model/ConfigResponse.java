/*
 * Gson fills the private fields by their names from the config JSON. A field that is missing from
 * the JSON keeps its default, null or false. Nothing sets the fields after parsing; the getters
 * return them as they are, including the lists themselves. toString shows only three fields, so
 * the keys and the token stay out of logs.
 */
package model;

import java.util.ArrayList;

/** The remote config, as Gson reads it from the config server's answer. */
public final class ConfigResponse {
    private String sourceId;
    private ArrayList<String> trackingUrls;
    /**
     * False sends the app to the game: MainActivityTest opens GameActivity with a config where
     * this is false.
     */
    private boolean webEnabled;
    private String appToken;
    private String firebaseApiKey;
    private String firebaseProjectId;
    private String firebaseAppId;
    private String firebaseSenderId;
    private String myTrackerKey;
    private String startUrl;
    private ArrayList<String> events;
    /**
     * Missing from the JSON means false.
     */
    private boolean allowed;

    public final String getSourceId() {
        return sourceId;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change the config.
     */
    public final ArrayList<String> getTrackingUrls() {
        return trackingUrls;
    }

    public final boolean isWebEnabled() {
        return webEnabled;
    }

    public final String getAppToken() {
        return appToken;
    }

    public final String getFirebaseApiKey() {
        return firebaseApiKey;
    }

    public final String getFirebaseProjectId() {
        return firebaseProjectId;
    }

    public final String getFirebaseAppId() {
        return firebaseAppId;
    }

    public final String getFirebaseSenderId() {
        return firebaseSenderId;
    }

    public final String getMyTrackerKey() {
        return myTrackerKey;
    }

    public final String getStartUrl() {
        return startUrl;
    }

    /** The URLs that stored events are posted to. */
    public final ArrayList<String> getEvents() {
        return events;
    }

    /** Whether the web client may count the hosts that a page loads from. */
    public final boolean isAllowed() {
        return allowed;
    }

    @Override
    public final String toString() {
        return "ConfigResponse(sourceId=" + sourceId + ", webEnabled=" + webEnabled + ", startUrl=" + startUrl + ")";
    }
}
