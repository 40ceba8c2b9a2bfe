/** Stand-in for the com.ys.camera ClickListener (the camera view's left button). */
package com.ys.camera.listener;

public interface ClickListener {
    void onClick();
}
