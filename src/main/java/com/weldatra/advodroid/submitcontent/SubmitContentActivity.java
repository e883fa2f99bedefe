/*
 * Works out the kind of post from the launching intent, then creates the matching submission
 * handler and lets it drive the screen. onCreate injects dependencies before super.onCreate,
 * inflates the layout and closes the screen when the kind is UNKNOWN; otherwise the handler reads
 * the intent and starts its in-progress saver, which onDestroy stops. Results from other screens
 * and the back button go to the handler whenever one exists. contentType is static and needs
 * nothing but the intent.
 */
package com.weldatra.advodroid.submitcontent;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.gejc.android.googleplay.R;

import javax.inject.Inject;

import app.base.BaseActivity;
import app.core.main.databinding.ActivitySubmitContentBinding;
import app.meldalix.SubmitContentActivityInjector;
import app.meldalix.SubmitContentType;
import com.weldatra.advodroid.submitcontent.handler.ArticleSubmissionHandler;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;
import com.weldatra.advodroid.submitcontent.handler.ImageSubmissionHandler;
import com.weldatra.advodroid.submitcontent.handler.VideoSubmissionHandler;
import com.weldatra.advodroid.submitcontent.handler.LinkSubmissionHandler;
import com.weldatra.advodroid.submitcontent.handler.NoteSubmissionHandler;
import dagger.hilt.android.AndroidEntryPoint;

/**
 * The submission screen. The kind of post comes from the "submit_content_type" extra, or from a
 * share intent's MIME type; one submission handler per kind drives the screen.
 */
@AndroidEntryPoint
public class SubmitContentActivity extends BaseActivity {
    @Inject
    public CacheManager mCacheManager;

    public ActivitySubmitContentBinding binding;
    private SubmitContentType contentType = SubmitContentType.UNKNOWN;
    private BaseSubmissionHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((SubmitContentActivityInjector) generatedComponent()).injectSubmitContentActivity(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_content);
        contentType = contentType(getIntent());
        // With UNKNOWN the screen finishes and handler stays null; the rest of onCreate still
        // runs, but every handler call in this class checks for null first.
        if (contentType == SubmitContentType.UNKNOWN) {
            finish();
        } else if (contentType == SubmitContentType.NOTE) {
            handler = new NoteSubmissionHandler(this, binding);
        } else if (contentType == SubmitContentType.LINK) {
            handler = new LinkSubmissionHandler(this, binding);
        } else if (contentType == SubmitContentType.IMAGE || contentType == SubmitContentType.MULTIIMAGE) {
            handler = new ImageSubmissionHandler(this, binding);
        } else if (contentType == SubmitContentType.VIDEO) {
            handler = new VideoSubmissionHandler(this, binding);
        } else if (contentType == SubmitContentType.ARTICLE) {
            handler = new ArticleSubmissionHandler(this, binding);
        }
        if (handler != null) {
            // The handler reads the intent first, and only then is the saver started.
            handler.handleIntent(getIntent());
            handler.startInProgressSaver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The saver is stopped after super.onDestroy, and only when a handler was created.
        if (handler != null) handler.stopInProgressSaver();
    }

    /** The handler that drives this screen. */
    public BaseSubmissionHandler getHandler() {
        return handler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (handler != null) handler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With a handler, back goes to onCancelPressed and the default back action does not run
        // here.
        if (handler != null) {
            handler.onCancelPressed();
        } else {
            super.onBackPressed();
        }
    }

    public SubmitContentType getContentType() {
        return contentType;
    }

    /** The kind of post an intent asks for: its extra, else its shared MIME type. */
    public static SubmitContentType contentType(Intent intent) {
        // An extra holding a SubmitContentType wins over the MIME type; an extra of any other
        // class is ignored and the MIME type is tried instead.
        Object type = intent.getSerializableExtra("submit_content_type");
        if (type instanceof SubmitContentType) {
            return (SubmitContentType) type;
        }
        String mimeType = intent.getType();
        // A share with neither the extra nor a MIME type has no kind.
        if (mimeType == null) return SubmitContentType.UNKNOWN;
        // Example: "text/plain" gives a link post, "image/png" an image post and "video/mp4" a
        // video post; "application/pdf" gives UNKNOWN and the screen closes. NOTE, ARTICLE and
        // MULTIIMAGE can come only from the extra.
        if (mimeType.startsWith("text/")) return SubmitContentType.LINK;
        if (mimeType.startsWith("image/")) return SubmitContentType.IMAGE;
        if (mimeType.startsWith("video/")) return SubmitContentType.VIDEO;
        return SubmitContentType.UNKNOWN;
    }
}
