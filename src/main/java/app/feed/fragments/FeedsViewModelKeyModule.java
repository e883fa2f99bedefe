/*
 * Adds BaseFeedsViewModel's class name to Hilt's view-model key set in the activity-retained
 * component. The string must equal the StringKey used in BaseFeedsViewModelModule for the two
 * bindings to pair up.
 */
package app.feed.fragments;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class FeedsViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
        return "com.weldatra.advodroid.activityfeed.fragments.BaseFeedsViewModel";
    }

    private FeedsViewModelKeyModule() {
    }
}
