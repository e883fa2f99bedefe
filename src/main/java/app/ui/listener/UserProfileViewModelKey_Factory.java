/*
 * Supplies the user profile view model key as a Dagger factory: get delegates to the static
 * provider, which calls the key module and rejects a null result.
 */
package app.ui.listener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UserProfileViewModelKey_Factory implements Factory<String> {
    @Override
    public String get() {
        return provideInstance();
    }

    public static String provideInstance() {
        return Preconditions.checkNotNullFromProvides(UserProfileViewModelKeyModule.provideUserProfileViewModelKey());
    }
}
