package app.hilt.fragment;

/** The fragment component's entry point that HiltFragment injects feed lists through. */
public interface FragmentComponent {
    void inject(BookmarkFragment bookmarkFragment);
}
