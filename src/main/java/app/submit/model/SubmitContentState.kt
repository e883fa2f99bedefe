/*
 * Holds mutable content-preference flags that SubmitPreferencesSheet copies into its view model
 * and writes its three toggles back into before each callback.
 */
package app.submit.model

import app.meldalix.SubmitContentType

/**
 * Submit Content data state for [SubmitPreferencesSheet]
 */
class SubmitContentState {
    /**
     * Defaults to UNKNOWN; the sheet compares this value against NOTE to decide whether sharing
     * stays enabled.
     */
    var contentType: SubmitContentType = SubmitContentType.UNKNOWN

    var allowComments: Boolean = false

    var translatable: Boolean = false

    var sharable: Boolean = false

    var saveEnabled: Boolean = false

    var archiveEnabled: Boolean = false

    var draftEnabled: Boolean = false

    var mediaEnabled: Boolean = false

    var commentsEnabled: Boolean = false

    var translationEnabled: Boolean = false

    var sharingEnabled: Boolean = false

    var draftRestricted: Boolean = false

    var publishActionEnabled: Boolean = false

    var saveActionEnabled: Boolean = false
}
