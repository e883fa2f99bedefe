package app.assistant.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.AssetButton;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapRedux;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.cache.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.assistant.landing.LandingCardRequest;
import app.model.ItemCategory;
import backend.StandInBackend;
import io.reactivex.Single;
import com.weldatra.advodroid.SignedIn;

/** The assistant's data through the app's DI component, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AssistantRepositoryTest {
    private static final String A = "api/v1/programs/prog1/assistant/";
    private StandInBackend backend;
    private AssistantRepository repository;

    @Before
    public void start() throws Exception {
        backend = SignedIn.start();
        repository = WeldaTraApplication.getAppComponent().assistantRepository();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Success and error both go into one reference. The loop runs at most 500 rounds of idle plus
     * a 10 ms sleep, about five seconds, and a null result afterwards means nothing arrived in
     * time.
     */
    private static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The error becomes the cause of an AssertionError, which the fetchTyped check at the end
        // of this class inspects.
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    /** The first non-empty list the LiveData gives. */
    private static <T> List<T> observe(LiveData<List<T>> live) throws InterruptedException {
        AtomicReference<List<T>> seen = new AtomicReference<>();
        live.observeForever(seen::set);
        // An empty list does not stop the wait, so a LiveData that only ever emits empty lists
        // hands back that empty list once the rounds run out. The observer is never removed.
        for (int i = 0; i < 500 && (seen.get() == null || seen.get().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return seen.get();
    }

    private void loadBootstrap() throws InterruptedException {
        // The blocks are dropped; only the bootstrap's stored side effects matter to the callers.
        await(repository.fetchBlocks(A + "bootstrap"));
    }

    @Test
    public void theBootstrapGivesTheLandingBlocksAndIsStoredAndObserved() throws Exception {
        List<LandingCardRequest> blocks = await(repository.fetchBlocks(A + "bootstrap"));
        assertEquals(4, blocks.size());
        assertEquals(ItemCategory.SERVICES, blocks.get(1).category);
        assertEquals(A + "services", blocks.get(1).url);

        // After the fetch, the stored actions, inbox items and the inbox_count endpoint in the
        // program config all come from that same bootstrap.
        assertEquals(5, observe(repository.observeActions()).size());
        assertEquals("inbox", observe(repository.observeInboxItems()).get(0).getKey());
        assertEquals(A + "inbox/count", CacheManager.getInstance().getProgramConfig().getActionEndpoint("inbox_count"));
    }

    @Test
    public void aDeepLinkRouteIsStoredAndReadBack() throws Exception {
        // The bootstrap is parsed straight from the backend's JSON so one route's endpoint can be
        // changed before it is stored. toSingleDefault turns the Completable into a Single that
        // await can wait on.
        AssistantBootStrapRedux bootstrap = new Gson().fromJson(backend.get(A + "bootstrap"), AssistantBootStrapRedux.class);
        bootstrap.deeplinkRoutes.get(0).setEndpoint(A + "find");
        await(repository.bootstrap(bootstrap).toSingleDefault(true));
        assertEquals(A + "find", observe(repository.observeDeeplinkRoutes()).get(0).getEndpoint());
        assertEquals("search_prog1", observe(repository.observeDeeplinkRoutes()).get(0).getPrimaryKey());
    }

    @Test
    public void theInboxListGetsTheEmptyInboxActionsOnlyWhenEmpty() throws Exception {
        loadBootstrap();
        AssistantListResponse full = await(repository.fetchList());
        assertEquals("Approve the summer party budget", full.data.get(0).subject.inboxItems.get(0).inboxItemText);
        assertFalse(full.data.get(0).withEmptyInbox);

        // Replacing the inbox with one message whose inbox_items is empty makes fetchList fill in
        // the bootstrap's empty-inbox actions. Each filled-in item's identifier is the program id
        // followed by its text, as in prog1 plus Ask HR.
        backend.put(A + "inbox", "{\"data\":[{\"id\":\"m1\",\"subject\":{\"inbox_items\":[]}}]}");
        AssistantMessageApiModel empty = await(repository.fetchList()).data.get(0);
        assertTrue(empty.withEmptyInbox);
        assertEquals("Ask HR", empty.subject.inboxItems.get(0).inboxItemText);
        assertEquals("prog1Ask HR", empty.subject.inboxItems.get(0).identifier);
        assertEquals(A + "ask", empty.subject.inboxItems.get(0).action.endpoint);
    }

    @Test
    public void theCounterComesFromTheStoredEndpoint() throws Exception {
        loadBootstrap();
        // The counter URL is the one the bootstrap stored in the cache, and the backend answers 3
        // there.
        String url = CacheManager.getInstance().getProgramConfig().getActionEndpoint("notifications_count");
        assertEquals(3, await(repository.fetchCounter(url)).count);
    }

    @Test
    public void theTlcListIsStoredForTheProgramAndFilteredByChannel() throws Exception {
        loadBootstrap();
        await(repository.refreshMessages("prog1").toSingleDefault(true));
        assertEquals("Benefits portal", observe(repository.observeEntries("prog1", "c1", null, null)).get(0).getTitle());
        assertEquals("prog1_t1", observe(repository.observeEntries("prog1", null, "link", 1)).get(0).getKey());
    }

    @Test
    public void updatedSinceIsOneMillisecondAfterTheLastStoredAsset() throws Exception {
        // With no asset buttons stored yet, no updated_since parameter is built.
        assertTrue(await(repository.buildUpdatedSinceParams()).isEmpty());
        AssetButton button = new AssetButton();
        button.setAssetKey("poll");
        button.setPrimaryKey("pollacme");
        button.setProgramIdentifier("acme");
        button.setUpdatedAt("2024-03-01T10:00:05.250Z");
        // The save runs on an io thread rather than on the test's own thread.
        await(repository.saveAssetButtons(Collections.singletonList(button)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).toSingleDefault(true));
        // The last stored updatedAt, 10:00:05.250Z, is moved one millisecond on to 10:00:05.251Z.
        assertEquals("2024-03-01T10:00:05.251Z", await(repository.buildUpdatedSinceParams()).get("updated_since"));
    }

    @Test
    public void fetchPageWritesThePageIntoTheParamsAndTypedPageOneReplacesTheMessages() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("page", "9");
        // The caller's map already holds page 9, and fetchPage overwrites it in place with 2. The
        // first recorded request, the only one this test has made so far, therefore asks for
        // page=2.
        assertEquals(1, await(repository.fetchPage(A + "inbox", 2, params)).items.size());
        assertEquals("2", params.get("page"));
        assertTrue(backend.requests().get(0).endsWith("inbox?page=2"));

        try {
            // A counter response fetched as typed page one cannot be turned into messages, so the
            // ClassCastException comes back as the cause of await's AssertionError.
            await(repository.fetchTyped(A + "inbox/count", com.weldatra.advodroid.api.model.CounterResponse.class, null, 1));
            // Reached only if await succeeds. The exception is not an AssertionError, so it
            // escapes the catch and fails the test.
            throw new IllegalStateException("a counter can't be stored as messages");
        } catch (AssertionError expected) {
            assertTrue(expected.getCause() instanceof ClassCastException);
        }
    }
}
