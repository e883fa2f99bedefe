package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/article_bubble_text_section.xml (bare root until its screen joins the build). */
public class ArticleBubbleTextSectionBinding extends ViewDataBinding {

    public ArticleBubbleTextSectionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
