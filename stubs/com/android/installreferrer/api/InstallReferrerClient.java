// Stand-in for the Play Store's install-referrer client (no store app runs here). The host sets
// what the "store" answers with setStoreResponse: a response code and, for OK, the referrer
// details; with nothing set the service reports SERVICE_UNAVAILABLE. Connecting answers at once,
// on the caller's thread.
package com.android.installreferrer.api;

import android.content.Context;

public abstract class InstallReferrerClient {
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;

        private InstallReferrerResponse() {
        }
    }

    private static volatile int storeResponse = InstallReferrerResponse.SERVICE_UNAVAILABLE;
    private static volatile ReferrerDetails storeDetails;
    private static volatile int connections;

    /** What every later connection reports. */
    public static void setStoreResponse(int responseCode, ReferrerDetails details) {
        storeResponse = responseCode;
        storeDetails = details;
        connections = 0;
    }

    /** How many connections have been started since the store response was last set. */
    public static int connectionCount() {
        return connections;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract void endConnection();

    public abstract ReferrerDetails getInstallReferrer();

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new InstallReferrerClient() {
                private boolean ready;

                @Override
                public boolean isReady() {
                    return ready;
                }

                @Override
                public void startConnection(InstallReferrerStateListener listener) {
                    connections++;
                    int code = storeResponse;
                    ready = code == InstallReferrerResponse.OK;
                    listener.onInstallReferrerSetupFinished(code);
                }

                @Override
                public void endConnection() {
                    ready = false;
                }

                @Override
                public ReferrerDetails getInstallReferrer() {
                    if (!ready || storeDetails == null) {
                        throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
                    }
                    return storeDetails;
                }
            };
        }
    }
}
