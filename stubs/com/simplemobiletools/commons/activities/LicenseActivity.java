// Stand-in for com.simplemobiletools.commons.activities.LicenseActivity (commons library): a plain Activity.
package com.simplemobiletools.commons.activities;

import android.app.Activity;

public class LicenseActivity extends Activity {
}
