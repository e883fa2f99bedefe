/*
 * Fills the fragment's two injected fields from providers. injectMembers reads the ProgramSession
 * provider first and the AssistantRepository provider second, then writes each value through its
 * static setter. The setters can also be called alone to place a chosen instance into one field.
 * The type parameter only follows the fragment's binding type and takes no part in injection.
 */
package app.feed.fragments;

import androidx.databinding.ViewDataBinding;

import app.assistant.data.AssistantRepository;
import app.assistant.ProgramSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class BaseToolbarFragmentInjector<B extends ViewDataBinding> implements MembersInjector<BaseToolbarFragment<B>> {
  /**
   * Each get() result is written unchanged; whether it is a fresh instance depends on the
   * provider.
   */
  private final javax.inject.Provider<ProgramSession> programDataCacheManagerProvider;

  private final javax.inject.Provider<AssistantRepository> mAssistantRepositoryProvider;

  public BaseToolbarFragmentInjector(
      javax.inject.Provider<ProgramSession> programDataCacheManagerProvider,
      javax.inject.Provider<AssistantRepository> mAssistantRepositoryProvider) {
    this.programDataCacheManagerProvider = programDataCacheManagerProvider;
    this.mAssistantRepositoryProvider = mAssistantRepositoryProvider;
  }

  @Override
  public void injectMembers(BaseToolbarFragment<B> instance) {
    injectProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
    injectMAssistantRepository(instance, mAssistantRepositoryProvider.get());
  }

  /**
   * Writes the public field directly, so it works for any BaseToolbarFragment subclass.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.fragments.BaseToolbarFragment.mProgramDataCacheManager")
  public static <B extends ViewDataBinding> void injectProgramDataCacheManager(
      BaseToolbarFragment<B> instance, ProgramSession programDataCacheManager) {
    instance.programDataCacheManager = programDataCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activityfeed.fragments.BaseToolbarFragment.mAssistantRepository")
  public static <B extends ViewDataBinding> void injectMAssistantRepository(
      BaseToolbarFragment<B> instance, AssistantRepository mAssistantRepository) {
    instance.assistantRepository = mAssistantRepository;
  }
}
