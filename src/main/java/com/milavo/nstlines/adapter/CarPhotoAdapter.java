/*
 * Shows each UploadInfo as a photo tile with a name and a progress wheel, and passes a tapped
 * tile's item to the listener given at construction. The image source is chosen on each bind: an
 * existing local file first, otherwise a non-empty URL, otherwise the item's default icon. The
 * upload state then decides whether the wheel is shown.
 */
package com.milavo.nstlines.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.milavo.nstlines.Bean.UploadInfo;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.SimpleBaseAdapter;
import com.milavo.nstlines.util.CommonUiUtil;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

public class CarPhotoAdapter extends SimpleBaseAdapter<UploadInfo> {

    /**
     * Final and set only by the constructor; it may be null, in which case tile taps are ignored.
     */
    private final OnUploadItemListener listener;

    public CarPhotoAdapter(Context context, List<UploadInfo> data,OnUploadItemListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_upload_photo;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        final UploadInfo item = data.get(position);
        ImageView iv_upload_photo = (ImageView) holder.getView(R.id.iv_upload_photo);
        Uri uri = null;
        // For example, an item whose local file no longer exists but which has a URL loads from
        // the URL; with neither, the default icon is set directly and the image loader is not
        // called.
        if (item.getLocalFilePath() != null && item.getLocalFilePath().exists()) {
            uri = Uri.fromFile(item.getLocalFilePath());
        } else if (!TextUtils.isEmpty(item.getUrl())) {
            uri = Uri.parse(item.getUrl());
        } else {
            iv_upload_photo.setImageResource(item.getDefaultIconId());
        }
        if (uri != null) {
            // The default icon id is passed to the loader along with the URI.
            CommonUiUtil.setImageCommon(context, iv_upload_photo, uri, item.getDefaultIconId());
        }
        iv_upload_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUploadItem(item);
                }
            }
        });
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        ProgressWheel progress_wheel = (ProgressWheel) holder.getView(R.id.progress_wheel);
        int state = item.getState();
        // Logs the state on every bind, so scrolling writes one debug line for each row shown.
        LogUtils.d("item.getState="+state);
        tv_name.setText(item.getName());
        // State 2 shows and spins the progress wheel; states 1, 3 and 4 hide it and stop spinning.
        // Any unlisted value leaves the wheel as it was, which on a recycled view may be a
        // previous row's state.
        switch (state) {
            case 1:
                progress_wheel.setVisibility(View.GONE);
                progress_wheel.stopSpinning();
                break;
            case 2:
                progress_wheel.setVisibility(View.VISIBLE);
                progress_wheel.spin();
                break;
            case 4:
                progress_wheel.setVisibility(View.GONE);
                progress_wheel.stopSpinning();
                break;
            case 3:
                progress_wheel.setVisibility(View.GONE);
                progress_wheel.stopSpinning();
                break;

        }
        return convertView;
    }

    /**
     * Callback for a tile tap, which receives the bound item rather than its position.
     */
    public static interface OnUploadItemListener{
        public void onUploadItem(UploadInfo item);
    }
}
