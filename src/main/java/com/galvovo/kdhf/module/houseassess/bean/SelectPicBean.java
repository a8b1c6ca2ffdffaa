/*
 * One picture entry with id, url, name, a state code taken from the Type_ constants, and an upload
 * percentage. The callback returned by getUIProgressListener logs success and failure. On each
 * progress event it stores the percentage in progress and then calls the registered
 * OnRefreshCallBack.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import com.galvovo.kdhf.uploadFiles.listener.UploadCallback;
import com.galvovo.kdhf.util.CallerLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class SelectPicBean {

    private String id;
    private String url;
    private String picName;
    private int type ;
    /**
     * Compare type against these constants, not by numeric order, since Type_Uploaded is 3 and
     * Type_Uploading is 4.
     */
    public static final int Type_None=0;
    public static final int Type_Add=1;
    public static final int Type_TakePhoto=2;
    public static final int Type_Uploading=4 ;
    public static final int Type_Uploaded=3;
    public static final int Type_UploadFailed=5;
    private int progress;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * Created once per bean, so any upload given this callback reports into the same progress
     * field.
     */
    private  UploadCallback listener=new UploadCallback() {
        @Override
        public void onSuccess(Call call, Response response) {
            CallerLog.logWithCaller(response.toString());
        }

        @Override
        public void onFailed(Call call, IOException e) {
            if (e != null) {
                CallerLog.logWithCaller(e.toString() + "===" + e.getMessage());
            }
        }

        @Override
        public void onUIProgress(long currentBytes, long totalBytes, boolean done) {
            // Multiplies before dividing to get whole percents: 512 of 2048 bytes gives 51200 /
            // 2048 = 25.
            int percent = (int) (currentBytes * 100 / totalBytes);
            setProgress(percent);
            if (onRefreshCallBack != null) {
                onRefreshCallBack.onRefresh();
            }
        }

        @Override
        public void onUIFinish(long currentBytes, long totalBytes, boolean done) {
        }
    };
    public UploadCallback getUIProgressListener(){
        return  listener;
    }

    public interface OnRefreshCallBack {
        void onRefresh();
    }


    /**
     * Package-private and null until set; progress updates skip the refresh while it is null.
     */
    OnRefreshCallBack onRefreshCallBack;

    public void setOnRefreshCallBack(OnRefreshCallBack onRefreshCallBack) {
        this.onRefreshCallBack = onRefreshCallBack;
    }
}
