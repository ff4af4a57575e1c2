package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class LoginParserBean extends BaseParserBean implements Serializable {

    private LoginUserBean user;
    private String cname;
    private String cvalue;

    public LoginUserBean getUser() {
        return user;
    }

    public void setUser(LoginUserBean user) {
        this.user = user;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCvalue() {
        return cvalue;
    }

    public void setCvalue(String cvalue) {
        this.cvalue = cvalue;
    }

    public static class LoginUserBean implements Serializable {

        private String accountid;
        private String nickname;
        private String isdav;

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIsdav() {
            return isdav;
        }

        public void setIsdav(String isdav) {
            this.isdav = isdav;
        }
    }
}
