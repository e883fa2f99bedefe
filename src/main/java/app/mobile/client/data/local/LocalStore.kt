package app.mobile.client.data.local

/** Placeholder: only AppEntryPoint names it (injectLocalStore); no class in the tree does this work. */
class LocalStore
