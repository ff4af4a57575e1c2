/*
 * Carries one record of notification switches: a long dId, thirteen private boolean flags that
 * each have a getter, a setter and a constructor parameter, and eight public boolean fields that
 * have none of these. NoticeOnOffDao persists dId and the thirteen private flags. It feeds the
 * constructor in column order when reading and calls the getters when writing. That DAO never
 * touches the public fields, so their values last only as long as the object.
 */
package com.solmeza.multi.nativedatabase;

public class NoticeOnOff {
    /**
     * Primary key in NoticeOnOffDao; after an insert that DAO writes the stored row id back here.
     */
    private long dId;
    private boolean CallonOff;
    private boolean MsgonOff;
    private boolean EmailonOff;
    private boolean WxonOff;
    private boolean QQonOff;
    private boolean WeiboonOff;
    private boolean FacebookonOff;
    private boolean TwitteronOff;
    private boolean WhatsapponOff;
    private boolean MessengeronOff;
    private boolean InstagramonOff;
    /**
     * This field and the seven public ones after it have no accessors or constructor parameter,
     * and NoticeOnOffDao neither binds nor reads them, so they start false and are not saved to
     * the table.
     */
    public boolean outLookOnOff;
    public boolean gmailOnOff;
    public boolean skype;
    public boolean lineOnOff;
    public boolean viberOnOff;
    public boolean kakaoTalkOnOff;
    public boolean snapchatOnOff;
    public boolean vKontakteOnOff;
    private boolean LinkedinonOff;
    private boolean CalendaronOff;

    public NoticeOnOff() {
    }

    /**
     * Leaves every flag false, the Java default for boolean.
     */
    public NoticeOnOff(long dId) {
        this.dId = dId;
    }

    /**
     * Arguments must come in the DAO's column order, dId then CALLON_OFF through CALENDARON_OFF.
     * NoticeOnOffDao.readEntity passes cursor values by position, so swapping two parameters here
     * would load one switch into another without any error.
     */
    public NoticeOnOff(long dId, boolean CallonOff, boolean MsgonOff, boolean EmailonOff, boolean WxonOff,
            boolean QQonOff, boolean WeiboonOff, boolean FacebookonOff, boolean TwitteronOff,
            boolean WhatsapponOff, boolean MessengeronOff, boolean InstagramonOff, boolean LinkedinonOff,
            boolean CalendaronOff) {
        this.dId = dId;
        this.CallonOff = CallonOff;
        this.MsgonOff = MsgonOff;
        this.EmailonOff = EmailonOff;
        this.WxonOff = WxonOff;
        this.QQonOff = QQonOff;
        this.WeiboonOff = WeiboonOff;
        this.FacebookonOff = FacebookonOff;
        this.TwitteronOff = TwitteronOff;
        this.WhatsapponOff = WhatsapponOff;
        this.MessengeronOff = MessengeronOff;
        this.InstagramonOff = InstagramonOff;
        this.LinkedinonOff = LinkedinonOff;
        this.CalendaronOff = CalendaronOff;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public boolean getCallonOff() {
        return CallonOff;
    }

    public void setCallonOff(boolean CallonOff) {
        this.CallonOff = CallonOff;
    }

    public boolean getMsgonOff() {
        return MsgonOff;
    }

    public void setMsgonOff(boolean MsgonOff) {
        this.MsgonOff = MsgonOff;
    }

    public boolean getEmailonOff() {
        return EmailonOff;
    }

    public void setEmailonOff(boolean EmailonOff) {
        this.EmailonOff = EmailonOff;
    }

    public boolean getWxonOff() {
        return WxonOff;
    }

    public void setWxonOff(boolean WxonOff) {
        this.WxonOff = WxonOff;
    }

    public boolean getQQonOff() {
        return QQonOff;
    }

    public void setQQonOff(boolean QQonOff) {
        this.QQonOff = QQonOff;
    }

    public boolean getWeiboonOff() {
        return WeiboonOff;
    }

    public void setWeiboonOff(boolean WeiboonOff) {
        this.WeiboonOff = WeiboonOff;
    }

    public boolean getFacebookonOff() {
        return FacebookonOff;
    }

    public void setFacebookonOff(boolean FacebookonOff) {
        this.FacebookonOff = FacebookonOff;
    }

    public boolean getTwitteronOff() {
        return TwitteronOff;
    }

    public void setTwitteronOff(boolean TwitteronOff) {
        this.TwitteronOff = TwitteronOff;
    }

    public boolean getWhatsapponOff() {
        return WhatsapponOff;
    }

    public void setWhatsapponOff(boolean WhatsapponOff) {
        this.WhatsapponOff = WhatsapponOff;
    }

    public boolean getMessengeronOff() {
        return MessengeronOff;
    }

    public void setMessengeronOff(boolean MessengeronOff) {
        this.MessengeronOff = MessengeronOff;
    }

    public boolean getInstagramonOff() {
        return InstagramonOff;
    }

    public void setInstagramonOff(boolean InstagramonOff) {
        this.InstagramonOff = InstagramonOff;
    }

    public boolean getLinkedinonOff() {
        return LinkedinonOff;
    }

    public void setLinkedinonOff(boolean LinkedinonOff) {
        this.LinkedinonOff = LinkedinonOff;
    }

    public boolean getCalendaronOff() {
        return CalendaronOff;
    }

    public void setCalendaronOff(boolean CalendaronOff) {
        this.CalendaronOff = CalendaronOff;
    }

}
