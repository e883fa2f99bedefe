package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/submit_preferences_bottom_sheet.xml (bare root until its screen joins the build). */
public class SubmitPreferencesBottomSheetBinding extends ViewDataBinding {

    public SubmitPreferencesBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
