package app.remote.service;

import app.remote.api.RemoteApi;

/** Built from RemoteApi by RepositoryModule; its calls join as their callers do. */
public class LinkPreviewService {
    final RemoteApi api;

    public LinkPreviewService(RemoteApi api) {
        this.api = api;
    }
}
