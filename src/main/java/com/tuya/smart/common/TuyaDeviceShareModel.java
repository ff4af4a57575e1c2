/*
 * Adapts asynchronous share-management requests to the callback interfaces of ITuyaDeviceShare.
 * These requests add, remove, query and rename shares of devices, groups and meshes between
 * accounts. Each public method passes its arguments to one call on the shared ShareBusiness field,
 * together with an anonymous Business.ResultListener. That listener turns a failure into onError
 * with the response's error code and message, and a success into onSuccess with either no argument
 * or the parsed result object. Every listener checks the caller's callback for null, so a caller
 * may omit it and the outcome is silently dropped. onDestroy hands cleanup to the same
 * ShareBusiness object that all requests go through.
 */
package com.tuya.smart.common;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.android.user.api.IAddShareWithInfoCallback;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.sdk.api.IGetReceivedShareInfoCallback;
import com.tuya.smart.sdk.api.IGetUserShareInfoCallback;
import com.tuya.smart.sdk.api.IQueryDevShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryGroupShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryReceivedShareUserListCallback;
import com.tuya.smart.sdk.api.IQueryUserShareListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDeviceShare;
import com.tuya.smart.sdk.api.share.IAddShareForDevsCallback;
import com.tuya.smart.sdk.api.share.IGetShareFromInfoCallback;
import com.tuya.smart.sdk.bean.AddShareInfoBean;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.tuya.smart.sdk.bean.ShareIdBean;
import com.tuya.smart.sdk.bean.SharerInfoBean;
import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;
import com.tuya.smart.sdk.bean.UserShareInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Model layer object: the context and SafeHandler go to BaseModel, and every ITuyaDeviceShare
 * operation is delegated to the ShareBusiness field below rather than implemented here.
 */
public class TuyaDeviceShareModel extends BaseModel implements ITuyaDeviceShare {

    /**
     * One ShareBusiness instance, created with the model and kept for its whole lifetime, carries
     * every request this class issues, so onDestroy has a single object to release.
     */
    private final ShareBusiness shareBusiness = new ShareBusiness();

