/*
 * Callback taking a chosen result, or no result when nothing is chosen.
 */
package com.example.qcsydzappgdscgdyz.common.utils;

public interface BackListener {
    void onBackListener(Object result);

    void onBackListener();
}
