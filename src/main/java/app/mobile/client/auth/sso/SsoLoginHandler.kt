package app.mobile.client.auth.sso

/** Placeholder: only AppEntryPoint names it (injectSsoLoginHandler); no class in the tree does this work. */
class SsoLoginHandler
