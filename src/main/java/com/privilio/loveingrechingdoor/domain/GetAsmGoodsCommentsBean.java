/*
 * Holds a tree of values: a PinglunBean of three Strings, a PagesBean of page info, a BriefBean of
 * mixed values with a nested CommentsBean of five Strings, and a list of ListBean entries. Every
 * field is private, with a plain getter and setter that return or store it unchanged. Callers
 * start at the outer getters and go into the nested ones. Any of these may return null until its
 * setter has run.
 */
package com.privilio.loveingrechingdoor.domain;

import java.util.List;

/**
 * Extends BaseParserBean, so instances also carry that class's members; the four fields here have
 * no initializers and start as null.
 */
public class GetAsmGoodsCommentsBean  extends BaseParserBean{

    private PinglunBean pinglun;
    private PagesBean pages;
    private BriefBean brief;
    /**
     * Starts as null, not empty; getList returns the stored reference, so changes made through it
     * alter this bean's list.
     */
    private List<ListBean> list;

    public PinglunBean getPinglun() {
        return pinglun;
    }

    public void setPinglun(PinglunBean pinglun) {
        this.pinglun = pinglun;
    }

    public PagesBean getPages() {
        return pages;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
    }

    public BriefBean getBrief() {
        return brief;
    }

    public void setBrief(BriefBean brief) {
        this.brief = brief;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The accessors come in a different order from the fields, which has no effect; all three
     * values are Strings, so numeric use needs parsing.
     */
    public static class PinglunBean {

        private String zhongping;
        private String chaping;
        private String haoping;

        public String getHaoping() {
            return haoping;
        }

        public void setHaoping(String haoping) {
            this.haoping = haoping;
        }

        public String getZhongping() {
            return zhongping;
        }

        public void setZhongping(String zhongping) {
            this.zhongping = zhongping;
        }

        public String getChaping() {
            return chaping;
        }

        public void setChaping(String chaping) {
            this.chaping = chaping;
        }
    }

    /**
     * Mixes types: nums and pagesize are ints that read 0 when unset, while count and pageNum are
     * Strings that read null. Comparing count "45" with nums therefore needs
     * Integer.parseInt("45"), which gives 45.
     */
    public static class PagesBean {

        private int nums;
        private String count;
        private int pagesize;
        private String pageNum;

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public String getPageNum() {
            return pageNum;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    /**
     * Five fields are typed Object, so their getters give back whatever was stored; callers must
     * test with instanceof before casting, since a wrong cast throws ClassCastException.
     */
    public static class BriefBean {

        private Object reputation;
        private String sell_num;
        private Object avg_star;
        private Object avg_speed;
        private Object avg_tech;
        private Object avg_quality;
        private String comment_count;
        private String sid;
        /**
         * level is the only int here and reads 0 when never set.
         */
        private int level;
        private CommentsBean comments;

        public Object getReputation() {
            return reputation;
        }

        public void setReputation(Object reputation) {
            this.reputation = reputation;
        }

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public Object getAvg_star() {
            return avg_star;
        }

        public void setAvg_star(Object avg_star) {
            this.avg_star = avg_star;
        }

        public Object getAvg_speed() {
            return avg_speed;
        }

        public void setAvg_speed(Object avg_speed) {
            this.avg_speed = avg_speed;
        }

        public Object getAvg_tech() {
            return avg_tech;
        }

        public void setAvg_tech(Object avg_tech) {
            this.avg_tech = avg_tech;
        }

        public Object getAvg_quality() {
            return avg_quality;
        }

        public void setAvg_quality(Object avg_quality) {
            this.avg_quality = avg_quality;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public CommentsBean getComments() {
            return comments;
        }

        public void setComments(CommentsBean comments) {
            this.comments = comments;
        }

        /**
         * Static and nested inside BriefBean, so it can be created without a BriefBean; outside
         * code names it as GetAsmGoodsCommentsBean.BriefBean.CommentsBean.
         */
        public static class CommentsBean {

            private String allCount;
            private String praiseCount;
            private String seconderyCount;
            private String badCount;
            private String picCount;

            public String getAllCount() {
                return allCount;
            }

            public void setAllCount(String allCount) {
                this.allCount = allCount;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(String praiseCount) {
                this.praiseCount = praiseCount;
            }

            public String getSeconderyCount() {
                return seconderyCount;
            }

            public void setSeconderyCount(String seconderyCount) {
                this.seconderyCount = seconderyCount;
            }

            public String getBadCount() {
                return badCount;
            }

            public void setBadCount(String badCount) {
                this.badCount = badCount;
            }

            public String getPicCount() {
                return picCount;
            }

            public void setPicCount(String picCount) {
                this.picCount = picCount;
            }
        }
    }

    /**
     * Every field except picture is a String, including allstar, speed, tech and quality, so each
     * reads null until set and needs parsing before arithmetic.
     */
    public static class ListBean {

        private String id;
        private String comment;
        private String page_view;
        private String liked;
        private String createdtime;
        private String allstar;
        private String speed;
        private String tech;
        private String quality;
        private String nickname;
        private String avatar;
        private String allstarMemo;
        /**
         * Declared as List<?>, so elements come out only as Object and nothing but null can be
         * added through this reference; the setter accepts a list of any element type.
         */
        private List<?> picture;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getPage_view() {
            return page_view;
        }

        public void setPage_view(String page_view) {
            this.page_view = page_view;
        }

        public String getLiked() {
            return liked;
        }

        public void setLiked(String liked) {
            this.liked = liked;
        }

        public String getCreatedtime() {
            return createdtime;
        }

        public void setCreatedtime(String createdtime) {
            this.createdtime = createdtime;
        }

        public String getAllstar() {
            return allstar;
        }

        public void setAllstar(String allstar) {
            this.allstar = allstar;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getTech() {
            return tech;
        }

        public void setTech(String tech) {
            this.tech = tech;
        }

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAllstarMemo() {
            return allstarMemo;
        }

        public void setAllstarMemo(String allstarMemo) {
            this.allstarMemo = allstarMemo;
        }

        /**
         * Returns the stored list itself, not a copy, or null when no list was set.
         */
        public List<?> getPicture() {
            return picture;
        }

        public void setPicture(List<?> picture) {
            this.picture = picture;
        }
    }
}
