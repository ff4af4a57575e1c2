/*
 * Backend stand-in, accounts: SMS codes (the SMS gateway is outside: the code is written to the log),
 * register, log in by password or code, reset and change passwords, profile, avatar, log out, agreement.
 */
package cn.pelsanor.backend;

import cn.pelsanor.backend.Backend.Obj;
import cn.pelsanor.backend.Backend.Raw;
import cn.pelsanor.backend.Backend.Refusal;
import cn.pelsanor.backend.Backend.Request;
import cn.pelsanor.backend.Backend.User;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import static cn.pelsanor.backend.Backend.money;
import static cn.pelsanor.backend.Backend.ok;

public class Accounts {
    private final Backend b;
    /** 手机号 -> 最近发出的验证码 */
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(Backend b) {
        this.b = b;
        b.route("host_url", "sendsms", this::sendsms);
        b.route("host_url", "ConfirmYzm", this::confirmYzm);
        b.route("host_url", "register", this::register);
        b.route("host_url", "login", this::login);
        b.route("host_url", "ResetPwd", r -> resetPassword(r, r.session.verifiedPhone));
        b.route("host_url", "resetpwd", r -> resetPassword(r, r.param("phone")));
        b.route("host_url", "changepwd", this::changePassword);
        b.route("host_url", "ChangePaypwd", this::changePayPassword);
        b.route("host_url", "ChangeUser", this::changeUser);
        b.route("host_url", "updateavatar", this::updateAvatar);
        b.route("host_url", "logout", this::logout);
        b.route("host_url", "updateposition", this::updatePosition);
        b.route("host_url", "center", this::center);
        b.route("defaults", "UserAgreement", r -> ok("").with("user_agreement", "http://" + r.authority + "/defaults/agreement.html"));
        b.route("defaults", "agreement.html", r -> new Raw("text/html; charset=UTF-8",
                Backend.text(b.seed, "agreement").getBytes(StandardCharsets.UTF_8)));
    }

