/*
 * Shows, in red, the batch ID of the record passed as the TBatchInfo extra. The screen closes with
 * RESULT_OK whether the user taps close or presses back, since both go through the overridden
 * goBack.
 */
package com.galdador.ehealth.ui.health.batch;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TBatchInfo;

public class BatchConfirmActivity extends BaseActivity {

    @BindView(R.id.tvID)
    TextView tvID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_batch_confirm, "完成登记");
        ButterKnife.bind(this);

        // The extra must be present. Its CLBC_BATCH_ID is placed in an HTML snippet that
        // Html.fromHtml renders, so only the ID is colored.
        TBatchInfo batchInfo = (TBatchInfo) getIntent().getSerializableExtra("TBatchInfo");
        tvID.setText(Html.fromHtml(String.format("批次号:<span><font color='red'>%s</font></span>", batchInfo.getCLBC_BATCH_ID())));
    }

    @OnClick(R.id.btnClose)
    protected void finalClose(View view) {
        goBack();
    }

    @Override
    protected void goBack() {
        setResult(RESULT_OK);
        super.goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
