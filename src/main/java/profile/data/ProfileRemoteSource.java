/*
 * Wraps callback-style calls on UserActionService as lazy RxJava Singles for organization charts,
 * profiles, editable profiles and profile feeds. Each public fetch method gives Single.create an
 * emitter. A private request method, or an inline lambda for the feed, then starts the network
 * call and settles that emitter from the success lambda's result or the error callback's
 * VolleyError. Nothing is sent until a subscriber subscribes, and each subscription sends its own
 * request. Session values such as the access token, user id and tenant id are read from
 * SessionUtils at subscription time, and the injected service is the state all the calls share.
 */
package profile.data;

import com.android.volley.VolleyError;

import app.SessionUtils;
import app.api.callback.ApiCallback;
import app.profile.model.ProfileData;
import app.remote.service.UserActionService;
import app.profile.organization.model.OrganizationResponse;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.weldatra.advodroid.WeldaTraApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Fetches data which are present only on the server
 *
 * TODO - Refactor to use Rx, LiveData instead of callbacks
 */
@Singleton
public class ProfileRemoteSource {

    /**
     * Service that performs every HTTP call made by this class; it is final and set once by the
     * constructor.
     */
    public final UserActionService api;

    // Sample organization response payload
    public String sampleProfilesJson = "{\n" +
        "  \"data\": [\n" +
        "    {\n" +
        "      \"id\": 104,\n" +
        "      \"avatar\": {\n" +
        "        \"color\": null,\n" +
        "        \"initials\": \"FS\",\n" +
        "        \"url\": null\n" +
        "      },\n" +
        "      \"name\": \"Frieda Sauer\",\n" +
        "      \"job_title\": \"CEO\",\n" +
        "      \"action\": {\n" +
        "        \"type\": \"navigation\",\n" +
        "        \"navigation\": {\n" +
        "          \"type\": \"deeplink\",\n" +
        "          \"url\": \"sc://profile/104\"\n" +
        "        }\n" +
        "      },\n" +
        "      \"hasSubordinates\": true,\n" +
        "      \"level\": 0\n" +
        "    },\n" +
        "    {\n" +
        "      \"id\": 105,\n" +
        "      \"avatar\": {\n" +
        "        \"color\": null,\n" +
        "        \"initials\": \"HD\",\n" +
        "        \"url\": null\n" +
        "      },\n" +
        "      \"name\": \"Harris Dicki\",\n" +
        "      \"job_title\": \"VP of Engineering\",\n" +
        "      \"action\": {\n" +
        "        \"type\": \"navigation\",\n" +
        "        \"navigation\": {\n" +
        "          \"type\": \"deeplink\",\n" +
        "          \"url\": \"sc://profile/105\"\n" +
        "        }\n" +
        "      },\n" +
        "      \"hasSubordinates\": true,\n" +
        "      \"level\": 1\n" +
        "    },\n" +
        "    {\n" +
        "      \"id\": 106,\n" +
        "      \"avatar\": {\n" +
        "        \"color\": \"#cddc39\",\n" +
        "        \"initials\": \"AF\",\n" +
        "        \"url\": \"https://images.sample.example/image/fetch/s--A9nlcqRU--/ar_1.0,c_fill,g_face/f_auto,q_auto,r_max/http://img.example.com/avatars/avatar_3.png\"\n" +
        "      },\n" +
        "      \"name\": \"Agustin Frami\",\n" +
        "      \"job_title\": \"Lead Systems Engineer\",\n" +
        "      \"action\": {\n" +
        "        \"type\": \"navigation\",\n" +
        "        \"navigation\": {\n" +
        "          \"type\": \"deeplink\",\n" +
        "          \"url\": \"sc://profile/106\"\n" +
        "        }\n" +
        "      },\n" +
        "      \"hasSubordinates\": true,\n" +
        "      \"currentUser\": true,\n" +
        "      \"level\": 2\n" +
        "    },\n" +
        "    {\n" +
        "      \"id\": 107,\n" +
        "      \"avatar\": {\n" +
        "        \"color\": null,\n" +
        "        \"initials\": \"DR\",\n" +
        "        \"url\": null\n" +
        "      },\n" +
        "      \"name\": \"Domingo Rohan\",\n" +
        "      \"job_title\": \"Systems Engineer\",\n" +
        "      \"action\": {\n" +
        "        \"type\": \"navigation\",\n" +
        "        \"navigation\": {\n" +
        "          \"type\": \"deeplink\",\n" +
        "          \"url\": \"sc://profile/107\"\n" +
        "        }\n" +
        "      },\n" +
        "      \"level\": 3\n" +
        "    },\n" +
        "    {\n" +
        "      \"id\": 108,\n" +
        "      \"avatar\": {\n" +
        "        \"color\": null,\n" +
        "        \"initials\": \"TK\",\n" +
        "        \"url\": null\n" +
        "      },\n" +
        "      \"name\": \"Terry Kling\",\n" +
        "      \"job_title\": \"Cat Herder\",\n" +
        "      \"action\": {\n" +
        "        \"type\": \"navigation\",\n" +
        "        \"navigation\": {\n" +
        "          \"type\": \"deeplink\",\n" +
        "          \"url\": \"sc://profile/108\"\n" +
        "        }\n" +
        "      },\n" +
        "      \"level\": 3\n" +
        "    },\n" +
        "    {\n" +
        "      \"id\": 110,\n" +
        "      \"avatar\": {\n" +
        "        \"color\": null,\n" +
        "        \"initials\": \"CB\",\n" +
        "        \"url\": null\n" +
        "      },\n" +
        "      \"name\": \"Curtis Beer\",\n" +
        "      \"job_title\": \"Pokemon Trainer\",\n" +
        "      \"action\": {\n" +
        "        \"type\": \"navigation\",\n" +
        "        \"navigation\": {\n" +
        "          \"type\": \"deeplink\",\n" +
        "          \"url\": \"sc://profile/110\"\n" +
        "        }\n" +
        "      },\n" +
        "      \"level\": 3\n" +
        "    },\n" +
        "    {\n" +
        "      \"id\": 111,\n" +
        "      \"avatar\": {\n" +
        "        \"color\": null,\n" +
        "        \"initials\": \"KK\",\n" +
        "        \"url\": null\n" +
        "      },\n" +
        "      \"name\": \"Kellye Kozey\",\n" +
        "      \"job_title\": \"Sub-ordinate 3\",\n" +
        "      \"action\": {\n" +
        "        \"type\": \"navigation\",\n" +
        "        \"navigation\": {\n" +
        "          \"type\": \"deeplink\",\n" +
        "          \"url\": \"sc://profile/111\"\n" +
        "        }\n" +
        "      },\n" +
        "      \"level\": 3\n" +
        "    },\n" +
        "    {\n" +
        "      \"id\": 112,\n" +
        "      \"avatar\": {\n" +
        "        \"color\": null,\n" +
        "        \"initials\": \"DL\",\n" +
        "        \"url\": null\n" +
        "      },\n" +
        "      \"name\": \"Dario Larkin\",\n" +
        "      \"job_title\": \"Sub-ordinate 4\",\n" +
        "      \"action\": {\n" +
        "        \"type\": \"navigation\",\n" +
        "        \"navigation\": {\n" +
        "          \"type\": \"deeplink\",\n" +
        "          \"url\": \"sc://profile/112\"\n" +
        "        }\n" +
        "      },\n" +
        "      \"level\": 3\n" +
        "    },\n" +
        "    {\n" +
        "      \"id\": 113,\n" +
        "      \"avatar\": {\n" +
        "        \"color\": null,\n" +
        "        \"initials\": \"LG\",\n" +
        "        \"url\": null\n" +
        "      },\n" +
        "      \"name\": \"Lloyd Gorczany\",\n" +
        "      \"job_title\": \"Sub-ordinate 5\",\n" +
        "      \"action\": {\n" +
        "        \"type\": \"navigation\",\n" +
        "        \"navigation\": {\n" +
        "          \"type\": \"deeplink\",\n" +
        "          \"url\": \"sc://profile/113\"\n" +
        "        }\n" +
        "      },\n" +
        "      \"level\": 3\n" +
        "    },\n" +
        "    {\n" +
        "      \"id\": 114,\n" +
        "      \"avatar\": {\n" +
        "        \"color\": null,\n" +
        "        \"initials\": \"DK\",\n" +
        "        \"url\": null\n" +
        "      },\n" +
        "      \"name\": \"Diego Kuhic\",\n" +
        "      \"job_title\": \"Sub-ordinate 6\",\n" +
        "      \"action\": {\n" +
        "        \"type\": \"navigation\",\n" +
        "        \"navigation\": {\n" +
        "          \"type\": \"deeplink\",\n" +
        "          \"url\": \"sc://profile/114\"\n" +
        "        }\n" +
        "      },\n" +
        "      \"level\": 3\n" +
        "    },\n" +
        "    {\n" +
        "      \"id\": 115,\n" +
        "      \"avatar\": {\n" +
        "        \"color\": null,\n" +
        "        \"initials\": \"TG\",\n" +
        "        \"url\": null\n" +
        "      },\n" +
        "      \"name\": \"Tracey Goodwin\",\n" +
        "      \"job_title\": \"Sub-ordinate 7\",\n" +
        "      \"action\": {\n" +
        "        \"type\": \"navigation\",\n" +
        "        \"navigation\": {\n" +
        "          \"type\": \"deeplink\",\n" +
        "          \"url\": \"sc://profile/115\"\n" +
        "        }\n" +
        "      },\n" +
        "      \"level\": 3\n" +
        "    }\n" +
        "  ],\n" +
        "  \"links\": {\n" +
        "    \"self\": \"https://api.sample.example/api/v3/programs/1/profiles/106/organization?page=1&page_size=8&subordinate_level=3\",\n" +
        "    \"next\": \"https://api.sample.example/api/v3/programs/1/profiles/106/organization?page=2&page_size=8&subordinate_level=3\"\n" +
        "  }\n" +
        "}";

