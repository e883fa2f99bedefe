package com.weldatra.advodroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the program asset download that precedes sign-in (the real one fetches a program's
 * skin from the backend and then signs the user in). It only shows which program or host it was
 * asked for; its intents carry the extras the app's callers put in.
 */
public class AssetsLoadingActivity extends Activity {
    public static final String EXTRA_URI = "uri";
    public static final String EXTRA_PROGRAM_ID = "program_id";
    public static final String EXTRA_HOST = "host";
    public static final String EXTRA_REMOVE_DEEPLINK = "remove_deeplink_activity";
    public static final String EXTRA_FROM_DEEPLINK = "from_deeplink";

    private static Intent intent(Context context, boolean removeDeeplinkActivity, boolean fromDeeplink) {
        return new Intent(context, AssetsLoadingActivity.class)
                .putExtra(EXTRA_REMOVE_DEEPLINK, removeDeeplinkActivity)
                .putExtra(EXTRA_FROM_DEEPLINK, fromDeeplink);
    }

    public static Intent createIntentFromUri(Context context, Uri uri, boolean removeDeeplinkActivity, boolean fromDeeplink) {
        return intent(context, removeDeeplinkActivity, fromDeeplink).putExtra(EXTRA_URI, uri.toString());
    }

    public static Intent createIntentForProgram(Context context, boolean removeDeeplinkActivity, String programId, boolean fromDeeplink) {
        return intent(context, removeDeeplinkActivity, fromDeeplink).putExtra(EXTRA_PROGRAM_ID, programId);
    }

    public static Intent createIntentForHost(Context context, String host, boolean removeDeeplinkActivity, boolean fromDeeplink) {
        return intent(context, removeDeeplinkActivity, fromDeeplink).putExtra(EXTRA_HOST, host);
    }

    public static Intent createIntentForUri(Context context, Uri uri) {
        return intent(context, false, true).putExtra(EXTRA_URI, uri.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        Bundle extras = getIntent().getExtras();
        text.setText("Loading program " + (extras == null ? "" : extras.toString()));
        setContentView(text);
    }
}
