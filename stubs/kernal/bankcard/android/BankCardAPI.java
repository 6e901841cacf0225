/*
 * Stand-in for the bank-card OCR engine (JNI library, kernal.bankcard.android.BankCardAPI).
 * Works on the NV21 frame it is given: finds the card's four edges at the borders of the
 * recognition area set by WTSetROI (luminance steps along each border), and copies the
 * card-number band of that area into the 400x80 ARGB strip. It has no digit recogniser, so it
 * never reads a card number: RecognizeNV21 returns 1 (nothing read; -2 before WTInitCardKernal)
 * and leaves the number and
 * expiry empty. GetBankInfo derives the card scheme and IIN from the number; it has no
 * issuing-bank table, so the bank is always " " (unknown card).
 */
package kernal.bankcard.android;

public class BankCardAPI {

    private static final int STRIP_WIDTH = 400;
    private static final int STRIP_HEIGHT = 80;
    private static final int EDGE_STEP = 24;
    private static final int EDGE_BAND = 12;

    // one engine per process, as in the native library: every instance shares these
    private static boolean initialized = false;
    private static int[] roi = null;
    private static int filterInvalidCard = 0;
    private static int expiryDateFlag = 0;

    public BankCardAPI() {
    }

    public int WTInitCardKernal(String path, int mode) {
        initialized = true;
        return 0;
    }

    public void WTUnInitCardKernal() {
        initialized = false;
    }

    public String GetKernalVersion() {
        return "stand-in 1.0";
    }

    public void WTSetROI(int[] area, int width, int height) {
        roi = new int[] { area[0], area[1], area[2], area[3] };
    }

    public void SetFilterInvalidCard(int flag) {
        filterInvalidCard = flag;
    }

    public void SetExpiryDateFlag(int flag) {
        expiryDateFlag = flag;
    }

    public int RecognizeNV21(byte[] data, int width, int height, int[] edges, char[] cardNumber,
            int length, int[] angle, int[] strip, char[] expiry) {
        for (int i = 0; i < length && i < cardNumber.length; i++) {
            cardNumber[i] = 0;
        }
        for (int i = 0; i < expiry.length; i++) {
            expiry[i] = 0;
        }
        angle[0] = 0;
        if (!initialized) {
            edges[0] = edges[1] = edges[2] = edges[3] = 0;
            return -2;
        }
        if (data == null || data.length < width * height) {
            edges[0] = edges[1] = edges[2] = edges[3] = 0;
            return -1;
        }
        int left, top, right, bottom;
        if (roi != null) {
            left = clamp(roi[0], 1, width - 2);
            top = clamp(roi[1], 1, height - 2);
            right = clamp(roi[2], 1, width - 2);
            bottom = clamp(roi[3], 1, height - 2);
        } else {
            left = width / 8;
            top = height / 8;
            right = width - left;
            bottom = height - top;
        }
        edges[0] = verticalEdge(data, width, height, left, top, bottom) ? 1 : 0;
        edges[1] = horizontalEdge(data, width, height, top, left, right) ? 1 : 0;
        edges[2] = verticalEdge(data, width, height, right, top, bottom) ? 1 : 0;
        edges[3] = horizontalEdge(data, width, height, bottom, left, right) ? 1 : 0;
        if (strip != null && strip.length >= STRIP_WIDTH * STRIP_HEIGHT) {
            // the number band of a bank card lies at about 55%..75% of its height
            int bandTop = top + (bottom - top) * 55 / 100;
            int bandBottom = top + (bottom - top) * 75 / 100;
            for (int y = 0; y < STRIP_HEIGHT; y++) {
                int sy = bandTop + (bandBottom - bandTop) * y / STRIP_HEIGHT;
                for (int x = 0; x < STRIP_WIDTH; x++) {
                    int sx = left + (right - left) * x / STRIP_WIDTH;
                    int lum = data[sy * width + sx] & 0xff;
                    strip[y * STRIP_WIDTH + x] = 0xff000000 | (lum << 16) | (lum << 8) | lum;
                }
            }
        }
        // no digit recogniser: nothing read
        return 1;
    }

    public String GetBankInfo(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("[^0-9]", "");
        String scheme = "";
        if (digits.startsWith("62")) {
            scheme = "UnionPay";
        } else if (digits.startsWith("4")) {
            scheme = "VISA";
        } else if (digits.matches("^5[1-5].*") || digits.matches("^2[2-7].*")) {
            scheme = "MasterCard";
        } else if (digits.startsWith("34") || digits.startsWith("37")) {
            scheme = "American Express";
        } else if (digits.startsWith("35")) {
            scheme = "JCB";
        }
        String iin = digits.length() >= 6 ? digits.substring(0, 6) : digits;
        String check = luhnValid(digits) ? "" : "invalid";
        return "$" + " " + "$" + scheme + "$" + iin + "$" + check + "$";
    }

    private static boolean luhnValid(String digits) {
        if (digits.length() < 12) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    private static int clamp(int v, int min, int max) {
        return v < min ? min : (v > max ? max : v);
    }

    // true when some row near y shows a luminance step on more than half of [x0, x1]
    private static boolean horizontalEdge(byte[] data, int width, int height, int y, int x0, int x1) {
        int span = x1 - x0;
        if (span <= 0) {
            return false;
        }
        for (int row = Math.max(1, y - EDGE_BAND); row <= Math.min(height - 2, y + EDGE_BAND); row++) {
            int hits = 0;
            for (int x = x0; x < x1; x++) {
                int d = (data[(row + 1) * width + x] & 0xff) - (data[(row - 1) * width + x] & 0xff);
                if (Math.abs(d) > EDGE_STEP) {
                    hits++;
                }
            }
            if (hits * 2 > span) {
                return true;
            }
        }
        return false;
    }

    // true when some column near x shows a luminance step on more than half of [y0, y1]
    private static boolean verticalEdge(byte[] data, int width, int height, int x, int y0, int y1) {
        int span = y1 - y0;
        if (span <= 0) {
            return false;
        }
        for (int col = Math.max(1, x - EDGE_BAND); col <= Math.min(width - 2, x + EDGE_BAND); col++) {
            int hits = 0;
            for (int y = y0; y < y1; y++) {
                int d = (data[y * width + col + 1] & 0xff) - (data[y * width + col - 1] & 0xff);
                if (Math.abs(d) > EDGE_STEP) {
                    hits++;
                }
            }
            if (hits * 2 > span) {
                return true;
            }
        }
        return false;
    }
}
