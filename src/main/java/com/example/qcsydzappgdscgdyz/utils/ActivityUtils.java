/*
 * Starts the given activity class with the bundle's values copied into its intent extras.
 */
package com.example.qcsydzappgdscgdyz.utils;

import android.content.*;
import android.os.Bundle;

public class ActivityUtils {
    public static void startActivityForBundle(Context context, Bundle bundle, Class<?> cls) {
        context.startActivity(new Intent(context, cls).putExtras(bundle));
    }
}
