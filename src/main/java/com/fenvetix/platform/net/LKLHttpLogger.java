/*
 * Collects the lines from the HTTP logging interceptor into one buffer, pretty-printing lines that
 * look like JSON. The whole exchange is written as a single Logger entry at the end marker, and
 * the start marker clears the buffer.
 */
package com.fenvetix.platform.net;

import com.fenvetix.foundation.util.JsonUtil;
import com.orhanobut.logger.Logger;

public class LKLHttpLogger implements HttpLoggingInterceptor.Logger {

    private StringBuilder buffer = new StringBuilder();

    @Override
    public final void a(String s) {
        if (s.startsWith("    HTTP START")) {
            buffer.setLength(0);
        }
        if (s.startsWith("{") && s.endsWith("}") || s.startsWith("[") && s.endsWith("]")) {
            s = JsonUtil.formatJson(s);
        }
        buffer.append(s.concat("\n"));
        if (s.startsWith("<-- END HTTP")) {
            Logger.a(buffer.toString());
        }
    }
}
