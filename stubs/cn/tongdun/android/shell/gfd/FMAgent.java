/*
 * Stand-in for TongDun's device risk agent (cn.tongdun.android.shell.gfd.FMAgent): the risk
 * service is not reachable here, so init only remembers the context and the environment name
 * ("production", "sandbox", ...); nothing is collected or sent.
 */
package cn.tongdun.android.shell.gfd;

import android.content.Context;

import cn.tongdun.android.shell.gfd.exception.FMException;

public class FMAgent {

    private static Context appContext;
    private static String environment;

    public static synchronized void init(Context context, String env) throws FMException {
        if (context == null) {
            throw new FMException("context is null");
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        environment = env;
    }
}
