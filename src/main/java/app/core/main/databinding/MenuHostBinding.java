/*
 * Wraps any layout in a full-size FrameLayout built in code, and exposes that frame as the binding
 * root along with the inner binding. inflate creates the frame and inflates the given layout into
 * it through DataBindingUtil. It then passes both to the package-private constructor. The inner
 * binding is cast, so the layout id must produce a FragmentMainMenuBinding.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A menu fragment's host: a frame (contentView) around the binding of the fragment's own layout
 * (mainMenuBinding). It has no layout of its own.
 */
public class MenuHostBinding extends ViewDataBinding {
    public final FrameLayout contentView;
    public final FragmentMainMenuBinding mainMenuBinding;

    /**
     * Passes a null component and zero observable fields to the base class, so the frame itself
     * tracks no data.
     */
    MenuHostBinding(FrameLayout contentView, FragmentMainMenuBinding mainMenuBinding) {
        super(null, contentView, 0);
        this.contentView = contentView;
        this.mainMenuBinding = mainMenuBinding;
    }

    public static MenuHostBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        FrameLayout contentView = new FrameLayout(inflater.getContext());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // attachToParent is true, so the inflated layout becomes the frame's only child; if the
        // layout's binding is not a FragmentMainMenuBinding, the cast below throws
        // ClassCastException.
        ViewDataBinding content = DataBindingUtil.inflate(inflater, layoutId, contentView, true);
        return new MenuHostBinding(contentView, (FragmentMainMenuBinding) content);
    }
}
