/*
 * Hosts the community search: a keyword box, breadcrumb texts and a container of PullFragment
 * levels. The city id comes from the cityid intent extra and is parsed as an int for every
 * first-level query, along with the keyword stripped of punctuation. Picking an item at a level
 * comes back here as a SearchSelectEvent, which fills the next breadcrumb and advances currentTag;
 * a third-level pick finishes the activity. currentTag decides whether typing and the search
 * button run a new query or dismiss.
 */
package com.galvovo.kdhf.module.houseassess;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.base.BaseActivity;
import com.galvovo.kdhf.module.EventBus.SearchSelectEvent;
import com.galvovo.kdhf.module.houseassess.bean.GetConstructionRequestBean;
import com.galvovo.kdhf.module.houseassess.listener.AssessListener;
import com.galvovo.kdhf.view.ui.TitleView;
import com.galvovo.sdk.component.ui.ClearEditText;

import de.greenrobot.event.EventBus;

/**
 * 小区搜索框
 */
public class SearchCommunityActivity extends BaseActivity {
    private TitleView titleView;
    TextView chooseText2;
    TextView chooseText3;
    private TextView chooseText;
    private TextView searchButton;
    private FrameLayout fragmentContainer;
    private ClearEditText searchEdit;

    /**
     * Both ASCII and full-width marks, plus the enumeration comma, are stripped from keywords.
     */
    private String[] punctuation = {",", ".", "!", "?", ";", ":", "，", "。", "！", "？", "；", "：", "、"};
    String keyword;//输入的关键词
    /**
     * Set by whichever PullFragment most recently created or restored its view; null until the
     * first fragment's onCreateView runs.
     */
    AssessListener searchPresenter;
    /**
     * Holds fragment1, fragment2 or fragment3; SearchTextWatcher only queries while it is
     * fragment1.
     */
    String currentTag;//当前标记的Fragment
    /**
     * Raw intent extra. Every Integer.parseInt on it throws NumberFormatException if it is missing
     * or not a plain integer.
     */
    String cityId;

    private Handler handler = new Handler();
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    /**
     * The first level is added without a back-stack entry, so popping fragment2 inclusively lands
     * back on it. currentTag is set at once, even though commit runs later.
     */
    private void addFragment(PullFragment fragment,String fragTag) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.rl_pullfragment, fragment,fragTag);
        ft.commit();
        currentTag = fragTag;
    }
    /**
     * Example: "ab,c。d" becomes "abcd". replace removes every occurrence of a mark, and the
     * contains check only skips marks that are absent.
     */
    final String removePunctuation(String searchText) {
        for (int i = 0; i < punctuation.length; i++) {
            if (searchText.contains(punctuation[i])) {
                searchText = searchText.replace(punctuation[i], "");
            }
        }
        return searchText;
    }
    /**
     * 加入第一个Fragment
     */
    private void showFirstFragment() {
        PullFragment cityFragment = new PullFragment();
        GetConstructionRequestBean requestBean = new GetConstructionRequestBean();
        // keyword is still null here unless the text watcher has already fired, so the first
        // request can carry a null address.
        requestBean.setAddress(keyword);
        requestBean.setCity_id(Integer.parseInt(cityId));
        cityFragment.setRequestBean(requestBean);
        cityFragment.setSearchApi(KDHFApplication.getAppConfig().getUrl("hfdHouseGetConstruction"));
        addFragment(cityFragment, "fragment1");
    }

    /**
     * Leaves cityId null if there is no cityid extra.
     */
    private void readCityId(){
        if (getIntent() != null) {
            cityId = getIntent().getStringExtra("cityid");
        }
    }
    private void findViews(){
        titleView = (TitleView) findViewById(R.id.title_view);
        searchButton = (TextView) findViewById(R.id.tv_search);
        chooseText = (TextView) findViewById(R.id.tv_choose);
        chooseText2 = (TextView) findViewById(R.id.tv_choose2);
        chooseText3 = (TextView) findViewById(R.id.tv_choose3);
        fragmentContainer = (FrameLayout) findViewById(R.id.rl_pullfragment);
        searchEdit = (ClearEditText) findViewById(R.id.cled_search);

    }
    private void setupTitle() {
        titleView.setTitle("小区搜索");
        titleView.setLeftTextButton("返回");
        titleView.setLeftImageButton(R.mipmap.back);
        titleView.showRightImage();
        titleView.setLeftClickListener(new CloseClickListener(this));
    }

    @Override
    public void initView() {
        searchEdit.addTextChangedListener(textWatcher);
        chooseText.setOnClickListener(new ClearSearchClickListener(this));
        chooseText2.setOnClickListener(new NextLevelClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        // This parses cityId, so readCityId must already have run in handleArguments.
        showFirstFragment();

    }
    @Override
    public void handleArguments(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_community);
        // Paired with unregister in onDestroy. Events posted by PullItemClickListener also reach
        // HouseAssessActivity while it is registered.
        EventBus.getDefault().register(this);
        readCityId();
        findViews();
        setupTitle();
    }

    public void setSearchPresenter(AssessListener searchPresenter) {
        this.searchPresenter = searchPresenter;
    }

    @Override
    public void initListener() {

    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private String path = "";  //获取的地址
    /**
     * Example: picking X on the first list sets chooseText2 to X> and makes the second level
     * current. Picking Y there sets chooseText3 to Y>. A pick on the third list closes the search.
     * A null bean is ignored.
     */
    public void onEventMainThread(SearchSelectEvent event) {
        if (event.getBean() != null) {
            if (event.getFgTag().equals("fragment1")) {
                chooseText2.setText(event.getBean().getName() + ">");
                currentTag = "fragment2";
            } else if (event.getFgTag().equals("fragment2")) {
                path = path + event.getBean().getName() + ">";
                chooseText3.setText(event.getBean().getName() + ">");
                currentTag = "fragment3";
            }else  if(event.getFgTag().equals("fragment3")){
                this.finish();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super's result is discarded. The back key finishes the whole search instead of popping
        // one level, and every other key is reported as unhandled.
        super.onKeyDown(keyCode, event);
        if(keyCode==KeyEvent.KEYCODE_BACK){
            this.finish();
            return true;
        }else {
            return false;
        }
    }
}
