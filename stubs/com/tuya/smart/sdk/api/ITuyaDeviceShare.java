// Stand-in for the Tuya SDK: sharing devices, groups and meshes with other users.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.android.user.api.IAddShareWithInfoCallback;
import com.tuya.smart.sdk.api.share.IAddShareForDevsCallback;
import com.tuya.smart.sdk.api.share.IGetShareFromInfoCallback;
import com.tuya.smart.sdk.bean.ShareIdBean;

import java.util.List;

public interface ITuyaDeviceShare {

    void onDestroy();

    void addShareUserForGroup(String phoneCode, String mobile, long groupId, IResultCallback callback);

    void removeUserShare(long relationId, IResultCallback callback);

    void removeReceivedUserShare(long relationId, IResultCallback callback);

    void addUserShareByIntervalTime(String countryCode, String account, List<String> devId, long startTime, long endTime, IAddShareWithInfoCallback addShareCallback);

    void addDeviceShareByIntervalTime(long relationId, String devId, long startTime, long endTime, IResultCallback addShareCallback);

    void addMeshShareByIntervalTime(long relationId, String meshId, long startTime, long endTime, IResultCallback addShareCallback);

    void addMeshShareToUser(String countryCode, String account, List<String> meshId, IAddShareWithInfoCallback addShareCallback);

    void addMeshUserShareByIntervalTime(String countryCode, String account, List<String> meshId, long startTime, long endTime, IAddShareWithInfoCallback addShareCallback);

    void addDevShare(String devId, long relationId, IResultCallback callback);

    void removeDevShare(String devId, long relationId, IResultCallback callback);

    void addMeshShare(String meshId, long relationId, IResultCallback callback);

    void removeMeshShare(String meshId, long relationId, IResultCallback callback);

    void removeReceivedDevShare(String devId, IResultCallback callback);

    void addShareUserForDevs(String countryCode, String userAccount, List<String> devIds, IResultCallback callback);

    void addShareUserForDevs(String countryCode, String userAccount, List<String> devId, IAddShareForDevsCallback callback);

    void queryDevShareUserList(String devId, IQueryDevShareUserListCallback callback);

    void addGroupShare(long groupId, long relationId, IResultCallback callback);

    void removeGroupShare(long groupId, long relationId, IResultCallback callback);

    void queryGroupShareUserList(long groupId, IQueryGroupShareUserListCallback callback);

    void addShare(String countryCode, String userAccount, List<String> devIds, List<Long> groupIds, boolean autoSharing, IAddShareCallback callback);

    void addShare(String countryCode, String userAccount, List<String> devIds, List<Long> groupIds, boolean autoSharing, IAddShareWithInfoCallback callback);

    void addShare(String countryCode, String userAccount, ShareIdBean bean, boolean autoSharing, IAddShareWithInfoCallback callback);

    void getUserShareInfo(long relationId, IGetUserShareInfoCallback callback);

    void getReceivedShareInfo(long relationId, IGetReceivedShareInfoCallback callback);

    void queryUserShareList(IQueryUserShareListCallback callback);

    void queryShareReceivedUserList(IQueryReceivedShareUserListCallback callback);

    void queryShareDevFromInfo(String devId, IGetShareFromInfoCallback callback);

    void renameShareNickname(long relationId, String name, IResultCallback callback);

    void renameReceivedShareNickname(long relationId, String name, IResultCallback callback);

    void setShareFuture(long relationId, boolean open, IResultCallback callback);
}
