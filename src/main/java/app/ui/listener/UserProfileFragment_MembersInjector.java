/*
 * Sets a UserProfileFragment's cache manager and event queue through two static setters, each a
 * plain field assignment with no null check; injectMembers leaves the instance untouched.
 */
package app.ui.listener;

import com.weldatra.advodroid.cache.CacheManager;

import app.queue.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {

    @Override
    public void injectMembers(
            UserProfileFragment instance) {
        // Holds no providers; the fields are set through the static setters below.
    }



    /**
     * Fields are written directly, so renaming mCacheManager or mEventQueue in the fragment, or
     * making them private, stops this class compiling.
     */
    @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.UserProfileFragment.mCacheManager")

    public static void injectMCacheManager(UserProfileFragment instance,
        CacheManager cacheManager) {
        instance.mCacheManager = cacheManager;
    }



    @InjectedFieldSignature("com.weldatra.advodroid.userprofile.fragments.UserProfileFragment.mEventQueue")

    public static void injectMEventQueue(UserProfileFragment instance, EventQueue eventQueue) {
        instance.mEventQueue = eventQueue;

    }
}
