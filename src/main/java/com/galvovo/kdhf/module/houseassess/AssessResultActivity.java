/*
 * Shows a valuation result parcel passed under "orderresult": the price, with a trailing "元" drawn
 * at a fixed size, plus the detail text, progress, message and button label. It also keeps the
 * price's code. handleArguments sets the layout, registers with EventBus, binds views and sets the
 * title before initListener fills them. An upload-finished event of loan type 4 opens
 * OrderDetailActivity with the order id and closes this screen.
 */
package com.galvovo.kdhf.module.houseassess;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.module.EventBus.UploadPicFinshedEvent;
import com.galvovo.kdhf.module.houseassess.bean.AssessResponseBean;
import com.galvovo.kdhf.module.order.OrderDetailActivity;
import com.galvovo.kdhf.view.ui.TitleView;

import de.greenrobot.event.EventBus;

public class AssessResultActivity extends BaseActivity {

	private TitleView titleView;
	private TextView messageText;
	private TextView moneyText;
	private ProgressBar progressBar;
	private TextView contentText;
	private TextView assessButton;
	AssessResponseBean assessResult;
	/**
	 * Copied from the price's code; package-visible for classes in this package.
	 */
	int code;
	
	private void bindViews() {
		titleView = (TitleView)findViewById(R.id.title_view);
		messageText = (TextView)findViewById(R.id.tv_msg);
		moneyText = (TextView)findViewById(R.id.tv_money);
		progressBar = (ProgressBar)findViewById(R.id.rb_progress);
		contentText = (TextView)findViewById(R.id.tv_contentMsg);
		assessButton = (TextView)findViewById(R.id.tv_assess);
	}
	
	private void setupTitle() {
		titleView.setTitle("评估结果");
		titleView.showRightImage();
	}
	
	@Override
	public void initView() {
		assessButton.setOnClickListener(new AssessResultClickListener(this));
	}

	@Override
	public void handleArguments(Bundle bundle) {
		this.setContentView(R.layout.activity_assess_result);
		EventBus.getDefault().register(this);
		bindViews();
		setupTitle();
	}

	@Override
	public void initListener() {
		if(getIntent() != null){
			assessResult = getIntent().getParcelableExtra("orderresult");
		}
		if(assessResult != null && assessResult.getPrice() != null){
			String str = assessResult.getPrice().getPrice();
			// Checks the last character. For "350万元" (length 5), the span covers index 4 to 5, so
			// only "元" is drawn at 40 pixels.
			if(assessResult.getPrice().getPrice().substring(assessResult.getPrice().getPrice().length() - 1).equals("元")){
				SpannableString spannableMoney = new SpannableString(str);
				spannableMoney.setSpan(new AbsoluteSizeSpan(40), str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				moneyText.setText(spannableMoney);
			}else{
				moneyText.setText(str);
			}
			contentText.setText(assessResult.getDetail());
			// The schedule value is applied against the progress bar's maximum from the layout.
			progressBar.setProgress(assessResult.getSchedule());
			messageText.setText(assessResult.getPrice().getMessage());
			code = assessResult.getPrice().getCode();
			assessButton.setText(assessResult.getButton());
		}
	}
	
	//移除EventBus
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    
  	//接收上传图片结果的Bus
    public void onEventMainThread(UploadPicFinshedEvent event) {
    	switch (event.getLoanType()) {
		case 4:
			Intent intent = new Intent(AssessResultActivity.this, OrderDetailActivity.class);
  			// Relies on initListener having read assessResult from the intent before this event
  			// arrives.
  			intent.putExtra("orderId", assessResult.getOrder_id());
  			startActivity(intent);
  			finish();
			break;
		default:
			break;
		}
	}
	
}
