package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/article_note_card.xml (bare root until its screen joins the build). */
public class ArticleNoteCardBinding extends ViewDataBinding {

    public ArticleNoteCardBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
