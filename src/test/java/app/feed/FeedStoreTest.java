/*
 * Tests ItemReader, taken from the application's component, against the backend returned by
 * SignedIn.start(). Each test calls reader methods, blocks on their Completables with await, and
 * reads the stored rows of program "prog1" through stored(). Calls to backend.put between fetches
 * change the response that the next request for that path gets, so each step sees the data placed
 * there just before it.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.feed.Feed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.assistant.item.ItemReader;
import backend.StandInBackend;
import io.reactivex.Completable;
import com.weldatra.advodroid.SignedIn;

/** The feed lists' store, through the app's DI component, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedStoreTest {
    /**
     * A fresh backend is started before each test and stopped after it.
     */
    private StandInBackend backend;
    private ItemReader reader;

    @Before
    public void startBackend() throws Exception {
        backend = SignedIn.start();
        reader = WeldaTraApplication.getAppComponent().itemReader();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Waits for a Completable whose Volley part answers on the main thread. */
    static void await(Completable completable) throws InterruptedException {
        // Holds null while pending, Boolean true on completion, or the Throwable on error.
        AtomicReference<Object> result = new AtomicReference<>();
        completable.subscribe(() -> result.set(true), result::set);
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, or about five seconds.
        // Answers delivered to the main thread run only when the looper is idled, so merely
        // sleeping would never complete the Completable.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A timeout leaves null, so assertEquals fails; an error is rethrown as AssertionError
        // with the original as its cause.
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        assertEquals(true, result.get());
    }

    List<Feed> stored() {
        // Runs the DAO query on the io scheduler and blocks for its result, so the database is not
        // read on the test's thread.
        return io.reactivex.Single.fromCallable(() -> WeldaTraApplication.getAppComponent().applicationDataBase()
                .feedDao().getByProgramId("prog1")).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
    }

    @Test
    public void theFirstPageReplacesTheProgramFeedAndALikeIsKeptOnEveryCopy() throws Exception {
        // The first fetch stores the backend's preset feed. After the put, the second fetch
        // returns only f102, and exactly one row must remain, so the first page replaces the
        // program's rows instead of merging with them. That row is tagged with filter type "feed".
        await(reader.fetchFirstPage(null, null));
        backend.put("api/v1/programs/prog1/feeds", "{\"data\":[{\"id\":\"f102\",\"attributes\":{\"title\":\"Only this\"}}]}");
        await(reader.fetchFirstPage(null, null));
        List<Feed> feeds = stored();
        assertEquals(1, feeds.size());
        assertEquals("Only this", feeds.get(0).getTitle());
        assertEquals("feed", feeds.get(0).getFilterType());

        // Loads f102 into the RECENT content list as well, so a second copy of the item exists in
        // the cache database before the like.
        backend.put("api/v1/users/u1/recent", "{\"data\":[{\"id\":\"f102\",\"attributes\":{\"title\":\"Only this\"}}]}");
        await(reader.fetchContentList(app.FeedConstants.ContentListType.RECENT, "u1", null));
        await(reader.updateLike("f102", true));
        // The like must reach the program's row in the application database.
        assertTrue(stored().get(0).getAttributes().getIsLiked());
        // the open content list's copy too
        assertTrue(io.reactivex.Single.fromCallable(() -> WeldaTraApplication.getAppComponent().cacheApplicationDataBase()
                .feedDao().getByFeedItemId("f102").get(0)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().getAttributes().getIsLiked());
    }

    @Test
    public void aNextPageAddsToTheListAndADeepLinkKeepsItsOwnKey() throws Exception {
        await(reader.fetchFirstPage(null, null));
        // The first page holds two items, as the count of 3 after one more shows. The
        // older_than=f101 response adds f090, so the next page appends to the list.
        backend.put("api/v1/programs/prog1/feeds?older_than=f101", "{\"data\":[{\"id\":\"f090\",\"attributes\":{\"title\":\"Older\"}}]}");
        await(reader.fetchNextCards(null, null, "f101"));
        assertEquals(3, stored().size());

        // The deep-linked copy of f101 is stored under its own "DEEP_LINK" filter type, and its
        // title comes from the backend's preset data.
        await(reader.fetchDeepLink("f101", "DEEP_LINK"));
        assertEquals("Summer party", stored().stream().filter(f -> "DEEP_LINK".equals(f.getFilterType())).findFirst().get().getTitle());
    }
}
