package app.remote.service;

import app.remote.api.RemoteApi;

/** Built from RemoteApi by RepositoryModule; its calls join as their callers do. */
public class SettingsRepository {
    final RemoteApi api;

    public SettingsRepository(RemoteApi api) {
        this.api = api;
    }
}
