package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class HotSpecialsBriefBean implements Serializable {


    public static class HotSpecials implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
