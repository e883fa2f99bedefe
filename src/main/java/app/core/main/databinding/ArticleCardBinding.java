package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/article_card.xml (bare root until its screen joins the build). */
public class ArticleCardBinding extends ViewDataBinding {

    public ArticleCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
