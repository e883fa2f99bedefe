package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/article_card_portrait.xml (bare root until its screen joins the build). */
public class ArticleCardPortraitBinding extends ViewDataBinding {

    public ArticleCardPortraitBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
