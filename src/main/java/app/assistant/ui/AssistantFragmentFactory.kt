package app.assistant.ui

import app.assistant.landing2.AssistantLandingFragment

/** The assistant tab's content for BottomNavigationManager. */
object AssistantFragmentFactory {
    @JvmStatic
    fun newInstance(): AssistantLandingFragment = AssistantLandingFragment.create()
}
