package app.mediapicker.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.mediapicker.MediaPickerBuilder
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.mediaPicker.listener.PreviewHostListener
import com.weldatra.gejc.android.googleplay.R

/**
 * The picker's preview: one PreviewItemFragment page per picked item, swiped through, with
 * stickers (when the picker and the program allow effects), crop and apply. It answers the picker's
 * request with the items as edited under "extra_result_bundle" ("state_selection") and whether to
 * use them ("extra_result_apply"). Sticker editing is turned on by the stickers button; Apply then
 * first renders the shown page's stickers into its image, and leaving an edited page renders it.
 */
open class BasePreviewActivity : AppCompatActivity(), PreviewHostListener, PreviewItemFragment.PreviewItemCallback {
    private lateinit var items: ArrayList<Item>
    private var collectionType = 0
    private lateinit var controls: View
    private var swipeEnabled = true
    private var previewEnabled = false
    private var cropping = false
    private var shownPage: PreviewItemFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_preview)
        val selection = intent.getBundleExtra(EXTRA_DEFAULT_BUNDLE) ?: Bundle()
        items = selection.getParcelableArrayList("state_selection") ?: ArrayList()
        collectionType = selection.getInt("state_collection_type")

        val pager = object : ViewPager(this) {
            override fun onInterceptTouchEvent(ev: MotionEvent) = swipeEnabled && super.onInterceptTouchEvent(ev)
            override fun onTouchEvent(ev: MotionEvent) = swipeEnabled && super.onTouchEvent(ev)
        }
        pager.id = R.id.preview_pager
        findViewById<ViewGroup>(R.id.preview_container).addView(pager, 0, ViewGroup.LayoutParams(-1, -1))
        pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = items.size

            override fun getItem(position: Int): Fragment = PreviewItemFragment.newInstance(items[position])

            override fun setPrimaryItem(container: ViewGroup, position: Int, page: Any) {
                super.setPrimaryItem(container, position, page)
                if (page !== shownPage) {
                    if (previewEnabled) shownPage?.applyEdits(false)
                    previewEnabled = false
                    shownPage = page as PreviewItemFragment
                }
            }
        }

        controls = findViewById(R.id.preview_controls)
        val stickers = findViewById<View>(R.id.preview_stickers)
        stickers.visibility = if (selection.getBoolean("state_effects_enabled") && MediaPickerBuilder.current?.stickersEnabled == true) View.VISIBLE else View.GONE
        stickers.setOnClickListener {
            shownPage?.let {
                previewEnabled = true
                it.showStickerPicker()
            }
        }
        findViewById<View>(R.id.preview_crop).setOnClickListener {
            val page = shownPage ?: return@setOnClickListener
            if (cropping) page.applyCrop() else page.enterCropMode()
            cropping = !cropping
        }
        findViewById<View>(R.id.preview_apply).setOnClickListener {
            val page = shownPage
            if (cropping) {
                // The crop is applied first and the page shows it; the next Apply answers.
                page?.applyCrop()
                cropping = false
            } else if (previewEnabled && page != null) {
                page.applyEdits(true)
            } else {
                setResultOk(true)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        setResultOk(false)
        super.onBackPressed()
    }

    fun setResultOk(apply: Boolean) {
        val selection = Bundle()
        selection.putParcelableArrayList("state_selection", synchronized(items) { ArrayList(items) })
        selection.putInt("state_collection_type", collectionType)
        setResult(RESULT_OK, Intent().putExtra("extra_result_bundle", selection).putExtra("extra_result_apply", apply))
    }

    fun setControlsVisibility(visibility: Int) {
        controls.visibility = visibility
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    override fun setPreviewEnabled(enabled: Boolean) {
        previewEnabled = enabled
    }

    override fun onPreviewTapped() {
        setControlsVisibility(if (controls.visibility == View.VISIBLE) View.GONE else View.VISIBLE)
    }

    /** Edited items come back from the page, off the main thread after a render. */
    override fun onItemChanged(item: Item) {
        synchronized(items) {
            val index = items.indexOfFirst { it.id == item.id }
            if (index >= 0) items[index] = item
        }
    }

    companion object {
        const val EXTRA_DEFAULT_BUNDLE = "extra_default_bundle"

        /** Opens the preview on the picked items, given as the picker's selection bundle. */
        @JvmStatic
        fun createIntent(context: Context, selection: Bundle): Intent =
            Intent(context, BasePreviewActivity::class.java).putExtra(EXTRA_DEFAULT_BUNDLE, selection)
    }
}
