package app.remote.service;

import app.remote.api.RemoteApi;

/** Built from RemoteApi by RepositoryModule; its calls join as their callers do. */
public class ContentService {
    final RemoteApi api;

    public ContentService(RemoteApi api) {
        this.api = api;
    }
}
