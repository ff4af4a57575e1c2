package com.tuya.smart.common;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.sdk.bean.AddShareInfoBean;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.tuya.smart.sdk.bean.SharerInfoBean;
import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;
import com.tuya.smart.sdk.bean.UserShareInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享的云端请求
 */
public class ShareBusiness extends Business {

    public void addShare(String countryCode, String userAccount, List<String> devIds, List<Long> groupIds, boolean autoSharing, ResultListener<Long> listener) {
        asyncRequest("share.add", listener, "countryCode", countryCode, "userAccount", userAccount, "devIds", devIds, "groupIds", groupIds, "autoSharing", autoSharing);
    }

    public void addShareWithInfo(String countryCode, String userAccount, List<String> devIds, List<Long> groupIds, List<String> meshIds, boolean autoSharing, ResultListener<AddShareInfoBean> listener) {
        asyncRequest("share.add.info", listener, "countryCode", countryCode, "userAccount", userAccount, "devIds", devIds, "groupIds", groupIds, "meshIds", meshIds, "autoSharing", autoSharing);
    }

    public void addShareUserForDevs(String countryCode, String userAccount, List<String> devIds, ResultListener<Boolean> listener) {
        asyncRequest("share.devs.user.add", listener, "countryCode", countryCode, "userAccount", userAccount, "devIds", devIds);
    }

    public void addShareUserForDevsWithInfo(String countryCode, String userAccount, List<String> devIds, ResultListener<AddShareInfoBean> listener) {
        asyncRequest("share.devs.user.add.info", listener, "countryCode", countryCode, "userAccount", userAccount, "devIds", devIds);
    }

    public void addShareUserForGroup(String countryCode, String userAccount, long groupId, ResultListener<Boolean> listener) {
        asyncRequest("share.group.user.add", listener, "countryCode", countryCode, "userAccount", userAccount, "groupId", groupId);
    }

    public void addUserShareByIntervalTime(String countryCode, String userAccount, List<String> devIds, long startTime, long endTime, ResultListener<AddShareInfoBean> listener) {
        asyncRequest("share.user.add.interval", listener, "countryCode", countryCode, "userAccount", userAccount, "devIds", devIds, "startTime", startTime, "endTime", endTime);
    }

    public void addMeshShareToUser(String countryCode, String userAccount, List<String> meshIds, ResultListener<AddShareInfoBean> listener) {
        asyncRequest("share.mesh.user.add", listener, "countryCode", countryCode, "userAccount", userAccount, "meshIds", meshIds);
    }

    public void addMeshUserShareByIntervalTime(String countryCode, String userAccount, List<String> meshIds, long startTime, long endTime, ResultListener<AddShareInfoBean> listener) {
        asyncRequest("share.mesh.user.add.interval", listener, "countryCode", countryCode, "userAccount", userAccount, "meshIds", meshIds, "startTime", startTime, "endTime", endTime);
    }

    public void addDevShare(String devId, long relationId, ResultListener<Boolean> listener) {
        asyncRequest("share.dev.add", listener, "devId", devId, "relationId", relationId);
    }

    public void addDeviceShareByIntervalTime(long relationId, String devId, long startTime, long endTime, ResultListener<Boolean> listener) {
        asyncRequest("share.dev.add.interval", listener, "relationId", relationId, "devId", devId, "startTime", startTime, "endTime", endTime);
    }

    public void removeDevShare(String devId, long relationId, ResultListener<Boolean> listener) {
        asyncRequest("share.dev.remove", listener, "devId", devId, "relationId", relationId);
    }

    public void removeReceivedDevShare(String devId, ResultListener<Boolean> listener) {
        asyncRequest("share.received.dev.remove", listener, "devId", devId);
    }

    public void queryDevShareUserList(String devId, ResultListener<ArrayList<DevShareUserBean>> listener) {
        asyncRequest("share.dev.user.list", listener, "devId", devId);
    }

    public void queryShareDevFromInfo(String devId, ResultListener<SharerInfoBean> listener) {
        asyncRequest("share.dev.from.info", listener, "devId", devId);
    }

    public void addMeshShare(String meshId, long relationId, ResultListener<Boolean> listener) {
        asyncRequest("share.mesh.add", listener, "meshId", meshId, "relationId", relationId);
    }

    public void addMeshShareByIntervalTime(long relationId, String meshId, long startTime, long endTime, ResultListener<Boolean> listener) {
        asyncRequest("share.mesh.add.interval", listener, "relationId", relationId, "meshId", meshId, "startTime", startTime, "endTime", endTime);
    }

    public void removeMeshShare(String meshId, long relationId, ResultListener<Boolean> listener) {
        asyncRequest("share.mesh.remove", listener, "meshId", meshId, "relationId", relationId);
    }

    public void addGroupShare(long groupId, long relationId, ResultListener<Boolean> listener) {
        asyncRequest("share.group.add", listener, "groupId", groupId, "relationId", relationId);
    }

    public void removeGroupShare(long groupId, long relationId, ResultListener<Boolean> listener) {
        asyncRequest("share.group.remove", listener, "groupId", groupId, "relationId", relationId);
    }

    public void queryGroupShareUserList(long groupId, ResultListener<ArrayList<DevShareUserBean>> listener) {
        asyncRequest("share.group.user.list", listener, "groupId", groupId);
    }

    public void queryUserShareList(ResultListener<ArrayList<PersonBean>> listener) {
        asyncRequest("share.user.list", listener);
    }

    public void getUserShareInfo(long relationId, ResultListener<UserShareInfoBean> listener) {
        asyncRequest("share.user.info", listener, "relationId", relationId);
    }

    public void renameShareNickname(long relationId, String name, ResultListener<Boolean> listener) {
        asyncRequest("share.user.rename", listener, "relationId", relationId, "name", name);
    }

    public void removeUserShare(long relationId, ResultListener<Boolean> listener) {
        asyncRequest("share.user.remove", listener, "relationId", relationId);
    }

    public void setShareFuture(long relationId, boolean open, ResultListener<Boolean> listener) {
        asyncRequest("share.user.future", listener, "relationId", relationId, "open", open);
    }

    public void queryShareReceivedUserList(ResultListener<ArrayList<PersonBean>> listener) {
        asyncRequest("share.received.user.list", listener);
    }

    public void getReceivedShareInfo(long relationId, ResultListener<UserReceivedShareInfoBean> listener) {
        asyncRequest("share.received.info", listener, "relationId", relationId);
    }

    public void renameReceivedShareNickname(long relationId, String name, ResultListener<Boolean> listener) {
        asyncRequest("share.received.user.rename", listener, "relationId", relationId, "name", name);
    }

    public void removeReceivedUserShare(long relationId, ResultListener<Boolean> listener) {
        asyncRequest("share.received.user.remove", listener, "relationId", relationId);
    }
}
