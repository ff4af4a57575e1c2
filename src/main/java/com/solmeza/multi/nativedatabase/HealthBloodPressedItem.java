package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table HEALTH_BLOOD_PRESSED_ITEM: 血压详情
 */
public class HealthBloodPressedItem {

    public long bloodPressedDataItemId;
    public boolean isUpload;
    public int offset;// 相对上一条的分钟偏移
    public int sys_blood;// 收缩压
    public int dias_blood;// 舒张压
    public Boolean is_app_save;// 是否app测量保存
    public Date date;

    public HealthBloodPressedItem() {
    }

    public HealthBloodPressedItem(long bloodPressedDataItemId, boolean isUpload, int offset, int sys_blood, int dias_blood, Boolean is_app_save, Date date) {
        this.bloodPressedDataItemId = bloodPressedDataItemId;
        this.isUpload = isUpload;
        this.offset = offset;
        this.sys_blood = sys_blood;
        this.dias_blood = dias_blood;
        this.is_app_save = is_app_save;
        this.date = date;
    }

    public long getBloodPressedDataItemId() {
        return bloodPressedDataItemId;
    }

    public void setBloodPressedDataItemId(long bloodPressedDataItemId) {
        this.bloodPressedDataItemId = bloodPressedDataItemId;
    }

    public boolean getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getSys_blood() {
        return sys_blood;
    }

    public void setSys_blood(int sys_blood) {
        this.sys_blood = sys_blood;
    }

    public int getDias_blood() {
        return dias_blood;
    }

    public void setDias_blood(int dias_blood) {
        this.dias_blood = dias_blood;
    }

    public Boolean getIs_app_save() {
        return is_app_save;
    }

    public void setIs_app_save(Boolean is_app_save) {
        this.is_app_save = is_app_save;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "HealthBloodPressedItem [bloodPressedDataItemId=" + bloodPressedDataItemId + ", isUpload=" + isUpload + ", offset=" + offset + ", sys_blood=" + sys_blood + ", dias_blood=" + dias_blood + ", is_app_save=" + is_app_save + ", date=" + date + "]";
    }

}
