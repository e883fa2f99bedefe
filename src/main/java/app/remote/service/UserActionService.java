package app.remote.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldatra.advodroid.api.model.ProfileDataResponse;

import app.api.callback.ApiCallback;
import app.remote.api.RemoteApi;

/** The user's own actions: reading and saving profiles. */
public class UserActionService {
    final RemoteApi api;

    public UserActionService(RemoteApi api) {
        this.api = api;
    }

    public Request<ProfileDataResponse> getProfile(String accessToken, String profileId, String userId,
                                                   Response.Listener<ProfileDataResponse> listener, ApiCallback callback) {
        return api.get("api/v1/profiles/" + profileId, ProfileDataResponse.class, listener, callback);
    }

    /** The profile with its editable fields. */
    public Request<ProfileDataResponse> getEditProfile(String accessToken, String profileId, String userId, String tenantId,
                                                       Response.Listener<ProfileDataResponse> listener, ApiCallback callback) {
        return api.get("api/v1/profiles/" + profileId + "/edit", ProfileDataResponse.class, listener, callback);
    }

    /** Saves the profile; the backend answers with the stored one. */
    public Request<ProfileDataResponse> updateProfile(String profileId, Object profile,
                                                      Response.Listener<ProfileDataResponse> listener, ApiCallback callback) {
        return api.put("api/v1/profiles/" + profileId, profile, ProfileDataResponse.class, listener, callback);
    }

    /** One page of the organization around a profile, filtered by keyword. */
    public Request<app.profile.organization.model.OrganizationResponse> getOrganization(String key, String profileId, String keyword, int pageSize,
            Response.Listener<app.profile.organization.model.OrganizationResponse> listener, ApiCallback callback) {
        String query = "?page_size=" + pageSize + (keyword == null ? "" : "&keyword=" + android.net.Uri.encode(keyword));
        return api.get("api/v1/profiles/" + profileId + "/organization" + query,
                app.profile.organization.model.OrganizationResponse.class, listener, callback);
    }

    /**
     * Sends changed profile values (by field name) to the request's endpoint, as the profile's
     * (PUT); the backend answers with the stored profile.
     */
    public Request<ProfileDataResponse> sendRequest(String accessToken, com.weldatra.advodroid.api.model.iaction.Request request,
                                                    String userId, String programId, java.util.Map<String, ?> data,
                                                    Response.Listener<ProfileDataResponse> listener, ApiCallback callback) {
        return api.send(Request.Method.PUT, request.endpoint,
                java.util.Collections.singletonMap("data", java.util.Collections.singletonMap("profile", data)),
                ProfileDataResponse.class, listener, callback);
    }

    /**
     * A profile's feed list: "recent_activity" (the feed items it posted or took part in) or "following" (one carousel
     * item whose cards are the channels it follows).
     */
    public Request<com.weldatra.advodroid.api.model.FeedResponse> getProfileFeed(String profileId, String list,
            Response.Listener<com.weldatra.advodroid.api.model.FeedResponse> listener, ApiCallback callback) {
        return api.get("api/v1/profiles/" + profileId + "/" + list, com.weldatra.advodroid.api.model.FeedResponse.class, listener, callback);
    }

    /** links: the trackable links a feed item is shared with. */
    public Request<com.weldatra.advodroid.api.model.TrackableLinksResponse> getTrackableLinks(String accessToken, String feedId, String programId,
            Response.Listener<com.weldatra.advodroid.api.model.TrackableLinksResponse> listener, ApiCallback callback) {
        return api.get("api/v1/programs/" + api.resolveProgramId(programId) + "/feed_items/" + feedId + "/trackable_links",
                com.weldatra.advodroid.api.model.TrackableLinksResponse.class, listener, callback);
    }

    /** links: the program's invite link. */
    public Request<com.weldatra.advodroid.api.model.InviteFriendsLinkModel> getInviteFriendsLink(String accessToken, String programId,
            Response.Listener<com.weldatra.advodroid.api.model.InviteFriendsLinkModel> listener, ApiCallback callback) {
        return api.get("api/v1/programs/" + api.resolveProgramId(programId) + "/invite_link",
                com.weldatra.advodroid.api.model.InviteFriendsLinkModel.class, listener, callback);
    }
}
