/*
 * Callback run on the main thread once group creation succeeds.
 */
package com.example.qcsydzappgdscgdyz.activity.group;

public interface PrivateGroupView {
    void createGroupSuccess();
}
