package app.mobile.client.notifications

/** Placeholder: only AppEntryPoint names it (injectNotificationHelper); no class in the tree does this work. */
class NotificationHelper
