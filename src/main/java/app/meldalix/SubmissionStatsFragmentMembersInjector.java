/*
 * Dagger members injector for SubmissionStatsFragment that offers one static setter per injected
 * field: the click handler, error handler, job-manager handler, cache manager, content service,
 * job repository and profile repository. Each setter assigns the given object straight into the
 * fragment's public field. The field signatures name the fragment's fields so each setter can be
 * matched to its field.
 */
package app.meldalix;

import com.weldatra.advodroid.cache.CacheManager;

import app.api.error.ErrorHandler;
import app.remote.service.ContentService;
import app.jobs.ApiJobManagerHandler;
import app.mobile.core.data.upload.UploadSource;
import app.mobile.core.data.submission.SubmissionRepositoryApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class SubmissionStatsFragmentMembersInjector implements MembersInjector<SubmissionStatsFragment> {

  @Override
  public void injectMembers(SubmissionStatsFragment instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * The click handler arrives as a CacheRepository, the same type the fragment declares for it.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.SubmissionStatsFragment.clickHandler")
  public static void injectClickHandler(SubmissionStatsFragment instance, CacheRepository clickHandler) {
    instance.clickHandler = clickHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.SubmissionStatsFragment.errorHandler")
  public static void injectErrorHandler(SubmissionStatsFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Supplies the job manager used to queue, restart and cancel upload jobs.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.SubmissionStatsFragment.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(SubmissionStatsFragment instance,
      ApiJobManagerHandler apiJobManagerHandler) {
    instance.mApiJobManagerHandler = apiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.SubmissionStatsFragment.mCacheManager")
  public static void injectCacheManager(SubmissionStatsFragment instance,
      CacheManager cacheManager) {
    instance.mCacheManager = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.SubmissionStatsFragment.mContentService")
  public static void injectContentService(SubmissionStatsFragment instance,
      ContentService contentService) {
    instance.mContentService = contentService;
  }

  /**
   * The upload source whose stored jobs the fragment observes, resumes and deletes.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.SubmissionStatsFragment.mJobRepository")
  public static void injectJobRepository(SubmissionStatsFragment instance, UploadSource jobRepository) {
    instance.mJobRepository = jobRepository;
  }

  /**
   * The repository whose submission summary the fragment loads for the profile.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.SubmissionStatsFragment.mProfileRepository")
  public static void injectProfileRepository(SubmissionStatsFragment instance,
      SubmissionRepositoryApi profileRepository) {
    instance.mProfileRepository = profileRepository;
  }
}
