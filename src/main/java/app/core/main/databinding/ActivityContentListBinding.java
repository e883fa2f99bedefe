/*
 * Holds the content list screen's views, found once by id, and shows a SectionHeaderModel's title
 * and subtitle in the toolbar. It observes nothing through data binding. Instead, setHeader copies
 * the header's texts at once and keeps them current with its own property callback.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.gejc.android.googleplay.R;

import app.reactions.feed.model.SectionHeaderModel;

/**
 * Binding of layout/activity_content_list.xml: the toolbar with the list's header (title and
 * subtitle from the SectionHeaderModel), the Latest/Unread tabs and pager, and the list's frame.
 */
public class ActivityContentListBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView headerImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final FrameLayout scrollContainer;

    public ActivityContentListBinding(DataBindingComponent component, View root) {
        // No observed fields; header updates come only from the callback added in setHeader.
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        headerImage = root.findViewById(R.id.header_image);
        titleText = root.findViewById(R.id.title_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        scrollContainer = root.findViewById(R.id.scroll_container);
    }

    public void setHeader(SectionHeaderModel header) {
        // A null header leaves both texts as they were and attaches nothing.
        if (header == null) {
            return;
        }
        titleText.setText(header.getTitle());
        subtitleText.setText(header.getSubtitle());
        // The callback rereads both texts whatever property changed, so a new title alone also
        // rewrites the subtitle with its current value. The header image is not set here.
        header.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                titleText.setText(header.getTitle());
                subtitleText.setText(header.getSubtitle());
            }
        });
    }
}
