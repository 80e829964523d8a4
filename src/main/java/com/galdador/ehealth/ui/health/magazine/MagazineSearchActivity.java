/*
 * Passes the "keyword" extra to AppApi.searchMagazine and shows the result with MagazineAdapter.
 * It uses the same layout as the type list, and its title depends on whether a keyword was given.
 */
package com.galdador.ehealth.ui.health.magazine;

import android.os.Bundle;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.MagazineAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TMagazineInfo;
import com.galdador.utils.StringUtils;

import java.util.List;

/**
 * The magazines whose title holds the "keyword" passed in; an empty keyword lists them all.
 */
public class MagazineSearchActivity extends BaseActivity {
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A caller that sets no keyword gets null here. The same value is sent to searchMagazine
        // unchanged.
        String keyword = getIntent().getStringExtra("keyword");
        // The title is "全部期刊" when StringUtils.isEmpty is true, and otherwise "搜索：" followed by
        // the keyword.
        setContent(R.layout.activity_magazine_list, StringUtils.isEmpty(keyword) ? "全部期刊" : "搜索：" + keyword);
        listView = (ListView) findViewById(R.id.listMagazine);
        AppApi.getInstance().searchMagazine(new LoadingSubscriber<List<TMagazineInfo>>(this) {
            @Override
            public void onNext(List<TMagazineInfo> magazines) {
                // The empty view is set only after the results arrive, so it does not show during
                // the request.
                listView.setEmptyView(findViewById(R.id.txtEmpty));
                listView.setAdapter(new MagazineAdapter(MagazineSearchActivity.this, magazines));
            }
        }, keyword);
    }
}
