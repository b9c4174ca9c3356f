/*
 * Encodes AccountHelperUtils.getUserId() with ZXing's QRCodeWriter into a bit matrix, copies it
 * into an ARGB bitmap and shows it in the ImageView; any exception on the way leaves the image
 * empty.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.widget.base.TopBar;

/**
 * 我的二维码: a QR code of the signed-in member's id.
 */
public class MyQrCodeActivity extends BaseActivity {

    /**
     * The matrix and the bitmap are both this many pixels square, so pixels holds 600 × 600 =
     * 360000 entries.
     */
    private static final int QR_SIZE = 600;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, MyQrCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr_code);
        TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
        ImageView iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(AccountHelperUtils.getUserId(),
                    BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Row-major layout: pixel (x, y) sits at index y * QR_SIZE + x, so (5, 2)
                    // lands at 1205; set modules turn black and the rest white.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            iv_qr_code.setImageBitmap(Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888));
        } catch (Exception e) {
            // No member id (not signed in): no code is shown.
        }
    }
}
