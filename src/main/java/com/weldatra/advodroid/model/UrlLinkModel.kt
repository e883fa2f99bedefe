package com.weldatra.advodroid.model

/** A link entered in the URL dialog: its title, its address, and whether an existing link is edited. */
class UrlLinkModel(@JvmField val title: String, @JvmField val url: String, @JvmField val editing: Boolean)
