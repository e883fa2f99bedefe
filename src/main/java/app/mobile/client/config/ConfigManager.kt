package app.mobile.client.config

/** Placeholder: only AppEntryPoint names it (injectConfigManager); no class in the tree does this work. */
class ConfigManager
