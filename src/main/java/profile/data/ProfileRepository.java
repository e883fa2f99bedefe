/*
 * Joins ProfileRemoteSource network calls with the profile table of ApplicationDataBase. The fetch
 * methods pass through to the remote source, adding error logging or mapping feed responses into
 * card models. refreshProfile fetches a profile and stores it, and observeProfile and
 * streamProfile read it back from the table by id.
 */
package profile.data;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import app.profile.model.ProfileData;
import app.profile.organization.model.OrganizationResponse;

import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Repository for profile
 * Supports refreshing profile observed using streamProfile
 */
@Singleton
public class ProfileRepository {

  public final ApplicationDataBase database;
  public final ProfileRemoteSource remoteSource;

  @Inject
  public ProfileRepository(ApplicationDataBase database, ProfileRemoteSource remoteSource) {
    this.database = database;
    this.remoteSource = remoteSource;
  }

  @WorkerThread
  private void saveProfile(ProfileData profile) {
    // Subscribes without waiting and without an error consumer, so refreshProfile carries on as
    // soon as the write is scheduled. Write failures are logged by the doOnError in
    // insertOrUpdateProfile.
    insertOrUpdateProfile(profile).subscribe();
  }

  @WorkerThread
  private void insertProfile(ProfileData profile) {
    database.profileDao().insert(profile);
  }

  public Single<OrganizationResponse> fetchOrganization(String keyword, String profileId, String userId, int pageSize) {
    // Reorders the arguments: userId becomes the remote source's first (key) argument, followed by
    // profileId, keyword and pageSize.
    return remoteSource.fetchOrganization(userId, profileId, keyword, pageSize);
  }

  public Single<ProfileData> fetchProfile(String profileId) {
    return remoteSource.fetchProfile(profileId)
        .doOnError(e -> Timber.e("Fetching profile error : %s", e.getMessage()));
  }

  /** The profile's recent activity: its feed items as the profile's short-list cards. */
  public Single<java.util.List<app.feed.card.FeedItemViewModel>> fetchConnections(String profileId) {
    return remoteSource.fetchProfileFeed(profileId, "recent_activity")
        .map(response -> app.feed.card.FeedItemMapper.buildFeedItems(response.getFeedItems(), app.FeedConstants.Kind.RECENT, "profile"));
  }

  /** The profile's Following card: the channels it follows (the cards of the list's first item), each followed. */
  public Single<java.util.List<app.mobile.core.ui.carousel.model.CarouselCardItem>> fetchOrgChart(String profileId) {
    return remoteSource.fetchProfileFeed(profileId, "following").map(response -> {
      // An empty feed yields an empty list. Otherwise only the first feed item is turned into
      // cards, and any later items are ignored.
      java.util.List<app.mobile.core.ui.carousel.model.CarouselCardItem> items = response.getFeedItems().isEmpty()
          ? new java.util.ArrayList<>() : app.mobile.core.ui.carousel.factory.CarouselCardItemFactory.create(response.getFeedItems().get(0), profileId);
      // Marks every card as followed, because the cards come from the profile's "following" feed.
      for (app.mobile.core.ui.carousel.model.CarouselCardItem item : items) item.setFollowing(true);
      return items;
    });
  }

  /**
   * The Completable finishes when the fetch succeeds. saveProfile writes in a separate
   * subscription, so completion does not mean the row is already stored. Work starts on the io
   * scheduler, and the result is delivered on the main thread.
   */
  public Completable refreshProfile(String profileId) {
    return Completable.fromSingle(
        fetchProfile(profileId)
            .doOnSuccess(this::saveProfile)
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Single<ProfileData> fetchEditProfile(String profileId) {
    return remoteSource.fetchEditProfile(profileId)
        .doOnError(e -> Timber.e("Fetching edit profile error : %s", e.getMessage()));
  }

  public LiveData<ProfileData> observeProfile(String profileId) {
    return database.profileDao().observeProfile(profileId);
  }

  public Flowable<ProfileData> streamProfile(String profileId) {
    return database.profileDao().streamProfile(profileId)
        .subscribeOn(Schedulers.io());
  }

  @WorkerThread
  public Completable insertOrUpdateProfile(ProfileData profile) {
    //todo update this to  proper key
    profile.setCursor(profile.getProfile().getId());
    // The cursor is set as soon as this method is called. The DAO insert runs on the io scheduler
    // only once the returned Completable is subscribed.
    return Completable.fromAction(() -> insertProfile(profile))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(e -> Timber.e("Profile insertOrUpdate Failed : %s", e.getMessage()));
  }
}
