package app.mobile.client.screens.viewmodel

/** Placeholder: only AppEntryPoint names it (injectHomeViewModel); no class in the tree does this work. */
class HomeViewModel
