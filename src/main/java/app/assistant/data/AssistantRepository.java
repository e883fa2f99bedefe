/*
 * Declares the data operations of the assistant feature. Single and Completable methods fetch
 * pages, lists, landing cards, counters, actions and buttons from URLs, or store bootstrap data
 * and messages. LiveData methods observe stored actions, buttons, inbox items, entries and
 * deeplink routes, and createMessageSource offers stored messages to the paging library.
 * AssistantRepositoryImpl implements it by delegating to AssistantApi, sometimes storing what it
 * fetches along the way.
 */
package app.assistant.data;

import androidx.lifecycle.LiveData;

import app.FeedConstants;
import app.assistant.data.cache.AssistantCacheItem;
import app.client.android.content.list.card.base.AssistantItem;
import app.model.ItemCategory;
import app.assistant.landing.ButtonItemModel;
import app.assistant.landing.LandingCardItem;
import app.assistant.landing.LandingCardRequest;
import app.assistant.landing.LandingItem;
import app.ui.model.ItemRecord;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AssetButton;
import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapRedux;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

import androidx.paging.DataSource;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface AssistantRepository
{
    Single<AssistantDataPagedResponse> fetchServicesPage (String url, int page);

    /**
     * Completes when every section of the bootstrap response has been stored; in the
     * implementation a failure in one section ends it with that error.
     */
    Completable bootstrap (AssistantBootStrapRedux response);

    /**
     * The implementation passes this argument on as the program id under which the refreshed list
     * is saved; refreshList itself takes no URL.
     */
    Completable refreshMessages (String messageRefreshUrl);

    Single<AssistantListResponse> fetchList ();

    /**
     * Besides mapping the cards, the implementation copies the total item count from the
     * response's paging meta into request.totalItemCount when that meta is present.
     */
    Single<List<LandingCardItem>> fetchLandingPage (LandingCardRequest request, Map<String, String> params);

    Completable saveMessage (AssistantMessageApiModel item);

    Single<CounterResponse> fetchCounter (String counterUrl);

    DataSource.Factory<Integer, LandingItem> createMessageSource ();

    /**
     * When params is non-null the implementation writes the page number into it, so the map must
     * be mutable.
     */
    Single<AssistantDataPagedResponse> fetchPage (String url, int page, Map<String, String> params);

    Single<List<AssistantItem>> fetchSearchResults (String idSubject, String typeSubject, String nonSubject, String searchQuery, String listId);

    Completable dismissMessage (String programId);

    Completable saveAssetButtons (List<AssetButton> list);

    Single<List<AssistantItem>> fetchItems (String url);

    LiveData<List<ItemRecord>> observeEntries (String idSubject, String nonSubject, String values, Integer searchCommands);

    Single<List<LandingCardItem>> fetchLandingCards (ItemCategory category, String nonSubject, Map<String, String> values);

    /**
     * Emits at most one entry, updated_since, set one millisecond past the last stored update; the
     * map is empty when nothing is stored yet.
     */
    Single<Map<String, String>> buildUpdatedSinceParams ();

    LiveData<List<ButtonItemModel>> observeLandingCards ();

    LiveData<List<AssistantActions>> observeActions ();

    Completable fetchAndStoreCommands (String url);

    LiveData<List<AssistantCacheItem>> observeInboxItems ();

    LiveData<List<AssistantDeeplinkRoute>> observeDeeplinkRoutes ();

    <BaseDataResponse> Single<BaseDataResponse> fetchTyped (String url, final Class<BaseDataResponse> responseClass, Map<String, String> params, int page);

    Single<PollButtonAssetResponse> fetchPollAsset (AssistantActions model, Map<String, String> params);

    Single<List<LandingCardRequest>> fetchBlocks (String url);

    Single<AssistantActions> fetchAction (String url);

    Single<ApiButtonModel> fetchButton (String url);

    /**
     * The implementation ignores the argument and clears all stored data.
     */
    void resetCache (FeedConstants.CacheReset clear);

}
