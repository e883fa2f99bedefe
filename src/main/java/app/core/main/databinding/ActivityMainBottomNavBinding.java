/*
 * Holds the main screen's tab pager and bottom navigation bar, each found once by id from the
 * inflated root.
 */
package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/activity_main_bottom_nav.xml: the main screen's tab pager and bottom bar. */
public class ActivityMainBottomNavBinding extends ViewDataBinding {
    public final ViewPager viewPager;
    public final AHBottomNavigation bottomNavigation;

    public ActivityMainBottomNavBinding(DataBindingComponent component, View root) {
        // With no variables or observed fields, the binding itself never rebinds; whoever holds it
        // drives both views.
        super(component, root, 0);
        viewPager = root.findViewById(R.id.view_pager);
        bottomNavigation = root.findViewById(R.id.bottom_navigation);
    }
}
