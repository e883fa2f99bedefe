package app.url.component

/** The segment types a [UrlSegmentToken] carries, one byte each. */
internal object UrlTypeChecks {
    const val CORP_NAMESPACE: Byte = 0
    const val SCHEME: Byte = 1
    const val HOST: Byte = 2
    const val PATH_SEGMENT: Byte = 3

    fun isCorpNamespace(type: Byte) = type == CORP_NAMESPACE
    fun isScheme(type: Byte) = type == SCHEME
    fun isHost(type: Byte) = type == HOST
    fun isPathSegment(type: Byte) = type == PATH_SEGMENT
}
