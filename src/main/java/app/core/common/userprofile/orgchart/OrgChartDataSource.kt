/*
 * Loads one user's org chart as a single page for the paging library and reports loading and
 * emptiness to a screen listener. Each entry's id, name and role become a SubmissionItem. Listener
 * calls are posted to the main thread on every path.
 */
package app.core.common.userprofile.orgchart

import androidx.paging.PageKeyedDataSource
import app.core.common.userprofile.orgchart.model.SubmissionItem
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** The people of a user's organization chart, one page from the backend; the listener hears loading and emptiness. */
class OrgChartDataSource(private val userId: String, private val listener: OrgChartActivity.ViewStateListener) :
    PageKeyedDataSource<Int, SubmissionItem>() {
    /**
     * Holds the request's subscription; nothing in this class disposes it.
     */
    val disposables = CompositeDisposable()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, SubmissionItem>) {
        AndroidSchedulers.mainThread().scheduleDirect { listener.onLoadingChanged(true) }
        disposables.add(WeldaTraApplication.getComponent().profileRepository()
            .fetchOrganization(null, userId, userId, params.requestedLoadSize)
            .subscribe({ response ->
                val items = response.data.orEmpty().map { SubmissionItem(it.id, it.name, it.role) }
                // Null keys before and after tell the paging library there are no other pages, so
                // it makes no further load requests after this one.
                callback.onResult(items, null, null)
                AndroidSchedulers.mainThread().scheduleDirect {
                    listener.onLoadingChanged(false)
                    if (items.isEmpty()) listener.onEmpty()
                }
            }, {
                // A failed request still completes the load, with no items, and the screen is told
                // the list is empty.
                callback.onResult(emptyList(), null, null)
                AndroidSchedulers.mainThread().scheduleDirect {
                    listener.onLoadingChanged(false)
                    listener.onEmpty()
                }
            }))
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SubmissionItem>) {}

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SubmissionItem>) {}
}
