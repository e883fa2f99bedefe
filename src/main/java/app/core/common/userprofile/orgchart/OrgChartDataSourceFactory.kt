/*
 * Hands the paging library a data source for one user and listener, reusing it until it is
 * invalidated and then building a fresh one with the same arguments.
 */
package app.core.common.userprofile.orgchart

import androidx.paging.DataSource
import app.core.common.userprofile.orgchart.model.SubmissionItem
import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity

/** Makes the org chart's data source for one user. */
class OrgChartDataSourceFactory(private val userId: String, private val listener: OrgChartActivity.ViewStateListener) :
    DataSource.Factory<Int, SubmissionItem>() {
    /**
     * The source that create last returned, or the first one before any call.
     */
    var source = OrgChartDataSource(userId, listener)
        private set

    override fun create(): DataSource<Int, SubmissionItem> {
        if (source.isInvalid) source = OrgChartDataSource(userId, listener)
        return source
    }
}
