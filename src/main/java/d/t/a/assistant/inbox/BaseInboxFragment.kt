package d.t.a.assistant.inbox

import app.assistant.search.BaseAssistantFragment

/** The inbox page's base: a page of the assistant's pager. */
abstract class BaseInboxFragment : BaseAssistantFragment()
