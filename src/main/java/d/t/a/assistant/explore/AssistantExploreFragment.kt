/*
 * Shows a swipe-refreshable list of landing items whose contents and view state come from the
 * LiveData exposed by AssistantExploreViewModel. The endpoint strings given to newInstance travel
 * in the arguments bundle and are passed to the view model in onViewCreated. A blank endpoint
 * stops setup there and leaves the multi-state view in state 1, with no view model, adapter or
 * observer. Each emitted LiveDataModel sets the view state, ends the refresh spinner and replaces
 * the adapter's items. State changes are reported to the parent fragment when that parent
 * implements AssistantListener.
 */
package d.t.a.assistant.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.gejc.android.googleplay.R

import app.analytics.Analytics
import app.client.core.assistant.explore.model.LiveDataModel
import app.client.core.assistant.host.AssistantListener
import app.core.main.databinding.AssistantExploreFragmentBinding as ExploreFragmentBinding
import app.client.core.landing.ActionHandler
import app.client.core.landing.BindingCallback
import app.client.core.landing.adapter.BindingAdapter
import app.assistant.landing.LandingItem
import app.client.core.shared.MimeType
import app.assistant.search.BaseAssistantFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AssistantExploreFragment : BaseAssistantFragment(), MimeType {

    /**
     * The binding and adapter belong to the current view only; onDestroyView clears both so the
     * fragment does not hold a destroyed view.
     */
    private var binding: ExploreFragmentBinding? = null
    private var adapter: BindingAdapter<LandingItem<*>>? = null
    private var viewModel: AssistantExploreViewModel? = null
    private var handler: ActionHandler?=null
    private var listener: AssistantListener?=null
    /**
     * Starts false, so the first call with true counts as becoming visible and is reported.
     */
    private var isVisibleToUser: Boolean = false

    companion object Factory2 {
        /**
         * endpointQuickActions may be null; the bundle keys must match the ones read back in
         * onViewCreated.
         */
        fun newInstance(endpoint: String, endpointQuickActions: String?): AssistantExploreFragment = AssistantExploreFragment().apply {
                arguments = Bundle().apply {
                    putString("endpoint", endpoint)
                    putString("endpoint_quick_actions", endpointQuickActions)
                }
            }
    }

    private val onSwipeRefresh = {
        refreshFeed()
    }

    /**
     * Delivered through the view lifecycle owner; the null-safe binding access skips the view
     * updates if the view is already gone.
     */
    private val onModelLoaded: (LiveDataModel) -> Unit = { liveDataModel ->
        binding?.run {
            multiStateView.setViewState(liveDataModel.viewState)
            swipeRefreshLayout.isRefreshing = false
        }
        this.adapter?.resetItems(liveDataModel.items)
    }

    /**
     * When setup stopped on a blank endpoint, viewModel is null and only the analytics event is
     * sent.
     */
    private fun refreshFeed() {
        viewModel?.refresh()
        Analytics.trackEvent("ADV:AssistantExplore:refresh")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener stays null unless the parent implements AssistantListener, and every
        // listener call is then skipped.
        if (parentFragment is AssistantListener) {
            listener = parentFragment as AssistantListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.assistant_explore_fragment, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val endpoint = args.getString("endpoint")

        // Null, empty or whitespace-only endpoints all end setup here.
        if (endpoint.isNullOrBlank()) {
            binding?.multiStateView?.setViewState(1)
            return
        }
        handler = ActionHandler(requireActivity())

        viewModel = ViewModelProvider(this).get(AssistantExploreViewModel::class.java)
        // The arguments are read again here, so the endpoint value is the same one checked above.
        viewModel?.updateFilter(requireArguments().getString("endpoint"), requireArguments().getString("endpoint_quick_actions"))

        val mAdapter = BindingAdapter<LandingItem<*>>()
        // Every item binding the adapter creates receives the same ActionHandler built above.
        mAdapter.setBindingCallback(object: BindingCallback<Any> {
            override fun onBindingCreated(binding: ViewDataBinding) {
                binding.setVariable(1, handler)
            }
        })
        this.adapter = mAdapter
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = mAdapter
            val mDividerItemDecoration = DividerItemDecoration(recyclerView.context, LinearLayoutManager.VERTICAL)

            val drawable = ContextCompat.getDrawable(recyclerView.context, R.drawable.assistant_landing_list_divider)
            // The !! throws if the divider drawable cannot be loaded.
            mDividerItemDecoration.setDrawable(drawable!!)
            recyclerView.addItemDecoration(mDividerItemDecoration)
            swipeRefreshLayout.setOnRefreshListener(onSwipeRefresh)
            multiStateView.setStateChangedListener(object : SCMultiStateView.StateChangedListener {
                override fun onStateChanged(int: Int) {
                    listener?.onChildStateChanged(int, this@AssistantExploreFragment)
                }
            })
        }
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // no update reaches a cleared binding.
        viewModel?.state?.observe(this.viewLifecycleOwner, this.onModelLoaded)
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        // Acts only on a hidden-to-visible change. It passes the current view state to the parent,
        // so the parent sees this child's state as soon as it appears.
        if (!this.isVisibleToUser && isVisibleToUser) {
            binding?.let { listener?.onChildStateChanged(it.multiStateView.getViewState(), this) }
            Analytics.trackEvent("ADV:AssistantExplore:tap")
        }
        this.isVisibleToUser = isVisibleToUser
    }

    override fun onDestroyView() {
        // The adapter is detached from the RecyclerView before the references are dropped.
        binding?.recyclerView?.adapter = null
        binding = null
        adapter = null
        super.onDestroyView()
    }
}
