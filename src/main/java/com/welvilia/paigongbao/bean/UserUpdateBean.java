/*
 * Write-only update payload with setters but no getters; userId is a primitive long, so an unset
 * id is 0.
 */
package com.welvilia.paigongbao.bean;

public class UserUpdateBean {
    private long userId;
    private String name;
    private String photo;
    private String selfdom;

    public void setUserId(long userId) { this.userId = userId; }
    public void setName(String name) { this.name = name; }
    public void setPhoto(String photo) { this.photo = photo; }
    public void setSelfdom(String selfdom) { this.selfdom = selfdom; }
}
