package app.remote.service;

import app.remote.api.RemoteApi;

/** Built from RemoteApi by RepositoryModule; its calls join as their callers do. */
public class ProfileRepository {
    final RemoteApi api;

    public ProfileRepository(RemoteApi api) {
        this.api = api;
    }
}
