/*
 * Sets a UserProfileActivity's drawable factory through a static setter; the activity is in
 * another package, so the field must be public for the assignment to compile, and injectMembers
 * leaves the instance unchanged.
 */
package app.userprofile.inject;

import com.weldatra.advodroid.userprofile.UserProfileActivity;

import app.drawable.DrawableFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
    
    @InjectedFieldSignature("com.weldatra.advodroid.userprofile.UserProfileActivity.drawableFactory")
    public static void setDrawableFactory(UserProfileActivity instance, DrawableFactory drawableFactory) {
        instance.drawableFactory = drawableFactory;
    }
    
    @Override
    public void injectMembers(UserProfileActivity instance) {
        // Holds no providers; the field is set through the static setter above.
    }
}
