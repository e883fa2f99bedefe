package app.mobile.client.search

/** Placeholder: only AppEntryPoint names it (injectSearchController); no class in the tree does this work. */
class SearchController
