/*
 * Fills a bottom sheet with one row per app that its host activity offers for sharing, each row
 * showing the app's label and icon. A tap builds a text/plain ACTION_SEND for that app, then
 * dismisses the sheet. A tap or a cancel posts CLOSE so the blank host activity finishes.
 */
package app.main.core.ui.base.share.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.gejc.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;

import app.FeedConstants;
import app.core.main.databinding.CustomShareDrawerBinding;
import app.core.main.databinding.ShareRowBinding;
import app.main.core.ui.base.share.model.ShareTargetInfo;
import d.t.a.model.EventHolder;

/**
 * The share sheet over ShareIntentBlankActivity: one row per app the activity found. Its text is
 * the invite link, or the feed item's title and trackable short link. Choosing an app or
 * cancelling the sheet closes the activity.
 */
public class ShareDialogFragment extends BottomSheetDialogFragment {

    public static ShareDialogFragment newInstance() {
        return new ShareDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CustomShareDrawerBinding binding = DataBindingUtil.inflate(inflater, R.layout.custom_share_drawer, container, false);
        // The cast ties this sheet to ShareIntentBlankActivity; any other host throws
        // ClassCastException.
        ShareIntentBlankActivity host = (ShareIntentBlankActivity) requireActivity();
        PackageManager pm = host.getPackageManager();
        // Rows keep the order of the activity's list.
        for (ShareTargetInfo target : host.buildShareTargets()) {
            ShareRowBinding row = DataBindingUtil.inflate(inflater, R.layout.share_row, binding.shareTargets, false);
            row.shareIconImage.setImageDrawable(target.getIcon(pm));
            row.shareLabel.setText(target.getLabel(pm));
            row.getRoot().setOnClickListener(v -> share(host, target));
            binding.shareTargets.addView(row.getRoot());
        }
        return binding.getRoot();
    }

    private void share(ShareIntentBlankActivity host, ShareTargetInfo target) {
        Bundle args = requireArguments();
        String inviteUrl = args.getString("share_invite_friends_url");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // An invite URL argument takes priority. Without it, the host's feed item is shared
        // instead.
        if (inviteUrl != null) {
            send.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_message, inviteUrl));
        } else {
            Feed feed = host.getFeed();
            send.putExtra(Intent.EXTRA_SUBJECT, feed.getTitle());
            // The text is the title, a newline, then the short link. The title is also sent as the
            // subject for apps that use one, such as mail.
            send.putExtra(Intent.EXTRA_TEXT, feed.getTitle() + "\n" + feed.getShortUrl());
        }
        // A target from a resolved activity is addressed directly. A target known only by its
        // package gets setPackage, so the system picks that package's matching activity.
        if (target.activityName != null) {
            send.setClassName(target.packageName, target.activityName);
        } else {
            send.setPackage(target.packageName);
        }
        startActivity(send);
        dismiss();
        // Posted after startActivity, so the other app is already launched when the host closes.
        EventBus.getDefault().post(new EventHolder(FeedConstants.EventType.CLOSE));
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        EventBus.getDefault().post(new EventHolder(FeedConstants.EventType.CLOSE));
    }
}
