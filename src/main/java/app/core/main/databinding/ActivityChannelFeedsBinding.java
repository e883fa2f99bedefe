/*
 * Binds a channel screen's collapsing header to a ChannelViewModel. Setting a model marks it as
 * replaced, starts observing it and asks for a rebind. The model's property changes arrive in
 * onFieldChange, which flags the title or the subtitle. executeBindings then redraws only the
 * flagged views, or all of them after a replacement, and clears every flag.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.weldatra.gejc.android.googleplay.R;

import app.ui.binding.ChannelViewModel;

/**
 * Binding of layout/activity_channel_feeds.xml: a channel's header (image, title, description,
 * member count) over the body that holds its feed. Variable viewModel, a ChannelViewModel.
 */
public class ActivityChannelFeedsBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView channelImage;
    public final View scrim;
    public final TextView channelTitle;
    public final TextView channelSubtitle;
    public final TextView memberCount;
    public final TextView toolbarTitle;
    private ChannelViewModel mViewModel;
    // Header views bound to the whole model refresh only when the model is replaced; a property
    // change refreshes the views bound to that property.
    private boolean mModelReplaced;
    private boolean mTitleChanged;
    private boolean mSubtitleChanged;

    public ActivityChannelFeedsBinding(DataBindingComponent component, View root) {
        // One observed field: the model, registered at slot 0 in setViewModel.
        super(component, root, 1);
        appBar = root.findViewById(R.id.app_bar);
        collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
        channelImage = root.findViewById(R.id.channel_image);
        scrim = root.findViewById(R.id.scrim);
        channelTitle = root.findViewById(R.id.channel_title);
        channelSubtitle = root.findViewById(R.id.channel_subtitle);
        memberCount = root.findViewById(R.id.member_count);
        toolbarTitle = root.findViewById(R.id.tv_title);
    }

    public ChannelViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ChannelViewModel viewModel) {
        mViewModel = viewModel;
        mModelReplaced = true;
        // Registering at slot 0 again drops the listener on the previous model, so only the
        // current model's changes reach onFieldChange.
        updateRegistration(0, viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is what data binding reports when all properties change, so it flags both
        // title and subtitle. Id 33 flags only the title and id 32 only the subtitle.
        if (fieldId == 33 || fieldId == 0) {
            mTitleChanged = true;
        }
        if (fieldId == 32 || fieldId == 0) {
            mSubtitleChanged = true;
        }
        // Any other id with no flag already pending returns false, so no rebind is requested.
        return mTitleChanged || mSubtitleChanged;
    }

    @Override
    protected void executeBindings() {
        ChannelViewModel model = mViewModel;
        boolean replaced = mModelReplaced;
        if (model == null) {
            return;
        }
        if (replaced || mTitleChanged) {
            channelTitle.setText(model.getTitle());
            toolbarTitle.setText(model.getTitle());
        }
        if (replaced || mSubtitleChanged) {
            channelSubtitle.setText(model.getSubtitle());
        }
        // The member count and image are redrawn only for a replaced model. A change with id 33,
        // for example, resets the two title views and leaves these alone.
        if (replaced) {
            ChannelViewModel.showMemberCount(memberCount, model);
            ChannelViewModel.loadChannelImage(channelImage, model, 8);
        }
        mModelReplaced = mTitleChanged = mSubtitleChanged = false;
    }
}
