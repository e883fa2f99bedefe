/*
 * Adds the edit profile view model's fully qualified class name to Hilt's view model key set in
 * the activity retained component, which lets Hilt's view model factory accept that class; the
 * string must equal the map key in the matching binding module.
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
public final class EditUserProfileViewModelKeyModule {
    private EditUserProfileViewModelKeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideEditUserProfileViewModelKey() {
        return "com.weldatra.advodroid.userprofile.fragments.EditUserProfileViewModel";
    }
}
