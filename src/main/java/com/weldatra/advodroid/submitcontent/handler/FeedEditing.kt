package com.weldatra.advodroid.submitcontent.handler

import app.net.util.JsonUtils
import app.submit.model.SubmitContentModel
import com.google.gson.JsonObject
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import java.util.WeakHashMap

/*
 * What the submission handlers read and write on a feed item beyond the feed model's own members
 * (the feed model belongs to the feed area): its channels, edited texts, publication settings and
 * the draft a card carries to the submission screen.
 */

val Feed.contentChannelIds: List<String>
    get() = listOfNotNull(contentChannel)

fun Feed.setContentChannelIds(ids: List<String>) {
    contentChannel = ids.firstOrNull()
}

val Feed.sourceUrl: String?
    get() = contentHost

val Feed.updatedAt: String?
    get() = attributes?.updatedAt

/* The item's publication settings are kept as JSON text: commentable, translatable, shareable. */
val String.commentable: Boolean? get() = publicationFlag("commentable")
val String.translatable: Boolean? get() = publicationFlag("translatable")
val String.shareable: Boolean? get() = publicationFlag("shareable")

private fun String.publicationFlag(name: String): Boolean? =
    JsonUtils.GSON.fromJson(this, JsonObject::class.java)?.get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean

private val drafts = WeakHashMap<Attributes, SubmitContentModel>()

/** A draft handed to the submission screen with these attributes (kept while they are). */
val Attributes.submitContentViewModel: SubmitContentModel
    get() = drafts[this] ?: SubmitContentModel()

fun Attributes.setSubmitContentViewModel(model: SubmitContentModel) {
    drafts[this] = model
}
