// Stand-in for Google app indexing's com.google.android.gms.appindexing.AppIndex: the API a client is built
// with, and the indexing calls.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
