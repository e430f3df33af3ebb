/*
 * Shows a profile form whose QQ, WeChat, phone and address fields are prefilled from
 * BelsavioConfig, and posts the edited values as a modifyUserInfo request through BelsavioManager.
 * onCreate sets the layout, runs initView to bind views and load the stored values, then calls
 * updateUserInfo to fill the nickname and start the head image loader when stored data exists. A
 * submit click goes through isEmptyUserInfo before a request model is built. The response and
 * error listeners are both given this activity. The handler is created in the constructor, so it
 * exists before any lifecycle method runs.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavio.common.utils.StringUtils;
import com.belsavio.zuan.BelsavioConfig;
import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;
import com.belsavio.zuan.request.BelsavioRequestBase;
import com.belsavio.zuan.request.BelsavioRequestBaseModel;
import com.belsavio.zuan.request.GsonRequest;
import com.belsavio.zuan.response.UserInfoModel;
import com.umeng.a.b;

/***
 * 
 *  完善个人资料
 *
 */
public class ModifyInfoActivity extends BackBaseActivity {
    private final String TAG = ModifyInfoActivity.class.getName();

    EditText mEtQq;
    EditText mEtWechat;
    EditText mEtPhone;
    EditText mEtAddress;
    private Button mBtnSubmit;
    ImageView mIvHead;
    private TextView mTvNickname;

    Handler mHandler;

    public ModifyInfoActivity() {
        mHandler = new ModifyInfoHandler(this);
    }

    private void initData() {
    }

    private void initView() {
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        mTvNickname = (TextView) findViewById(R.id.tv_nickname);

        TextView tvCompletTip = (TextView) findViewById(R.id.tv_complet_tip);
        TextView tvIntroTip = (TextView) findViewById(R.id.tv_intro_tip);
        mEtQq = (EditText) findViewById(R.id.et_qq);
        mEtWechat = (EditText) findViewById(R.id.et_wechat);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtAddress = (EditText) findViewById(R.id.et_address);
        TextView tvAddress = (TextView) findViewById(R.id.tv_address);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        TextView tvSchoolCount = (TextView) findViewById(R.id.tv_school_count);

        // The fields start from the values BelsavioConfig holds, so editing begins from the stored
        // profile rather than from empty fields.
        mEtQq.setText(BelsavioConfig.getUserQQ());
        mEtWechat.setText(BelsavioConfig.getUserWeChat());
        mEtPhone.setText(BelsavioConfig.getUserPhone());
        mEtAddress.setText(BelsavioConfig.getUserAddress());

        TextView tvAddressTip = (TextView) findViewById(R.id.tv_address_tip);

        // String.format with no arguments still parses the resource as a format string, so %%
        // becomes a single % and any other specifier would throw for lack of an argument.
        // Html.fromHtml then turns tags in the resource into styled text.
        String sCompletTip = String.format(this.getString(R.string.complet_tip));
        String sIntroTip = String.format(this.getString(R.string.intro_tip));
        String sAddressTip = String.format(this.getString(R.string.address_tip));
        String sSchoolCount = String.format(this.getString(R.string.school_count));
        String sTvAddress = String.format(this.getString(R.string.tv_address));

        tvCompletTip.setText(Html.fromHtml(sCompletTip));
        tvIntroTip.setText(Html.fromHtml(sIntroTip));
        tvAddressTip.setText(Html.fromHtml(sAddressTip));
        tvSchoolCount.setText(Html.fromHtml(sSchoolCount));
        tvAddress.setText(Html.fromHtml(sTvAddress));

        // The activity itself is the listener; onClick below tells the views apart by id.
        mBtnSubmit.setOnClickListener(this);
    }

    /**
     * WeChat is left out of the check, so it may stay blank. For example, QQ, phone and address
     * filled with WeChat empty passes, while a blank phone alone blocks submission.
     */
    private boolean isEmptyUserInfo() {
        return StringUtils.isEmpty(mEtQq.getText().toString()) || StringUtils.isEmpty(mEtPhone.getText().toString())
                        || StringUtils.isEmpty(mEtAddress.getText().toString());
    }

    private void requestModifyUserInfo(final BelsavioRequestBaseModel model) {
        // BelsavioManager turns the model into POST request data and the reply is parsed into
        // UserInfoModel. Both listeners hold this activity so they can act on it once the request
        // finishes.
        GsonRequest<UserInfoModel> request = new GsonRequest(
                        BelsavioManager.getInstance().getRequestDataByPost(model), UserInfoModel.class,
                        new ModifyInfoResponseListener(this), new ModifyInfoErrorListener(this));

        BelsavioManager.getInstance().request(request);
    }

    private void updateUserInfo() {
        // Each part is checked on its own, so a stored name with no head URL still sets the
        // nickname. The null checks cover a call made before initView has bound the views.
        if (!StringUtils.isEmpty(BelsavioConfig.getUsername()) && mTvNickname != null) {
            mTvNickname.setText(BelsavioConfig.getUsername());
        }

        if (!StringUtils.isEmpty(BelsavioConfig.getUserHeadUrl()) && mIvHead != null) {
            // A new loader is built on every call, given this activity, and started.
            HeadImageLoader headLoader = new HeadImageLoader(this);
            headLoader.start();
        }
    }

    @Override
    public void onClick(View v) {
        // BackBaseActivity sees every click first; only the submit button is handled here.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_submit:
                if (isEmptyUserInfo()) {
                    Toast.makeText(this, R.string.empty_user_info_tip, Toast.LENGTH_LONG).show();
                    // Leaves the switch without building or sending a request while a required
                    // field is empty.
                    break;
                }

                // modifyUserInfo is an inner class of BelsavioRequestBase, so it needs an
                // enclosing instance, which is taken from getInstance().
                BelsavioRequestBase.modifyUserInfo model = BelsavioRequestBase.getInstance().new modifyUserInfo();
                model.setQq(mEtQq.getText().toString());
                model.setWechat(mEtWechat.getText().toString());
                model.setPhone(mEtPhone.getText().toString());
                model.setAddress(mEtAddress.getText().toString());

                requestModifyUserInfo(model);

                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, so the layout's views already exist when the
        // base class starts.
        setContentView(R.layout.activity_modity_info);
        super.onCreate(savedInstanceState);
        BelsavioManager.getInstance().addActivity(this);

        setTitle(R.string.modify_user_info_title);
        initView();
        initData();

        // Skips updateUserInfo when neither a head URL nor a username is stored; updateUserInfo
        // then checks each value again on its own.
        if (!StringUtils.isEmpty(BelsavioConfig.getUserHeadUrl()) || !StringUtils.isEmpty(BelsavioConfig.getUsername())) {
            updateUserInfo();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The same two calls as in onResume, with TAG and this activity passed in the reverse
        // order.
        b.b(TAG);
        b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        b.a(TAG);
        b.b(this);
    }

}
