package app.client.core.assistant.host

import androidx.fragment.app.Fragment

/**
 * What the assistant's tab pages tell the landing that hosts them. The landing implements the
 * first three; the page callbacks have default bodies, and a notification count shows as the
 * page's tab badge.
 */
interface AssistantListener {
    fun onTabFragmentSelected(position: Int, fragment: Fragment)

    fun updateTitle(title: String)

    fun updateBadge(messageCount: Int, assistantFragment: Fragment)

    fun onViewStateChanged(viewState: Int, fragment: Fragment) {}

    fun onNotificationCountChanged(count: Int, fragment: Fragment) {
        updateBadge(count, fragment)
    }

    fun onChildStateChanged(viewState: Int, fragment: Fragment) {}

    fun onInboxTextChanged(text: String?) {}
}
