package com.lornera.elementlib.model;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Class    : ThreadPoolManager
 * @Function : 线程池管理类（执行从服务端获取数据等后台任务）
 */
public class ThreadPoolManager {
    private static ThreadPoolManager instance;

    private final ExecutorService pool = Executors.newFixedThreadPool(5);

    private ThreadPoolManager() {
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void addTask(Runnable task) {
        pool.execute(task);
    }
}
