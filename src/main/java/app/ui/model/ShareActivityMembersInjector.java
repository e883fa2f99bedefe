/*
 * Dagger members injector for ShareIntentBlankActivity. injectMembers fetches one
 * UserActionService from the provider on each call. It passes it to the static
 * injectMUserActionService, which writes it to the activity's shareRepository field.
 */
package app.ui.model;

import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;

import app.remote.service.UserActionService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets ShareIntentBlankActivity.shareRepository from the provider. The field is assigned from
 * another package, so it must stay public and non-final.
 */
@DaggerGenerated
public final class ShareActivityMembersInjector implements MembersInjector<ShareIntentBlankActivity> {
    private final Provider<UserActionService> mUserActionServiceProvider;

    /**
     * The provider is kept rather than resolved, so no service is obtained until injectMembers
     * runs.
     */
    public ShareActivityMembersInjector(Provider<UserActionService> mUserActionServiceProvider) {
        this.mUserActionServiceProvider = mUserActionServiceProvider;
    }

    @Override
    public void injectMembers(ShareIntentBlankActivity instance) {
        injectMUserActionService(instance, mUserActionServiceProvider.get());
    }

    @InjectedFieldSignature("com.weldatra.advodroid.ui.common.ShareIntentBlankActivity.shareRepository")
    public static void injectMUserActionService(ShareIntentBlankActivity instance,
                                                UserActionService mUserActionService) {
        instance.shareRepository = mUserActionService;
    }
}
