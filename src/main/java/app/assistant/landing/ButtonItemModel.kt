package app.assistant.landing

import com.weldatra.advodroid.api.model.ApiButtonModel

/** A row of the command list: the button the server describes. */
class ButtonItemModel(@JvmField val buttonModel: ApiButtonModel)
