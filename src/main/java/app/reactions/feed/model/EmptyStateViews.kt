/*
 * Clears any Glide request on the view first, so a late load cannot replace the resource image.
 */
package app.reactions.feed.model

import android.widget.ImageView
import com.bumptech.glide.Glide

object EmptyStateViews {
    @JvmStatic
    fun bindEmptyState(emptyImageView: ImageView, model: EmptyStateModel) {
        Glide.with(emptyImageView).clear(emptyImageView)
        emptyImageView.setImageResource(model.imageRes)
    }
}
