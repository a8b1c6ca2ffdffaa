/*
 * Base fragment that logs five lifecycle callbacks, each with the fragment's toString appended,
 * and when destroyed cancels network requests tagged with this fragment.
 */
package com.galvovo.kdhf.fragment;

import android.app.Fragment;
import android.os.Bundle;

import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.util.CallerLog;

public class KDHFBaseFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallerLog.logWithCaller("onCreate" + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallerLog.logWithCaller("onDestroy" + this);
        // Every request the account screen makes carries this fragment as its request tag, and
        // cancelRequest receives that same object here.
        KDHFApplication.getNetManager().cancelRequest(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CallerLog.logWithCaller("onDestroyView" + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        CallerLog.logWithCaller("onResume" + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        CallerLog.logWithCaller("onStop" + this);
    }

}
