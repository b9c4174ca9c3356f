/*
 * Lists the child areas of a province in a grid and reports a tap to the host activity as level
 * "2". The province comes from the arguments and its children are requested from
 * AddressChildPresenter in onCreate, while a QueryCityEvent on the EventBus requests the children
 * of another parent without recreating the fragment. The presenter answers through showAddress,
 * which may first prepend a "whole city" entry with a null area ID before handing the list to the
 * adapter. The host must implement AddressProvinceFragment.OnAddressSelectListener, or onAttach
 * throws.
 */
package com.milavo.nstlines.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.milavo.gdlibrary.fragment.BaseFragment;
import com.milavo.nstlines.Bean.event.QueryCityEvent;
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
 * 市
 */
public class AddressCityFragment extends BaseFragment implements AdapterView.OnItemClickListener, IAddressChildView {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PROVINCE = "ARG_PROVINCE";
    private static final String ARG_WHOLE_AREA = "ARG_WHOLE_AREA";
    private GridView grid_view;
    private SelectItemAdapter cityAdapter;
    private List<ProvinceEntity> cityList;

    private AddressProvinceFragment.OnAddressSelectListener mListener;
    private boolean wholeArea;
    private AddressChildPresenter presenter;

    public AddressCityFragment() {
        // Required empty public constructor
    }

    /**
     * The province is stored as a Serializable argument; wholeArea decides whether showAddress
     * adds the whole-city entry at the top.
     */
    public static AddressCityFragment newInstance(City province,boolean wholeArea) {
        AddressCityFragment fragment = new AddressCityFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PROVINCE, province);
        args.putBoolean(ARG_WHOLE_AREA, wholeArea);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the request so its answer reaches showAddress on this
        // view; with no province argument nothing is requested until an event arrives.
        presenter = new AddressChildPresenter(getContext(), this);
        if (getArguments() != null) {
            City province = (City) getArguments().get(ARG_PROVINCE);
            wholeArea = getArguments().getBoolean(ARG_WHOLE_AREA);
            if (province != null) {
                presenter.getAreaChild(province.getAreaID());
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
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the presenter is always called
     * from the UI thread; the event's parentCity supplies the new parent area ID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryCityEvent(QueryCityEvent event){
        presenter.getAreaChild(event.parentCity.getAreaID());
    }

    public void onAddressPressed(City entity) {
        if (mListener != null) {
            // "2" marks the city level; the province grid reports "1" and the county grid "3".
            mListener.OnAddressSelect("2", entity);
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
        // The item may be the added whole-city entry, whose area ID is null.
        City entity = (City) parent.getItemAtPosition(position);
        onAddressPressed(entity);
    }


    @Override
    public void showAddress(List<City> list) {
        // addWhileArea changes the presenter's list in place before the adapter gets it; e.g. [A,
        // B] with wholeArea becomes [whole city, A, B], so position 0 is the whole-city entry.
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
            city.setArea(UIUtils.getString(R.string.whole_city));
            list.add(0, city);
        }
    }
}
