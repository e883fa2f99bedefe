/*
 * Keeps the latest submission stats for the Submit tab and turns them into one summary string;
 * setStats swaps them in and tells bound views to read again.
 */
package app.submit.model;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.SubmissionStatsResponse;
import com.weldatra.gejc.android.googleplay.R;

/** The Submit tab's stats line; it notifies its binding when new stats arrive. */
public class SubmissionStatsModel extends BaseObservable {
    /**
     * Starts as an empty response, so getSummary can run before any stats arrive.
     */
    private SubmissionStatsResponse stats = new SubmissionStatsResponse();
    private boolean loaded;

    public void setStats(SubmissionStatsResponse stats) {
        // A null response becomes an empty one, so stats is never null.
        this.stats = stats == null ? new SubmissionStatsResponse() : stats;
        loaded = true;
        notifyChange();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getSummary(Context context) {
        return context.getString(R.string.submit_stats_summary, stats.posts, stats.views, stats.likes);
    }
}
