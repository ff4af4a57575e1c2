/*
 * Holds a code and message pair plus one nested Question record of text fields; all fields are
 * public and set directly, with no accessors.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class ShoukuanBean implements Serializable{
    public String code;
    public String message;

    public class Question implements Serializable{

        public String orderje;
        public String title;
        public String sgoods_title;
        public String username;
        public String calculate_price;
        public String sgoods_sid;


    }
    public   Question question;

}
