package app.mobile.client.screens.viewmodel

/** Placeholder: only AppEntryPoint names it (injectMessagesViewModel); no class in the tree does this work. */
class MessagesViewModel
