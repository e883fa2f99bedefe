package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_landing_card_app.xml (bare root until its screen joins the build). */
public class AssistantLandingCardAppBinding extends ViewDataBinding {

    public AssistantLandingCardAppBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
