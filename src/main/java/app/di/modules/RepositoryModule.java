/*
 * Supplies remote-facing services to the singleton graph. Seven of the eight methods wrap the
 * RemoteApi the graph supplies in a new service object. The remaining method builds an
 * ApiJobManagerHandler from the application Context and a ConfigProvider. Every method is
 * @Singleton, so each body runs at most once per component.
 */
package app.di.modules;

import android.content.Context;

import app.assistant.ConfigProvider;
import app.jobs.ApiJobManagerHandler;
import app.remote.api.RemoteApi;
import app.remote.service.AdminService;
import app.remote.service.ContentService;
import app.remote.service.FeedRepository;
import app.remote.service.LinkPreviewService;
import app.remote.service.ProfileRepository;
import app.remote.service.SettingsRepository;
import app.remote.service.UserActionService;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public class RepositoryModule {

    @Singleton
    @Provides
    public AdminService provideAuthRepository(RemoteApi remoteApi) {
        // Injection depends on the return type, not the method name, so names such as
        // provideAuthRepository do not need to match AdminService. The companion factory class
        // names are derived from these method names, however.
        return new AdminService(remoteApi);
    }

    @Singleton
    @Provides
    public ApiJobManagerHandler provideImageLoader(@ApplicationContext Context context,
                                                   ConfigProvider configProvider) {
        // The value returned by init is what gets bound. The factory rejects it with a
        // NullPointerException if init returns null.
        return new ApiJobManagerHandler().init(context, configProvider);
    }

    @Singleton
    @Provides
    public ProfileRepository provideProfileRepository(RemoteApi remoteApi) {
        return new ProfileRepository(remoteApi);
    }

    @Singleton
    @Provides
    public SettingsRepository provideSettingsRepository(RemoteApi remoteApi) {
        return new SettingsRepository(remoteApi);
    }

    @Singleton
    @Provides
    public ContentService provideNotificationRepository(RemoteApi remoteApi) {
        return new ContentService(remoteApi);
    }

    @Singleton
    @Provides
    public FeedRepository provideFeedRepository(RemoteApi remoteApi) {
        return new FeedRepository(remoteApi);
    }

    @Singleton
    @Provides
    public LinkPreviewService provideSearchRepository(RemoteApi remoteApi) {
        return new LinkPreviewService(remoteApi);
    }

    @Singleton
    @Provides
    public UserActionService provideLoggingRepository(RemoteApi remoteApi) {
        return new UserActionService(remoteApi);
    }
}
