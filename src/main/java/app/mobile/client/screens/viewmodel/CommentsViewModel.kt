package app.mobile.client.screens.viewmodel

/** Placeholder: only AppEntryPoint names it (injectCommentsViewModel); no class in the tree does this work. */
class CommentsViewModel
