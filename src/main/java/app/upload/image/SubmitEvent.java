package app.upload.image;

import com.birbit.android.jobqueue.Params;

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
    public void run() {
    }
}
