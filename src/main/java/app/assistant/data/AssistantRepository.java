package app.assistant.data;

import androidx.lifecycle.LiveData;

import app.FeedConstants;
import app.assistant.data.cache.AssistantCacheItem;
import app.list.item.AssistantItem;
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

import e.b.b_2;
import e.b.p;

import java.util.List;
import java.util.Map;

/**
 * Data access for the assistant screens. fetchTyped stores what it loads: page 1 replaces the
 * stored messages and later pages add to them. Only list or single-item response classes are
 * accepted.
 */
public interface AssistantRepository
{
    p<AssistantDataPagedResponse> fetchServicesPage (String url, int page);

    b_2 bootstrap (AssistantBootStrapRedux response);

    /**
     * The argument is used as the program id that the refreshed list is stored under.
     */
    b_2 refreshMessages (String messageRefreshUrl);

    /**
     * When the first message's inbox is empty, the stored empty-inbox actions are added to it.
     */
    p<AssistantListResponse> fetchList ();

    p<List<LandingCardItem>> fetchLandingPage (LandingCardRequest request, Map<String, String> params);

    b_2 saveMessage (AssistantMessageApiModel item);

    p<CounterResponse> fetchCounter (String counterUrl);

    c.y.d_2<Integer, LandingItem> createMessageSource ();

    /**
     * The page is sent only when params is non-null, and it is written into that map.
     */
    p<AssistantDataPagedResponse> fetchPage (String url, int page, Map<String, String> params);

    p<List<AssistantItem>> fetchSearchResults (String idSubject, String typeSubject, String nonSubject, String searchQuery, String listId);

    b_2 dismissMessage (String programId);

    b_2 saveAssetButtons (List<AssetButton> list);

    p<List<AssistantItem>> fetchItems (String url);

    LiveData<List<ItemRecord>> observeEntries (String idSubject, String nonSubject, String values, Integer searchCommands);

    p<List<LandingCardItem>> fetchLandingCards (ItemCategory category, String nonSubject, Map<String, String> values);

    /**
     * The result holds at most the updated_since entry, set one millisecond after the last stored
     * update.
     */
    p<Map<String, String>> buildUpdatedSinceParams ();

    LiveData<List<ButtonItemModel>> observeLandingCards ();

    LiveData<List<AssistantActions>> observeActions ();

    b_2 fetchAndStoreCommands (String url);

    LiveData<List<AssistantCacheItem>> observeInboxItems ();

    LiveData<List<AssistantDeeplinkRoute>> observeDeeplinkRoutes ();

    <BaseDataResponse> p<BaseDataResponse> fetchTyped (String url, final Class<BaseDataResponse> responseClass, Map<String, String> params, int page);

    p<PollButtonAssetResponse> fetchPollAsset (AssistantActions model, Map<String, String> params);

    p<List<LandingCardRequest>> fetchBlocks (String url);

    p<AssistantActions> fetchAction (String url);

    p<ApiButtonModel> fetchButton (String url);

    /**
     * The implementation calls clearAll whatever value is passed.
     */
    void resetCache (FeedConstants.CacheReset clear);

}
