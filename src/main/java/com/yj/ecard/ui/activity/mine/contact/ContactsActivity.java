/*
 * Contact picker screen that lists the device's contacts by letter, with a search box and a letter
 * side bar. initViews wires the views and both listeners, then starts LoadContactsTask. The task
 * reads and sorts the contacts off the main thread and hands them to the adapter. filterContacts,
 * called by the search watcher, rebuilds the shown list from contactList. The listeners reach the
 * package-private listView and adapter.
 */
package com.yj.ecard.ui.activity.mine.contact;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yj.ecard.R;
import com.yj.ecard.publics.model.ContactsBean;
import com.yj.ecard.publics.util.ContactsLoader;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.adapter.ContactsAdapter;
import com.yj.ecard.ui.views.sortlistview.CharacterParser;
import com.yj.ecard.ui.views.sortlistview.ClearEditText;
import com.yj.ecard.ui.views.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsActivity extends BaseActivity {

    private ClearEditText filterEdit;

    private TextView dialogText;

    ListView listView;

    private SideBar sideBar;

    private CharacterParser characterParser;

    private ContactComparator comparator;

    /**
     * Empty until the load task succeeds, so any filter typed before that shows nothing.
     */
    private List<ContactsBean> contactList = new ArrayList<>();

    ContactsAdapter adapter;

    private View emptyView;

    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contact_list);
        initViews();
    }

    private void initViews() {
        emptyView = findViewById(R.id.l_empty_rl);
        loadingView = findViewById(R.id.l_loading_rl);
        comparator = new ContactComparator();

        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        // The side bar shows the touched letter in this text view.
        sideBar.setTextView(dialogText);

        //listView
        listView = (ListView) findViewById(R.id.lv_citylist);
        adapter = new ContactsAdapter(this);
        listView.setAdapter(adapter);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new ContactLetterListener(this));

        //根据输入框输入值的改变来过滤搜索
        filterEdit.addTextChangedListener(new ContactFilterWatcher(this));
        // Started last, so the adapter the task fills already exists.
        new LoadContactsTask().execute();
    }

    /**
     * Loads the contacts on a worker thread and publishes them on the main thread.
     */
    private class LoadContactsTask extends AsyncTask<Integer, Integer, Boolean> {

        /** The contacts read in the background; contactList takes them on the main thread. */
        private List<ContactsBean> loaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Runs on a background thread into its own list, so the filter never meets a list
            // being filled or sorted; a null result reports failure and leaves contactList empty.
            loaded = ContactsLoader.loadContacts(context);
            Boolean result = false;
            if (loaded != null) {
                Collections.sort(loaded, comparator);
                result = true;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            updateUi(result);
        }

        /**
         * On success, the sorted list becomes contactList and the loading view is hidden; on
         * failure, contactList stays empty and the empty view is shown.
         */
        protected void updateUi(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                contactList = loaded;
                adapter.setItems(contactList);
                loadingView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     */
    void filterContacts(String filterText) {
        // An empty filter shows contactList itself. Otherwise a contact matches if its name
        // contains the text anywhere, or if characterParser.getSelling(name) starts with it. Both
        // tests are case-sensitive.
        List<ContactsBean> filterContacts = new ArrayList<>();
        if (TextUtils.isEmpty(filterText)) {
            filterContacts = contactList;
        } else {
            filterContacts.clear();
            for (ContactsBean bean : contactList) {
                String name = bean.name;
                if (name.indexOf(filterText) != -1 || characterParser.getSelling(name).startsWith(filterText)) {
                    filterContacts.add(bean);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterContacts, comparator);
        // The filtered list is sorted with the same comparator, so the side bar's letter jumps
        // still follow the order of the shown list.
        adapter.setItems(filterContacts);
    }
}
