/*
 * Binds each TBatchInfo to an item_batch row. The batch id, group name and creation date are shown
 * as received, and the queue code becomes one of two labels with a matching colour.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TBatchInfo;

import java.util.List;

/**
 * The batches found: batch number, group, creation date and queue state. Only queue Q1001 is
 * still open (editable, deletable); any other queue has been handed in.
 */
public class BatchAdapter extends BaseAdapter {
    private final Context context;
    private final List<TBatchInfo> batches;

    public BatchAdapter(Context context, List<TBatchInfo> batches) {
        this.context = context;
        this.batches = batches;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before the search returns.
        return batches == null ? 0 : batches.size();
    }

    @Override
    public Object getItem(int position) {
        return batches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_batch, parent, false);
        }
        TBatchInfo batch = batches.get(position);
        // Only an exact match on Q1001 counts as open; a null queue or any other code takes the
        // handed-in branch.
        boolean open = "Q1001".equals(batch.getSYSV_QUEUE());
        ((TextView) convertView.findViewById(R.id.txtBatchId)).setText(batch.getCLBC_BATCH_ID());
        ((TextView) convertView.findViewById(R.id.txtBatchGroup)).setText(batch.getGPGP_NAME());
        ((TextView) convertView.findViewById(R.id.txtBatchDate)).setText(batch.getCREATE_DT());
        TextView queue = (TextView) convertView.findViewById(R.id.txtBatchQueue);
        // Label and colour are chosen from the same flag, so they always agree. Both are set on
        // every bind because a recycled row may have shown the other state.
        queue.setText(open ? "未提交" : "已提交");
        queue.setTextColor(context.getResources().getColor(open ? R.color.batch_queue_open : R.color.batch_queue_done));
        return convertView;
    }
}
