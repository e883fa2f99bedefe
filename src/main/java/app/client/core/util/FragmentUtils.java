package app.client.core.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Fragment transactions the screens share. */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** Shows fragment in the container in place of what it held. */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
        fragmentManager.beginTransaction().replace(containerId, fragment, tag).commit();
    }
}
