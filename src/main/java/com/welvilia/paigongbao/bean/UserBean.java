/*
 * Read-only profile data with getters only, so its fields can be filled only by reflection, as
 * Gson does, and each stays null when its key is absent.
 */
package com.welvilia.paigongbao.bean;

public class UserBean {
    /**
     * Boxed Long, so a missing id reads as null rather than 0.
     */
    private Long userId;
    private String username;
    private String name;
    private String photo;
    private String selfdom;
    private String inviteCode;
    private String mobile;
    private String idCardState;
    private String idCardImg;

    public Long getUserId() { return userId; }
    public String getUsername() { return username; }
    public String getName() { return name; }
    public String getPhoto() { return photo; }
    public String getSelfdom() { return selfdom; }
    public String getInviteCode() { return inviteCode; }
    public String getMobile() { return mobile; }
    public String getIdCardState() { return idCardState; }
    public String getIdCardImg() { return idCardImg; }
}
