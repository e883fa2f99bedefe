package com.weldatra.advodroid.submitcontent.cards;

import com.weldatra.advodroid.events.UploadingContentEvent;

import app.meldalix.SubmitContentType;

/** One upload card in the Submit tab's upload sheet: the job it shows and its latest progress. */
public class UploadContentShortListCardDataModel {
    private final String jobTag;
    private SubmitContentType contentType;
    private String url;
    private String filePath;
    private int progress;
    private boolean error;
    private boolean finished;
    private String message;

    public UploadContentShortListCardDataModel(String jobTag) {
        this.jobTag = jobTag;
    }

    /** Takes the event's state; the card keeps the last path and message it was told. */
    public void update(UploadingContentEvent event) {
        contentType = event.getContentType();
        if (event.getContentPath() != null && !event.getContentPath().isEmpty()) {
            filePath = event.getContentPath();
            url = event.getContentPath();
        }
        progress = event.getProgress();
        error = event.hasError();
        finished = event.isFinished();
        if (event.getErrorMessage() != null) {
            message = event.getErrorMessage();
        }
    }

    public SubmitContentType getsubmitContentType() {
        return contentType;
    }

    public String getUrl() {
        return url;
    }

    public String getJobTag() {
        return jobTag;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getProgress() {
        return progress;
    }

    public boolean hasError() {
        return error;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getMessage() {
        return message;
    }
}
