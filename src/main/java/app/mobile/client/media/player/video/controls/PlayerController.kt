package app.mobile.client.media.player.video.controls

/** Placeholder: only AppEntryPoint names it (injectPlayerController); no class in the tree does this work. */
class PlayerController
