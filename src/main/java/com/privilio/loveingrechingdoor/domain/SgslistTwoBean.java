package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class SgslistTwoBean extends BaseParserBean implements Serializable {

    private UsersBean users;
    private List<ListBean> list;
    private PagesBean pages;

    public UsersBean getUsers() {
        return users;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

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

        private String money;
        private String create_time;
        private String nickname;
        private String price;
        private String title;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class UsersBean implements Serializable {

        private String all;
        private String one;
        private String one_memo;
        private String tow_memo;
        private String two;
        private String wait_money;

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public String getOne() {
            return one;
        }

        public void setOne(String one) {
            this.one = one;
        }

        public String getOne_memo() {
            return one_memo;
        }

        public void setOne_memo(String one_memo) {
            this.one_memo = one_memo;
        }

        public String getTow_memo() {
            return tow_memo;
        }

        public void setTow_memo(String tow_memo) {
            this.tow_memo = tow_memo;
        }

        public String getTwo() {
            return two;
        }

        public void setTwo(String two) {
            this.two = two;
        }

        public String getWait_money() {
            return wait_money;
        }

        public void setWait_money(String wait_money) {
            this.wait_money = wait_money;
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
