package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/view_article_actions.xml (bare root until its screen joins the build). */
public class ViewArticleActionsBinding extends ViewDataBinding {

    public ViewArticleActionsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
