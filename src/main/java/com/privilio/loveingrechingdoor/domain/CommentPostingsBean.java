package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class CommentPostingsBean extends BaseParserBean implements Serializable {

    private UserinfoBean userinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public static class UserinfoBean implements Serializable {

        private String user_comtime;
        private String user_content;
        private String user_name;
        private String user_pic;

        public String getUser_comtime() {
            return user_comtime;
        }

        public void setUser_comtime(String user_comtime) {
            this.user_comtime = user_comtime;
        }

        public String getUser_content() {
            return user_content;
        }

        public void setUser_content(String user_content) {
            this.user_content = user_content;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }
    }
}
