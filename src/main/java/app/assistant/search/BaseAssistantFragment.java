package app.assistant.search;

import com.weldatra.advodroid.WeldaTraApplication;

import app.hilt.fragment.HiltComponentFragment;
import app.selection.AssistantFragmentListener;
import app.visibility.VisibilityListener;

/**
 * The assistant's fragment base: its fields come from the app's component, and the pager's tab
 * selection turns into a visibility change.
 */
public abstract class BaseAssistantFragment extends HiltComponentFragment
        implements AssistantFragmentListener, VisibilityListener {
    @Override
    protected void injectMembers() {
        WeldaTraApplication.getAppComponent().inject(this);
    }

    @Override
    public void onFragmentSelected(boolean selected) {
        onVisibilityChanged(selected);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
    }
}
