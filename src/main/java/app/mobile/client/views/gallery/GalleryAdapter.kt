package app.mobile.client.views.gallery

/** Placeholder: only AppEntryPoint names it (injectGalleryAdapter); no class in the tree does this work. */
class GalleryAdapter
