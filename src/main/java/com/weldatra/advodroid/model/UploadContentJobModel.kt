package com.weldatra.advodroid.model

/** An upload waiting in the job queue (`jobs` table), keyed by its job tag. */
class UploadContentJobModel {
    @JvmField var tag: String = ""
    @JvmField var jobType: String? = null
    @JvmField var linkUri: String? = null
    @JvmField var contentUri: String? = null
    @JvmField var submitContentModel: app.submit.model.SubmitContentModel? = null

    constructor()

    constructor(submitContentModel: app.submit.model.SubmitContentModel?, linkUri: String?, contentUri: String?, tag: String, jobType: String?) {
        this.submitContentModel = submitContentModel
        this.linkUri = linkUri
        this.contentUri = contentUri
        this.tag = tag
        this.jobType = jobType
    }
}
