/*
 * Initializes the Toaster library with the application when the process starts.
 */
package com.example.qcsydzappgdscgdyz;

import android.app.Application;

import com.hjq.toast.Toaster;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Toaster.init(this);
    }
}
