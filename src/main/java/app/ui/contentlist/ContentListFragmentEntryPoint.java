/*
 * Hilt entry point installed in the fragment component; HiltContentListFragment calls its inject
 * method once to fill ContentListFragment's @Inject fields.
 */
package app.ui.contentlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ContentListFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface ContentListFragmentEntryPoint {
  void inject(ContentListFragment contentListFragment);
}
