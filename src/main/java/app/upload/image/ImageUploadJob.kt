/*
 * Uploads a post's selected images one after another from a persisted background job, then either
 * submits the post or, for articles, hands each image's preview address to the editor. run asks
 * for one upload address per selected path and blocks on a one-count latch. The address callback
 * starts a PublishSubject chain in which each finished upload emits the next index until the index
 * reaches the path count. Success and error callbacks share publicUrls, the latch and the cancel
 * handles, and report progress and errors on EventBus. Injected services are transient, so run
 * must inject them before anything else uses them.
 */
package app.upload.image

import android.annotation.SuppressLint
import android.net.Uri
import app.FeedConstants
import app.analytics.Analytics
import app.api.callback.ApiCallback
import app.api.callback.ApiError
import app.api.base.RequestHandle
import app.SessionUtils
import app.core.base.jobs.tasks.SubmitContentJob
import app.remote.service.ContentService
import app.remote.service.LinkPreviewService
import app.remote.service.UserActionService
import app.mobile.core.data.upload.UploadSource
import app.meldalix.SubmitContentType
import app.submit.model.SubmitContentModel
import app.upload.BaseJob
import app.FeedConstants as UrlTypeChecks
import app.util.AssetUtils
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.VolleyError
import com.birbit.android.jobqueue.Params
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.ImageUploadUrlResponse
import com.weldatra.advodroid.api.model.ImageUploadUrls
import com.weldatra.advodroid.api.model.LinkPreviewResponse
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.SubmitContentEvent
import com.weldatra.advodroid.events.UploadingContentEvent
import com.weldatra.advodroid.model.UploadContentJobModel
import com.weldatra.gejc.android.googleplay.R
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * A job resumed from storage is built with only a tag; run then loads its model from the upload
 * repository.
 */
class ImageUploadJob : BaseJob, UploadJob {

    // Kept out of the stored job; made again after the job is read back.
    @Transient private var disposables: CompositeDisposable? = null
    /**
     * Builds the container on first use, including after the job is read back and the transient
     * field is null.
     */
    private val compositeDisposable: CompositeDisposable get() = disposables ?: CompositeDisposable().also { disposables = it }
    /**
     * run sets this to a count of one and blocks on it. Several paths count it down: reaching the
     * last index, a request error, an ApiError through finishJob, or cancellation during progress.
     * Countdowns after it reaches zero have no effect, so more than one of them may fire.
     */
    private lateinit var latch: CountDownLatch
    private var listener: ImageUploadJobListener? = null
    lateinit var mSubmitContentModel: SubmitContentModel

    /**
     * The injected services are filled only when run calls inject(this); being transient, they are
     * not stored with the persisted job.
     */
    @Inject
    @Transient
    lateinit var uploadService: UserActionService

    @Inject
    @Transient
    lateinit var mContentService: ContentService

    @Inject
    @Transient
    lateinit var mCacheManager: CacheManager

    @Inject
    @Transient
    lateinit var mJobRepository: UploadSource

    @Inject
    @Transient
    lateinit var mSubmitContentService: LinkPreviewService

    /**
     * These handles let cancelRequests stop whichever request is in flight; each new image upload
     * replaces uploadRequest.
     */
    private var uploadRequest: Request<*>? = null
    private var linkPreviewCall: RequestHandle<LinkPreviewResponse>? = null
    private var uploadUrlsCall: RequestHandle<ImageUploadUrlResponse>? = null
    /**
     * Set only when a single file is uploaded; with several files, progress is counted in images
     * instead of bytes.
     */
    private var totalBytes: Long = 0
    private var uploadedBytes: Long = 0

    private var isArticle = false
    /**
     * Upload targets, matched by index to mSelectedContentPaths; startUploads will not begin
     * unless both lists have the same size.
     */
    private var uploadUrls: List<ImageUploadUrls> = ArrayList()
    /**
     * Images go one after another, so when all succeed entry i belongs to path i; run checks for
     * this by comparing sizes.
     */
    private val publicUrls = mutableListOf<String>()

    /**
     * False for a job rebuilt from its tag until run loads the model.
     */
    val hasSubmitContentModel: Boolean
        get() = this::mSubmitContentModel.isInitialized

    var jobTag: String
        private set
    private val resumeJob: Boolean

