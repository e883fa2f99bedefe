package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldatra.advodroid.Waits;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ContentChannel;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import app.feed.repository.FeedRepository;
import backend.StandInBackend;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import com.weldatra.advodroid.SignedIn;

/** Channel feeds kept in Room (app.feed.repository.FeedRepository), through the app's DI component, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ChannelFeedRepositoryTest {
    private StandInBackend backend;
    private FeedRepository repository;
    private ApplicationDataBase db;

    @Before
    public void startBackend() throws Exception {
        backend = SignedIn.start();
        repository = WeldaTraApplication.getAppComponent().channelFeedRepository();
        db = WeldaTraApplication.getAppComponent().applicationDataBase();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Runs the callable on the io scheduler and blocks until it returns, keeping database reads
     * off the test's own thread.
     */
    static <T> T onIo(Callable<T> work) {
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    List<String> titles(String channelId) {
        return onIo(() -> repository.getChannelFeeds(channelId)).stream().map(Feed::getTitle).collect(Collectors.toList());
    }

    /**
     * Each title is used as both the item id and its title, with a comma before every item but the
     * first. For example, Launch and Town hall give two items, and no titles give an empty data
     * array. The answer is put at the program's feeds path with the given query and per_page=20.
     */
    void channelFeed(String query, String... titles) {
        StringBuilder data = new StringBuilder();
        for (String title : titles) {
            data.append(data.length() == 0 ? "" : ",").append("{\"id\":\"").append(title).append("\",\"attributes\":{\"title\":\"").append(title).append("\"}}");
        }
        backend.put("api/v1/programs/prog1/feeds?" + query + "&per_page=20", "{\"data\":[" + data + "]}");
    }

    /** Channels c1 (with content since the last look, so flagged new) and c2, stored as the app loads them. */
    void storeChannels() throws Exception {
        // Only c1 carries a last-content date, which is what flags it new once it is stored.
        backend.put("api/v1/programs/prog1/channels", "{\"data\":[{\"id\":\"c1\",\"attributes\":{\"name\":\"News\",\"last_content_published_at\":\"2026-12-01\"}},"
                + "{\"id\":\"c2\",\"attributes\":{\"name\":\"Events\"}}]}");
        FeedStoreTest.await(WeldaTraApplication.getAppComponent().channelRepository().fetchChannels());
    }

    boolean isNew(String channelId) {
        // Reads the stored channel's new-content flag on an io thread.
        return onIo(() -> db.contentChannelDao().getById(channelId)).getNewContent();
    }

    @Test
    public void aChannelsFeedIsFetchedIntoRoomAndARefetchReplacesIt() throws Exception {
        channelFeed("source=c1", "Launch", "Town hall");
        FeedStoreTest.await(repository.fetchChannelFeedsDefault("c1"));
        assertEquals(Arrays.asList("Launch", "Town hall"), titles("c1"));

        // The second fetch answers with one item only, and the stored list shrinks to match, so a
        // refetch replaces the channel's feeds rather than adding to them.
        channelFeed("source=c1", "Town hall");
        FeedStoreTest.await(repository.fetchChannelFeedsDefault("c1"));
        assertEquals(Collections.singletonList("Town hall"), titles("c1"));
        AtomicReference<Feed> first = new AtomicReference<>();
        // observeChannelFeeds emits single feeds; the wait lasts until the one seen is Town hall.
        repository.observeChannelFeeds("c1").observeForever(first::set);
        Waits.until(() -> first.get() != null && "Town hall".equals(first.get().getTitle()));
    }

    @Test
    public void fetchingWithTheChannelStoresItsFeedAndMarksItSeen() throws Exception {
        storeChannels();
        assertTrue(isNew("c1"));
        channelFeed("q=c1", "Launch");
        // Fetching with the channel uses the q=c1 query, and afterwards c1 is no longer flagged
        // new.
        FeedStoreTest.await(repository.fetchFeedsWithChannel("c1", null));
        assertEquals(Collections.singletonList("Launch"), titles("c1"));
        assertFalse(isNew("c1"));
    }

    @Test
    public void anEmptyAnswerByTagFailsAndLeavesTheChannelNew() throws Exception {
        storeChannels();
        channelFeed("q=c1");
        AtomicReference<Throwable> error = new AtomicReference<>();
        // The empty answer fails with NoSuchElementException. The error is recorded and then
        // completed, so the wait ends normally and the flag can still be checked.
        FeedStoreTest.await(repository.fetchFeedsByTag("c1").doOnError(error::set).onErrorComplete());
        assertTrue(error.get() instanceof NoSuchElementException);
        assertTrue(isNew("c1"));
    }

    @Test
    public void theFirstFeedAndAPageComeFromTheProgramsFeed() throws Exception {
        AtomicReference<Feed> first = new AtomicReference<>();
        // The first feed for c1 is requested from the program's feeds with channel_id=c1, and the
        // title is the backend's default answer.
        FeedStoreTest.await(repository.observeFirstFeed("c1").subscribeOn(Schedulers.io()).doOnSuccess(first::set).ignoreElement());
        assertEquals("Welcome to Acme News", first.get().getTitle());
        assertTrue(backend.requests().contains("GET api/v1/programs/prog1/feeds?channel_id=c1"));

        AtomicReference<Integer> size = new AtomicReference<>();
        // Page 1 of the program's feed holds two items in the backend's default answer.
        FeedStoreTest.await(repository.fetchFeedPage(1).doOnSuccess(page -> size.set(page.getFeedItems().size())).ignoreElement());
        assertEquals(Integer.valueOf(2), size.get());
    }

    @Test
    public void channelsAndFeedsAreRemoved() throws Exception {
        storeChannels();
        channelFeed("source=c1", "Launch");
        channelFeed("source=c2", "Picnic");
        FeedStoreTest.await(repository.fetchChannelFeedsDefault("c1"));
        FeedStoreTest.await(repository.fetchChannelFeedsDefault("c2"));

        // Both deletions run on an io thread. c1's row and feeds go, while c2 and its Picnic feed
        // stay.
        FeedStoreTest.await(Completable.fromAction(() -> {
            repository.removeChannels(Collections.singletonList("c1"));
            repository.deleteChannelFeeds("c1");
        }).subscribeOn(Schedulers.io()));
        assertTrue(onIo(() -> db.contentChannelDao().getById("c1") == null));
        assertEquals("Events", onIo(() -> db.contentChannelDao().getById("c2")).getName());
        assertTrue(titles("c1").isEmpty());
        assertEquals(Collections.singletonList("Picnic"), titles("c2"));

        // deleteFeeds for the user also clears the feeds c2 still had.
        FeedStoreTest.await(Completable.fromAction(() -> repository.deleteFeeds("u1")).subscribeOn(Schedulers.io()));
        assertTrue(titles("c2").isEmpty());
    }
}
