package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/upload_content_shortlist_card.xml (bare root until its screen joins the build). */
public class UploadContentShortlistCardBinding extends ViewDataBinding {

    public UploadContentShortlistCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