    //For resume function
    constructor(mJobTag: String, resumeJob: Boolean) : super(Params(UrlTypeChecks.JOB_PRIORITY).persist().addTags(mJobTag)) {
        // The tag marks the job in the queue and also keys its stored record in the upload
        // repository.
        this.jobTag = mJobTag
        this.resumeJob = resumeJob

    }

    constructor(model: SubmitContentModel, jobTag: String, resumeJob: Boolean) : this(jobTag, resumeJob) {
        mSubmitContentModel = model
    }

    constructor(model: SubmitContentModel, jobTag: String, resumeJob: Boolean, isArticle: Boolean) : this(model, jobTag, resumeJob) {
        this.isArticle = isArticle
    }

    fun setImageUploadJobListener(imageUploadJobListener: ImageUploadJobListener) {
        this.listener = imageUploadJobListener
    }

    /**
     * @param response The response with the image upload urls
     */
    private fun onUploadUrlsReceived(response: ImageUploadUrlResponse) {
        // Replaces the empty default list; startUploads then compares its size with the path
        // count.
        uploadUrls = response.urls
        startUploads()
    }

    private fun startImageUpload(uploadLink: ImageUploadUrls, contentUri: String, index: Int, emitter: SingleEmitter<NetworkResponse>?) {
        // Sends the file from its local path. Progress, success and failure each come back through
        // their own callback, and success and failure also settle the Single's emitter while it is
        // still live.
        uploadRequest = mSubmitContentService.uploadFile(uploadLink.url,
                File(contentUri), { bytesUploaded, bytesTotal, done -> onImageUploadProgress(contentUri, bytesUploaded, bytesTotal, done) },
                { networkResponse -> onImageUploaded(uploadLink, index, emitter, networkResponse) },
                object : ApiCallback() {
                    override fun onError(error: VolleyError) {
                        super.onError(error)
                        // Failing the emitter ends the Rx chain for this index; the latch is
                        // counted down here so run does not keep waiting.
                        if (emitter != null && !emitter.isDisposed) {
                            emitter.onError(error)
                        }
                        postUploadError(FeedConstants.UploadStage.UPLOADING_IMAGE, error)
                        Timber.d("Job $jobTag error : ${error.message}")
                        latch.countDown()
                    }
                })
    }

    private fun onImageUploadProgress(contentUri: String, bytesUploaded: Long, bytesTotal: Long, done: Boolean) {
        // Cancellation is checked on each progress tick. The latch is released first so run can
        // return, then the thrown exception leaves the progress callback to stop the transfer.
        if (isCancelled) {
            onCancel(3, null)
            latch.countDown()
            // Abort the running upload
            throw RuntimeException()
        }

        val total = mSubmitContentModel.mSelectedContentPaths.size
        // With one file, progress is in bytes: 512 of 2048 bytes logs 25 percent. With several
        // files it is in images: after one of three has finished, the event carries 3 and 2,
        // meaning the second is now uploading.
        if (total == 1) {
            uploadedBytes = bytesUploaded
            if (!isArticle)
                EventBus.getDefault().post(UploadingContentEvent(totalBytes, uploadedBytes, mSubmitContentModel.contentId, mSubmitContentModel.mSelectedContentPaths, contentUri, jobTag, FeedConstants.UploadStage.UPLOADING_IMAGE, SubmitContentType.IMAGE))
            Timber.d("Image upload progress: %d", (uploadedBytes.toFloat()/totalBytes.toFloat()*100).toInt())
        } else {
            if (!isArticle)
                EventBus.getDefault().post(UploadingContentEvent(total, publicUrls.size+1, mSubmitContentModel.contentId, mSubmitContentModel.mSelectedContentPaths, contentUri, jobTag, FeedConstants.UploadStage.UPLOADING_IMAGE, SubmitContentType.IMAGE))
        }
    }

