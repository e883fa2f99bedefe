package app.core.common.userprofile.orgchart

import androidx.paging.DataSource
import app.core.common.userprofile.orgchart.model.SubmissionItem
import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity

/** Makes the org chart's data source for one user. */
class OrgChartDataSourceFactory(userId: String, listener: OrgChartActivity.ViewStateListener) :
    DataSource.Factory<Int, SubmissionItem>() {
    val source = OrgChartDataSource(userId, listener)

    override fun create(): DataSource<Int, SubmissionItem> = source
}
