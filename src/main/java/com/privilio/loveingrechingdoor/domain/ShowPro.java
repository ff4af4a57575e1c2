/*
 * Declares three no-argument void callbacks that each implementing class must supply.
 */
package com.privilio.loveingrechingdoor.domain;

public interface ShowPro {

    /**
     * 登陆
     */
    public void GoSign();

    /**
     * 绑定
     */
    public void GoBind();

    /**
     * 解绑
     */
    public void GoUnBind();
}
