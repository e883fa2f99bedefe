package app.mobile.client.widget

/** Placeholder: only AppEntryPoint names it (injectShareHelper); no class in the tree does this work. */
class ShareHelper
