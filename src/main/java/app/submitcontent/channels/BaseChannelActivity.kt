package app.submitcontent.channels

import app.base.BaseActivity

/** Base of the channel screens. */
abstract class BaseChannelActivity : BaseActivity()
