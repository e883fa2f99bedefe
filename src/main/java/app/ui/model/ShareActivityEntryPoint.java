/*
 * Declares the inject method in the activity component. ShareActivityBase.inject casts its
 * generated component to this interface and calls that method.
 */
package app.ui.model;

import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the members of ShareIntentBlankActivity are injected.
 */

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ShareIntentBlankActivity.class)
@GeneratedEntryPoint
public interface ShareActivityEntryPoint {
    void inject(ShareIntentBlankActivity share);
}
