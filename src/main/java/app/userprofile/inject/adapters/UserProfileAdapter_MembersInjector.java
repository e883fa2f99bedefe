/*
 * Sets a UserProfileAdapter's cache manager and event queue through two static setters that assign
 * fields directly; the event queue is stored in the field named sessionState, and injectMembers
 * assigns nothing.
 */
package app.userprofile.inject.adapters;

import com.weldatra.advodroid.cache.CacheManager;

import app.queue.EventQueue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class UserProfileAdapter_MembersInjector implements MembersInjector<UserProfileAdapter> {

    @Override
    public void injectMembers(UserProfileAdapter instance) {
        // Holds no providers; the fields are set through the static setters below.
    }



    @InjectedFieldSignature("com.weldatra.advodroid.userprofile.adapters.UserProfileAdapter.mCacheManager")

    public static void injectMCacheManager(UserProfileAdapter instance, CacheManager cacheManager) {
        // The adapter is in this package, so its fields need at least package access; renaming
        // cacheManager or sessionState breaks these setters.
        instance.cacheManager = cacheManager;
    }



    @InjectedFieldSignature("com.weldatra.advodroid.userprofile.adapters.UserProfileAdapter.mEventQueue")

    public static void injectMEventQueue(UserProfileAdapter instance, EventQueue eventQueue) {
        instance.sessionState = eventQueue;

    }
}
