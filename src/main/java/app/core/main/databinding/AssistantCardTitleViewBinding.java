package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/assistant_card_title_view.xml (bare root until its screen joins the build). */
public class AssistantCardTitleViewBinding extends ViewDataBinding {

    public AssistantCardTitleViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
