package com.weldatra.advodroid;

import java.io.IOException;

import app.SessionUtils;
import app.preferences.AppPreferences;
import backend.StandInBackend;

/** The member the tests run as: u1 of program prog1, signed in against a started stand-in backend. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Starts the stand-in backend, points the app at it and signs in u1 (program prog1, org acme). */
    public static StandInBackend start() throws IOException {
        StandInBackend backend = StandInBackend.start();
        AppPreferences.setEnvironmentUrl(backend.baseUrl());
        SessionUtils.setSession("u1", "p1", "token", "prog1", "acme");
        return backend;
    }
}
