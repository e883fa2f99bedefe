package app.hilt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.navigation.SheetHost;

/**
 * The feed tab: hosts the program's feed list and scrolls it to the top when the tab is tapped
 * again.
 */
public class FeedFragment extends Fragment implements SheetHost {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(com.weldatra.gejc.android.googleplay.R.id.feed_container);
        return root;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onSelectionChanged(int position) {
    }
}
