/*
 * Checks that the encoder's QR and Code 128 bitmaps read back to the same text through ZXing's
 * readers, and that an empty text gives no bar code at all. Each bitmap goes through the binary
 * helper before it is decoded.
 */
package com.fenronix.spring.widget;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The order and card code images: what is encoded decodes back to the code text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeEncoderTest {

    /**
     * Copies every ARGB pixel into one array, with the stride equal to the width so the rows sit
     * back to back. It wraps the array as a luminance source and binarizes it with
     * HybridBinarizer, which is the form both ZXing readers take.
     */
    private static BinaryBitmap binary(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new BinaryBitmap(new HybridBinarizer(source));
    }

    @Test
    public void qrAndBarCodesDecodeBackToTheirText() throws Exception {
        // The text mixes ASCII and non-ASCII characters, so the round trip also shows that the
        // multibyte part survives. 400 is the requested size and is checked as the width.
        Bitmap qr = QRCodeEncoder.syncEncodeQRCode("TK20261216-0042 温泉票", 400);
        assertEquals(400, qr.getWidth());
        assertEquals("TK20261216-0042 温泉票", new QRCodeReader().decode(binary(qr)).getText());

        // Only the width is asserted. Decoding with Code128Reader shows that the bars carry the
        // same digits.
        Bitmap bar = QRCodeEncoder.syncEncodeBarcode("8812345678", 900, 240, 45, 6, 30);
        assertEquals(900, bar.getWidth());
        assertEquals("8812345678", new Code128Reader().decode(binary(bar)).getText());
    }

    @Test
    public void anEmptyCodeGivesNoBarCode() {
        // An empty string yields null rather than a blank bitmap, so a caller must check the
        // result before using it.
        assertNull(QRCodeEncoder.syncEncodeBarcode("", 900, 240, 45, 6, 30));
    }
}
