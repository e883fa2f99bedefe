package com.aurelhubert.ahbottomnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AHBottomNavigationTest {

    private AHBottomNavigation bar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AHBottomNavigation bar = new AHBottomNavigation(activity);
        activity.setContentView(bar);
        bar.addItems(Arrays.asList(
                new AHBottomNavigationItem(android.R.string.ok, android.R.drawable.ic_menu_add, 0),
                new AHBottomNavigationItem(android.R.string.cancel, android.R.drawable.ic_menu_delete, 0),
                new AHBottomNavigationItem(android.R.string.copy, android.R.drawable.ic_menu_edit, 0)));
        return bar;
    }

    @Test
    public void tapsSelectReselectAndMayBeRefused() {
        AHBottomNavigation bar = bar();
        List<String> calls = new ArrayList<>();
        bar.setOnTabSelectedListener((position, wasSelected) -> {
            calls.add(position + ":" + wasSelected);
            return position != 2;
        });
        bar.getViewAtPosition(1).performClick();
        bar.getViewAtPosition(1).performClick();
        bar.getViewAtPosition(2).performClick();
        assertEquals(Arrays.asList("1:false", "1:true", "2:false"), calls);
        assertEquals(1, bar.getCurrentItem());
        assertEquals(true, bar.getViewAtPosition(1).isSelected());
        assertNull(bar.getViewAtPosition(3));
    }

    @Test
    public void notificationShowsAndClearsBadge() {
        AHBottomNavigation bar = bar();
        bar.setNotification(new AHNotification.Builder().setText("7").setTextColor(0xFFFFFFFF).build(), 1);
        TextView badge = badge(bar.getViewAtPosition(1));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("7", badge.getText().toString());
        assertEquals(View.GONE, badge(bar.getViewAtPosition(0)).getVisibility());
        bar.setNotification(new AHNotification.Builder().build(), 1);
        assertEquals(View.GONE, badge(bar.getViewAtPosition(1)).getVisibility());
    }

    private static TextView badge(View itemView) {
        return (TextView) ((ViewGroup) itemView).getChildAt(1);
    }
}
