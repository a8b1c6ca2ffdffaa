/*
 * Drives the house price assessment form, which collects loan amount and term, city, community,
 * house number, house type, areas, orientation and completion date. Its package-private fields are
 * shared state that the separate listener and callback classes in this package read and write
 * through a reference to the activity. handleArguments sets the layout, registers with EventBus,
 * reads the API URLs, finds views and builds the title. initView wires listeners onto those views,
 * and initListener starts the city request behind a progress dialog. Choices made in
 * SearchCommunityActivity arrive as SearchSelectEvent and fill the community field, and
 * UploadPicFinshedEvent closes the screen.
 */
package com.galvovo.kdhf.module.houseassess;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.module.EventBus.SearchSelectEvent;
import com.galvovo.kdhf.module.EventBus.UploadPicFinshedEvent;
import com.galvovo.kdhf.module.houseassess.bean.CityRequestBean;
import com.galvovo.kdhf.module.houseassess.bean.CitySearchResponseBean;
import com.galvovo.kdhf.module.houseassess.bean.HouseInfoResponseBean;
import com.galvovo.kdhf.module.houseassess.model.CityPickerPopup;
import com.galvovo.kdhf.net.bean.BaseRequestBean;
import com.galvovo.kdhf.util.PopupHelper;
import com.galvovo.kdhf.view.ui.TitleView;
import com.galvovo.network.http.ErrorInfo;
import com.galvovo.sdk.component.ui.ClearEditText;

import java.util.List;

import de.greenrobot.event.EventBus;

public class HouseAssessActivity extends BaseActivity {
    private TitleView titleView;
    private ScrollView scrollView;
    private TextView loanMessageText;//确定贷款额度
    private TextView loanMoneyText;//确定贷款额度
    private TextView loanMoney2Text;//确定贷款额度
    ClearEditText moneyEdit;//贷款
    private TextView loanDateText;//贷款期限
    private TextView loanMonthText;//月
    ClearEditText loanMonthEdit;
    private TextView cityLabel;//目前居住城市
    private TextView cityLabel1;//地址相关-其他-目前居住城市
    private ImageView cityIcon;//下拉icon 目前居住城市
    TextView cityText;
    private TextView houseLabel;//房址相关
    private TextView communityLabel;//小区名称
    private ImageView communityIcon;//下拉icon 小区名称
    ClearEditText communityEdit;
    private TextView houseNumLabel;//房号
    private ImageView houseNumIcon;//下拉icon 房号
    ClearEditText houseNumEdit;
    private TextView houseTypeLabel;//房屋类型
    private ImageView houseTypeIcon;//下拉icon 房屋类型
    Spinner houseTypeSpinner;
    private TextView houseAreaLabel;//建筑面积
    ClearEditText houseAreaEdit;
    private TextView floorAreaLabel; //使用面积
    ClearEditText floorAreaEdit;//建筑面积
    private TextView houseOrientationText;//房屋朝向
    private ImageView houseOrientationIcon;//下拉icon 房屋朝向
    Spinner houseOrientationSpinner;
    private TextView completedDateText;//竣工日期
    private ImageView completedDateIcon;//下拉icon 竣工日期
    ClearEditText completedDateEdit;
    private TextView assessButton;//仅提交在线评估信息，不上传图片,由公共提供文本
    private RelativeLayout assessLayout;
    private TextView laborText;
    private final int stepOne=1;//第一步
    private final int stepTwo=2;//第二步

    HouseInfoResponseBean houseInfoResponse;//查询房屋基本信息
    private String houseInfoApi;
    /**
     * Display names for the house-type spinner; the list must be filled before initSpinnerAdapters
     * wraps it in houseTypeAdapter.
     */
    List<String> houseTypeNames;
    private ArrayAdapter<String> houseTypeAdapter;//房屋类型
    /**
     * Display names for the orientation spinner, wrapped by orientationAdapter in
     * initSpinnerAdapters.
     */
    List<String> towardsList;
    private ArrayAdapter<String> orientationAdapter;//房屋朝向
    String orderApi;

    //二级联动
    CitySearchResponseBean cityResponse;
    String orderStatus;
    private String cityApi;//获取城市网络请求api
    CityPickerPopup assessPopup;
    /**
     * A single HouseAssessCityPickCallback bound to this activity. It is built during field
     * initialisation, so it exists before any picker can be opened.
     */
    CityPickerPopup.OnAddressSelectedListener cityPickCallback=new HouseAssessCityPickCallback(this);

