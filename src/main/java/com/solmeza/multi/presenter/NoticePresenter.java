/*
 * Keeps per-app notification switches in two stores: eight boolean flags in shared preferences and
 * the rest of a NoticeOnOff record in the database through DBHelper. addNotice stamps the record
 * with the bound device id and writes it to both stores. getNotice loads the row for that id and
 * then overwrites the eight flags from preferences, so the preference values take precedence over
 * the row. removeNotice clears the VKontakte, Line, Viber, KakaoTalk and Skype flags and every
 * NoticeOnOff row.
 */
package com.solmeza.multi.presenter;

import com.solmeza.multi.nativedatabase.DBHelper;
import com.solmeza.multi.nativedatabase.NoticeOnOff;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.SPUtils;

public class NoticePresenter{

    /**
     * Shared singleton that supplies both the bind id and the DAO session used by removeNotice.
     */
    private ProtocolUtils protocolUtils;
    public static final String VKontakte_KEY = "VKontakte_KEY";
    public static final String Line_KEY = "Line_KEY";
    public static final String Viber_KEY = "Viber_KEY";
    public static final String KakaoTalk_KEY = "KakaoTalk_KEY";
    public static final String Skey_KEY = "Skey_KEY";
    public static final String GMAIL_KEY = "GMAIL_KEY";
    public static final String OUTLOOK_KEY = "OUTLOOK_KEY";
    public static final String SNAPCHAT_KEY = "SNAPCHAT_KEY";

    public NoticePresenter() {
        protocolUtils = ProtocolUtils.getInstance();
    }

    private long getBindId() {
        return protocolUtils.getBindId();
    }

    public int addNotice(NoticeOnOff noticeOnOff) {

            // The id is set before the database write so that getNotice, which looks rows up by
            // the same bind id, can find this record.
            noticeOnOff.setDId(protocolUtils.getBindId());
            SPUtils.put(VKontakte_KEY, noticeOnOff.vKontakteOnOff);
            SPUtils.put(Line_KEY, noticeOnOff.lineOnOff);
            SPUtils.put(Viber_KEY, noticeOnOff.viberOnOff);
            SPUtils.put(KakaoTalk_KEY, noticeOnOff.kakaoTalkOnOff);
            SPUtils.put(Skey_KEY, noticeOnOff.skype);
            SPUtils.put(GMAIL_KEY, noticeOnOff.gmailOnOff);
            SPUtils.put(OUTLOOK_KEY, noticeOnOff.outLookOnOff);
            SPUtils.put(SNAPCHAT_KEY, noticeOnOff.snapchatOnOff);
            DBHelper.getInstance().addNotice(noticeOnOff);

            // Returns 0 on every path.
            return 0;
    }

    public NoticeOnOff getNotice() {
        NoticeOnOff noticeOnOff = DBHelper.getInstance().getNotice(getBindId());
        // Preference flags are read only when a row exists; otherwise a blank record carrying the
        // current bind id is returned without reading them.
        if (null != noticeOnOff) {
            // A missing key defaults to false, so an app that was never saved reads as off.
            noticeOnOff.vKontakteOnOff = (Boolean) SPUtils.get(VKontakte_KEY, false);
            noticeOnOff.lineOnOff = (Boolean) SPUtils.get(Line_KEY, false);
            noticeOnOff.viberOnOff = (Boolean) SPUtils.get(Viber_KEY, false);
            noticeOnOff.kakaoTalkOnOff = (Boolean) SPUtils.get(KakaoTalk_KEY, false);
            noticeOnOff.skype = (Boolean) SPUtils.get(Skey_KEY, false);
            noticeOnOff.gmailOnOff = (Boolean) SPUtils.get(GMAIL_KEY, false);
            noticeOnOff.outLookOnOff = (Boolean) SPUtils.get(OUTLOOK_KEY, false);
            noticeOnOff.snapchatOnOff = (Boolean) SPUtils.get(SNAPCHAT_KEY, false);
        }else{
            noticeOnOff = new NoticeOnOff();
            noticeOnOff.setDId(getBindId());
        }
        return noticeOnOff;
    }

    public void removeNotice() {
        SPUtils.remove(VKontakte_KEY);
        SPUtils.remove(Line_KEY);
        SPUtils.remove(Viber_KEY);
        SPUtils.remove(KakaoTalk_KEY);
        SPUtils.remove(Skey_KEY);
        // Deletes all NoticeOnOff rows, not only the one for the current bind id.
        protocolUtils.getDaoSession().getNoticeOnOffDao().deleteAll();
    }
}
