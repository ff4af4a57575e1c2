package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class AutoSpBean implements Serializable {


    public static class Sp implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
