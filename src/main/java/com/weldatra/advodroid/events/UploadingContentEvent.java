/*
 * Describes one moment of an upload job, tied to that job by jobTag. Each public constructor first
 * runs the private one, which fixes the six identifying fields, and then sets only what its case
 * needs: a percentage computed from bytes or from file counts, a message, or the end of the job
 * with its addresses. Any field a constructor leaves alone keeps its Java default of 0, false or
 * null. isCompleted and isSuccessful are derived from error, finished and progress, and they
 * differ in how they treat progress.
 */
package com.weldatra.advodroid.events;

import java.util.List;

import app.FeedConstants;
import app.meldalix.SubmitContentType;

/** Progress, completion or failure of one upload job, keyed by its job tag. */
public class UploadingContentEvent {
    private final String jobTag;
    private final SubmitContentType contentType;
    private final FeedConstants.UploadStage stage;
    private final String contentId;
    private final String contentPath;
    private final List<String> contentPaths;
    private int progress;
    private boolean error;
    private boolean finished;
    private String errorMessage;
    private String originalUrl;
    private String uploadedUrl;
    private String cdnPath;

    /** Byte progress of a single file. */
    public UploadingContentEvent(long totalBytes, long uploadedBytes, String contentId, List<String> contentPaths,
                                 String contentPath, String jobTag, FeedConstants.UploadStage stage, SubmitContentType contentType) {
        this(contentId, contentPaths, contentPath, jobTag, stage, contentType);
        // The percentage is capped at 100, and a zero or negative total gives 0 instead of
        // dividing by zero. For example, 512 of 2048 bytes gives 51200 / 2048 = 25. The product is
        // computed in long before the cast to int.
        this.progress = totalBytes <= 0 ? 0 : (int) Math.min(100, uploadedBytes * 100 / totalBytes);
    }

    /** Count progress over several files: the 1-based position of the file in flight. */
    public UploadingContentEvent(int total, int current, String contentId, List<String> contentPaths,
                                 String contentPath, String jobTag, FeedConstants.UploadStage stage, SubmitContentType contentType) {
        this(contentId, contentPaths, contentPath, jobTag, stage, contentType);
        // current is 1-based and names the file still in flight, so only the files before it count
        // as done. File 3 of 4 gives (3 - 1) * 100 / 4 = 50, and the first file gives 0. Integer
        // division rounds down.
        this.progress = total <= 0 ? 0 : Math.min(100, (current - 1) * 100 / total);
    }

    /** A message about a job (an error when hasError). */
    public UploadingContentEvent(boolean hasError, String message, String jobTag, String contentId, String contentPath,
                                 FeedConstants.UploadStage stage, SubmitContentType contentType) {
        // contentPaths is left null here, and progress keeps its default of 0.
        this(contentId, null, contentPath, jobTag, stage, contentType);
        this.error = hasError;
        this.errorMessage = message;
    }

    /** The end of a job, with the file's original and uploaded addresses. */
    public UploadingContentEvent(boolean hasError, String message, boolean finished, String jobTag, String originalUrl,
                                 String uploadedUrl, String contentId, String cdnPath, SubmitContentType submitType,
                                 FeedConstants.UploadStage stage, SubmitContentType contentType) {
        this(contentId, null, null, jobTag, stage, contentType);
        this.error = hasError;
        this.errorMessage = message;
        this.finished = finished;
        this.originalUrl = originalUrl;
        this.uploadedUrl = uploadedUrl;
        this.cdnPath = cdnPath;
        // Only a finished job with no error is set to 100. A failed or unfinished job keeps
        // progress at 0, because this constructor sets it nowhere else.
        if (finished && !hasError) {
            progress = 100;
        }
    }

    /** An article's image is up: the address the article shows it at, and the uploaded file's CDN path. */
    public UploadingContentEvent(String jobTag, String contentId, String originalUrl, String contentPath, String cdnPath) {
        // Stage and type are fixed to SUBMITTING and ARTICLE. contentPath serves as both the
        // content path and the uploaded address, and the job counts as finished at 100.
        this(contentId, null, contentPath, jobTag, FeedConstants.UploadStage.SUBMITTING, SubmitContentType.ARTICLE);
        this.finished = true;
        this.progress = 100;
        this.originalUrl = originalUrl;
        this.uploadedUrl = contentPath;
        this.cdnPath = cdnPath;
    }

    /**
     * Every public constructor runs this one first. These are the only six final fields, so every
     * other field is set afterwards by the calling constructor.
     */
    private UploadingContentEvent(String contentId, List<String> contentPaths, String contentPath, String jobTag,
                                  FeedConstants.UploadStage stage, SubmitContentType contentType) {
        this.contentId = contentId;
        this.contentPaths = contentPaths;
        this.contentPath = contentPath;
        this.jobTag = jobTag;
        this.stage = stage;
        this.contentType = contentType;
    }

    public int getProgress() {
        return progress;
    }

    public String getJobTag() {
        return jobTag;
    }

    public SubmitContentType getContentType() {
        return contentType;
    }

    public FeedConstants.UploadStage getStage() {
        return stage;
    }

    /** Every byte (or file) is sent and nothing failed. */
    public boolean isCompleted() {
        // True when nothing failed and either the job is marked finished or progress has reached
        // 100. So a byte-progress event at 100 counts as completed even though finished is false.
        return !error && (finished || progress >= 100);
    }

    public boolean hasError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSuccessful() {
        // Unlike isCompleted, this requires the finished flag itself, so a progress event at 100
        // is completed but not successful.
        return finished && !error;
    }

    public String originalUrl() {
        return originalUrl;
    }

    public String uploadedUrl() {
        return uploadedUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentPath() {
        return contentPath;
    }

    public List<String> getContentPaths() {
        return contentPaths;
    }

    public String getCdnPath() {
        return cdnPath;
    }
}
