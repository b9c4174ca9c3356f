/*
 * Drives the real-name verification edit form. It builds the ID card photo slots, uploads each
 * chosen photo as a Base64 string, and tracks the typed name, the ID number and the chosen car.
 * Text handlers, upload success and car selection each store their value and then re-run the same
 * condition check, so the submit button follows every change. Choosing a car loads the member's
 * car list once, picks the car directly if there is only one, and otherwise opens a reusable
 * dialog; a car picked from the list is fetched in detail before its id is stored. A successful
 * submit posts an AuthAddEvent on the default EventBus.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.milavo.nstlines.Bean.AuthAddParam;
import com.milavo.nstlines.Bean.CarListParam;
import com.milavo.nstlines.Bean.UploadInfo;
import com.milavo.nstlines.Bean.event.AuthAddEvent;
import com.milavo.nstlines.Entity.AuthEntity;
import com.milavo.nstlines.Entity.Car;
import com.milavo.nstlines.Entity.CarDetailEntity;
import com.milavo.nstlines.Entity.CarListEntity;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.R;
import com.milavo.nstlines.biz.AuthBiz;
import com.milavo.nstlines.biz.CarManagerBiz;
import com.milavo.nstlines.dialog.CheckItemDialog;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.BitmapUtils;
import com.milavo.nstlines.util.ListUtils;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.IAuthEditView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑实名认证Presenter
 */
public class AuthEditPresenter {

    private final Context context;
    private final AuthBiz authBiz;
    private final CarManagerBiz carManagerBiz;

    private final IAuthEditView iView;
    /**
     * Null until getUploadList runs. checkCondition treats null or empty as not ready, and submit
     * expects the list to have been built first.
     */
    private List<UploadInfo> uploadInfos;
    /**
     * Only sizes the initial ArrayList; initUploadList adds two slots.
     */
    private static final int UPLOAD_LIST_CAPACITY = 2;
    /**
     * These ids double as list positions: initUploadList adds each item at its own id, and submit
     * reads the front and back URLs back by the same index.
     */
    private static final int ID_CARD_FRONT = 0;
    private static final int ID_CARD_BACK = 1;
    /**
     * 行驶证
     **/
    private static final int ID_DRIVING_LICENCE = ID_CARD_BACK + 1;
    /**
     * 手持身份证
     **/
    private static final int ID_TAKE_AVATAR = ID_DRIVING_LICENCE + 1;
    private String mRealName;
    private String mIdCard;
    /**
     * Set only from a CarDetailEntity in setCar; while it is empty, submit stays disabled.
     */
    private String mSelectedCarId;
    /**
     * Cached after the first non-empty car list response, so later requests to pick a car reopen
     * the dialog without another fetch. It stays null when the member has no cars, so each later
     * attempt queries again.
     */
    private List<Car> mCarList;
    private AuthEntity mAuthEntity;

    public AuthEditPresenter(Context context, IAuthEditView iView) {
        this.context = context;
        this.iView = iView;
        authBiz = new AuthBiz();
        carManagerBiz = new CarManagerBiz();
    }

    /**
     * 获取上传照片列表
     */
    public void getUploadList(AuthEntity auth) {
        mAuthEntity = auth;
        uploadInfos = initUploadList(mAuthEntity);
        iView.showUploadList(uploadInfos);
    }

    /**
     * Static so the view-only auth presenter can build the same slots. With a null auth the slots
     * carry only an icon and a name. An existing entity prefills the URLs, and those prefilled
     * URLs count toward the submit condition without a new upload.
     */
    public static List<UploadInfo> initUploadList(AuthEntity auth) {
        List<UploadInfo> uploadInfos = new ArrayList<>(UPLOAD_LIST_CAPACITY);
        UploadInfo item = new UploadInfo();
        item.setId(ID_CARD_FRONT);
        item.setDefaultIconId(R.mipmap.icon_upload_idcard_front);
        item.setName(UIUtils.getString(R.string.id_card_front));
        if (auth != null) {
            item.setUrl(auth.getIdCardUrl_z());
        }
        // add(index, item) on an empty list works only in this order, 0 then 1; inserting at index
        // 1 first would throw IndexOutOfBoundsException.
        uploadInfos.add(ID_CARD_FRONT, item);

        item = new UploadInfo();
        item.setId(ID_CARD_BACK);
        item.setDefaultIconId(R.mipmap.icon_upload_idcard_back);
        item.setName(UIUtils.getString(R.string.id_card_back));
        if (auth != null) {
            item.setUrl(auth.getIdCardUrl_f());
        }
        uploadInfos.add(ID_CARD_BACK, item);
        return uploadInfos;
    }

