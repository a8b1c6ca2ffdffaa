/*
 * Supplies picture cells to an AbsListView, where each SelectPicBean's type picks both the cell's
 * view type and its look. The looks are a plain picture, an add or take-photo tile, or an upload
 * that is running, finished or failed. getView builds or reuses a cell, binds the bean to the
 * holder so the bean's refresh callback can redraw progress, sets visibility by type, loads any
 * URL image and attaches fresh click listeners. Delete taps go through a confirm dialog; item and
 * overlay taps go to the listener from ClickableBaseAdapter.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.dialog.DensityUtils;
import com.galvovo.dialog.DialogUtils;
import com.galvovo.dialog.StringUtils;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.kdhf.KDHFApplication;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.module.houseassess.bean.SelectPicBean;
import com.galvovo.sdk.component.ui.dailog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class ListPicAdapter extends ClickableBaseAdapter {

    Context context;
    /**
     * Backing list owned by the adapter; the confirm-delete listener in this package removes from
     * it directly.
     */
    List<SelectPicBean> pics;

    public ListPicAdapter(Context context) {
        this.context = context;
        pics = new ArrayList<>();
    }

    /**
     * Only the positive button removes the item at position; the negative button's handler has an
     * empty body.
     */
    final void showDeleteDialog(int position) {
        new AlertDialogBuilder(context).create()
                .setMessage("是否要删除？")
                .setPosBold().setPosTextColor(R.color.global_red_color)
                .setPositiveButton("删除", new ListConfirmDeleteListener(this, position))
                .setNegativeButton("取消", new ListCancelListener(this))
                .show();
    }

    public SelectPicBean getPic(int position) {
        return pics.get(position);
    }

    /**
     * Inserts the new picture just before the current last item, so whatever item is last stays
     * last; with one item, index 0 equals size - 1. Example: [A, X] gives [A, B, X], and an empty
     * list just gets B.
     */
    public void addPic(SelectPicBean bean) {
        if (pics.size() == 1) {
            pics.add(0, bean);
        } else if (pics.size() > 1) {
            pics.add(pics.size() - 1, bean);
        } else {
            pics.add(bean);
        }
        notifyDataSetChanged();
    }


    /**
     * Caches a cell's views and the bean it shows now; ListRefreshListener compares against bean
     * so that refreshes for a bean the holder no longer shows are ignored.
     */
    class ListPicViewHolder {
        SelectPicBean bean;
        KDLCImageView picImage;
        ImageView deleteButton;
        ProgressBar progressBar;
        TextView progressText;
        TextView completeText;
        RelativeLayout progressLayout;

        /**
         * Runs on a bean refresh. It shows the overlay with the bean's percentage, marks the bean
         * as uploading and hides the delete icon. Unlike getView's uploading branch, it leaves the
         * visibility of completeText, progressText and progressBar as they were.
         */
        void updateProgress() {
            progressLayout.setVisibility(View.VISIBLE);
            progressText.setText("当前进度" + bean.getProgress() + "%");
            progressBar.setProgress(bean.getProgress());
            bean.setType(SelectPicBean.Type_Uploading);
            deleteButton.setVisibility(View.INVISIBLE);
        }

        /**
         * Points the bean's refresh callback at this holder; callbacks still held by beans this
         * holder showed before are filtered out by the bean check in ListRefreshListener.
         */
        public void bind(SelectPicBean bean) {
            this.bean = bean;
            this.bean.setOnRefreshCallBack(new ListRefreshListener(this, bean));
        }
    }

    public List<SelectPicBean> getPics() {
        return pics;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return getPic(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // AbsListView requires getItemViewType to return values from 0 to 5, so every
        // SelectPicBean type used here must fall in that range.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Keying the view type on the bean type means a recycled cell was built for the same type,
        // which is why the sizing below runs only for new cells.
        return pics.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SelectPicBean bean = getPic(position);
        ListPicViewHolder viewHolder;
        if (convertView == null) {
            // Usable width is the screen less 20 dp per side, and a cell is a third of it.
            // Example: 1080 px at 3 px per dp gives 1080 - 120 = 960, so cells are 320 x 320 px.
            int screenWidth = DialogUtils.getScreenWidth(context) - (DensityUtils.dp2px(context, 20.0F) * 2);
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_upload_pic_item, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(screenWidth / 3, screenWidth / 3);
            convertView.setLayoutParams(params);

            viewHolder = new ListPicViewHolder();
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            viewHolder.picImage = (KDLCImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            viewHolder.completeText = (TextView) convertView.findViewById(R.id.tv_complete);
            viewHolder.progressText = (TextView) convertView.findViewById(R.id.tv_progress);
            viewHolder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.layout_progress);


            RelativeLayout.LayoutParams layoutParams = null;
            // Picture types get a full-cell image and a progress strip as wide as the usable width
            // and a ninth of it tall (320 px and 960 x 106 px in the example). Add and take-photo
            // tiles get a centered icon a fifth wide (192 px).
            switch (bean.getType()) {
                case SelectPicBean.Type_None:
                case SelectPicBean.Type_Uploaded:
                case SelectPicBean.Type_Uploading:
                case SelectPicBean.Type_UploadFailed:
                    layoutParams = new RelativeLayout.LayoutParams(screenWidth / 3, screenWidth / 3);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    viewHolder.picImage.setLayoutParams(layoutParams);

                    layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 3 / 3);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    viewHolder.progressLayout.setLayoutParams(layoutParams);
                    break;
                case SelectPicBean.Type_Add:
                case SelectPicBean.Type_TakePhoto:
                    layoutParams = new RelativeLayout.LayoutParams(screenWidth / 5, screenWidth / 5);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    viewHolder.picImage.setLayoutParams(layoutParams);
                    break;
                default:
                    break;
            }
            // The holder goes in the tag so a reused cell skips inflation and view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListPicViewHolder) convertView.getTag();
        }

        viewHolder.bind(bean);


        // Each branch sets the overlay and delete icon again, because a reused cell keeps the
        // state left by its previous bean.
        if (bean.getType() == SelectPicBean.Type_None) {
            viewHolder.progressLayout.setVisibility(View.INVISIBLE);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else if (bean.getType() == SelectPicBean.Type_Add) {
            viewHolder.progressLayout.setVisibility(View.INVISIBLE);
            // Add and take-photo tiles show a fixed icon inset by 15 dp of padding.
            viewHolder.picImage.setImageSrc(R.mipmap.icon_add_photo);
            int padding = DensityUtils.dp2px(context, 15.0F);
            viewHolder.picImage.setPadding(padding, padding, padding, padding);
            viewHolder.deleteButton.setVisibility(View.INVISIBLE);
        } else if (bean.getType() == SelectPicBean.Type_TakePhoto) {
            viewHolder.progressLayout.setVisibility(View.INVISIBLE);
            viewHolder.picImage.setImageSrc(R.mipmap.icon_take_photo);
            int padding = DensityUtils.dp2px(context, 15.0F);
            viewHolder.picImage.setPadding(padding, padding, padding, padding);
            viewHolder.deleteButton.setVisibility(View.INVISIBLE);
        } else if (bean.getType() == SelectPicBean.Type_Uploaded) {
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
            // A finished upload shows only the complete text; the bar is filled to 100 and then
            // hidden.
            viewHolder.progressBar.setProgress(100);
            viewHolder.completeText.setVisibility(View.VISIBLE);
            viewHolder.progressText.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.INVISIBLE);
        } else if (bean.getType() == SelectPicBean.Type_Uploading) {
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
            viewHolder.completeText.setVisibility(View.GONE);
            viewHolder.progressText.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setProgress(bean.getProgress());
            viewHolder.progressText.setText("当前进度" + bean.getProgress() + "%");
            viewHolder.deleteButton.setVisibility(View.INVISIBLE);
        } else if (bean.getType() == SelectPicBean.Type_UploadFailed) {
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
            viewHolder.completeText.setVisibility(View.GONE);
            viewHolder.progressText.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setProgress(bean.getProgress());
            // A failed upload keeps its last progress on the bar, shows the failure message and
            // brings back the delete icon.
            viewHolder.progressText.setText("上传失败");
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        }
        // A bean with a URL loads that image and sets the padding to 1 px, replacing the 15 dp
        // icon padding set above.
        if (!StringUtils.isEmpty(bean.getUrl())) {
            viewHolder.picImage.setPadding(1, 1, 1, 1);
            KDHFApplication.getNetManager().loadImage(bean.getUrl(), viewHolder.picImage);
        }
        // New listeners are made on each call so they hold this call's bean and position; a reused
        // cell would otherwise act on its previous item.
        convertView.setOnClickListener(new ListItemClickListener(this, bean, position));
        viewHolder.progressLayout.setOnClickListener(new ListPreviewClickListener(this, bean, position));
        viewHolder.deleteButton.setOnClickListener(new ListDeleteListener(this, position));

        return convertView;
    }

}
