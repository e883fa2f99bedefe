/*
 * Horizontal strip widget: it binds a list of ItemRecord into a row of data-bound child views. A
 * "see all" label and icon show only when that row is wider than its scroll container. The static
 * bind entry hides the widget for a null model or an empty list; otherwise it sets the title,
 * calls bindData and attaches a one-shot scroll listener. bindData keeps the last list in
 * mDataList and rebuilds the children only when the record keys differ. ScrollListener waits until
 * the row is measured, nudging the scroll to get another callback, then removes itself and sets
 * the see-all visibility.
 */
package com.weldatra.advodroid.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.model.ItemRecord
import app.ui.model.OnButtonClickListener
import app.ui.model.TlcModel
import app.util.AvatarLoader
import com.weldatra.advodroid.api.model.ApiButtonModel
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.gejc.android.googleplay.R

class SCTLCWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var mTlsTitle: TextView? = null

    var mTlcScrollContainer: HorizontalScrollView? = null

    var mTlcData: LinearLayout? = null

    var mTlcStateView: SCMultiStateView? = null

    var mTlcSeeAll: TextView? = null

    var mTlcSeeAllIcon: ImageView? = null

    /**
     * Two records count as equal when AvatarLoader.areEqual matches their keys; no other part of a
     * record is compared.
     */
    private object DataComparator: ((ItemRecord, ItemRecord) -> Boolean) {
        override fun invoke(newData: ItemRecord, oldData: ItemRecord): Boolean {
            return AvatarLoader.areEqual(newData.key, oldData.key)
        }
    }

    init {
        initViews(context)
    }

    /**
     * Runs from init, so every view field is set from the layout before any binding; a field whose
     * id is absent stays null, and the null-safe calls later skip it.
     */
    fun initViews(context: Context) {
        inflate(context, R.layout.view_tlc_action, this)
        mTlsTitle = findViewById(R.id.tlc_title)
        mTlcScrollContainer = findViewById(R.id.tlc_scroll_container)
        mTlcData = findViewById(R.id.tlc_data)
        mTlcStateView = findViewById(R.id.tlc_multistate)
        mTlcSeeAll = findViewById(R.id.tlc_seeall)
        mTlcSeeAllIcon = findViewById(R.id.tlc_seeall_icon)
    }

    /**
     * Holds the list from the last bindData call, including a null or empty one, as the baseline
     * for hasDataChanged.
     */
    var mDataList: List<ItemRecord>? = null


    fun hasDataChanged(dataList: List<ItemRecord>): Boolean {
        return !AvatarLoader.listsEqual(dataList, this.mDataList, DataComparator)
    }

    fun bindData(dataList: List<ItemRecord>?, layoutRes: Int, tlcItemAction: OnButtonClickListener<ApiButtonModel>?) {
        mTlcData?.apply {
            when {
                // A null or empty list clears the children and hides the whole widget.
                dataList.isNullOrEmpty() -> {
                    this.removeAllViews()
                    this@SCTLCWidget.visibility = View.GONE
                }
                // An unchanged list keeps its existing children and visibility, yet mDataList is
                // still replaced below.
                hasDataChanged(dataList) -> {
                    this@SCTLCWidget.visibility = View.VISIBLE
                    // inflate all views; variable ids are those of the generated BR class
                    dataList.withIndex().map {
                        // Every new child is inflated before removeAllViews runs, so the old row
                        // is cleared only once the whole new set exists.
                        val viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this@SCTLCWidget.context), layoutRes, this, false).apply {
                            // Each child gets its 1-based position (the third record gets 3), the
                            // record itself and the shared click listener.
                            setVariable(134, it.index + 1)
                            setVariable(50, it.value)
                            setVariable(1, tlcItemAction)
                        }
                        viewDataBinding.root
                    }.let {
                        // Attach all views to the list
                        this.removeAllViews()
                        it.forEach { view ->
                            this.addView(view)
                        }
                        // The state view is reset only after a rebuild, not when the data is
                        // unchanged.
                        setViewState(0)
                    }
                }
            }
            this@SCTLCWidget.mDataList = dataList
        }
    }

    /**
     * The label and icon always switch together; GONE frees their space in the layout.
     */
    fun setSeeAllVisible(visible: Boolean) {
        if (visible) {
            mTlcSeeAll?.visibility = View.VISIBLE
            mTlcSeeAllIcon?.visibility = View.VISIBLE
        } else {
            mTlcSeeAll?.visibility = View.GONE
            mTlcSeeAllIcon?.visibility = View.GONE
        }
    }

    fun setTitle(title: String?) {
        this.mTlsTitle?.text = title
    }

    fun setViewState(viewState: Int) {
        this.mTlcStateView?.also {
            it.setViewState(viewState)
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: SCTLCWidget, tlcModel: TlcModel?, tlcItemAction: OnButtonClickListener<ApiButtonModel>, seeAllAction: View.OnClickListener?) {

            // A null model or an empty list hides the widget without calling bindData, so
            // mDataList keeps its previous value.
            when {
                (tlcModel == null) -> {
                    view.visibility = View.GONE
                }
                (tlcModel.dataList.isNullOrEmpty()) -> {
                    view.visibility = View.GONE
                }
                else -> {
                    view.visibility = View.VISIBLE
                    // titleRes goes through toInt before the lookup; when it is null, the previous
                    // title stays.
                    tlcModel.titleRes?.let { titleRes ->
                        view.setTitle(view.context.getString(titleRes.toInt()))
                    }
                    view.bindData(tlcModel.dataList, tlcModel.layoutRes, tlcItemAction)

                    // Listeners are attached only when a see-all action is given, and each such
                    // call registers one more scroll listener.
                    seeAllAction?.apply {
                        view.mTlcSeeAll?.setOnClickListener(this)

                        view.mTlcScrollContainer?.apply {
                            this.viewTreeObserver?.let { treeObserver ->
                                treeObserver.addOnScrollChangedListener(ScrollListener(view, treeObserver, this))
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Holds the observer it was registered on, plus the scroll view whose observer it falls back
     * to once that one is no longer alive.
     */
    private class ScrollListener(private val widget: SCTLCWidget, private val observer: ViewTreeObserver, private val view: HorizontalScrollView) : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            widget.mTlcData?.let {
                // A measured width of 0 means layout has not happened yet.
                if (it.measuredWidth > 0) {
                    val liveObserver = if (observer.isAlive) observer else view.viewTreeObserver
                    if (liveObserver.isAlive) {
                        liveObserver.removeOnScrollChangedListener(this)
                    }
                    // Visible only when the row is strictly wider than the container: an 900 px
                    // row in a 720 px container shows it, while equal widths hide it.
                    widget.setSeeAllVisible(it.measuredWidth > view.measuredWidth)
                } else {
                    // Not measured yet: nudge the scroll view
                    widget.post {
                        // Posting waits for the current frame; the small scroll yields another
                        // onScrollChanged when the position actually moves, which reruns this
                        // check.
                        nudgeScroll(view)
                    }
                }
            }
        }

        companion object {
            private fun nudgeScroll(scrollView: HorizontalScrollView) {
                // Target is x = 2, y = 0 in pixels.
                scrollView.smoothScrollTo(2, 0)
            }
        }
    }
}
