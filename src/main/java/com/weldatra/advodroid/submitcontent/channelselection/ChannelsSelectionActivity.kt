/*
 * Lets the user pick channels from a list for a submission and hands the selection back to the
 * caller. onCreate reads the "args" model and the "content_type" extra and passes them to the view
 * model's loadChannels. Channel taps go through the view model, which enforces a selection limit,
 * and the search box feeds the view model through a delayed handler. The view model's channels
 * LiveData drives the adapter. Done returns the selection under "args", while back returns
 * RESULT_OK with no data.
 */
package com.weldatra.advodroid.submitcontent.channelselection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.widget.CheckedTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.core.main.databinding.ActivityChannelsSelectionBinding2 as ActivityChannelsSelectionBinding
import app.meldalix.SubmitContentType
import app.submitcontent.channels.BaseChannelActivity
import app.submitcontent.channels.ChannelClickListener
import app.explore.model.ChannelItem
import app.submitcontent.channels.ChannelsAdapter
import app.submitcontent.channels.SectionItemDecoration
import app.queue.EventQueue
import app.util.text.TextWatcherAdapter
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChannelsSelectionActivity : BaseChannelActivity() {

    private lateinit var viewModel: ChannelSelectionViewModel
    private lateinit var binding: ActivityChannelsSelectionBinding
    private lateinit var adapter: ChannelsAdapter
    /**
     * Set once in onCreate from the intent; it is lateinit, so calling getContentType before
     * onCreate throws.
     */
    private lateinit var contentType: SubmitContentType

    /**
     * The no-argument Handler binds to the creating thread's looper, so delayed searches run on
     * the main thread.
     */
    private val handler = Handler()

    // debounce: only the last query typed within 300 ms is searched
    private fun scheduleSearch(query: String) {
        // A null token clears every pending callback on this handler, and searches are the only
        // thing it posts.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            viewModel.search(query)
        }, 300L)
    }

    fun getContentType(): SubmitContentType {
        return contentType
    }

    fun setContentType(contentType: SubmitContentType) {
        this.contentType = contentType
    }

    override fun onBackPressed() {
        // RESULT_OK is set with no Intent here, so the caller sees no "args" extra, unlike the
        // done path.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_channels_selection)

        // Get the viewmodel
        viewModel = ViewModelProvider(this).get(ChannelSelectionViewModel::class.java)

        // retrieve the data
        val data: SubmissionPublishChannelsModel? = intent.getParcelableExtra("args")

        // The cast throws if "content_type" is missing or has another type.
        val type = intent.getSerializableExtra("content_type") as SubmitContentType
        setContentType(type)

        // Without "args", loadChannels is never called and the list shows whatever the view model
        // starts with.
        data?.let {
            viewModel.loadChannels(it, getContentType())
        }

        // Bind the UI
        with(binding) {

            // back button
            backButton.setOnClickListener {
                onBackPressed()
            }

            // done button
            doneButton.setOnClickListener {
                // The selection goes back under the same "args" key that carried the input model.
                setResult(Activity.RESULT_OK, Intent().putExtra("args", this@ChannelsSelectionActivity.viewModel.getSelection()))
                finish()
            }

            // Setup the recyclerview
            adapter = ChannelsAdapter(object : ChannelClickListener {
                override fun onChannelClick(v: CheckedTextView, model: ChannelItem) {
                    // When the EventQueue refuses CHANNEL_SELECTION, the tap is dropped without
                    // any feedback.
                    if (EventQueue.getInstance().canDispatch(EventQueue.CHANNEL_SELECTION)) {
                        // This passes the wanted state, which is the opposite of the current check
                        // mark; a false return is treated as hitting the limit.
                        if (!this@ChannelsSelectionActivity.viewModel.toggleChannel(model, !v.isChecked)) {
                            this@ChannelsSelectionActivity.viewModel.showLimitReached()
                        }
                    }
                }
            })

            searchInput.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(searchText: Editable) {
                    super.afterTextChanged(searchText)
                    scheduleSearch(searchText.toString())
                }
            })

            with(channelsList) {
                // Inside with(channelsList), a bare adapter would mean the RecyclerView's own
                // property, so the activity field is named explicitly.
                adapter = this@ChannelsSelectionActivity.adapter
            }
            // add custom item decoration
            channelsList.addItemDecoration(
                    SectionItemDecoration(channelsList) { position ->
                        (position >= 0 && position < adapter.itemCount) && adapter.isSelectable(position)
                    })

            // bind the view model
            binding.viewModel = this@ChannelsSelectionActivity.viewModel

            // set the lifecycle owner
            this.lifecycleOwner = this@ChannelsSelectionActivity
        }

        // The observer is registered after the adapter is created, so the first emission always
        // has a target.
        viewModel.channels.observe(this) { newList ->
            adapter.submitList(newList)
            if (newList.isNotEmpty()) {
                // Each non-empty list, for example new search results, starts at the top; an empty
                // list leaves the scroll position alone.
                binding.channelsList.scrollToPosition(0)
            }
        }
    }

    companion object
}
