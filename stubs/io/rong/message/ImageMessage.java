// Stand-in for RongCloud's io.rong.message.ImageMessage: an image chat message (the app only tells its kind).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
}
