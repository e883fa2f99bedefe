/*
 * Fragment component entry point; ComponentFragmentBase casts its component to this interface and
 * calls inject to fill an EditProfileFragment's fields.
 */
package app.ui.listener;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = EditProfileFragment.class
)
@GeneratedEntryPoint
public interface NewEditUserProfileFragmentComponent {
    public abstract void inject(EditProfileFragment fragment);
}
