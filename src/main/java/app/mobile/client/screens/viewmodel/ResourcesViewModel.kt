package app.mobile.client.screens.viewmodel

/** Placeholder: only AppEntryPoint names it (injectResourcesViewModel); no class in the tree does this work. */
class ResourcesViewModel
