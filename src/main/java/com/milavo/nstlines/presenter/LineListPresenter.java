/*
 * Loads pages of usual lines through the shared LoadPresenter flow and deletes single lines. A
 * delete sends only the line's ID. After the server reports success, it posts a LineDeleteEvent
 * holding the whole Line on the default EventBus.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Bean.LineDeleteParam;
import com.milavo.nstlines.Bean.event.LineDeleteEvent;
import com.milavo.nstlines.Entity.Line;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.biz.LineUsualBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.view.IListLoadView;

import org.greenrobot.eventbus.EventBus;

public class LineListPresenter extends LoadPresenter {
    private final LineUsualBiz lineUsualBiz = new LineUsualBiz();

    public LineListPresenter(Context context, IListLoadView iListLoadView) {
        super(context, iListLoadView);
    }

    @Override
    protected void listLoad(String pageNum, OnListLoadListener onListLoadListener,Context context) {
        // LineUsualBiz gets the page string and the listener and reports back through that
        // listener.
        lineUsualBiz.getList(pageNum, onListLoadListener, context);
    }

    public void deleteLine(final Line line) {
        // The server receives only the ID. The full Line is kept for the event.
        String lineId = line.getId();
        LineDeleteParam bean = new LineDeleteParam();
        bean.setId(lineId);
        lineUsualBiz.deleteLine(new BaseResultCallback<StringDTO>(context) {
            @Override
            public void onSuccessMet(StringDTO stringDTO) {
                postLineDeleteEvent(line);
            }
        }, bean);
    }

    /**
     * 通过事件通知删除线路
     *
     * @param line 线路信息
     */
    private void postLineDeleteEvent(Line line) {
        // This runs only from the success callback, so a failed delete posts no event.
        LineDeleteEvent event = new LineDeleteEvent(line);
        EventBus.getDefault().post(event);
    }
}
