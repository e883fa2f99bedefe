/*
 * Activity component entry point; ConfirmIdentityHiltBase casts its component to this interface
 * and calls inject with the ConfirmIdentityActivity.
 */
package app.userprofile.inject;

import com.weldatra.advodroid.userprofile.ConfirmIdentityActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
        topLevelClass = ConfirmIdentityActivity.class
)
@GeneratedEntryPoint
public interface ConfirmIdentityActivityComponent {
    public abstract void inject(ConfirmIdentityActivity activity);
}
