// Part of the install-referrer stand-in (see InstallReferrerClient): what the store reports.
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;
    private final long clickTimestamp;
    private final long installTimestamp;
    private final boolean instantParam;

    /**
     * Takes its values directly, unlike the Play library's class, whose constructor reads them
     * from the store's Bundle.
     */
    public ReferrerDetails(String installReferrer, long clickTimestamp, long installTimestamp, boolean instantParam) {
        this.installReferrer = installReferrer;
        this.clickTimestamp = clickTimestamp;
        this.installTimestamp = installTimestamp;
        this.instantParam = instantParam;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return clickTimestamp;
    }

    public long getInstallBeginTimestampSeconds() {
        return installTimestamp;
    }

    public boolean getGooglePlayInstantParam() {
        return instantParam;
    }
}
