// Stand-in for the Tuya SDK: a scene: a name, the condition that starts it and its tasks.
package com.tuya.smart.sdk.bean.scene;

import java.util.List;

public class SceneBean {

    private String name;
    private SceneCondition condition;
    private List<SceneTask> tasks;

    public static SceneBean createSceneBean(String name, SceneCondition condition, List<SceneTask> tasks) {
        SceneBean bean = new SceneBean();
        bean.name = name;
        bean.condition = condition;
        bean.tasks = tasks;
        return bean;
    }
}
