package com.my.tracker;

/** Stand-in (see MyTracker): the tracker's settings. */
public final class MyTrackerConfig {
    public int region;
    public int bufferingPeriod;
    public int forcingPeriod;
    public boolean autotrackingPurchaseEnabled = true;
    public boolean trackingPreinstallEnabled = true;

    public void setRegion(int region) {
        this.region = region;
    }

    public void setBufferingPeriod(int seconds) {
        this.bufferingPeriod = seconds;
    }

    public void setForcingPeriod(int seconds) {
        this.forcingPeriod = seconds;
    }

    public void setAutotrackingPurchaseEnabled(boolean enabled) {
        this.autotrackingPurchaseEnabled = enabled;
    }

    public void setTrackingPreinstallEnabled(boolean enabled) {
        this.trackingPreinstallEnabled = enabled;
    }
}
