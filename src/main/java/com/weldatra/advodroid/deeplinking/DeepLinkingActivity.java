package com.weldatra.advodroid.deeplinking;

import app.base.BaseActivity;

/** A screen that a deep link opens on its own; card taps on it report the deep-link view. */
public abstract class DeepLinkingActivity extends BaseActivity {
}
