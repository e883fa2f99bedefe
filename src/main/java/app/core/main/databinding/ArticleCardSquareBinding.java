package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/article_card_square.xml (bare root until its screen joins the build). */
public class ArticleCardSquareBinding extends ViewDataBinding {

    public ArticleCardSquareBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
