/*
 * Shows a paged list of org-chart entries for the user id passed in the "user_id" intent extra,
 * and opens a profile screen when a row is tapped. onCreate builds the adapter, setupPagedList
 * builds a LivePagedListBuilder over OrgChartDataSourceFactory, and observePagedList passes each
 * new PagedList to the adapter. The data source reports empty and loading changes through
 * ViewStateListener, which switches the multi-state view. A missing or blank id shows the same
 * view state as an empty list and skips all paging setup.
 */
package com.weldatra.advodroid.userprofile.orgChart

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import app.client.core.landing.BindingCallback
import app.core.main.databinding.ActivityOrgChartBinding
import app.base.BaseActivity
import app.core.common.userprofile.orgchart.OrgChartAdapter
import app.core.common.userprofile.orgchart.OrgChartDataSource
import app.core.common.userprofile.orgchart.OrgChartDataSourceFactory
import app.core.common.userprofile.orgchart.model.SubmissionItem
import com.airbnb.deeplinkdispatch.DeepLink
import com.weldatra.advodroid.userprofile.ViewOrgChartProfileActivity
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@DeepLink
class OrgChartActivity : BaseActivity() {

    /**
     * Callbacks that the data source factory receives and uses to drive the multi-state view.
     */
    interface ViewStateListener {
        fun onEmpty()
        fun onLoadingChanged(isLoading: Boolean)
    }

    lateinit var mPagedAdapter: OrgChartAdapter
    lateinit var mPagedListLiveData: LiveData<PagedList<SubmissionItem>>
    /**
     * Taken from the factory when the paged list is built, so that onDestroy can clear its
     * subscriptions.
     */
    lateinit var mDataSource: OrgChartDataSource
    var binding: ActivityOrgChartBinding? = null

    private var userId: String? = null

    private fun handlePagedListChanged(h: PagedList<SubmissionItem>?) {
        mPagedAdapter.submitList(h)
    }

    fun setupPagedList() {
        val listener = object : ViewStateListener {
            override fun onEmpty() {
                // The same state onCreate sets when the user id is missing.
                binding?.multiStateView?.setViewState(1)
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                if(isLoading) {
                    binding?.multiStateView?.setViewState(0)
                } else {
                    binding?.multiStateView?.setViewState(2)
                }

            }
        }

        // Pages hold 10 items, the first load is hinted at 10, and the next page is requested once
        // scrolling comes within 5 items of the loaded end; placeholders are enabled.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(10)
            .setInitialLoadSizeHint(10)
            .setPrefetchDistance(5)
            .build()

        // mPagedListLiveData is assigned only when userId is set; otherwise onCreate returns
        // before this call, so observePagedList never finds it uninitialized.
        userId?.let {
            mPagedListLiveData = LivePagedListBuilder(OrgChartDataSourceFactory(it, listener).also { f -> mDataSource = f.source }, config).build()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_org_chart)
        setSupportActionBar(binding?.toolbarLayout?.toolbar)
        supportActionBar?.title = getString(R.string.organization_chart_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        userId = intent.getStringExtra("user_id")
        // The early return leaves mPagedAdapter, mPagedListLiveData and mDataSource uninitialized,
        // and onDestroy checks for that.
        if (userId.isNullOrBlank()) {
            binding?.multiStateView?.setViewState(1)
            return
        }
        mPagedAdapter = OrgChartAdapter()
        mPagedAdapter.setBindingCallback(object : BindingCallback<SubmissionItem> {
            override fun onBindItem(binding: ViewDataBinding, i: Int, item: SubmissionItem) {
                // Each bound row gets a listener that captures that row's item, so a tap opens the
                // profile for that row's userId.
                binding.root.setOnClickListener {
                    val intent = ViewOrgChartProfileActivity.newIntent(it.context, item.userId)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        })

        binding?.recyclerView?.setLayoutManager(LinearLayoutManager(this))
        binding?.recyclerView?.setAdapter(mPagedAdapter)
        setupPagedList()
        observePagedList()
    }


    override fun onDestroy() {
        // This check is needed because a blank user id ends onCreate before the data source is
        // created.
        if(::mDataSource.isInitialized) {
            mDataSource.disposables.clear()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    fun observePagedList() {
        // Removing earlier observers first stops repeated calls from submitting each list more
        // than once.
        mPagedListLiveData.removeObservers(this)
        mPagedListLiveData.observe(this) {
        handlePagedListChanged(it)
        }
    }
}
