package app.assistant.notifications

import app.assistant.search.BaseAssistantFragment

/** The notifications page's base: a page of the assistant's pager. */
abstract class BaseNotificationsFragment : BaseAssistantFragment()
