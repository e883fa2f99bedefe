package app.client.core.shared

/** Marks the assistant's content pages. */
interface MimeType
