package app.mobile.client.screens.viewmodel

/** Placeholder: only AppEntryPoint names it (injectChannelsViewModel); no class in the tree does this work. */
class ChannelsViewModel
