/*
 * Debounced click handler for the account screen's eight rows and buttons. Until user-center data
 * has loaded it blocks all of them except logout; after that it routes each view id to a dialog on
 * the fragment or to a new activity. Five rows open H5Activity with a title and a link taken from
 * userCenter, and the password row opens ForgetPwdActivity with the stored username filled in.
 */
package com.galvovo.kdhf.module.account;

import android.content.Intent;
import android.view.View;

import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.util.PrefsHelper;
import com.galvovo.kdhf.module.home.H5Activity;
import com.galvovo.kdhf.module.login.ForgetPwdActivity;
import com.galvovo.sdk.component.listener.DebouncedClickListener;

class ClickListener extends DebouncedClickListener {
    final AccountFragment fragment;

    ClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Every case except logout reads fragment.userCenter, so a tap before the first load stops
        // here with a syncing toast. Logout stays usable so the user can leave even when loading
        // fails.
        if (fragment.userCenter == null && R.id.btn_logout != v.getId()) {
            DialogUtils.showToast(fragment.getActivity(), "正在和服务器同步数据...");
            return;
        }
        switch (v.getId()) {
            case R.id.rv_qudao:
                // Opens the binding dialog only when no channel is bound; if a channel is already
                // bound, the tap does nothing.
                if (StringUtils.isEmpty(fragment.userCenter.getShop_name())) {
                    fragment.showExchangeDialog();
                }
                break;
            case R.id.rl_ziliao: {
                // Each web row passes the same two extras, titleText and url, to H5Activity; only
                // the title and the userCenter link differ between rows.
                Intent intent = new Intent();
                intent.putExtra("titleText", "资料清单");
                intent.putExtra("url", fragment.userCenter.getData_list_link());
                intent.setClass(fragment.getActivity(), H5Activity.class);
                fragment.startActivity(intent);
            }

            break;

            case R.id.rv_liucheng: {
                Intent intent = new Intent();
                intent.putExtra("titleText", "房屋抵押办理流程");
                intent.putExtra("url", fragment.userCenter.getManage_process_link());
                intent.setClass(fragment.getActivity(), H5Activity.class);
                fragment.startActivity(intent);

            }
            break;

            case R.id.rv_connect: {
                Intent intent = new Intent();
                intent.putExtra("titleText", "联系我们");
                intent.putExtra("url", fragment.userCenter.getContact_us_link());
                intent.setClass(fragment.getActivity(), H5Activity.class);
                fragment.startActivity(intent);
            }
            break;

            case R.id.rl_about: {
                Intent intent = new Intent();
                intent.putExtra("titleText", "关于我们");
                intent.putExtra("url", fragment.userCenter.getAbout_us_link());
                intent.setClass(fragment.getActivity(), H5Activity.class);
                fragment.startActivity(intent);
            }
            break;

            case R.id.rv_question: {
                Intent intent = new Intent();
                intent.putExtra("titleText", "常见问题");
                intent.putExtra("url", fragment.userCenter.getCommon_problem_link());
                intent.setClass(fragment.getActivity(), H5Activity.class);
                fragment.startActivity(intent);
            }
            break;


            case R.id.rv_resetpwd: {
                Intent intent = new Intent(fragment.getActivity(), ForgetPwdActivity.class);
                // Reads the "Uname" value that EventController.addUserList stores at login.
                intent.putExtra("username", PrefsHelper.getInstance(fragment.getActivity()).getString("Uname"));
                intent.putExtra("title", "修改登录密码");
                fragment.startActivity(intent);
            }
            break;

            case R.id.btn_logout:
                // Logout only asks for confirmation here; the request itself is sent from the
                // dialog's exit button.
                fragment.showExitDialog();
                break;

            default:
                break;

        }
    }
}