    /** 发给 phone 的最近一个验证码（测试读它，就像用户读短信） */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    private Object sendsms(Request r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号码");
        }
        boolean registered = b.userByPhone(phone) != null;
        if ("register".equals(r.param("type")) && registered) {
            throw new Refusal("该手机号已注册");
        }
        if (!"register".equals(r.param("type")) && !registered) {
            throw new Refusal("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        Backend.log("SMS to " + phone + " (" + r.param("type") + "): " + code);
        return ok("验证码已发送");
    }

    private void checkCode(Request r, String phone) {
        String code = codes.get(phone);
        if (code == null || !code.equals(r.param("confirmyzm"))) {
            throw new Refusal("验证码错误");
        }
    }

    private Object confirmYzm(Request r) {
        String phone = r.need("phone", "请输入手机号");
        checkCode(r, phone);
        r.session.verifiedPhone = phone;
        return ok("验证成功");
    }

    private Object register(Request r) {
        String phone = r.need("phone", "请输入手机号");
        checkCode(r, phone);
        String password = r.need("password", "请输入密码");
        if (!password.equals(r.param("confirmpwd"))) {
            throw new Refusal("两次输入的密码不一样");
        }
        if (b.userByPhone(phone) != null) {
            throw new Refusal("该手机号已注册");
        }
        codes.remove(phone);
        User user = new User(b.newId(), phone, password);
        if (!r.param("nickname").isEmpty()) {
            user.nickname = r.param("nickname");
        }
        if ("0".equals(r.param("gender"))) {
            user.gender = "0";
        }
        b.users.put(user.accountid, user);
        b.messages.send(user, "欢迎注册爱上门，新人红包已放入您的账户，到商城首页领取吧！");
        b.wallet.grantNewUserRedbag(user);
        return ok("注册成功");
    }

    private Object login(Request r) {
        String phone = r.need("phone", "请输入手机号");
        User user = b.userByPhone(phone);
        if (!r.param("confirmyzm").isEmpty()) {
            checkCode(r, phone);
            if (user == null) {
                throw new Refusal("该手机号未注册");
            }
            codes.remove(phone);
        } else if (user == null || !user.password.equals(r.param("password"))) {
            throw new Refusal("手机号或密码错误");
        }
        r.session.user = user;
        return ok("登录成功").with("cname", Backend.COOKIE).with("cvalue", r.session.id)
                .with("user", new Obj().with("accountid", user.accountid).with("uid", user.accountid)
                        .with("nickname", user.nickname).with("avatar", user.avatar).with("phone", user.phone)
                        .with("isdav", "0").with("vcurrency", String.valueOf(user.vcurrency))
                        .with("smart_vcurrency", String.valueOf(user.smartVcurrency)));
    }

    /** 找回密码：只给这个会话里验证过验证码的手机号重设 */
    private Object resetPassword(Request r, String phone) {
        if (phone == null || phone.isEmpty() || !phone.equals(r.session.verifiedPhone)) {
            throw new Refusal("请先验证手机号");
        }
        String password = newPassword(r);
        User user = b.userByPhone(phone);
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        user.password = password;
        codes.remove(phone);
        r.session.verifiedPhone = null;
        return ok("密码已重置，请登录");
    }

    private String newPassword(Request r, String current) {
        if (!current.equals(r.param("nowpwd"))) {
            throw new Refusal("原密码错误");
        }
        return newPassword(r);
    }

    /** 新密码 newpwd，须与 confirmnewpwd 一样 */
    private static String newPassword(Request r) {
        String password = r.need("newpwd", "请输入新密码");
        if (!password.equals(r.param("confirmnewpwd"))) {
            throw new Refusal("两次输入的新密码不一样");
        }
        return password;
    }

    private Object changePassword(Request r) {
        User user = r.user();
        user.password = newPassword(r, user.password);
        return ok("登录密码已修改");
    }

    private Object changePayPassword(Request r) {
        User user = r.user();
        user.paypwd = newPassword(r, user.payPassword());
        return ok("支付密码已修改");
    }

    private Object changeUser(Request r) {
        User user = r.user();
        String nickname = r.param("nickname");
        if (!nickname.isEmpty()) {
            if (user.nicknameChanged) {
                throw new Refusal("您已经修改过昵称了");
            }
            user.nickname = nickname;
            user.nicknameChanged = true;
        }
        String gender = r.param("gender");
        if ("0".equals(gender) || "1".equals(gender)) {
            user.gender = gender;
        }
        return ok("修改成功");
    }

    private Object updateAvatar(Request r) {
        User user = r.user();
        Raw image = r.files.get("avatar");
        if (image == null) {
            throw new Refusal("请选择头像图片");
        }
        user.avatar = b.store("avatar/" + user.accountid + "_" + b.newId(), image);
        return ok("头像已更新").with("avatar", user.avatar);
    }

    private Object logout(Request r) {
        r.user();
        r.session.user = null;
        return ok("已退出登录");
    }

    private Object updatePosition(Request r) {
        User user = r.user();
        user.lat = r.param("lat");
        user.lng = r.param("lng");
        user.address = r.param("address");
        return ok("");
    }

    /** 个人信息 */
    private Object center(Request r) {
        User user = r.user();
        return ok("").with("data", new Obj().with("accountid", user.accountid).with("phone", user.phone)
                .with("nickname", user.nickname).with("avatar", user.avatar).with("gender", user.gender)
                .with("modifynickname", user.nicknameChanged ? "0" : "1").with("isDav", "0")
                .with("address", user.address).with("lat", user.lat).with("lng", user.lng)
                .with("balance", money(user.balance)).with("all_balance", money(user.balance))
                .with("vcurrency", String.valueOf(user.vcurrency))
                .with("messages_no_read_count", String.valueOf(b.messages.unread(user)))
                .with("coupon_count", String.valueOf(b.wallet.usableRedbags(user).size())));
    }
}
