/** Stand-in for Matisse's CaptureStrategy: where a captured photo would go (the stand-in picker has no camera entry). */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.authority = authority;
    }
}
