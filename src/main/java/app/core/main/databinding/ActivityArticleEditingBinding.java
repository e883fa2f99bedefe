package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_article_editing.xml (bare root until its screen joins the build). */
public class ActivityArticleEditingBinding extends ViewDataBinding {

    public ActivityArticleEditingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
