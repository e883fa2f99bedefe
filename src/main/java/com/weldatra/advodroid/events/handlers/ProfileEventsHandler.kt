package com.weldatra.advodroid.events.handlers

import android.app.Activity
import android.view.View

/** Profile events of one profile screen: its activity and the view their messages show on. */
class ProfileEventsHandler(val activity: Activity, val view: View?)
