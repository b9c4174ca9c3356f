/*
 * Lists the counties or districts under a city in a grid and reports a tap to the host activity as
 * level "3". The city comes from the arguments and its children are requested from
 * AddressChildPresenter in onCreate, while a QueryCountyEvent on the EventBus requests the
 * children of another city without recreating the fragment. The presenter answers through
 * showAddress, which may first prepend a "whole area" entry with a null area ID. The host must
 * implement AddressProvinceFragment.OnAddressSelectListener, or onAttach throws.
 */
package com.milavo.nstlines.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.milavo.gdlibrary.fragment.BaseFragment;
import com.milavo.nstlines.Bean.event.QueryCountyEvent;
import com.milavo.nstlines.Entity.City;
import com.milavo.nstlines.Entity.ProvinceEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.SelectItemAdapter;
import com.milavo.nstlines.presenter.AddressChildPresenter;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.IAddressChildView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 县/区
 */
public class AddressCountyFragment extends BaseFragment implements AdapterView.OnItemClickListener, IAddressChildView {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_CITY = "ARG_CITY";
    private static final String ARG_WHOLE_AREA = "ARG_WHOLE_AREA";
    private GridView grid_view;
    private SelectItemAdapter cityAdapter;
    private List<ProvinceEntity> cityList;

    private AddressProvinceFragment.OnAddressSelectListener mListener;
    private boolean wholeArea;
    private AddressChildPresenter presenter;

    public AddressCountyFragment() {
        // Required empty public constructor
    }

    /**
     * The city is stored as a Serializable argument; wholeArea decides whether showAddress adds
     * the whole-area entry at the top.
     */
    public static AddressCountyFragment newInstance(City city, boolean wholeArea) {
        AddressCountyFragment fragment = new AddressCountyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CITY, city);
        args.putBoolean(ARG_WHOLE_AREA, wholeArea);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the first request, which is sent only when a city
        // argument exists.
        presenter = new AddressChildPresenter(getContext(), this);
        if (getArguments() != null) {
            City city = (City) getArguments().get(ARG_CITY);
            wholeArea = getArguments().getBoolean(ARG_WHOLE_AREA);
            if (city != null) {
                presenter.getAreaChild(city.getAreaID());
            }
        }

        // 绑定事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected int createView() {
        return R.layout.fragment_address_child;
    }

    @Override
    protected void initView() {
        grid_view = (GridView) findViewById(R.id.grid_view);

        // 加载地址
        cityAdapter = new SelectItemAdapter<>(getContext(), cityList);
        grid_view.setAdapter(cityAdapter);
        grid_view.setOnItemClickListener(this);
        // A new presenter replaces the one made in onCreate; the first request was already sent
        // through the earlier instance, and later event requests go through this one.
        presenter = new AddressChildPresenter(getContext(), this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread; its parentCity supplies the city
     * whose counties are fetched next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryCountyEvent(QueryCountyEvent event){
        presenter.getAreaChild(event.parentCity.getAreaID());
    }


    public void onAddressPressed(City entity) {
        if (mListener != null) {
            // "3" marks the county level for the shared listener.
            mListener.OnAddressSelect("3", entity);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails fast here with a RuntimeException.
        if (context instanceof AddressProvinceFragment.OnAddressSelectListener) {
            mListener = (AddressProvinceFragment.OnAddressSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement Listener");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消绑定事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener means taps after detach are dropped by the null check in
        // onAddressPressed.
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item may be the added whole-area entry, whose area ID is null.
        City entity = (City) parent.getItemAtPosition(position);
        onAddressPressed(entity);
    }

    @Override
    public void showAddress(List<City> list) {
        // The presenter's list is changed in place, e.g. [A, B] with wholeArea becomes [whole
        // area, A, B] before setData.
        addWhileArea(list);
        cityAdapter.setData(list);
    }

    /**
     * 添加全区域
     */
    private void addWhileArea(List<City> list) {
        // Without the flag the list is passed through unchanged.
        if (wholeArea) {
            City city = new City();
            city.setAreaID(null);
            city.setArea(UIUtils.getString(R.string.whole_area));
            list.add(0, city);
        }
    }
}
