/*
 * Account screen. When its view is created it binds its widgets and, after 500 ms, starts a
 * refresh that loads the user-center data. UserCenterCallback parses that data into userCenter and
 * shows it through fillUserInfo. Clicks go through ClickListener, which opens web pages, the
 * password screen, the channel-binding dialog or the exit dialog; binding runs through
 * ConfirmClickListener and BindCallback, and logout through LogoutClickListener and
 * LogoutCallback. Every request is tagged with this fragment so the base class can cancel it on
 * destroy, and a static field caches one fragment until its view is destroyed.
 */
package com.galvovo.kdhf.module.account;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.util.PrefsHelper;
import com.galvovo.kdhf.fragment.KDHFBaseFragment;
import com.galvovo.kdhf.module.account.bean.UserCenterBean;
import com.galvovo.kdhf.net.bean.BaseRequestBean;
import com.galvovo.kdhf.view.ui.TitleView;
import com.galvovo.sdk.component.listener.DebouncedClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialogBuilder;

/**
 * 我的Fragment
 */
public class AccountFragment extends KDHFBaseFragment {
    /**
     * Package-private because RefreshRunnable and UserCenterCallback turn its spinner on and off.
     */
    SwipeRefreshLayout refreshLayout;
    private TextView userNameView;
    private TextView ingNumView;
    private TextView successNumView;
    private TextView qudaoNameView;
    private TitleView titleView;
    private ImageView repayIcon;
    private RelativeLayout versionLayout;
    private TextView versionView;
    /**
     * Set by UserCenterCallback and null until the first successful load. While it is null,
     * ClickListener blocks every button except logout.
     */
    UserCenterBean userCenter;

