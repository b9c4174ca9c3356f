/*
 * Form for adding a bank card or, when a card is passed in, editing it: holder name, ID number,
 * card number, deposit bank, branch, phone, account address and payment agreement consent. Each
 * field edit, the checkbox and the address pick are forwarded to BankCardEditPresenter, which
 * answers through setSubmitButtonClickable and showDepositBankName. The address comes back from
 * AddressSelectActivity through onActivityResult as three City extras. In edit mode the form is
 * prefilled and a summary row of the card is shown above it.
 */
package com.milavo.nstlines.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.milavo.gdlibrary.fragment.BaseFragment;
import com.milavo.nstlines.Entity.BankCardListEntity;
import com.milavo.nstlines.Entity.City;
import com.milavo.nstlines.R;
import com.milavo.nstlines.presenter.BankCardEditPresenter;
import com.milavo.nstlines.ui.AddressSelectActivity;
import com.milavo.nstlines.ui.WebAgreementActivity;
import com.milavo.nstlines.util.CommonUiUtil;
import com.milavo.nstlines.util.ViewFindUtils;
import com.milavo.nstlines.view.IBankCardEditView;
import com.milavo.nstlines.widget.SoftKeyboardLinearLayout;
import com.milavo.nstlines.widget.TextWatcherWrapper;

/**
 * 添加银行卡
 */
public class BankCardAddFragment extends BaseFragment implements View.OnClickListener, IBankCardEditView {

    /**
     * Request code for AddressSelectActivity; onActivityResult reads City extras only for this
     * code.
     */
    private static final int REQUEST_CODE_ORIGIN = 100;
    private static final String ARG_BANK_CARD = "ARG_BANK_CARD";
    private View layout_bank_card_item;
    private TextView tv_bank_card_name_item;
    private TextView tv_bank_card_type_item;
    private TextView tv_bank_card_number_item;
    private EditText et_card_holder_name;
    private EditText et_id_card_number;
    private EditText et_bank_card_number;
    private TextView tv_bank_card_name;
    private EditText et_branch_bank_name;
    private EditText et_bank_phone_number;
    private TextView tv_bank_card_address;
    private Button bt_submit;
    private View ll_payment_agreement;
    private CheckBox cb_payment_agreement;
    private View tv_bank_card_add_safe_message;

    private BankCardEditPresenter presenter;
    /**
     * Card being edited; null means a new card is being added.
     */
    private BankCardListEntity mBankCard;