    private fun onImageUploaded(uploadLink: ImageUploadUrls, index: Int, emitter: SingleEmitter<NetworkResponse>?, networkResponse: NetworkResponse) {
        // Articles need a link preview of the uploaded image, so the address added to publicUrls
        // comes from the preview, not from the upload target.
        if (isArticle) {
            val publicUrl = uploadLink.publicUrl
            linkPreviewCall = mSubmitContentService.fetchLinkPreview(SessionUtils.getSessionId(), SessionUtils.getProgramId(), publicUrl,
                    { linkResponse -> onLinkPreviewReceived(emitter, networkResponse, linkResponse) },
                    object : ApiCallback() {
                        override fun onError(error: VolleyError) {
                            super.onError(error)
                            Timber.d("Submitting image for job %s error : %s", jobTag, error.message)
                            postUploadError(FeedConstants.UploadStage.SUBMITTING, error)
                            Analytics.trackEvent("ADV:Submit:error")
                            latch.countDown()
                        }
                    })
        } else {
            // Only a 200 response adds the address, so a failed image leaves publicUrls short and
            // run will not submit.
            if (networkResponse.statusCode == 200) publicUrls.add(uploadLink.publicUrl)
            // mImageModels may be empty; when it is not, it is indexed like the paths.
            if (mSubmitContentModel.mImageModels.isNotEmpty()) {
                mSubmitContentModel.mImageModels[index].publicUrl = uploadLink.publicUrl
            }
            if (emitter != null && !emitter.isDisposed) {
                emitter.onSuccess(networkResponse)
            }

            if (networkResponse.statusCode == 200) {
                Timber.d("upload successful")
            } else {
                // A non-200 answer becomes an ApiError, which postUploadError turns into a
                // verification error followed by finishJob.
                postUploadError(FeedConstants.UploadStage.UPLOADING_IMAGE, ApiError(networkResponse.toString(), networkResponse.statusCode))
            }
        }
    }

    private fun onLinkPreviewReceived(emitter: SingleEmitter<NetworkResponse>?, networkResponse: NetworkResponse, linkResponse: LinkPreviewResponse) {
        linkResponse.let {
            // The same 200 rule as for other uploads applies, using the preview's address.
            if (networkResponse.statusCode == 200) publicUrls.add(linkResponse.url)
        }
        if (emitter != null && !emitter.isDisposed) {
            emitter.onSuccess(networkResponse)
        }

        if (networkResponse.statusCode == 200) {
            Timber.d("upload image article successful")
        } else {
            postUploadError(FeedConstants.UploadStage.UPLOADING_IMAGE, ApiError(networkResponse.toString(), networkResponse.statusCode))
        }
    }

    private fun uploadNextImage(failure: AtomicBoolean, source: PublishSubject<Int>, index: Int) {
        // An index equal to the path count means every image has been handled. The listener gets
        // the addresses only if at least one upload succeeded, and the latch then releases run.
        if (index < mSubmitContentModel.mSelectedContentPaths.size) {
            //Initialize the uploading
            val urls = uploadUrls[index]
            val path = mSubmitContentModel.mSelectedContentPaths[index]
            // Uploads run on the io scheduler and completion handling returns to the main thread.
            // doFinally runs after success or error, so onImageUploadDone decides the next step.
            compositeDisposable.add(
                    uploadImage(urls, path, index)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally { onImageUploadDone(failure, source, index) }
                            .subscribe({ response -> logUploadedLink(index, response) },
                                    { error -> onLinkUploadFailed(failure, index, error) }))
        } else {
            if (publicUrls.size > 0) {
                listener?.onUploadComplete(publicUrls, mSubmitContentModel.mSelectedContentPaths[0])
            }
            latch.countDown()
        }
    }

    private fun onImageUploadDone(failure: AtomicBoolean, source: PublishSubject<Int>, index: Int) {
        // The shared flag stops the chain: after a failure no further index is emitted, and a
        // generic error event is posted instead.
        if (!failure.get()) {
            source.onNext(index + 1)
        } else {
            postUploadError(FeedConstants.UploadStage.UPLOADING_IMAGE, Exception())
        }
    }

    private fun logUploadedLink(index: Int, response: NetworkResponse) {
        Timber.d("Uploaded link " + uploadUrls[index])
    }

    private fun onLinkUploadFailed(failure: AtomicBoolean, index: Int, error: Throwable) {
        failure.set(true)
        Timber.d("Failed link " + uploadUrls[index])
    }

    private fun logError(error: Throwable) {
        Timber.e(error)
    }

    fun deleteCachedFiles() {
        this.mSubmitContentModel.mSelectedContentPaths.forEach { AssetUtils.deleteFile(it) }
    }

