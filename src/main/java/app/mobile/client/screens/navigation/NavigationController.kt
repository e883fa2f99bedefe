package app.mobile.client.screens.navigation

/** Placeholder: only AppEntryPoint names it (injectNavigationController); no class in the tree does this work. */
class NavigationController
