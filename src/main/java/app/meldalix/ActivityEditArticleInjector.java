/*
 * Hilt entry point in the activity component whose one method lets that component inject
 * ActivityEditArticle's members; the originating element ties it to that activity class.
 */
package app.meldalix;

import com.weldatra.advodroid.submitcontent.ActivityEditArticle;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = ActivityEditArticle.class
)
public interface ActivityEditArticleInjector {
  void injectActivityEditArticle(ActivityEditArticle activityEditArticle);
}
