/*
 * Activity component entry point; UserProfileHiltBase casts its component to this interface and
 * calls inject with the UserProfileActivity.
 */
package app.userprofile.inject;

import com.weldatra.advodroid.userprofile.UserProfileActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
        topLevelClass = UserProfileActivity.class
)
@GeneratedEntryPoint
public interface UserProfileActivityComponent {
    public abstract void inject(UserProfileActivity activity);
}
