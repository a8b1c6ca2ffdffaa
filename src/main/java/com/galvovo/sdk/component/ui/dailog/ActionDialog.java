/*
 * Builds a bottom action sheet from an inflated layout. builder() creates the views and the
 * Dialog, the setters and addSheetItem change them, and show() displays the result. Each added
 * item gets a running index and its own click listener that reports that index.
 */
package com.galvovo.sdk.component.ui.dailog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.kdhf.R;

/**
 * Action sheet at the bottom of the screen: a list of items and a cancel row. Picking an item
 * calls its listener with the item's index (from 0) and closes the sheet; cancel only closes it.
 * builder() must be called first, show() last.
 */
public class ActionDialog {

    private Context context;
    Dialog dialog;
    private TextView titleView;
    private LinearLayout itemLayout;
    /**
     * Next index handed out by addSheetItem. It starts at 0 and grows by one per item, so the
     * third item added reports 2.
     */
    private int itemCount = 0;

    public ActionDialog(Context context) {
        this.context = context;
    }

    public ActionDialog builder() {
        // Inflated with no parent, so the size comes from the window layout set below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_action_dialog, null);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        itemLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new DialogDismissListener(this));

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // The window sits at the bottom, spans the full width, and its height wraps the title,
        // items and cancel row.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * titleView, dialog and itemLayout are set only by builder(), so this and the other setters
     * need builder() to have run first.
     */
    public ActionDialog setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionDialog addSheetItem(String text, TextColor color, OnItemClickListener listener) {
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_action_item, itemLayout, false);
        item.setText(text);
        // colorRes is a color resource id, resolved through the context's resources.
        item.setTextColor(context.getResources().getColor(color.colorRes));
        // The index is read before the increment, so items added in order get 0, 1, 2.
        // DialogItemListener also receives this sheet so it can close it after calling listener.
        item.setOnClickListener(new DialogItemListener(this, listener, itemCount++));
        itemLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Colors offered for item text, each holding its color resource id.
     */
    public enum TextColor {
        Blue(R.color.blue);

        final int colorRes;

        TextColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnItemClickListener {
        void onSelect(int which);
    }
}
