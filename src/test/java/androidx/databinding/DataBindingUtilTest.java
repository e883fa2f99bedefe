/*
 * Checks DataBindingUtil under Robolectric. Inflating or binding a layout has to yield the binding
 * class generated for it, and a root whose tag names another layout version must be refused.
 * setContentView has to return the binding for the view it puts into the activity's content frame.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.gejc.android.googleplay.R;

import app.core.main.databinding.ActivityMainBottomNavBinding;
import app.core.main.databinding.ToolbarBinding;
import app.core.main.submitstats.channels.ItemChannelSelectionCategoryBinding;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingUtilTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void inflateReturnsTheMappersBinding() {
        ToolbarBinding toolbar = DataBindingUtil.inflate(inflater, R.layout.toolbar, null, false);
        // The generated binding tags the root with the layout's name and version. A later bind of
        // that root finds the ToolbarBinding again from it.
        assertEquals("layout/toolbar_0", toolbar.getRoot().getTag());
        Object category = DataBindingUtil.inflate(inflater, R.layout.item_channel_selection_category, null, false);
        assertTrue(category instanceof ItemChannelSelectionCategoryBinding);
        assertTrue(DataBindingUtil.bind(toolbar.getRoot()) instanceof ToolbarBinding);
    }

    @Test
    public void wrongTagIsRejectedByTheMapper() {
        View root = inflater.inflate(R.layout.toolbar, null, false);
        // With the tag changed to another version, bind refuses the view with the mapper's message
        // instead of returning a binding.
        root.setTag("layout/toolbar_1");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> DataBindingUtil.bind(null, root, R.layout.toolbar));
        assertEquals("The tag for toolbar is invalid. Received: layout/toolbar_1", e.getMessage());
    }

    @Test
    public void setContentViewBindsTheActivitysContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityMainBottomNavBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_main_bottom_nav);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The binding's root has to be the first child of android.R.id.content, which is the view
        // setContentView placed there.
        assertSame(content.getChildAt(0), binding.getRoot());
    }
}