    /**
     * Beyond handing ctx and handler to BaseModel, the constructor does no setup; the
     * ShareBusiness field is already built by its initializer.
     */
    public TuyaDeviceShareModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }

    @Override
    public void onDestroy() {
        // Cleanup is delegated entirely to ShareBusiness; the field stays assigned, so any effect
        // on requests still in flight or issued later depends on what ShareBusiness.onDestroy
        // does.
        shareBusiness.onDestroy();
    }

    @Override
    public void addShareUserForGroup(String phoneCode, String mobile, long groupId, final IResultCallback callback) {
        // The phone code, mobile number and group id are forwarded unchanged. The raw listener
        // type makes the result an untyped Object, which is ignored; only success or failure
        // reaches the caller.
        shareBusiness.addShareUserForGroup(phoneCode, mobile, groupId, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object bizResult, String apiName) {
                // The null check lets callers fire the request without a callback; on failure the
                // code and message are read from bizResponse, not from bizResult.
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object bizResult, String apiName) {
                // Success is reported with no payload, since IResultCallback.onSuccess takes no
                // arguments.
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    @Override
    public void removeUserShare(long relationId, final IResultCallback callback) {
        // Removes a share identified by relationId, using the same untyped-listener pattern:
        // failure maps to onError, any success to a bare onSuccess.
        shareBusiness.removeUserShare(relationId, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    @Override
    public void removeReceivedUserShare(long relationId, final IResultCallback callback) {
        // Counterpart of removeUserShare for the receiving side: the relationId goes to
        // ShareBusiness.removeReceivedUserShare, and the result object is discarded.
        shareBusiness.removeReceivedUserShare(relationId, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    @Override
    public void addUserShareByIntervalTime(String countryCode, String account, List<String> devId, long startTime, long endTime, final IAddShareWithInfoCallback addShareCallback) {
        // The account, device id list and the startTime/endTime window are passed through with no
        // validation here, so ordering or range checks on the window, if any, happen in
        // ShareBusiness or on the server.
        shareBusiness.addUserShareByIntervalTime(countryCode, account, devId, startTime, endTime, new Business.ResultListener<AddShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AddShareInfoBean bizResult, String apiName) {
                if (addShareCallback != null) {
                    addShareCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AddShareInfoBean bizResult, String apiName) {
                if (addShareCallback != null) {
                    // The AddShareInfoBean from the response is handed to the caller as received,
                    // with no copying or filtering.
                    addShareCallback.onSuccess(bizResult);
                }
            }
        });
    }

    @Override
    public void addDeviceShareByIntervalTime(long relationId, String devId, long startTime, long endTime, final IResultCallback addShareCallback) {
        // The device variant targets an existing relationId and a single devId; the listener is
        // typed Boolean because the response carries a success flag.
        shareBusiness.addDeviceShareByIntervalTime(relationId, devId, startTime, endTime, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (addShareCallback != null) {
                    addShareCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                // A success response alone is not enough: the Boolean result must also be true.
                // When the request succeeds but the result is false, the caller receives onError
                // with whatever code and message the response holds.
                if (addShareCallback != null && bizResult) {
                    addShareCallback.onSuccess();
                } else if (addShareCallback != null) {
                    addShareCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void addMeshShareByIntervalTime(long relationId, String meshId, long startTime, long endTime, final IResultCallback addShareCallback) {
        // Mesh counterpart of addDeviceShareByIntervalTime, taking a meshId instead of a devId,
        // with the same Boolean-gated success handling.
        shareBusiness.addMeshShareByIntervalTime(relationId, meshId, startTime, endTime, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (addShareCallback != null) {
                    addShareCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                // Same rule as the device variant: onSuccess only when bizResult is true,
                // otherwise onError with the response's code and message.
                if (addShareCallback != null && bizResult) {
                    addShareCallback.onSuccess();
                } else if (addShareCallback != null) {
                    addShareCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void addMeshShareToUser(String countryCode, String account, List<String> meshId, final IAddShareWithInfoCallback addShareCallback) {
        // Shares a list of meshes with an account identified by country code and account string,
        // without a time window; the result bean describing the share is returned through
        // onSuccess.
        shareBusiness.addMeshShareToUser(countryCode, account, meshId, new Business.ResultListener<AddShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AddShareInfoBean bizResult, String apiName) {
                if (addShareCallback != null) {
                    addShareCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AddShareInfoBean bizResult, String apiName) {
                if (addShareCallback != null) {
                    addShareCallback.onSuccess(bizResult);
                }
            }
        });
    }

    @Override
    public void addMeshUserShareByIntervalTime(String countryCode, String account, List<String> meshId, long startTime, long endTime, final IAddShareWithInfoCallback addShareCallback) {
        // Same as addMeshShareToUser but with a startTime/endTime window forwarded unchanged
        // alongside the mesh id list.
        shareBusiness.addMeshUserShareByIntervalTime(countryCode, account, meshId, startTime, endTime, new Business.ResultListener<AddShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AddShareInfoBean bizResult, String apiName) {
                if (addShareCallback != null) {
                    addShareCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AddShareInfoBean bizResult, String apiName) {
                if (addShareCallback != null) {
                    addShareCallback.onSuccess(bizResult);
                }
            }
        });
    }

    @Override
    public void addDevShare(String devId, long relationId, final IResultCallback callback) {
        // Adds one device to an existing share relation. The result is untyped and ignored, so any
        // success response becomes a bare onSuccess.
        shareBusiness.addDevShare(devId, relationId, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    @Override
    public void removeDevShare(String devId, long relationId, final IResultCallback callback) {
        // Removes one device from a share relation; there is no result check, unlike the mesh
        // removal below.
        shareBusiness.removeDevShare(devId, relationId, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    @Override
    public void addMeshShare(String meshId, long relationId, final IResultCallback callback) {
        // Unlike addDevShare, this listener is typed Boolean and the success path checks the flag
        // before reporting success.
        shareBusiness.addMeshShare(meshId, relationId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                // A true result gives onSuccess; a success response carrying false is reported
                // through onError using the response's error code and message.
                if (callback != null && bizResult)
                    callback.onSuccess();
                else if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }
        });
    }

    @Override
    public void removeMeshShare(String meshId, long relationId, final IResultCallback callback) {
        // Mesh removal uses the same Boolean gate as addMeshShare, so a false result surfaces as
        // an error even though the request itself succeeded.
        shareBusiness.removeMeshShare(meshId, relationId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                // Same flag test as addMeshShare: onSuccess for true, otherwise onError.
                if (callback != null && bizResult)
                    callback.onSuccess();
                else if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }
        });
    }

    @Override
    public void removeReceivedDevShare(String devId, final IResultCallback callback) {
        // Takes only a devId, with no relationId, so the specific share to drop is resolved by
        // ShareBusiness for the received side.
        shareBusiness.removeReceivedDevShare(devId, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    @Override
    public void addShareUserForDevs(String countryCode, String userAccount, List<String> devIds, final IResultCallback callback) {
        // This overload accepts an IResultCallback and calls ShareBusiness.addShareUserForDevs,
        // throwing away any response data; the overload below requests and returns an
        // AddShareInfoBean instead.
        shareBusiness.addShareUserForDevs(countryCode, userAccount, devIds, new Business.ResultListener() {

            @Override
            public void onFailure(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess();

            }
        });
    }

    @Override
    public void addShareUserForDevs(String countryCode, String userAccount, List<String> devId, final IAddShareForDevsCallback callback) {
        // Chosen by the IAddShareForDevsCallback parameter type, this overload calls
        // addShareUserForDevsWithInfo so the caller receives the AddShareInfoBean describing the
        // created share.
        shareBusiness.addShareUserForDevsWithInfo(countryCode, userAccount, devId, new Business.ResultListener<AddShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AddShareInfoBean bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AddShareInfoBean bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess(bizResult);
            }
        });
    }

    @Override
    public void queryDevShareUserList(String devId, final IQueryDevShareUserListCallback callback) {
        // The list of DevShareUserBean objects parsed from the response is passed to the callback
        // as the same ArrayList instance.
        shareBusiness.queryDevShareUserList(devId, new Business.ResultListener<ArrayList<DevShareUserBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<DevShareUserBean> bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<DevShareUserBean> bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess(bizResult);
            }
        });
    }


    @Override
    public void addGroupShare(long groupId, long relationId, final IResultCallback callback) {
        // Adds a group to an existing share relation; like addDevShare, the result is untyped and
        // any success is reported without checking content.
        shareBusiness.addGroupShare(groupId, relationId, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    @Override
    public void removeGroupShare(long groupId, long relationId, final IResultCallback callback) {
        // Group removal ignores the response body, so success means only that the request did not
        // fail.
        shareBusiness.removeGroupShare(groupId, relationId, new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess();

            }
        });
    }

    @Override
    public void queryGroupShareUserList(long groupId, final IQueryGroupShareUserListCallback callback) {
        // Group members are returned as DevShareUserBean, the same type used by
        // queryDevShareUserList.
        shareBusiness.queryGroupShareUserList(groupId, new Business.ResultListener<ArrayList<DevShareUserBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<DevShareUserBean> bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<DevShareUserBean> bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess(bizResult);

            }
        });
    }

    /**
     * This overload reports a Long result through IAddShareCallback; the other two addShare
     * overloads return an AddShareInfoBean instead.
     */
    @Override
    public void addShare(String countryCode, String userAccount, List<String> devIds, List<Long> groupIds, boolean autoSharing, final IAddShareCallback callback) {
        // Null lists are replaced by empty ones so ShareBusiness always receives non-null devIds
        // and groupIds. For example, devIds null and groupIds [5] are sent as [] and [5].
        // Reassigning the parameters does not change the caller's references.
        if (devIds == null)
            devIds = new ArrayList<>();
        if (groupIds == null) {
            groupIds = new ArrayList<>();
        }
        // The autoSharing flag is forwarded unchanged; on success the Long from the response is
        // passed directly to the callback.
        shareBusiness.addShare(countryCode, userAccount, devIds, groupIds, autoSharing, new Business.ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Long bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Long bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess(bizResult);

            }
        });
    }

    /**
     * Richer variant of the previous addShare: the same null normalisation is applied, but the
     * response is parsed into an AddShareInfoBean.
     */
    @Override
    public void addShare(String countryCode, String userAccount, List<String> devIds, List<Long> groupIds, boolean autoSharing, final IAddShareWithInfoCallback callback) {

        // Same normalisation as the Long-returning overload: a null device or group list becomes
        // an empty ArrayList before the call.
        if (devIds == null)
            devIds = new ArrayList<>();
        if (groupIds == null) {
            groupIds = new ArrayList<>();
        }

        // A fresh empty list fills the mesh id slot of addShareWithInfo, so this overload never
        // shares meshes; meshes can only be shared through the ShareIdBean overload below.
        shareBusiness.addShareWithInfo(countryCode, userAccount, devIds, groupIds, new ArrayList<String>(), autoSharing, new Business.ResultListener<AddShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AddShareInfoBean bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AddShareInfoBean bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess(bizResult);
            }
        });

    }

    @Override
    public void addShare(String countryCode, String userAccount, ShareIdBean bean, boolean autoSharing, final IAddShareWithInfoCallback callback) {
        // Device and mesh ids come from the bean, and groups are passed as null, unlike the list
        // overloads, which always send a non-null group list. The bean is dereferenced directly,
        // so callers must pass a non-null bean.
        shareBusiness.addShareWithInfo(countryCode, userAccount, bean.getDevIds(), null, bean.getMeshIds(), autoSharing, new Business.ResultListener<AddShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AddShareInfoBean bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AddShareInfoBean bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess(bizResult);
            }
        });
    }

    @Override
    public void getUserShareInfo(long relationId, final IGetUserShareInfoCallback callback) {
        // Looks up details of a share the caller created, identified by relationId, and returns
        // the parsed UserShareInfoBean unchanged.
        shareBusiness.getUserShareInfo(relationId, new Business.ResultListener<UserShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, UserShareInfoBean bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, UserShareInfoBean bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess(bizResult);
            }
        });
    }

    @Override
    public void getReceivedShareInfo(long relationId, final IGetReceivedShareInfoCallback callback) {
        // Receiving-side counterpart of getUserShareInfo, returning a UserReceivedShareInfoBean
        // for the given relationId.
        shareBusiness.getReceivedShareInfo(relationId, new Business.ResultListener<UserReceivedShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, UserReceivedShareInfoBean bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, UserReceivedShareInfoBean bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess(bizResult);
            }
        });
    }

    @Override
    public void queryUserShareList(final IQueryUserShareListCallback callback) {
        // Takes no identifier at all, so which shares are listed is decided entirely by
        // ShareBusiness; the PersonBean list is passed through as received.
        shareBusiness.queryUserShareList(new Business.ResultListener<ArrayList<PersonBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<PersonBean> bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<PersonBean> bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess(bizResult);
            }
        });
    }

    @Override
    public void queryShareReceivedUserList(final IQueryReceivedShareUserListCallback callback) {
        // Same shape as queryUserShareList but calls the received-share query, also yielding a
        // list of PersonBean.
        shareBusiness.queryShareReceivedUserList(new Business.ResultListener<ArrayList<PersonBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<PersonBean> bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<PersonBean> bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess(bizResult);
            }
        });
    }


    @Override
    public void queryShareDevFromInfo(String devId, final IGetShareFromInfoCallback callback) {
        // Asks who shared the given device and hands the resulting SharerInfoBean to the callback.
        shareBusiness.queryShareDevFromInfo(devId, new Business.ResultListener<SharerInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, SharerInfoBean bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, SharerInfoBean bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess(bizResult);
            }
        });
    }

    @Override
    public void renameShareNickname(long relationId, String name, final IResultCallback callback) {
        // The listener is typed Boolean but the flag is not inspected, so unlike addMeshShare any
        // success response, even one carrying false, is reported as onSuccess.
        shareBusiness.renameShareNickname(relationId, name, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    @Override
    public void renameReceivedShareNickname(long relationId, final String name, final IResultCallback callback) {
        // Receiving-side rename; as with renameShareNickname, success is reported whatever the
        // Boolean result is.
        shareBusiness.renameReceivedShareNickname(relationId, name, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void setShareFuture(long relationId, boolean open, final IResultCallback callback) {
        // The open flag is forwarded unchanged to ShareBusiness.setShareFuture. As with the rename
        // calls, the Boolean result is ignored and only failure versus success reaches the
        // callback.
        shareBusiness.setShareFuture(relationId, open, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

}
