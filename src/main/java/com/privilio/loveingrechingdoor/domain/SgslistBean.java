package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class SgslistBean extends BaseParserBean implements Serializable {

    private UsersBean users;

    public UsersBean getUsers() {
        return users;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    public static class UsersBean implements Serializable {

        private String avatar;
        private String grade_share;
        private String nickname;
        private String all_share_money;
        private String ranking;
        private String reward_money;
        private String reward_money_all;
        private String share_money;
        private String tip;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGrade_share() {
            return grade_share;
        }

        public void setGrade_share(String grade_share) {
            this.grade_share = grade_share;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAll_share_money() {
            return all_share_money;
        }

        public void setAll_share_money(String all_share_money) {
            this.all_share_money = all_share_money;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getReward_money() {
            return reward_money;
        }

        public void setReward_money(String reward_money) {
            this.reward_money = reward_money;
        }

        public String getReward_money_all() {
            return reward_money_all;
        }

        public void setReward_money_all(String reward_money_all) {
            this.reward_money_all = reward_money_all;
        }

        public String getShare_money() {
            return share_money;
        }

        public void setShare_money(String share_money) {
            this.share_money = share_money;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
