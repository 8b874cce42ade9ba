/*
 * The request body, fixed at construction. queryValue and trackingId are boxed, so either can be
 * null, for example before the tracking server has given an id. Gson leaves null fields out of its
 * output by default.
 */
package model;

/** What initTracking posts to the tracking server. */
public final class TrackingRequest {
    public final String appToken;
    public final String sourceId;
    public final String trackerInstanceId;
    public final Integer queryValue;
    public final String pushToken;
    public final String adId;
    public final String deviceType;
    public final String installId;
    /**
     * Null when there is no tracking id yet.
     */
    public final Long trackingId;

    public TrackingRequest(String appToken, String sourceId, String trackerInstanceId, Integer queryValue,
                           String pushToken, String adId, String deviceType, String installId, Long trackingId) {
        this.appToken = appToken;
        this.sourceId = sourceId;
        this.trackerInstanceId = trackerInstanceId;
        this.queryValue = queryValue;
        this.pushToken = pushToken;
        this.adId = adId;
        this.deviceType = deviceType;
        this.installId = installId;
        this.trackingId = trackingId;
    }
}
