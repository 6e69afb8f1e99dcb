// Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent: base of the message kinds.
package io.rong.imlib.model;

public abstract class MessageContent {
}
