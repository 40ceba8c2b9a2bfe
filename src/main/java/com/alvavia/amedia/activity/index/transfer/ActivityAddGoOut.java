/*
 * Supplies the activity_add_go_out layout to the base activity and leaves click handling and both
 * request callbacks empty, so the screen shows that layout but reacts to nothing.
 */
package com.alvavia.amedia.activity.index.transfer;

import android.view.View;

import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;

@Deprecated
public class ActivityAddGoOut extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_add_go_out;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void success(int requestCode, String response) {

    }

    @Override
    public void failure(int requestCode, int code, Throwable throwable) {

    }
}
