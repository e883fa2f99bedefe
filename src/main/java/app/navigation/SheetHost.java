package app.navigation;

import androidx.fragment.app.Fragment;

/** A bottom-navigation tab's content: the fragment it shows and its selection changes. */
public interface SheetHost {
    Fragment getFragment();

    /** 0 selected, 1 reselected, 2 unselected. */
    void onSelectionChanged(int position);
}
