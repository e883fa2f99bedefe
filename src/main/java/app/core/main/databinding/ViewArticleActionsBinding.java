package app.core.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

/**
 * Binding of layout/view_article_actions.xml: the format actions the editor colours. Its variable 1
 * (actionHandler) sends every action to ActivityEditArticle.onArticleAction once that screen joins.
 */
public class ViewArticleActionsBinding extends ViewDataBinding {
    public final ImageView textSize;
    public final ImageView quote;
    public final ImageView listUnordered;
    public final ImageView link;

    public ViewArticleActionsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textSize = root.findViewById(R.id.action_text_size);
        quote = root.findViewById(R.id.action_quote);
        listUnordered = root.findViewById(R.id.action_list_unordered);
        link = root.findViewById(R.id.action_link);
    }
}
