/*
 * Lets the user register a new claim batch or open an existing one, pick a group through a search
 * screen, fill in counts and scan city, then save it through AppApi and go on to an upload screen.
 * onCreate either adopts the TBatchInfo passed as the Batch extra and fills the form through
 * initBatchInfo, or starts from an empty record. The group key in mTxtKey is set only from a
 * record or a search result, and any edit to the name clears it. goNext copies the form back into
 * batchInfo before saving. onActivityResult either finishes with RESULT_OK or applies a picked
 * group.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBatchInfo;

public class BatchAddActivity extends BaseActivity {

    @BindView(R.id.edit_batch_add_name)
    EditText mEditName;
    @BindView(R.id.txt_batch_add_key)
    TextView mTxtKey;
    @BindView(R.id.edit_batch_add_policy)
    TextView mEditPolicy;
    @BindView(R.id.edit_batch_add_claim_count)
    EditText mEditClaimCount;
    @BindView(R.id.edit_batch_add_paper_count)
    EditText mEditPaperCount;

    @BindView(R.id.edit_batch_seq_count)
    EditText edit_batch_seq_count;

    @BindView(R.id.editScanCity)
    EditText editScanCity;

    @BindView(R.id.editComment)
    EditText editComment;

    @BindView(R.id.btn_batch_add_search_name)
    Button btn_batch_add_search_name;

    /**
     * Record being edited: the passed-in batch or a new one. goNext overwrites it field by field
     * before sending it.
     */
    TBatchInfo batchInfo;
    /**
     * Manager ID and nickname are not shown in any view. They come from the record or from the
     * search result's mng_id and mng_name extras, and goNext writes them back.
     */
    String mngID;
    String mngName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_batch_add, "批次登记");
        ButterKnife.bind(this);

        // A Batch extra means an existing record is being opened. Its fields are copied into the
        // form before the text watcher below is attached, so setting the name here does not clear
        // the key.
        if (getIntent().getSerializableExtra("Batch") != null) {
            batchInfo = (TBatchInfo) getIntent().getSerializableExtra("Batch");
            initBatchInfo();
        } else {
            batchInfo = new TBatchInfo();
        }

        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in the name after a group was picked clears the key, so checkInput
                // rejects a name that no longer matches a searched group.
                mTxtKey.setText("");
            }
        });
    }

    public void initBatchInfo() {
        // Only a record whose queue is Q1001 stays editable; any other queue disables every input
        // and hides the search button. The record must carry a queue value, since equals is called
        // on it.
        if (!batchInfo.getSYSV_QUEUE().equals("Q1001")) {
            mEditName.setEnabled(false);
            mEditPolicy.setEnabled(false);
            mEditClaimCount.setEnabled(false);
            mEditPaperCount.setEnabled(false);
            edit_batch_seq_count.setEnabled(false);
            editScanCity.setEnabled(false);
            editComment.setEnabled(false);
            btn_batch_add_search_name.setVisibility(View.GONE);
        }
        mngID = batchInfo.getMNG_ID();
        mngName = batchInfo.getMNG_NICK_NAME();
        mTxtKey.setText(batchInfo.getGPGP_KY());
        mEditName.setText(batchInfo.getGPGP_NAME());
        mEditPolicy.setText(batchInfo.getPLPL_ID());
        mEditClaimCount.setText(batchInfo.getCLBC_ORI_CLAIM_CNT());
        mEditPaperCount.setText(batchInfo.getCLBC_ORI_PAPER_CNT());
        edit_batch_seq_count.setText(batchInfo.getCLBC_SEQ_CNT());
        editComment.setText(batchInfo.getCOMMENT());
        editScanCity.setText(batchInfo.getSCAN_CITY());
    }

    @OnClick(R.id.btn_batch_add_search_name)
    public void searchGroupName(View view) {
        // An empty name shows a toast instead of searching. The search screen gets the typed name,
        // a from marker of BatchAdd and this screen's own MNG_LIST extra unchanged, and it answers
        // through onActivityResult.
        if (!mEditName.getText().toString().equals("")) {
            Intent search = new Intent(BatchAddActivity.this, GroupListActivity.class);
            search.putExtra("name", mEditName.getText().toString());
            search.putExtra("from", "BatchAdd");
            search.putExtra("MNG_LIST", getIntent().getStringExtra("MNG_LIST"));
            startActivityForResult(search, 0);
        } else {
            showToast("请输入并检索团体名");
        }
    }

    @OnClick(R.id.btn_batch_add_next)
    public void goNext(View view) {
        // Nothing is saved unless checkInput passes. The manager fields come from mngID and
        // mngName rather than from any view.
        if (checkInput()) {
            batchInfo.setMNG_ID(mngID);
            batchInfo.setMNG_NICK_NAME(mngName);
            batchInfo.setGPGP_KY(mTxtKey.getText().toString());
            batchInfo.setGPGP_NAME(mEditName.getText().toString());
            batchInfo.setPLPL_ID(mEditPolicy.getText().toString());
            batchInfo.setCLBC_ORI_CLAIM_CNT(mEditClaimCount.getText().toString());
            batchInfo.setCLBC_ORI_PAPER_CNT(mEditPaperCount.getText().toString());
            batchInfo.setCLBC_SEQ_CNT(edit_batch_seq_count.getText().toString());
            batchInfo.setCOMMENT(editComment.getText().toString());
            batchInfo.setSCAN_CITY(editScanCity.getText().toString());

            // onNext's parameter shadows the field, so the record returned by the save, not the
            // local one, is what gets passed to UploadActivity.
            AppApi.getInstance().saveBatchInfo(new LoadingSubscriber<TBatchInfo>(this) {
                @Override
                public void onNext(TBatchInfo batchInfo) {
                    Intent batch = new Intent(BatchAddActivity.this, UploadActivity.class);
                    batch.putExtra("TBatchInfo", batchInfo);
                    // The upload screen opens as update for a Q1001 record and as read otherwise.
                    // For example, a saved batch that comes back with queue Q1001 opens as update.
                    batch.putExtra("operType", batchInfo.getSYSV_QUEUE().equals("Q1001") ? "update" : "read");
                    batch.putExtra("UploadType", UploadType.BatchListImage);
                    startActivityForResult(batch, 0);
                }
            }, batchInfo);
        }
    }

    /**
     * Checks in a fixed order (group key and name, claim count, seq count, paper count, scan city)
     * and toasts only the first gap. With a name typed but no key, the group toast shows even if
     * every other field is blank. Only emptiness is tested, not number format, and policy and
     * comment may stay empty.
     */
    public boolean checkInput() {
        boolean condition = true;
        if (mTxtKey.getText().toString().equals("") || mEditName.getText().toString().equals("")) {
            showToast("请选择团体");
            condition = false;
        } else if (mEditClaimCount.getText().toString().equals("")) {
            showToast("请输入赔案数");
            condition = false;
        } else if (edit_batch_seq_count.getText().toString().equals("")) {
            showToast("请输入交接清单数");
            condition = false;
        } else if (mEditPaperCount.getText().toString().equals("")) {
            showToast("请输入资料总数");
            condition = false;
        } else if (editScanCity.getText().toString().equals("")) {
            showToast("请输入扫描城市");
            condition = false;
        }
        return condition;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both launches use request code 0, so results are told apart by result code alone.
        // RESULT_OK from the upload flow is passed on to this screen's caller, and this screen
        // then closes.
        switch (resultCode) {
            case RESULT_OK:
                setResult(RESULT_OK);
                finish();
                break;
            // A cancelled result with data carries the group picked in the search screen. Each
            // extra is applied only when present, so a missing one keeps the current value, and a
            // cancel without data changes nothing.
            case RESULT_CANCELED:
                if (data != null) {
                    if (data.hasExtra("name")) {
                        mEditName.setText(data.getStringExtra("name"));
                    }
                    if (data.hasExtra("policy")) {
                        mEditPolicy.setText(data.getStringExtra("policy"));
                    }
                    // The key must be set after the name, because the name's setText above fires
                    // the watcher that clears mTxtKey. In the reverse order the key would end up
                    // empty.
                    if (data.hasExtra("key")) {
                        mTxtKey.setText(data.getStringExtra("key"));
                    }
                    if (data.hasExtra("mng_id")) {
                        mngID = data.getStringExtra("mng_id");
                    }
                    if (data.hasExtra("mng_name")) {
                        mngName = data.getStringExtra("mng_name");
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
