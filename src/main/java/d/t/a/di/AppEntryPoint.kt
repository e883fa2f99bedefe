/*
 * Declares the Hilt entry point that lets objects not built by Hilt pull their dependencies from
 * the application-wide singleton component. Hilt generates the implementation. Code obtains it
 * from the application context, typically with EntryPointAccessors.fromApplication, and then
 * passes itself to the matching inject method, which fills that object's @Inject fields and
 * methods. Each method is a members-injection method: it takes one parameter and returns nothing,
 * so it fills an existing instance instead of creating one. Several parameter types are import
 * aliases, so the name in a signature may differ from the class being injected.
 */
package d.t.a.di

import app.mobile.client.account.AccountService
import app.mobile.client.analytics.tracking.session.SessionTracker
import app.mobile.client.auth.sso.SsoLoginHandler
import app.mobile.client.config.ConfigManager
import app.mobile.client.content.ContentManager
import app.mobile.client.content.actions.ContentActions
import d.t.a.f0.e.card.ArticleCard
import d.t.a.f0.e.card.ArticleVideoCard as VideoCard
import d.t.a.f0.e.card.CarouselCard
import app.SessionUtils as SessionManager
import app.mobile.client.data.local.LocalStore
import app.remote.api.RemoteApi as ApiClient
import app.mobile.client.data.remote.AuthInterceptor
import app.assistant.data.AssistantRepository
import app.assistant.content.ChannelRepository
import app.feed.repository.FeedRepository
import profile.data.ProfileRepository
import program.repo.ProgramRepository
import app.mobile.client.media.player.video.controls.PlayerController
import app.mobile.client.notifications.NotificationHelper
import app.mobile.client.push.PushMessageHandler
import app.mobile.client.screens.navigation.NavigationController
import app.mobile.client.screens.state.ScreenStateManager
import app.assistant.AssistantViewModel
import app.mobile.client.screens.viewmodel.BookmarksViewModel
import app.mobile.client.screens.viewmodel.ChannelsViewModel
import app.mobile.client.screens.viewmodel.CommentsViewModel
import app.mobile.client.screens.viewmodel.ContentDetailViewModel
import com.weldatra.advodroid.explore.ExploreViewModel
import app.mobile.client.screens.viewmodel.HomeViewModel
import com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel as InboxViewModel
import app.mobile.client.screens.viewmodel.LoginViewModel
import app.mobile.client.screens.viewmodel.MessagesViewModel
import com.weldatra.advodroid.assistantredisign.notifications.AssistantNotificationsViewModel as NotificationsViewModel
import com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel as ProfileViewModel
import app.mobile.client.screens.viewmodel.ProgramsViewModel
import app.mobile.client.screens.viewmodel.ResourcesViewModel
import app.mobile.client.screens.viewmodel.SearchViewModel
import app.mobile.client.screens.viewmodel.SettingsViewModel
import app.mobile.client.search.SearchController
import app.upload.image.ImageUploadJob as MediaUploader
import app.ui.contentlist.eventhandling.ArticleCardClickHandler
import app.preferences.AppPreferences as PreferencesHelper
import app.mobile.client.views.comments.CommentsAdapter
import app.mobile.client.views.gallery.GalleryAdapter
import app.mobile.client.widget.ShareHelper
import com.weldatra.advodroid.activity.FeedWebViewActivity
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidget
import com.weldatra.advodroid.assistantWidget.inbox.AssistantInboxWidgetSmall
import com.weldatra.advodroid.bottomnav.BottomNavigationManager
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver
import com.weldatra.advodroid.events.handlers.ProfileEventsHandler
import com.weldatra.advodroid.events.handlers.SnackBarEventsHandler
import com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler
import com.weldatra.advodroid.upgrade.migrations.Migration0_40500
import com.weldatra.advodroid.util.helpers.ProgramDataHelper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installing in SingletonComponent means only singleton-scoped and unscoped bindings can be
 * supplied here; bindings that live in activity, fragment or ViewModel components cannot be
 * reached through these methods.
 */
