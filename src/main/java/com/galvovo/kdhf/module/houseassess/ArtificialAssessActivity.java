/*
 * Collects loan and property details for a manual house valuation and reshapes the
 * property-certificate input for the chosen city. handleArguments sets the layout, registers with
 * EventBus, resolves three API URLs from the app config, binds views, sets the title bar and
 * prefills fields from a parcelable passed under "jumpartifi". initView wires listeners onto views
 * bound in handleArguments, so handleArguments must run first. initListener shows a progress
 * dialog and posts the city request, whose result goes to ArtificialCitySearchCallback. An
 * upload-finished event of loan type 4 or 5 opens AssessResultActivity with assessResult and
 * closes this screen.
 */
package com.galvovo.kdhf.module.houseassess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvovo.network.http.ErrorInfo;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.module.EventBus.UploadPicFinshedEvent;
import com.galvovo.kdhf.module.houseassess.bean.ArtificialBean;
import com.galvovo.kdhf.module.houseassess.bean.AssessResponseBean;
import com.galvovo.kdhf.module.houseassess.bean.CityRequestBean;
import com.galvovo.kdhf.module.houseassess.bean.CitySearchResponseBean;
import com.galvovo.kdhf.module.houseassess.bean.HouseInfoResponseBean;
import com.galvovo.kdhf.module.houseassess.model.CityPickerPopup;
import com.galvovo.kdhf.net.bean.BaseRequestBean;
import com.galvovo.kdhf.util.PopupHelper;
import com.galvovo.kdhf.view.ui.TitleView;
import com.galvovo.sdk.component.ui.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ArtificialAssessActivity extends BaseActivity {

	private TitleView titleView;
	private ScrollView scrollView;
	private RelativeLayout mainLayout;
	private EditText mainInput;
	
	private TextView loanMsgText;
	
	private TextView loanMoneyText;
	private TextView loanMoney2Text;
	/**
	 * Fields without private, such as this one, are package-visible, so the listener and callback
	 * classes in this package that receive this activity can read and write them.
	 */
	ClearEditText moneyInput;
	
	private TextView loanDateText;
	private TextView loanMonthText;
	ClearEditText loanMonthInput;
	
	private TextView houseText;
	private TextView cityText;
	private ImageView cityArrow;
	TextView cityInput;
	
	private TextView housetypeText;
	private ImageView housetypeArrow;
	Spinner housetypeSpinner;
	
	private RelativeLayout certificateLayout;
	private TextView realtyNumText;
	
	private TextView realtyNum2Text;
	private EditText realtyInput1;
	private TextView realtyNum3Text;
	private EditText realtyInput2;
	private TextView realtyNum4Text;
	private TextView realtyNum5Text;
	private EditText realtyInput3;
	private TextView realtyNum6Text;
	
	private RelativeLayout nextLayout;
	private TextView assessButton;
	private TextView labourText;
	
	private ArtificialBean artificialBean;
	private final int typeOne = 1;
	private final int typeTwo = 2;
	private String cityApi, houseInfoApi;
	String orderApi;
	
	CitySearchResponseBean citySearchResult;
	
	HouseInfoResponseBean houseInfo;
	
	List<String> houseTypeNames;
	private ArrayAdapter<String> housetypeAdapter;
	CityPickerPopup assessModel;
	String pickedCityId;
	int houseTypeId;
	/**
	 * Forwarded under "orderresult" by onEventMainThread; if it was never assigned, a null extra
	 * is sent.
	 */
	AssessResponseBean assessResult;

	//显示错误弹窗
	final void showErrorPopup(ErrorInfo error, String styleTag, int action){
		// Wraps the action code in an ArtificialActionCallback bound to this activity, so the
		// popup's response is routed back here with that code.
		PopupHelper.showErrorPopup(error, new ArtificialActionCallback(this, action), styleTag);
	}
	
	private  void bindViews() {
		titleView = (TitleView)findViewById(R.id.title_view);
		scrollView = (ScrollView)findViewById(R.id.sv_view);
		loanMsgText = (TextView)findViewById(R.id.tv_loanmsg);
		loanMoneyText = (TextView)findViewById(R.id.tv_loanmoney);
		loanMoney2Text = (TextView)findViewById(R.id.tv_loanmoney2);
		moneyInput = (ClearEditText)findViewById(R.id.cled_money);
		loanDateText = (TextView)findViewById(R.id.tv_loandate);
		loanMonthText = (TextView)findViewById(R.id.tv_loanmonth);
		loanMonthInput = (ClearEditText)findViewById(R.id.cled_loanmonth);
		houseText = (TextView)findViewById(R.id.tv_house);
		cityText = (TextView)findViewById(R.id.tv_city1);
		cityArrow = (ImageView)findViewById(R.id.iv_city2);
		cityInput = (TextView)findViewById(R.id.cled_city);
		housetypeText = (TextView)findViewById(R.id.tv_housetype);
		housetypeArrow = (ImageView)findViewById(R.id.iv_housetype);
		housetypeSpinner = (Spinner)findViewById(R.id.cled_housetype);
		certificateLayout = (RelativeLayout)findViewById(R.id.rl_houseCertificate);
		realtyNumText = (TextView)findViewById(R.id.tv_realtyNum);
		realtyNum2Text = (TextView)findViewById(R.id.tv_realtyNum2);
		realtyInput1 = (EditText)findViewById(R.id.ce_zi);
		realtyNum3Text = (TextView)findViewById(R.id.tv_realtyNum3);
		realtyInput2 = (EditText)findViewById(R.id.ce_zi2);
		realtyNum4Text = (TextView)findViewById(R.id.tv_realtyNum4);
		realtyNum5Text = (TextView)findViewById(R.id.tv_realtyNum5);
		realtyInput3 = (EditText)findViewById(R.id.ce_zi3);
		realtyNum6Text = (TextView)findViewById(R.id.tv_realtyNum6);
		nextLayout = (RelativeLayout)findViewById(R.id.rl_next);
		assessButton = (TextView)findViewById(R.id.tv_assess);
		labourText = (TextView)findViewById(R.id.tv_labour);
		mainInput = (EditText)findViewById(R.id.ce_main);
		mainLayout = (RelativeLayout)findViewById(R.id.rl_main);
	}

	/**
	 * Joins all eight trimmed pieces in screen order. This matches the Shanghai layout, where
	 * realtyInput2 and realtyNum4Text are shown.
	 */
	final String fullRealtyNumber() {
		return realtyNum2Text.getText().toString().trim() + realtyInput1.getText().toString().trim() + realtyNum3Text.getText().toString().trim()
		+ realtyInput2.getText().toString().trim() + realtyNum4Text.getText().toString().trim() + realtyNum5Text.getText().toString().trim()
		+ realtyInput3.getText().toString().trim() + realtyNum6Text.getText().toString().trim();
	}
	
	/**
	 * Leaves out realtyInput2 and realtyNum4Text, the two pieces showOtherCityForm hides.
	 * realtyNum4Text keeps its text while hidden, so fullRealtyNumber would still include that
	 * label for Hangzhou or Shenzhen.
	 */
	final String compactRealtyNumber() {
		return realtyNum2Text.getText().toString().trim() + realtyInput1.getText().toString().trim() + realtyNum3Text.getText().toString().trim()
		+ realtyNum5Text.getText().toString().trim() + realtyInput3.getText().toString().trim() + realtyNum6Text.getText().toString().trim();
	}
	
	/**
	 * Trimmed, so input made only of spaces yields "".
	 */
	final String getMainInputText() {
		return mainInput.getText().toString().trim();
	}
	
	  /** 
	   * 根据所选城市修改房产证号的输入格式
	   */
	final void applyCityRules() {
		// A blank or all-space city falls through to the single free-text form.
		if(!StringUtils.isEmpty(cityInput.getText().toString().trim())){
			String cityInputText = cityInput.getText().toString();
			// Matching uses contains and checks Shanghai, then Hangzhou, then Shenzhen, so "上海市"
			// or any text containing "上海" selects the Shanghai form.
			if(cityInputText.trim().contains("上海")){
				// The form method runs before the labels are written because it clears the inputs
				// and resets realtyNum3Text. Each branch then overwrites realtyNum3Text itself, so
				// switching cities never leaves a stale label.
				showShanghaiForm();
				//上海
				realtyNum2Text.setText("沪房地");
			}else if(cityInputText.trim().contains("杭州")) {
				showOtherCityForm();
				//杭州
				realtyNum2Text.setText("余/杭房权证");
				realtyNum3Text.setText("字");
			}else if(cityInputText.trim().contains("深圳")){
				// showOtherCityForm clears realtyInput1 first, so the prefix written below
				// survives. Writing it before that call would wipe it.
				showOtherCityForm();
				//深圳
				realtyNum2Text.setText("粤");
				// The prefix goes into an editable field, so the user can still change it.
				realtyInput1.setText("（2016）");
				realtyNum3Text.setText("深圳市不动产权");
			}else{
				showDefaultForm();
			}
		}else{
			showDefaultForm();
		}
	}
	/**
	 * Makes realtyInput2 and realtyNum4Text visible again, undoing showOtherCityForm. Without
	 * this, going from Hangzhou back to Shanghai would keep them hidden.
	 */
	private void showShanghaiForm(){
		mainLayout.setVisibility(View.VISIBLE);
		mainInput.setVisibility(View.GONE);
		realtyInput2.setVisibility(View.VISIBLE);
		
		realtyNum4Text.setVisibility(View.VISIBLE);
		realtyInput1.setText("");
		realtyInput2.setText("");
		realtyInput3.setText("");
		realtyNum3Text.setText("字（");
	}
	private void showOtherCityForm(){
		realtyInput1.setText("");
		realtyInput2.setText("");
		realtyInput3.setText("");
		mainLayout.setVisibility(View.VISIBLE);
		realtyInput2.setVisibility(View.GONE);
		mainInput.setVisibility(View.GONE);
		// INVISIBLE keeps the label's layout space, while realtyInput2 above is GONE and
		// collapses.
		realtyNum4Text.setVisibility(View.INVISIBLE);
	}
	/**
	 * Only swaps visibility; the split inputs keep any text they already had while hidden.
	 */
	private void showDefaultForm(){
		mainLayout.setVisibility(View.GONE);
		mainInput.setVisibility(View.VISIBLE);
	}
	/**
	 * cityApi must already be set by initApiPaths, or the request goes to a null URL.
	 */
	final void loadCities() {
		CityRequestBean cityBean = new CityRequestBean();
		KDHFApplication.getNetManager().postRequest(cityApi, cityBean, new ArtificialCitySearchCallback(this));
	}
	final void loadHouseInfo() {
		// Sends a bare BaseRequestBean; the response is handled by ArtificialHouseInfoCallback.
		KDHFApplication.getNetManager().postRequest(houseInfoApi, new BaseRequestBean(), new ArtificialHouseInfoCallback(this));
	}
	/**
	 * Restores only money, loan months and city. The saved house type is applied later in
	 * setupHousetypeSpinner once the adapter exists, and restoring the city text here does not
	 * call applyCityRules.
	 */
	private void fillSavedData(){
		if(artificialBean != null){
			moneyInput.setText(artificialBean.getmCled_money());
			loanMonthInput.setText(artificialBean.getmCled_loanmonth());
			cityInput.setText(artificialBean.getmCled_city());
		}
	}
	/**
	 * The spinner items come from houseTypeNames, so that list must be assigned before this runs.
	 */
	final void setupHousetypeSpinner(){
		housetypeAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, houseTypeNames);
    	housetypeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
    	housetypeSpinner.setAdapter(housetypeAdapter);
    	// A negative saved id skips selection, so the spinner keeps its default position 0. A
    	// saved id of 2 selects the third name, so the id must be a valid position in
    	// houseTypeNames.
    	if(artificialBean != null){
    		if(artificialBean.getHousetypeId() >= 0){
    			housetypeSpinner.setSelection(artificialBean.getHousetypeId());
    		}
    	}
	}

	private void setupTitleBar() {
		titleView.setTitle("房价评估");
		titleView.setLeftTextButton("返回");
		titleView.setLeftImageButton(R.mipmap.back);
		titleView.showRightImage();
		titleView.setLeftClickListener(new ArtificialBackClickListener(this));
	}

	/**
	 * URLs are looked up by key. This runs before bindViews and before any request, and orderApi
	 * stays package-visible for use outside this class.
	 */
	private void initApiPaths() {
		cityApi = KDHFApplication.instance.appConfig.getUrl("hfdHouseGetCity");
		houseInfoApi = KDHFApplication.instance.appConfig.getUrl("hfdHouseEvaluateGetHouseInfo");
		orderApi = KDHFApplication.instance.appConfig.getUrl("hfdHouseEvaluateHfdOrder");
	}

	@Override
	public void initView() {
		// Both views share the clickListener instance. It is a field initializer, so it is already
		// built at construction even though it is declared below.
		housetypeArrow.setOnClickListener(clickListener);
		assessButton.setOnClickListener(clickListener);
		housetypeSpinner.setOnItemSelectedListener(new HouseTypeSelectListener(this));
		cityText.setOnClickListener(new ArtificialAssessClickListener(this));
		moneyInput.addTextChangedListener(new ArtificialAssessMoneyWatcher(this));
	}

	@Override
	public void handleArguments(Bundle bundle) {
		// The layout must be set before bindViews, otherwise findViewById finds nothing.
		this.setContentView(R.layout.activity_artificial_assess);
		EventBus.getDefault().register(this);
		initApiPaths();
		bindViews();
		setupTitleBar();
		if(getIntent() != null){
			// The extra may be absent, leaving artificialBean null; fillSavedData and
			// setupHousetypeSpinner both check for that.
			artificialBean = getIntent().getParcelableExtra("jumpartifi");
		}
		fillSavedData();
	}

	@Override
	public void initListener() {
		DialogUtils.showProgressDialog(this, "请稍候...");
		loadCities();
	}
	
	//移除EventBus
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed activity; this pairs
        // with the register in handleArguments.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

  	//接收上传图片结果的Bus
    public void onEventMainThread(UploadPicFinshedEvent event) {
    	// Types 4 and 5 take identical paths, and any other type is ignored.
    	switch (event.getLoanType()) {
		case 4:
			Intent intent = new Intent(ArtificialAssessActivity.this, AssessResultActivity.class);
			// AssessResultActivity reads this same "orderresult" key in its initListener.
			intent.putExtra("orderresult", assessResult);
			startActivity(intent);
			finish();
			break;
		case 5:
			Intent intent2 = new Intent(ArtificialAssessActivity.this, AssessResultActivity.class);
			intent2.putExtra("orderresult", assessResult);
			startActivity(intent2);
			finish();
			break;
		default:
			break;
		}
	}
	
	//按钮点击事件
	private View.OnClickListener clickListener = new ArtificialAssessSubmitClickListener(this);
	/**
	 * Package-visible so CityPickerPopup users in this package can pass it along. It is built at
	 * construction with this activity.
	 */
	CityPickerPopup.OnAddressSelectedListener cityPickCallback = new ArtificialCityPickCallback(this);
}
