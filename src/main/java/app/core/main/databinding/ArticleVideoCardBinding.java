package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/article_video_card.xml (bare root until its screen joins the build). */
public class ArticleVideoCardBinding extends ViewDataBinding {

    public ArticleVideoCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
