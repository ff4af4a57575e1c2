/*
 * Holds one watch configuration as a Serializable wrapper over BaseParserBean: a single nested
 * record keeps ten settings, every one a string, and each is read or written through its own
 * getter and setter with no checks or conversion.
 */
package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class WatchConfigBean extends BaseParserBean implements  Serializable{

    /**
     * Null until setConfig runs; any getter chain through getConfig must handle that case.
     */
    private WatchConfigBeanInfo config;

    public WatchConfigBeanInfo getConfig() {
        return config;
    }

    public void setConfig(WatchConfigBeanInfo config) {
        this.config = config;
    }

     /**
      * Non-static inner class, so it can only be created through an existing WatchConfigBean, and
      * serializing it also writes that enclosing object through the hidden outer reference.
      */
     public class WatchConfigBeanInfo implements Serializable {
         private String accountid;
         private String watch_push;
         private String watch_voicepush;
         private String mute;
         /**
          * The switch values are stored as raw strings, so no set of allowed values is enforced
          * here; whatever string is set is returned unchanged.
          */
         private String step_switch;
         private String sedentary_switch;
         /**
          * Start, end and length are three separate strings; nothing here checks that they agree
          * or are in order.
          */
         private String sedentary_start;
         private String sedentary_end;
         private String sedentary_length;
         /**
          * Plain string with no format enforced by this class.
          */
         private String update_time;



         public String getAccountid() {
             return accountid;
         }

         public void setAccountid(String accountid) {
             this.accountid = accountid;
         }

         public String getWatch_push() {
             return watch_push;
         }

         public void setWatch_push(String watch_push) {
             this.watch_push = watch_push;
         }

         public String getWatch_voicepush() {
             return watch_voicepush;
         }

         public void setWatch_voicepush(String watch_voicepush) {
             this.watch_voicepush = watch_voicepush;
         }

         public String getMute() {
             return mute;
         }

         public void setMute(String mute) {
             this.mute = mute;
         }

         public String getStep_switch() {
             return step_switch;
         }

         public void setStep_switch(String step_switch) {
             this.step_switch = step_switch;
         }

         public String getSedentary_switch() {
             return sedentary_switch;
         }

         public void setSedentary_switch(String sedentary_switch) {
             this.sedentary_switch = sedentary_switch;
         }

         public String getSedentary_start() {
             return sedentary_start;
         }

         public void setSedentary_start(String sedentary_start) {
             this.sedentary_start = sedentary_start;
         }

         public String getSedentary_end() {
             return sedentary_end;
         }

         public void setSedentary_end(String sedentary_end) {
             this.sedentary_end = sedentary_end;
         }

         public String getSedentary_length() {
             return sedentary_length;
         }

         public void setSedentary_length(String sedentary_length) {
             this.sedentary_length = sedentary_length;
         }

         public String getUpdate_time() {
             return update_time;
         }

         public void setUpdate_time(String update_time) {
             this.update_time = update_time;
         }
     }


}
