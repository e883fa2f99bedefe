package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/article_card_portrait.xml: the article card's views for a portrait image. */
public class ArticleCardPortraitBinding extends ArticleCardBinding {

    public ArticleCardPortraitBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
