package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.birbit.android.jobqueue.Params;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ProfileDataResponse;
import com.weldatra.advodroid.model.Program;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.SessionUtils;
import app.api.callback.ApiCallback;
import app.di.AppComponent;
import app.queue.EventQueue;
import app.upload.BaseJob;
import backend.StandInBackend;
import io.reactivex.Single;
import com.weldatra.advodroid.SignedIn;

/** The remote side of the data layer, through the app's DI component, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDataTest {
    private StandInBackend backend;
    private AppComponent component;

    @Before
    public void startBackend() throws Exception {
        backend = SignedIn.start();
        component = WeldaTraApplication.getAppComponent();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Waits for a Single whose result Volley delivers on the main thread. */
    private static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A failed Single surfaces as an AssertionError carrying the original error, so a backend
        // failure fails the calling test.
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    @Test
    public void programsFlagsAndMembershipComeFromTheBackend() throws Exception {
        Program program = await(component.programRemoteSource().getFirstProgram());
        assertEquals("Acme News", program.getName());
        assertEquals("#1565C0", program.getTheme().getPrimaryColor());
        assertEquals("likes_list", await(component.programRemoteSource().getFeatureFlags()).get(0).getAttributes().getKey());
        assertEquals("prog1", await(component.programRemoteSource().getProgramMembership()).getProgramId());

        // Once the program is set in the cache manager, the current program, its settings and the
        // program session all read from it.
        component.cacheManager().setProgram(program);
        assertEquals("acme", component.cacheManager().getCurrentProgram().getIdentifier());
        assertTrue(component.cacheManager().getProgramSettings().isMobileContentSubmissionAllowed());
        assertEquals("Acme News", component.programSession().getName());
    }

    @Test
    public void programsAreFetchedIntoRoomAndBecomeCurrent() throws Exception {
        SessionUtils.setProgramId("prog9"); // a program the member isn't in: the first is taken
        Program program = await(component.programRepository().getFirstProgram());
        assertEquals("prog1", program.getId());
        assertEquals("Acme News", await(component.programRepository().getPrograms()).get(0).getName());
        assertEquals("acme", component.cacheManager().getCurrentProgram().getIdentifier());
        // The backend's six-digit hex colour comes back as an opaque ARGB int, with the 0xFF alpha
        // added.
        assertEquals(0xFF1565C0, app.ThemeUtils.getPrimaryColor(WeldaTraApplication.getAppContext()));
    }

    @Test
    public void aProfileIsFetchedCachedInRoomAndStreamed() throws Exception {
        assertEquals("Ada Lovelace", await(component.profileRepository().fetchProfile("p1")).getProfile().getName());
        // refreshProfile stores the profile, and streamProfile's first emission is then read back
        // from that store.
        await(component.profileRepository().refreshProfile("p1").toSingleDefault(true));
        assertEquals("Ada Lovelace", await(component.profileRepository().streamProfile("p1").firstOrError()).getProfile().getName());

        // This refresh gives nothing to wait on, so the loop polls the cached profile data while
        // idling the main looper.
        component.cacheManager().refreshProfile();
        for (int i = 0; i < 500 && component.cacheManager().getProfileData() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Ada Lovelace", component.cacheManager().getProfileData().getProfile().getName());
    }

    @Test
    public void aSavedProfileIsReadBackAndAMissingOneIsAnApiError() throws Exception {
        String edited = "{\"data\":{\"profile\":{\"id\":\"p1\",\"name\":\"Ada King\"}}}";
        // Single.create adapts the callback-style service: the success listener completes the
        // Single with the response.
        await(Single.<ProfileDataResponse>create(e -> component.userActionService().updateProfile("p1",
                edited, e::onSuccess, new ApiCallback())));
        ProfileDataResponse read = await(Single.<ProfileDataResponse>create(e -> component.userActionService().getProfile(
                "token", "p1", "u1", e::onSuccess, new ApiCallback())));
        assertEquals("Ada King", read.getData().getProfile().getName());
        // The first request the backend recorded is the profile PUT.
        assertTrue(backend.requests().get(0).startsWith("PUT api/v1/profiles/p1 "));

        AtomicReference<Integer> code = new AtomicReference<>();
        // An unknown profile id makes the error callback fire; its code is captured and polled
        // for, like await does.
        component.userActionService().getProfile("token", "nobody", "u1", r -> { }, new ApiCallback() {
            @Override
            public void onErrorResponse(app.api.callback.ApiError error) {
                code.set(error.getCode());
            }
        });
        for (int i = 0; i < 500 && code.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Integer.valueOf(404), code.get());
    }

    @Test
    public void channelsAreFetchedIntoRoomAndTheirFollowStateKept() throws Exception {
        com.weldatra.advodroid.api.model.ContentChannel events = await(component.channelRepository().getChannel("c2"));
        assertEquals("Events", events.getName());
        assertFalse(events.getFollowingStatus());
        // The follow change runs on an io thread. After it, the channel re-read from the
        // repository shows following set and a follower count of 6.
        await(io.reactivex.Completable.fromAction(() -> component.channelRepository().setChannelFollowing("c2", true))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).toSingleDefault(true));
        events = await(component.channelRepository().getChannel("c2"));
        assertTrue(events.getFollowingStatus());
        assertEquals(6, events.getFollowerCount());
        // An unknown channel id fails with NoSuchElementException. The error is mapped to its
        // class name so it can be compared as a string.
        assertEquals("NoSuchElementException", await(component.channelRepository().getChannel("none")
                .map(c -> "found").onErrorReturn(e -> e.getClass().getSimpleName())));
    }

    @Test
    public void theJobManagerRunsAJobAndTheEventQueueLetsOneTapThrough() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        // A job with priority 1 and tag probe, whose run only releases the latch; the test waits
        // up to ten seconds for it.
        component.apiJobManagerHandler().queue().add(new BaseJob(new Params(1).addTags("probe")) {
            @Override
            public void run() {
                ran.countDown();
            }
        });
        assertTrue(ran.await(10, TimeUnit.SECONDS));

        EventQueue queue = component.eventQueue();
        // The first SEE_ALL is let through and an immediate second one is refused.
        assertTrue(queue.canDispatch(EventQueue.SEE_ALL));
        assertFalse(queue.canDispatch(EventQueue.SEE_ALL));
    }
}
