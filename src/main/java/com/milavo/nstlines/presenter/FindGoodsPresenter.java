/*
 * Keeps the filters of a goods-search list (vehicle type, vehicle length, goods source type and
 * origin city) and builds each page request from them. Each filter picker is a popup window
 * created on first use and reused afterwards. Its selection listener stores the choice in a field
 * and tells the view. Cancelling only notifies the view and leaves the stored filter unchanged.
 * getList reads whatever filters are set at call time, so a new choice affects only requests made
 * after it.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;
import android.view.View;

import com.milavo.nstlines.Bean.OrderListParam;
import com.milavo.nstlines.Entity.PageEntity;
import com.milavo.nstlines.Entity.SelectTypeEntity;
import com.milavo.nstlines.biz.GoodsBiz;
import com.milavo.nstlines.dialog.CheckItemPopupWindow;
import com.milavo.nstlines.dialog.SelectItemPopupWindow;
import com.milavo.nstlines.dialog.SelectTypeData;
import com.milavo.nstlines.view.IFindGoodsView;

import java.util.List;

public class FindGoodsPresenter extends OrderCreatePresenter {

    private final IFindGoodsView iFindGoodsView;
    private final GoodsBiz goodsBiz;

    public FindGoodsPresenter(Context context, IFindGoodsView iFindGoodsView) {
        super(context, iFindGoodsView);
        this.iFindGoodsView = iFindGoodsView;
        goodsBiz = new GoodsBiz();
    }

    private SelectItemPopupWindow<SelectTypeEntity> mSelectTypeWindow;

    /**
     * The option list is fetched on every call but used only when the window is first created;
     * later calls reshow the same window with its original options and listener.
     */
    public void selectCarType(View parent) {
        Context context = iFindGoodsView.getContext();
        final List<SelectTypeEntity> list = SelectTypeData.getFindGoodsCarTypeDatas();
        if (this.mSelectTypeWindow == null) {
            this.mSelectTypeWindow = new SelectItemPopupWindow<>(context, list);
            this.mSelectTypeWindow.setOnSelectItemListener(
                    new SelectItemPopupWindow.OnSelectItemListener<SelectTypeEntity>() {
                        @Override
                        public void OnSelectItem(SelectItemPopupWindow window, SelectTypeEntity item) {
                            window.dismiss();
                            // Stored before the view is notified, so a getList triggered from
                            // onSelectCarType already sees the new type.
                            carType = item;
                            iFindGoodsView.onSelectCarType(item);
                        }

                        @Override
                        public void OnCancel() {
                            iFindGoodsView.onCancelSelectCarType();
                        }
                    });
        }
        this.mSelectTypeWindow.show(parent);
    }

    private SelectItemPopupWindow<SelectTypeEntity> mSelectLengthWindow;

    /**
     * Same create-once, reuse-after pattern as selectCarType, here for the length filter.
     */
    public void selectCarLength(View parent) {
        Context context = iFindGoodsView.getContext();
        List<SelectTypeEntity> list = SelectTypeData.getFindGoodsCarLengthDatas();
        if (mSelectLengthWindow == null) {
            mSelectLengthWindow = new SelectItemPopupWindow<>(context, list);
            mSelectLengthWindow.setOnSelectItemListener(
                    new SelectItemPopupWindow.OnSelectItemListener<SelectTypeEntity>() {
                        @Override
                        public void OnSelectItem(SelectItemPopupWindow window, SelectTypeEntity item) {
                            window.dismiss();
                            carLength = item;
                            iFindGoodsView.onSelectCarLength(item);
                        }

                        @Override
                        public void OnCancel() {
                            iFindGoodsView.onCancelSelectCarLength();
                        }
                    });
        }
        mSelectLengthWindow.show(parent);
    }

    /**
     * This picker is a CheckItemPopupWindow, yet its listener still stores a single item in
     * goodsType.
     */
    private CheckItemPopupWindow<SelectTypeEntity> mSelectGoodsType;

    public void selectGoodsSourceType(View parent) {
        Context context = iFindGoodsView.getContext();
        List<SelectTypeEntity> list = SelectTypeData.getGoodsSourceTypeDatas();
        if (mSelectGoodsType == null) {
            mSelectGoodsType = new CheckItemPopupWindow<>(context, list);
            mSelectGoodsType.setOnSelectItemListener(
                    new CheckItemPopupWindow.OnSelectItemListener<SelectTypeEntity>() {
                        @Override
                        public void OnSelectItem(CheckItemPopupWindow window, SelectTypeEntity item) {
                            window.dismiss();
                            goodsType = item;
                            iFindGoodsView.onSelectGoodsSourceType(item);
                        }

                        @Override
                        public void OnCancel() {
                            iFindGoodsView.onCancelSelectGoodsType();
                        }
                    });
        }
        mSelectGoodsType.show(parent);
    }

    /**
     * A null filter means unset, and listLoad sends null for it. No method here clears a filter
     * once it is chosen.
     */
    private SelectTypeEntity carType;
    private SelectTypeEntity carLength;
    private SelectTypeEntity goodsType;
    private String origin;

    /** 开始找货的出发城市，之后的列表请求都带上它 */
    public void setOrigin(String city) {
        origin = city;
    }

    /**
     * The page is turned into a string by concatenation, e.g. 2 becomes "2". onBefore and onAfter
     * are left empty, so only the outcome reaches the view, as showList with the page or as
     * showError.
     */
    public void getList(int page) {
        listLoad(page + "", new OnListLoadListener() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void success(PageEntity entity) {
                iFindGoodsView.showList(entity);
            }

            @Override
            public void error(Exception e) {
                iFindGoodsView.showError();
            }
        }, iFindGoodsView.getContext());
    }

    /**
     * Maps each stored filter to its value or to null. For example, with a type chosen but length
     * and source unset, the request carries the type's value, null length, null goods source, and
     * origin as set by setOrigin.
     */
    private void listLoad(String pageNum, OnListLoadListener listener, Context context) {
        OrderListParam bean = new OrderListParam();
        bean.setPageNum(pageNum);
        bean.setCarType(carType == null ? null : carType.getValue());
        bean.setCarLength(carLength == null ? null : carLength.getValue());
        bean.setGoodsSource(goodsType == null ? null : goodsType.getValue());
        bean.setCity(origin);
        goodsBiz.getList(bean, listener, context);
    }
}