    /**
     * Built by the dependency-injection framework; with the class-level Singleton scope the
     * injector hands out one shared instance.
     */
    @Inject
    public ProfileRemoteSource(UserActionService api) {
        this.api = api;
    }

    /**
     * Completes the emitter with the raw OrganizationResponse, without the getData() unwrapping
     * the profile requests use. Key, profile id, keyword and page size reach the service in the
     * order they arrive here; ProfileRepository passes its userId as the key.
     */
    private void requestOrganization(String key,
                                     String pID,
                                     String keyword,
                                     int pageSize,
                                     SingleEmitter<OrganizationResponse> emitter) {
        // The service reports through two channels: a success lambda that receives the parsed
        // response, and an ApiCallback whose onError receives the VolleyError. Both channels
        // settle the same emitter.
        api.getOrganization(key,pID,keyword,pageSize,
            r -> {
                // Skips delivery once the subscriber has disposed, so a cancelled subscription
                // receives nothing when the response arrives late.
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(r);
                }
            },
            new ApiCallback() {
                @Override
                public void onError(VolleyError error) {
                    // The base ApiCallback error handling runs before forwarding, and it runs even
                    // when the subscriber has already disposed.
                    super.onError(error);
                    // Without this check, RxJava 2 would hand an error arriving after disposal to
                    // RxJavaPlugins.onError as an undeliverable exception.
                    if (!emitter.isDisposed()) {
                        emitter.onError(error);
                    }
                }
            });
    }

    /**
     * Sends the signed-in session's access token and user id with the profile id. Both are read
     * when the Single is subscribed, not when fetchProfile is called.
     */
    private void requestProfile(String profileId, SingleEmitter<ProfileData> emitter) {
        api.getProfile(SessionUtils.getAccessToken(WeldaTraApplication.i()),
            profileId, SessionUtils.getUserId(),
            r -> {
                if (!emitter.isDisposed()) {
                    // Emits the payload from getData(), so subscribers receive ProfileData rather
                    // than the response wrapper.
                    emitter.onSuccess(r.getData());
                }
            },
            new ApiCallback() {
                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    if (!emitter.isDisposed()) {
                        emitter.onError(error);
                    }
                }
            });
    }

    /**
     * Follows the same flow as requestProfile against the edit-profile endpoint, which also takes
     * the session's tenant id. The result is unwrapped with getData() in the same way.
     */
    private void requestEditProfile(String profileId, SingleEmitter<ProfileData> emitter) {
        api.getEditProfile(SessionUtils.getAccessToken(WeldaTraApplication.i()),
            profileId,
            SessionUtils.getUserId(),
            SessionUtils.getTenantId(),
            r -> {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(r.getData());
                }
            },
            new ApiCallback() {
                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    if (!emitter.isDisposed()) {
                        emitter.onError(error);
                    }
                }
            });
    }

    /**
     * Each subscription calls requestOrganization once, so resubscribing, for example through
     * retry(), sends a new request with the same arguments.
     */
    public Single<OrganizationResponse> fetchOrganization(String key, String profileId, String keyword, int pageSize) {
        return Single.create(emitter -> requestOrganization(key,profileId,keyword,pageSize, emitter));
    }
    /**
     * Lazy: no request is made until subscription, and the session values are read at that point.
     */
    public Single<ProfileData> fetchProfile(String profileId) {
        return Single.create(emitter -> requestProfile(profileId, emitter));
    }

    /** One of the profile's feed lists (UserActionService.getProfileFeed), one request per subscription. */
    public Single<com.weldatra.advodroid.api.model.FeedResponse> fetchProfileFeed(String profileId, String list) {
        // Builds the request inline and emits the feed response whole, with no unwrapping. The
        // list argument selects which of the profile's feeds to load; ProfileRepository passes
        // "recent_activity" or "following".
        return Single.create(emitter -> api.getProfileFeed(profileId, list, r -> {
            if (!emitter.isDisposed()) emitter.onSuccess(r);
        }, new ApiCallback() {
            @Override
            public void onError(VolleyError error) {
                // Unlike the other error callbacks in this class, this one does not call
                // super.onError, so the base ApiCallback handling is not run for feed failures.
                if (!emitter.isDisposed()) emitter.onError(error);
            }
        }));
    }

    /**
     * Lazy Single for the editable profile; requestEditProfile shows which session values are
     * sent.
     */
    public Single<ProfileData> fetchEditProfile(String profileId) {
        return Single.create(emitter -> requestEditProfile(profileId, emitter));
    }
}
