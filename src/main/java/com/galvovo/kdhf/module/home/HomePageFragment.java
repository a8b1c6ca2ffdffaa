/*
 * Home page fragment. onCreateView inflates the layout, sends the home index request, finds the
 * views and attaches click listeners. HomeIndexCallback later fills homeIndex and calls
 * bindHomeIndex, or calls showNoNetView, whose retry listener repeats the request. onClick sends
 * five views to H5Activity or HouseAssessActivity, some behind a connectivity check and a login
 * check. getInstance caches one fragment in a static field that onDestroyView clears.
 */
package com.galvovo.kdhf.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.MainActivity;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.fragment.KDHFBaseFragment;
import com.galvovo.kdhf.module.home.bean.HomeIndexRequestBean;
import com.galvovo.kdhf.module.home.bean.HomeIndexResponseBean;
import com.galvovo.kdhf.module.houseassess.HouseAssessActivity;
import com.galvovo.kdhf.util.CommonUtil;
import com.galvovo.kdhf.util.PopupHelper;
import com.umeng.analytics.MobclickAgent;

public class HomePageFragment extends KDHFBaseFragment implements View.OnClickListener {
	/** 根布局view */
	private View rootView;

	/** 左侧标题 */
	private TextView dataText;

	/** 左侧标题详情 */
	private TextView dataDetail;

	/** 右侧标题 */
	private TextView mortgageText;

	/** 右侧标题详情 */
	private TextView mortgageDetail;

	/** content头部 */
	private TextView contentHead;

	/** 年化率 百分比 */
	private TextView percentText;

	private TextView contentCenterDetail;

	/** 底部金额 */
	private TextView bottomMoney;

	/** 底部详情 */
	private TextView bottomDetail;

	/** content底部按钮 */
	private Button contentDownButton;

	private RelativeLayout dataLeftLayout;
	private RelativeLayout dataRightLayout;

	private RelativeLayout contentLayout;

	/** 横幅图片 */
	private ImageView bannerImage;

	/** 没网view 上的占位view */
	private ViewStub noNetStub;

	/** 没网部分的View */
	View noNetView;

	/**
	 * Shared by the click branches; the assess-button branch declares its own local Intent
	 * instead.
	 */
	Intent intent;

	/** 首页左右标题及其h5链接 */
	private String titleLeft, titleLeftLink, titleRight, titleRightLink;

	/**
	 * Package-visible so that HomeIndexCallback can write it; null until the first response
	 * arrives.
	 */
	HomeIndexResponseBean homeIndex;

