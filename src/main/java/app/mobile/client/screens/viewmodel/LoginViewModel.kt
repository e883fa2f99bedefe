package app.mobile.client.screens.viewmodel

/** Placeholder: only AppEntryPoint names it (injectLoginViewModel); no class in the tree does this work. */
class LoginViewModel
