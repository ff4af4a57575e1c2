package com.solmeza.multi.util;

import android.os.AsyncTask;

public class AsyncTaskUtil extends AsyncTask<String, Void, Object> {

    public interface IAsyncTaskCallBack {
        Object doInBackground(String... params);

        void onPostExecute(Object param);
    }

    private IAsyncTaskCallBack mCallBack;

    public void setIAsyncTaskCallBack(IAsyncTaskCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected Object doInBackground(String... params) {
        return mCallBack == null ? null : mCallBack.doInBackground(params);
    }

    @Override
    protected void onPostExecute(Object param) {
        if (mCallBack != null) {
            mCallBack.onPostExecute(param);
        }
    }
}
