/*
 * Shows a certification read-only by reusing the edit layout: the bottom area is hidden, the name
 * and ID fields are disabled with clearing turned off, and neither photo grid gets an upload
 * listener. bindData2UI fills the car photo grid locally from the entity's photo URLs, while the
 * certificate photo list comes from AuthViewPresenter through showUploadList.
 */
package com.milavo.nstlines.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.milavo.gdlibrary.fragment.BaseFragment;
import com.milavo.nstlines.Bean.UploadInfo;
import com.milavo.nstlines.Entity.AuthEntity;
import com.milavo.nstlines.Entity.Car;
import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.CarPhotoAdapter;
import com.milavo.nstlines.presenter.AuthViewPresenter;
import com.milavo.nstlines.presenter.CarAddPresenter;
import com.milavo.nstlines.util.CommonUiUtil;
import com.milavo.nstlines.view.IAuthViewView;
import com.milavo.nstlines.widget.ClearEditText;

import java.util.List;

public class AuthViewFragment extends BaseFragment implements IAuthViewView {

    /**
     * Bundle key shared by getInstance and onCreate.
     */
    private static final String ARG_AUTH = "ARG_AUTH";
    private AuthEntity mAuthEntity;
    private ClearEditText et_real_name;
    private ClearEditText et_id_card_number;
    private TextView tv_car_number;
    private TextView tv_top_message;
    private GridView grid_view;
    private GridView grid_view_car_photo;
    private CarPhotoAdapter photoAdapter;//证件照
    private CarPhotoAdapter carPhotoAdapter;//车辆照片
    private View ll_car_photo;
    private AuthViewPresenter presenter;

    public static AuthViewFragment getInstance(AuthEntity entity) {
        AuthViewFragment fragment = new AuthViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_AUTH, entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAuthEntity = (AuthEntity) getArguments().getSerializable(ARG_AUTH);
        }
    }

    @Override
    protected int createView() {
        // Same layout as the edit screen; initView turns it into a read-only view.
        return R.layout.fragment_auth_edit;
    }

    @Override
    protected void initView() {
        View bottom = findViewById(R.id.bottom);
        // There is no submit area here, so it stays hidden for good.
        bottom.setVisibility(View.GONE);
        tv_top_message = (TextView) findViewById(R.id.tv_top_message);
        et_real_name = (ClearEditText) findViewById(R.id.et_real_name);
        et_id_card_number = (ClearEditText) findViewById(R.id.et_id_card_number);
        // Disabling the field and calling setCanClear(false) keeps the prefilled values from being
        // edited or cleared.
        et_real_name.setEnabled(false);
        et_real_name.setCanClear(false);
        et_id_card_number.setEnabled(false);
        et_id_card_number.setCanClear(false);
        tv_car_number = (TextView) findViewById(R.id.tv_car_number);
        ll_car_photo = findViewById(R.id.ll_car_photo);
        ll_car_photo.setVisibility(View.GONE);
        grid_view_car_photo = (GridView) findViewById(R.id.grid_view_car_photo);
        carPhotoAdapter = new CarPhotoAdapter(getActivity(), null, null);
        grid_view_car_photo.setAdapter(carPhotoAdapter);

        grid_view = (GridView) findViewById(R.id.grid_view);
        // Null listener: taps on certificate photos start no upload.
        photoAdapter = new CarPhotoAdapter(getActivity(), null, null);
        grid_view.setAdapter(photoAdapter);
        // Must exist before bindData2UI, which asks it for the upload list.
        presenter=new AuthViewPresenter(getActivity(),AuthViewFragment.this);
        bindData2UI();
    }

    /**
     * 绑定数据和UI
     */
    private void bindData2UI() {
        setCarPhoto();
        // Called with the entity even when it is null; the result arrives through showUploadList.
        presenter.getUploadList(mAuthEntity);
        if (mAuthEntity != null) {
            et_real_name.setText(mAuthEntity.getRealName());
            et_id_card_number.setText(mAuthEntity.getIdCard());
            // Unlike the edit screen, the car number is taken straight from the entity.
            tv_car_number.setText(mAuthEntity.getCarNumber());
            tv_top_message.setVisibility(View.VISIBLE);
            String msg = CommonUiUtil.getAuthStatusStr(mAuthEntity.getCerStatus());
            // Status code 2 appends the audit opinion in parentheses, so "S" with opinion "O"
            // becomes "S(O)".
            if (mAuthEntity.getCerStatus() == 2) {
                msg += "(" + mAuthEntity.getAuditOpinion() + ")";
            }
            tv_top_message.setText(msg);//设置 顶部提示文字

        } else {//新的认证
            tv_top_message.setVisibility(View.GONE);
        }
    }

    /**
     * With an entity, shows the car photo section and builds its items from the three photo URLs
     * through CarAddPresenter.initUploadList; without one the section stays hidden.
     */
    private void setCarPhoto() {
        if (mAuthEntity != null) {
            ll_car_photo.setVisibility(View.VISIBLE);
            Car car = new Car();
            car.setVehicleUrl(mAuthEntity.getVehicleUrl());
            car.setCarHeadUrl(mAuthEntity.getCarHeadUrl());
            car.setCarRearUrl(mAuthEntity.getCarRearUrl());
            List<UploadInfo> list = CarAddPresenter.initUploadList(car);
            carPhotoAdapter.setData(list);
        }
    }


    @Override
    public void showUploadList(List<UploadInfo> list) {
        photoAdapter.setData(list);
    }
}
