package com.weldatra.advodroid.login.authorization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the web sign-in (authorization) screen of the sign-in service. It shows the link or
 * step it was opened for, kept in the extra {@code url}; {@code from_deeplink} says who asked.
 */
public class AuthorizationActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_FROM_DEEPLINK = "from_deeplink";

    public static Intent createIntent(Context context, boolean fromDeeplink, String url) {
        return new Intent(context, AuthorizationActivity.class).putExtra(EXTRA_FROM_DEEPLINK, fromDeeplink)
                .putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Authorize: " + getIntent().getStringExtra(EXTRA_URL));
        setContentView(text);
    }
}
