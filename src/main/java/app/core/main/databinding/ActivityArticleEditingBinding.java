/*
 * Holds the article editor screen's views, found once by id from the inflated root; it has no
 * variables and observes nothing.
 */
package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.even.mricheditor.RichEditorView;
import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/activity_article_editing.xml: the actions bar over the rich editor. */
public class ActivityArticleEditingBinding extends ViewDataBinding {
    public final ViewArticleActionsBinding toolbar;
    public final RichEditorView editor;

    public ActivityArticleEditingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The actions bar is an included layout, so it gets its own binding over the view with id
        // toolbar.
        toolbar = new ViewArticleActionsBinding(component, root.findViewById(R.id.toolbar));
        editor = root.findViewById(R.id.editor);
    }
}
