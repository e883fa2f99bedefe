/*
 * Wraps a ProfileGroup as a profile card. On construction it expands the group named like the
 * CONTACT_INFO action, and it reports no card type.
 */
package app.feed.card

import app.userprofile.inject.render.ActionType
import app.userprofile.cards.base.ProfileCardViewModel
import app.profile.model.ProfileGroup

class GroupCard(val group: ProfileGroup) : ProfileCardViewModel() {
    init {
        if (ActionType.CONTACT_INFO.value() == group.getName()) {
            group.setExpanded(true)
        }
    }

    override fun getCardType(): String? {
        return null
    }
}
