/*
 * Volley error callback for the info update request: any network failure shows the update error
 * toast and leaves the screen open with nothing written to BelsavioConfig.
 */
package com.belsavio.zuan.ui.activity;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.belsavio.zuan.R;

class ModifyInfoErrorListener implements ErrorListener {
    final ModifyInfoActivity modifyInfoActivity;

    ModifyInfoErrorListener(ModifyInfoActivity modifyInfoActivity) {
        this.modifyInfoActivity = modifyInfoActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.modifyInfoActivity, R.string.tip_updateInfo_error, Toast.LENGTH_LONG).show();
    }
}
