/*
 * Shows one landing item as a notification card, setting its title and text as soon as the item
 * variable arrives rather than waiting for a rebind. A tap on dismiss sends the item's value to
 * the action handler. Both are read at tap time, so the two variables may arrive in either order.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.gejc.android.googleplay.R;

import app.assistant.landing.LandingItem;
import app.client.core.landing.ActionHandler;

/** Binding of layout/item_assistant_notification.xml: a notification's title and text; Dismiss dismisses its card. */
public class ItemAssistantNotificationBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView text;
    public final View dismiss;
    private ActionHandler actionHandler;
    private LandingItem<?> item;

    public ItemAssistantNotificationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.notification_title);
        text = root.findViewById(R.id.notification_text);
        dismiss = root.findViewById(R.id.notification_dismiss);
        dismiss.setOnClickListener(v -> {
            // Taps do nothing until a handler is set and an item with a value is set.
            if (actionHandler != null && item != null && item.value != null) actionHandler.dismissCard(item.value);
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == com.weldatra.advodroid.BR.actionHandler) {
            actionHandler = (ActionHandler) value;
        } else if (variableId == com.weldatra.advodroid.BR.item) {
            item = (LandingItem<?>) value;
            AssistantMessageApiModel.Subject subject = AssistantLandingItemServicesBinding.subjectOf(item);
            // Without a subject, the raw item value serves as the title and the text is cleared.
            title.setText(subject == null ? item.value : subject.getTitle());
            text.setText(subject == null ? null : subject.getDescription());
        } else {
            // False tells the caller that this binding has no such variable.
            return false;
        }
        return true;
    }
}
