/*
 * Callbacks for the two picture uploads, each run after success.
 */
package com.example.qcsydzappgdscgdyz.activity.group;

public interface GroupInfoView {
    void updateBackgroundSuccess();

    void updateGroupHeadSuccess();
}
