/*
 * Converts one reaction into a row model by copying its user id, details and the ids passed in,
 * and picking an avatar color. A null reaction gives null.
 */
package app.reactions.feed.mapper

import android.graphics.Color
import com.weldatra.advodroid.api.model.ReactionsResponse
import app.reactions.feed.model.ReactionItemModel
import app.util.AvatarLoader

object ReactionMapper {
    @JvmStatic
    fun toItemModel(
        reaction: ReactionsResponse.Reaction?,
        avatarColor: Int,
        position: String?,
        contentId: String?,
        feedId: String?
    ): ReactionItemModel? {
        var reactionItemModel: ReactionItemModel? = null
        if (reaction != null) {
            reactionItemModel = ReactionItemModel()
            reactionItemModel.userId = reaction.userId
            reactionItemModel.name = AvatarLoader.getDisplayName(
                reaction, false
            )
            reactionItemModel.details = reaction.details
            reactionItemModel.feedId = feedId
            reactionItemModel.position = position
            reactionItemModel.contentId = contentId
            // The reaction's own avatar color is used when it is present and Color.parseColor
            // accepts it; otherwise the caller's color is used. Example: "#FF0000" is parsed and
            // used, while an empty, missing or unparsable value falls back to avatarColor.
            reactionItemModel.avatarColor =
                if (reaction.userAvatarInfo != null && !reaction.userAvatarInfo.color.isNullOrEmpty()) {
                    try { Color.parseColor(reaction.userAvatarInfo.color) } catch (e: IllegalArgumentException) { avatarColor }
                } else avatarColor
            reactionItemModel.reaction = reaction
        }
        return reactionItemModel
    }
}
