package app.core.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_main_menu.xml: the menu tab's frame, which holds the menu list. */
public class FragmentMainMenuBinding extends ViewDataBinding {
    public final FrameLayout menuContainer;
    // BaseToolbarFragment's header views; the menu tab's layout has none of them
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.TextView headerText;
    public final android.widget.ImageView headerImage;

    public FragmentMainMenuBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        menuContainer = (FrameLayout) root;
        toolbar = root.findViewById(com.weldatra.gejc.android.googleplay.R.id.toolbar);
        appBarLayout = root.findViewById(com.weldatra.gejc.android.googleplay.R.id.app_bar_layout);
        headerText = root.findViewById(com.weldatra.gejc.android.googleplay.R.id.header_text);
        headerImage = root.findViewById(com.weldatra.gejc.android.googleplay.R.id.header_image);
    }
}
