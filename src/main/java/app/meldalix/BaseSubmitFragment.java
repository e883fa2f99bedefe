package app.meldalix;

import app.hilt.fragment.HiltComponentFragment;

/** Hilt base of the Submit tab: the fragment is injected through its own injector. */
public abstract class BaseSubmitFragment extends HiltComponentFragment {
    @Override
    protected void injectMembers() {
        ((SubmissionStatsFragmentInjector) generatedComponent()).injectSubmissionStatsFragment((SubmissionStatsFragment) this);
    }
}
