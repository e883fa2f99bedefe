/*
 * Binds a landing row whose root is a TextView. setVariable takes two variables by id, the action
 * handler and the item. From the item it takes the subject of the first message and shows the
 * subject's title, or the item's value when there is no subject. The tap listener, set once, reads
 * both fields at tap time. It runs the action's endpoint only when the handler, subject, action
 * and request are all present.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

import app.assistant.landing.LandingItem;
import app.client.core.landing.ActionHandler;

/** Binding of layout/assistant_landing_item_services.xml: a service's title; a tap runs its action. */
public class AssistantLandingItemServicesBinding extends ViewDataBinding {
    private ActionHandler actionHandler;
    private AssistantMessageApiModel.Subject subject;

    public AssistantLandingItemServicesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setOnClickListener(v -> {
            if (actionHandler != null && subject != null && subject.getAction() != null && subject.getAction().request != null) {
                actionHandler.handleAction(subject.getAction().request.endpoint, "ADV:AssistantExplore:Service:tap");
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The two variables are kept in separate fields, so they may arrive in either order.
        if (variableId == com.weldatra.advodroid.BR.actionHandler) {
            actionHandler = (ActionHandler) value;
        } else if (variableId == com.weldatra.advodroid.BR.item) {
            LandingItem<?> item = (LandingItem<?>) value;
            // The subject is kept for the tap listener. Without one, for example an empty list or
            // a first element of another type, the text falls back to item.value.
            subject = subjectOf(item);
            ((TextView) getRoot()).setText(subject == null ? item.value : subject.getTitle());
        } else {
            // An unknown variable id returns false, telling the caller the value was not taken.
            return false;
        }
        return true;
    }

    /** The subject of the item's first message, if it holds one. */
    static AssistantMessageApiModel.Subject subjectOf(LandingItem<?> item) {
        // A null or empty list yields null without indexing. Only the first element is checked, so
        // a message later in the list is ignored.
        Object first = item.items == null || item.items.isEmpty() ? null : item.items.get(0);
        return first instanceof AssistantMessageApiModel ? ((AssistantMessageApiModel) first).subject : null;
    }
}
