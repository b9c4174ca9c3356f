/*
 * View contract for showing service-center items with a Context.
 */
package com.milavo.nstlines.view;

import android.content.Context;

import com.milavo.nstlines.Bean.ServerCenterItem;

import java.util.List;

public interface IServerCenterView {
    void showItems(List<ServerCenterItem> list);

    Context getContext();
}
