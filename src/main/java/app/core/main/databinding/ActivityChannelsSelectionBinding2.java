/*
 * Holds the channel picker's views, each found once by id: the back and done buttons, the search
 * input and the channel list. The view model is only stored for later reads; setting it registers
 * no observer and requests no rebind, so no view changes because of it.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.submitcontent.channelselection.ChannelSelectionViewModel;
import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/activity_channels_selection.xml: back, search, done and the channel list. */
public class ActivityChannelsSelectionBinding2 extends ViewDataBinding {
    public final View backButton;
    public final View doneButton;
    public final RecyclerView channelsList;
    public final EditText searchInput;
    private ChannelSelectionViewModel viewModel;

    public ActivityChannelsSelectionBinding2(DataBindingComponent component, View root) {
        // Zero observed fields, so nothing here ever triggers a rebind.
        super(component, root, 0);
        backButton = root.findViewById(R.id.back_button);
        doneButton = root.findViewById(R.id.done_button);
        channelsList = root.findViewById(R.id.channels_list);
        searchInput = root.findViewById(R.id.search_input);
    }

    public ChannelSelectionViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ChannelSelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