    /**
     * Both listeners keep this fragment and call back into its package-private members.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

    private DebouncedClickListener clickListener = new ClickListener(this);

    public static AccountFragment instance;

    /**
     * Returns the cached fragment, or creates one when none is cached. Because onDestroyView
     * clears the field, the first call after a view is destroyed builds a new fragment.
     */
    public static AccountFragment getInstance() {
        if (instance == null){
            instance = new AccountFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the inflater does not apply the root layout params from the
        // XML.
        View view = inflater.inflate(R.layout.fragment_accountcenter, null);
        // initViews must run before initTitleBar, which uses the titleView that initViews finds.
        initViews(view);
        bindClickListeners(view);
        initTitleBar();
        return view;
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.rv_qudao).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_ziliao).setOnClickListener(clickListener);
        view.findViewById(R.id.rv_liucheng).setOnClickListener(clickListener);
        view.findViewById(R.id.rv_connect).setOnClickListener(clickListener);
        view.findViewById(R.id.rl_about).setOnClickListener(clickListener);
        view.findViewById(R.id.rv_question).setOnClickListener(clickListener);
        view.findViewById(R.id.rv_resetpwd).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_logout).setOnClickListener(clickListener);
    }

    private void initTitleBar() {
        titleView.setTitle("个人中心");
        titleView.setTitleBackColor(getResources().getColor(R.color.transparent));
        titleView.setTitleColor(getResources().getColor(R.color.global_black_color));
    }

    private void initViews(View view) {

        userNameView = (TextView) view.findViewById(R.id.tv_user_name);
        ingNumView = (TextView) view.findViewById(R.id.tv_ing_num);
        successNumView = (TextView) view.findViewById(R.id.tv_success_num);
        qudaoNameView = (TextView) view.findViewById(R.id.tv_qudao_name);
        titleView = (TitleView) view.findViewById(R.id.layout_title);
        repayIcon = (ImageView) view.findViewById(R.id.iv_enter_repay);
        versionLayout = (RelativeLayout) view.findViewById(R.id.rv_version);
        versionView = (TextView) view.findViewById(R.id.tv_version);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srlayout);

        refreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        refreshLayout.setOnRefreshListener(refreshListener);
        // After 500 ms, RefreshRunnable runs from the layout's queue, shows the spinner and calls
        // loadUserCenter. UserCenterCallback turns the spinner off on either outcome.
        refreshLayout.postDelayed(new RefreshRunnable(this), 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache so getInstance stops returning a fragment whose views are gone.
        instance = null;
    }

    final void showExitDialog() {
        // The positive slot holds the cancel label with a no-op listener, and the negative slot
        // holds the exit label, which is wired to logout.
        new AlertDialogBuilder(getActivity()).create().setCancelable(false).setMessage("是否确定退出?")
                .setPosBold().setPositiveButton("取消", new EmptyClickListener(this))
                .setNegativeButton("退出", new LogoutClickListener(this)).show();
    }

    final void logout() {
        // The progress dialog stays up until LogoutCallback dismisses it, on success or on
        // failure.
        DialogUtils.showProgressDialog(getActivity(), "请稍候...");
        String url = KDHFApplication.getAppConfig().getUrl("hfdUserLogout");
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // Tagging the request with this fragment lets KDHFBaseFragment.onDestroy cancel it.
        baseRequestBean.setRequestTag(this);
        KDHFApplication.getNetManager().getRequest(url, baseRequestBean, new LogoutCallback(this));
    }

    /**
     * Called on the delayed first load, on pull-to-refresh and after a successful channel bind.
     * Unlike logout, it shows no progress dialog.
     */
    final void loadUserCenter() {
        String url = KDHFApplication.getAppConfig().getUrl("hfdOrderGetPersonCenter");
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setRequestTag(this);
        KDHFApplication.getNetManager().getRequest(url, baseRequestBean, new UserCenterCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * These are fields rather than locals so ConfirmClickListener can read qudao_input. Each
     * showExchangeDialog call overwrites them with the newest dialog's views.
     */
    TextView btn_cancel;
    TextView btn_bind;
    EditText qudao_input;


    /**
     * Builds a borderless, centered dialog for entering a channel code. CancelClickListener closes
     * it, and ConfirmClickListener submits the code.
     */
    final void showExchangeDialog() {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        ViewGroup dialogView = (ViewGroup) factory.inflate(R.layout.exchange_dialog_confirm, null);

        btn_cancel = (TextView)dialogView.findViewById(R.id.btn_left);
        qudao_input = (EditText) dialogView.findViewById(R.id.et_exchange);
        btn_bind = (TextView)dialogView.findViewById(R.id.btn_right);


        dialogView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        // Android requires requestWindowFeature to be called before setContentView, so these two
        // lines must stay in this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);

        btn_cancel.setOnClickListener(new CancelClickListener(this,dialog));
        btn_bind.setOnClickListener(new ConfirmClickListener(this,dialog));

        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        dialog.show();
    }



    /**
     * Expects the views found by initViews to exist. It also writes the channel code to prefs
     * under "qudaoid", the same key that saveUserInfo and BindCallback write.
     */
    public void fillUserInfo(UserCenterBean userCenter) {
        userNameView.setText(StringUtils.maskPhone(userCenter.getMobile()));
        PrefsHelper.getInstance(getActivity()).putString("qudaoid", userCenter.getShop_code());
        // A bound channel shows its name in black and hides the icon. With no name, the unbound
        // label appears in the theme color with the icon visible, and only in that state does
        // ClickListener open the binding dialog.
        if (!StringUtils.isEmpty(userCenter.getShop_name())) {
            repayIcon.setVisibility(View.INVISIBLE);
            qudaoNameView.setText(userCenter.getShop_name());
            qudaoNameView.setTextColor(getResources().getColor(R.color.global_black_color));
        } else {
            repayIcon.setVisibility(View.VISIBLE);
            qudaoNameView.setText("未绑定");
            qudaoNameView.setTextColor(getResources().getColor(R.color.theme_color));
        }
        ingNumView.setText(userCenter.getOngoing_order());
        successNumView.setText(userCenter.getSuccess_order());
        // Prefixes the version name, so "1.2" is shown as "v1.2".
        versionView.setText("v" + KDHFApplication.instance.getVersionName());
    }
}
