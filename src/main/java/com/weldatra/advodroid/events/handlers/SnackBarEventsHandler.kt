package com.weldatra.advodroid.events.handlers

/** Placeholder: only AppEntryPoint names it (injectSnackBarEventsHandler); no class in the tree does this work. */
class SnackBarEventsHandler
