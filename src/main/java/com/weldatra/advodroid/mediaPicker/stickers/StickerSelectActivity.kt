/*
 * Lists stickers in a four-column grid and returns the tapped one to the caller. onCreate takes
 * the sticker source of the current MediaPickerBuilder and binds a paged list built from its
 * factory to the adapter. It then starts a refresh of page 1 on an io thread, and onDestroy clears
 * that subscription. A tap calls pick, which answers with RESULT_OK carrying the id and url, then
 * finishes.
 */
package com.weldatra.advodroid.mediaPicker.stickers

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mediapicker.MediaPickerBuilder
import com.bumptech.glide.Glide
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The program's stickers in a grid, from the open picker's sticker source: the stored ones at once,
 * refreshed from the backend. A tap answers with the sticker's "extra_sticker_id" and
 * "extra_sticker_url".
 */
class StickerSelectActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = MediaPickerBuilder.current?.stickerSource
        // Without an open picker there is nothing to list, so the activity closes before building
        // any view.
        if (source == null) {
            finish()
            return
        }
        val adapter = StickerAdapter()
        setContentView(RecyclerView(this).apply {
            layoutManager = GridLayoutManager(context, 4)
            this.adapter = adapter
        })
        // Loads pages of 40 stickers. The observer follows this activity's lifecycle and hands
        // each new list to the adapter, which diffs it against the old one using SAME_STICKER.
        LivePagedListBuilder(source.stickersFactory(), 40).build().observe(this) { adapter.submitList(it) }
        // A failed refresh leaves the stored stickers shown.
        disposables.add(source.loadStickers(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({}, {}))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * A sticker with no "url" attribute is ignored: the tap sets no result and leaves the activity
     * open.
     */
    private fun pick(sticker: StickerModel) {
        val url = sticker.attributes.get("url")?.asString ?: return
        setResult(RESULT_OK, Intent().putExtra("extra_sticker_id", sticker.id).putExtra("extra_sticker_url", url))
        finish()
    }

    private inner class StickerAdapter : PagedListAdapter<StickerModel, RecyclerView.ViewHolder>(SAME_STICKER) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each cell is a square a quarter of the screen width, matching the four grid columns.
            val size = parent.resources.displayMetrics.widthPixels / 4
            val image = ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getItem can return null for a position whose sticker isn't loaded yet, and such a
            // cell is not bound.
            val sticker = getItem(position) ?: return
            val image = holder.itemView as ImageView
            image.contentDescription = sticker.attributes.get("name")?.asString
            Glide.with(image).load(sticker.attributes.get("url")?.asString).into(image)
            image.setOnClickListener { pick(sticker) }
        }
    }

    companion object {
        private val SAME_STICKER = object : DiffUtil.ItemCallback<StickerModel>() {
            // Two stickers are the same item when their ids match, and unchanged when their
            // attribute objects are equal.
            override fun areItemsTheSame(old: StickerModel, new: StickerModel) = old.id == new.id
            override fun areContentsTheSame(old: StickerModel, new: StickerModel) = old.attributes == new.attributes
        }
    }
}
