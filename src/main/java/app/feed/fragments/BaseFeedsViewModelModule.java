/*
 * Binds BaseFeedsViewModel into Hilt's view-model map inside the ViewModelComponent, keyed by its
 * fully qualified class name, so Hilt's view-model factory can create it. The key string must
 * match the one FeedsViewModelKeyModule adds to the key set, or the two entries will not pair up.
 */
package app.feed.fragments;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.activityfeed.fragments.BaseFeedsViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class BaseFeedsViewModelModule {
    private BaseFeedsViewModelModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.weldatra.advodroid.activityfeed.fragments.BaseFeedsViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BaseFeedsViewModel viewModel);
}
