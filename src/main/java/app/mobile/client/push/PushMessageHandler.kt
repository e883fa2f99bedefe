package app.mobile.client.push

/** Placeholder: only AppEntryPoint names it (injectPushMessageHandler); no class in the tree does this work. */
class PushMessageHandler
