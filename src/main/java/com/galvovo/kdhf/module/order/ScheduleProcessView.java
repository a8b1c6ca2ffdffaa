/*
 * Renders one row of the order progress timeline: a dot, a connector line above and below, and a
 * label. The constructor inflates the row layout, and setBean styles the row from a ScheduleBean.
 * OrderDetailActivity calls setBean once when building each row, and bindSchedule may call it
 * again with a server entry. setBean only hides lines and never shows them again, so a row keeps
 * any line hidden by an earlier bean.
 */
package com.galvovo.kdhf.module.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.dialog.StringUtils;
import com.galvovo.kdhf.R;
import com.galvovo.kdhf.module.order.bean.ScheduleBean;

public class ScheduleProcessView extends RelativeLayout {

   private Context context;
   private View topLine;
   private View bottomLine;
   private ImageView dotImage;
   private TextView nameText;
   private ScheduleBean bean;

   public ScheduleProcessView(Context context) {
      super(context);
      this.context = context;
      this.initViews();
   }

   private void initViews() {
      // Inflated without attaching, then added as this layout's single child, so the row's fields
      // are looked up from contentView.
      View contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_order_process, this, false);
      this.topLine = contentView.findViewById(R.id.v_top);
      this.dotImage = ((ImageView)contentView.findViewById(R.id.iv_dot));
      this.bottomLine = contentView.findViewById(R.id.v_bottom);
      this.nameText = ((TextView)contentView.findViewById(R.id.tv_info));
      this.addView(contentView);
   }

   public void setBean(ScheduleBean bean) {
      this.bean = bean;
      // Index 1 marks the top row, with no line above; index 2 marks the bottom row, with no line
      // below. Any other index keeps both lines.
      if(bean.getIntDex() == 1) {
         this.topLine.setVisibility(INVISIBLE);
      }

      if(bean.getIntDex() == 2) {
         this.bottomLine.setVisibility(INVISIBLE);
      }

      // Period 3 leaves colours and dot untouched. Other periods recolour both lines and the
      // label. Period 0 also shows the finished icon, and period 1 greys the top line and shows
      // the error icon.
      if(bean.getPeriod() != 3) {
         bottomLine.setBackgroundColor(getResources().getColor(R.color.color_278D00));
         topLine.setBackgroundColor(getResources().getColor(R.color.color_278D00));
         nameText.setTextColor(getResources().getColor(R.color.tab_normal));
         if(bean.getPeriod()==0){
            dotImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_order_finish));
         }else if(bean.getPeriod()==1){
            topLine.setBackgroundColor(getResources().getColor(R.color.color_c9c9c9));
            dotImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_order_error));
         }else if(bean.getPeriod()==3){
            dotImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_greydot));
         }
      }

      // An empty time shows just the name; otherwise the label reads time, a space, then the name.
      if (StringUtils.isEmpty(bean.getTime())){
         nameText.setText(bean.getName());
      }else {
         nameText.setText(bean.getTime()+" "+bean.getName());
      }


   }
}
