// Stand-in for CometChat Pro's com.cometchat.pro.models.User (the SDK is not served): a chat user.
package com.cometchat.pro.models;

public class User {
    private String uid;
    private String name;
    private String avatar;
    private String status = "offline";

    public User() {
    }

    public User(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "User{uid='" + uid + "', name='" + name + "'}";
    }
}
