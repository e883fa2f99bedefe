/*
 * Builds the app's object graph for Hilt. The top-level component keeps its services, repositories
 * and databases in DoubleCheck providers, so each is created on first use and shared from then on.
 * Nested retained, activity, fragment and view-model scopes are made through builders when Hilt
 * asks and read those shared objects from the enclosing component. Activities, fragments, widgets,
 * receivers and jobs get their fields through inject methods that call the accessors such as
 * cacheManager() and eventQueue(). View models come from a name-to-provider map that both the
 * activity scope and the view-model scope rebuild on demand.
 */
package app.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;


import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The singleton component that Dagger would generate for the app, written by hand: Hilt's runtime
 * reaches it through the application, and it builds the retained, activity, fragment and
 * view-model components below it.
 */
public final class AppComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        d.t.a.di.AppEntryPoint {
    /**
     * The only constructor input: context() returns it, so contextProvider, RemoteApi, both
     * databases and BaseFeedsViewModel all receive the application context rather than an
     * activity.
     */
    final Application application;

    public AppComponent(Application application) {
        this.application = application;
        // Registers a refresher on the CacheManager singleton. Each time it runs, it reads the
        // profile id SessionUtils holds at that moment, fetches that profile and saves the result
        // into the cache manager. The error callback is empty, so a failed fetch leaves the saved
        // profile as it was. profileRepository() is called only when the refresher runs, and
        // instance field initialisers have already run before this body, so the providers it
        // reaches are set.
        com.weldatra.advodroid.cache.CacheManager.getInstance().setProfileRefresher(() -> profileRepository()
                .fetchProfile(app.SessionUtils.getProfileId())
                .subscribe(com.weldatra.advodroid.cache.CacheManager.getInstance()::saveProfileData, error -> { }));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The constructor reference acts as the builder: each build() makes a new
        // RetainedComponent bound to this component and sharing its singletons.
        return RetainedComponent::new;
    }

