package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetSmartSignSubsidyBean extends BaseParserBean implements Serializable {

    private List<SmartSignSubsidy> list;
    private User user;

    public List<SmartSignSubsidy> getList() {
        return list;
    }

    public void setList(List<SmartSignSubsidy> list) {
        this.list = list;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class SmartSignSubsidy implements Serializable {

        private String name;
        private String remain_subsidy;
        private String sign_count;
        private String take_subsidy;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemain_subsidy() {
            return remain_subsidy;
        }

        public void setRemain_subsidy(String remain_subsidy) {
            this.remain_subsidy = remain_subsidy;
        }

        public String getSign_count() {
            return sign_count;
        }

        public void setSign_count(String sign_count) {
            this.sign_count = sign_count;
        }

        public String getTake_subsidy() {
            return take_subsidy;
        }

        public void setTake_subsidy(String take_subsidy) {
            this.take_subsidy = take_subsidy;
        }
    }

    public static class User implements Serializable {

        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
