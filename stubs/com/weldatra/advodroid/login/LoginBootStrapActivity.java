package com.weldatra.advodroid.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the sign-in bootstrap (the real one asks which environment and program to sign in
 * to). It shows the link it was opened with, kept in the extra {@code deeplink}.
 */
public class LoginBootStrapActivity extends Activity {
    public static final String EXTRA_DEEPLINK = "deeplink";

    public static Intent createIntent(Context context, String deeplink) {
        return new Intent(context, LoginBootStrapActivity.class).putExtra(EXTRA_DEEPLINK, deeplink)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Sign in: " + getIntent().getStringExtra(EXTRA_DEEPLINK));
        setContentView(text);
    }
}
