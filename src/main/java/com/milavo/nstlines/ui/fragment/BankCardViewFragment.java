/*
 * Shows one bank card read-only. The card comes in through the fragment arguments, and onCreate
 * reads it back; initView then finds the views, locks the input fields and fills them through
 * bindData2UI. Numbers are masked before display: the summary row shows the last four card digits
 * after groups of asterisks, the ID number keeps its first three and last four characters, and the
 * card field shows only the last four. A card whose audit status is "0" also gets a one-button
 * dialog. Tapping the edit link only posts a BankCardEditEvent on the default EventBus.
 */
package com.milavo.nstlines.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.milavo.gdlibrary.fragment.BaseFragment;
import com.milavo.nstlines.Bean.event.BankCardEditEvent;
import com.milavo.nstlines.Entity.BankCardListEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.dialog.AlertDialogFragment;
import com.milavo.nstlines.util.CommonUiUtil;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

public class BankCardViewFragment extends BaseFragment implements View.OnClickListener
{
  /**
   * Bundle key shared by newInstance and onCreate; both must use the same key or mBankCard stays
   * null.
   */
  private static final String ARG_BANK_CARD = "ARG_BANK_CARD";
  /**
   * Null when the fragment was built without arguments; bindData2UI then leaves every view as laid
   * out.
   */
  private BankCardListEntity mBankCard;
  private ClearEditText et_card_holder_name,
          et_id_card_number,
          et_bank_card_number,
          et_branch_bank_name,
          et_bank_phone_number;
  private TextView tv_bank_card_name, tv_bank_card_address;
  private View layout_bank_card_item;
  private TextView tv_bank_card_name_item, tv_bank_card_type_item, tv_bank_card_number_item;

  public BankCardViewFragment()
  {
    // Required empty public constructor
  }

