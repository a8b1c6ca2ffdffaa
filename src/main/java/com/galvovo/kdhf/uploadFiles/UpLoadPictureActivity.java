/*
 * Upload screen for one order's pictures: it loads those already uploaded into a grid, adds new
 * ones through TakePhotoActivity, and sends new or failed ones one at a time. initListener fetches
 * the list for PicListCallback to fill the adapter; a tap on an action tile starts
 * TakePhotoActivity and its result becomes a Type_None tile; the upload button resets pendingCount
 * and calls uploadPictures, which starts the first pending file and chains the next from
 * onSuccess. currentPic is shared by every upload callback, and UploadPicEvent results on the main
 * thread count pendingCount down and finish the screen at zero.
 */
package com.galvovo.kdhf.uploadFiles;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.module.EventBus.UploadPicEvent;
import com.galvovo.kdhf.module.EventBus.UploadPicFinshedEvent;
import com.galvovo.kdhf.module.houseassess.adapter.ListPicAdapter;
import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;
import com.galvovo.kdhf.net.bean.GetPicListRequestBean;
import com.galvovo.kdhf.uploadFiles.listener.UploadProgressListener;
import com.galvovo.kdhf.util.CallerLog;
import com.galvovo.kdhf.util.PopupHelper;
import com.galvovo.kdhf.util.PrefsHelper;
import com.galvovo.kdhf.util.UploadClient;
import com.galvovo.kdhf.view.ui.TitleView;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.sdk.component.ui.dailog.AlertDialogBuilder;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UpLoadPictureActivity extends BaseActivity implements UploadProgressListener{

    ListPicAdapter adapter;
    Button uploadButton;
    GridView gridView;
    TextView tipText;

    TitleView titleView;
    private String orderId;
    private String picListKey;
    private String uploadKey;
    private String uploadKeyBackup;
    /**
     * Default limit, kept when the list reply is null and compared in SelectPicCallback.
     */
    int maxPictures = 3;
    /**
     * Sent as the "type" form field of each upload.
     */
    String picType = "9";
    /**
     * The picture whose upload is in flight; the progress, success and failure callbacks all act
     * on it, which holds because uploadPictures starts only one file per call.
     */
    SelectPicBean currentPic;
    /**
     * Tile last tapped in the grid; onActivityResult turns it into an add tile when a photo comes
     * back.
     */
    SelectPicBean selectedPic;
    int pendingCount = 0;//待上传个数
    /**
     * Set when a photo is added and cleared once pendingCount reaches 0; this or pending uploads
     * makes back ask for confirmation.
     */
    boolean picAdded = false;

    /**
     * 循环调用上传图片接口
     */
    void uploadPictures(final int isDefaultUpload) {
        boolean hasPic = false;
        String uploadUrl = KDHFApplication.getAppConfig().getUrl("hfdPictureUploadImage");
        List<SelectPicBean> selectPics = adapter.getPics();
        // The scan starts from the first tile on every call, so tiles already marked uploaded are
        // skipped by type and the first Type_None or Type_UploadFailed tile is sent.
        for (int i = 0; i < selectPics.size(); i++) {
            currentPic = selectPics.get(i);
            if (currentPic != null && (currentPic.getType() == SelectPicBean.Type_None || currentPic.getType() == SelectPicBean.Type_UploadFailed)) {
                hasPic = true;
                //上传图片
                //上传参数配置
                UploadClient.UploadRequest uploadRequest = new UploadClient.UploadRequest();
                uploadRequest.setFieldName("attach");
                uploadRequest.addFormParam("type", picType);
                uploadRequest.addFormParam("order_id", orderId);
                uploadRequest.setPosition(i);
                uploadRequest.setFilePath(Uri.parse(currentPic.getUrl()).getPath());
                try {
                    // Incremented before the call. A call that throws is reported like a failed
                    // upload, which keeps it raised until the next tap resets it.
                    pendingCount++;
                    //使用uploadClient 的上传接口
                    UploadClient.uploadFile(
                            uploadUrl,
                            PrefsHelper.getInstance(KDHFApplication.instance.getApplicationContext()).getString("sessionid"),
                            uploadRequest,
                            this
                    );
                } catch (Exception e) {
                    CallerLog.logInfo("", "");
                    onFailed(null, new IOException(e));
                    EventBus.getDefault().post(new UploadPicEvent(i, 1, "上传失败"));
                }
                // Only one upload per call; the next starts from onSuccess through
                // uploadPictures(1).
                break;
            }
        }

        // isDefaultUpload 0 marks a tap on the upload button, so only then does an empty scan
        // close the dialog and toast; a chained call with 1 returns silently.
        if (!hasPic && isDefaultUpload == 0) {
            DialogUtils.dismissProgressDialog();
            showToast("无新增图片");
            return;
        }
    }

    @Override
    public void onFailed(final Call call, final IOException e) {
        CallerLog.logWithCaller("====upload=onFailed");

        DialogUtils.dismissProgressDialog();

        if (currentPic.getUIProgressListener() != null) {

            currentPic.getUIProgressListener().onFailed(call, e);
        }
    }

    @Override
    public void onProgress(final long process, final long fileLength, final boolean done) {
        if (currentPic.getUIProgressListener() != null) {
            currentPic.getUIProgressListener().onProgress(process, fileLength, done);
        }
    }

    @Override
    public void onSuccess(final Call call, final Response response) {
        CallerLog.logWithCaller("upload=onSuccess");
        // The uploaded picture is told and marked uploaded before the next pass reassigns
        // currentPic, so that pass does not pick it again.
        if (currentPic.getUIProgressListener() != null) {
            currentPic.getUIProgressListener().onSuccess(call, response);
        }
        currentPic.setType(SelectPicBean.Type_Uploaded);
        uploadPictures(1);
    }

    final void showRetryDialog(ErrorInfo errorInfo, String styleTag) {
        PopupHelper.showErrorPopup(
                errorInfo, new PicListRetryCallback(this), styleTag
        );
    }
    private void initKeys() {
        picListKey = KDHFApplication.appConfig.getUrl("hfdPictureGetPicList");
        uploadKey = KDHFApplication.appConfig.getUrl("hfdPictureUploadImage");
        uploadKeyBackup = KDHFApplication.appConfig.getUrl("hfdPictureUploadImage");
    }
    private void readOrderId() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
    }

    private void initTitleBar() {
        titleView.setTitle("上传房产证照片");
        titleView.setLeftTextButton("返回");
        titleView.setLeftImageButton(R.mipmap.back);
        titleView.showRightImage();
    }

    @Override
    public void initView() {
        // Uses titleView, adapter and uploadButton, so handleArguments must already have assigned
        // them.
        titleView.setLeftClickListener(new BackPressClickListener(this));
        adapter.setListener(new SelectPicCallback(this));
        uploadButton.setOnClickListener(new UploadClickListener(this));
    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; onEventMainThread receives UploadPicEvent only
        // while registered.
        EventBus.getDefault().register(this);
        // setContentView must come before the findViewById lookups below, which would otherwise
        // find no views.
        setContentView(R.layout.activity_upload_pic);
        titleView = (TitleView) findViewById(R.id.layout_title);//views
        gridView = (GridView) findViewById(R.id.gridview);
        uploadButton = (Button) findViewById(R.id.btn_upload);
        readOrderId();
        initKeys();
        initTitleBar();
        adapter = new ListPicAdapter(this);
        tipText = (TextView) findViewById(R.id.tv_tip);
        gridView.setAdapter(adapter);
        if (StringUtils.isEmpty(picType)) {
            picType = "10";
        }
        if ("1".equals(picType)) {
            titleView.setRightTextButton("样照");
        }
    }

    @Override
    public void initListener() {
        // Also called by PicListRetryCallback; PicListCallback dismisses this loading dialog on
        // either outcome.
        DialogUtils.showProgressDialog(this, "正在加载...");
        GetPicListRequestBean requestBean = new GetPicListRequestBean();
        requestBean.setOrder_id(orderId);
        KDHFApplication.getNetManager().postRequest(picListKey, requestBean, new PicListCallback(this));
    }

    @Override
    public void finish()
    {
        // Every finish, including those from ExitClickListener and the zero-pending path, also
        // posts a default UploadPicFinshedEvent after whatever event the caller posted.
        super.finish();
        EventBus.getDefault().post(new UploadPicFinshedEvent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhotoActivity answers with result code 1000 rather than RESULT_OK, so only the
        // request code and data are checked; a pick that ends without a result brings null data
        // and is ignored.
        if (requestCode == 1000 && data != null)
        {
            String photoUri = data.getStringExtra("imageUri");
            SelectPicBean selectPicBean;
            if (selectedPic != null)
            {
                // The tapped take-photo tile becomes an add tile and the new photo is appended as
                // Type_None for uploadPictures to pick up.
                selectedPic.setType(SelectPicBean.Type_Add);
                selectPicBean = new SelectPicBean();
                selectPicBean.setUrl(photoUri);
                selectPicBean.setType(SelectPicBean.Type_None);
                adapter.addPic(selectPicBean);
                picAdded = true;
            }
            else
            {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onBackPressed()
    {
        // After adding one photo without uploading, picAdded is true, so back shows this dialog
        // instead of leaving.
        if (picAdded || pendingCount > 0)
        {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
            dialogBuilder.create().setCancelable(false)
                    .setMessage("有图片未上传,是否继续返回?")
                    .setPosBold()
                    .setPositiveButton("取消", new StayClickListener(this))
                    .setNegativeButton("确定", new ExitClickListener(this))
                    .show();
        }
        else
        {
            UploadPicFinshedEvent event = new UploadPicFinshedEvent();
            event.setLoanType(5);
            EventBus.getDefault().post(event);
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        DialogUtils.dismissProgressDialog();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of its onEventMainThread naming rule.
     */
    public void onEventMainThread(UploadPicEvent event)
    {
        synchronized (this)
        {
            int pos = event.getPos();
            SelectPicBean pic;
            // Type 1 is the failure event: the tile becomes Type_UploadFailed so the next upload
            // tap retries it, and pendingCount is left as is.
            if (event.getType() == 1)
            {
                showToast(event.getMessage());
                pic = adapter.getPics().get(pos);
                pic.setType(SelectPicBean.Type_UploadFailed);
                adapter.notifyDataSetChanged();

            }
            else
            {

                // With one new picture, the tap sets pendingCount to 1, a success event brings it
                // to 0, and the screen finishes with loan type 4.
                --pendingCount;
                pic = adapter.getPics().get(pos);
                pic.setType(SelectPicBean.Type_Uploaded);
                adapter.notifyDataSetChanged();
            }

            if (pendingCount == 0)
            {
                picAdded = false;
                DialogUtils.dismissProgressDialog();
                UploadPicFinshedEvent uploadPicFinshedEvent = new UploadPicFinshedEvent();
                uploadPicFinshedEvent.setLoanType(4);
                EventBus.getDefault().post(uploadPicFinshedEvent);
                finish();
            }
            else
            {
                return;
            }
        }
    }


}
