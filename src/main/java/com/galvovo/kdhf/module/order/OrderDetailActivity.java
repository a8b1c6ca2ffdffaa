/*
 * Shows one order's details. It reads the order id from the launching intent, posts a detail
 * request, and fills text fields, a horizontal picture strip and an optional progress timeline
 * from the reply. handleArguments binds the views and the picture adapter, and it must run before
 * initView, which attaches click handlers to leftButton, rightButton and pictureAdapter.
 * initListener sends the request, and OrderDetailCallback stores the parsed bean in orderDetail
 * and calls showDetail, or calls showError on failure. A FragmentRefreshEvent on the event bus
 * runs the request again; the activity registers in handleArguments and unregisters in onDestroy.
 * The timeline is built by buildProcessSteps and then overwritten with server schedule entries by
 * bindSchedule.
 */
package com.galvovo.kdhf.module.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.module.EventBus.FragmentRefreshEvent;
import com.galvovo.kdhf.module.houseassess.adapter.UploadPicAdapter;
import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;
import com.galvovo.kdhf.module.order.bean.GetOrderDetailRequestBean;
import com.galvovo.kdhf.module.order.bean.OrderDetailBean;
import com.galvovo.kdhf.module.order.bean.ScheduleBean;
import com.galvovo.kdhf.util.CallerLog;
import com.galvovo.kdhf.util.PopupHelper;
import com.galvovo.kdhf.view.ui.TitleView;
import com.galvovo.network.http.ErrorInfo;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class OrderDetailActivity extends BaseActivity {

    private RelativeLayout photoLayout;
    private LinearLayout processContainer;
    private TitleView titleView;
    private TextView statusText;
    private TextView noPhotoText;
    private TextView loanMoneyText;
    RecyclerView pictureList;
    LinearLayoutManager layoutManager;
    UploadPicAdapter pictureAdapter;

    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView arrowIcon;
    private TextView shopNameText;
    private TextView orderNoText;
    private TextView applyMoneyText;
    private TextView loanPeriodText;
    private TextView orderTimeText;
    private TextView addressText;
    private TextView houseAreaText;
    private TextView houseTypeText;
    private TextView buildYearText;
    private TextView towardsText;
    private TextView totalFloorText;
    private TextView underAreaText;
    private TextView finalMoneyText;
    private TextView finalLoanPeriodText;
    /**
     * Read from the "orderId" intent extra, sent as order_id in each detail request, and passed on
     * to the upload screen by PicSelectListener.
     */
    String orderId;
    /**
     * The picture item last tapped in the strip, set by PicSelectListener before it decides
     * whether to open the upload screen.
     */
    SelectPicBean selectedPic;
    /**
     * The most recent parsed detail reply, set by OrderDetailCallback just before it calls
     * showDetail.
     */
    OrderDetailBean orderDetail;
    /**
     * The list handed to UploadPicAdapter in handleArguments; showDetail clears it at the start of
     * each load.
     */
    private List<SelectPicBean> selectedPics = new ArrayList<>();

    /**
     * Every step bean that buildProcessSteps and addDefaultSteps create is appended here, in the
     * order the step views are added.
     */
    private List<ScheduleBean>  scheduleBeans = new ArrayList<>();

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        // Registration comes first so onEventMainThread can receive refresh events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_order_detail);

        this.photoLayout = ((RelativeLayout) this.findViewById(R.id.rv_photo));
        this.processContainer = ((LinearLayout) this.findViewById(R.id.ll_process));
        this.titleView = ((TitleView) this.findViewById(R.id.title));
        // If the launching intent has no "orderId" extra this is null, and the null value is
        // passed unchanged to setOrder_id in initListener.
        this.orderId = this.getIntent().getStringExtra("orderId");
        this.statusText = ((TextView) this.findViewById(R.id.tv_status));
        this.loanMoneyText = ((TextView) this.findViewById(R.id.tv_yl_money));
        this.pictureList = ((RecyclerView) this.findViewById(R.id.view_recycle));
        this.leftButton = ((ImageView) this.findViewById(R.id.iv_enter_lend));
        this.rightButton = ((ImageView) this.findViewById(R.id.iv_enter_right));
        this.arrowIcon = ((ImageView) this.findViewById(R.id.iv_arrow));
        this.shopNameText = ((TextView) this.findViewById(R.id.tv_shop_name));
        this.orderNoText = ((TextView) this.findViewById(R.id.tv_order_id));
        this.applyMoneyText = ((TextView) this.findViewById(R.id.tv_jkje));
        this.loanPeriodText = ((TextView) this.findViewById(R.id.tv_jxqx));
        this.orderTimeText = ((TextView) this.findViewById(R.id.tv_jx_time));
        this.addressText = ((TextView) this.findViewById(R.id.tv_adress));
        this.houseAreaText = ((TextView) this.findViewById(R.id.tv_fwmj));
        this.houseTypeText = ((TextView) this.findViewById(R.id.tv_fwxz));
        this.buildYearText = ((TextView) this.findViewById(R.id.tv_jgqx));
        this.towardsText = ((TextView) this.findViewById(R.id.tv_fwcx));
        this.totalFloorText = ((TextView) this.findViewById(R.id.tv_zlc));
        this.underAreaText = ((TextView) this.findViewById(R.id.tv_dxmj));
        this.finalMoneyText = ((TextView) this.findViewById(R.id.tv_zjjk));
        this.finalLoanPeriodText = ((TextView) this.findViewById(R.id.tv_zjjk_time));
        this.noPhotoText = ((TextView) this.findViewById(R.id.tv_photo));
        // The adapter is built over selectedPics before it is attached to the RecyclerView further
        // down, after the layout manager and decoration are set.
        this.pictureAdapter = new UploadPicAdapter(this.selectedPics, this);
        this.layoutManager = new LinearLayoutManager(this);
        // The strip scrolls horizontally; ScrollToNextClickListener depends on this same
        // layoutManager to find the last visible item.
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.pictureList.setLayoutManager(this.layoutManager);
        // The 10dp gap is converted to pixels once. SpaceItemDecoration then gives each item half
        // of it on each side, so neighbouring items end up a full gap apart.
        this.pictureList.addItemDecoration(new OrderDetailActivity.SpaceItemDecoration(DensityUtils.dp2px(this, 10.0F)));
        this.pictureList.setAdapter(this.pictureAdapter);
        // Runs last because it uses titleView, which is found above.
        this.initTitleBar();
    }

    private void initTitleBar() {
        this.titleView.setTitle("订单详情");
        this.titleView.setLeftTextButton("返回");
        this.titleView.setLeftImageButton(R.mipmap.icon_arrowleft);
        this.titleView.showRightImage();
        // The left title button ends this screen through BackClickListener; the other calls only
        // set text, icon and colours.
        this.titleView.setLeftClickListener(new BackClickListener(this));
        this.titleView.setTitleBackColor(this.getResources().getColor(R.color.color_ffffffff));
        this.titleView.setTitleColor(this.getResources().getColor(R.color.global_black_color));
    }


    @Override
    public void initView() {
        // The left button scrolls the strip back to position 0, the right button moves it toward
        // the next picture, and taps on pictures go to PicSelectListener.
        this.leftButton.setOnClickListener(new ScrollToFirstClickListener(this));
        this.rightButton.setOnClickListener(new ScrollToNextClickListener(this));
        this.pictureAdapter.setOnPicClickListener(new PicSelectListener(this));
    }

    /**
     * Any FragmentRefreshEvent posted on the default bus refetches the detail on the main thread
     * through initListener, the same path RetryCallback uses.
     */
    public void onEventMainThread(FragmentRefreshEvent event) {
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in handleArguments, so the finished activity stops
        // receiving refresh events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void applyTheme(SystemBarTintManager tintManager) {
        tintManager.setTintColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Despite its name, this sends the detail request. It shows a loading dialog, which
     * OrderDetailCallback dismisses on both success and failure, then posts order_id to the URL
     * configured under "hfdOrderGetOrderDetail". It is called again on retry and on refresh
     * events.
     */
    @Override
    public void initListener() {
        String url = KDHFApplication.getAppConfig().getUrl("hfdOrderGetOrderDetail");
        DialogUtils.showProgressDialog(this, "加载中...");
        GetOrderDetailRequestBean bean = new GetOrderDetailRequestBean();
        bean.setOrder_id(this.orderId);
        KDHFApplication.getNetManager().postRequest(url, bean, new OrderDetailCallback(this));

    }
    /**
     * Shows the error popup in the given style. Its retry action reruns initListener through
     * RetryCallback. error may be null: showDetail and the callback's parse-failure path both pass
     * null.
     */
    final void showError(ErrorInfo error, final String style){
        PopupHelper.showErrorPopup(error, new RetryCallback(this), style);
    }

    /**
     * A null bean shows the no-connection popup and changes nothing else. Otherwise it rebuilds
     * the picture strip, fills every text field from the bean, and shows or hides the timeline
     * depending on schedule_switch.
     */
    void showDetail(OrderDetailBean detailBean){
        if (detailBean==null) {
            CallerLog.logWithCaller("detailBean==null");
            showError(null,PopupHelper.noConnectStyleTag);
        }else {
            // Clears the list given to the adapter before this load's pictures are added with
            // addPic.
            selectedPics.clear();
            // need_picture 0 makes the strip view-only, so the arrow is hidden. With picture_count
            // 0 the whole photo area is hidden as well. For example, need_picture 0 with
            // picture_count 3 shows the area and label plus three uploaded items.
            if (detailBean.getNeed_picture() == 0) {
                arrowIcon.setVisibility(View.INVISIBLE);
                if (detailBean.getPicture_count() == 0) {
                    photoLayout.setVisibility(View.GONE);
                    noPhotoText.setVisibility(View.GONE);
                } else {
                    photoLayout.setVisibility(View.VISIBLE);
                    noPhotoText.setVisibility(View.VISIBLE);
                    showPictures(detailBean.getPicture());
                }
            } else {
                // Any other need_picture value shows the arrow and the area. It adds a Type_Add
                // item before the uploaded pictures, and PicSelectListener opens the upload screen
                // when that item is tapped.
                arrowIcon.setVisibility(View.VISIBLE);
                photoLayout.setVisibility(View.VISIBLE);
                noPhotoText.setVisibility(View.VISIBLE);
                SelectPicBean bean = new SelectPicBean();
                bean.setType(SelectPicBean.Type_Add);
                pictureAdapter.addPic(bean);
                showPictures(detailBean.getPicture());
            }

            // Each field is set directly from the bean's getter, with no formatting or null
            // substitution here.
            loanMoneyText.setText(detailBean.getTure_money());
            statusText.setText(detailBean.getStatus());
            shopNameText.setText(detailBean.getShop_name());
            orderNoText.setText(detailBean.getOrder_id());
            applyMoneyText.setText(detailBean.getApply_money());
            loanPeriodText.setText(detailBean.getLoan_period());
            orderTimeText.setText(detailBean.getOrder_time());
            addressText.setText(detailBean.getAddress());
            houseAreaText.setText(detailBean.getHouse_area());
            houseTypeText.setText(detailBean.getHouse_type());
            buildYearText.setText(detailBean.getYear());
            towardsText.setText(detailBean.getTowards());
            totalFloorText.setText(detailBean.getTotalfloor());
            underAreaText.setText(detailBean.getUnder_area());
            finalMoneyText.setText(detailBean.getFinal_money());
            finalLoanPeriodText.setText(detailBean.getFinal_loan_period());

            // Only the value 1 shows the timeline; any other value hides the container without
            // touching its children.
            if (detailBean.getSchedule_switch()==1){
                processContainer.setVisibility(View.VISIBLE);
                // The steps must be built before bindSchedule runs, because bindSchedule
                // overwrites the step views that already exist in processContainer.
                buildProcessSteps(detailBean.getAll_steps());
                bindSchedule(detailBean.getSchedule());
            }else {
                processContainer.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Each URL becomes an uploaded item with progress 100, and the same URL string serves as its
     * url, id and picName. A null or empty list adds nothing.
     */
    private void showPictures(List<String> pictures){
        if (pictures == null || pictures.size() == 0){
            return;
        }
        for (int i = 0; i< pictures.size(); i++){
            SelectPicBean bean = new SelectPicBean();
            bean.setType(SelectPicBean.Type_Uploaded);
            bean.setProgress(100);
            bean.setUrl(pictures.get(i));
            bean.setId(pictures.get(i));
            bean.setPicName(pictures.get(i));
            pictureAdapter.addPic(bean);
        }
    }
    /**
     * Binds in reverse order: schedule entry 0 goes to the last child, entry 1 to the one before
     * it, and so on. With 5 children, j = 0 lands on child 4 and j = 4 on child 0. Entries beyond
     * the number of step views are not shown.
     */
    private void bindSchedule(List<ScheduleBean> schedule){
        if (schedule == null || schedule.size() == 0){
            return;
        }
        // This is the number of step views just built: 5 or 7, or 0 when all_steps is neither of
        // those, in which case the loop below does not run.
        int count = processContainer.getChildCount();
        // Schedule entries are bound starting from the last added step view
        for (int j = 0; j<schedule.size() && j<count;j++){
            ((ScheduleProcessView)this.processContainer.getChildAt(count - j -1)).setBean(schedule.get(j));
        }
    }
    /**
     * Clears the container, then adds step views from top to bottom. For 5, that is the four
     * default steps plus one more, 5 views. For 7, it is the four defaults plus three more, 7
     * views. Any other value leaves the container empty. The first view gets index 1 and the last
     * gets index 2, which hides the outer connector lines in ScheduleProcessView.setBean.
     */
    private void buildProcessSteps(int steps) {
        this.processContainer.removeAllViews();

        // There is no default branch, so an unmatched step count leaves only the cleared
        // container.
        switch(steps) {
            case 5:
                this.addDefaultSteps();
                ScheduleProcessView processView2 = new ScheduleProcessView(this);
                ScheduleBean bean2 = new ScheduleBean();
                bean2.setIntDex(2);
                bean2.setName("待授信");
                scheduleBeans.add(bean2);
                processView2.setBean(bean2);
                this.processContainer.addView(processView2);
                break;
            case 7:
                this.addDefaultSteps();
                ScheduleProcessView processView70 = new ScheduleProcessView(this);
                ScheduleBean bean70 = new ScheduleBean();
                bean70.setName("待授信");
                scheduleBeans.add(bean70);
                processView70.setBean(bean70);
                this.processContainer.addView(processView70);
                ScheduleProcessView processView71 = new ScheduleProcessView(this);
                ScheduleBean bean71 = new ScheduleBean();
                bean71.setName("待人工审核");
                scheduleBeans.add(bean71);
                processView71.setBean(bean71);
                this.processContainer.addView(processView71);
                ScheduleProcessView processView72 = new ScheduleProcessView(this);
                ScheduleBean bean72 = new ScheduleBean();
                bean72.setName("待上传房产证照片");
                bean72.setIntDex(2);
                scheduleBeans.add(bean72);
                processView72.setBean(bean72);
                this.processContainer.addView(processView72);
        }

    }

    /**
     * Adds the four steps shared by the 5- and 7-step layouts. Only the first gets index 1, so
     * only its top connector is hidden. Each bean is also appended to scheduleBeans.
     */
    private void addDefaultSteps() {
        ScheduleProcessView processView0 = new ScheduleProcessView(this);
        ScheduleBean bean0 = new ScheduleBean();
        bean0.setName("待还款");
        scheduleBeans.add(bean0);
        bean0.setIntDex(1);
        processView0.setBean(bean0);
        this.processContainer.addView(processView0);
        ScheduleProcessView processView1 = new ScheduleProcessView(this);
        ScheduleBean bean1 = new ScheduleBean();
        bean1.setName("待签约");
        scheduleBeans.add(bean1);
        processView1.setBean(bean1);
        this.processContainer.addView(processView1);
        ScheduleProcessView processView2 = new ScheduleProcessView(this);
        ScheduleBean bean2 = new ScheduleBean();
        bean2.setName("待风控审核");
        scheduleBeans.add(bean2);
        processView2.setBean(bean2);
        this.processContainer.addView(processView2);
        ScheduleProcessView processView3 = new ScheduleProcessView(this);
        ScheduleBean bean3 = new ScheduleBean();
        bean3.setName("待提交资料");
        scheduleBeans.add(bean3);
        processView3.setBean(bean3);
        this.processContainer.addView(processView3);
    }

    /**
     * Gives item 0 no left offset and half the spacing on the right, and every later item half on
     * each side. With 10dp spacing, each gap between items is 5 + 5 = 10dp, and the first item
     * sits flush at the left.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int itemSpacing;

        public SpaceItemDecoration(int space) {
            this.itemSpacing = space;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition returns -1 for a view without an adapter position; neither
            // branch matches then, so the rect keeps the offsets it was given.
            if (parent.getChildAdapterPosition(view) == 0) {
                rect.right = this.itemSpacing / 2;
                rect.left = 0;
            }
            if (parent.getChildAdapterPosition(view) > 0) {
                rect.right = this.itemSpacing / 2;
                rect.left = this.itemSpacing / 2;
            }

        }
    }

}
