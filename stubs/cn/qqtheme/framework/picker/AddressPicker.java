// Stand-in for the unserved AndroidPicker library: a dialog with province/city/county wheels (county optional); "确定" hands the picked areas to the OnAddressPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Province and city wheels, plus a county wheel unless hideCounty is set, start on the names given
 * to setSelectedItem or on entry 0; changing a wheel refills the ones below it from entry 0, and
 * onSubmit reads back the three current entries. The wheels are plain NumberPickers rather than
 * the library's own wheel views, so their look and scrolling differ.
 */
public class AddressPicker extends BasePicker {

    public interface OnAddressPickListener {
        /** county is null when the county wheel is hidden or the city has none. */
        void onAddressPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;
    private boolean hideCounty;
    private String selectedProvince, selectedCity, selectedCounty;
    private OnAddressPickListener onAddressPickListener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Area names to start on (any may be null). */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = makeWheel();
        cityWheel = makeWheel();
        countyWheel = makeWheel();
        layout.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (!hideCounty) {
            layout.addView(countyWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        String[] provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = provinces.get(i).getAreaName();
        }
        setEntries(provinceWheel, provinceNames);
        provinceWheel.setValue(indexOf(provinceNames, selectedProvince));
        updateCities(selectedCity);
        updateCounties(selectedCounty);

        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCities(null);
                updateCounties(null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCounties(null);
            }
        });
        return layout;
    }

    private Province province() {
        return provinces.isEmpty() ? null : provinces.get(provinceWheel.getValue());
    }

    private City city() {
        Province province = province();
        if (province == null || province.getCities().isEmpty()) {
            return null;
        }
        return province.getCities().get(cityWheel.getValue());
    }

    private County county() {
        City city = city();
        if (hideCounty || city == null || city.getCounties().isEmpty()) {
            return null;
        }
        return city.getCounties().get(countyWheel.getValue());
    }

    private void updateCities(String selected) {
        Province province = province();
        List<City> cities = province == null ? new ArrayList<City>() : province.getCities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaName();
        }
        setEntries(cityWheel, names);
        cityWheel.setValue(indexOf(names, selected));
    }

    private void updateCounties(String selected) {
        City city = city();
        List<County> counties = city == null ? new ArrayList<County>() : city.getCounties();
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getAreaName();
        }
        setEntries(countyWheel, names);
        countyWheel.setValue(indexOf(names, selected));
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null && names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener != null) {
            onAddressPickListener.onAddressPicked(province(), city(), county());
        }
    }
}
