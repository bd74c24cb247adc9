// Stand-in for com.google.android.gms.oss.licenses.OssLicensesMenuActivity (the oss-licenses
// library is not served): the open-source licences screen, with the title that was set for it; no
// licence list is generated into this build, so it lists none.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class OssLicensesMenuActivity extends Activity {
    private static String title;

    /** The title the next licences screen shows. */
    public static void setActivityTitle(String activityTitle) {
        title = activityTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (title != null) {
            setTitle(title);
        }
        setContentView(new ListView(this));
    }
}
