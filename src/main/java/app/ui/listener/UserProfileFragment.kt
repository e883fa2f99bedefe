/*
 * Turns the fragment's arguments into a profile id, builds the cards adapter for that id, and
 * wires the view model's LiveData to the header card, the toolbar title and the adapter. The
 * profile result is the gate. A private profile stops there. Any other profile makes the view
 * model load its connections and org chart, whose observers feed the adapter. onCreateView must
 * run before onViewCreated, since onViewCreated uses the binding and the action handler that
 * onCreateView set up.
 */
package app.ui.listener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.FeedConstants
import app.SessionUtils
import app.core.common.ui.ToolbarHost
import app.core.main.databinding.FragmentUserProfileBinding
import app.profile.cards.ProfileCardViewModel
import app.queue.EventQueue
import app.userprofile.inject.ProfileActionHandler
import app.userprofile.inject.adapters.UserProfileAdapter
import app.ui.contentlist.eventhandling.ArticleCardClickHandler
import app.util.ui.DialogUtils
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.disposables.CompositeDisposable
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel
import com.weldatra.gejc.android.googleplay.R
import javax.inject.Inject

/**
 * The profile screen: the header card and field groups of the profile that UserProfileViewModel
 * loads. No id, or the signed-in user's own id, shows the signed-in user's profile from the cache. A load error
 * shows the retry dialog, whose Retry loads the profile again.
 */
class UserProfileFragment : HiltFragmentBase() {
    @Inject lateinit var mCacheManager: CacheManager
    @Inject lateinit var mEventQueue: EventQueue

    lateinit var binding: FragmentUserProfileBinding
    lateinit var viewModel: UserProfileViewModel
    val profileCard = ProfileCardViewModel(FeedConstants.Kind.DEFAULT)
    /**
     * Lazy, so activity and the injected fields are first read in onCreateView; at construction
     * the lateinit fields are not set yet and reading them would throw.
     */
    private val profileActionHandler by lazy { ProfileActionHandler(activity, mCacheManager, mEventQueue, "profile") }
    lateinit var adapter: UserProfileAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_profile, container, false)
        binding.profileCard = profileCard
        binding.setProfileActionHandler(profileActionHandler)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val userId = arguments?.getString(USER_ID)
        // A null id counts as the signed-in user, as does a match with either the session's user
        // id or its profile id; for example newInstance(null, false) opens the own profile.
        val isCurrentUser = userId == null || userId == SessionUtils.getUserId() || userId == SessionUtils.getProfileId()
        (activity as? ToolbarHost)?.configureToolbar(binding.toolbar, null, arguments?.getBoolean(IS_DEEP_LINK) != true)
        viewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
        // The own profile is always shown by profile id, even when the argument matched the user
        // id; the !! holds because isCurrentUser is true whenever userId is null.
        val shownId = if (isCurrentUser) SessionUtils.getProfileId() else userId!!
        adapter = UserProfileAdapter(shownId, ArticleCardClickHandler(activity, null, "profile", CompositeDisposable()), activity, profileActionHandler)
        binding.cards.layoutManager = LinearLayoutManager(context)
        binding.cards.adapter = adapter
        // A null list reaches the adapter as an empty one; this fragment requests both lists only
        // from the profile observer below, after a non-private profile arrives.
        viewModel.getConnections().observe(viewLifecycleOwner) { adapter.bindRecentActivity(it.orEmpty().toMutableList()) }
        viewModel.getOrgChart().observe(viewLifecycleOwner) { adapter.bindFollowing(it.orEmpty(), shownId) }
        viewModel.getProfile().observe(viewLifecycleOwner) { profile ->
            profileCard.profileId = profile.profile?.id
            profileCard.setProfileData(profile)
            binding.toolbar.title = profile.profile?.name
            // Only an explicit true counts as private; a null profile or flag loads the
            // connections and org chart as for a public one.
            if (profile.profile?.isPrivate == true) {
                adapter.showPrivateProfile()
            } else {
                viewModel.loadConnections()
                viewModel.loadOrgChart()
            }
        }
        // Each non-null error opens a retry dialog, and Retry asks the view model to load again; a
        // null error shows nothing.
        viewModel.getError().observe(viewLifecycleOwner) { if (it != null) DialogUtils.showRetryDialog(activity) { viewModel.retryLoad() } }
        viewModel.loadUserProfile(if (isCurrentUser) SessionUtils.getProfileId() else userId!!, isCurrentUser)
    }

    companion object {
        private const val USER_ID = "user_id"
        private const val IS_DEEP_LINK = "is_deep_link_flag"

        @JvmStatic
        fun newInstance(userId: String?, isDeepLinkFlag: Boolean) = UserProfileFragment().apply {
            // A null userId is stored as is and read back as null, which onViewCreated treats as
            // the signed-in user.
            arguments = Bundle().apply {
                putString(USER_ID, userId)
                putBoolean(IS_DEEP_LINK, isDeepLinkFlag)
            }
        }
    }
}
