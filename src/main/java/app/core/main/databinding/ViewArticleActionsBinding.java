/*
 * Wires the article editor's format action icons to a handler: setting the actionHandler variable
 * walks the root's direct children and gives each child that has an id a click listener, with no
 * rebind step.
 */
package app.core.main.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.submitcontent.ActivityEditArticle;
import com.weldatra.gejc.android.googleplay.R;

/**
 * Binding of layout/view_article_actions.xml: the format actions the editor colours. Its variable 1
 * (actionHandler) sends every action to ActivityEditArticle.onArticleAction.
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

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != com.weldatra.advodroid.BR.actionHandler) {
            return false;
        }
        ActivityEditArticle handler = (ActivityEditArticle) value;
        // The root must be a ViewGroup, and only its direct children are visited, so nested views
        // get no listener.
        ViewGroup actions = (ViewGroup) getRoot();
        for (int i = 0; i < actions.getChildCount(); i++) {
            View action = actions.getChildAt(i);
            if (action.getId() != View.NO_ID) {
                // A null handler removes the listeners, so the actions stop responding; children
                // without an id are left untouched.
                action.setOnClickListener(handler == null ? null : handler::onArticleAction);
            }
        }
        return true;
    }
}
