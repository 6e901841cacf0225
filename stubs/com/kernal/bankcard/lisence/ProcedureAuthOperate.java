/*
 * Stand-in for the OCR vendor's activation module (com.kernal.bankcard.lisence.ProcedureAuthOperate).
 * Names the local activation file and splits it into its comma-separated fields; the online
 * activation (vendor server) always refuses.
 */
package com.kernal.bankcard.lisence;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;

public class ProcedureAuthOperate {

    private Context context;

    public ProcedureAuthOperate(Context context) {
        this.context = context;
    }

    public int getWintoneAuth(String type, String libName, String phoneType, String machineCode,
            String deviceId, String androidId, String simSerial, String languageType) {
        // the vendor's activation server is not reachable from here
        return -10601;
    }

    public String getOriginalAuthFilePathByProjectType(String type) {
        return new Common().getSDPath() + "/wintone/" + type + ".lsc";
    }

    public String[] readOriginalAuthFileContent(String path) throws Exception {
        File file = new File(path);
        FileInputStream input = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        int read = 0;
        while (read < buffer.length) {
            int n = input.read(buffer, read, buffer.length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        input.close();
        return new String(buffer, 0, read).split(",");
    }
}