    /** Lives as long as the activity's view-model store. */
    final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * Each retained component gets its own lifecycle object, and
         * getActivityRetainedLifecycle() returns that same object for the component's whole life.
         */
        private final ActivityRetainedLifecycle lifecycle = (ActivityRetainedLifecycle) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A fresh builder per call holds the activity between activity() and build(). Calling
            // build() without activity() first yields an ActivityScope whose activity is null.
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityScope(activity);
                }
            };
        }
    }

    /** One per activity instance. */
    public final class ActivityScope implements ActivityComponent, GeneratedComponent,
            app.meldalix.SubmitContentActivityInjector,
            app.userprofile.inject.UserProfileActivityComponent,
            app.userprofile.inject.UserProfileEditActivityComponent,
            app.userprofile.inject.ConfirmIdentityActivityComponent,
            app.ui.model.ShareActivityEntryPoint,
            DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        /**
         * The inject methods below take their targets as arguments and read singletons from the
         * enclosing AppComponent, so two activities of the same class receive the same instances.
         */
        public final Activity activity;

        ActivityScope(Activity activity) {
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Hilt's default factory gets the application, the key set of a freshly built
            // viewModelMap() and a view-model builder. Only the keys are used here and the
            // providers are discarded; the key set tells that factory which view-model classes it
            // may build through the map.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application,
                    viewModelMap().keySet(), viewModelComponentBuilder());
        }

        // submit
        @Override
        public void injectSubmitContentActivity(com.weldatra.advodroid.submitcontent.SubmitContentActivity activity) {
            // getInstance() returns the same CacheManager that cacheManager() and
            // cacheManagerProvider give everyone else.
            app.meldalix.SubmitContentActivityMembersInjector.injectCacheManager(activity, com.weldatra.advodroid.cache.CacheManager.getInstance());
        }

        // profile
        @Override
        public void inject(com.weldatra.advodroid.userprofile.UserProfileActivity activity) {
            app.userprofile.inject.UserProfileActivity_MembersInjector.setDrawableFactory(activity, app.di.modules.PreferencesProvideFactory.create().get());
        }

        // links
        @Override
        public void inject(com.weldatra.advodroid.ui.common.ShareIntentBlankActivity activity) {
            // The injector is new per call but reads the shared userActionServiceProvider, so each
            // activity gets the one cached UserActionService.
            new app.ui.model.ShareActivityMembersInjector(userActionServiceProvider).injectMembers(activity);
        }

        /**
         * Sets nothing, so this activity's fields are left as they are.
         */
        @Override
        public void inject(com.weldatra.advodroid.userprofile.UserProfileEditActivity activity) {
        }

        @Override
        public void inject(com.weldatra.advodroid.userprofile.ConfirmIdentityActivity activity) {
            // All four values are component singletons; the service-info manager field receives
            // the RemoteApi itself.
            app.userprofile.inject.ConfirmIdentityActivity_MembersInjector.setCacheManager(activity, cacheManager());
            app.userprofile.inject.ConfirmIdentityActivity_MembersInjector.setApiJobManagerHandler(activity, apiJobManagerHandler());
            app.userprofile.inject.ConfirmIdentityActivity_MembersInjector.setUserActionService(activity, userActionService());
            app.userprofile.inject.ConfirmIdentityActivity_MembersInjector.setServiceInfoManager(activity, remoteApi());
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // The builder captures the fragment, and build() ties the new FragmentScope to this
            // ActivityScope, so the fragment reads the same view-model factory as its activity.
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentScope(ActivityScope.this, fragment);
                }
            };
        }
    }

    /** One per fragment instance. */
    public final class FragmentScope implements FragmentComponent, GeneratedComponent,
            app.meldalix.SubmissionStatsFragmentInjector,
            app.ui.listener.UserProfileFragmentComponent,
            app.ui.listener.NewEditUserProfileFragmentComponent,
            app.ui.contentlist.ContentListFragmentEntryPoint,
            app.hilt.fragment.FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint {
        public final ActivityScope activityScope;
        public final Fragment fragment;

        FragmentScope(ActivityScope activityScope, Fragment fragment) {
            this.activityScope = activityScope;
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegating means fragment and activity factories are built from the same
            // viewModelMap(), so a fragment can obtain exactly the view models its activity can.
            return activityScope.getHiltInternalFactoryFactory();
        }

        // submit: the tab's fields
        @Override
        public void injectSubmissionStatsFragment(app.meldalix.SubmissionStatsFragment f) {
            // Most of the seven fields receive shared singletons; the field the injector names job
            // repository gets the UploadSource shared with ImageUploadJob.
            app.meldalix.SubmissionStatsFragmentMembersInjector.injectContentService(f, contentService());
            app.meldalix.SubmissionStatsFragmentMembersInjector.injectCacheManager(f, cacheManager());
            app.meldalix.SubmissionStatsFragmentMembersInjector.injectJobRepository(f, uploadSource());
            app.meldalix.SubmissionStatsFragmentMembersInjector.injectApiJobManagerHandler(f, apiJobManagerHandler());
            // A new ErrorHandler per fragment; it is not shared.
            app.meldalix.SubmissionStatsFragmentMembersInjector.injectErrorHandler(f, new app.api.error.ErrorHandler());
            // The click handler is also rebuilt on every injection, by CacheManagerModule, over
            // the shared cache manager and event queue.
            app.meldalix.SubmissionStatsFragmentMembersInjector.injectClickHandler(f, new app.di.modules.CacheManagerModule().provideDataManager(cacheManager(), eventQueue()));
            app.meldalix.SubmissionStatsFragmentMembersInjector.injectProfileRepository(f, submissionRepository());
        }

        // profile
        @Override
        public void inject(app.ui.listener.UserProfileFragment f) {
            app.ui.listener.UserProfileFragment_MembersInjector.injectMCacheManager(f, cacheManager());
            app.ui.listener.UserProfileFragment_MembersInjector.injectMEventQueue(f, eventQueue());
        }

        @Override
        public void inject(app.ui.listener.EditProfileFragment f) {
            app.ui.listener.NewEditUserProfileFragment_MembersInjector.setCacheManager(f, cacheManager());
            app.ui.listener.NewEditUserProfileFragment_MembersInjector.setApiJobManagerHandler(f, apiJobManagerHandler());
            app.ui.listener.NewEditUserProfileFragment_MembersInjector.setErrorHandler(f, new app.api.error.ErrorHandler());
        }

        // feed screens: the content lists' cache manager
        @Override
        public void inject(app.ui.contentlist.ContentListFragment f) {
            // The injector reads cacheManagerProvider, which calls CacheManager.getInstance() on
            // each get(), so the fragment gets the process-wide singleton. Other
            // ContentListFragment subclasses receive only that cache manager.
            new app.ui.contentlist.ContentListFragmentMembersInjector(cacheManagerProvider).injectMembers(f);
            // links: the likes list
            if (f instanceof app.reactions.feed.ui.LikeListFragment) ((app.reactions.feed.ui.LikeListFragment) f).setContentService(contentService());
        }

        // feed screens: the feed lists have no fields to fill
        @Override
        public void inject(app.hilt.fragment.BookmarkFragment f) {
        }
    }

    ViewModelComponentBuilder viewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
                // The handle is not stored and the builder returns itself, so no view model built
                // here receives a SavedStateHandle; none of the constructors in viewModelMap()
                // take one.
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Each build() makes a new, stateless ViewModelScope that reads the enclosing
                // component's singletons through viewModelMap().
                return new ViewModelScope();
            }
        };
    }

    /** Holds the map of @HiltViewModel providers that Hilt's factory reads. */
    final class ViewModelScope implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        @Override
        public java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
            // A new map, with new provider lambdas, is built on every call. Each provider's get()
            // constructs a new view model; keeping one instance per owner is left to the Android
            // view-model store, not to this map.
            return viewModelMap();
        }
    }

    /** The @HiltViewModel classes by name: their keys and how each is made. */
    java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> viewModelMap() {
        // Most keys are class names, but the user-profile, edit-profile and feed entries take
        // theirs from key factories. In a HashMap a repeated key keeps only the later provider.
        // Every value is a lambda, so no view model, and none of the repositories it pulls in, is
        // created until Hilt asks for that key.
        java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new java.util.HashMap<>();
        // assistant
        map.put(com.weldatra.advodroid.assistantredisign.landing.AssistantLandingViewModel.class.getName(),
                () -> new com.weldatra.advodroid.assistantredisign.landing.AssistantLandingViewModel(assistantRepository()));
        map.put(com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel.class.getName(),
                () -> new com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel(assistantRepository()));
        map.put(com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel.class.getName(),
                () -> new com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel(assistantRepository()));
        map.put(com.weldatra.advodroid.assistantredisign.notifications.AssistantNotificationsViewModel.class.getName(),
                () -> new com.weldatra.advodroid.assistantredisign.notifications.AssistantNotificationsViewModel(assistantRepository()));
        map.put(com.weldatra.advodroid.assistantredux.search.AllTlcLinksViewModel.class.getName(),
                () -> new com.weldatra.advodroid.assistantredux.search.AllTlcLinksViewModel(assistantRepository()));
        // profile
        map.put(app.ui.listener.UserProfileViewModelKey_Factory.provideInstance(), () -> new com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel(
                cacheManager(), contentService(), userActionService(), profileRepository(), new app.api.error.ErrorHandler()));
        map.put(app.ui.listener.EditUserProfileViewModelKey_Factory.provideInstance(), () -> new com.weldatra.advodroid.userprofile.fragments.EditUserProfileViewModel(
                profileRepository(), userActionService(), cacheManager()));
        // feed screens: the feed lists' view model
        map.put(app.feed.fragments.FeedsViewModelKeyFactory.provideKey(), () -> new com.weldatra.advodroid.activityfeed.fragments.BaseFeedsViewModel(
                itemReader(), application, assistantRepository()));
        // editor: the channel picker
        map.put(com.weldatra.advodroid.submitcontent.channelselection.ChannelSelectionViewModel.class.getName(),
                () -> new com.weldatra.advodroid.submitcontent.channelselection.ChannelSelectionViewModel(channelManagerProvider.get()));
        // menu: explore and the channel feed
        map.put(com.weldatra.advodroid.explore.ExploreViewModel.class.getName(), () -> new com.weldatra.advodroid.explore.ExploreViewModel(
                channelRepository(), apiJobManagerHandler(), new app.api.error.ErrorHandler()));
        // Every ChannelFeedViewModel gets its own new ChannelCacheManager over the shared
        // application database, while its repository and job handler are singletons.
        map.put(com.weldatra.advodroid.channeldetails.ChannelFeedViewModel.class.getName(), () -> new com.weldatra.advodroid.channeldetails.ChannelFeedViewModel(
                channelRepository(), apiJobManagerHandler(), new app.core.main.cache.ChannelCacheManager(applicationDataBase()), new app.api.error.ErrorHandler()));
        return map;
    }

    // assistant: fragments and widgets that the system or the pager creates get their fields here
    public void inject(app.assistant.search.BaseAssistantFragment fragment) {
        // Only the landing and notifications subclasses receive the cache manager; any other
        // BaseAssistantFragment passes through unchanged.
        if (fragment instanceof app.assistant.landing2.AssistantLandingFragment) {
            ((app.assistant.landing2.AssistantLandingFragment) fragment).setMCacheManager(cacheManager());
        } else if (fragment instanceof app.assistant.notifications.AssistantNotificationsFragment) {
            ((app.assistant.notifications.AssistantNotificationsFragment) fragment).setMCacheManager(cacheManager());
        }
    }

    public void inject(com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget widget) {
        widget.setMProgramDataCacheManager(programSession());
    }

    public void inject(com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall widget) {
        widget.setMAssistantRepository(assistantRepository());
        widget.setMProgramDataCacheManager(programSession());
    }

    // data layer: the singletons app/di/modules declare, built through their factories
    private final javax.inject.Provider<android.content.Context> contextProvider = this::context;
    /**
     * Not wrapped in DoubleCheck: each get() calls CacheManager.getInstance(), so the instance is
     * owned by CacheManager and this provider only forwards to it.
     */
    private final javax.inject.Provider<com.weldatra.advodroid.cache.CacheManager> cacheManagerProvider =
            com.weldatra.advodroid.cache.CacheManager::getInstance;
    /**
     * DoubleCheck.provider runs the wrapped factory at most once and returns that first instance
     * on every later get(), so each provider wrapped this way is a lazily built singleton per
     * AppComponent.
     */
    private final javax.inject.Provider<app.queue.EventQueue> eventQueueProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.SessionStoreProvideFactory.create());
    /**
     * Built from context() on first use; the seven service providers below are all created from
     * this provider, so they share one RemoteApi.
     */
    private final javax.inject.Provider<app.remote.api.RemoteApi> remoteApiProvider =
            dagger.internal.DoubleCheck.provider(() -> new app.remote.api.RemoteApi(context()));
    /**
     * remoteApiProvider is passed as a value, not through a lambda, so it must stay declared above
     * this field: instance initialisers run in textual order. The same holds for every
     * factory-created provider that takes another provider as an argument, such as contextProvider
     * for the job handler and both databases.
     */
    private final javax.inject.Provider<app.remote.service.AdminService> adminServiceProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.RepositoryModule_ProvideAuthRepositoryFactory.create(remoteApiProvider));
    private final javax.inject.Provider<app.remote.service.UserActionService> userActionServiceProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.RepositoryModule_ProvideLoggingRepositoryFactory.create(remoteApiProvider));
    private final javax.inject.Provider<app.remote.service.ContentService> contentServiceProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.RepositoryModule_ProvideNotificationRepositoryFactory.create(remoteApiProvider));
    private final javax.inject.Provider<app.remote.service.FeedRepository> feedRepositoryProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.RepositoryModule_ProvideFeedRepositoryFactory.create(remoteApiProvider));
    private final javax.inject.Provider<app.remote.service.LinkPreviewService> linkPreviewServiceProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.RepositoryModule_ProvideSearchRepositoryFactory.create(remoteApiProvider));
    private final javax.inject.Provider<app.remote.service.ProfileRepository> profileServiceProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.RepositoryModule_ProvideProfileRepositoryFactory.create(remoteApiProvider));
    private final javax.inject.Provider<app.remote.service.SettingsRepository> settingsRepositoryProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.RepositoryModule_ProvideSettingsRepositoryFactory.create(remoteApiProvider));
    private final javax.inject.Provider<app.jobs.ApiJobManagerHandler> apiJobManagerHandlerProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.RepositoryModule_ProvideImageLoaderFactory.create(contextProvider, app.assistant.ConfigProvider::new));
    private final javax.inject.Provider<program.remote.ProgramRemoteSource> programRemoteSourceProvider =
            dagger.internal.DoubleCheck.provider(() -> new program.remote.ProgramRemoteSource(adminServiceProvider.get()));

    // room.db (plain or encrypted, migrations 19→20→21) and the bindings DatabaseModule declares
    private final javax.inject.Provider<com.weldatra.advodroid.dataprovider.ApplicationDataBase> applicationDataBaseProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.DatabaseModule_ProvideApplicationDataBaseFactory.create(contextProvider));
    /**
     * The MediaSourceImpl lambda runs only on the first get(), which then pulls the program remote
     * source and the application database. The database is therefore created by whichever of its
     * users asks first.
     */
    private final javax.inject.Provider<program.repo.ProgramRepository> programRepositoryProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.DatabaseModule_BindMediaSourceFactory.create(() -> new program.repo.MediaSourceImpl(
                    programRemoteSourceProvider.get(), applicationDataBaseProvider.get())));
    /**
     * The upload repository wraps an UploadDataStore over the same application database that the
     * other repositories use.
     */
    private final javax.inject.Provider<app.mobile.core.data.upload.UploadSource> uploadSourceProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.DatabaseModule_BindSyncSourceFactory.create(() -> new app.mobile.core.data.upload.UploadRepository(
                    new app.mobile.core.data.upload.local.UploadDataStore(applicationDataBaseProvider.get()))));

    public app.mobile.core.data.upload.UploadSource uploadSource() {
        return uploadSourceProvider.get();
    }

    /**
     * Built over the shared database and a new ProfileRemoteSource wrapping the UserActionService
     * singleton; the constructor's refresher reaches the remote API through this chain.
     */
    private final javax.inject.Provider<profile.data.ProfileRepository> profileRepositoryProvider =
            dagger.internal.DoubleCheck.provider(() -> new profile.data.ProfileRepository(applicationDataBaseProvider.get(),
                    new profile.data.ProfileRemoteSource(userActionServiceProvider.get())));

    public profile.data.ProfileRepository profileRepository() {
        return profileRepositoryProvider.get();
    }

    // assistant data
    private final javax.inject.Provider<app.assistant.data.source.AssistantApi> assistantApiProvider =
            dagger.internal.DoubleCheck.provider(() -> new app.assistant.data.source.AssistantApi(
                    remoteApiProvider.get(), applicationDataBaseProvider.get()));
    /**
     * AssistantRepositoryImpl receives the cached AssistantApi, which shares RemoteApi and the
     * database with the rest of the graph. Every assistant view model in viewModelMap(), and the
     * two inbox widgets, receive this one repository.
     */
    private final javax.inject.Provider<app.assistant.data.AssistantRepository> assistantRepositoryProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.DatabaseModule_BindDataSourceFactory.create(() -> new app.assistant.data.AssistantRepositoryImpl(assistantApiProvider.get())));

    public app.assistant.data.AssistantRepository assistantRepository() {
        return assistantRepositoryProvider.get();
    }

    /**
     * Unlike the view models in viewModelMap(), this one is a DoubleCheck singleton held by the
     * component, so every caller of assistantViewModel() shares one instance that no view-model
     * store owns.
     */
    private final javax.inject.Provider<app.assistant.AssistantViewModel> assistantViewModelProvider =
            dagger.internal.DoubleCheck.provider(() -> new app.assistant.AssistantViewModel(assistantRepository()));

    public app.assistant.AssistantViewModel assistantViewModel() {
        return assistantViewModelProvider.get();
    }

    public com.weldatra.advodroid.dataprovider.ApplicationDataBase applicationDataBase() {
        return applicationDataBaseProvider.get();
    }

    public program.repo.ProgramRepository programRepository() {
        return programRepositoryProvider.get();
    }

    android.content.Context context() {
        return application;
    }

    public com.weldatra.advodroid.cache.CacheManager cacheManager() {
        return cacheManagerProvider.get();
    }

    /**
     * Not cached: each call goes through the CacheManager singleton and returns whatever program
     * session it holds at that moment.
     */
    public app.assistant.ProgramSession programSession() {
        return cacheManager().getProgramSession();
    }

    public app.queue.EventQueue eventQueue() {
        return eventQueueProvider.get();
    }

    public app.remote.api.RemoteApi remoteApi() {
        return remoteApiProvider.get();
    }

    public app.remote.service.AdminService adminService() {
        return adminServiceProvider.get();
    }

    public app.remote.service.UserActionService userActionService() {
        return userActionServiceProvider.get();
    }

    public app.remote.service.ContentService contentService() {
        return contentServiceProvider.get();
    }

    public app.remote.service.FeedRepository feedRepository() {
        return feedRepositoryProvider.get();
    }

    public app.remote.service.LinkPreviewService linkPreviewService() {
        return linkPreviewServiceProvider.get();
    }

    public app.remote.service.ProfileRepository profileService() {
        return profileServiceProvider.get();
    }

    public app.remote.service.SettingsRepository settingsRepository() {
        return settingsRepositoryProvider.get();
    }

    public app.jobs.ApiJobManagerHandler apiJobManagerHandler() {
        return apiJobManagerHandlerProvider.get();
    }

    public program.remote.ProgramRemoteSource programRemoteSource() {
        return programRemoteSourceProvider.get();
    }

    // feed: the feed lists' store (DatabaseModule binds ItemReader and ItemStore to one ItemStoreImpl)
    private final javax.inject.Provider<app.assistant.item.ItemReader> itemReaderProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.DatabaseModule_BindItemStoreFactory.create(() -> new app.assistant.item.ItemStoreImpl(remoteApi(), applicationDataBase(),
                    new app.feed.cache.CachedFeedRepository(cacheApplicationDataBase(), new app.feed.cache.ContentListCommunicator(remoteApi())), cacheApplicationDataBase())));

    /**
     * The store receives cacheApplicationDataBase() twice, once inside CachedFeedRepository and
     * once directly, and both are the same cached instance. The feed view model, the submission
     * handler and the custom-tab receiver all get this one reader.
     */
    public app.assistant.item.ItemReader itemReader() {
        return itemReaderProvider.get();
    }

    // feed screens: the feeds' remote calls (SubmissionRepository's source)
    private final javax.inject.Provider<app.feed.repository.FeedRemoteSource> feedRemoteSourceProvider =
            dagger.internal.DoubleCheck.provider(() -> new app.feed.repository.FeedRemoteSource(
                    feedRepository(), userActionService(), contentService(), programSession()));

    /**
     * Because this source is cached, programSession() is read once, when it is first built, and
     * that session object is kept for the component's life. The submission repository and the
     * channel feed repository share this source.
     */
    public app.feed.repository.FeedRemoteSource feedRemoteSource() {
        return feedRemoteSourceProvider.get();
    }

    // feed: channel feeds kept in Room (app.feed.repository.FeedRepository; feedRepository() is the remote FeedService)
    private final javax.inject.Provider<app.feed.repository.FeedRepository> channelFeedRepositoryProvider =
            dagger.internal.DoubleCheck.provider(() -> new app.feed.repository.FeedRepository(applicationDataBase(), feedRemoteSource()));

    public app.feed.repository.FeedRepository channelFeedRepository() {
        return channelFeedRepositoryProvider.get();
    }

    // submit: the Submit tab's lists
    private final javax.inject.Provider<app.mobile.core.data.submission.SubmissionRepositoryApi> submissionRepositoryProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.DatabaseModule_BindFeedSourceFactory.create(
                    () -> new app.mobile.core.data.submission.SubmissionRepository(profileRepository(), feedRemoteSource())));

    /**
     * SubmissionRepository combines the profile repository with the shared feed remote source. A
     * first call can therefore create the database, RemoteApi and three remote services: user
     * actions, content and feed.
     */
    public app.mobile.core.data.submission.SubmissionRepositoryApi submissionRepository() {
        return submissionRepositoryProvider.get();
    }

    // data: channels and the in-memory feed cache
    private final javax.inject.Provider<app.assistant.content.ChannelRepository> channelRepositoryProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.DatabaseModule_BindContentSourceFactory.create(
                    () -> new app.assistant.content.ContentSourceImpl(remoteApi(), applicationDataBase())));
    /**
     * A second database with its own factory, separate from applicationDataBaseProvider; the item
     * store and CachedFeedRepository read it.
     */
    private final javax.inject.Provider<com.weldatra.advodroid.cache.CacheApplicationDataBase> cacheApplicationDataBaseProvider =
            dagger.internal.DoubleCheck.provider(app.di.modules.DatabaseModule_ProvideCacheApplicationDataBaseFactory.create(contextProvider));

    public app.assistant.content.ChannelRepository channelRepository() {
        return channelRepositoryProvider.get();
    }

    public com.weldatra.advodroid.cache.CacheApplicationDataBase cacheApplicationDataBase() {
        return cacheApplicationDataBaseProvider.get();
    }

    // data: the program refresh's sources
    public void inject(com.weldatra.advodroid.util.helpers.ProgramDataHelper helper) {
        // Every value is a component singleton. Injecting this helper can create the application
        // database, through the submission, assistant and program repositories, if nothing has
        // done so yet.
        helper.programDetailsSource = submissionRepository();
        helper.assistantDataSource = assistantRepository();
        helper.programSource = programRepository();
        helper.cacheManager = cacheManager();
        helper.assetRepository = adminService();
        helper.idResolver = remoteApi();
    }

    public void inject(app.feed.adapter.ActivityFeedPagingAdapter adapter) {
        new app.feed.adapter.ActivityFeedPagingAdapterInjector(cacheManagerProvider).injectMembers(adapter);
    }

    public void inject(app.ui.contentlist.eventhandling.ArticleCardClickHandler handler) {
        // All four arguments are the component's shared providers, so the handler receives the
        // same event queue, job handler and channel repository as every other target.
        new app.ui.contentlist.eventhandling.ArticleCardClickHandlerMembersInjector(eventQueueProvider, cacheManagerProvider,
                apiJobManagerHandlerProvider, channelRepositoryProvider).injectMembers(handler);
    }

    public void inject(impression.visibility.FeedVisibilityTracker tracker) {
        new impression.visibility.FeedVisibilityTracker_MembersInjector(cacheManagerProvider).injectMembers(tracker);
    }

    // profile: the profile list's adapter
    public void inject(app.userprofile.inject.adapters.UserProfileAdapter adapter) {
        app.userprofile.inject.adapters.UserProfileAdapter_MembersInjector.injectMCacheManager(adapter, cacheManager());
        app.userprofile.inject.adapters.UserProfileAdapter_MembersInjector.injectMEventQueue(adapter, eventQueue());
    }

    // links: the link handler's fields
    public void inject(com.weldatra.advodroid.deeplinking.DeeplinkHandler handler) {
        handler.cacheManager = cacheManager();
        handler.eventBus = apiJobManagerHandler();
        handler.configStore = assistantRepository();
    }

    // submit: the posting screen's handlers
    private final javax.inject.Provider<app.core.base.channels.ChannelManager> channelManagerProvider =
            dagger.internal.DoubleCheck.provider(() -> new app.core.base.channels.ChannelManager(remoteApi()));

    public void inject(com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler handler) {
        handler.mEventQueue = eventQueue();
        handler.feedsActionRepository = itemReader();
        // ConfigurationReader is a new object per handler, built over the shared cache manager.
        // The other seven fields are singletons, including the ChannelManager taken straight from
        // its provider, which has no accessor.
        handler.configurationReader = new app.core.base.config.ConfigurationReader(cacheManager());
        handler.appDatabase = applicationDataBase();
        handler.submitContentService = linkPreviewService();
        handler.mApiJobManagerHandler = apiJobManagerHandler();
        handler.cacheManager = cacheManager();
        handler.channelManager = channelManagerProvider.get();
    }

    // submit: the upload jobs
    public void inject(app.upload.image.ImageUploadJob job) {
        // Shares UploadSource with SubmissionStatsFragment, so both see the same jobs kept by
        // UploadDataStore.
        job.uploadService = userActionService();
        job.mContentService = contentService();
        job.mCacheManager = cacheManager();
        job.mJobRepository = uploadSource();
        job.mSubmitContentService = linkPreviewService();
    }

    // submit: the article editor's field
    public void inject(com.weldatra.advodroid.submitcontent.ActivityEditArticle activity) {
        app.meldalix.ActivityEditArticleMembersInjector.injectApiJobManagerHandler(activity, apiJobManagerHandler());
    }

    // menu: the app settings screen's fields
    public void inject(app.menu.AppSettingsFragment fragment) {
        fragment.setAdminService(adminService());
        fragment.setEventQueue(eventQueue());
        fragment.setProgramDataCacheManager(programSession());
    }

    public void inject(app.sharing.QrCodeShareSheet sheet) {
        sheet.mProgramDataCacheManager = programSession();
    }

    public void inject(app.menu.SettingsFragment fragment) {
        fragment.mApiJobManagerHandler = apiJobManagerHandler();
        fragment.mCacheManager = cacheManager();
        fragment.mProgramDataCacheManager = programSession();
    }

    public void inject(com.weldatra.advodroid.explore.ExploreActivity activity) {
        activity.cacheManager = cacheManager();
    }

    public void inject(com.weldatra.advodroid.channeldetails.ChannelFeedActivity activity) {
        activity.cacheManager = cacheManager();
    }

    // main screen
    public void inject(com.weldatra.advodroid.bottomnav.BottomNavigationManager manager) {
        manager.programDataCacheManager = programSession();
    }

    // links: the custom tab's toolbar receiver
    public void inject(com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver receiver) {
        receiver.cacheManager = cacheManager();
        receiver.eventBus = apiJobManagerHandler();
        // A new CompositeDisposable per receiver, so disposing it affects only that receiver's
        // subscriptions; networkChecker receives the event queue singleton.
        receiver.requestQueue = new io.reactivex.disposables.CompositeDisposable();
        receiver.networkChecker = eventQueue();
        receiver.feedRepository = itemReader();
    }

    // AppEntryPoint: the targets with @Inject fields get them through the inject methods above
    @Override public void injectAssistantInboxWidget(com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget widget) { inject(widget); }
    /**
     * Each of these forwards to the inject overload that matches its parameter's declared type, so
     * the target gets exactly the fields that overload sets.
     */
    @Override public void injectAssistantInboxWidgetSmall(com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall widget) { inject(widget); }
    @Override public void injectProgramDataHelper(com.weldatra.advodroid.util.helpers.ProgramDataHelper target) { inject(target); }
    @Override public void injectBottomNavigationManager(com.weldatra.advodroid.bottomnav.BottomNavigationManager target) { inject(target); }
    @Override public void injectArticleCardClickHandler(app.ui.contentlist.eventhandling.ArticleCardClickHandler target) { inject(target); }
    @Override public void injectCustomTabBroadcastReceiver(com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver target) { inject(target); }
    @Override public void injectBaseSubmissionHandler(com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler target) { inject(target); }
    @Override public void injectMediaUploader(app.upload.image.ImageUploadJob target) { inject(target); }

    // AppEntryPoint: targets with no injectable members (constructor-injected, static, or placeholders)
    @Override public void injectContentManager(app.mobile.client.content.ContentManager target) { }
    @Override public void injectApiClient(app.remote.api.RemoteApi target) { }
    @Override public void injectSearchViewModel(app.mobile.client.screens.viewmodel.SearchViewModel target) { }
    @Override public void injectFeedRepository(app.feed.repository.FeedRepository target) { }
    @Override public void injectPushMessageHandler(app.mobile.client.push.PushMessageHandler target) { }
    @Override public void injectLoginViewModel(app.mobile.client.screens.viewmodel.LoginViewModel target) { }
    @Override public void injectAuthInterceptor(app.mobile.client.data.remote.AuthInterceptor target) { }
    @Override public void injectCommentsAdapter(app.mobile.client.views.comments.CommentsAdapter target) { }
    @Override public void injectSsoLoginHandler(app.mobile.client.auth.sso.SsoLoginHandler target) { }
    /**
     * The only method in this group that sets a field: it hands the handler the CacheManager
     * singleton.
     */
    @Override public void injectSwitchProgramEventHandler(com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler target) { target.setCacheManager(cacheManager()); }
    @Override public void injectPreferencesHelper(app.preferences.AppPreferences target) { }
    @Override public void injectScreenStateManager(app.mobile.client.screens.state.ScreenStateManager target) { }
    @Override public void injectHomeViewModel(app.mobile.client.screens.viewmodel.HomeViewModel target) { }
    @Override public void injectGalleryAdapter(app.mobile.client.views.gallery.GalleryAdapter target) { }
    @Override public void injectShareHelper(app.mobile.client.widget.ShareHelper target) { }
    @Override public void injectSessionTracker(app.mobile.client.analytics.tracking.session.SessionTracker target) { }
    @Override public void injectAssistantViewModel(app.assistant.AssistantViewModel target) { }
    @Override public void injectProfileEventsHandler(com.weldatra.advodroid.events.handlers.ProfileEventsHandler target) { }
    @Override public void injectCommentsViewModel(app.mobile.client.screens.viewmodel.CommentsViewModel target) { }
    @Override public void injectResourcesViewModel(app.mobile.client.screens.viewmodel.ResourcesViewModel target) { }
    @Override public void injectSettingsViewModel(app.mobile.client.screens.viewmodel.SettingsViewModel target) { }
    @Override public void injectInboxViewModel(com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel target) { }
    @Override public void injectNotificationHelper(app.mobile.client.notifications.NotificationHelper target) { }
    @Override public void injectProgramRepository(program.repo.ProgramRepository target) { }
    @Override public void injectArticleCard(d.t.a.f0.e.card.ArticleCard target) { }
    @Override public void injectNavigationController(app.mobile.client.screens.navigation.NavigationController target) { }
    @Override public void injectProgramsViewModel(app.mobile.client.screens.viewmodel.ProgramsViewModel target) { }
    @Override public void injectMessagesViewModel(app.mobile.client.screens.viewmodel.MessagesViewModel target) { }
    @Override public void injectLocalStore(app.mobile.client.data.local.LocalStore target) { }
    @Override public void injectPlayerController(app.mobile.client.media.player.video.controls.PlayerController target) { }
    @Override public void injectCarouselCard(d.t.a.f0.e.card.CarouselCard target) { }
    @Override public void injectProfileRepository(profile.data.ProfileRepository target) { }
    @Override public void injectProfileViewModel(com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel target) { }
    @Override public void injectFeedWebViewActivity(com.weldatra.advodroid.activity.FeedWebViewActivity target) { }
    @Override public void injectChannelRepository(app.assistant.content.ChannelRepository target) { }
    @Override public void injectSearchController(app.mobile.client.search.SearchController target) { }
    @Override public void injectChannelsViewModel(app.mobile.client.screens.viewmodel.ChannelsViewModel target) { }
    @Override public void injectNotificationsViewModel(com.weldatra.advodroid.assistantredisign.notifications.AssistantNotificationsViewModel target) { }
    @Override public void injectVideoCard(d.t.a.f0.e.card.ArticleVideoCard target) { }
    @Override public void injectMigration0_40500(com.weldatra.advodroid.upgrade.migrations.Migration0_40500 target) { }
    @Override public void injectConfigManager(app.mobile.client.config.ConfigManager target) { }
    @Override public void injectAssistantRepository(app.assistant.data.AssistantRepository target) { }
    @Override public void injectAccountService(app.mobile.client.account.AccountService target) { }
    @Override public void injectContentActions(app.mobile.client.content.actions.ContentActions target) { }
    @Override public void injectContentDetailViewModel(app.mobile.client.screens.viewmodel.ContentDetailViewModel target) { }
    @Override public void injectSnackBarEventsHandler(com.weldatra.advodroid.events.handlers.SnackBarEventsHandler target) { }
    @Override public void injectSessionManager(app.SessionUtils target) { }
    @Override public void injectBookmarksViewModel(app.mobile.client.screens.viewmodel.BookmarksViewModel target) { }
    @Override public void injectExploreViewModel(com.weldatra.advodroid.explore.ExploreViewModel target) { }
}
