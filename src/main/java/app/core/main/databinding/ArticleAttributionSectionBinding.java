package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/article_attribution_section.xml (bare root until its screen joins the build). */
public class ArticleAttributionSectionBinding extends ViewDataBinding {

    public ArticleAttributionSectionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
