/*
 * Turns a tap on a result row into the next step. On the first level it opens a building list, on
 * the second a house list, and on the third it only reports the choice. In every case the tapped
 * item is posted on EventBus, tagged with the level it came from.
 */
package com.galvovo.kdhf.module.houseassess;

import android.view.View;
import android.widget.AdapterView;

import com.galvovo.kdhf.module.EventBus.SearchSelectEvent;
import com.galvovo.kdhf.module.houseassess.bean.GetBuildRequestBean;
import com.galvovo.kdhf.module.houseassess.bean.GetHouseRequestBean;

import de.greenrobot.event.EventBus;

class PullItemClickListener implements AdapterView.OnItemClickListener{
    final PullFragment fragment;

    PullItemClickListener(PullFragment context){
        this.fragment = context;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表首行为头部，数据下标需减一
        int current=(position - 1);
        PullFragment pullFragment;
        SearchSelectEvent event=new SearchSelectEvent();
        // Example: the first data row arrives as position 1 and reads searchItems index 0.
        event.setBean(fragment.searchItems.get(current));

        if(fragment.getTag().equals("fragment1")){
            pullFragment = new PullFragment();
            GetBuildRequestBean requestBean = new GetBuildRequestBean();
            // The tapped item's id becomes the construction id in the new fragment's request. Its
            // tag is fragment2, so its onCreateView loads at once.
            requestBean.setConstruction_id(fragment.searchItems.get(current).getId());
            pullFragment.setSearchApi(fragment.buildApi);
            pullFragment.setRequestBean(requestBean);
            fragment.showFragment(pullFragment, "fragment2");
            event.setFgTag("fragment1");
        }else if(fragment.getTag().equals("fragment2")){
            pullFragment = new PullFragment();
            GetHouseRequestBean requestBean = new GetHouseRequestBean();
            requestBean.setBuild_id(fragment.searchItems.get(current).getId());
            pullFragment.setSearchApi(fragment.houseApi);
            pullFragment.setRequestBean(requestBean);
            fragment.showFragment(pullFragment,"fragment3");
            event.setFgTag("fragment2");
        }else if(fragment.getTag().equals("fragment3")){
            event.setFgTag("fragment3");
        }
        // Both SearchCommunityActivity and HouseAssessActivity subscribe to this event while
        // registered; a fragment3 tag makes the search activity finish.
        EventBus.getDefault().post(event);
    }
}
