package app.mobile.client.screens.viewmodel

/** Placeholder: only AppEntryPoint names it (injectSettingsViewModel); no class in the tree does this work. */
class SettingsViewModel
