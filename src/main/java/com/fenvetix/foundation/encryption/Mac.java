package com.fenvetix.foundation.encryption;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * MAC源串: the text a request's MAC is computed over.
 */
public class Mac {

    private Mac() {
    }

    /**
     * The parameters sorted by name (then value) and joined as "name=value" with "&", e.g.
     * {b=2, a=1} gives "a=1&b=2". Parameters with a null name are left out, a null value counts as
     * "". No parameters give "".
     */
    public static String buildMacSource(List<Pair<String, String>> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        List<Pair<String, String>> sorted = new ArrayList<Pair<String, String>>();
        for (Pair<String, String> pair : params) {
            if (pair != null && pair.first != null) {
                sorted.add(pair);
            }
        }
        Collections.sort(sorted, new Comparator<Pair<String, String>>() {
            @Override
            public int compare(Pair<String, String> a, Pair<String, String> b) {
                int byName = a.first.compareTo(b.first);
                if (byName != 0) {
                    return byName;
                }
                String va = a.second == null ? "" : a.second;
                String vb = b.second == null ? "" : b.second;
                return va.compareTo(vb);
            }
        });
        StringBuilder source = new StringBuilder();
        for (Pair<String, String> pair : sorted) {
            if (source.length() > 0) {
                source.append('&');
            }
            source.append(pair.first).append('=').append(pair.second == null ? "" : pair.second);
        }
        return source.toString();
    }
}