    /**
     * 上传照片
     */
    public void uploadPhoto(final UploadInfo item) {
        java.io.File photoFile = item.getLocalFilePath();
        // The file is read and Base64-encoded synchronously in this method before the request is
        // started.
        String base64Str = BitmapUtils.getImageFileBase64Str(photoFile);
        // Turns off the callback's progress dialog for uploads; progress is shown through each
        // item's state instead.
        boolean isShowProgressDialog = false;
        BaseResultCallback<StringDTO> callback = new BaseResultCallback<StringDTO>(context) {
            @Override
            public void onBefore(Request request) {
                // uploading
                item.setState(2);
                iView.showUploadState();
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onSuccessMet(StringDTO stringDTO) {
                // The server's result string becomes the item's URL, which is what checkCondition
                // and submit read. updateSubmitButton then runs, so finishing the second photo can
                // enable the button.
                item.setUrl(stringDTO.getResult());
                // uploaded
                item.setState(3);
                iView.showUploadState();
                updateSubmitButton();
            }

            @Override
            public void onError(Request request, Exception e) {
                // The base error handling still runs first. The item is then marked failed but
                // keeps any previous URL, so a slot that was prefilled still satisfies the check.
                super.onError(request, e);
                // upload failed
                item.setState(4);
                iView.showUploadState();
            }
        };
        callback.setIsShowProgressDialog(isShowProgressDialog);
        authBiz.uploadPhoto(base64Str, callback);
    }

    /**
     * 更新提交按钮
     */
    public void updateSubmitButton() {
        iView.setSubmitButtonClickable(checkCondition());
    }

    /**
     * 检查提交条件
     */
    private boolean checkCondition() {
        if (TextUtils.isEmpty(mRealName) //
                || TextUtils.isEmpty(mIdCard) //
                || TextUtils.isEmpty(mSelectedCarId) //
                || ListUtils.isEmpty(uploadInfos)) {
            return false;
        }
        // Every slot needs a non-empty URL. For example, with the name and ID filled, a car
        // chosen, the front uploaded and the back URL empty, this returns false.
        for (UploadInfo item : uploadInfos) {
            if (TextUtils.isEmpty(item.getUrl())) {
                return false;
            }
        }
        return true;
    }

    public void onNameTextChanged(String s) {
        mRealName = s;
        updateSubmitButton();
    }

    public void onIdCardChanged(String s) {
        mIdCard = s;
        updateSubmitButton();
    }

    /**
     * 提交认证资料
     */
    public void submit() {
        // No validation happens here; it relies on the button having been enabled by
        // checkCondition. The two URLs are read by slot index, so getUploadList must have run
        // first.
        AuthAddParam param = new AuthAddParam();
        param.setMemberId(AccountHelperUtils.getUserId());
        param.setRealName(mRealName);
        param.setIdCard(mIdCard);
        param.setMemberCarId(mSelectedCarId);
        param.setIdCardUrl_z(uploadInfos.get(ID_CARD_FRONT).getUrl());
        param.setIdCardUrl_f(uploadInfos.get(ID_CARD_BACK).getUrl());
        // Only success is handled locally, by posting the event; failures are left to
        // BaseResultCallback.
        authBiz.authSave(new BaseResultCallback<StringDTO>(context) {
            @Override
            public void onSuccessMet(StringDTO stringDTO) {
                onAuthAddSuccess();
            }
        }, param);
    }

    private void onAuthAddSuccess() {
        postAuthAddEvent();
    }

    private void postAuthAddEvent() {
        AuthAddEvent event = new AuthAddEvent();
        // Listeners on the default EventBus learn of the new record; the presenter itself neither
        // resets nor closes the form.
        EventBus.getDefault().post(event);
    }

    public void showSelectCarNumberWindow() {
        // The first call fetches the list; once mCarList is cached, later calls just reopen the
        // dialog.
        if (mCarList == null) {
            getCarList();
        } else {
            showCarListWindow();
        }
    }

    private void getCarList() {
        CarListParam param = new CarListParam();
        param.setMemberId(AccountHelperUtils.getUserId());
        // Integer.MAX_VALUE as the page size asks for all of the member's cars in a single page.
        param.setPageSize(Integer.MAX_VALUE);
        authBiz.getCarList(new BaseResultCallback<CarListEntity>(context) {
            @Override
            public void onSuccessMet(CarListEntity carListEntity) {
                if (carListEntity != null && !ListUtils.isEmpty(carListEntity.getRecordList())) {
                    mCarList = carListEntity.getRecordList();
                    // With exactly one car it is selected straight away and no dialog appears;
                    // with more cars the dialog lists them.
                    if (mCarList.size() == 1) {
                        selectCar(mCarList.get(0));
                    } else {
                        showCarListWindow();
                    }
                } else {
                    // A null entity or an empty record list leaves mCarList null, so the next call
                    // queries again.
                    iView.showNoCar();
                }
            }
        }, param);
    }

    private void selectCar(Car item) {
        // Selecting a car only fetches its detail; the id is stored later, in setCar, from the
        // detail response rather than from the list item.
        getCarDetail(item.getId());
    }

    private void getCarDetail(String carId) {
        carManagerBiz.getCarDetail(new BaseResultCallback<CarDetailEntity>(context) {
            @Override
            public void onSuccessMet(CarDetailEntity carDetailEntity) {
                setCar(carDetailEntity);
            }
        }, carId);
    }

    /**
     * Public, so a caller holding a detail entity can select a car directly; it stores the id,
     * shows the car and re-checks submit.
     */
    public void setCar(CarDetailEntity item) {
        mSelectedCarId = item.getId();
        iView.showCarDetail(item);
        updateSubmitButton();
    }

    /**
     * Built lazily on first use and reused afterwards.
     */
    private CheckItemDialog<Car> selectCarDialog;

    private void showCarListWindow() {
        List<Car> items = mCarList;
        if (selectCarDialog == null) {
            selectCarDialog = new CheckItemDialog<>(context);
            // Options are set only when the dialog is first built. This matches mCarList, because
            // the list is fetched only while it is still null.
            selectCarDialog.setShowTitle(true) //
                    .setOptions(items) //
                    .setColumnCount(1)//
                    .setTitleText(R.string.select_car)
                    .setShowFinish(false) //
                    .setOnSelectItemListener(new CheckItemDialog.OnSelectItemListener<Car>() {
                        @Override
                        public void OnSelectItem(CheckItemDialog dialog, Car item) {
                            // The dialog closes before the detail request, and the car counts as
                            // selected only when that request succeeds.
                            dialog.dismiss();
                            selectCar(item);
                        }
                    });
        }
        selectCarDialog.show();
    }

}
