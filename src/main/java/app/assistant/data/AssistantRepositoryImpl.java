/*
 * Implements AssistantRepository by passing most network and storage work to one injected
 * AssistantApi and reshaping results with mappers built in the constructor. Fetch methods chain
 * scheduler changes and mappers onto the API's Singles. Store methods wrap API save calls in
 * Completable.fromAction, so the write happens when the Completable is subscribed. Some fetches
 * also store as a side effect: fetchAndStoreCommands saves the returned buttons, fetchTyped saves
 * received messages, and fetchList fills an empty first inbox from stored empty-inbox actions.
 * Those inner saves are started with subscribe() and not awaited, so the outer Single or
 * Completable can finish before the write does.
 */
package app.assistant.data;

import androidx.lifecycle.LiveData;

import app.FeedConstants;
import app.assistant.data.cache.AssistantCacheItem;
import app.assistant.data.source.AssistantApi;
import app.client.android.content.list.card.base.AssistantItem;
import app.model.ItemCategory;
import app.types.SubjectTypeMapper;
import app.assistant.landing.ButtonItemModel;
import app.assistant.landing.LandingCardItem;
import app.assistant.landing.LandingCardRequest;
import app.assistant.landing.LandingItem;
import app.model.mapper.ButtonMapper;
import app.model.mapper.ItemTransformer;
import app.model.mapper.LandingCardMapper;
import app.model.mapper.MessageMapper;
import app.model.mapper.ServicesMapper;
import app.SessionUtils;
import app.ThemeUtils;
import app.ui.model.ItemRecord;
import app.util.ApiDateParser;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AssetButton;
import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.api.model.assistant.AssistantAllCommandsResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantAssets;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapRedux;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;
import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.api.model.assistant.AssistantItemResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantLandingCardDataResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.assistant.AssistantResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;

