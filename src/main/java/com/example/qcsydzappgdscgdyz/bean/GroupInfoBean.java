/*
 * Group details carried between screens as a Serializable intent extra; with getters only, its
 * private fields can be set just through reflection or deserialization, as the test's setField
 * calls show.
 */
package com.example.qcsydzappgdscgdyz.bean;

import java.io.Serializable;

public class GroupInfoBean implements Serializable {
    private String id, name, avatar, bgref, communityNumber, intro;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBgref() {
        return bgref;
    }

    public String getCommunityNumber() {
        return communityNumber;
    }

    public String getIntro() {
        return intro;
    }
}
