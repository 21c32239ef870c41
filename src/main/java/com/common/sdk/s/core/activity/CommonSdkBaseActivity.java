package com.common.sdk.s.core.activity;

import android.app.Activity;

/**
 * The SDK's activities extend this.
 */
public class CommonSdkBaseActivity extends Activity {
}
