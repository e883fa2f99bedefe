/*
 * Hilt entry point in the fragment component whose single method lets that component inject
 * SubmissionStatsFragment's members.
 */
package app.meldalix;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = SubmissionStatsFragment.class
)
public interface SubmissionStatsFragmentInjector {
  void injectSubmissionStatsFragment(SubmissionStatsFragment submissionStatsFragment);
}
