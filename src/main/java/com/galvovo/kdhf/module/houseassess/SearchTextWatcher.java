/*
 * Turns each edit of the search box into a punctuation-free keyword. While the first level is
 * current, it asks the registered presenter to search with it and the parsed city id.
 */
package com.galvovo.kdhf.module.houseassess;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchCommunityActivity activity;

    SearchTextWatcher(SearchCommunityActivity context){
        this.activity = context;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable keyEditable) {

        activity.keyword = keyEditable.toString();

        // Empty text skips cleaning but is still sent, so clearing the box runs a search with an
        // empty keyword.
        if (activity.keyword.length() > 0) {
            activity.keyword = activity.removePunctuation(activity.keyword);
        }
        if(activity.currentTag.equals("fragment1")) {
            activity.searchPresenter.onChoose(activity.keyword,Integer.parseInt(activity.cityId));
        }
    }
}
