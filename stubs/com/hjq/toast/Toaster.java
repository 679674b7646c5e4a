// Stand-in for the Toaster library, which no registry here serves: showShort shows an Android Toast.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public class Toaster {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
