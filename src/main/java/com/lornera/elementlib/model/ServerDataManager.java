/*
 * Runs server requests off the calling thread and delivers their results back through a Handler.
 * Each public request method can show a progress dialog. It then builds a BaseHandler tied to the
 * caller's thread and a BaseTask whose integer flag picks the network call, can replace the host
 * URL, and passes the task to ThreadPoolManager. BaseTask runs on a pool thread: it checks
 * connectivity, performs the call through ElementNetUtil and posts message 1 with the ResultBean,
 * or message 2 when there is no network. BaseHandler then closes the dialog and calls
 * DataCallback.processData, or calls the network listener when offline.
 */
package com.lornera.elementlib.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.common.ElementUtil;
import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.control.listener.ProgressDialogListener;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.domain.ResultBean;

/**
 * @Class    : ServerDataManager
 * @Function : 从服务端获取数据的管理类
 */
public class ServerDataManager {
    /** log tag */
    private final String TAG = ServerDataManager.class.getSimpleName();
    
    /** context */
    protected Context context;

    /** host url */
    private String hostUrl;

    /** progress dialog listener */
    private ProgressDialogListener progressDialogListener;

    /** network connect listener */
    private NetConnectListener netConnectListener;

    /** thread pool manager */
    private ThreadPoolManager threadPoolManager;

    /**
     * Every request made through this instance shares the context, default host URL and the two
     * listeners given here. The dialog and network listeners may be null.
     */
    public ServerDataManager(Context context, String hostUrl,
                        ProgressDialogListener progressDialogListener,
                        NetConnectListener netConnectListener) {
        this.context = context;
        this.hostUrl = hostUrl;
        this.progressDialogListener = progressDialogListener;
        this.netConnectListener = netConnectListener;
        // A single pool shared with every other ServerDataManager, so all instances compete for
        // the same workers.
        this.threadPoolManager = ThreadPoolManager.getInstance();
    }

    /**
     * Shorter overloads fill in a null host override and the default waiting message, then go to
     * the five-argument version.
     */
    public void getDataFromServer(RequestBean paramObject, DataCallback paramIDataCallBack, boolean inSilence) {
        getDataFromServer(null, paramObject, paramIDataCallBack, "请稍候...", inSilence);
    }

    public void getDataFromServer(String paramString, RequestBean paramObject, DataCallback paramIDataCallBack, boolean inSilence) {
        getDataFromServer(paramString, paramObject, paramIDataCallBack, "请稍候...", inSilence);
    }
    
    public void getDataFromServer(RequestBean paramObject, DataCallback paramIDataCallBack, String message, boolean inSilence) {
        getDataFromServer(null, paramObject, paramIDataCallBack, message, inSilence);
    }
    
