// Stand-in for RongCloud's io.rong.message.VoiceMessage: a voice chat message (the app only tells its kind).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
}
