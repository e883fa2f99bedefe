/*
 * Hilt entry point in the activity component whose single method lets that component inject
 * SubmitContentActivity's members; the originating element ties it to that activity class.
 */
package app.meldalix;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = SubmitContentActivity.class
)
public interface SubmitContentActivityInjector {
  void injectSubmitContentActivity(SubmitContentActivity submitContentActivity);
}
