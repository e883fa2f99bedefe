/*
 * Maps program, membership, feature-flag and policy lookups to GET paths under api/v1 and queues
 * each through RemoteApi.get, parsed into its response class. The ApiCallback doubles as the
 * Volley error listener. Each method returns the queued Request so the caller can keep or cancel
 * it.
 */
package app.remote.service;

import androidx.lifecycle.LifecycleOwner;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldatra.advodroid.api.model.FeatureFlagsResponse;
import com.weldatra.advodroid.api.model.PoliciesResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipResponse;
import com.weldatra.advodroid.api.model.ProgramsResponse;

import app.api.callback.ApiCallback;
import app.remote.api.RemoteApi;

/** Programs, the user's membership, a program's feature flags and the organisation's policies. */
public class AdminService {
    /**
     * The shared RemoteApi; every path here is relative to its base URL.
     */
    final RemoteApi api;

    public AdminService(RemoteApi api) {
        this.api = api;
    }

    /** The user's programs; callers take the first (programId narrows the list when given). */
    public Request<ProgramsResponse> getFirstProgram(String programId, String accessToken, String userId,
                                                     Response.Listener<ProgramsResponse> listener, ApiCallback callback) {
        // Example: userId "7" and programId "3" give "api/v1/users/7/programs?program_id=3"; a
        // null programId drops the query.
        String path = "api/v1/users/" + userId + "/programs" + (programId == null ? "" : "?program_id=" + programId);
        return api.get(path, ProgramsResponse.class, listener, callback);
    }

    /** Programs found by org slugs or by email ({@code lookupType} is "org_slugs" or "email"). */
    public Request<ProgramsResponse> getPrograms(String value, LifecycleOwner owner, String lookupType, String email,
                                                 Response.Listener<ProgramsResponse> listener, ApiCallback callback) {
        // Any lookupType other than "email" queries by org_slugs using value; email is then
        // ignored.
        String query = "email".equals(lookupType) ? "email=" + email : "org_slugs=" + value;
        Request<ProgramsResponse> request = api.get("api/v1/programs?" + query, ProgramsResponse.class, listener, callback);
        // Tagged after it is queued; the tag ties the request to the owner, and a null owner
        // leaves it untagged.
        if (owner != null) request.setTag(owner);
        return request;
    }

    public Request<FeatureFlagsResponse> getFeatureFlags(String programId, String userId,
                                                         Response.Listener<FeatureFlagsResponse> listener, ApiCallback callback) {
        return api.get("api/v1/programs/" + programId + "/feature_flags", FeatureFlagsResponse.class, listener, callback);
    }

    public Request<ProgramMembershipResponse> getProgramMembership(String accessToken, String userId,
                                                                   Response.Listener<ProgramMembershipResponse> listener, ApiCallback callback) {
        return api.get("api/v1/users/" + userId + "/membership", ProgramMembershipResponse.class, listener, callback);
    }

    /** The privacy policy and terms (the organisation's when an id is given). */
    public Request<PoliciesResponse> getPolicies(String organizationId, Response.Listener<PoliciesResponse> listener, ApiCallback callback) {
        // A null organizationId asks for the general policies, with no query.
        String path = "api/v1/policies" + (organizationId == null ? "" : "?organization_id=" + organizationId);
        return api.get(path, PoliciesResponse.class, listener, callback);
    }
}
