/*
 * Drives a form for adding a vehicle. It gathers a plate number, a type, a length, a load value
 * and up to three photos, keeps each in a field, and after every change recomputes whether the
 * view's submit button is clickable. Pickers are SelectItemDialog instances whose listeners store
 * the chosen value and call updateSubmitButton. Photos go one at a time through CarManagerBiz, and
 * each returned URL is stored on the matching UploadInfo. getUploadList must run before anything
 * that reads uploadInfos. submit validates the fields, builds a CarAddParam from them and posts
 * it.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.milavo.nstlines.Bean.CarAddParam;
import com.milavo.nstlines.Bean.UploadInfo;
import com.milavo.nstlines.Entity.Car;
import com.milavo.nstlines.Entity.SelectTypeEntity;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.R;
import com.milavo.nstlines.biz.CarManagerBiz;
import com.milavo.nstlines.dialog.InputCarNumberDialog;
import com.milavo.nstlines.dialog.SelectItemDialog;
import com.milavo.nstlines.dialog.SelectTypeData;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.BitmapUtils;
import com.milavo.nstlines.util.RegUtil;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.ICarAddView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CarAddPresenter {

    private final Context context;
    private final ICarAddView iView;
    private final CarManagerBiz carManagerBiz;

    public CarAddPresenter(Context context, ICarAddView iCarAddView) {
        this.context = context;
        this.iView = iCarAddView;
        carManagerBiz = new CarManagerBiz();
    }

    /**
     * Holds the three photo slots in id order. It is set by getUploadList, handed to the view as
     * the same list object, and its items are mutated in place by the uploadPhoto callbacks.
     */
    private List<UploadInfo> uploadInfos;

    public void getUploadList() {
        uploadInfos = initUploadList(null);
        this.iView.showUploadList(uploadInfos);
    }

    /**
     * Each id doubles as the slot's index in the list built by initUploadList, which is how submit
     * finds each URL with get(ID_...).
     */
    private static final int ID_CAR_DRIVING_LICENSE = 0;
    private static final int ID_CAR_HEAD_PHOTO = 1;
    private static final int ID_CAR_TAIL_PHOTO = 2;
    private static final int UPLOAD_LIST_CAPACITY = 3;

    /**
     * Static and takes a Car so the slots can be prefilled from an existing vehicle; getUploadList
     * passes null, which leaves every URL unset. The add(index, item) calls must stay in 0, 1, 2
     * order, since each index must equal the list's current size; adding the head photo first
     * would throw IndexOutOfBoundsException.
     */
    public static List<UploadInfo> initUploadList(Car car){
        List<UploadInfo> uploadInfos = new ArrayList<>(UPLOAD_LIST_CAPACITY);
        UploadInfo uploadInfo = new UploadInfo();
        uploadInfo.setId(ID_CAR_DRIVING_LICENSE);
        uploadInfo.setDefaultIconId(R.mipmap.icon_vehicle_driving_license);
        uploadInfo.setName(UIUtils.getString(R.string.car_driving_license));
        if (car != null){
            uploadInfo.setUrl(car.getVehicleUrl());
        }
        uploadInfos.add(ID_CAR_DRIVING_LICENSE, uploadInfo);
        uploadInfo = new UploadInfo();
        uploadInfo.setId(ID_CAR_HEAD_PHOTO);
        uploadInfo.setDefaultIconId(R.mipmap.icon_truck_renault_front);
        uploadInfo.setName(UIUtils.getString(R.string.car_head_photo));
        if (car != null){
            uploadInfo.setUrl(car.getCarHeadUrl());
        }
        uploadInfos.add(ID_CAR_HEAD_PHOTO, uploadInfo);
        uploadInfo = new UploadInfo();
        uploadInfo.setId(ID_CAR_TAIL_PHOTO);
        uploadInfo.setDefaultIconId(R.mipmap.icon_truck_tail);
        uploadInfo.setName(UIUtils.getString(R.string.car_tail_photo));
        if (car != null){
            uploadInfo.setUrl(car.getCarRearUrl());
        }
        uploadInfos.add(ID_CAR_TAIL_PHOTO, uploadInfo);
        return uploadInfos;
    }

    /**
     * Null until the user picks a type. submit dereferences it and relies on checkCondition having
     * kept the button disabled while it is null.
     */
    private SelectTypeEntity mCarType;
    public void showCarTypeWindow() {
        List<SelectTypeEntity> list = SelectTypeData.getCarTypeDatas();
        new SelectItemDialog<SelectTypeEntity>(iView.getContext())
                .setShowTitle(true)
                .setOptions(list)
                .setColumnCount(3)
                .setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener<SelectTypeEntity>() {
                    @Override
                    public void OnSelectItem(SelectItemDialog dialog, SelectTypeEntity item) {
                        dialog.dismiss();
                        mCarType = item;
                        iView.setCarType(item.getContent());
                        updateSubmitButton();
                    }
                })
                .show();
    }

    /**
     * Called after every field change and every successful upload, so the button state follows the
     * latest inputs.
     */
    public void updateSubmitButton() {
        iView.setSubmitButtonClickable(checkCondition());
    }

    /**
     * True only when the plate number and load text are non-empty, type and length are chosen, and
     * at least one of the three photos has a URL. For example, every field filled with only the
     * licence photo uploaded gives true, while all photos uploaded with no length gives false.
     * Once the first checks pass, the loop throws NullPointerException if getUploadList has not
     * run.
     */
    private boolean checkCondition() {
        if (!TextUtils.isEmpty(mCarNumber)
                && mCarType != null
                && mCarLength != null
                && !TextUtils.isEmpty(mCarCapacity)){
            for (UploadInfo uploadInfo : uploadInfos) {
                if (!TextUtils.isEmpty(uploadInfo.getUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    private SelectTypeEntity mCarLength;
    public void showCarLengthWindow() {
        List<SelectTypeEntity> list = SelectTypeData.getCarLengthDatas();
        new SelectItemDialog<SelectTypeEntity>(iView.getContext())
                .setShowTitle(true)
                .setOptions(list)
                .setColumnCount(3)
                .setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener<SelectTypeEntity>() {
                    @Override
                    public void OnSelectItem(SelectItemDialog dialog, SelectTypeEntity item) {
                        dialog.dismiss();
                        mCarLength = item;
                        iView.setCarLength(item.getContent());
                        updateSubmitButton();
                    }
                })
                .show();
    }

    /**
     * Options for the first step of plate entry, shown four per row; the chosen string becomes
     * cityTempValue.
     */
    private String[] cityArray = {"京", "冀", "辽", "皖", "苏", "鄂", "晋", "吉", "粤", "宁", "琼", "津"
            , "豫", "黑", "鲁", "浙", "桂", "蒙", "闽", "川", "渝", "沪", "云", "湘", "新", "赣", "甘", "陕"
            ,"贵", "青", "藏"};

    /**
     * Plate entry takes two steps: this picker chooses the prefix, then its listener opens
     * InputCarNumberDialog for the rest. mCarNumber changes only after both steps complete.
     */
    public void showCarNumberWindow() {
        List<String> list = Arrays.asList(cityArray);
        new SelectItemDialog<String>(iView.getContext())
                .setShowTitle(true)
                .setOptions(list)
                .setColumnCount(4)
                .setOnSelectItemListener(new SelectItemDialog.OnSelectItemListener<String>() {
                    @Override
                    public void OnSelectItem(SelectItemDialog dialog, String item) {
                        dialog.dismiss();
                        cityTempValue = item;
                        showInputCarNumberDialog();
                    }
                })
                .show();
    }

    /**
     * Carries the prefix from the picker to the input dialog. Only the full number returned by
     * that dialog is stored and later validated.
     */
    private String cityTempValue;
    private String mCarNumber;
    private void showInputCarNumberDialog() {
        InputCarNumberDialog inputCarNumberDialog = new InputCarNumberDialog(iView.getContext());
        inputCarNumberDialog.setTitle(UIUtils.getString(R.string.hint_car_number));
        inputCarNumberDialog.setCarNumberCity(cityTempValue);
        inputCarNumberDialog.setCarNumberListener(new InputCarNumberDialog.OnFinishCarNumberListener() {
            @Override
            public void onFinishCarNumber(String carNumber) {
                mCarNumber = carNumber;
                iView.setCarNumber(mCarNumber);
                updateSubmitButton();
            }
        });
        inputCarNumberDialog.setRight("");
        inputCarNumberDialog.show();
    }

    /**
     * Reads the local file as a Base64 string and posts it. The callback sets currentItem's state
     * to 2 when the request starts, then to 3 with the returned URL, or to 4 on error. Each time
     * it calls showUploadState so the view redraws from the shared UploadInfo. Only success calls
     * updateSubmitButton, because only a new URL can change checkCondition.
     */
    public void uploadPhoto(final UploadInfo currentItem) {
        String imageStr = BitmapUtils.getImageFileBase64Str(currentItem.getLocalFilePath());
        Context context = iView.getContext();
        BaseResultCallback<StringDTO> callback = new BaseResultCallback<StringDTO>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                currentItem.setState(2);
                iView.showUploadState();
            }

            @Override
            public void onSuccessMet(StringDTO entity) {
                currentItem.setUrl(entity.getResult());
                currentItem.setState(3);
                iView.showUploadState();
                updateSubmitButton();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                currentItem.setState(4);
                iView.showUploadState();
            }
        };
        // Progress is reported through the item's state rather than the callback's dialog.
        callback.setIsShowProgressDialog(false);
        carManagerBiz.uploadPhoto(imageStr, callback);
    }

    /**
     * Inclusive bounds for the load value parsed in submit.
     */
    private static final double CAR_CAPACITY_MIN = 0.01;
    private static final double CAR_CAPACITY_MAX = 999.99;
    private String mCarCapacity;
    /**
     * Stores the raw text unparsed; for the button it only has to be non-empty, and the numeric
     * checks happen in submit.
     */
    public void onCarCapacityTextChanged(String carCapacity) {
        this.mCarCapacity = carCapacity;
        updateSubmitButton();
    }

    /**
     * The plate number must pass RegUtil.isLegalCarNumber, and the load must parse to a number
     * from 0.01 to 999.99; otherwise a toast is shown and nothing is sent. For example, "0.005"
     * fails the lower bound, "1000" fails the upper bound and "12.5" passes. "abc" lands in the
     * NumberFormatException branch with the same message.
     */
    public void submit() {
        if (!RegUtil.isLegalCarNumber(mCarNumber)){
            ToastUtils.showCustomToast(context, R.string.please_input_legal_car_number);
            return;
        }
        try {
            Double capacity = Double.parseDouble(mCarCapacity);
            // Double.compare(MIN, capacity) > 0 means capacity < 0.01, and Double.compare(MAX,
            // capacity) < 0 means capacity > 999.99, so values equal to either bound pass.
            if (Double.compare(CAR_CAPACITY_MIN, capacity) > 0 || Double.compare(CAR_CAPACITY_MAX, capacity) < 0) {
                ToastUtils.showCustomToast(context, R.string.please_input_legal_capacity);
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showCustomToast(context, R.string.please_input_legal_capacity);
            return;
        }

        CarAddParam bean = new CarAddParam();
        bean.setMemberId(AccountHelperUtils.getUserId());
        bean.setCarNumber(mCarNumber);
        bean.setCarType(mCarType.getValue());
        bean.setCarLength(mCarLength.getValue());
        // The load is sent as the original text, not the parsed double, so "12.50" goes out
        // unchanged.
        bean.setLoad(mCarCapacity);
        // A slot that was never uploaded sends whatever URL it holds, since checkCondition
        // requires only one of the three.
        bean.setVehicleUrl(uploadInfos.get(ID_CAR_DRIVING_LICENSE).getUrl());
        bean.setCarHeadUrl(uploadInfos.get(ID_CAR_HEAD_PHOTO).getUrl());
        bean.setCarRearUrl(uploadInfos.get(ID_CAR_TAIL_PHOTO).getUrl());
        BaseResultCallback<StringDTO> callback = new BaseResultCallback<StringDTO>(context) {
            @Override
            public void onSuccessMet(StringDTO entity) {
                // Only success is forwarded to the view; errors get nothing beyond the base
                // callback's own handling.
                onAddCarSuccess();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        };
        this.carManagerBiz.addCar(callback, bean);
    }

    private void onAddCarSuccess(){
        this.iView.onAddCarSuccess();
    }
}
