// Stand-in for RongCloud's io.rong.message.LocationMessage: a shared location, named by its POI.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {

    private final String poi;

    public LocationMessage(String poi) {
        this.poi = poi;
    }

    public String getPoi() {
        return poi;
    }
}
