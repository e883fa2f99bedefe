/*
 * A fresh job first stores an upload record under jobTag; a resumed one reads the post from that
 * record when it has no model. It then asks for an upload URL and uploads the file while posting
 * progress events. It puts the public URL on the post as its single image and runs the submission
 * on the same thread. A failed or late request posts an error event and keeps the stored record
 * and the file. Success posts a SUBMITTING event, cancels the stored upload and deletes the local
 * file.
 */
package app.upload.image;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.birbit.android.jobqueue.Params;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ImageUploadUrlResponse;
import com.weldatra.advodroid.api.model.ImageUploadUrls;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.model.UploadContentJobModel;
import com.weldatra.gejc.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.FeedConstants;
import app.api.callback.ApiCallback;
import app.core.base.jobs.tasks.SubmitContentJob;
import app.di.AppComponent;
import app.meldalix.SubmitContentType;
import app.mobile.core.data.upload.UploadSource;

import app.submit.model.SubmitContentModel;
import app.upload.BaseJob;

/**
 * The video upload job: uploads the picked video, then posts the submission. Restarted from the
 * Submit tab by its URL or its stored model.
 */
public class SubmitEvent extends BaseJob {
    public final SubmitContentModel model;
    public final String linkUri;
    public final String jobTag;
    public final boolean resume;

    public SubmitEvent(SubmitContentModel model, String linkUri, String jobTag, boolean resume) {
        // persist() keeps the job across app restarts, and jobTag is both the stored upload's key
        // and the tag BaseJob lists as running.
        super(new Params(1).persist().addTags(jobTag));
        this.model = model;
        this.linkUri = linkUri;
        this.jobTag = jobTag;
        this.resume = resume;
    }

    public SubmitEvent(String linkUri, String jobTag, boolean resume) {
        this(null, linkUri, jobTag, resume);
    }

    @Override
    public void run() throws Exception {
        AppComponent component = WeldaTraApplication.getAppComponent();
        UploadSource uploads = component.uploadSource();
        // A resumed job already has its stored record, so only a fresh start writes one, blocking
        // until it is saved.
        if (!resume) {
            uploads.enqueueUploadJob(new UploadContentJobModel(model, linkUri, null, jobTag, SubmitContentType.VIDEO.getLabel())).blockingAwait();
        }
        // A restart by address finds the post in the stored upload.
        SubmitContentModel post = model != null ? model : uploads.getUploadJob(jobTag).blockingGet().submitContentModel;
        // The first picked path is uploaded; with none, linkUri itself is taken as the path.
        String path = post.getMSelectedContentPaths().isEmpty() ? linkUri : post.getMSelectedContentPaths().get(0);
        File file = new File(path);
        try {
            RequestFuture<ImageUploadUrlResponse> urls = RequestFuture.newFuture();
            // errorsTo hands Volley errors to the future, so get below throws ExecutionException
            // instead of waiting out its timeout.
            component.contentService().fetchUploadUrls(Collections.singletonList(path), urls, errorsTo(urls));
            // One path was asked for, so the first URL entry is its target; get waits at most 30
            // seconds.
            ImageUploadUrls target = urls.get(30, TimeUnit.SECONDS).urls.get(0);
            RequestFuture<NetworkResponse> upload = RequestFuture.newFuture();
            component.linkPreviewService().uploadFile(target.url, file, (sent, total, done) -> EventBus.getDefault().post(
                    new UploadingContentEvent(total, sent, post.getContentId(), post.getMSelectedContentPaths(), path, jobTag,
                            FeedConstants.UploadStage.UPLOADING_IMAGE, SubmitContentType.VIDEO)), upload, errorsTo(upload));
            upload.get(120, TimeUnit.SECONDS);
            SubmitContentModel.ImageModel uploaded = new SubmitContentModel.ImageModel();
            uploaded.setPath(path);
            uploaded.setPublicUrl(target.publicUrl);
            post.setMImageModels(new ArrayList<>(Collections.singletonList(uploaded)));
            // An exception from the submission other than the two caught below leaves run, and
            // BaseJob cancels the job rather than re-running it.
            new SubmitContentJob(post).run();
        } catch (ExecutionException | TimeoutException e) {
            EventBus.getDefault().post(new UploadingContentEvent(true, getApplicationContext().getString(R.string.uploading_error_message), true,
                    jobTag, path, "", post.getContentId(), "", post.getContentType(), FeedConstants.UploadStage.UPLOADING_IMAGE, SubmitContentType.VIDEO));
            return;
        }
        EventBus.getDefault().post(new UploadingContentEvent(false, "", true, jobTag, path, uploadedUrl(post), post.getContentId(),
                uploadedUrl(post), post.getContentType(), FeedConstants.UploadStage.SUBMITTING, SubmitContentType.VIDEO));
        uploads.cancelUpload(jobTag, "").blockingAwait();
        file.delete();
    }

    /**
     * Index 0 is the single image set before the submission ran.
     */
    private static String uploadedUrl(SubmitContentModel post) {
        return post.getMImageModels().get(0).getPublicUrl();
    }

    /** Volley errors of a request to its future. */
    private static ApiCallback errorsTo(RequestFuture<?> future) {
        return new ApiCallback() {
            @Override
            public void onErrorResponse(VolleyError error) {
                future.onErrorResponse(error);
            }
        };
    }
}
