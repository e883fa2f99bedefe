package com.weldatra.advodroid.model

/** An upload waiting in the job queue (`jobs` table), keyed by its job tag. */
class UploadContentJobModel {
    var tag: String = ""
    var jobType: String? = null
    var linkUri: String? = null
    var contentUri: String? = null
    var submitContentModel: String? = null
}
