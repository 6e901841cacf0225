/*
 * Stand-in for the OCR vendor's licence-file result (com.kernal.bankcard.ModeAuthFileResult):
 * holds what ModeAuthFileOperate read from a licence text. The vendor's signed licence format
 * is not available here, so no project is ever listed and every check refuses.
 */
package com.kernal.bankcard;

public class ModeAuthFileResult {

    /** Refusal code returned by every check: no valid licence. */
    static final int NOT_AUTHORIZED = -10601;

    public String[] projectTypes = { "" };
    public String[] packageNames = { "" };
    public String[] appNames = { "" };
    public String[] companyNames = { "" };
    public String[] authKeys = { "" };
    public String version = "";
    public String expiryDate = "";

    public ModeAuthFileResult() {
    }

    public boolean containsProjectType(String type) {
        for (int i = 0; i < projectTypes.length; i++) {
            if (projectTypes[i] != null && projectTypes[i].length() > 0 && projectTypes[i].equals(type)) {
                return true;
            }
        }
        return false;
    }

    public boolean isModeAuthorized(String type) {
        return false;
    }

    public boolean isSimBound(String type) {
        return false;
    }

    public boolean isRegCodeMode(String type) {
        return false;
    }

    public boolean isPackageAuth(String type) {
        return false;
    }

    public boolean isRecogCheckRequired(String type) {
        return false;
    }

    public int checkRegCode(String type, String regCode) {
        return NOT_AUTHORIZED;
    }

    public int checkRecogParameter(String type, String recogParameter) {
        return NOT_AUTHORIZED;
    }

    public int checkAuthorization(String type, String key, String packageName, String appName,
            String companyName) {
        return NOT_AUTHORIZED;
    }

    public int checkPackageAuth(String type, String regCode, String packageName, String appName,
            String companyName) {
        return NOT_AUTHORIZED;
    }

    public int getExpiryStatus() {
        return 0;
    }

    public static int getExpiryChoice() {
        return 0;
    }
}