import androidx.lifecycle.Transformations;
import androidx.paging.DataSource;
import androidx.room.EmptyResultSetException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AssistantRepositoryImpl implements AssistantRepository
{
    /**
     * Source for remote fetches, stored data and LiveData queries; asset saving and the session
     * program id come from ThemeUtils and SessionUtils instead.
     */
    public final AssistantApi api;

    public final ButtonMapper buttonMapper;

    public final LandingCardMapper landingMapper;

    public final ServicesMapper servicesMapper;

    public final MessageMapper messageMapper;

    public final ItemTransformer transformer;

    /**
     * Only the API is injected; the mappers and transformer are created here and, being final
     * fields, stay the same for the repository's lifetime.
     */
    @Inject
    public AssistantRepositoryImpl (AssistantApi api)
    {
        this.api = api;

        this.buttonMapper = new ButtonMapper ();
        this.landingMapper = new LandingCardMapper ();
        this.servicesMapper = new ServicesMapper ();
        this.messageMapper = new MessageMapper ();
        this.transformer = new ItemTransformer();
    }

    @Override
    public void resetCache (FeedConstants.CacheReset cacheReset)
    {
        api.clearAll ();
    }

    /**
     * mergeArray subscribes to the five store steps in turn on the one io thread chosen here,
     * since those steps set no scheduler of their own. An error in any step is logged and ends the
     * Completable with that error; steps that already ran are not rolled back.
     */
    @Override
    public Completable bootstrap (AssistantBootStrapRedux response)
    {
        return Completable.mergeArray (
                bootStrapActions (response.actions),
                bootStrapDeeplinks (response.deeplinkRoutes),
                bootStrapItems (response.assistantBootstrap),
                bootStrapAssets (response.assets),
                bootStrapEmptyInbox (response.emptyInboxActions))
                .subscribeOn (Schedulers.io ())
                .doOnError (Timber::d);
    }

    /**
     * Called from handleResponse, where shouldClear is true only for page 1; unlike the bootStrap*
     * steps used by bootstrap, it moves itself to io.
     */
    public Completable bootStrapMessages (List<AssistantMessageApiModel> messages, boolean shouldClear)
    {
        return Completable
                .fromAction (() -> storeMessages (messages, shouldClear))
                .subscribeOn (Schedulers.io ());
    }

    /**
     * Runs on whichever thread subscribes; through bootstrap that is the io thread.
     */
    public final Completable bootStrapActions (List<AssistantActions> actions)
    {
        return Completable
                .fromAction (() -> storeActions (actions));
    }

    public final Completable bootStrapEmptyInbox (List<AssistantEmptyInboxAction> actions)
    {
        return Completable
                .fromAction (() -> storeEmptyInboxActions (actions));
    }

    public final Completable bootStrapItems (List<AssistantBootStrapItem> items)
    {
        return Completable
                .fromAction (() -> storeBootStrapItems (items));
    }

    public final Completable bootStrapDeeplinks (List<AssistantDeeplinkRoute> routes)
    {
        return Completable
                .fromAction (() -> storeDeeplinkRoutes (routes));
    }

    /**
     * cacheReset goes unchanged to saveApiButtons; submitCommands always passes true. Has its own
     * subscribeOn, so it leaves the main thread where submitCommands calls it.
     */
    public final Completable bootStrapApiButtons (List<ApiButtonModel> buttons, boolean cacheReset)
    {
        return Completable
                .fromAction (() -> storeApiButtons (buttons, cacheReset))
                .subscribeOn (Schedulers.io ());
    }

    /**
     * Logs and skips only when items is non-null and empty. A null items list falls to the else
     * branch and is handed to the save. The save is started without being awaited, so its errors
     * do not reach the Completable of fetchAndStoreCommands.
     */
    private void submitCommands (AssistantAllCommandsResponse response)
    {
        if (response.items != null && response.items.isEmpty ())
        {
            Timber.d ("AssistantSearchCommands Empty");
        }
        else
        {
            bootStrapApiButtons (response.items, true).subscribe ();
        }
    }

    /**
     * observeOn moves only the mapping step to io. The search query is passed again to the
     * response's items() when the result list is built.
     */
    @Override
    public Single<List<AssistantItem>> fetchSearchResults (String idSubject, String typeSubject, String nonSubject, String searchQuery, String listId)
    {
        return api.fetchSearchResults (idSubject,typeSubject,nonSubject,searchQuery,listId)
                .observeOn (Schedulers.io ())
                .map (response -> response.items (searchQuery));
    }

    /**
     * Assets are saved through ThemeUtils rather than the API.
     */
    public final Completable bootStrapAssets (List<AssistantAssets> assetsList)
    {
        return Completable
                .fromAction (() ->  ThemeUtils.saveAssets (assetsList));

    }

    /**
     * The response is handled on the main thread, where submitCommands starts the button save on
     * io. ignoreElement completes once that handler returns, which can be before the save has
     * finished.
     */
    @Override
    public Completable fetchAndStoreCommands (String url)
    {
        return api.fetchCommands (url)
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ())
                .doOnError (Timber::d)
                .doOnSuccess (response -> submitCommands (response))
                .ignoreElement ();
    }

    /**
     * The raw cast lets response.data go to the message mapper; meta is carried over so paging
     * information reaches the caller.
     */
    private AssistantDataPagedResponse toPagedResponse (AssistantListResponse response)
    {
        List<LandingItem> items = messageMapper.map ((List) response.data);
        return new AssistantDataPagedResponse (items, response.meta);
    }

    @Override
    public Single<List<LandingCardItem>> fetchLandingPage (LandingCardRequest request, Map<String, String> params)
    {
        return api.fetchLandingCards (request.url, params)
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ())
                .doOnSuccess (response -> {
                    // Either meta or its page may be missing; then totalItemCount keeps whatever
                    // value it already had.
                    if (null != response.meta && null != response.meta.getPage ())
                    {
                        request.totalItemCount.set (response.meta.getPage ().getTotalItemCount ());
                    }
                })
                .map (response -> buildLandingCards (request, response));
    }

    /**
     * The stored last-updated string is parsed, moved forward one millisecond and formatted in UTC
     * ISO style. For example, a stored time ending in .250 is sent as .251, so the bound sits just
     * past the stored time.
     */
    @Override
    public Single<Map<String, String>> buildUpdatedSinceParams ()
    {
        return api.getLastUpdated ()
                // nothing stored yet: continue with an empty timestamp
                .onErrorResumeNext (e -> e instanceof EmptyResultSetException ? Single.just ("") : Single.error (e))
                .flatMap ((s) -> Single
                        .create (emitter -> {
                            Map<String, String> map = new HashMap<> ();
                            // A blank stored value, including the empty string from the resume
                            // above, leaves the map empty, so no updated_since filter is sent.
                            if (!StringUtils.isBlank (s))
                            {
                                Date result = ApiDateParser.parse (s);
                                map.put ("updated_since", ApiDateParser
                                        .format (new Date (result.getTime () + 1), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                            }

                            // If the subscriber has already disposed, the map is dropped rather
                            // than emitted.
                            if (!emitter.isDisposed ())
                            {
                                emitter.onSuccess (map);
                            }
                        }));
    }

    @Override
    public Single<List<AssistantItem>> fetchItems (String url)
    {
        // Mapping happens on io, and the response's items() gives the list.
        return api.fetchItems (url)
                .observeOn (Schedulers.io ())
                .map (AssistantResponse::items);
    }

    /**
     * The button mapper turns the blocks response into landing card requests; no scheduler is set
     * here, so threading is whatever the API Single uses.
     */
    @Override
    public Single<List<LandingCardRequest>> fetchBlocks (String url)
    {
        return api.fetchBlocks (url)
                .map (buttonMapper::map);
    }

    @Override
    public Single<AssistantActions> fetchAction (String url)
    {
        return api.fetchAction (url);
    }

    /**
     * Takes the category from the request. mapLandingItems below does the same mapping with a
     * category passed in directly. Both return raw lists, which the callers' typed Singles accept
     * unchecked.
     */
    private List buildLandingCards (LandingCardRequest request, AssistantLandingCardDataResponse response)
    {
        return landingMapper.map (response.data, request.category);
    }

    private List mapLandingItems (ItemCategory category, AssistantLandingCardDataResponse response)
    {
        return landingMapper.map (response.data, category);
    }

    @Override
    public Single<AssistantDataPagedResponse> fetchServicesPage (String url, int page)
    {
        // Errors are logged before the thread hops; the whole services response becomes one
        // AssistantDataPagedResponse, mapped on the main thread.
        return api.fetchServices (url)
                .doOnError (Timber::d)
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ())
                .map (response -> toServicesPaged (response));
    }

    /**
     * The page is written into the caller's map as text; for example, page 3 sets "page" to "3",
     * replacing any earlier value. With null params the request is sent with no page entry.
     */
    @Override
    public Single<AssistantDataPagedResponse> fetchPage (String url, int page, Map<String, String> params)
    {
        if (null != params)
        {
            params.put ("page", page + "");
        }
        return api.fetchMessages (url, params)
                .doOnError (Timber::d)
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ())
                .map (response -> toPagedResponse (response));
    }

    @Override
    public Completable refreshMessages (String programId)
    {
        // Fetches the list, then saves it on io under the given program id; the Completable ends
        // when the save does.
        return api.refreshList ()
                .flatMapCompletable (response -> saveListAsync (programId, response));
    }

    @Override
    public Completable dismissMessage (String programId)
    {
        // The delete runs on io and completion is reported on the main thread.
        return Completable
                .fromAction (() -> deleteMessage (programId))
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ());
    }

    @Override
    public Completable saveAssetButtons (List<AssetButton> list)
    {
        // No scheduler is set, so the save runs on the subscribing thread.
        return Completable
                .fromAction (() -> storeAssetButtons (list));
    }

    @Override
    public LiveData<List<ItemRecord>> observeEntries (String ventureId, String cacheKey, String newKey, Integer response)
    {
        return api.observeEntries (ventureId, cacheKey, newKey, response);
    }

    @Override
    public Single<List<LandingCardItem>> fetchLandingCards (ItemCategory category, String url, Map<String, String> params)
    {
        // The same request as fetchLandingPage, but the category is given directly and no total
        // item count is recorded.
        return api.fetchLandingCards (url, params)
                .subscribeOn (Schedulers.io ())
                .observeOn (AndroidSchedulers.mainThread ())
                .map (response -> mapLandingItems (category, response));
    }

    @Override
    public LiveData<List<ButtonItemModel>> observeLandingCards ()
    {
        // Whenever the stored buttons change, the new list is converted with the transformer.
        return Transformations.map (api.observeButtons (), transformer::map);
    }

    @Override
    public LiveData<List<AssistantActions>> observeActions ()
    {
        return api.observeActions ();
    }

    @Override
    public LiveData<List<AssistantCacheItem>> observeInboxItems ()
    {
        return api.observeInboxItems ();
    }


    /**
     * Blocks the calling thread until the empty-inbox actions stored for the current session's
     * program have been read. Each action becomes one inbox item whose identifier joins program id
     * and title; for example, program p1 and title Help give p1Help. No stored actions give an
     * empty list.
     */
    public List<AssistantInboxItem> buildEmptyInboxItems ()
    {
        List<AssistantInboxItem> items = new ArrayList<> ();
        List<AssistantEmptyInboxAction> actions = api.getEmptyInboxActions (SessionUtils.getProgramId ())
                .subscribeOn (Schedulers.io ())
                .blockingGet ();
        if (!actions.isEmpty ())
        {
            for (AssistantEmptyInboxAction action : actions)
            {
                AssistantInboxItem item = new AssistantInboxItem ();
                item.action = action.getAction ();
                item.buttonImageUrl = action.getIcon ();
                item.inboxItemText = action.getTitle ();
                item.attribution = action.getDescription ();
                item.identifier = action.getProgramId () + action.getTitle ();
                items.add (item);
            }
        }
        return items;
    }

    // An empty inbox on the first message is filled with the stored empty-inbox actions
    private void ensureEmptyInbox (AssistantListResponse response)
    {
        // Only the first message is looked at, and withEmptyInbox is set on it in both branches.
        // It is true only when the subject exists and has no inbox items; a null subject leads to
        // false.
        if (null != response.data && !response.data.isEmpty ())
        {
            AssistantMessageApiModel model = response.data.get (0);
            if (null != model.subject && model.subject.inboxItems.isEmpty ())
            {
                model.subject.inboxItems.addAll (buildEmptyInboxItems ());
                model.withEmptyInbox = true;
            }
            else
            {
                model.withEmptyInbox = false;
            }
        }
    }

    @Override
    public Single<AssistantListResponse> fetchList ()
    {
        // The response is amended before subscribers receive it, so they see the filled inbox and
        // the flag.
        return api.fetchList()
                .subscribeOn (Schedulers.io ())
                .doOnSuccess (this::ensureEmptyInbox);
    }

    @Override
    public LiveData<List<AssistantDeeplinkRoute>> observeDeeplinkRoutes ()
    {
        return api.observeDeeplinkRoutes ();
    }

    /**
     * This helper and the store helpers below call the API directly; the public methods wrap them
     * in Completable.fromAction to decide when, and on which thread, they run.
     */
    private void deleteMessage (String programId)
    {
        api.deleteMessage (programId);
    }

    private void storeDeeplinkRoutes (List<AssistantDeeplinkRoute> items)
    {
        api.saveDeeplinkRoutes (items);
    }

    private void storeApiButtons (List<ApiButtonModel> models, boolean cacheReset)
    {
        api.saveApiButtons (models, cacheReset);
    }

    private void storeAssetButtons (List<AssetButton> models)
    {
        api.saveAssetButtons (models);
    }

    private void storeMessages (List<AssistantMessageApiModel> models, boolean shouldClear)
    {
        api.saveMessages (models, shouldClear);
    }

    private void storeMessage (AssistantMessageApiModel assistantMessageApiModel)
    {
        api.saveMessage (assistantMessageApiModel);
    }

    private void storeBootStrapItems (List<AssistantBootStrapItem> items)
    {
        api.saveBootStrapItems (items);
    }

    private void storeActions (List<AssistantActions> actions)
    {
        api.saveActions (actions);
    }

    private void storeEmptyInboxActions (List<AssistantEmptyInboxAction> actions)
    {
        api.saveEmptyInboxActions (actions);
    }

    /**
     * The unchecked cast hands response.data to the API as message models, saved under programId.
     */
    private void storeList (AssistantListResponse response, String programId)
    {
        api.saveMessageList ((List<AssistantMessageApiModel>) response.data, programId);
    }

    @Override
    public Completable saveMessage (AssistantMessageApiModel assistantMessageApiModel)
    {
        // The single message is stored on io when subscribed.
        return Completable
                .fromAction (() -> storeMessage (assistantMessageApiModel))
                .subscribeOn (Schedulers.io ());
    }

    private CompletableSource saveListAsync (String programId, AssistantListResponse response)
    {
        // Used by refreshMessages; the save runs on io.
        return Completable.fromAction (() -> storeList (response, programId))
                .subscribeOn (Schedulers.io ());
    }

    @Override
    public DataSource.Factory<Integer, LandingItem> createMessageSource ()
    {
        // mapByPage converts each page as the paging library loads it, so stored messages become
        // LandingItems page by page.
        return api.getMessageSource ()
                .mapByPage (new androidx.arch.core.util.Function<List<AssistantMessageApiModel>, List<LandingItem>> ()
                {
                    @Override
                    public List<LandingItem> apply (List<AssistantMessageApiModel> input)
                    {
                        return messageMapper.map (input);
                    }
                });
    }

    @Override
    public Single<CounterResponse> fetchCounter (String counterUrl)
    {
        return api.fetchCounter (counterUrl);
    }

    @Override
    public <BaseDataResponse> Single<BaseDataResponse> fetchTyped (String requestUrl,
            final Class<BaseDataResponse> responseClass,
            Map<String, String> queryParams,
            int currentPage)
    {
         // The subscriber gets the response unchanged; handleResponse stores its messages as a
         // side effect on success.
         return api.fetchTyped (requestUrl, responseClass, queryParams)
                .subscribeOn (Schedulers.io ())
                .doOnSuccess (o -> handleResponse ((currentPage), o));
    }

    /**
     * A list response stores all its messages, and an item response stores its single message
     * through Arrays.asList. shouldClear is true only for page 1, so page 2 and later pass false.
     * The store is started without being awaited. Any other type throws inside doOnSuccess, which
     * turns the fetchTyped Single into an error.
     */
    private void handleResponse (int currentPage, Object o)
    {
        Timber.d (("response"));
        if (o instanceof AssistantListResponse)
        {
            boolean shouldClearExistingList = (currentPage == 1);
            bootStrapMessages ((List) ((AssistantListResponse) o).data, shouldClearExistingList)
                    .subscribe ();
        }
        else if (o instanceof AssistantItemResponse)
        {
            boolean shouldClearExistingList = (currentPage == 1);
            AssistantMessageApiModel data = ((AssistantItemResponse) o).data;
            bootStrapMessages (Arrays.asList (data), shouldClearExistingList)
                    .subscribe ();
        }
        else
        {
            throw new ClassCastException ("cant cast assistant BaseDataResponse");
        }
    }

    @Override
    public Single<PollButtonAssetResponse> fetchPollAsset (AssistantActions actions,
            Map<String, String> queryParams)
    {
        return api.fetchPollAsset (actions, queryParams);
    }

    private AssistantDataPagedResponse toServicesPaged (AssistantServicesResponse response)
    {
        // The subject type of response.data picks, through SubjectTypeMapper, the type handed to
        // the services mapper along with the data; meta is kept for paging.
        List items = servicesMapper.map (response.data, SubjectTypeMapper.fromType (response.data.subject.type));
        return new AssistantDataPagedResponse (items, response.meta);
    }

    @Override
    public Single<ApiButtonModel> fetchButton (String url)
    {
        return api.fetchButton (url);
    }

}
