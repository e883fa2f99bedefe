package app.url.component

// A URL segment token: a type byte and its raw value
internal class UrlSegmentToken(
    val type: Byte,        // Use Byte for segment type
    val value: ByteArray   // Use ByteArray for segment value
) {
    // Convert type Byte to a human-readable string
    private fun describeType(): String {
        // The first matching check wins, so order matters if checks overlap. Unmatched types give
        // "unknown".
        return when {
            UrlTypeChecks.isCorpNamespace(type) -> "root"
            UrlTypeChecks.isScheme(type) -> "scheme"
            UrlTypeChecks.isHost(type) -> "host"
            UrlTypeChecks.isPathSegment(type) -> "path_segment"
            else -> "unknown"
        }
    }

    // Override toString() to print type and value in a human-readable format
    override fun toString(): String {
        val typeReadable = describeType()
        // Malformed UTF-8 bytes become replacement characters rather than throwing.
        val valueAsString = String(value, Charsets.UTF_8) // Decode ByteArray value to a UTF-8 string
        return "Type: $typeReadable, Value: $valueAsString"
    }
}
