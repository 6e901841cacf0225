package com.quanora.kepler.login;

/**
 * 保存当前用户资料
 */
final class ProfileManager {

    private static volatile ProfileManager instance;

    private Profile currentProfile;

    private ProfileManager() {
    }

    static ProfileManager getInstance() {
        if (instance == null) {
            synchronized (ProfileManager.class) {
                if (instance == null) {
                    instance = new ProfileManager();
                }
            }
        }
        return instance;
    }

    synchronized Profile getCurrentProfile() {
        return currentProfile;
    }

    synchronized void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }
}
