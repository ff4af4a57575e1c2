/*
 * Provides the scene manager interface as a lazily created singleton that hands every call to one
 * SceneOperator built in the private constructor. Arguments and callbacks pass straight through,
 * and results come back through the callback each caller supplies. Only createScene does work of
 * its own first, building a SceneBean from the name, the condition and the task list before
 * delegating. getSceneList always passes false as the operator's second argument, so callers of
 * this class cannot choose that flag.
 */
package com.tuya.smart.common;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaSceneManager;
import com.tuya.smart.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.bean.scene.SceneCondition;
import com.tuya.smart.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.sdk.bean.scene.dev.SceneDevBean;
import com.tuya.smart.sdk.bean.scene.dev.TaskListBean;

import java.util.List;

public class SceneManagerImpl implements ITuyaSceneManager {

    /**
     * volatile ensures a thread reading the field sees a fully built instance.
     */
    private static volatile SceneManagerImpl instance;
    private SceneOperator sceneOperator;

    // 单例
    public static synchronized SceneManagerImpl getInstance() {
        // The method is already synchronized on the class, so the inner block takes the same lock
        // again; the first call creates the instance and later calls return it.
        if (instance == null) {
            synchronized (SceneManagerImpl.class) {
                if (instance == null) {
                    instance = new SceneManagerImpl();
                }
            }
        }
        return instance;
    }

    private SceneManagerImpl() {
        // The one operator is shared by all callers of the singleton for its whole life.
        sceneOperator = new SceneOperator();
    }

    @Override
    public void getTaskList(String devId, ITuyaDataCallback<List<TaskListBean>> callback) {
        sceneOperator.getTaskList(devId, callback);
    }

    @Override
    public void getSceneList(ITuyaDataCallback<List<SceneBean>> callback) {
        // The fixed false is the only value this class ever sends for the operator's second
        // parameter.
        sceneOperator.getSceneList(callback, false);
    }

    @Override
    public void createScene(String name, SceneCondition condition, List<SceneTask> tasks, ITuyaDataCallback<SceneBean> callback) {
        // The bean is built here, so the operator receives one object rather than its separate
        // parts.
        SceneBean sceneBean = SceneBean.createSceneBean(name, condition, tasks);
        sceneOperator.createScene(sceneBean, callback);
    }

    @Override
    public void getConditionDevList(ITuyaDataCallback<List<SceneDevBean>> callback) {
        sceneOperator.getConditionDevList(callback);
    }

    @Override
    public void getTaskDevList(ITuyaDataCallback<List<SceneDevBean>> callback) {
        sceneOperator.getTaskDevList(callback);
    }

    @Override
    public void getDevOperationList(String devId, ITuyaDataCallback<List<TaskListBean>> callback) {
        sceneOperator.getDevOperationList(devId, callback);
    }

    @Override
    public void getConditionList(ITuyaDataCallback<List<ConditionListBean>> callback) {
        sceneOperator.getConditionList(callback);
    }

    @Override
    public void getCityByLatLng(String lon, String lat, ITuyaDataCallback<PlaceFacadeBean> callback) {
        // Longitude comes before latitude, and both pass through as strings without parsing.
        sceneOperator.getCityByLatLng(lon, lat, callback);
    }

    @Override
    public void getCityByCityIndex(long cityId, ITuyaDataCallback<PlaceFacadeBean> callback) {
        sceneOperator.getCityByCityIndex(cityId, callback);
    }

    @Override
    public void getCityListByCountryCode(String countryCode, ITuyaDataCallback<List<PlaceFacadeBean>> callback) {
        sceneOperator.getCityListByCountryCode(countryCode, callback);
    }
}