    String provinceName;
    String cityName;
    String districtName;
    int towardsId;
    int provinceId;//省城市id
    int cityId;//市城市id
    int districtId;//县城市id
    /**
     * Must run after setContentView; before that every findViewById here returns null, and
     * initView would then fail on the first listener it sets.
     */
    private void findViews(){
        titleView = (TitleView) findViewById(R.id.title_view);
        scrollView = (ScrollView) findViewById(R.id.sv_view);
        loanMessageText = (TextView) findViewById(R.id.tv_loanmsg);
        loanMoneyText = (TextView) findViewById(R.id.tv_loanmoney);
        loanMoney2Text = (TextView) findViewById(R.id.tv_loanmoney2);
        moneyEdit = (ClearEditText) findViewById(R.id.cled_money);
        loanDateText = (TextView) findViewById(R.id.tv_loandate);
        loanMonthText = (TextView) findViewById(R.id.tv_loanmonth);
        loanMonthEdit = (ClearEditText) findViewById(R.id.cled_loanmonth);
        cityLabel = (TextView) findViewById(R.id.tv_city);
        cityLabel1 = (TextView) findViewById(R.id.tv_city1);
        cityIcon = (ImageView) findViewById(R.id.iv_city2);
        cityText = (TextView) findViewById(R.id.cled_city);

        houseLabel = (TextView) findViewById(R.id.tv_house);
        communityLabel = (TextView) findViewById(R.id.tv_community);
        communityIcon = (ImageView) findViewById(R.id.iv_community);
        communityEdit = (ClearEditText) findViewById(R.id.cled_community);
        houseNumLabel = (TextView) findViewById(R.id.tv_housenum);
        houseNumIcon = (ImageView) findViewById(R.id.iv_housenum);
        houseNumEdit = (ClearEditText) findViewById(R.id.cled_housenum);

        houseTypeLabel = (TextView) findViewById(R.id.tv_housetype);
        houseTypeIcon = (ImageView) findViewById(R.id.iv_housetype);
        houseTypeSpinner = (Spinner) findViewById(R.id.cled_housetype);
        houseAreaLabel = (TextView) findViewById(R.id.tv_housearea);
        houseAreaEdit = (ClearEditText) findViewById(R.id.cled_housearea);
        floorAreaLabel = (TextView) findViewById(R.id.tv_floorarea);
        floorAreaEdit = (ClearEditText) findViewById(R.id.cled_floorarea);
        houseOrientationText = (TextView) findViewById(R.id.tv_houseorientation);
        houseOrientationIcon = (ImageView) findViewById(R.id.iv_houseorientation);
        houseOrientationSpinner = (Spinner) findViewById(R.id.cled_houseorientation);

        completedDateText = (TextView) findViewById(R.id.tv_houseCompleteddate);
        completedDateIcon = (ImageView) findViewById(R.id.iv_houseCompleteddate);
        completedDateEdit = (ClearEditText) findViewById(R.id.cled_houseCompleteddate);
        assessLayout = (RelativeLayout) findViewById(R.id.rl_assess);
        assessButton = (TextView) findViewById(R.id.tv_assess);//仅提交在线评估信息，不上传图片,由公共提供文本
        laborText = (TextView) findViewById(R.id.tv_labour);//人工评估


    }
    /**
     * Resolves the three endpoint URLs from the application config by key. requestCity and
     * requestHouseInfo post to whatever is stored here, so this has to run before either request.
     */
    private void initApiKeys(){
        cityApi=KDHFApplication.instance.appConfig.getUrl("hfdHouseGetCity");
        houseInfoApi=KDHFApplication.instance.appConfig.getUrl("hfdHouseEvaluateGetHouseInfo");
        orderApi=KDHFApplication.instance.appConfig.getUrl("hfdHouseEvaluateHfdOrder");
    }
    /**
     * 提交申请 出错
     */
    final void showErrorPopup(ErrorInfo error, String styleTag, int action) {
        // The action code travels with this activity into HouseAssessActionCallback, which
        // PopupHelper gets as the popup's callback; styleTag is passed through unchanged.
        PopupHelper.showErrorPopup(error,
                new HouseAssessActionCallback(this,action),
                styleTag);
    }
    final void requestHouseInfo(){
        // Sends an empty BaseRequestBean to the house-info endpoint; HouseAssessInfoCallback,
        // holding this activity, handles the response.
        KDHFApplication.getNetManager().postRequest(houseInfoApi,
                new BaseRequestBean(),new HouseAssessInfoCallback(this));
    }
    /**
     * 查询城市列表
     */
    final void requestCity() {
        // Posts a CityRequestBean to the city endpoint; HouseAssessCitySearchCallback receives the
        // result.
        KDHFApplication.getNetManager().postRequest(cityApi,
                new CityRequestBean(), new HouseAssessCitySearchCallback(this));

    }
    /**
     * 模拟spinner
     */
    final void initSpinnerAdapters(){
        // Both spinners use the same layout for the closed view and the dropdown. houseTypeNames
        // and towardsList must be non-null by now, because ArrayAdapter reads the list it is given
        // for its item count.
        houseTypeAdapter = new ArrayAdapter<String>(this,R.layout.support_simple_spinner_dropdown_item,houseTypeNames);
        houseTypeAdapter.setDropDownViewResource(com.galvovo.kdhf.R.layout.support_simple_spinner_dropdown_item);
        houseTypeSpinner.setAdapter(houseTypeAdapter);
        orientationAdapter = new ArrayAdapter<String>(this,R.layout.support_simple_spinner_dropdown_item,towardsList);
        orientationAdapter.setDropDownViewResource(com.galvovo.kdhf.R.layout.support_simple_spinner_dropdown_item);
        houseOrientationSpinner.setAdapter(orientationAdapter);
    }
    private void setupTitle() {
        titleView.setTitle("房价评估");
        titleView.setLeftTextButton("返回");
        titleView.setLeftImageButton(R.mipmap.back);
        titleView.showRightImage();
        titleView.setLeftClickListener(new HouseAssessBackClickListener(this));
    }
    /**
     * One HouseAssessSubmitClickListener instance serves five views: the community field, both
     * icons, the assess button and the manual-assessment text. The View passed to onClick is the
     * only thing that tells those taps apart.
     */
    private View.OnClickListener clickListener =new HouseAssessSubmitClickListener(this);
    @Override
    public void initView() {
        // With focus in touch mode off, a tap delivers a click to clickListener instead of opening
        // the keyboard. The field's text is set by onEventMainThread once a third-level choice
        // arrives.
        communityEdit.setFocusableInTouchMode(false);
        communityEdit.setOnClickListener(clickListener);
        houseTypeIcon.setOnClickListener(clickListener);
        assessButton.setOnClickListener(clickListener);
        houseOrientationIcon.setOnClickListener(clickListener);
        laborText.setOnClickListener(clickListener);
        //完善地址
        cityLabel1.setOnClickListener(new HouseAssessPopupClickListener(this));
        houseTypeSpinner.setOnItemSelectedListener(new HouseAssessTypeSelectedListener(this));
        houseOrientationSpinner.setOnItemSelectedListener(new HouseAssessTowardsSelectedListener(this));
        moneyEdit.addTextChangedListener(new HouseAssessMoneyWatcher(this));

    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        // The layout must be set before findViews. EventBus registration here means events can
        // arrive as soon as setup finishes, and onDestroy undoes it.
        setContentView(R.layout.activity_house_assess);
        EventBus.getDefault().register(this);
        initApiKeys();
        findViews();
        setupTitle();
    }

