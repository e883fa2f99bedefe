/*
 * Adds the user profile view model's fully qualified class name to Hilt's view model key set in
 * the activity retained component, letting Hilt's view model factory accept that class; it must
 * equal the map key in the binding module.
 */
package app.ui.listener;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class UserProfileViewModelKeyModule {
    private UserProfileViewModelKeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideUserProfileViewModelKey() {
        return "com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel";
    }
}
