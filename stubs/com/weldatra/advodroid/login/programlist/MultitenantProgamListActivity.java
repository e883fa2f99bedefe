// Stand-in for the list of communities the user is signed in to (needs the sign-in server). It
// opens and never signs anyone in or switches community.
package com.weldatra.advodroid.login.programlist;

import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.login.authentication.LoginActivity;

public class MultitenantProgamListActivity extends LoginActivity {
    public static final String EXTRA_SWITCHING = "switching";

    public static Intent createIntent(Context context, boolean switching) {
        return new Intent(context, MultitenantProgamListActivity.class).putExtra(EXTRA_SWITCHING, switching);
    }
}
