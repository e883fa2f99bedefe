package app.assistant.landing2

import app.assistant.search.BaseAssistantFragment

/** The base of the assistant's landing: an assistant fragment that hosts the tab pages. */
open class RequestPriority : BaseAssistantFragment()
