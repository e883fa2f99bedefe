/*
 * Immutable event carrying one FingerprintResult, set when constructed and read back through
 * getResult, with no other state.
 */
package com.weldatra.advodroid.events;

import app.FeedConstants.FingerprintResult;

public class FingerprintVerificationEvent {
    private final FingerprintResult result;

    public FingerprintVerificationEvent(FingerprintResult result) {
        this.result = result;
    }

    public FingerprintResult getResult() {
        return result;
    }
}
