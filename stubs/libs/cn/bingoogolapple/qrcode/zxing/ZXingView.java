/*
 * Stand-in for the QR-code scanner library's ZXing view, which no registry serves: the scanner
 * view the layouts hold; it scans as QRCodeView describes.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