    fun finishJob() {
        // Removes the stored record so a finished or failed job is not resumed; errors here are
        // only logged.
        mJobRepository.cancelUpload(jobTag, "").subscribe({}, { Timber.e(it) })
        // The latch does not exist yet when the job ends before the upload links are requested
        if (::latch.isInitialized) {
            latch.countDown()
        }
        // Local copies of the selected files are deleted at every ending, success included.
        deleteCachedFiles()
    }

    fun postUploadError(stage: FeedConstants.UploadStage?, error: Any) {
        // Branches are tried in order. An ApiError reports a verification error and ends the job.
        // Any other Exception reports an upload error but leaves the latch to its caller. Anything
        // else, such as the progress text from startUploads, is posted as a plain status with its
        // toString text, except for articles.
        when (error) {
            is ApiError -> {
                EventBus.getDefault().post(UploadingContentEvent(true, applicationContext.getString(R.string.parameters_verification), false, jobTag, "", "", mSubmitContentModel.contentId, mSubmitContentModel.contentId, mSubmitContentModel.contentType, stage, SubmitContentType.IMAGE))
                finishJob()
            }
            is Exception -> {
                EventBus.getDefault().post(UploadingContentEvent(true, applicationContext.getString(R.string.uploading_error_message), true, jobTag, "", "", mSubmitContentModel.contentId, mSubmitContentModel.contentId, mSubmitContentModel.contentType, stage, SubmitContentType.IMAGE))
            }
            else -> {
                if (!isArticle)
                    EventBus.getDefault().post(UploadingContentEvent(false, error.toString(), jobTag, mSubmitContentModel.contentId, mSubmitContentModel.mSelectedContentPaths[0], stage, SubmitContentType.IMAGE))
            }
        }
    }

    /*
     * Uploads single image
     */
    fun uploadImage(urls: ImageUploadUrls, s: String, i: Int): Single<NetworkResponse> {
        Timber.d("Uploading Image")
        // Single.create defers the request until subscription, so each upload starts only when
        // uploadNextImage subscribes on the io scheduler.
        return Single.create { emitter -> startImageUpload(urls, s, i, emitter) }
    }

    /*
      * Start uploading the images
      */
    @SuppressLint("CheckResult")
    fun startUploads() {
        // One address per file is required. A mismatch is reported as an ApiError with code 422,
        // whose branch calls finishJob and so releases the latch.
        if (uploadUrls.size == mSubmitContentModel.mSelectedContentPaths.size) {
            val subject = PublishSubject.create<Int>()
            val failure = AtomicBoolean()

            // A String is neither an ApiError nor an Exception, so this posts the in-progress
            // status rather than an error.
            postUploadError(FeedConstants.UploadStage.UPLOADING_IMAGE, applicationContext.getString(R.string.uploading_in_progress_message))

            if (!isArticle)
                EventBus.getDefault().post(UploadingContentEvent(totalBytes, uploadedBytes, mSubmitContentModel.contentId, mSubmitContentModel.mSelectedContentPaths, mSubmitContentModel.mSelectedContentPaths[0], jobTag, FeedConstants.UploadStage.UPLOADING_IMAGE, SubmitContentType.IMAGE))

            compositeDisposable.add(
                    subject.subscribe(
                            { index -> uploadNextImage(failure, subject, index) },
                            { error -> this.logError(error) }))
            // Emitting 0 starts the chain; each later index comes from onImageUploadDone.
            subject.onNext(0)
        } else {
            postUploadError(FeedConstants.UploadStage.GETTING_LINK, ApiError("upload urls", 422))
        }
    }

    override fun onCancel(reason: Int, error: Throwable?) {
        // Stops the requests and Rx work and removes the local files; the stored record stays in
        // the repository.
        cancelRequests()
        deleteCachedFiles()
        Timber.d("Job %s canceled", jobTag)
    }

