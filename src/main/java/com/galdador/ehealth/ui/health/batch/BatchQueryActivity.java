/*
 * Lets the user pick a group and policy plus a start and end date, then opens the batch list for
 * them. The group name is typed and sent to GroupListActivity for a search, and the chosen name,
 * policy and key come back through onActivityResult. A text-change subscription empties policy and
 * key whenever the name changes, so only values returned for the current name survive. goNext
 * checks that all five fields are filled before passing them on, and every screen opened from here
 * receives the MNG_LIST extra this activity was started with.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.utils.DialogUtil;

import java.text.DecimalFormat;

import rx.functions.Action1;

/**
 * Package: com.galdador.ehealth.ui.health.batch
 * Description:批次查询
 */

public class BatchQueryActivity extends BaseActivity {

    /**
     * Key of the chosen group; filled only from the search result and sent on as GPGP_KY.
     */
    @BindView(R.id.txt_batch_query_key)
    TextView mTxtKey;
    @BindView(R.id.edit_batch_query_name)
    TextView mEditName;
    @BindView(R.id.txt_batch_query_policy)
    TextView mTxtPolicy;
    @BindView(R.id.txtStart)
    TextView txtStart;
    @BindView(R.id.txtEnd)
    TextView txtEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_batch_query, "批次查询");
        ButterKnife.bind(this);

        // RxTextView.textChanges also emits the current text on subscribe, so policy and key start
        // empty; after that, any change to the name, typed or set in code, discards the group
        // found for the old name.
        RxTextView.textChanges(mEditName).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                mTxtPolicy.setText("");
                mTxtKey.setText("");
            }
        });
    }

    @OnClick(R.id.btn_batch_query_add)
    public void addBatch(View view) {
        Intent intent = new Intent(this, BatchAddActivity.class);
        // Forwards the MNG_LIST extra unchanged; it is null when this activity was started without
        // it.
        intent.putExtra("MNG_LIST",getIntent().getStringExtra("MNG_LIST"));
        startActivity(intent);
    }

    @OnClick(R.id.linear_batch_query_start_date)
    public void getStartDt(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                // The "00" pattern pads to two digits, so month 3 and day 5 are shown as 03 and
                // 05.
                DecimalFormat df = new DecimalFormat("00");
                txtStart.setText(year + "-" + df.format(month) + "-" + df.format(day));
            }
        });
    }

    @OnClick(R.id.linear_batch_query_end_date)
    public void getEndDt(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                DecimalFormat df = new DecimalFormat("00");
                txtEnd.setText(year + "-" + df.format(month) + "-" + df.format(day));
            }
        });
    }

    @OnClick(R.id.btn_batch_add_search_name)
    public void searchGroupName(View v) {
        // Only an empty keyword is rejected here; any other text, even spaces, goes to the search.
        if (mEditName.getText().toString().equals("")) {
            showToast("请输入团体名关键字后再进行检索");
        } else {
            Intent intent = new Intent(this, GroupListActivity.class);
            intent.putExtra("name", mEditName.getText().toString());
            intent.putExtra("from", "BatchQuery");
            intent.putExtra("MNG_LIST",getIntent().getStringExtra("MNG_LIST"));
            // Request code 0 is not checked in onActivityResult; the result is handled by
            // resultCode alone.
            startActivityForResult(intent, 0);
        }
    }

    @OnClick(R.id.btn_batch_query_search)
    public void goNext(View v) {
        // Key and policy can only be non-empty after a search result, so this forces the user
        // through searchGroupName first.
        if (mTxtKey.getText().toString().equals("") || mEditName.getText().toString().equals("") || mTxtPolicy.getText().toString().equals("")) {
            showToast("请检索团体及保单");
        } else {
            if (txtStart.getText().toString().equals("")) {
                showToast("请输入开始时间");
            } else if (txtEnd.getText().toString().equals("")) {
                showToast("请输入结束时间");
            } else {
                Intent intent = new Intent(this, BatchListActivity.class);
                intent.putExtra("GPGP_KY", mTxtKey.getText().toString());
                intent.putExtra("PLPL_ID", mTxtPolicy.getText().toString());
                intent.putExtra("dtStar",txtStart.getText().toString());
                intent.putExtra("dtEnd",txtEnd.getText().toString());
                intent.putExtra("MNG_LIST",getIntent().getStringExtra("MNG_LIST"));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED is read. Any other result leaves the fields as they are.
        if (resultCode == RESULT_CANCELED) {
            if (data != null) {
                if (data.hasExtra("name")) {
                    // The name is set before policy and key because setting it fires the
                    // text-change subscription, which empties both; set afterwards, they stay.
                    mEditName.setText(data.getStringExtra("name"));
                }
                if (data.hasExtra("policy")) {
                    mTxtPolicy.setText(data.getStringExtra("policy"));
                }
                if (data.hasExtra("key")) {
                    mTxtKey.setText(data.getStringExtra("key"));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
