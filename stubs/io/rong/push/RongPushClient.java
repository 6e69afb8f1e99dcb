// Stand-in for RongCloud's io.rong.push.RongPushClient: there is no Rong push service to check here.
package io.rong.push;

import android.content.Context;

import io.rong.push.common.RongException;

public class RongPushClient {

    public static void checkManifest(Context context) throws RongException {
    }
}