	public static HomePageFragment instance;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, the layout_* attributes on the layout's root element are not
		// applied.
		rootView = inflater.inflate(R.layout.fragment_home, null);
		// The request goes out before findViews, and both bindHomeIndex and showNoNetView use the
		// view fields, so the callback must not arrive until findViews has run.
		requestHomeIndex();
		findViews();
		// This must follow findViews, because it dereferences the view fields that findViews
		// assigns.
		bindClickListeners();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the cache makes the next getInstance call build a new fragment instead of
		// returning this destroyed one.
		instance = null;
	}

	/**
	 * Returns the cached fragment, or creates and caches one when none exists.
	 */
	public static HomePageFragment getInstance() {
		if (instance == null) {
			instance = new HomePageFragment();
		}
		return instance;
	}

	/** 初始化数据 */
	final void bindHomeIndex(HomeIndexResponseBean homeIndex) {
		dataText.setText(homeIndex.getTitle_left());
		dataDetail.setText(homeIndex.getTitle_left_detail());
		mortgageText.setText(homeIndex.getTitle_right());
		mortgageDetail.setText(homeIndex.getTitle_right_detail());
		contentHead.setText(homeIndex.getContent_head());
		// getContent_center and getBottom are dereferenced directly, so a null nested object
		// throws here, and HomeIndexCallback turns that into the no-network view.
		percentText.setText(homeIndex.getContent_center().getApr());
		contentCenterDetail.setText(homeIndex.getContent_center().getDetail());
		bottomMoney.setText(homeIndex.getBottom().getMoney());
		bottomDetail.setText(homeIndex.getBottom().getDetail());
		contentDownButton.setText(homeIndex.getContent_down());
		// Titles and links are kept for the left and right click branches, which read these fields
		// rather than homeIndex.
		titleLeft = homeIndex.getTitle_left();
		titleLeftLink = homeIndex.getTitle_left_link();
		titleRight = homeIndex.getTitle_right();
		titleRightLink = homeIndex.getTitle_right_link();
	}

	/**
	 * 绑定控件的监听事件
	 */
	private void bindClickListeners() {
		dataLeftLayout.setOnClickListener(this);
		dataRightLayout.setOnClickListener(this);
		contentDownButton.setOnClickListener(this);
		contentLayout.setOnClickListener(this);
		bannerImage.setOnClickListener(this);
	}

	/**
	 * 没网，显示预设的没网页面，没有的话生成
	 */
	final void showNoNetView() {
		if (noNetView == null) {
			// A ViewStub can be inflated only once, so only the first call inflates it; later
			// calls just show the view again after RetryClickListener has hidden it.
			noNetView = noNetStub.inflate();
			noNetView.setOnClickListener(new RetryClickListener(this));
		} else {
			noNetView.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * 请求服务器 获取首页信息
	 */
	public void requestHomeIndex() {
		PopupHelper.dismissPopup();
		// The endpoint is looked up by key in the app config rather than written out here.
		String url = KDHFApplication.getAppConfig().getUrl("hfdHomeIndex");
		HomeIndexRequestBean requestBean = new HomeIndexRequestBean();
		requestBean.setRequestTag(HomePageFragment.this);
		KDHFApplication.getNetManager().postRequest(url, requestBean, new HomeIndexCallback(this));
	}

	public void findViews() {
		bannerImage = (ImageView) rootView.findViewById(R.id.iv_mainBanner);
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
		noNetStub = (ViewStub) rootView.findViewById(R.id.in_nonet);
		dataText = (TextView) rootView.findViewById(R.id.tv_data);
		dataDetail = (TextView) rootView.findViewById(R.id.tv_datadetail);
		mortgageText = (TextView) rootView.findViewById(R.id.tv_mortgage);
		mortgageDetail = (TextView) rootView.findViewById(R.id.tv_mortgagedetail);
		contentHead = (TextView) rootView.findViewById(R.id.tv_content_head);
		percentText = (TextView) rootView.findViewById(R.id.tv_percent);
		contentCenterDetail = (TextView) rootView.findViewById(R.id.tv_content_center_detail);
		bottomMoney = (TextView) rootView.findViewById(R.id.tv_bottom_money);
		bottomDetail = (TextView) rootView.findViewById(R.id.tv_bottom_detail);
		contentDownButton = (Button) rootView.findViewById(R.id.btn_content_down);
		dataLeftLayout = (RelativeLayout) rootView.findViewById(R.id.rl_dataleft);
		dataRightLayout = (RelativeLayout) rootView.findViewById(R.id.rl_dataright);
	}

	/**
	 * 首页点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		/** 横幅图片 */
		case R.id.iv_mainBanner:
			// The banner opens the about-us link with no title extra and without a connectivity
			// check, and only once homeIndex has been set.
			if (homeIndex != null) {
				intent = new Intent();
				intent.putExtra("url", homeIndex.getAbout_us_link());
				intent.setClass(getActivity(), H5Activity.class);
				startActivity(intent);
			}
			break;

		/** 左侧 */
		case R.id.rl_dataleft:
			// Both side blocks check connectivity before opening their saved link; without a
			// connection they only show a toast.
			if (CommonUtil.isNetworkConnected(getActivity())) {
				intent = new Intent();
				intent.putExtra("titleText", titleLeft);
				intent.putExtra("url", titleLeftLink);
				intent.setClass(getActivity(), H5Activity.class);
				startActivity(intent);

			} else {
				((MainActivity) getActivity()).showToast("当前网络断开啦，请检查网络连接是否异常！");
			}
			break;

		/** 右侧--住房按揭 */
		case R.id.rl_dataright:
			if (CommonUtil.isNetworkConnected(getActivity())) {
				intent = new Intent();
				intent.putExtra("titleText", titleRight);
				intent.putExtra("url", titleRightLink);
				intent.setClass(getActivity(), H5Activity.class);
				startActivity(intent);
			} else {
				((MainActivity) getActivity()).showToast("当前网络断开啦，请检查网络连接是否异常！");
			}
			break;

		/** 内容区 */
		case R.id.rl_content:
			// Like the banner, the content area opens its link only once homeIndex has been set.
			if (homeIndex != null) {
				intent = new Intent();
				intent.putExtra("url", homeIndex.getContent_link());
				intent.setClass(getActivity(), H5Activity.class);
				startActivity(intent);
			}
			break;

		/** 房子估值 */
		case R.id.btn_content_down:
			if (CommonUtil.isNetworkConnected(getActivity())) {
				// Logged-in users have the analytics event recorded before the assessment screen
				// opens; other users are sent to login instead.
				if (KDHFApplication.appConfig.isLoggedIn()) {
					MobclickAgent.onEvent(getActivity(), "Homepage_GoAssess");
					Intent intent = new Intent(getActivity(), HouseAssessActivity.class);
					startActivity(intent);
				} else {
					CommonUtil.navigateToLogin(getActivity());
				}
			} else {
				((MainActivity) getActivity()).showToast("当前网络断开啦，请检查网络连接是否异常！");
			}
			break;
		default:
			break;
		} // end switch
	}

}
