package app.mobile.client.screens.state

/** Placeholder: only AppEntryPoint names it (injectScreenStateManager); no class in the tree does this work. */
class ScreenStateManager
