/*
 * Shows a list of action buttons for the channel id passed in the arguments, loaded through a view
 * model. newInstance stores the id under "channel_id". onCreateView reads the id back, asks the
 * view model to load links for it, and binds the result and two click handlers. Tapping a button
 * launches its action and records an analytics event. Tapping view all reopens the main activity
 * on an explore-tab deep link. Both handlers act only when the default event queue allows a
 * dispatch.
 */
package app.assistant.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.FeedConstants
import app.action.ActionLauncher
import app.analytics.Analytics
import app.analytics.tracking.AnalyticsTracker
import app.core.main.databinding.AllTlcLinksFragmentLayoutBinding as TlcLinksBinding
import app.net.util.DeepLinkUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.model.OnButtonClickListener
import app.queue.EventQueue
import com.weldatra.advodroid.activity.MainActivity
import com.weldatra.advodroid.api.model.ApiButtonModel
import com.weldatra.advodroid.assistantredux.search.AllTlcLinksViewModel
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AllTlcLinksFragment:BaseAssistantFragment() {

    lateinit var viewModel: AllTlcLinksViewModel

    /**
     * Read from the arguments in onCreateView and added to both analytics events sent from this
     * screen.
     */
    var channelId: String? = null

    companion object {

        fun newInstance(channelId: String?) : Fragment{
            val allTlcLinksFragment = AllTlcLinksFragment()
            val bundle = Bundle()
            bundle.putString("channel_id", channelId)
            allTlcLinksFragment.arguments = bundle
            return allTlcLinksFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binder = DataBindingUtil
                .inflate<TlcLinksBinding>(LayoutInflater.from(activity),
                        R.layout.all_tlc_links_fragment_layout, container, false)
        binder.lifecycleOwner = this
        // A view model already assigned, such as one set from outside through this public
        // property, is kept rather than replaced.
        if (!::viewModel.isInitialized) {
            viewModel = ViewModelProvider(this).get(AllTlcLinksViewModel::class.java)
        }

        channelId = arguments?.getString("channel_id")
        viewModel.loadTlcLinks(channelId)
        binder.setModel(viewModel.tlcLinks)
        binder.setViewAllClickListener {v -> onViewAllClick(v) }

        binder.setClickListener(object : OnButtonClickListener<ApiButtonModel> {
            override fun onItemClick(actionButton: ApiButtonModel, position: Int) {
                val action = actionButton.action
                // A tap on a button with no action, or while the default queue cannot dispatch, is
                // ignored.
                if (action != null && EventQueue.getInstance().canDispatch(EventQueue.DEFAULT)) {
                    // Navigation actions pass their navigation title along; other actions pass
                    // null.
                    ActionLauncher.launch(context, action,
                            if (action.isNavigationAction) action.navigation?.title
                            else null)

                    val params = mutableMapOf<String, Any?>()
                    params.putAll(actionButton.trackingContext)
                    // These fixed keys are written after the tracking context, so they overwrite
                    // any same-named entries it holds.
                    params["location"] = "channel"
                    params["content_channel_id"] = channelId
                    AnalyticsTracker.trackAtPosition(position, 
                            params,
                            "ADV:AssistantExplore:Service:tap");
                }
            }
        })
        return binder.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onViewAllClick(view:View?){
        if (EventQueue.getInstance().canDispatch(EventQueue.DEFAULT)) {
            val i = Intent(context, MainActivity::class.java)

            // If a main activity is already in the task, the activities above it are closed and it
            // receives this intent.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.putExtra("is_deep_link_flag", true)

            // The explore tab's ordinal, turned into a string, becomes the deep link target.
            val exploreDeepLink = DeepLinkUtils.buildDeepLink(FeedConstants.Tab.EXPLORE.ordinal.toString())
            i.putExtra("deep_link_uri", exploreDeepLink)

            val params = mutableMapOf<String, String?>()
            params["location"] = "channel"
            params["content_channel_id"] = channelId

            Analytics.builder().withParams(params)
                    .track("ADV:Assistant:ViewAllCommands:tap")

            requireContext().startActivity(i)

        }
    }
}
