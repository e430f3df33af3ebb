/*
 * Dialog button handler for an update prompt. After dismissing the dialog, it checks whether the
 * installed version must be updated and, if so, exits the app through BelsavioManager.
 */
package com.belsavio.zuan.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.belsavio.common.utils.AppUtils;
import com.belsavio.common.utils.LogUtil;
import com.belsavio.zuan.BelsavioManager;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final BelsavioBaseFragment fragment;
    private final String modes;
    private final Context context;

    UpdateDialogClickListener(BelsavioBaseFragment fragment, String modes, Context context) {
        this.fragment = fragment;
        this.modes = modes;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 是否需要强制更新判断
        if(!TextUtils.isEmpty(modes)){
            // modes is split on semicolons, and an entry equal to the current version name plus
            // "f" marks that version as forced. For example, with modes "1.2f;1.3" and version
            // 1.2, the first entry matches and exit is called.
            String[] mode = modes.split(";");
            for(int i = 0;i < mode.length; i++){
                LogUtil.logWarn(BelsavioBaseFragment.TAG, "showUpdateVersionDialog----mode---"+ i + "---" + mode[i]);
                // 如果当前的版本是强更版本
                if ((AppUtils.getVersionName(context, "1.0") + "f")
                        .equals(mode[i])) {
                    LogUtil.logWarn(BelsavioBaseFragment.TAG, "showUpdateVersionDialog----forceUpdate---"+ mode[i]);
                    // 强制更新
                    BelsavioManager.getInstance().exit();
                }
            }
        }
    }

}
