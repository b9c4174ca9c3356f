/*
 * Page holder for a ConvenientBanner of ad banners: createView inflates the page and keeps its
 * ImageView in a field, and UpdateUI then binds one AdEntity.AdBannerDtosBean to that view.
 * createView must run before UpdateUI, since the field is set only there. Local default items load
 * a resource with Glide, and the rest load their URL through CommonUiUtil.
 */
package com.milavo.nstlines.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bumptech.glide.Glide;
import com.milavo.nstlines.Entity.AdEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.util.CommonUiUtil;

public class NetworkImageHolderView implements CBPageAdapter.Holder<AdEntity.AdBannerDtosBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // The cast relies on the layout's root being an ImageView.
        imageView = (ImageView) View.inflate(context,R.layout.simple_drawee_view, null);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, AdEntity.AdBannerDtosBean data) {
        // 本地默认图直接加载资源，否则加载网络图片
        if(data.isLocalDefault()) {
            // centerCrop fills the banner; the placeholder shows until the resource loads, then
            // crossFade blends it in.
            Glide.with(context)
                    .load(data.getResId())
                    .centerCrop()
                    .placeholder(R.mipmap.nst_common_placeholder)
                    .crossFade()
                    .into(imageView);
        }else{
            String uri = data.getImgUrl();
            CommonUiUtil.setImageCommon(context, imageView, uri);
        }
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap only logs the page position; it opens nothing.
                LogUtils.d(NetworkImageHolderView.class.getSimpleName(), "点击了第" + position + "个, " + "链接为空");
            }
        });
    }
}
