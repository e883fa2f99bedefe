package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_note.xml (bare root until its screen joins the build). */
public class ActivityNoteBinding extends ViewDataBinding {

    public ActivityNoteBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
