/*
 * Gives the assistant screens one place to reach the backend's assistant endpoints and the local
 * tables, scoped to the program id held in the session. The inbox and TLC fetches first look up a
 * stored action endpoint; the other fetches take a URL from the caller. Each GET becomes a Single.
 * fetchBlocks also writes each part of the bootstrap back to its table. Buttons and messages live
 * in memory under this object's lock: buttons are published through LiveData, and messages are
 * paged from a snapshot taken when each data source is created.
 */
package app.assistant.data.source;

import android.database.Cursor;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;
import androidx.room.EmptyResultSetException;

import com.google.gson.reflect.TypeToken;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AssetButton;
import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.api.model.assistant.AssistantAllCommandsResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapRedux;
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;
import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction;
import com.weldatra.advodroid.api.model.assistant.AssistantLandingCardDataResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.assistant.AssistantResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import app.SessionUtils;
import app.assistant.data.cache.AssistantCacheItem;
import app.remote.api.RemoteApi;
import app.ui.model.ItemRecord;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * The assistant's sources: the backend's assistant endpoints (through {@link RemoteApi}) and its
 * tables in room.db, for the current session's program. Messages and commands are kept in memory.
 */
public class AssistantApi {
    private final RemoteApi remote;
    private final ApplicationDataBase db;
    /**
     * Guarded by this object's monitor; every method that touches it is synchronized or takes the
     * lock.
     */
    private final List<AssistantMessageApiModel> messages = new ArrayList<>();
    /**
     * Starts with an empty list, so observers get a value before the first save.
     */
    private final MutableLiveData<List<ApiButtonModel>> buttons = new MutableLiveData<>(new ArrayList<>());
    /**
     * The list last posted. Appends build on this field and not on buttons.getValue(), which keeps
     * the old value until a posted value reaches the main thread.
     */
    private List<ApiButtonModel> lastButtons = new ArrayList<>();

    @Inject
    public AssistantApi(RemoteApi remote, ApplicationDataBase db) {
        this.remote = remote;
        this.db = db;
    }

    /**
     * Read on each call, so after a program switch the next query uses the new program without
     * rebuilding this object.
     */
    private static String programId() {
        return SessionUtils.getProgramId();
    }

    /** GET of a path (or full URL) with query parameters, answered on the main thread. */
    private <T> Single<T> get(String url, Type type, Map<String, String> params) {
        // Nothing is sent until subscription, and each subscription sends a new request.
        return Single.create(emitter -> {
            Uri.Builder uri = Uri.parse(url).buildUpon();
            // Parameters are encoded and appended after any query the URL already has, e.g.
            // "api/x?a=1" with q="b c" gives "api/x?a=1&q=b%20c".
            if (params != null) for (Map.Entry<String, String> e : params.entrySet()) uri.appendQueryParameter(e.getKey(), e.getValue());
            remote.get(uri.build().toString(), type, (T value) -> {
                // A Single can't emit null, so a null body becomes an error that carries the URL.
                // tryOnError drops the error quietly when the subscriber has already gone.
                if (value == null) emitter.tryOnError(new EmptyResultSetException(url));
                else emitter.onSuccess(value);
            }, emitter::tryOnError);
        });
    }

    /** The endpoint stored for an action of the current program, "" when none. */
    public String actionEndpoint(String action) {
        // Values are bound as arguments, not concatenated. Only the first matching row is read,
        // and either a missing row or a null endpoint gives "".
        try (Cursor c = db.query("SELECT endpoint FROM assistant_actions_redux WHERE assistant_action = ? AND programId = ?", new Object[]{action, programId()})) {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
        }
    }

    private Single<String> endpointOf(String action) {
        // The lookup is deferred to subscription time and runs on whatever scheduler the
        // subscriber chooses.
        return Single.fromCallable(() -> actionEndpoint(action));
    }

    public Single<AssistantListResponse> fetchList() {
        // Looks up the stored inbox endpoint when subscribed, then requests it.
        return endpointOf("inbox").flatMap(url -> get(url, AssistantListResponse.class, null));
    }

    /** The program's top-level content (TLC) list; nothing while no "tlc" endpoint is stored. */
    public Maybe<AssistantListResponse> refreshList() {
        // filter turns the lookup into a Maybe, and flatMapSingleElement keeps it a Maybe. An
        // empty URL completes with no request; otherwise it gives one list or an error.
        return endpointOf("tlc").filter(url -> !url.isEmpty()).flatMapSingleElement(url -> get(url, AssistantListResponse.class, null));
    }

