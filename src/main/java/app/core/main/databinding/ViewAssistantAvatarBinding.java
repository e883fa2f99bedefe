package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/view_assistant_avatar.xml (bare root until its screen joins the build). */
public class ViewAssistantAvatarBinding extends ViewDataBinding {

    public ViewAssistantAvatarBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
