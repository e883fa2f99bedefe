package app.mobile.client.analytics.tracking.session

/** Placeholder: only AppEntryPoint names it (injectSessionTracker); no class in the tree does this work. */
class SessionTracker
