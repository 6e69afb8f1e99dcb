// Stand-in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy: where camera captures go
// (public storage or not, and the FileProvider authority), kept as given.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
