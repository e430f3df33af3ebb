/*
 * Fills a static help screen: each text view gets an HTML string resource, rendered into styled
 * text by Html.fromHtml. Like the other screens, it sets the layout before super.onCreate. It
 * keeps no state beyond the view references, which initView sets once from onCreate.
 */
package com.belsavio.zuan.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.belsavio.zuan.BelsavioManager;
import com.belsavio.zuan.R;

/**
 * 帮助
 */
public class HelpActivity extends BackBaseActivity {

    /**
     * These fields are only used within initView; nothing reads them afterwards.
     */
    private TextView mTvHelpNote;
    private TextView mTvHelpContent_2_1;
    private TextView mTvHelpContent_2_2;
    private TextView mTvHelpContent_2_3;
    private TextView mTvHelpContent_2_4;
    private TextView mTvHelpContent_3_1_1;
    private TextView mTvHelpContent_3_2_1;
    private TextView mTvHelpContent_3_3_1;
    private TextView mTvHelpContent_3_4_1;
    private final String TAG = HelpActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already finds the
        // views in place.
        setContentView(R.layout.activity_help);
        super.onCreate(savedInstanceState);
        BelsavioManager.getInstance().addActivity(this);
        setTitle(R.string.menu_help);
        initView();
    }

    private void initView() {
        TextView questionOne = (TextView) findViewById(R.id.tv_help_content_1);
        // String.format with no arguments still parses the text, so any format specifier such as
        // %s in a resource would throw for lack of arguments; a literal percent sign must be
        // written as %%.
        String str = String.format(getString(R.string.help_content_1));
        questionOne.setText(Html.fromHtml(str));
        mTvHelpContent_2_1 = (TextView) findViewById(R.id.tv_help_content_2_1);
        mTvHelpContent_2_2 = (TextView) findViewById(R.id.tv_help_content_2_2);
        mTvHelpContent_2_3 = (TextView) findViewById(R.id.tv_help_content_2_3);
        mTvHelpContent_2_4 = (TextView) findViewById(R.id.tv_help_content_2_4);
        mTvHelpContent_3_1_1 = (TextView) findViewById(R.id.tv_help_content_3_1_1);
        mTvHelpContent_3_2_1 = (TextView) findViewById(R.id.tv_help_content_3_2_1);
        mTvHelpContent_3_3_1 = (TextView) findViewById(R.id.tv_help_content_3_3_1);
        mTvHelpContent_3_4_1 = (TextView) findViewById(R.id.tv_help_content_3_4_1);
        mTvHelpNote = (TextView) findViewById(R.id.tv_help_note);

        // Every section follows the same steps: fetch the resource, pass it through String.format,
        // then render its HTML tags into the text view.
        mTvHelpContent_2_1.setText(Html.fromHtml(String.format(getString(R.string.help_content_2_1))));
        mTvHelpContent_2_2.setText(Html.fromHtml(String.format(getString(R.string.help_content_2_2))));
        mTvHelpContent_2_3.setText(Html.fromHtml(String.format(getString(R.string.help_content_2_3))));
        mTvHelpContent_2_4.setText(Html.fromHtml(String.format(getString(R.string.help_content_2_4))));
        mTvHelpContent_3_1_1.setText(Html.fromHtml(String.format(getString(R.string.help_content_3_1_1))));
        mTvHelpContent_3_2_1.setText(Html.fromHtml(String.format(getString(R.string.help_content_3_2_1))));
        mTvHelpContent_3_3_1.setText(Html.fromHtml(String.format(getString(R.string.help_content_3_3_1))));
        mTvHelpContent_3_4_1.setText(Html.fromHtml(String.format(getString(R.string.help_content_3_4_1))));
        mTvHelpNote.setText(Html.fromHtml(String.format(getString(R.string.help_note))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.b.a(TAG);
        com.umeng.a.b.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.b.b(TAG);
        com.umeng.a.b.a(this);
    }
}
