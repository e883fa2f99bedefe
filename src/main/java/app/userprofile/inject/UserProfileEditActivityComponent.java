/*
 * Activity component entry point; UserProfileEditHiltBase casts its component to this interface
 * and calls inject with the UserProfileEditActivity.
 */
package app.userprofile.inject;

import com.weldatra.advodroid.userprofile.UserProfileEditActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
        topLevelClass = UserProfileEditActivity.class
)
@GeneratedEntryPoint
public interface UserProfileEditActivityComponent {
    public abstract void inject(UserProfileEditActivity activity);
}
