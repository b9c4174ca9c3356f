/*
 * Shows top-level areas in three grids (directly governed cities, provinces and regions), all
 * filled from one ProvinceEntity that AddressProvincePresenter returns to showAddress after
 * initView requests it. A tap in any grid clears the choices in the other two, so only one grid
 * keeps a selection, and reports the City to the host as level "1". Also declares
 * OnAddressSelectListener, the callback that the city and county fragments use too, with levels
 * told apart by the string argument.
 */
package com.milavo.nstlines.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.milavo.gdlibrary.fragment.BaseFragment;
import com.milavo.nstlines.Entity.City;
import com.milavo.nstlines.Entity.ProvinceEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.SelectItemAdapter;
import com.milavo.nstlines.presenter.AddressProvincePresenter;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.IAddressProvinceView;

import java.util.List;

/**
 * 直辖市/省/地区
 */
public class AddressProvinceFragment extends BaseFragment implements AdapterView.OnItemClickListener, IAddressProvinceView {
    /**
     * Key for the whole-nation flag written by newInstance and read in onCreate.
     */
    private static final String ARG_WHOLE_AREA = "ARG_WHOLE_AREA";

    private GridView grid_view_directly_city;//直辖市
    private SelectItemAdapter directlyCityAdapter;
    private GridView grid_view_province;// 省
    private SelectItemAdapter provinceAdapter;
    private GridView grid_view_region;// 地区
    private SelectItemAdapter regionAdapter;

    private OnAddressSelectListener mListener;
    private AddressProvincePresenter presenter;
    private boolean wholeArea;

    public AddressProvinceFragment() {
        // Required empty public constructor
    }

    /**
     * The wholeNation parameter is stored under ARG_WHOLE_AREA; when true, a whole-nation entry is
     * prepended to the directly-city grid only.
     */
    public static AddressProvinceFragment newInstance(boolean wholeNation) {
        AddressProvinceFragment fragment = new AddressProvinceFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_WHOLE_AREA, wholeNation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            wholeArea = getArguments().getBoolean(ARG_WHOLE_AREA);
        }
    }


    @Override
    protected int createView() {
        return R.layout.fragment_address_province;
    }

    @Override
    protected void initView() {
        grid_view_directly_city = (GridView) findViewById(R.id.grid_view_directly_city);
        grid_view_province = (GridView) findViewById(R.id.grid_view_province);
        grid_view_region = (GridView) findViewById(R.id.grid_view_region);

        // 加载地址
        directlyCityAdapter = new SelectItemAdapter<>(getContext(), null);
        provinceAdapter = new SelectItemAdapter<>(getContext(), null);
        regionAdapter = new SelectItemAdapter<>(getContext(), null);

        grid_view_directly_city.setAdapter(directlyCityAdapter);
        grid_view_province.setAdapter(provinceAdapter);
        grid_view_region.setAdapter(regionAdapter);

        grid_view_directly_city.setOnItemClickListener(this);
        grid_view_province.setOnItemClickListener(this);
        grid_view_region.setOnItemClickListener(this);

        // The presenter is created and the request sent only after the adapters exist, so
        // showAddress always has adapters to fill.
        presenter = new AddressProvincePresenter(getContext(), this);
        presenter.getProvince();
    }

    public void onAddressPressed(City entity) {
        if (mListener != null) {
            mListener.OnAddressSelect("1", entity);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAddressSelectListener) {
            mListener = (OnAddressSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement Listener");
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        City entity = (City) parent.getItemAtPosition(position);
        // The tapped grid keeps its own choice and the other two are cleared; e.g. a province tap
        // clears the directly-city and region grids, and the else branch covers the region grid.
        if (parent == grid_view_directly_city) {
           grid_view_province.clearChoices();
            grid_view_region.clearChoices();
        } else if(parent == grid_view_province){
            grid_view_directly_city.clearChoices();
            grid_view_region.clearChoices();
        }else{
            grid_view_directly_city.clearChoices();
            grid_view_province.clearChoices();
        }
        onAddressPressed(entity);
    }

    @Override
    public void showAddress(final ProvinceEntity entity) {
        // A null entity leaves the grids as they were; only the directly-city list gets the
        // whole-nation entry, and it is changed in place.
        if (entity != null) {
            final List<City> directlyCity = entity.getDirectlyCity();
            addWhileArea(directlyCity);
            directlyCityAdapter.setData(directlyCity);
            provinceAdapter.setData(entity.getProvince());
            regionAdapter.setData(entity.getRegion());
        }
    }

    /**
     * 添加全区域
     */
    private void addWhileArea(List<City> list) {
        if (wholeArea) {
            City city = new City();
            city.setAreaID(null);
            city.setArea(UIUtils.getString(R.string.whole_nation));
            list.add(0, city);
        }
    }

    /**
     * level is "1", "2" or "3" from the province, city and county fragments; city may be a
     * whole-area entry with a null area ID.
     */
    public interface OnAddressSelectListener {
        void OnAddressSelect(String level, City city);
    }
}
