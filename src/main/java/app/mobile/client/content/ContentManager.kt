package app.mobile.client.content

/** Placeholder: only AppEntryPoint names it (injectContentManager); no class in the tree does this work. */
class ContentManager
