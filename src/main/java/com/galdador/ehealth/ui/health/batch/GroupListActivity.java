/*
 * Searches groups by keyword and returns the chosen one to the caller. onCreate passes the "name"
 * and "MNG_LIST" extras to AppApi.getGroupList. When the list arrives, it fills GroupAdapter and
 * sets a click listener. That listener reads the same list by position, packs the group's fields
 * into the result intent and finishes.
 */
package com.galdador.ehealth.ui.health.batch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TGroupInfo;

import java.util.List;

/**
 * Lists the groups whose name holds the "name" keyword (within the managers of "MNG_LIST" when
 * given). A tapped group goes back as result 0 (RESULT_CANCELED, as the callers read it) with
 * "name", "policy", "key", "mng_id" and "mng_name".
 */
public class GroupListActivity extends BaseActivity {

    ListView mListGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_group_list, "团体检索");
        mListGroup = (ListView) findViewById(R.id.lv_group_list);

        // The subscriber comes first and the two query values follow it. Either one is null when
        // the caller left that extra out.
        AppApi.getInstance().getGroupList(new LoadingSubscriber<List<TGroupInfo>>(this) {
            @Override
            public void onNext(final List<TGroupInfo> groups) {
                // An empty result still sets an adapter, so the list shows no rows and the toast
                // says no group was found.
                if (groups.isEmpty()) {
                    showToast("未检索到相关团体");
                }
                mListGroup.setAdapter(new GroupAdapter(GroupListActivity.this, groups));
                mListGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter and the listener share the same list, so a row's position is
                        // also the group's index in it.
                        TGroupInfo group = groups.get(position);
                        Intent data = new Intent();
                        data.putExtra("name", group.getGPGP_NAME());
                        data.putExtra("policy", group.getPLPL_ID());
                        data.putExtra("key", group.getGPGP_KY());
                        data.putExtra("mng_id", group.getMNG_ID());
                        data.putExtra("mng_name", group.getMNG_NICK_NAME());
                        // Callers read this result code together with the intent's five extras.
                        setResult(RESULT_CANCELED, data);
                        finish();
                    }
                });
            }
        }, getIntent().getStringExtra("name"), getIntent().getStringExtra("MNG_LIST"));
    }

    /** A group's row: name, policy and manager. */
    static class GroupAdapter extends BaseAdapter {
        private final Context context;
        private final List<TGroupInfo> groups;

        GroupAdapter(Context context, List<TGroupInfo> groups) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no id of their own, so the id is the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; a new one is inflated only when the list has none to
            // spare.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false);
            }
            TGroupInfo group = groups.get(position);
            ((TextView) convertView.findViewById(R.id.txtGroupName)).setText(group.getGPGP_NAME());
            ((TextView) convertView.findViewById(R.id.txtGroupPolicy)).setText("保单号：" + group.getPLPL_ID());
            ((TextView) convertView.findViewById(R.id.txtGroupManager)).setText("客户经理：" + group.getMNG_NICK_NAME());
            return convertView;
        }
    }
}
