/*
 * Wires the Submit tab's views by hand to models owned by the fragment, instead of registering
 * observables, which is why the superclass gets 0. setLoadingState and setStatsModel each add a
 * callback to their model and also paint the current value once, so the view is right before the
 * first change. release removes those callbacks and belongs before the view is dropped.
 * setPresenter fills the submission list with the presenter's adapter, while the other setters
 * only keep their argument.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.gejc.android.googleplay.R;

import app.meldalix.CacheRepository;
import app.meldalix.UploadContentCardListener;
import app.meldalix.presenter.SubmissionListPresenter;
import app.submit.model.LoadingState;
import app.submit.model.SubmissionStatsModel;

/**
 * Binding of layout/fragment_submission_container.xml: the Submit tab. The swipe indicator
 * follows the loading state and the stats line follows the stats model.
 */
public class FragmentSubmissionContainerBinding2 extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearLayout contentLayout;
    public final TextView statsText;
    public final LinearLayout submissionTypeContainer;
    public final RecyclerView submissionList;
    public final LinearLayout bottomSheet;
    public final View bottomSheetHandle;
    public final LinearLayout uploadingListContainer;

    private LoadingState loadingState;
    private SubmissionStatsModel statsModel;
    private UploadContentCardListener listener;
    private CacheRepository clickHandler;
    private SubmissionListPresenter presenter;
    private ObservableBoolean loading;
    private Observable.OnPropertyChangedCallback loadingCallback;
    private Observable.OnPropertyChangedCallback statsCallback;

    public FragmentSubmissionContainerBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        contentLayout = root.findViewById(R.id.content_layout);
        statsText = root.findViewById(R.id.stats_text);
        submissionTypeContainer = root.findViewById(R.id.submission_type_container);
        submissionList = root.findViewById(R.id.submission_list);
        bottomSheet = root.findViewById(R.id.bottom_sheet);
        bottomSheetHandle = root.findViewById(R.id.bottom_sheet_handle);
        uploadingListContainer = root.findViewById(R.id.uploading_list_container);
    }

    public void setLoadingState(LoadingState loadingState) {
        this.loadingState = loadingState;
        // The callback reads the captured parameter, so it keeps following this model even if the
        // field is later reassigned. Each call replaces the stored callback, and release removes
        // only the one stored last.
        loadingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                swipeRefreshLayout.setRefreshing(loadingState.isLoading());
            }
        };
        loadingState.getState().addOnPropertyChangedCallback(loadingCallback);
        // Syncs the indicator now, since the callback fires only on later changes.
        swipeRefreshLayout.setRefreshing(loadingState.isLoading());
    }

    public void setStatsModel(SubmissionStatsModel statsModel) {
        this.statsModel = statsModel;
        statsCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                statsText.setText(statsModel.getSummary(statsText.getContext()));
            }
        };
        statsModel.addOnPropertyChangedCallback(statsCallback);
        // Before the stats are loaded the text is left as it is; the callback fills it once the
        // model announces a change.
        if (statsModel.isLoaded()) {
            statsText.setText(statsModel.getSummary(statsText.getContext()));
        }
    }

    /** Removes the callbacks that this view added to the fragment's longer-lived models. */
    public void release() {
        // A callback is non-null only after its setter ran, and that setter also stored the model,
        // so the model used here is set.
        if (loadingCallback != null) loadingState.getState().removeOnPropertyChangedCallback(loadingCallback);
        if (statsCallback != null) statsModel.removeOnPropertyChangedCallback(statsCallback);
    }

    public void setListener(UploadContentCardListener listener) {
        this.listener = listener;
    }

    public void setClickHandler(CacheRepository clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setPresenter(SubmissionListPresenter presenter) {
        this.presenter = presenter;
        // The presenter must be non-null because its adapter is read at once; the list then shows
        // whatever that adapter holds.
        submissionList.setAdapter(presenter.getAdapter());
    }

    public void setLoading(ObservableBoolean loading) {
        this.loading = loading;
    }
}
