/*
 * Shows one level of the community drill-down inside SearchCommunityActivity. The fragment's tag
 * (fragment1, fragment2 or fragment3) says which level it is, and its request bean and search API
 * say what to fetch. loadData switches to the loading view and, after 500 ms, hands the bean to
 * PullFragmentRequestRunnable; rendering goes through refreshHandler, which ends in showList or
 * showNoData. Item taps build the next level's fragment and push it with showFragment. The
 * inflated view is kept across back-stack trips, so returning to a level shows its earlier results
 * without reloading.
 */
package com.galvovo.kdhf.module.houseassess;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.fragment.KDHFBaseFragment;
import com.galvovo.kdhf.module.houseassess.adapter.SearchItemAdapter;
import com.galvovo.kdhf.module.houseassess.bean.SearchItemBean;
import com.galvovo.kdhf.module.houseassess.listener.AssessListener;
import com.galvovo.kdhf.net.bean.BaseRequestBean;
import com.galvovo.sdk.component.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PullFragment extends KDHFBaseFragment {
    private View rootView;
    private Activity activity;
    private Handler handler = new Handler();
    private PullToRefreshListView listView;
    SearchItemAdapter searchAdapter;
    private final int requestCode=101;
    /**
     * Backing list shared with searchAdapter from initViews; PullItemClickListener reads the
     * tapped item from it.
     */
    List<SearchItemBean> searchItems;

    private TextView noDataText;
    private TextView backText;
    private TextView artificialText;
    private RelativeLayout noDataLayout;
    private LinearLayout progressView;


    /**
     * searchApi and requestBean are set by whoever creates the fragment, before it is shown.
     * buildApi and houseApi are read by PullItemClickListener to set up the next level.
     */
    String searchApi;
    private String constructionApi;
    String buildApi;
    String houseApi;
    private AssessListener searchCallback;
    BaseRequestBean requestBean;
    /**
     * Skips loading when no request bean was set.
     */
    final void reloadSearch(){
        if(requestBean!=null){
            loadData(requestBean);
        }
    }
    /**
     * The back-stack entry is named by fragTag. ClearSearchClickListener and
     * NextLevelClickListener pop by that name inclusively to return to an earlier level. replace
     * takes the current level out of the container, and the entry keeps it restorable.
     */
    final void showFragment(KDHFBaseFragment pullFragment,String fragTag) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.searchfragment_slide_right_in, R.anim.searchfragment_slide_left_out,
                R.anim.searchfragment_slide_left_in,R.anim.searchfragment_slide_right_out);
        ft.replace(R.id.rl_pullfragment, pullFragment,fragTag);
        ft.addToBackStack(fragTag);
        ft.commit();
    }
    private void initViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pl_searchlist);
        searchItems = new ArrayList<SearchItemBean>();
        searchAdapter = new SearchItemAdapter(getActivity(), searchItems);//searchItems为要展示的数据项
        listView.setAdapter(searchAdapter);
        progressView = (LinearLayout) rootView.findViewById(R.id.progressView);
        noDataText = (TextView) rootView.findViewById(R.id.tv_nodata);
        backText = (TextView) rootView.findViewById(R.id.tv_back);
        artificialText = (TextView) rootView.findViewById(R.id.tv_goArtificial);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.rl_nodata);
    }
    final void loadData(final BaseRequestBean requestBean) {
        showLoading();
        // The runnable is posted to handler with the bean captured, so the request starts only
        // after the loading view is already on screen.
        handler.postDelayed(new PullFragmentRequestRunnable(this,requestBean), 500);
    }
    private void initApis() {
        constructionApi = KDHFApplication.getAppConfig().getUrl("hfdHouseGetConstruction");
        buildApi = KDHFApplication.getAppConfig().getUrl("hfdHouseGetBuild");
        houseApi = KDHFApplication.getAppConfig().getUrl("hfdHouseGetHouse");
    }
    //显示loading状态
    private void showLoading() {
        // After each of these three methods, exactly one of the list, progress and no-data views
        // is visible.
        listView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }
    //显示列表
    final void showList() {
        listView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
    }
    //显示无数据状态 - 包含无法检索
    final void showNoData() {
        listView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }
    private void initListeners() {
        // The host must be a SearchCommunityActivity, as the cast below assumes. Each fragment
        // installs its own AddressSubmitListener there, so the activity's search box and button
        // act on whichever level registered last.
        searchCallback=new AddressSubmitListener(this);
        // Pull-to-refresh and load-more are both off, so the list never starts its own reloads.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new PullItemClickListener(this));
        ((SearchCommunityActivity)activity).setSearchPresenter(searchCallback);
        backText.setOnClickListener(new PullBackClickListener(this));
        artificialText.setOnClickListener(new PullArtificialClickListener(this));
    }
    public void setRequestBean(BaseRequestBean requestBean) {
        this.requestBean = requestBean;
    }
    public void setSearchApi(String api) {
        this.searchApi = api;
    }
    Handler refreshHandler=new PullFragmentHandler(this);//Handler完成UI渲染

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per fragment instance. When the back stack restores this
        // fragment, the else branch only re-registers its search callback, because the level that
        // was on top had replaced it with its own.
        if (rootView == null) {

            // Inflating with a null parent drops the root element's layout parameters from the
            // XML.
            rootView = inflater.inflate(R.layout.fragment_pull_layout, null);
            activity=getActivity();
            initApis();
            initViews();
            initListeners();
            // Deeper levels load at once from the bean set by PullItemClickListener. The first
            // level waits for SearchTextWatcher or SearchClickListener to call the presenter's
            // onChoose with a keyword.
            if(!getTag().equals("fragment1")){
                reloadSearch();
            }
        } else {
            ((SearchCommunityActivity)activity).setSearchPresenter(searchCallback);
        }
        return rootView;
    }

}
