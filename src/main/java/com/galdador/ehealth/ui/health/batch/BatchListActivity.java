/*
 * Lists batches fetched from AppApi by the group key, plan ID and date range passed in as extras,
 * and lets the user open or delete them. initData reloads the whole list and attaches both item
 * listeners each time data arrives. A tap opens BatchAddActivity with that batch, and a long press
 * deletes a Q1001 batch after confirmation. Any child screen that returns RESULT_OK triggers a
 * fresh initData, so changes made there appear.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.BatchAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TBatchInfo;
import com.galdador.utils.DialogUtil;

import java.util.List;

public class BatchListActivity extends BaseActivity {

    @BindView(R.id.lv_batch_list)
    ListView mListBatch;

    /**
     * Current rows and their adapter. Both stay null until the first load succeeds and are
     * replaced on every reload.
     */
    List<TBatchInfo> list = null;
    BatchAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_batch_list, "批次列表");
        ButterKnife.bind(this);

        initData();
    }

    @OnClick(R.id.btnReg)
    public void addBatch(View view) {
        // Started for a result, so a saved and handed-in batch reloads the list in onActivityResult.
        Intent i = new Intent(BatchListActivity.this, BatchAddActivity.class);
        i.putExtra("MNG_LIST", getIntent().getStringExtra("MNG_LIST"));
        startActivityForResult(i, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        // The old adapter is removed before the request, so the list stays empty while loading and
        // until onNext delivers data.
        mListBatch.setAdapter(null);

        Intent intent = getIntent();
        // A missing extra comes back from getStringExtra as null and is passed to the request as
        // null.
        String KY = intent.getStringExtra("GPGP_KY");
        String PlanID = intent.getStringExtra("PLPL_ID");
        String dtStar = intent.getStringExtra("dtStar");
        String dtEnd = intent.getStringExtra("dtEnd");
        AppApi.getInstance().getBatchInfoList(new LoadingSubscriber<List<TBatchInfo>>(this) {
            @Override
            public void onNext(List<TBatchInfo> tBatchInfos) {
                list = tBatchInfos;
                adapter = new BatchAdapter(BatchListActivity.this, list);
                mListBatch.setAdapter(adapter);
                mListBatch.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                        // Only Q1001 batches can be deleted; any other queue just shows a toast.
                        // Returning true consumes the long press, so the item click does not also
                        // fire.
                        if (list.get(position).getSYSV_QUEUE().equals("Q1001")) {
                            DialogUtil.showAlertDialog(BatchListActivity.this, "提示", "确认删除该条未完成报案？", new DialogUtil.AlertDialogListener() {
                                @Override
                                public void OnPositiveClick() {
                                    deleteReportCase(list.get(position));
                                }

                                @Override
                                public void OnNegativeClick() {

                                }
                            });
                        } else {
                            showToast("不可操作！");
                        }
                        return true;
                    }
                });
                mListBatch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Passes the whole record as the Batch extra, so BatchAddActivity opens it
                        // prefilled, and read-only unless its queue is Q1001.
                        Intent search = new Intent(BatchListActivity.this, BatchAddActivity.class);
                        search.putExtra("Batch", list.get(position));
                        search.putExtra("MNG_LIST", getIntent().getStringExtra("MNG_LIST"));
                        startActivityForResult(search, 0);
                    }
                });
            }
        }, KY, PlanID, dtStar, dtEnd);
    }

    /**
     * Deletes on the server by the record's MBBC_KY, then removes that same object from list and
     * refreshes the adapter. The row stays if the call never reaches onNext.
     */
    public void deleteReportCase(final TBatchInfo batchInfo) {
        AppApi.getInstance().deleteBatchInfo(new LoadingSubscriber<ResultResponse>(this) {
            @Override
            public void onNext(ResultResponse httpResult) {
                list.remove(batchInfo);
                adapter.notifyDataSetChanged();
            }
        }, batchInfo.getMBBC_KY());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both child launches use request code 0, so only the result code matters. RESULT_OK
        // reloads through initData, and any other code leaves the list as it is.
        switch (resultCode) {
            case RESULT_OK:
                initData();
                break;
            default:
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
