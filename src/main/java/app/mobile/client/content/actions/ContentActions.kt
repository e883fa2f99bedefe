package app.mobile.client.content.actions

/** Placeholder: only AppEntryPoint names it (injectContentActions); no class in the tree does this work. */
class ContentActions
