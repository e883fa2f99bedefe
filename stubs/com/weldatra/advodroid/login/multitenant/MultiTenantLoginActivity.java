// Stand-in for the multi-community sign-in screen (its login flow can't be had here). It records
// the mode and slug it was opened with and never signs anyone in.
package com.weldatra.advodroid.login.multitenant;

import android.content.Context;
import android.content.Intent;

import app.login.flow.mode.LoginMode;

import com.weldatra.advodroid.login.authentication.LoginActivity;

public class MultiTenantLoginActivity extends LoginActivity {
    public static Intent createIntent(Context context, LoginMode mode, String slug) {
        return new Intent(context, MultiTenantLoginActivity.class)
                .putExtra(EXTRA_MODE, String.valueOf(mode)).putExtra(EXTRA_SLUG, slug);
    }
}
