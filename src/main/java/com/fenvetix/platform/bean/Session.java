package com.fenvetix.platform.bean;

import com.fenvetix.platform.dao.UserDao;
import com.fenvetix.platform.swiper.TerminalKey;

/**
 * Login session of the process. The user is never null: without a login it is an empty User.
 * clear() ends the login and drops the saved login user, so the next start asks for a password.
 */
public class Session {

    private User user = new User();
    private boolean loggedIn;
    private boolean gestureLockEnabled;
    private long lastActiveTime;
    private final Profile profile = new Profile();

    public synchronized User getUser() {
        return user;
    }

    public synchronized void setUser(User user) {
        this.user = user == null ? new User() : user;
    }

    public synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    public synchronized void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Arms the gesture lock for this session (set once the home page is reached and before the
     * lock screen is shown).
     */
    public synchronized void enableGestureLock() {
        gestureLockEnabled = true;
    }

    public synchronized boolean isGestureLockEnabled() {
        return gestureLockEnabled;
    }

    public synchronized void resetLastActiveTime() {
        lastActiveTime = System.currentTimeMillis();
    }

    public Profile getProfile() {
        return profile;
    }

    public synchronized void clear() {
        user = new User();
        loggedIn = false;
        gestureLockEnabled = false;
        lastActiveTime = 0L;
        TerminalKey.clearKeys();
        UserDao.getInstance().clearLoginUser();
    }

    /**
     * What the session is registered under: the mobile of its user.
     */
    public class Profile {
        public String getRegisterCode() {
            return getUser().getMobile();
        }
    }
}
