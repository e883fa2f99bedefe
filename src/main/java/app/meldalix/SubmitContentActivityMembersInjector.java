/*
 * Dagger members injector for SubmitContentActivity that sets its cache manager through a static
 * method.
 */
package app.meldalix;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class SubmitContentActivityMembersInjector implements MembersInjector<SubmitContentActivity> {

  @Override
  public void injectMembers(SubmitContentActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Assigns the given cache manager straight into the activity's field, which must therefore be
   * public.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.SubmitContentActivity.mCacheManager")
  public static void injectCacheManager(SubmitContentActivity instance, CacheManager cacheManager) {
    instance.mCacheManager = cacheManager;
  }
}
