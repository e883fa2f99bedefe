package app.mobile.client.views.comments

/** Placeholder: only AppEntryPoint names it (injectCommentsAdapter); no class in the tree does this work. */
class CommentsAdapter
