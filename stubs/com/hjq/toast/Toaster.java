// Stand-in for the Toaster library, which no registry here serves: showShort shows an Android Toast, from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.*;
import android.widget.Toast;

public class Toaster {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void showShort(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
    }
}
