/*
 * Shows one vehicle's details, fetched by id through CarDetailPresenter, as text fields and a
 * three-slot photo grid. The id comes from the launch intent. The presenter returns a
 * CarDetailEntity through showCarDetail, which formats the length and capacity and builds the
 * photo list with initUploadListDetail. A null entity leaves the fields and grid as they were laid
 * out.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.milavo.nstlines.Bean.UploadInfo;
import com.milavo.nstlines.Entity.CarDetailEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.adapter.CarPhotoAdapter;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.CarDetailPresenter;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.ICarDetailView;
import com.milavo.nstlines.widget.base.TopBar;

import java.util.ArrayList;
import java.util.List;

public class CarDetailActivity extends BaseActivity implements ICarDetailView, View.OnClickListener {
  private static final String EXTRA_KEY_CAR_ID = "EXTRA_KEY_CAR_ID";
  private CarDetailPresenter carDetailPresenter;
  private TextView tv_car_number;
  private TextView tv_car_type;
  private TextView tv_car_length;
  private TextView tv_car_capacity;
  private GridView grid_view;
  private CarPhotoAdapter carPhotoAdapter;
  private String carId;

  public static Intent newIntent(Context context, String carId) {
    Intent intent = new Intent(context, CarDetailActivity.class);
    intent.putExtra(EXTRA_KEY_CAR_ID, carId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_car_detail);
    initView();
  }

  private void initView() {
    TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
    top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
    // Only the left button stays active; the right one is hidden because onClick here does
    // nothing.
    top_bar.setRightButtonVisible(false);

    tv_car_number = (TextView) findViewById(R.id.tv_car_number);
    tv_car_type = (TextView) findViewById(R.id.tv_car_type);
    tv_car_length = (TextView) findViewById(R.id.tv_car_length);
    tv_car_capacity = (TextView) findViewById(R.id.tv_car_capacity);

    grid_view=(GridView)findViewById(R.id.grid_view);
    // Passes null as the upload listener, unlike the add screen, which passes itself, so photo
    // taps have no callback into this activity.
    carPhotoAdapter=new CarPhotoAdapter(this,null,null);
    grid_view.setAdapter(carPhotoAdapter);


    // A missing extra gives a null id, which is passed to the presenter unchanged.
    carId = getIntent().getStringExtra(EXTRA_KEY_CAR_ID);
    carDetailPresenter = new CarDetailPresenter(this, this);
    carDetailPresenter.getCarDetail(carId);
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public void showCarDetail(CarDetailEntity entity) {
    if(entity!=null){
      tv_car_number.setText(entity.getCarNumber());
      tv_car_type.setText(entity.getCarTypeStr());

      // The length is formatted into the f_car_length template by default. The value "-2" replaces
      // it with the plain R.string.other text, so a length of "-2" is never shown as a number.
      String carLength = UIUtils.getString(R.string.f_car_length, entity.getCarLength());
      if ("-2".equals(entity.getCarLength())) {//其他
        carLength = UIUtils.getString(R.string.other);
      }
      tv_car_length.setText(carLength);

      // Capacity always goes through the f_car_capacity template with the entity's load, with no
      // special case.
      String capacity = UIUtils.getString(R.string.f_car_capacity, entity.getLoad());
      tv_car_capacity.setText(capacity);


      setCarPhoto(entity);
    }

  }

  private void setCarPhoto(CarDetailEntity entity) {
    List<UploadInfo> uploadInfos = initUploadListDetail(entity);
    carPhotoAdapter.setData(uploadInfos);
  }

  /**
   * Builds three slots in fixed order: driving license, truck head, truck tail. Each slot gets its
   * own placeholder icon and name. With a null car the URLs stay unset, which gives three empty
   * slots. Otherwise each slot takes the matching URL from the entity.
   */
  public static List<UploadInfo> initUploadListDetail(CarDetailEntity car) {
    List<UploadInfo> list = new ArrayList<>();
    UploadInfo item = new UploadInfo();
    item.setDefaultIconId(R.mipmap.icon_vehicle_driving_license);
    item.setName(UIUtils.getString(R.string.car_driving_license));
    if(car!=null) {
      item.setUrl(car.getVehicleUrl());
    }
    list.add(item);

    item = new UploadInfo();
    item.setDefaultIconId(R.mipmap.icon_truck_renault_front);
    item.setName(UIUtils.getString(R.string.car_head_photo));
    if(car!=null) {
      item.setUrl(car.getCarHeadUrl());
    }
    list.add(item);

    item = new UploadInfo();
    item.setDefaultIconId(R.mipmap.icon_truck_tail);
    item.setName(UIUtils.getString(R.string.car_tail_photo));
    if(car!=null) {
      item.setUrl(car.getCarRearUrl());
    }
    list.add(item);


    return list;
  }

}
