package com.common.sdk.m.confuse.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.sdk.m.confuse.prefs.KeyValueStore;
import com.common.sdk.m.confuse.report.LoginInfo;
import com.common.sdk.m.confuse.report.LoginReporter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemListAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private LoginInfo saved(String userName, String account) throws Exception {
        LoginInfo info = new LoginInfo();
        info.setUserName(userName);
        info.setAccount(account);
        info.setPassword("secret");
        new LoginReporter(activity).upload(activity, info);
        return info;
    }

    /** The row layout's name is hidden, so the row is a recycled view that holds its ViewHolder. */
    @Test
    public void removingARowDeletesItsSavedAccount() throws Exception {
        List<LoginInfo> items = new ArrayList<>(List.of(saved("u1", "alice"), saved("u2", "bob")));
        ItemListAdapter adapter = new ItemListAdapter(activity, items);
        assertEquals(2, adapter.getCount());
        assertSame(items.get(1), adapter.getItem(1));
        assertEquals(0, new ItemListAdapter(activity, null).getCount());
        ItemListAdapter.ViewHolder holder = adapter.new ViewHolder();
        TextView title = new TextView(activity);
        ImageView icon = new ImageView(activity);
        set(holder, "title", title);
        set(holder, "icon", icon);
        View row = new View(activity);
        row.setTag(holder);

        assertSame(row, adapter.getView(0, row, null));
        assertEquals("alice", title.getText().toString());
        icon.performClick();

        assertEquals(1, adapter.getCount());
        String savedAccounts = KeyValueStore.getStringData(activity, "saved_accounts", "");
        assertFalse(savedAccounts.contains("u1"));
        assertTrue(savedAccounts.contains("u2"));
    }

    private static void set(Object holder, String name, Object value) throws Exception {
        Field field = holder.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(holder, value);
    }
}
