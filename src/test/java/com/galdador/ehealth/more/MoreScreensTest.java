/*
 * Robolectric tests for two screens, each run after a TestSupport login. The chat list is built
 * with a "type" extra of "ALL", and its adapter is polled until set before its two rows' last
 * messages are checked. The about screen's name and version text views are read right after setup.
 */
package com.galdador.ehealth.more;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.TestSupport;
import com.galdador.ehealth.ui.more.AboutActivity;
import com.galdador.ehealth.ui.more.chat.ChatListActivity;
import com.galdador.model.TChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    @Test
    public void theChatListShowsTheUsersConversationsOnly() throws Exception {
        TestSupport.login("lisi");
        ChatListActivity chats = Robolectric.buildActivity(ChatListActivity.class,
                new Intent().putExtra("type", "ALL")).setup().get();
        ListView list = (ListView) chats.findViewById(R.id.listView);
        // The adapter may still be null until loading finishes, so reading the count without this
        // wait could fail.
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("直付卡已开通。", ((TChatInfo) list.getAdapter().getItem(0)).getLAST_MSG());
        assertEquals("请补充发票原件照片。", ((TChatInfo) list.getAdapter().getItem(1)).getLAST_MSG());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() throws Exception {
        TestSupport.login("zhangsan");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("健康保险自助", ((TextView) about.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
    }
}
