/*
 * Callback the edit screen gets once the intro update succeeds.
 */
package com.example.qcsydzappgdscgdyz.activity.group;

public interface GroupEditInfoView {
    void updateIntroSuccess();
}