    public static BankCardAddFragment newInstance(BankCardListEntity bean) {
        BankCardAddFragment fragment = new BankCardAddFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_BANK_CARD, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBankCard = (BankCardListEntity) getArguments().getSerializable(ARG_BANK_CARD);
        }
    }

    @Override
    protected int createView() {
        return R.layout.fragment_bank_card_add;
    }

    @Override
    protected void initView() {
        // Looked up first because the keyboard listener set up on the next lines needs it.
        bt_submit = (Button) findViewById(R.id.bt_submit);
        SoftKeyboardLinearLayout container = (SoftKeyboardLinearLayout) findViewById(R.id.container);
        ViewFindUtils.addSoftKeyboardListener(bt_submit,container);
        layout_bank_card_item = findViewById(R.id.layout_bank_card_item);
        tv_bank_card_name_item = (TextView) layout_bank_card_item.findViewById(R.id.tv_bank_card_name_item);
        tv_bank_card_type_item = (TextView) layout_bank_card_item.findViewById(R.id.tv_bank_card_type_item);
        tv_bank_card_number_item = (TextView) layout_bank_card_item.findViewById(R.id.tv_bank_card_number_item);
        // INVISIBLE rather than GONE, so the edit label keeps its space in the summary row but is
        // not seen.
        layout_bank_card_item.findViewById(R.id.tv_edit).setVisibility(View.INVISIBLE);
        tv_bank_card_add_safe_message = findViewById(R.id.tv_bank_card_add_safe_message);
        et_card_holder_name = (EditText) findViewById(R.id.et_card_holder_name);
        et_id_card_number = (EditText) findViewById(R.id.et_id_card_number);
        et_bank_card_number = (EditText) findViewById(R.id.et_bank_card_number);
        // All text watchers here trim before forwarding, so leading or trailing spaces never reach
        // the presenter.
        et_card_holder_name.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onHolderNameTextChanged(s.toString().trim());
            }
        });
        et_id_card_number.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onIdCardNumberTextChanged(s.toString().trim());
            }
        });
        et_bank_card_number.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onBankCardNumberTextChanged(s.toString().trim());
            }
        });
        findViewById(R.id.ll_bank_card_name).setOnClickListener(this);
        tv_bank_card_name = (TextView) findViewById(R.id.tv_bank_card_name);//开户银行
        tv_bank_card_address = (TextView) findViewById(R.id.tv_bank_card_address);//开户地址
        findViewById(R.id.ll_bank_card_address).setOnClickListener(this);//开户地址
        et_branch_bank_name = (EditText) findViewById(R.id.et_branch_bank_name);
        et_branch_bank_name.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onBranchBankNameTextChanged(s.toString().trim());
            }
        });
        et_bank_phone_number = (EditText) findViewById(R.id.et_bank_phone_number);
        et_bank_phone_number.addTextChangedListener(new TextWatcherWrapper() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onPhoneTextChanged(s.toString().trim());
            }
        });
        // Starts disabled; setSubmitButtonClickable is the only place that enables it.
        bt_submit.setEnabled(false);
        bt_submit.setOnClickListener(this);
        ll_payment_agreement = findViewById(R.id.ll_payment_agreement);
        cb_payment_agreement = (CheckBox) findViewById(R.id.cb_payment_agreement);
        findViewById(R.id.tv_payment_agreement).setOnClickListener(this);
        // Checking the box, including the programmatic check in bindData2UI, reports consent to
        // the presenter.
        cb_payment_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.onPaymentAgreementChanged(isChecked);
            }
        });
        // Created after the listeners are attached but before bindData2UI; the setText and
        // setChecked calls there fire those listeners, which call the presenter, so this order
        // must stay.
        presenter = new BankCardEditPresenter(getActivity(), this);
        bindData2UI();
    }

    /**
     * 绑定数据和UI
     */
    private void bindData2UI() {
        // Edit mode shows the summary row, hides the safety message and pre-checks the agreement,
        // then prefills every field and hands the card to the presenter.
        if (mBankCard != null) {
            showBankCardItem();
            tv_bank_card_add_safe_message.setVisibility(View.GONE);
            cb_payment_agreement.setChecked(true);
            et_card_holder_name.setText(mBankCard.getRealName());
            et_id_card_number.setText(mBankCard.getIdCard());
            et_bank_card_number.setText(mBankCard.getBankCardNo());
            et_branch_bank_name.setText(mBankCard.getSubBankName());
            et_bank_phone_number.setText(mBankCard.getMobile());
            tv_bank_card_name.setText(mBankCard.getDepositBankName());
            String address = CommonUiUtil.getAddressDetail(mBankCard.getProvinceName(), mBankCard.getCityName(), mBankCard.getAreaName());
            tv_bank_card_address.setText(address);
            // Runs after the setText calls, so the presenter has already received each field
            // through the watchers before it gets the card.
            presenter.setUpdateBankCard(mBankCard);
        } else {
            // Add mode shows no summary row and shows the safety message instead.
            layout_bank_card_item.setVisibility(View.GONE);
            tv_bank_card_add_safe_message.setVisibility(View.VISIBLE);
        }
    }

    private void showBankCardItem() {
        layout_bank_card_item.setVisibility(View.VISIBLE);
        // The bank name is split on "·": "A·B" shows A as the name and B as the type, while a name
        // without the separator fills only the name and leaves the type text unchanged.
        String[] split = mBankCard.getDepositBankName().split("·");
        tv_bank_card_name_item.setText(split[0]);
        if (split.length > 1) {
            tv_bank_card_type_item.setText(split[1]);
        }
        tv_bank_card_number_item.setText(mBankCard.getBankCardNo());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                presenter.submit();
                break;
            case R.id.ll_bank_card_name:
                // Choosing the deposit bank is left to the presenter; showDepositBankName is the
                // callback that writes a bank name into the form.
                presenter.getBankCardType();
                break;
            case R.id.ll_bank_card_address:
                getAddress();
                break;
            case R.id.tv_payment_agreement:
                WebAgreementActivity.openAppPayActivity(getActivity());
                break;
            default:
                break;
        }
    }


    @Override
    public void setSubmitButtonClickable(boolean isClickable) {
        bt_submit.setEnabled(isClickable);
    }

    @Override
    public void showDepositBankName(String depositBankName) {
        tv_bank_card_name.setText(depositBankName);
    }

    /**
     * 开户地址
     */
    private void getAddress() {
        Intent intent = AddressSelectActivity.newIntent(getActivity());
        // Started for a result so the picked province, city and county come back to
        // onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_ORIGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and other request codes leave the address unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ORIGIN) {
                // The three levels are read from fixed extra keys and passed on together.
                City province = (City) data.getSerializableExtra("EXTRA_KEY_PROVINCE");
                City city = (City) data.getSerializableExtra("EXTRA_KEY_CITY");
                City county = (City) data.getSerializableExtra("EXTRA_KEY_COUNTY");
                setOrigin(province, city, county);
            }
        }
    }

    private void setOrigin(City province, City city, City county) {
        // Displays the composed address text and sends only the area IDs of the three levels to
        // the presenter.
        String address = CommonUiUtil.getAddressDetail(province, city, county);
        tv_bank_card_address.setText(address);
        presenter.onSetAddress(province.getAreaID(), city.getAreaID(), county.getAreaID());
    }
}
