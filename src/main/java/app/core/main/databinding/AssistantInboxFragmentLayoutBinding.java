/*
 * Holds the inbox screen's views, with the root itself as the multi-state view. setHandler stores
 * an ActionHandler. Each setData call rebuilds the rows of the inbox list, keeping its first
 * child, and adds one TextView per item. Only AssistantInboxItem entries get text and a tap
 * listener; any other item still adds a blank, padded row. A handler must be set before any row is
 * tapped, since the listener reads the field at tap time.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.gejc.android.googleplay.R;

import app.assistant.landing.LandingItem;
import app.client.core.landing.ActionHandler;

/**
 * Binding of layout/assistant_inbox_fragment_layout.xml: the inbox rows (variable data, a tap runs
 * the row's action through variable handler) and the empty-inbox note, in a refreshable
 * multi-state view.
 */
public class AssistantInboxFragmentLayoutBinding extends ViewDataBinding {
    /** The included empty-inbox view, reached as {@code emptyInbox.root}. */
    public static final class EmptyInbox {
        private final View root;

        EmptyInbox(View root) {
            this.root = root;
        }

        public View getRoot() {
            return root;
        }
    }

    public final SCMultiStateView multiStateView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final EmptyInbox emptyInbox;
    private final LinearLayout list;
    private ActionHandler handler;

    public AssistantInboxFragmentLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        multiStateView = (SCMultiStateView) root;
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        list = root.findViewById(R.id.inbox_list);
        emptyInbox = new EmptyInbox(root.findViewById(R.id.empty_inbox));
    }

    public void setHandler(ActionHandler handler) {
        this.handler = handler;
    }

    public void setData(LandingItem<?> data) {
        // Removes every child after the first, so rows from an earlier call never pile up; a list
        // with 3 children calls removeViews(1, 2), leaving the first. This runs before the null
        // check, so null data still clears the old rows.
        list.removeViews(1, list.getChildCount() - 1);
        if (data == null || data.items == null) {
            return;
        }
        for (Object item : data.items) {
            TextView row = new TextView(list.getContext());
            // The values are raw pixels, not dp: 48 left and right, 32 top and bottom.
            row.setPadding(48, 32, 48, 32);
            if (item instanceof AssistantInboxItem) {
                AssistantInboxItem inboxItem = (AssistantInboxItem) item;
                row.setText(inboxItem.inboxItemText);
                // A missing action still reaches the handler, with a null endpoint.
                row.setOnClickListener(v -> handler.handleAction(inboxItem.action == null ? null
                        : inboxItem.action.endpoint, "ADV:AssistantInbox:itemTap"));
            }
            list.addView(row);
        }
    }
}