    @Override
    public void initListener() {
        // The dialog stays up while the city request runs; onDestroy dismisses it if it is still
        // showing.
        DialogUtils.showProgressDialog(HouseAssessActivity.this,"请稍候...");
        requestCity();
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a dialog from initListener from staying attached to a finished
        // activity. Unregistering stops EventBus from holding this instance and calling into it
        // after destruction.
        DialogUtils.dismissProgressDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    int houseTypeId;
    int houseTypePosition;//房屋类型在列表中的位置
    String pickedCityId;//城市选择器给出的城市id

    int cityIndex;

    /**
     * Each event names the level it came from. fragment1, fragment2 and fragment3 set the
     * province, city and district name and id in turn. Only the third level writes the joined
     * names into communityEdit. A null bean or any other tag changes nothing.
     */
    public void onEventMainThread(SearchSelectEvent event) {
        if (event.getBean() != null) {
            if (event.getFgTag().equals("fragment1")) {
                provinceName=event.getBean().getName();
                provinceId=event.getBean().getId();
            } else if (event.getFgTag().equals("fragment2")) {
                cityName=event.getBean().getName();
                cityId=event.getBean().getId();
            } else if (event.getFgTag().equals("fragment3")) {
                districtName=event.getBean().getName();
                districtId=event.getBean().getId();
                // Example: names A, B and C from the three levels give the text ABC with no
                // separator. A level that never fired leaves its name null, and string
                // concatenation prints that as null.
                communityEdit.setText(provinceName+cityName+districtName);
            }
        }
    }

    /**
     * Any UploadPicFinshedEvent posted while this activity is registered closes it.
     */
    public void onEventMainThread(UploadPicFinshedEvent event) {
        this.finish();
    }

}
