/*
 * Supplies picture cells to a RecyclerView, using the per-type look also used by ListPicAdapter.
 * onCreateViewHolder inflates and sizes a cell and caches its views. onBindViewHolder binds the
 * bean so its refresh callback can redraw progress, sizes the picture and progress strip by type,
 * sets visibility, loads any URL image and attaches new click listeners. Item and overlay taps go
 * to the OnPicClickListener when set; delete taps open a confirm dialog whose positive button
 * removes the item.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

public class UploadPicAdapter extends RecyclerView.Adapter {
    /**
     * Read by the click listeners at click time; null until setOnPicClickListener is called.
     */
    public OnPicClickListener getOnPicClickListener() {
        return listener;
    }

    /**
     * Receives the bean and its position for a tap on a cell or on its progress overlay.
     */
    public interface OnPicClickListener {
        void onItemClick(Object bean, int position);
    }

    private Context context;
    /**
     * The caller's list is used directly, so the caller's changes show after a notify call; the
     * confirm-delete listener removes from it too.
     */
    List<SelectPicBean> pics;
    private LayoutInflater inflater;

    /**
     * Caches a cell's views and the bean it shows now; PicRefreshListener compares against bean so
     * a recycled holder ignores refreshes for its old bean.
     */
    public static class UploadPicViewHolder extends RecyclerView.ViewHolder {
        SelectPicBean bean;
        KDLCImageView picImage;
        ImageView deleteButton;
        ProgressBar progressBar;
        TextView progressText;
        TextView completeText;
        RelativeLayout progressLayout;

        public UploadPicViewHolder(View view) {
            super(view);
        }

        /**
         * Runs on a bean refresh: switches the overlay to the uploading look with the bean's
         * current percentage, marks the bean as uploading and hides the delete icon.
         */
        void updateProgress() {
            progressLayout.setVisibility(View.VISIBLE);
            completeText.setVisibility(View.GONE);
            progressText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressText.setText("当前进度" + bean.getProgress() + "%");
            progressBar.setProgress(bean.getProgress());
            bean.setType(SelectPicBean.Type_Uploading);
            deleteButton.setVisibility(View.INVISIBLE);
        }

        /**
         * Called first in onBindViewHolder, so the bean's refresh callback points at this holder
         * before its views are drawn.
         */
        public void bind(SelectPicBean picBean) {
            bean = picBean;
            bean.setOnRefreshCallBack(new PicRefreshListener(this, bean));
        }
    }


    public UploadPicAdapter(List<SelectPicBean> pics, Context context) {
        this.pics = pics;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Asks for confirmation; the positive button removes the item at position and redraws, while
     * the negative button's handler has an empty body.
     */
    void showDeleteDialog(int position) {
        new AlertDialogBuilder(context).create()
                .setMessage("是否要删除？")
                .setPosBold().setPosTextColor(R.color.global_red_color)
                .setPositiveButton("删除", new UploadConfirmDeleteListener(this, position))
                .setNegativeButton("取消", new UploadCancelListener(this))
                .show();
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    private int spanCount = 0;
    private int itemSpacing = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater.inflate(R.layout.layout_upload_pic_item, parent, false);
        UploadPicViewHolder viewHolder;

        // Usable width is the screen less 40 dp per side; a cell is a third of it wide and 90 dp
        // tall. Example: 1080 px at 3 px per dp gives 1080 - 240 = 840, so cells are 280 x 270 px.
        int screenWidth = DialogUtils.getScreenWidth(context) - (DensityUtils.dp2px(context, 40.0F) * 2);

        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_upload_pic_item, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(screenWidth / 3, DensityUtils.dp2px(context, 90.0F));
        convertView.setLayoutParams(params);
        // Views are looked up once here and kept on the holder for every later bind.
        viewHolder = new UploadPicViewHolder(convertView);
        viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
        viewHolder.picImage = (KDLCImageView) convertView.findViewById(R.id.iv_pic);
        viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
        viewHolder.completeText = (TextView) convertView.findViewById(R.id.tv_complete);
        viewHolder.progressText = (TextView) convertView.findViewById(R.id.tv_progress);
        viewHolder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.layout_progress);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UploadPicViewHolder holder = (UploadPicViewHolder) viewHolder;
        final SelectPicBean bean = pics.get(position);
        holder.bind(bean);
        // Inner sizes use a 45 dp margin per side, unlike the 40 dp used for the cell: at 1080 px
        // and 3 px per dp, 1080 - 270 = 810.
        int screenWidth = DialogUtils.getScreenWidth(context) - (DensityUtils.dp2px(context, 45.0F) * 2);

        // Sizes are set on every bind, so a holder reused for another type is resized. In the
        // example, picture types get a 270 x 270 px image and an 810 x 90 px progress strip; add
        // and take-photo tiles get a 162 px icon.
        switch (bean.getType()) {
            case SelectPicBean.Type_None:
            case SelectPicBean.Type_Uploaded:
            case SelectPicBean.Type_Uploading:
            case SelectPicBean.Type_UploadFailed:
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth / 3, screenWidth / 3);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.picImage.setLayoutParams(layoutParams);

                layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 3 / 3);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.progressLayout.setLayoutParams(layoutParams);
                break;
            case SelectPicBean.Type_Add:
            case SelectPicBean.Type_TakePhoto:
                layoutParams = new RelativeLayout.LayoutParams(screenWidth / 5, screenWidth / 5);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.picImage.setLayoutParams(layoutParams);
                break;
            default:
                break;
        }
        // Each branch resets the overlay and delete icon, since a reused holder keeps what its
        // previous bean set.
        if (bean.getType() == SelectPicBean.Type_None) {
            holder.progressLayout.setVisibility(View.INVISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else if (bean.getType() == SelectPicBean.Type_Add) {
            holder.progressLayout.setVisibility(View.INVISIBLE);
            holder.picImage.setImageSrc(R.mipmap.icon_add_photo);
            int padding = DensityUtils.dp2px(context, 15.0F);
            holder.picImage.setPadding(padding, padding, padding, padding);
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else if (bean.getType() == SelectPicBean.Type_TakePhoto) {
            holder.progressLayout.setVisibility(View.INVISIBLE);
            holder.picImage.setImageSrc(R.mipmap.icon_take_photo);
            int padding = DensityUtils.dp2px(context, 15.0F);
            holder.picImage.setPadding(padding, padding, padding, padding);
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else if (bean.getType() == SelectPicBean.Type_Uploaded) {
            holder.progressLayout.setVisibility(View.VISIBLE);
            // Filled to 100 and then hidden, leaving only the complete text.
            holder.progressBar.setProgress(100);
            holder.completeText.setVisibility(View.VISIBLE);
            holder.progressText.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else if (bean.getType() == SelectPicBean.Type_Uploading) {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.completeText.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(bean.getProgress());
            holder.progressText.setText("当前进度" + bean.getProgress() + "%");
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else if (bean.getType() == SelectPicBean.Type_UploadFailed) {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.completeText.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(bean.getProgress());
            // A failed upload keeps its last progress, shows the failure message and lets the item
            // be deleted.
            holder.progressText.setText("上传失败");
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        // A URL image replaces the 15 dp tile padding with 1 px.
        if (!StringUtils.isEmpty(bean.getUrl())) {
            holder.picImage.setPadding(1, 1, 1, 1);
            KDHFApplication.getNetManager().loadImage(bean.getUrl(), holder.picImage);
        }
        // Listeners made on each bind carry this bind's bean and position.
        holder.itemView.setOnClickListener(new UploadItemClickListener(this, bean, position));
        holder.progressLayout.setOnClickListener(new UploadPreviewClickListener(this, bean, position));
        holder.deleteButton.setOnClickListener(new UploadDeleteListener(this, position));
    }

    OnPicClickListener listener;

    public void setOnPicClickListener(OnPicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inserts before the current last item so that item stays last: [A, X] becomes [A, B, X], and
     * an empty list just gets B. The whole list is then redrawn rather than a single insert.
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
}
