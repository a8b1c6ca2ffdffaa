/*
 * Runnable that TitleView.onLayout posts to ask the view for another layout pass.
 */
package com.galvovo.kdhf.view.ui;

class TitleRelayoutTask implements Runnable {
    final TitleView titleView;

    TitleRelayoutTask(TitleView view) {
        titleView = view;
    }

    @Override
    public void run() {
        titleView.requestLayout();
    }
}