@InstallIn(SingletonComponent::class)
@EntryPoint
interface AppEntryPoint {
    fun injectContentManager(target: ContentManager)
    /**
     * ApiClient is the import alias for RemoteApi, so this method injects RemoteApi instances.
     */
    fun injectApiClient(target: ApiClient)
    fun injectSearchViewModel(target: SearchViewModel)
    /**
     * MediaUploader aliases ImageUploadJob; the job must already be constructed when passed in,
     * since injection only fills its members.
     */
    fun injectMediaUploader(target: MediaUploader)
    fun injectFeedRepository(target: FeedRepository)
    fun injectPushMessageHandler(target: PushMessageHandler)
    fun injectLoginViewModel(target: LoginViewModel)
    /**
     * The widget receives its dependencies only through this call, so it must call this before it
     * reads any injected field.
     */
    fun injectAssistantInboxWidget(widget: AssistantInboxWidget)
    fun injectAuthInterceptor(target: AuthInterceptor)
    fun injectCommentsAdapter(target: CommentsAdapter)
    fun injectSsoLoginHandler(target: SsoLoginHandler)
    fun injectSwitchProgramEventHandler(target: SwitchProgramEventHandler)
    fun injectAssistantInboxWidgetSmall(widget: AssistantInboxWidgetSmall)
    /**
     * PreferencesHelper aliases AppPreferences.
     */
    fun injectPreferencesHelper(target: PreferencesHelper)
    fun injectScreenStateManager(target: ScreenStateManager)
    fun injectHomeViewModel(target: HomeViewModel)
    fun injectProgramDataHelper(target: ProgramDataHelper)
    fun injectGalleryAdapter(target: GalleryAdapter)
    fun injectShareHelper(target: ShareHelper)
    fun injectSessionTracker(target: SessionTracker)
    fun injectAssistantViewModel(target: AssistantViewModel)
    fun injectBottomNavigationManager(target: BottomNavigationManager)
    fun injectProfileEventsHandler(target: ProfileEventsHandler)
    fun injectCommentsViewModel(target: CommentsViewModel)
    fun injectResourcesViewModel(target: ResourcesViewModel)
    fun injectArticleCardClickHandler(target: ArticleCardClickHandler)
    fun injectSettingsViewModel(target: SettingsViewModel)
    /**
     * InboxViewModel aliases AssistantInboxViewModel from the assistant redesign inbox package.
     */
    fun injectInboxViewModel(target: InboxViewModel)
    fun injectNotificationHelper(target: NotificationHelper)
    fun injectProgramRepository(target: ProgramRepository)
    /**
     * ArticleCard, VideoCard and CarouselCard each need their own method, because members
     * injection is resolved for the exact declared parameter type.
     */
    fun injectArticleCard(target: ArticleCard)
    fun injectNavigationController(target: NavigationController)
    fun injectProgramsViewModel(target: ProgramsViewModel)
    fun injectMessagesViewModel(target: MessagesViewModel)
    fun injectLocalStore(target: LocalStore)
    fun injectPlayerController(target: PlayerController)
    fun injectCarouselCard(target: CarouselCard)
    fun injectProfileRepository(target: ProfileRepository)
    /**
     * ProfileViewModel aliases UserProfileViewModel.
     */
    fun injectProfileViewModel(target: ProfileViewModel)
    /**
     * An activity injected here gets only application-level bindings, not activity-scoped ones.
     */
    fun injectFeedWebViewActivity(target: FeedWebViewActivity)
    fun injectChannelRepository(target: ChannelRepository)
    fun injectSearchController(target: SearchController)
    fun injectChannelsViewModel(target: ChannelsViewModel)
    /**
     * NotificationsViewModel aliases AssistantNotificationsViewModel.
     */
    fun injectNotificationsViewModel(target: NotificationsViewModel)
    /**
     * VideoCard aliases ArticleVideoCard from the card package.
     */
    fun injectVideoCard(target: VideoCard)
    /**
     * The migration receives its dependencies only through this call, so it must invoke it before
     * it runs.
     */
    fun injectMigration0_40500(target: Migration0_40500)
    fun injectConfigManager(target: ConfigManager)
    fun injectCustomTabBroadcastReceiver(target: CustomTabBroadcastReceiver)
    fun injectAssistantRepository(target: AssistantRepository)
    fun injectAccountService(target: AccountService)
    fun injectContentActions(target: ContentActions)
    /**
     * Dagger injects only the members visible on the declared parameter type, so a subclass passed
     * here gets BaseSubmissionHandler's injected members but not the fields it declares itself.
     */
    fun injectBaseSubmissionHandler(target: BaseSubmissionHandler)
    fun injectContentDetailViewModel(target: ContentDetailViewModel)
    fun injectSnackBarEventsHandler(target: SnackBarEventsHandler)
    /**
     * SessionManager aliases SessionUtils from the app package.
     */
    fun injectSessionManager(target: SessionManager)
    fun injectBookmarksViewModel(target: BookmarksViewModel)
    fun injectExploreViewModel(target: ExploreViewModel)
}
