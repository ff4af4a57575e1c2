/*
 * Holds one MyGrade record behind getData() and setData(), made up of five text fields and a
 * two-dimensional privilege table. There is no logic, so every value reaches callers exactly as
 * stored.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

/**
 * 我的等级
 */

public class MyGradeBean extends BaseParserBean implements Serializable {

    private MyGrade data;

    public MyGrade getData() {
        return data;
    }

    public void setData(MyGrade data) {
        this.data = data;
    }

    /**
     * A non-static inner class: an instance can only be made through an existing MyGradeBean, as
     * bean.new MyGrade().
     */
    public class MyGrade implements Serializable {
        private String avatar;
        private String nickname;
        private String growth;
        private String growth_rank;
        private String up_differ_growth;
        /**
         * An array of arrays, so rows may differ in length; read privilege[i].length for each row
         * rather than assuming the first row's size. The getter returns this same array, so edits
         * made through it show in the bean.
         */
        private String[][] privilege;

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

        public String getGrowth() {
            return growth;
        }

        public void setGrowth(String growth) {
            this.growth = growth;
        }

        public String getGrowth_rank() {
            return growth_rank;
        }

        public void setGrowth_rank(String growth_rank) {
            this.growth_rank = growth_rank;
        }

        public String getUp_differ_growth() {
            return up_differ_growth;
        }

        public void setUp_differ_growth(String up_differ_growth) {
            this.up_differ_growth = up_differ_growth;
        }

        public String[][] getPrivilege() {
            return privilege;
        }

        public void setPrivilege(String[][] privilege) {
            this.privilege = privilege;
        }
    }
}
