// Stand-in for Google app indexing's com.google.android.gms.appindexing.AppIndexApi. With no Google service to
// report to, start/end only record, per client, the action being viewed.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.WeakHashMap;

public class AppIndexApi {

    private final Map<GoogleApiClient, Action> viewing = new WeakHashMap<>();

    AppIndexApi() {
    }

    public synchronized void start(GoogleApiClient client, Action action) {
        viewing.put(client, action);
    }

    public synchronized void end(GoogleApiClient client, Action action) {
        viewing.remove(client);
    }
}