  /**
   * Storing the card in the arguments rather than in a field lets the framework restore it when it
   * recreates the fragment; the entity must be Serializable for putSerializable.
   */
  public static BankCardViewFragment newInstance(BankCardListEntity bean)
  {
    BankCardViewFragment fragment = new BankCardViewFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_BANK_CARD, bean);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      mBankCard = (BankCardListEntity) getArguments().getSerializable(ARG_BANK_CARD);
    }
  }

  @Override
  protected int createView()
  {
    return R.layout.fragment_bank_card_view;
  }

  @Override
  protected void initView()
  {
    // The summary row is looked up first so that its child labels and edit link are searched
    // inside it.
    layout_bank_card_item = findViewById(R.id.layout_bank_card_item);
    tv_bank_card_name_item = (TextView) layout_bank_card_item.findViewById(R.id.tv_bank_card_name_item);
    tv_bank_card_type_item = (TextView) layout_bank_card_item.findViewById(R.id.tv_bank_card_type_item);
    tv_bank_card_number_item = (TextView) layout_bank_card_item.findViewById(R.id.tv_bank_card_number_item);
    layout_bank_card_item.findViewById(R.id.tv_edit).setOnClickListener(this);

    et_card_holder_name = (ClearEditText) findViewById(R.id.et_card_holder_name);
    et_id_card_number = (ClearEditText) findViewById(R.id.et_id_card_number);
    et_bank_card_number = (ClearEditText) findViewById(R.id.et_bank_card_number);
    tv_bank_card_name = (TextView) findViewById(R.id.tv_bank_card_name);
    tv_bank_card_address = (TextView) findViewById(R.id.tv_bank_card_address);
    et_branch_bank_name = (ClearEditText) findViewById(R.id.et_branch_bank_name);
    et_bank_phone_number = (ClearEditText) findViewById(R.id.et_bank_phone_number);

    // Disabled and without the clear button, the edit texts act as plain labels, so the shown card
    // cannot be changed here.
    et_card_holder_name.setEnabled(false);
    et_id_card_number.setEnabled(false);
    et_bank_card_number.setEnabled(false);
    et_branch_bank_name.setEnabled(false);
    et_bank_phone_number.setEnabled(false);

    et_card_holder_name.setCanClear(false);
    et_id_card_number.setCanClear(false);
    et_bank_card_number.setCanClear(false);
    et_branch_bank_name.setCanClear(false);
    et_bank_phone_number.setCanClear(false);

    // Runs last, since it writes into every view found above.
    bindData2UI();
  }

  private void bindData2UI()
  {
    if(mBankCard!=null)
    {
      showBankCardItem();

      et_card_holder_name.setText(mBankCard.getRealName());
      // Example: an 18-character ID becomes its first three characters, eleven asterisks and its
      // last four, which is 18 characters again.
      et_id_card_number.setText(transformIdCardCenter(mBankCard.getIdCard()));
      et_bank_card_number.setText(transformBankCardNoCenter(mBankCard.getBankCardNo()));
      et_branch_bank_name.setText(mBankCard.getSubBankName());
      et_bank_phone_number.setText(mBankCard.getMobile());

      tv_bank_card_name.setText(mBankCard.getDepositBankName());
      String addressDetail = CommonUiUtil.getAddressDetail(mBankCard.getProvinceName(),
              mBankCard.getCityName(), mBankCard.getAreaName());
      tv_bank_card_address.setText(addressDetail);

      // audit status "0" marks the card as invalid
      if("0".equals(mBankCard.getAuditStatus()))
      {
        showBankCardInvalidWindow();
      }
    }
  }

  // masks every full group of four digits, keeping only the last four
  private String transformFirst(String msg)
  {
    if (!TextUtils.isEmpty(msg))
    {
      if (msg.length() > 4){

        StringBuilder sb = new StringBuilder();
        // The number of asterisk groups is (length-1)/4. For example, 16 digits give 3 groups and
        // then the last four ("**** **** **** 1234"), 19 digits give 4, and a 5-character value
        // gives one. Values of four characters or fewer, null or empty, come back unchanged.
        int size = (msg.length() - 1) / 4;
        int end = msg.length() % 4;

        for (int i = 0; i < size; i++)
        {
          sb.append("****").append(" ");
        }

        sb.append(msg.substring(msg.length()-4, msg.length()));

        msg = sb.toString();
      }
    }
    return msg;
  }

  /**
   * Keeps the first three and last four characters and puts one asterisk for each character
   * between them. Only strings longer than seven are changed, so the head and tail never overlap;
   * eight characters give a single asterisk.
   */
  private String transformIdCardCenter(String msg)
  {
    if(!TextUtils.isEmpty(msg))
    {
      if(msg.length()>7)
      {
        StringBuilder sb = new StringBuilder();

        String head = msg.substring(0, 3);
        sb.append(head);

        int size = msg.length()-7;
        for(int i=0; i<size; i++)
        {
          sb.append("*");
        }

        sb.append(msg.substring(msg.length()-4, msg.length()));

        msg = sb.toString();
      }
    }
    return msg;
  }

  /**
   * Replaces anything longer than four characters by its last four, placed inside a fixed prefix
   * and parentheses; shorter, null or empty values are returned as they are.
   */
  private String transformBankCardNoCenter(String msg)
  {
    if(!TextUtils.isEmpty(msg))
    {
      if(msg.length()>4)
      {
        msg = "尾号(" + msg.substring(msg.length()-4, msg.length()) +")";
      }
    }
    return msg;
  }

  /**
   * The dialog goes on the child fragment manager, which ties it to this fragment; the right
   * button gets the acknowledge label.
   */
  private void showBankCardInvalidWindow()
  {
    AlertDialogFragment dialogFragment = new AlertDialogFragment();
    dialogFragment.setText(UIUtils.getString(R.string.bank_card_invalid));
    dialogFragment.setRight(UIUtils.getString(R.string.i_know));
    dialogFragment.setLeft("");
    FragmentManager manager = getChildFragmentManager();
    dialogFragment.show(manager);
  }

  private void showBankCardItem()
  {
    layout_bank_card_item.setVisibility(View.VISIBLE);
    String depositBankName = mBankCard.getDepositBankName();
    // The deposit bank name is split on the middle dot. The part before it goes to the name label,
    // and the part after it, when there is one, goes to the type label; a name without the dot
    // leaves the type label as laid out.
    String[] split = depositBankName.split("·");

    tv_bank_card_name_item.setText(split[0]);
    if(split.length>1)
    {
      tv_bank_card_type_item.setText(split[1]);
    }
    // Uses the group-masked form, unlike the card field filled in bindData2UI, which shows only
    // the last four.
    tv_bank_card_number_item.setText(transformFirst(mBankCard.getBankCardNo()));
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.tv_edit:
        postBankCardEdiEvent();
        break;

      default:
        break;
    }
  }

  /**
   * The event carries no data of its own.
   */
  private void postBankCardEdiEvent()
  {
    BankCardEditEvent event = new BankCardEditEvent();
    EventBus.getDefault().post(event);
  }

}
