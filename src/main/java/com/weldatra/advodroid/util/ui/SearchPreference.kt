/*
 * A preference row whose search label shows one of two hint strings, chosen by whether topics are
 * enabled in the program settings. onBindViewHolder stores the bound holder, so updateSearchHint
 * can be called again later to refresh the label.
 */
package com.weldatra.advodroid.util.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.gejc.android.googleplay.R

class SearchPreference : Preference {
    /**
     * Null until the first bind; until then updateSearchHint changes nothing, because of the safe
     * calls.
     */
    private var holder: PreferenceViewHolder? = null
    constructor(context: Context) : super(context)
    constructor (context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    fun updateSearchHint() {
        // The setting is read on every call, so calling again after topics are toggled picks the
        // other string.
        var hint =
                if (CacheManager.getInstance().getProgramSettings().isTopicsEnabled()) {
                    WeldaTraApplication.getInstance().getString(R.string.search_hint_topics)
                } else {
                    WeldaTraApplication.getInstance().getString(R.string.search_hint)
                }
        (holder
                ?.findViewById(R.id.search_text_label) as TextView?)
                ?.text = hint
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        this.holder = holder
        updateSearchHint()
        super.onBindViewHolder(holder)
    }
}
