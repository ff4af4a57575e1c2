/*
 * Holds one link between a user id and a device MAC address, together with a bind status and a row
 * id. All four fields are wrapper or reference types, so any of them can be null until it is set
 * through the full constructor or a setter.
 */
package com.solmeza.multi.nativedatabase;

public class UserDeivce {
    /**
     * id
     */
    private Long id;
    /**
     * 用户id
     */
    private Integer userId;
    /**
     * 绑定设备的mac地址
     */
    private String macAddress;
    /**
     * 绑定设备的状态
     */
    private Integer bindStatus;

    @Override
    public String toString() {
        return "UserDeivce [id=" + id + ", userId=" + userId + ", macAddress=" + macAddress
                + ", bindStatus=" + bindStatus + "]";
    }

    public UserDeivce() {
    }

    /**
     * Sets only the id, so userId, macAddress and bindStatus stay null.
     */
    public UserDeivce(Long id) {
        this.id = id;
    }

    /**
     * Stores all four values as given, with no null or format checks on any of them.
     */
    public UserDeivce(Long id, Integer userId, String macAddress, Integer bindStatus) {
        this.id = id;
        this.userId = userId;
        this.macAddress = macAddress;
        this.bindStatus = bindStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }


    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Integer getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(Integer bindStatus) {
        this.bindStatus = bindStatus;
    }

}
