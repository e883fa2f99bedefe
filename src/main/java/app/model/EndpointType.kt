package app.model

/** Actions whose endpoint the program config names, by the key it stores them under. */
enum class EndpointType(val type: String) {
    SEARCH("search")
}