    override fun run() {
        // The label stored with the job marks it as an image or an article upload.
        var type = SubmitContentType.IMAGE.label
        if (isArticle)
            type = SubmitContentType.ARTICLE.label
        WeldaTraApplication.getAppComponent().inject(this)
        // New job: store it in the job repository
        if (!resumeJob) {
            // The subscription is not awaited, so storing the job runs alongside the upload.
            mJobRepository.enqueueUploadJob(UploadContentJobModel(mSubmitContentModel, null, null, jobTag, type)).subscribe()
        } else if (!hasSubmitContentModel) {
            // A failed lookup becomes an empty result. An empty result, or a record without a
            // model, ends run without doing anything.
            val uploadContentJobModel = mJobRepository.getUploadJob(jobTag).toMaybe().onErrorComplete().blockingGet()
                    ?: return
            mSubmitContentModel = uploadContentJobModel.submitContentModel ?: return
        }

        // With no paths there is nothing to upload, so the else branch removes the stored record.
        if (hasSubmitContentModel && mSubmitContentModel.mSelectedContentPaths != null && mSubmitContentModel.mSelectedContentPaths.size > 0) {
            uploadedBytes = 0
            if (mSubmitContentModel.mSelectedContentPaths.size == 1) {
                val file = AssetUtils.fileFromUri(Uri.parse(mSubmitContentModel.mSelectedContentPaths[0]))
                // A single file that can no longer be resolved was deleted on the device, so the
                // job reports that and ends.
                if (file == null) {
                    EventBus.getDefault().post(SubmitContentEvent(SubmitContentEvent.Status.IMAGE_DELETED_ON_DEVICE))
                    finishJob()
                    return
                }
                totalBytes += file.length()
            }

            // Created before the address request so that the request's error callback can count it
            // down.
            latch = CountDownLatch(1)

            uploadUrlsCall = mContentService.fetchUploadUrls(mSubmitContentModel.mSelectedContentPaths,
                    { uploadUrlResponse -> this.onUploadUrlsReceived(uploadUrlResponse) },
                    object : ApiCallback() {
                        override fun onError(error: VolleyError) {
                            super.onError(error)
                            Timber.d("Job %s error : %s", jobTag, error.message)
                            postUploadError(FeedConstants.UploadStage.GETTING_LINK, error)
                            latch.countDown()
                        }
                    })

            try {
                // Blocks the job thread until one of the ending paths counts down. An interrupt is
                // only printed, and run carries on to the checks below.
                latch.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // Every file is up: the post goes out with the public addresses, then the job ends.
            if (!isArticle && !isCancelled && publicUrls.size == mSubmitContentModel.mSelectedContentPaths.size) {
                // Image models are rebuilt from the paths so each carries its matching public
                // address; the first address also becomes the post's image.
                mSubmitContentModel.mImageModels = mSubmitContentModel.mSelectedContentPaths.mapIndexed { i, path ->
                    SubmitContentModel.ImageModel().also { it.path = path; it.publicUrl = publicUrls[i] }
                }.toMutableList()
                mSubmitContentModel.imageUrl = publicUrls[0]
                // SubmitContentJob is run directly on this thread, not queued, so the event below
                // is posted only after its run returns.
                SubmitContentJob(mSubmitContentModel).run()
                EventBus.getDefault().post(UploadingContentEvent(false, "", true, jobTag, mSubmitContentModel.mSelectedContentPaths[0], publicUrls[0], mSubmitContentModel.contentId, publicUrls[0], mSubmitContentModel.contentType, FeedConstants.UploadStage.SUBMITTING, SubmitContentType.IMAGE))
                finishJob()
            } else if (isArticle && !isCancelled && publicUrls.size == mSubmitContentModel.mSelectedContentPaths.size) {
                // Every article image is up: each goes to the editor at its preview address.
                mSubmitContentModel.mSelectedContentPaths.forEachIndexed { i, path ->
                    EventBus.getDefault().post(UploadingContentEvent(jobTag, mSubmitContentModel.contentId, path, publicUrls[i], uploadUrls[i].publicUrl))
                }
                finishJob()
            }

        } else {
            mJobRepository.cancelUpload(jobTag, "").subscribe({}, { Timber.e(it) })
        }

    }

    fun cancelRequests() {
        // Any handle may still be null if its stage never started; the ?. call then skips it.
        uploadUrlsCall?.cancel()
        uploadRequest?.cancel()
        linkPreviewCall?.cancel()
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }

    /**
     * Called at most once per chain, when the last index is reached and at least one address
     * exists.
     */
    interface ImageUploadJobListener {
        fun onUploadComplete(urls: List<String>?, contentPath: String)
    }

}
