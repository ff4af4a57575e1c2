package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class TabFirstAutoSpBean2 implements Serializable {


    public static class List_name implements Serializable {


        public static class Sons implements Serializable {
        }
    }
}
