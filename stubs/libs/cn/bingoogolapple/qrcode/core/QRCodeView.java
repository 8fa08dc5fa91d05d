/*
 * Stand-in for the QR-code scanner library, which no registry serves; the camera is a device, so
 * it is not rebuilt. Written from the callers: the code in front of the "camera" is a setting,
 * the system property "qrcode.scan.text", read each time spotting starts. When the camera is on
 * and spotting, a set text is handed to the delegate once, SPOT_DELAY_MS after spotting starts
 * (then spotting stops, as after a hit); with no text set nothing is seen. The value "!error"
 * makes the camera fail to open. The torch is not modelled.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public static final String SCAN_TEXT_PROPERTY = "qrcode.scan.text";
    private static final String CAMERA_ERROR = "!error";
    /** How long the camera takes to read a code in front of it. */
    public static final long SPOT_DELAY_MS = 500;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (CAMERA_ERROR.equals(System.getProperty(SCAN_TEXT_PROPERTY))) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraOn = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraOn = false;
    }

    /** Shows the scan frame and starts looking for a code. */
    public void startSpotAndShowRect() {
        if (!cameraOn) {
            return;
        }
        spotting = true;
        final String text = System.getProperty(SCAN_TEXT_PROPERTY);
        if (text == null || text.isEmpty()) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (spotting && cameraOn) {
                    spotting = false;
                    if (delegate != null) {
                        delegate.onScanQRCodeSuccess(text);
                    }
                }
            }
        }, SPOT_DELAY_MS);
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
        handler.removeCallbacksAndMessages(null);
    }
}
