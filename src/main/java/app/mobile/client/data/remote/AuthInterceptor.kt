package app.mobile.client.data.remote

/** Placeholder: only AppEntryPoint names it (injectAuthInterceptor); no class in the tree does this work. */
class AuthInterceptor
