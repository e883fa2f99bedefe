/*
 * Looks up the landing screen's app bar, header text, tabs, content container, multi-state view
 * and pager by id. It also wraps the search bar in a holder that exposes its root. Of the four
 * setters, only setIsRegisteredUser and setTitle change views; the other two accept any value and
 * ignore it. Each setter writes its own view, so they may be called in any order.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.assistant.SwipeLayoutViewPager;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.gejc.android.googleplay.R;

/**
 * Binding of layout/assistant_landing_fragment.xml: the header and tabs over the pager, and the
 * search bar. Variables isRegisteredUser (a guest sees no
 * app bar), title (shown in the header); searchConfig and headerConfig change nothing here.
 */
public class AssistantLandingFragmentBinding extends ViewDataBinding {
    /** The included search bar, reached as {@code searchBar.root}. */
    public static final class SearchBar {
        private final View root;

        SearchBar(View root) {
            this.root = root;
        }

        public View getRoot() {
            return root;
        }
    }

    public final AppBarLayout appBar;
    public final TextView headerLayout;
    public final TabLayout tabLayout;
    public final FrameLayout contentContainer;
    public final SCMultiStateView multiState;
    public final SwipeLayoutViewPager viewPager;
    public final SearchBar searchBar;

    public AssistantLandingFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        appBar = root.findViewById(R.id.app_bar);
        headerLayout = root.findViewById(R.id.header_layout);
        tabLayout = root.findViewById(R.id.tab_layout);
        contentContainer = root.findViewById(R.id.content_container);
        multiState = root.findViewById(R.id.multi_state);
        viewPager = root.findViewById(R.id.view_pager);
        // Callers reach the search bar as searchBar.getRoot(); the holder stores whatever the
        // lookup returned.
        searchBar = new SearchBar(root.findViewById(R.id.search_bar));
    }

    public void setIsRegisteredUser(Boolean isRegisteredUser) {
        // Boolean.TRUE.equals treats null as not registered: null or false hides the app bar with
        // GONE, so it takes no space, and only TRUE shows it.
        appBar.setVisibility(Boolean.TRUE.equals(isRegisteredUser) ? View.VISIBLE : View.GONE);
    }

    public void setSearchConfig(Object searchConfig) {
    }

    public void setTitle(String title) {
        // A null title leaves the header showing empty text.
        headerLayout.setText(title);
    }

    public void setHeaderConfig(Object headerConfig) {
    }
}