    /**
     * HTTP POST request (flag 1). A non-empty paramString1 replaces the default host for this
     * request only.
     */
    public void getDataFromServer(String paramString1, RequestBean paramObject, DataCallback paramIDataCallBack,
                                                    String message, boolean inSilence) {
        try {
            // inSilence suppresses the dialog here and its dismissal in BaseHandler, so the two
            // always pair up.
            if (!inSilence && this.progressDialogListener!= null) {
                this.progressDialogListener.show(message);
            }
            // A Handler built this way binds to the calling thread's Looper, so the callback later
            // runs on that thread. On a thread without a Looper the constructor throws, and the
            // request is only logged.
            Handler handler = new BaseHandler(this.context, paramIDataCallBack, paramObject, inSilence);
            BaseTask baseTask = new BaseTask(this.context, paramObject, handler, 1);
            if (ElementUtil.isNotNull(paramString1)) {
                baseTask.hostUrl = paramString1;
            }
            // Returns without waiting; the result arrives later through the handler.
            this.threadPoolManager.addTask(baseTask);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Flag 8, which BaseTask serves with the same getDataSoapMagento call as flag 5. It also
     * accepts a host override.
     */
    public void getDataFromServerPostImage(String paramString1, RequestBean paramObject, DataCallback paramIDataCallBack,
                                                            String message, boolean inSilence) {
        try {
            if (!inSilence && this.progressDialogListener != null) {
                this.progressDialogListener.show(message);
            }
            Handler handler = new BaseHandler(this.context, paramIDataCallBack, paramObject, inSilence);
            BaseTask baseTask = new BaseTask(this.context, paramObject, handler, 8);
            if (ElementUtil.isNotNull(paramString1)) {
                baseTask.hostUrl = paramString1;
            }
            this.threadPoolManager.addTask(baseTask);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    public void getDataFromServerHttpPut(RequestBean paramObject, DataCallback paramIDataCallBack, boolean inSilence) {
        getDataFromServerHttpPut(null, paramObject, paramIDataCallBack, inSilence);
    }

    /**
     * HTTP PUT (flag 6), always with the default waiting message.
     */
    public void getDataFromServerHttpPut(String paramString,RequestBean paramObject, DataCallback paramIDataCallBack, boolean inSilence) {
        try {
            if (!inSilence && this.progressDialogListener != null) {
                this.progressDialogListener.show("请稍候...");
            }
            Handler handler = new BaseHandler(this.context, paramIDataCallBack, paramObject, inSilence);
            BaseTask baseTask = new BaseTask(this.context, paramObject, handler, 6);
            if (ElementUtil.isNotNull(paramString)) {
                baseTask.hostUrl = paramString;
            }
            this.threadPoolManager.addTask(baseTask);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    public void getDataFromServerHttpDelete(RequestBean paramObject, DataCallback paramIDataCallBack, boolean inSilence) {
        getDataFromServerHttpDelete(null, paramObject, paramIDataCallBack, inSilence);
    }

    /**
     * HTTP DELETE (flag 7), always with the default waiting message.
     */
    public void getDataFromServerHttpDelete(String paramString, RequestBean paramObject, DataCallback paramIDataCallBack,
                                                    boolean inSilence) {
        try {
            if (!inSilence && this.progressDialogListener != null) {
                this.progressDialogListener.show("请稍候...");
            }
            Handler handler = new BaseHandler(this.context, paramIDataCallBack, paramObject, inSilence);
            BaseTask baseTask = new BaseTask(this.context, paramObject, handler, 7);
            if (ElementUtil.isNotNull(paramString)) {
                baseTask.hostUrl = paramString;
            }
            this.threadPoolManager.addTask(baseTask);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    public void getDataFromServerHttpGet(RequestBean paramObject, DataCallback paramIDataCallBack, boolean inSilence) {
        getDataFromServerHttpGet(null, paramObject, paramIDataCallBack, "请稍候...", inSilence);
    }

    public void getDataFromServerHttpGet(String paramString, RequestBean paramObject, DataCallback paramIDataCallBack, boolean inSilence) {
        getDataFromServerHttpGet(paramString, paramObject, paramIDataCallBack, "请稍候...", inSilence);
    }
    
    public void getDataFromServerHttpGet(RequestBean paramObject, DataCallback paramIDataCallBack, String message, boolean inSilence) {
        getDataFromServerHttpGet(null, paramObject, paramIDataCallBack, message, inSilence);
    }

    /**
     * HTTP GET (flag 2); the other three overloads of this name all reach this method.
     */
    public void getDataFromServerHttpGet(String paramString1, RequestBean paramObject, DataCallback paramIDataCallBack,
                                                        String message, boolean inSilence) {
        try {
            if (!inSilence && this.progressDialogListener != null) {
                this.progressDialogListener.show(message);
            }
            Handler handler = new BaseHandler(this.context, paramIDataCallBack, paramObject, inSilence);
            BaseTask baseTask = new BaseTask(this.context, paramObject, handler, 2);
            if (ElementUtil.isNotNull(paramString1)) {
                baseTask.hostUrl = paramString1;
            }
            this.threadPoolManager.addTask(baseTask);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * SOAP request (flag 3). There is no host parameter, so the constructor's hostUrl is always
     * used.
     */
    public void getDataFromServerSoap(RequestBean paramObject, DataCallback paramIDataCallBack, boolean inSilence) {
        try {
            if (!inSilence && this.progressDialogListener != null) {
                this.progressDialogListener.show("请稍候...");
            }
            Handler handler = new BaseHandler(this.context, paramIDataCallBack, paramObject, inSilence);
            BaseTask baseTask = new BaseTask(this.context, paramObject, handler, 3);
            this.threadPoolManager.addTask(baseTask);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Flag 4, served by getDataSoapDirect with the default host.
     */
    public void getDataFromServerSoapDirect(RequestBean paramObject, DataCallback paramIDataCallBack, boolean inSilence) {
        try {
            if (!inSilence && this.progressDialogListener != null) {
                this.progressDialogListener.show("请稍候...");
            }
            Handler handler = new BaseHandler(this.context, paramIDataCallBack, paramObject, inSilence);
            BaseTask baseTask = new BaseTask(this.context, paramObject, handler, 4);
            this.threadPoolManager.addTask(baseTask);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Flag 5, served by getDataSoapMagento with the default host.
     */
    public void getDataFromServerSoapMagento(RequestBean paramObject, 
                                DataCallback paramIDataCallBack, boolean inSilence) {
        try {
            if (!inSilence && this.progressDialogListener != null) {
                this.progressDialogListener.show("请稍候...");
            }
            Handler handler = new BaseHandler(this.context, paramIDataCallBack, paramObject, inSilence);
            BaseTask baseTask = new BaseTask(this.context, paramObject, handler, 5);
            this.threadPoolManager.addTask(baseTask);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * @Name     : BaseTask
     * @Class    : BaseTask
     * @Function : 基础任务（从服务端获取数据）
     */
    class BaseTask implements Runnable {
        private Context context;
        private RequestBean bean;
        private Handler handler;
        /**
         * Picks the ElementNetUtil call in run. A value outside 1 to 8 makes no call and leaves
         * the result null.
         */
        private int flag = -1;
        /**
         * Copied from the outer instance when the task is built. The request methods overwrite it
         * afterwards when they get a non-empty host.
         */
        private String hostUrl = ServerDataManager.this.hostUrl;

        public BaseTask(Context paramContext, RequestBean paramObject,
                                        Handler paramHandler, int paramInt) {
            this.context = paramContext;
            this.bean = paramObject;
            this.handler = paramHandler;
            this.flag = paramInt;
        }
        
        /**
         * Posts exactly one message when no exception occurs: what 1 with the result when the
         * network is up, what 2 when it is not.
         */
        public void run() {
            ResultBean responseVo = null;
            try {
                Message msg = new Message();

                // The network check comes before any call, so an offline request never reaches
                // ElementNetUtil.
                if (ElementNetUtil.hasNetwork(this.context)) { 
                    switch (this.flag) {
                    case 1:
                        responseVo = ElementNetUtil.getDataHttpPost(this.bean, hostUrl);
                        break;
                    case 2:
                        responseVo = ElementNetUtil.getDataHttpGet(this.bean, hostUrl);
                        break;
                    case 3:
                        responseVo = ElementNetUtil.getDataSoap(this.bean, hostUrl);
                        break;
                    case 4:
                        responseVo = ElementNetUtil.getDataSoapDirect(this.bean, hostUrl);
                        break;
                    case 5:
                        responseVo = ElementNetUtil.getDataSoapMagento(this.bean, hostUrl);
                        break;
                    // Flag 8 makes the same call as flag 5.
                    case 8:
                        responseVo = ElementNetUtil.getDataSoapMagento(this.bean, hostUrl);
                        break;
                    case 6:
                        responseVo = ElementNetUtil.getDataHttpPut(this.bean, hostUrl);
                        break;
                    case 7:
                        responseVo = ElementNetUtil.getDataHttpDelete(this.bean, hostUrl);
                    default:
                        break;
                    }

                    // Sent even when responseVo is null, for example with an unknown flag;
                    // BaseHandler then reports status -1.
                    msg.what = 1;
                    msg.obj = responseVo;
                    this.handler.sendMessage(msg);
                    return;
                } else {
                    // The offline message never carries a result, because responseVo is still null
                    // here.
                    msg.what = 2;
                    msg.obj = responseVo;
                    this.handler.sendMessage(msg);
                    return;
                }
            } catch (Exception e) {
                LogTool.e(TAG, e);
            }
        }
    }

    /**
     * @Name     : BaseHandler
     * @Class    : BaseHandler
     * @Function : 基础句柄（处理从服务端获取数据请求的回馈结果）
     */
    class BaseHandler extends Handler {
        private Context context;
        private DataCallback callBack;
        private RequestBean bean;
        private boolean inSilence;
        
        public BaseHandler(Context paramContext,
                                    DataCallback paramIDataCallBack,
                            RequestBean paramObject, boolean inSilence) {
            this.context = paramContext;
            this.callBack = paramIDataCallBack;
            this.bean = paramObject;
            this.inSilence = inSilence;
        }

        /**
         * Runs on the thread that built this handler. The dialog is closed before the message type
         * is read, so it closes for success, failure and offline alike.
         */
        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                if (!inSilence && progressDialogListener != null) { // 关闭进度条
                    progressDialogListener.dismiss();
                }
                switch (msg.what) {
                case 1:
                    // A missing result is reported as status -1 with null data and null JSON.
                    if (msg.obj == null) {
                        this.callBack.processData(-1, null, null);
                    } else {
                        // Passes the status code, parsed object and raw JSON from the ResultBean
                        // straight to the caller.
                        this.callBack.processData(((ResultBean)msg.obj).getStatusCode(), 
                                             ((ResultBean)msg.obj).getObject(), 
                                             ((ResultBean)msg.obj).getJson());
                    }
                    break;
                case 2:
                    // Offline: only netConnectListener is told, and the DataCallback is not called
                    // for this request.
                    if (netConnectListener != null) {
                        netConnectListener.onFailure();
                    }
                    break;
                default:
                    // Any other message code is treated like a missing result.
                    this.callBack.processData(-1, null, null);
                    break;
                }
            } catch (Exception e) {
                // Any failure while handling, such as an obj that is not a ResultBean, still ends
                // in processData with status -1.
                LogTool.e(TAG, e);
                this.callBack.processData(-1, null, null);
            }
        }
    }
    
}
