/*
 * Binds the user profile view model into the Hilt view model map of the view model component,
 * keyed by its class name, so Hilt can create it on request.
 */
package app.ui.listener;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn({ViewModelComponent.class})
public abstract class UserProfileViewModelModule {
    private UserProfileViewModelModule() {}

    // The key must match the key module's string exactly; a mismatch leaves the key set and the
    // map out of step and Hilt cannot supply this view model.
    @Binds
    @IntoMap
    @StringKey("com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindUserProfileViewModel(UserProfileViewModel vm);
}