    public Single<CounterResponse> fetchCounter(String url) {
        return get(url, CounterResponse.class, null);
    }

    /** The bootstrap at url; it is stored as {@code AssistantRepository.bootstrap} would. */
    public Single<AssistantBootStrapRedux> fetchBlocks(String url) {
        return this.<AssistantBootStrapRedux>get(url, AssistantBootStrapRedux.class, null)
                .flatMap(r -> Completable.fromAction(() -> {
                    if (r.actions != null) saveActions(r.actions);
                    if (r.deeplinkRoutes != null) saveDeeplinkRoutes(r.deeplinkRoutes);
                    if (r.assistantBootstrap != null) saveBootStrapItems(r.assistantBootstrap);
                    if (r.emptyInboxActions != null) saveEmptyInboxActions(r.emptyInboxActions);
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).toSingleDefault(r));
    }

    public Single<AssistantActions> fetchAction(String action) {
        // Built locally from the stored endpoint with no network call; the endpoint is "" when
        // none is stored.
        return Single.fromCallable(() -> {
            AssistantActions a = new AssistantActions();
            a.setAction(action);
            a.setProgramId(programId());
            a.setEndpoint(actionEndpoint(action));
            return a;
        });
    }

    public Single<AssistantAllCommandsResponse> fetchCommands(String url) {
        return get(url, AssistantAllCommandsResponse.class, null);
    }

    public Single<AssistantLandingCardDataResponse> fetchLandingCards(String url, Map<String, String> params) {
        return get(url, AssistantLandingCardDataResponse.class, params);
    }

    public Single<AssistantServicesResponse> fetchServices(String url) {
        return get(url, AssistantServicesResponse.class, null);
    }

    public Single<AssistantListResponse> fetchMessages(String url, Map<String, String> params) {
        return get(url, AssistantListResponse.class, params);
    }

    public Single<AssistantResponse> fetchItems(String url) {
        return get(url, AssistantResponse.class, null);
    }

    public Single<AssistantResponse> fetchSearchResults(String subjectId, String subjectType, String url, String query, String listId) {
        // The four values go into the query under fixed names.
        Map<String, String> params = new HashMap<>();
        params.put("subject_id", subjectId);
        params.put("subject_type", subjectType);
        params.put("query", query);
        params.put("list_id", listId);
        return get(url, AssistantResponse.class, params);
    }

    public <T> Single<T> fetchTyped(String url, Class<T> type, Map<String, String> params) {
        return get(url, type, params);
    }

    public Single<PollButtonAssetResponse> fetchPollAsset(AssistantActions action, Map<String, String> params) {
        // The URL comes from the action object, e.g. one built by fetchAction.
        return get(action.getEndpoint(), PollButtonAssetResponse.class, params);
    }

    public Single<ApiButtonModel> fetchButton(String url) {
        return get(url, ApiButtonModel.class, null);
    }

    /** The latest updatedAt of the program's stored asset buttons; EmptyResultSetException when none. */
    public Single<String> getLastUpdated() {
        return Single.fromCallable(() -> {
            // Filters by the program identifier getter, which is not the programId() the other
            // tables use.
            try (Cursor c = db.query("SELECT max(updatedAt) FROM pollButtonAsset WHERE programIdentifier = ?", new Object[]{SessionUtils.getProgramIdentifier()})) {
                if (c.moveToFirst() && !c.isNull(0)) return c.getString(0);
            }
            // max() over no rows still returns one row holding null, so the isNull check is what
            // sends the empty case here.
            throw new EmptyResultSetException("no asset buttons");
        });
    }

    public Single<List<AssistantEmptyInboxAction>> getEmptyInboxActions(String programId) {
        // firstOrError takes only the DAO's first emission and then ends, so later changes are not
        // seen. requireNonNull throws NullPointerException right away if the DAO returns null.
        return Objects.requireNonNull(db.emptyInboxActionDao().getEmptyInboxActions(programId)).firstOrError();
    }

    public void saveActions(List<AssistantActions> actions) {
        // The list is stored under the current program and then mirrored into the program config
        // as an action-to-endpoint map. A repeated action keeps the last endpoint, e.g.
        // [(inbox,a),(inbox,b)] gives inbox→b.
        db.assistantActionDao().saveAssistantActions(actions, programId());
        Map<String, String> endpoints = new HashMap<>();
        for (AssistantActions a : actions) endpoints.put(a.getAction(), a.getEndpoint());
        CacheManager.getInstance().getProgramConfig().setActionEndpoints(endpoints);
    }

    public void saveDeeplinkRoutes(List<AssistantDeeplinkRoute> routes) {
        db.deeplinkRouteDao().saveDeeplinkRoutes(routes, programId());
    }

    public void saveBootStrapItems(List<AssistantBootStrapItem> items) {
        db.bootStrapDao().saveBootStrapItems(items, programId());
    }

    public void saveEmptyInboxActions(List<AssistantEmptyInboxAction> actions) {
        db.emptyInboxActionDao().saveEmptyInboxActions(actions, programId());
    }

    public void saveAssetButtons(List<AssetButton> list) {
        db.assetButtonDao().saveAssetButtons(list);
    }

    /** The TLC list of a program replaces the one stored. */
    public void saveMessageList(List<AssistantMessageApiModel> list, String programId) {
        db.tlcDao().saveTlcResponse(list, programId);
    }

    public LiveData<List<ItemRecord>> observeEntries(String programId, String channel, String channelType, Integer limit) {
        return db.tlcDao().getTlcLiveData(programId, channel, channelType, limit);
    }

    public LiveData<List<AssistantActions>> observeActions() {
        return db.assistantActionDao().observeAssistantActions();
    }

    public LiveData<List<AssistantCacheItem>> observeInboxItems() {
        return db.bootStrapDao().observeBootStrapItems();
    }

    public LiveData<List<AssistantDeeplinkRoute>> observeDeeplinkRoutes() {
        return db.deeplinkRouteDao().observeDeeplinkRoutes();
    }

    public synchronized void saveApiButtons(List<ApiButtonModel> models, boolean cacheReset) {
        // cacheReset starts from empty; otherwise the new buttons are appended. E.g. last [A,B]
        // plus [C] gives [A,B,C], or just [C] with a reset. Null models still post the base list.
        // A new list is built each time, so lists already delivered never change.
        List<ApiButtonModel> all = cacheReset ? new ArrayList<>() : new ArrayList<>(lastButtons);
        if (models != null) all.addAll(models);
        lastButtons = all;
        // postValue may be called from any thread; quick successive posts may merge, so observers
        // see only the latest list.
        buttons.postValue(all);
    }

    public LiveData<List<ApiButtonModel>> observeButtons() {
        return buttons;
    }

    public synchronized void saveMessages(List<AssistantMessageApiModel> models, boolean clear) {
        if (clear) messages.clear();
        // Without clear, new messages are appended after the kept ones in arrival order.
        messages.addAll(models);
    }

    public synchronized void saveMessage(AssistantMessageApiModel model) {
        messages.add(model);
    }

    public synchronized void deleteMessage(String id) {
        // Removes every message with that id, duplicates included; a null id matches messages
        // whose id is null.
        messages.removeIf(m -> Objects.equals(m.getId(), id));
    }

    /** The TLC rows of the current program and the kept messages go. */
    public void clearAll() {
        // Memory is cleared at once under the lock, while the table delete below runs later on io.
        synchronized (this) {
            messages.clear();
        }
        // programId() is read when the delete runs on io, not when clearAll is called, and the
        // delete may finish after this method returns.
        Completable.fromAction(() -> db.tlcDao().deleteTlcForProgram(programId()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    /** Pages over a snapshot of the kept messages. */
    public DataSource.Factory<Integer, AssistantMessageApiModel> getMessageSource() {
        return new DataSource.Factory<Integer, AssistantMessageApiModel>() {
            @Override
            public DataSource<Integer, AssistantMessageApiModel> create() {
                List<AssistantMessageApiModel> all;
                synchronized (AssistantApi.this) {
                    // The copy is taken under the lock, so each data source pages over a fixed
                    // list. Later saves show up only in a data source created afterwards.
                    all = new ArrayList<>(messages);
                }
                return new PositionalDataSource<AssistantMessageApiModel>() {
                    @Override
                    public void loadInitial(LoadInitialParams params, LoadInitialCallback<AssistantMessageApiModel> callback) {
                        // The paging helpers keep the start and size within all.size(), which is
                        // also passed as the total count.
                        int start = computeInitialLoadPosition(params, all.size());
                        callback.onResult(all.subList(start, start + computeInitialLoadSize(params, start, all.size())), start, all.size());
                    }

                    @Override
                    public void loadRange(LoadRangeParams params, LoadRangeCallback<AssistantMessageApiModel> callback) {
                        // The end is clamped to the list size, so a short last page still loads,
                        // e.g. 25 messages, start 20, size 10 → items 20 to 24.
                        callback.onResult(all.subList(params.startPosition, Math.min(all.size(), params.startPosition + params.loadSize)));
                    }
                };
            }
        };
    }
}
