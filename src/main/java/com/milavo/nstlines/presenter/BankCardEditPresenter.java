/*
 * Backs the bank card add/edit form: each text field, the address picker and the payment agreement
 * checkbox write into one BankCardListEntity and re-evaluate whether submit is allowed. The
 * deposit bank name is not typed; getBankCardType looks it up from the card number. submit checks
 * the ID and card number formats, copies the entity into a BankCardAddParam, and then calls add or
 * update depending on whether setUpdateBankCard loaded an existing card. Both paths post a
 * BankCardAddEvent on success.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.milavo.nstlines.Bean.BankCardAddParam;
import com.milavo.nstlines.Bean.event.BankCardAddEvent;
import com.milavo.nstlines.Entity.BankCardListEntity;
import com.milavo.nstlines.Entity.BankTypeEntity;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.R;
import com.milavo.nstlines.biz.BankCardBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.util.RegUtil;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.view.IBankCardEditView;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑银行卡
 * 
 */
public class BankCardEditPresenter {

    private final Context context;
    private final BankCardBiz bankCardBiz;
    private final IBankCardEditView iView;
    /**
     * Starts as a blank entity so the setters work before any card is loaded. setUpdateBankCard
     * replaces it with the caller's object, which the handlers then modify in place.
     */
    private BankCardListEntity mBankCard = new BankCardListEntity();
    /**
     * True from construction until setUpdateBankCard runs; submit uses it to choose between
     * bankCardAdd and bankCardUpdate.
     */
    private boolean isCreate;
    /**
     * Defaults to false, so submit stays disabled until the agreement box is checked, even when
     * every field is filled.
     */
    private boolean isPaymentAgreement;

    public BankCardEditPresenter(Context context, IBankCardEditView iBankCardEditView) {
        this.context = context;
        this.iView = iBankCardEditView;
        isCreate = true;
        bankCardBiz = new BankCardBiz();
    }

    public void onHolderNameTextChanged(String text) {
        mBankCard.setRealName(text);
        updateSubmitButton();
    }

    public void onIdCardNumberTextChanged(String text) {
        mBankCard.setIdCard(text);
        updateSubmitButton();
    }

    public void onBankCardNumberTextChanged(String text) {
        mBankCard.setBankCardNo(text);
        updateSubmitButton();
    }

    public void onBranchBankNameTextChanged(String text) {
        mBankCard.setSubBankName(text);
        updateSubmitButton();
    }

    public void onPhoneTextChanged(String text) {
        mBankCard.setMobile(text);
        updateSubmitButton();
    }

    public void updateSubmitButton() {
        iView.setSubmitButtonClickable(checkCondition());
    }

    private boolean checkCondition() {
        // The deposit bank name and province id have no text handler; they are filled by
        // getBankCardType and onSetAddress. City and area ids are not required here.
        if (TextUtils.isEmpty(mBankCard.getRealName()) //
                || TextUtils.isEmpty(mBankCard.getIdCard()) //
                || TextUtils.isEmpty(mBankCard.getBankCardNo()) //
                || TextUtils.isEmpty(mBankCard.getDepositBankName()) //
                || TextUtils.isEmpty(mBankCard.getSubBankName()) //
                || TextUtils.isEmpty(mBankCard.getMobile()) //
                || TextUtils.isEmpty(mBankCard.getProvinceId())) {
            return false;
        }
        return isPaymentAgreement;
    }

    public void onPaymentAgreementChanged(boolean checked) {
        isPaymentAgreement = checked;
        updateSubmitButton();
    }

    public void submit() {
        // Format checks run only at submit, not in checkCondition, so the button can be enabled
        // with an invalid ID or card number. A failed check shows a toast and sends nothing.
        if (!RegUtil.isIdCardSimpleLegal(mBankCard.getIdCard())) {
            Toast.makeText(context, R.string.please_input_legal_id, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegUtil.isLegalBankCardNo(mBankCard.getBankCardNo())) {
            Toast.makeText(context, R.string.please_input_legal_bank_card_no, Toast.LENGTH_SHORT).show();
            return;
        }
        BankCardAddParam param = new BankCardAddParam();
        // Info id and audit status matter only when editing; for a new card they are whatever a
        // fresh entity holds.
        param.setInfoId(mBankCard.getInfoId());
        param.setAuditStatus(mBankCard.getAuditStatus());
        param.setRealName(mBankCard.getRealName());
        param.setIdCard(mBankCard.getIdCard());
        param.setBankCardNo(mBankCard.getBankCardNo());
        param.setDepositBankName(mBankCard.getDepositBankName());
        param.setSubBankName(mBankCard.getSubBankName());
        param.setProvinceId(mBankCard.getProvinceId());
        param.setCityId(mBankCard.getCityId());
        param.setAreaId(mBankCard.getAreaId());
        param.setMobile(mBankCard.getMobile());
        if (isCreate) {
            bankCardBiz.bankCardAdd(new BaseResultCallback<StringDTO>(context) {
                @Override
                public void onSuccessMet(StringDTO stringDTO) {
                    // Add and update post the same event type, so listeners cannot tell the two
                    // apart from the event.
                    postBankCardAddEvent();
                }
            }, param);
        } else {
            bankCardBiz.bankCardUpdate(new BaseResultCallback<StringDTO>(context) {
                @Override
                public void onSuccessMet(StringDTO stringDTO) {
                    postBankCardAddEvent();
                }
            }, param);
        }
    }

    private void postBankCardAddEvent() {
        BankCardAddEvent event = new BankCardAddEvent();
        EventBus.getDefault().post(event);
    }

    public void getBankCardType() {
        // A lookup is sent only when a card number is present; otherwise a toast asks for one
        // first.
        if (!TextUtils.isEmpty(mBankCard.getBankCardNo())) {
            bankCardBiz.bankCardType(new BaseResultCallback<BankTypeEntity>(context) {
                @Override
                public void onSuccessMet(BankTypeEntity bankTypeEntity) {
                    // The bank type is stored before the button check, because checkCondition
                    // requires a deposit bank name.
                    mBankCard.setDepositBankName(bankTypeEntity.getBankType());
                    updateSubmitButton();
                    iView.showDepositBankName(bankTypeEntity.getBankType());
                }
            }, mBankCard.getBankCardNo());
        } else {
            ToastUtils.showCustomToast(context, "请先填写银行卡");
        }
    }

    /**
     * All three ids are overwritten together, but only the province id affects the submit
     * condition.
     */
    public void onSetAddress(String proviceCode, String cityCode, String areaCode) {
        mBankCard.setProvinceId(proviceCode);
        mBankCard.setCityId(cityCode);
        mBankCard.setAreaId(areaCode);
        updateSubmitButton();
    }

    /**
     * Switches to update mode, and later field changes edit this same object. The immediate check
     * still needs the agreement box, because isPaymentAgreement is neither reset nor taken from
     * the card.
     */
    public void setUpdateBankCard(BankCardListEntity item) {
        mBankCard = item;
        isCreate = false;
        updateSubmitButton();
    }
}
