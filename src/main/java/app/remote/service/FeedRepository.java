package app.remote.service;

import app.remote.api.RemoteApi;

/** Built from RemoteApi by RepositoryModule; its calls join as their callers do. */
public class FeedRepository {
    final RemoteApi api;

    public FeedRepository(RemoteApi api) {
        this.api = api;
    }
}
