package app.mobile.client.screens.viewmodel

/** Placeholder: only AppEntryPoint names it (injectSearchViewModel); no class in the tree does this work. */
class SearchViewModel
