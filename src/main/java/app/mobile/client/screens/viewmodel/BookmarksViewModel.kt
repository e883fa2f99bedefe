package app.mobile.client.screens.viewmodel

/** Placeholder: only AppEntryPoint names it (injectBookmarksViewModel); no class in the tree does this work. */
class BookmarksViewModel
