/*
 * Loads the magazines of one type. The serialized "type" extra gives the title (TYPE_NAME) and the
 * query key (TYPE_CODE) passed to AppApi.getMagazineList. The result is shown through
 * MagazineAdapter.
 */
package com.galdador.ehealth.ui.health.magazine;

import android.os.Bundle;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.MagazineAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.MagazineType;
import com.galdador.model.TMagazineInfo;

import java.util.List;

/**
 * The magazines of the MagazineType passed as "type".
 */
public class MagazineListActivity extends BaseActivity {
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present; a null type fails on the next line.
        MagazineType type = (MagazineType) getIntent().getSerializableExtra("type");
        setContent(R.layout.activity_magazine_list, type.getTYPE_NAME());
        listView = (ListView) findViewById(R.id.listMagazine);
        // The type code goes in after the subscriber as the only query value.
        AppApi.getInstance().getMagazineList(new LoadingSubscriber<List<TMagazineInfo>>(this) {
            @Override
            public void onNext(List<TMagazineInfo> magazines) {
                // The empty view is attached only once data has arrived, so "empty" is not shown
                // while the request is still running.
                listView.setEmptyView(findViewById(R.id.txtEmpty));
                listView.setAdapter(new MagazineAdapter(MagazineListActivity.this, magazines));
            }
        }, type.getTYPE_CODE());
    }
}
