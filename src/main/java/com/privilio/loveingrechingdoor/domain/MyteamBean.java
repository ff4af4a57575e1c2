package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class MyteamBean extends BaseParserBean implements Serializable {

    private List<ListBean> list;
    private PagesBean pages;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public PagesBean getPages() {
        return pages;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
    }

    public static class ListBean implements Serializable {

        private String nickname;
        private String wait_money;
        private String avatar;
        private String create_time;
        private String register_accountid;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getWait_money() {
            return wait_money;
        }

        public void setWait_money(String wait_money) {
            this.wait_money = wait_money;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRegister_accountid() {
            return register_accountid;
        }

        public void setRegister_accountid(String register_accountid) {
            this.register_accountid = register_accountid;
        }
    }

    public static class PagesBean implements Serializable {

        private int nums;

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }
    }
}
