/*
 * Shows org chart people as rows of one layout in a paged list. Rows are matched across updates by
 * user id and are redrawn only when the name or title differs. After a row is bound, the optional
 * callback receives its binding, position and item.
 */
package app.core.common.userprofile.orgchart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.client.core.landing.BindingCallback
import app.core.common.userprofile.orgchart.model.SubmissionItem
import com.weldatra.gejc.android.googleplay.R

/** The org chart's rows (org_chart_profile_item); the binding callback hears each bound row. */
class OrgChartAdapter : PagedListAdapter<SubmissionItem, OrgChartAdapter.Holder>(DIFF) {
    private var bindingCallback: BindingCallback<SubmissionItem>? = null

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun setBindingCallback(callback: BindingCallback<SubmissionItem>) {
        bindingCallback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.org_chart_profile_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null item is a placeholder that has not loaded yet; it is skipped, so the callback
        // never sees null.
        val item = getItem(position) ?: return
        holder.binding.setVariable(50, item)
        // Applying the binding first means the callback receives a row whose views already show
        // this item.
        holder.binding.executePendingBindings()
        bindingCallback?.onBindItem(holder.binding, position, item)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<SubmissionItem>() {
            override fun areItemsTheSame(a: SubmissionItem, b: SubmissionItem) = a.userId == b.userId
            override fun areContentsTheSame(a: SubmissionItem, b: SubmissionItem) = a.name == b.name && a.title == b.title
        }
    }
}
