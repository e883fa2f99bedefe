// Stands in for com.aurelhubert:ahbottomnavigation's AHBottomNavigation (library not served): the
// bottom bar, a row of item views (icon, title, badge) with a current item drawn in the accent
// colour, a tab-selected listener, hide/restore by sliding down and up.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {

    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectedListener {
        /**
         * @param wasSelected true when the tapped item was already the current one (a reselect)
         * @return false to refuse the selection: the current item then stays as it was
         */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private static final int ANIMATION_MS = 300;
    private static final int DEFAULT_BADGE_BACKGROUND = 0xFFF63D2B;

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();
    /** Badges by item position; kept when the items are rebuilt. */
    private final SparseArray<AHNotification> notifications = new SparseArray<>();
    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int currentItem = 0;
    private int accentColor = 0xFF2196F3;
    private int inactiveColor = 0xFF747474;
    private boolean behaviorTranslationEnabled = true;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        items.addAll(newItems);
        createItems();
    }

    public void removeAllItems() {
        items.clear();
        createItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects an item as a tap would, telling the listener. */
    public void setCurrentItem(int position) {
        selectItem(position);
    }

    /** The view of the item at {@code position}, or null when there is none. */
    public View getViewAtPosition(int position) {
        return position >= 0 && position < itemViews.size() ? itemViews.get(position) : null;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        updateItems();
    }

    public void setInactiveColor(int color) {
        this.inactiveColor = color;
        updateItems();
    }

    public void setDefaultBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }

    /** Whether the bar may slide away with scrolling content (the feed turns this on). */
    public void setBehaviorTranslationEnabled(boolean enabled) {
        // Only stores the flag here; no scroll behaviour is attached, whereas the library hides
        // and shows the bar with scrolling content in a CoordinatorLayout when this is on.
        this.behaviorTranslationEnabled = enabled;
    }

    public boolean isBehaviorTranslationEnabled() {
        return behaviorTranslationEnabled;
    }

    /** Shows {@code notification} as a badge on the item; an empty one removes the badge. */
    public void setNotification(AHNotification notification, int position) {
        // A negative position is ignored, and a position past the last item is kept for later,
        // where the library throws IndexOutOfBoundsException for any position outside the items.
        if (position < 0) return;
        if (notification == null || notification.isEmpty()) {
            notifications.remove(position);
        } else {
            notifications.put(position, notification);
        }
        updateItems();
    }

    public void restoreBottomNavigation() {
        restoreBottomNavigation(true);
    }

    public void restoreBottomNavigation(boolean withAnimation) {
        slideTo(0, withAnimation);
    }

    public void hideBottomNavigation(boolean withAnimation) {
        slideTo(getHeight(), withAnimation);
    }

    private void slideTo(float translationY, boolean withAnimation) {
        animate().cancel();
        if (withAnimation) {
            animate().translationY(translationY).setDuration(ANIMATION_MS).start();
        } else {
            setTranslationY(translationY);
        }
    }

    private void selectItem(int position) {
        if (position < 0 || position >= items.size()) return;
        boolean wasSelected = position == currentItem;
        if (tabSelectedListener != null && !tabSelectedListener.onTabSelected(position, wasSelected)) {
            return;
        }
        if (!wasSelected) {
            currentItem = position;
            updateItems();
        }
    }

    private void createItems() {
        removeAllViews();
        itemViews.clear();
        if (currentItem >= items.size()) currentItem = Math.max(0, items.size() - 1);
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            AHBottomNavigationItem item = items.get(i);

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getDrawable(context));
            column.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(context);
            title.setText(item.getTitle(context));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            column.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            TextView badge = new TextView(context);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(4), 0, dp(4), 0);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.topMargin = dp(4);
            badge.setTranslationX(dp(12));

            FrameLayout itemView = new FrameLayout(context);
            itemView.addView(column, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            itemView.addView(badge, badgeParams);
            itemView.setTag(new Holder(icon, title, badge));
            final int position = i;
            itemView.setOnClickListener(v -> selectItem(position));
            addView(itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            itemViews.add(itemView);
        }
        updateItems();
    }

    private void updateItems() {
        for (int i = 0; i < itemViews.size(); i++) {
            View itemView = itemViews.get(i);
            Holder holder = (Holder) itemView.getTag();
            boolean current = i == currentItem;
            int color = current ? accentColor : inactiveColor;
            itemView.setSelected(current);
            holder.icon.setColorFilter(color);
            holder.title.setTextColor(color);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && current);
            holder.title.setVisibility(showTitle ? VISIBLE : GONE);

            AHNotification notification = notifications.get(i);
            if (notification == null) {
                holder.badge.setVisibility(GONE);
                holder.badge.setText(null);
            } else {
                holder.badge.setVisibility(VISIBLE);
                holder.badge.setText(notification.getText());
                holder.badge.setTextColor(notification.getTextColor() != 0 ? notification.getTextColor() : Color.WHITE);
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(dp(8));
                background.setColor(notification.getBackgroundColor() != 0
                        ? notification.getBackgroundColor() : DEFAULT_BADGE_BACKGROUND);
                holder.badge.setBackground(background);
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static final class Holder {
        final ImageView icon;
        final TextView title;
        final TextView badge;

        Holder(ImageView icon, TextView title, TextView badge) {
            this.icon = icon;
            this.title = title;
            this.badge = badge;
        }
    }
}
