package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;
import java.util.List;

public class GetAllPostingsListBean extends BaseParserBean implements Serializable {

    private List<ListBean> list;
    private PagesBean pages;
    private List<Smart_categoryBean> smart_category;
    private List<String> guessYouLike;
    private List<String> recent_search;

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

    public List<Smart_categoryBean> getSmart_category() {
        return smart_category;
    }

    public void setSmart_category(List<Smart_categoryBean> smart_category) {
        this.smart_category = smart_category;
    }

    public List<String> getGuessYouLike() {
        return guessYouLike;
    }

    public void setGuessYouLike(List<String> guessYouLike) {
        this.guessYouLike = guessYouLike;
    }

    public List<String> getRecent_search() {
        return recent_search;
    }

    public void setRecent_search(List<String> recent_search) {
        this.recent_search = recent_search;
    }

    public static class ListBean implements Serializable {

        private String author_accountid;

        public String getAuthor_accountid() {
            return author_accountid;
        }

        public void setAuthor_accountid(String author_accountid) {
            this.author_accountid = author_accountid;
        }

        private String hits;
        private String is_follow;
        private String comments;
        private String likes;
        private String create_time;
        private String avatar;
        private String category_memo;
        private String content;
        private String id;
        private String nickname;
        private List<String> pictures;
        private String title;

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCategory_memo() {
            return category_memo;
        }

        public void setCategory_memo(String category_memo) {
            this.category_memo = category_memo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

    public static class Smart_categoryBean implements Serializable {

        private String category;
        private String id;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
