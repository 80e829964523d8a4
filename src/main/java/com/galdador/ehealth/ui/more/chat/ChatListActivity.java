/*
 * Loads the user's conversations of the "type" given in the intent through AppApi.getChatList. It
 * shows each one's title, last message and time with an ArrayAdapter whose getView fills item_chat
 * rows.
 */
package com.galdador.ehealth.ui.more.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TChatInfo;

import java.util.List;

/**
 * The user's conversations from the server, of the intent's "type" ("ALL" for every one).
 */
public class ChatListActivity extends BaseActivity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_chat_list, "我的会话");
        listView = (ListView) findViewById(R.id.listView);
        // The type extra goes in after the subscriber. It is null when the caller did not set one.
        AppApi.getInstance().getChatList(new LoadingSubscriber<List<TChatInfo>>(this) {
            @Override
            public void onNext(List<TChatInfo> chats) {
                // The empty view is attached only when the result arrives, so it does not show
                // during loading.
                listView.setEmptyView(findViewById(R.id.txtEmpty));
                // The layout id given to ArrayAdapter is not used for display, because getView
                // below builds the rows itself.
                listView.setAdapter(new ArrayAdapter<TChatInfo>(ChatListActivity.this, R.layout.item_chat, chats) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        if (convertView == null) {
                            // A new row is inflated only when there is no recycled one. A reused
                            // row has all three texts replaced.
                            convertView = getLayoutInflater().inflate(R.layout.item_chat, parent, false);
                        }
                        // getItem reads from the chats list given to the adapter.
                        TChatInfo chat = getItem(position);
                        ((TextView) convertView.findViewById(R.id.txtTitle)).setText(chat.getCHAT_TITLE());
                        ((TextView) convertView.findViewById(R.id.txtMessage)).setText(chat.getLAST_MSG());
                        ((TextView) convertView.findViewById(R.id.txtTime)).setText(chat.getLAST_DT());
                        return convertView;
                    }
                });
            }
        }, getIntent().getStringExtra("type"));
    }
}
