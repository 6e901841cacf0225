package com.fenvetix.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code for a text as a square bitmap: dark modules in the chosen colour on white,
 * optionally with a logo in the middle. The content type decides the URI scheme put in front of
 * the text (mailto:, tel:, sms:, geo:) so scanners recognise it; other types are encoded as given.
 */
public final class QREncode {
    private final String contents;
    private final ParsedResultType parsedResultType;
    private final int size;
    private final int color;
    private final int margin;
    private final Bitmap logoBitmap;

    private QREncode(Builder builder) {
        this.contents = builder.contents;
        this.parsedResultType = builder.parsedResultType;
        this.size = builder.size;
        this.color = builder.color;
        this.margin = builder.margin;
        this.logoBitmap = builder.logoBitmap;
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        String text = encodedContents();
        if (text == null || text.length() == 0) {
            throw new WriterException("nothing to encode");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        // A logo hides the middle modules, so the highest error correction is used with one.
        hints.put(EncodeHintType.ERROR_CORRECTION, logoBitmap != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        if (logoBitmap != null) {
            // The logo takes a fifth of the side, centred.
            int logoSize = Math.min(width, height) / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logoBitmap, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }

    private String encodedContents() {
        if (contents == null) {
            return null;
        }
        String lower = contents.toLowerCase();
        switch (parsedResultType) {
            case EMAIL_ADDRESS:
                return lower.startsWith("mailto:") ? contents : "mailto:" + contents;
            case TEL:
                return lower.startsWith("tel:") ? contents : "tel:" + contents;
            case SMS:
                return lower.startsWith("sms:") || lower.startsWith("smsto:") ? contents : "sms:" + contents;
            case GEO:
                return lower.startsWith("geo:") ? contents : "geo:" + contents;
            default:
                return contents;
        }
    }

    public static final class Builder {
        private final Context context;
        private String contents;
        private ParsedResultType parsedResultType;
        private int size;
        private int color;
        private int margin = -1;
        private Bitmap logoBitmap;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public Builder setParsedResultType(ParsedResultType parsedResultType) {
            this.parsedResultType = parsedResultType;
            return this;
        }

        /**
         * Side of the bitmap in pixels.
         */
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setLogoBitmap(Bitmap logoBitmap) {
            this.logoBitmap = logoBitmap;
            return this;
        }

        /**
         * Fills what is still unset: black, plain text, a 1-module quiet zone and 7/8 of the
         * screen's shorter side.
         */
        public Builder applyDefaults() {
            if (color == 0) {
                color = Color.BLACK;
            }
            if (parsedResultType == null) {
                parsedResultType = ParsedResultType.TEXT;
            }
            if (margin < 0) {
                margin = 1;
            }
            if (size <= 0) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                size = Math.min(metrics.widthPixels, metrics.heightPixels) * 7 / 8;
            }
            return this;
        }

        public QREncode build() {
            // Settings made after applyDefaults may clear a default again, e.g. a null type.
            applyDefaults();
            return new QREncode(this);
        }
    }
}
