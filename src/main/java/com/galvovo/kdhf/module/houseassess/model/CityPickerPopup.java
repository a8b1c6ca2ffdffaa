/*
 * Builds a three-wheel province, city and area picker in a popup window over a list of
 * ProvinceBean. The constructor fills all three wheels from the first province and its first city.
 * The package-level listeners then share this object's name lists, picker views and selected
 * indices, and rebuild the lower wheels when an upper one changes. The confirm listener reads
 * those indices to report an address string and city id to the OnAddressSelectedListener, which
 * has to be set through setListener before confirm is tapped.
 */
package com.galvovo.kdhf.module.houseassess.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.galvovo.kdhf.R;
import com.galvovo.kdhf.module.houseassess.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class CityPickerPopup extends PopupWindow {
    AbstractWheel cityPicker;
    AbstractWheel areaPicker;

    List<ProvinceBean> provinces = null;
    List<String> provinceNames;
    List<String> cityNames;
    List<String> areaNames;
    /**
     * These three indices start at 0 to match the wheels the constructor sets to item 0, and index
     * into provinceNames, cityNames and areaNames respectively.
     */
    int selectedProvince;
    int selectedCity;
    int selectedArea;
    String selectedAddress = "";


    private View contentView;
    private AbstractWheel provincePicker;

    OnAddressSelectedListener listener;
    public void setListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAddressSelectedListener {
        public void onAddressSelected(String address, String cityId);
    }

    Activity activity;
    /**
     * provinces needs at least one province, and that province at least one city, since get(0) is
     * called on both; an empty area list just leaves the area wheel empty.
     */
    public CityPickerPopup(Activity activity, List<ProvinceBean> provinces, String tips) {
        this.activity = activity;
        this.provinces = provinces;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.picker_city_layout, null);

        provincePicker = (AbstractWheel) contentView.findViewById(R.id.province_picker);
        cityPicker = (AbstractWheel) contentView.findViewById(R.id.city_picker);
        areaPicker = (AbstractWheel) contentView.findViewById(R.id.area_picker);

        TextView tvTip = (TextView) contentView.findViewById(R.id.tv_tip);
        tvTip.setText(tips);
        // Works here because the listener fields are field initializers, which Java runs before
        // the constructor body, so they are non-null when the wheels receive them.
        bindListeners(contentView);

        provinceNames = new ArrayList<String>();
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames.add(provinces.get(i).getName());
        }
        ArrayWheelAdapter<String> provinceAdapter = new ArrayWheelAdapter<String>(activity, provinceNames);
        provincePicker.setViewAdapter(provinceAdapter);
        provincePicker.setCurrentItem(0);

        cityNames = new ArrayList<String>();
        for (int i = 0; i < provinces.get(0).getCity().size(); i++) {
            cityNames.add(provinces.get(0).getCity().get(i).getName());
        }
        ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(activity, cityNames);
        cityPicker.setViewAdapter(cityAdapter);
        cityPicker.setCurrentItem(0);

        areaNames = new ArrayList<String>();
        for (int i = 0; i < provinces.get(0).getCity().get(0).getArea().size(); i++) {
            areaNames.add(provinces.get(0).getCity().get(0).getArea().get(i).getName());
        }
        final ArrayWheelAdapter<String> areaAdapter = new ArrayWheelAdapter<String>(activity, areaNames);
        areaPicker.setViewAdapter(areaAdapter);
        areaPicker.setCurrentItem(0);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key and touch focus, so back presses go to it rather than
        // to the activity.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // An alpha of 0x66 over black gives a translucent dark backdrop behind the picker.
        ColorDrawable dw = new ColorDrawable(0x66000000);
        setBackgroundDrawable(dw);
    }

    private void bindListeners(View contentView){
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this));

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new ConfirmClickListener(this));

        provincePicker.addChangingListener(provinceListener);

        cityPicker.addChangingListener(cityListener);

        areaPicker.addChangingListener(areaListener);
    }

    OnWheelChangedListener provinceListener = new ProvinceChangedListener(this);
    OnWheelChangedListener cityListener = new CityChangedListener(this);

    OnWheelChangedListener areaListener = new AreaChangedListener(this);
}
