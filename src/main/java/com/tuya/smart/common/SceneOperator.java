package com.tuya.smart.common;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.sdk.bean.scene.dev.SceneDevBean;
import com.tuya.smart.sdk.bean.scene.dev.TaskListBean;

import java.util.List;

/**
 * 场景由云端保存和执行，每个操作都是一次云端请求
 */
public class SceneOperator extends Business {

    private <T> void request(String apiName, final ITuyaDataCallback<T> callback, Object... postData) {
        asyncRequest(apiName, new ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, T bizResult, String apiName) {
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName) {
                callback.onSuccess(bizResult);
            }
        }, postData);
    }

    public void getTaskList(String devId, ITuyaDataCallback<List<TaskListBean>> callback) {
        request("scene.task.list", callback, "devId", devId);
    }

    public void getSceneList(ITuyaDataCallback<List<SceneBean>> callback, boolean cache) {
        request("scene.list", callback);
    }

    public void createScene(SceneBean sceneBean, ITuyaDataCallback<SceneBean> callback) {
        request("scene.create", callback, "scene", sceneBean);
    }

    public void getConditionDevList(ITuyaDataCallback<List<SceneDevBean>> callback) {
        request("scene.condition.dev.list", callback);
    }

    public void getTaskDevList(ITuyaDataCallback<List<SceneDevBean>> callback) {
        request("scene.task.dev.list", callback);
    }

    public void getDevOperationList(String devId, ITuyaDataCallback<List<TaskListBean>> callback) {
        request("scene.dev.operation.list", callback, "devId", devId);
    }

    public void getConditionList(ITuyaDataCallback<List<ConditionListBean>> callback) {
        request("scene.condition.list", callback);
    }

    public void getCityByLatLng(String lon, String lat, ITuyaDataCallback<PlaceFacadeBean> callback) {
        request("scene.city.latlng", callback, "lon", lon, "lat", lat);
    }

    public void getCityByCityIndex(long cityId, ITuyaDataCallback<PlaceFacadeBean> callback) {
        request("scene.city.id", callback, "cityId", cityId);
    }

    public void getCityListByCountryCode(String countryCode, ITuyaDataCallback<List<PlaceFacadeBean>> callback) {
        request("scene.city.list", callback, "countryCode", countryCode);
    }
}
