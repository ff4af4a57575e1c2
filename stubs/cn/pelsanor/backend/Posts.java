/*
 * Backend stand-in, the posts circle: categories (from the seed data), the post list by category or
 * search (with the user's recent searches and the most read titles as suggestions), publishing with
 * pictures (multipart, stored under /head/post/), detail with paged comments (each read counts a hit),
 * like, collect and follow (each a toggle), comments, my posts and my collected posts, delete.
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Raw;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static cn.pelsanor.backend.Backend.ok;
import static cn.pelsanor.backend.Backend.text;

public class Posts {
    /** 搜索页“猜你喜欢”和“最近搜索”各显示几条 */
    private static final int TAGS = 6;
    private final Backend b;
    private final List<Post> posts = new ArrayList<>();
    /** 用户 -> 他关注的人 */
    private final Map<User, Set<User>> follows = new HashMap<>();
    /** 用户 -> 最近搜索的词，新的在前 */
    private final Map<User, List<String>> searches = new HashMap<>();

    static class Post {
        final String id;
        final User author;
        final String categoryId;
        final String title;
        final String content;
        final List<String> pictures = new ArrayList<>();
        final String createTime = Backend.now();
        int hits;
        final Set<User> likes = new HashSet<>();
        final Set<User> collects = new HashSet<>();
        /** 评论，新的在前 */
        final List<Obj> comments = new ArrayList<>();
        boolean deleted;

        Post(String id, User author, String categoryId, String title, String content) {
            this.id = id;
            this.author = author;
            this.categoryId = categoryId;
            this.title = title;
            this.content = content;
        }
    }

    Posts(Backend b) {
        this.b = b;
        b.route("host_url", "GetCategoryList", r -> ok("").with("result", categories(false)));
        b.route("host_url", "GetAllPostingsList", this::list);
        b.route("host_url", "uploadpost", this::publish);
        b.route("host_url", "GetPostingsById", this::detail);
        b.route("host_url", "giveThumbsUp", r -> toggle(post(r.param("p_id")).likes, r.user(), "点赞成功", "已取消点赞"));
        b.route("host_url", "Collect", r -> toggle(post(r.param("p_id")).collects, r.user(), "收藏成功", "已取消收藏"));
        b.route("host_url", "follow", r -> {
            User user = r.user();
            User author = b.users.get(r.param("follow_accountid"));
            if (author == null) {
                throw new Refusal("用户不存在");
            }
            if (author == user) {
                throw new Refusal("不能关注自己");
            }
            return toggle(follows(user), author, "关注成功", "已取消关注");
        });
        b.route("host_url", "CommentPostings", this::comment);
        b.route("host_url", "MyPostings", this::mine);
        b.route("host_url", "DelMyPostings", r -> {
            Post post = post(r.param("id"));
            if (post.author != r.user()) {
                throw new Refusal("只能删除自己的帖子");
            }
            post.deleted = true;
            return ok("已删除");
        });
    }

    // ------------------------------------------------------------------ 查找

    private Post post(String id) {
        for (Post post : posts) {
            if (post.id.equals(id) && !post.deleted) {
                return post;
            }
        }
        throw new Refusal("帖子不存在或已删除");
    }

    /** 版块（发帖选版块用）；withAll 时前面加“全部”（id 0，帖子列表的第一个标签） */
    private List<Obj> categories(boolean withAll) {
        List<Obj> list = new ArrayList<>();
        if (withAll) {
            list.add(new Obj().with("id", "0").with("category", "全部"));
        }
        for (JsonElement category : b.seedList("post_categories")) {
            list.add(Backend.copy(category.getAsJsonObject()));
        }
        return list;
    }

    private String categoryName(String id) {
        JsonObject category = b.seedItem("post_categories", "id", id, null);
        return category == null ? null : text(category, "category");
    }

    private Set<User> follows(User user) {
        return follows.computeIfAbsent(user, k -> new HashSet<>());
    }

    /** 列表里的一个帖子（user 为看帖的人，可为 null） */
    private Obj item(Request r, Post post, User user) {
        List<String> pictures = new ArrayList<>();
        for (String picture : post.pictures) {
            pictures.add(r.url(picture));
        }
        return new Obj().with("id", post.id).with("author_accountid", post.author.accountid)
                .with("nickname", post.author.nickname).with("avatar", r.url(post.author.avatar))
                .with("title", post.title).with("content", post.content).with("pictures", pictures)
                .with("category_memo", categoryName(post.categoryId)).with("create_time", post.createTime)
                .with("hits", String.valueOf(post.hits)).with("likes", String.valueOf(post.likes.size()))
                .with("comments", String.valueOf(post.comments.size()))
                .with("is_follow", user != null && follows(user).contains(post.author) ? "1" : "0");
    }

    private Obj page(Request r, List<Post> all) {
        return r.paged(ok(""), all, post -> item(r, post, r.session.user));
    }

    // ------------------------------------------------------------------ 帖子列表

    /** category_id 为空或 0 时全部版块；search 不为空时按标题和内容搜索，并记入最近搜索 */
    private Object list(Request r) {
        String category = r.param("category_id");
        String search = r.param("search");
        User user = r.session.user;
        List<Post> all = new ArrayList<>();
        for (Post post : posts) {
            if (!post.deleted && (category.isEmpty() || "0".equals(category) || category.equals(post.categoryId))
                    && (post.title.contains(search) || post.content.contains(search))) {
                all.add(0, post);
            }
        }
        if (user != null && !search.isEmpty()) {
            List<String> recent = searches.computeIfAbsent(user, k -> new ArrayList<>());
            recent.remove(search);
            recent.add(0, search);
        }
        List<String> recent = user == null || !searches.containsKey(user) ? new ArrayList<>() : searches.get(user);
        List<Post> hot = new ArrayList<>(all);
        hot.sort((x, y) -> y.hits - x.hits);
        List<String> guess = new ArrayList<>();
        for (Post post : hot.subList(0, Math.min(TAGS, hot.size()))) {
            guess.add(post.title);
        }
        return page(r, all).with("smart_category", categories(true)).with("guessYouLike", guess)
                .with("recent_search", new ArrayList<>(recent.subList(0, Math.min(TAGS, recent.size()))));
    }

    /** post_type：mine 我发的帖子，collect 我收藏的帖子 */
    private Object mine(Request r) {
        User user = r.user();
        boolean collected = "collect".equals(r.param("post_type"));
        List<Post> all = new ArrayList<>();
        for (Post post : posts) {
            if (!post.deleted && (collected ? post.collects.contains(user) : post.author == user)) {
                all.add(0, post);
            }
        }
        return page(r, all);
    }

    // ------------------------------------------------------------------ 发帖、详情、评论

    /** 发帖：category_id、title、content 和图片 imgFile1-4（multipart） */
    private Object publish(Request r) {
        User user = r.user();
        String category = r.need("category_id", "请选择版块");
        if (categoryName(category) == null) {
            throw new Refusal("版块不存在");
        }
        Post post = new Post(b.newId(), user, category, r.need("title", "请输入标题"), r.need("content", "请输入内容"));
        for (Raw picture : r.files.values()) {
            post.pictures.add(b.store("post/" + post.id + "_" + (post.pictures.size() + 1), picture));
        }
        posts.add(post);
        return ok("发布成功").with("id", post.id);
    }

    /** 帖子详情和一页评论（p_id、pageNum），第一页时浏览数加一 */
    private Object detail(Request r) {
        Post post = post(r.param("p_id"));
        User user = r.session.user;
        int pageNum = r.number("pageNum", 0);
        if (pageNum == 0) {
            post.hits++;
        }
        Obj result = item(r, post, user).with("is_like", user != null && post.likes.contains(user) ? "1" : "0")
                .with("is_collect", user != null && post.collects.contains(user) ? "1" : "0");
        List<Obj> comments = new ArrayList<>();
        for (Obj comment : Backend.page(post.comments, pageNum)) {
            User author = b.users.get((String) comment.get("accountid"));
            comments.add(new Obj().with("nickname", author.nickname).with("avatar", r.url(author.avatar))
                    .with("com_content", comment.get("com_content")).with("show_time", comment.get("show_time")));
        }
        return ok("").with("result", result)
                .with("comments", new Obj().with("list", comments).with("pages", Backend.pages(post.comments, pageNum)));
    }

    private Object comment(Request r) {
        User user = r.user();
        Post post = post(r.param("p_id"));
        String content = r.need("com_content", "评论内容不能为空");
        Obj comment = new Obj().with("accountid", user.accountid).with("com_content", content).with("show_time", Backend.now());
        post.comments.add(0, comment);
        return ok("评论成功").with("userinfo", new Obj().with("user_name", user.nickname).with("user_pic", user.avatar)
                .with("user_content", content).with("user_comtime", comment.get("show_time")));
    }

    /** 点赞、收藏、关注：有则取消（field reduce），无则加上（field add） */
    private static <T> Object toggle(Set<T> set, T item, String added, String removed) {
        if (set.remove(item)) {
            return ok(removed).with("field", "reduce");
        }
        set.add(item);
        return ok(added).with("field", "add");
    }
}
