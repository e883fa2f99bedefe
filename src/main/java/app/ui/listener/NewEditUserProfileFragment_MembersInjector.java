/*
 * Writes each dependency straight into a field of an EditProfileFragment through one static setter
 * per field. The fragment sits in this package, so those fields need at least package access, and
 * renaming one breaks the matching setter. injectMembers makes no assignment, so only the static
 * setters change the instance.
 */
package app.ui.listener;

import com.weldatra.advodroid.cache.CacheManager;

import app.api.error.ErrorHandler;
import app.jobs.ApiJobManagerHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class NewEditUserProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
    
    @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment.errorHandler")
    public static void setErrorHandler(EditProfileFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
    
    /**
     * No null check: a null argument is stored as is, and a second call overwrites the first
     * value.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment.mApiJobManagerHandler")
    public static void setApiJobManagerHandler(EditProfileFragment instance,
            ApiJobManagerHandler apiJobManagerHandler) {
        instance.mApiJobManagerHandler = apiJobManagerHandler;
    }
    
    @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.NewEditUserProfileFragment.mCacheManager")
    public static void setCacheManager(EditProfileFragment instance, CacheManager cacheManager) {
        instance.mCacheManager = cacheManager;
    }
    
    @Override
    public void injectMembers(EditProfileFragment instance) {
        // Holds no providers; the fields are set through the static setters above.
    }
}
