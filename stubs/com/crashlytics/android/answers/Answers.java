/*
 * Stand-in for Answers (com.crashlytics.android.answers.Answers): the service is not reachable
 * here, so logged events are dropped.
 */
package com.crashlytics.android.answers;

public class Answers {

    private static Answers instance;

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logCustom(CustomEvent event) {
    }
}
