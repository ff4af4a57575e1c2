/*
 * Holds one page of entries plus a summary: a page descriptor reused from
 * MyRequestFinishBean.Page, a list of ComponentItem entries and a Brief of aggregate values. Every
 * value, counts and averages included, is a String with no conversion or checks, so callers parse
 * and null-check them. Brief and ComponentItem are non-static inner classes, so each instance must
 * be created through an enclosing ComponentsBean.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

public class ComponentsBean extends BaseParserBean {
    /**
     * The paging type is declared in MyRequestFinishBean, so changes to that class change this
     * bean's shape too.
     */
    private MyRequestFinishBean.Page pages;
    /**
     * Null until setList is called; the setter stores the caller's list reference without copying,
     * so later changes to that list show through getList.
     */
    private List<ComponentItem> list;
    /**
     * Null until setBrief is called, so getBrief may return null.
     */
    private Brief brief;

    public MyRequestFinishBean.Page getPages() {
        return pages;
    }

    public void setPages(MyRequestFinishBean.Page pages) {
        this.pages = pages;
    }

    public List<ComponentItem> getList() {
        return list;
    }

    public void setList(List<ComponentItem> list) {
        this.list = list;
    }

    public Brief getBrief() {
        return brief;
    }

    public void setBrief(Brief brief) {
        this.brief = brief;
    }

    /**
     * Aggregate values for the whole set (averages, counts, level, reputation), separate from the
     * per-entry values in ComponentItem; nothing here derives them from list.
     */
    public class Brief {

        private String avg_quality;
        private String task_count;
        private String level;
        private String sell_num;
        private String avg_tech;
        private String comment_count;
        private String avg_speed;
        private String reputation;

        private String avg_star;

        public String getReputation() {
            return reputation;
        }

        public void setReputation(String reputation) {
            this.reputation = reputation;
        }

        public String getAvg_star() {
            return avg_star;
        }

        public void setAvg_star(String avg_star) {
            this.avg_star = avg_star;
        }

        public String getAvg_speed() {
            return avg_speed;
        }

        public void setAvg_speed(String avg_speed) {
            this.avg_speed = avg_speed;
        }

        public String getAvg_tech() {
            return avg_tech;
        }

        public void setAvg_tech(String avg_tech) {
            this.avg_tech = avg_tech;
        }

        public String getAvg_quality() {
            return avg_quality;
        }

        public void setAvg_quality(String avg_quality) {
            this.avg_quality = avg_quality;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getTask_count() {
            return task_count;
        }

        public void setTask_count(String task_count) {
            this.task_count = task_count;
        }

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }
    }

    /**
     * One element of list; unlike ChargeOrder.Order it does not implement Serializable.
     */
    public class ComponentItem {

        private String tech;
        private String quality;
        private String speed;
        /**
         * allstar and allstarMemo are set independently; nothing here keeps them consistent with
         * each other.
         */
        private String allstar;
        private String allstarMemo;
        private String comment;
        private String createdtime;
        private String nickname;
        /**
         * This per-item avg_star is a separate field from Brief.avg_star; setting one never
         * updates the other.
         */
        private String avg_star;
        private String avatar;

        /**
         * Nothing checks id for uniqueness, so duplicate ids in list are kept as they are.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAllstarMemo() {
            return allstarMemo;
        }

        public void setAllstarMemo(String allstarMemo) {
            this.allstarMemo = allstarMemo;
        }

        public void setTech(String tech) {
            this.tech = tech;
        }

        public String getTech() {
            return tech;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public String getQuality() {
            return quality;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getSpeed() {
            return speed;
        }

        public void setAllstar(String allstar) {
            this.allstar = allstar;
        }

        public String getAllstar() {
            return allstar;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreatedtime() {
            return createdtime;
        }

        public void setCreatedtime(String createdtime) {
            this.createdtime = createdtime;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvg_star() {
            return avg_star;
        }

        public void setAvg_star(String avg_star) {
            this.avg_star = avg_star;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
