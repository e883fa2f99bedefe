// Stand-in for the app's sign-in screen (its login flow and server can't be had here). It opens,
// says so, and closes on back: it never signs anyone in and changes no session state.
package com.weldatra.advodroid.login.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class LoginActivity extends Activity {
    public static final String EXTRA_MODE = "login_mode";
    public static final String EXTRA_SLUG = "login_slug";

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Sign-in stand-in: " + getClass().getSimpleName());
        setContentView(text);
    }
}
