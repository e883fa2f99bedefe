package app.fragment;

import androidx.fragment.app.Fragment;

/** A fragment that its host activity asks before handling back and swipes. */
public abstract class BackHandledFragment extends Fragment {

    /** The host activity, told which fragment handles back. */
    public interface BackHandlerCallback {
        void onBackHandled(BackHandledFragment backHandledFragment);
    }

    /** The host activity, told when the fragment's view state is reset. */
    public interface ViewStateListener {
        void onViewReset();
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    /** True when the fragment took the back press (e.g. to ask about unsaved changes). */
    public boolean handleDiscardOnBack() {
        return false;
    }
}
