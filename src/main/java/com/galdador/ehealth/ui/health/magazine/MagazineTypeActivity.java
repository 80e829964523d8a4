/*
 * Shows a list of magazine types fetched from AppApi and sends the user on to either a keyword
 * search or a per-type list. onCreate binds the views, starts loadData, and hooks the keyword box
 * so that the keyboard search action or Enter opens MagazineSearchActivity with the typed text,
 * the same as the search button does. loadData creates the adapter and item-click handler on the
 * first response and only refreshes the adapter on later ones. A tap passes the tapped
 * MagazineType to MagazineListActivity under the extra "type".
 */
package com.galdador.ehealth.ui.health.magazine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.MagazineTypeAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.MagazineType;
import com.galdador.view.EditTextWithDelete;

import java.util.List;

public class MagazineTypeActivity extends BaseActivity {

    @BindView(R.id.list1)
    ListView listView;
    @BindView(R.id.txtKeyword)
    EditTextWithDelete txtKeyword;

    MagazineTypeAdapter adapter;

    /**
     * Holds the latest list from the server; it is replaced on each successful load and read by
     * the item-click listener at tap time.
     */
    List<MagazineType> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_magazine_type_list,"健康期刊");
        ButterKnife.bind(this);
        loadData();
        txtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // keyEvent is checked for null because an IME action arrives without a KeyEvent,
                // while a hardware Enter key arrives with one. Returning true consumes the event;
                // false lets the default handling run.
                if(actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent!=null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    Intent intent = new Intent(MagazineTypeActivity.this, MagazineSearchActivity.class);
                    intent.putExtra("keyword", txtKeyword.getText().toString());
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.searchBtn)
    public void search(View view) {
        Intent intent = new Intent(this, MagazineSearchActivity.class);
        intent.putExtra("keyword", txtKeyword.getText().toString());
        startActivity(intent);
    }

    public void loadData() {
        AppApi.getInstance().getMagazineTypeList(new LoadingSubscriber<List<MagazineType>>(this) {
            @Override
            public void onNext(List<MagazineType> magazineTypes) {
                dataList = magazineTypes;
                // The adapter and the click listener are set up only once. Any later call to
                // loadData takes the else branch and just calls notifyDataSetChanged.
                if(adapter==null) {
                    adapter = new MagazineTypeAdapter(MagazineTypeActivity.this,dataList);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            Intent intent =new Intent(MagazineTypeActivity.this, MagazineListActivity.class);
                            intent.putExtra("type",dataList.get(position));
                            startActivity(intent);
                        }
                    });
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
