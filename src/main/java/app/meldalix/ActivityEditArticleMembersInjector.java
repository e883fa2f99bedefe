/*
 * Dagger members injector for ActivityEditArticle that sets its job-manager handler through a
 * static method rather than through injectMembers.
 */
package app.meldalix;

import com.weldatra.advodroid.submitcontent.ActivityEditArticle;

import app.jobs.ApiJobManagerHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Only apiJobManagerHandler is injected into ActivityEditArticle.
 */
@DaggerGenerated
public final class ActivityEditArticleMembersInjector implements MembersInjector<ActivityEditArticle> {

  @Override
  public void injectMembers(ActivityEditArticle instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Writes the given handler straight into the activity's field; the activity sits in another
   * package, so that field has to stay public for this assignment to compile.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.ActivityEditArticle.apiJobManagerHandler")
  public static void injectApiJobManagerHandler(ActivityEditArticle instance,
      ApiJobManagerHandler apiJobManagerHandler) {
    instance.apiJobManagerHandler = apiJobManagerHandler;
  }
}
