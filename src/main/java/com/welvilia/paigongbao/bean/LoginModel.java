/*
 * Holds the logged-in account: numeric id, mobile, token, type, name, work type and photo. Only
 * selfdom and photo have setters, so those two can change on a parsed copy while the rest stay as
 * read.
 */
package com.welvilia.paigongbao.bean;

public class LoginModel {

    public static class DataBean {
        private long userId;
        private String mobile;
        private String token;
        private String type;
        private String name;
        private String selfdom;
        private String workType;
        private String photo;

        public long getUserId() { return userId; }
        public String getMobile() { return mobile; }
        public String getToken() { return token; }
        public String getType() { return type; }
        public String getName() { return name; }
        public String getSelfdom() { return selfdom; }
        public void setSelfdom(String selfdom) { this.selfdom = selfdom; }
        public String getWorkType() { return workType; }
        public String getPhoto() { return photo; }
        public void setPhoto(String photo) { this.photo = photo; }
    }
}
