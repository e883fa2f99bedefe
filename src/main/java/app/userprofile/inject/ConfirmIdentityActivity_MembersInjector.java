/*
 * Fills four fields of a ConfirmIdentityActivity: the job manager handler, cache manager,
 * RemoteApi and user action service, each through its own static setter that assigns the field
 * directly. The activity is in another package, so these fields must be public for the assignments
 * to compile. injectMembers makes no assignment itself.
 */
package app.userprofile.inject;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.userprofile.ConfirmIdentityActivity;

import app.jobs.ApiJobManagerHandler;
import app.remote.api.RemoteApi;
import app.remote.service.UserActionService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class ConfirmIdentityActivity_MembersInjector implements MembersInjector<ConfirmIdentityActivity> {
    
    @InjectedFieldSignature("com.weldatra.advodroid.userprofile.ConfirmIdentityActivity.mApiJobManagerHandler")
    public static void setApiJobManagerHandler(ConfirmIdentityActivity instance,
            ApiJobManagerHandler apiJobManagerHandler) {
        instance.apiJobManagerHandler = apiJobManagerHandler;
    }
    
    @InjectedFieldSignature("com.weldatra.advodroid.userprofile.ConfirmIdentityActivity.mCacheManager")
    public static void setCacheManager(ConfirmIdentityActivity instance,
            CacheManager cacheManager) {
        instance.cacheManager = cacheManager;
    }
    
    /**
     * The RemoteApi argument is stored in the field named serviceInfoManager.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.userprofile.ConfirmIdentityActivity.mServiceInfoManager")
    public static void setServiceInfoManager(ConfirmIdentityActivity instance,
            RemoteApi serviceInfoManager) {
        instance.serviceInfoManager = serviceInfoManager;
    }
    
    /**
     * Like the other setters, no null check is made and a repeat call keeps only the last
     * argument.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.userprofile.ConfirmIdentityActivity.mUserActionService")
    public static void setUserActionService(ConfirmIdentityActivity instance,
            UserActionService userActionService) {
        instance.userActionService = userActionService;
    }
    
    @Override
    public void injectMembers(ConfirmIdentityActivity instance) {
        // Holds no providers; the fields are set through the static setters above.
    }
}
