/*
 * Holds the content submission screen's views, found once by id. These are the channel row with
 * its "send to" text and indicator, a status line, the media view, and the more and submit
 * buttons, all inside a bottom sheet that is the layout's root. No variables or observers are
 * declared.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.weldatra.advodroid.submitcontent.SubmissionMediaView;
import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/activity_submit_content.xml: the submission screen. */
public class ActivitySubmitContentBinding extends ViewDataBinding {
    public final BottomSheetLayout bottomSheet;
    public final LinearLayout channelsContainer;
    public final TextView sendToText;
    public final View channelsIndicator;
    public final TextView statusText;
    public final SubmissionMediaView mediaView;
    public final Button moreButton;
    public final Button submitButton;

    public ActivitySubmitContentBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The root is cast rather than looked up, so the layout's root must be a BottomSheetLayout
        // or construction fails with ClassCastException.
        bottomSheet = (BottomSheetLayout) root;
        channelsContainer = root.findViewById(R.id.channels_container);
        sendToText = root.findViewById(R.id.send_to_text);
        channelsIndicator = root.findViewById(R.id.channels_indicator);
        statusText = root.findViewById(R.id.status_text);
        mediaView = root.findViewById(R.id.media_view);
        moreButton = root.findViewById(R.id.more_button);
        submitButton = root.findViewById(R.id.submit_button);
    }

    /** The media view under the name the link and note handlers use. */
    public SubmissionMediaView getSubmissionMedia() {
        // Returns the same view object as the mediaView field.
        return mediaView;
    }
}
