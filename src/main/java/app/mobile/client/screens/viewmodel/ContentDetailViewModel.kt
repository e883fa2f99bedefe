package app.mobile.client.screens.viewmodel

/** Placeholder: only AppEntryPoint names it (injectContentDetailViewModel); no class in the tree does this work. */
class ContentDetailViewModel
