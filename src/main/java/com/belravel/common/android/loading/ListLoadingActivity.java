package com.belravel.common.android.loading;

import android.widget.AdapterView;
import android.widget.ListView;

import com.belravel.common.android.R;
import com.belravel.common.android.ui.ArrayListAdapter;

/**
 * A loading activity that shows its feed as a list: the layout at getLayoutId() holds a ListView
 * with the id "list", backed by getAdapter().
 */
public abstract class ListLoadingActivity<T> extends LoadingActivity implements AdapterView.OnItemClickListener
{
    protected ArrayListAdapter<T> listAdapter;

    protected abstract ArrayListAdapter<T> getAdapter();

    protected abstract int getLayoutId();

    @Override
    protected void populateViews()
    {
        super.populateViews();
        setContentView(getLayoutId());
        ListView list = findViewById(R.id.list);
        listAdapter = getAdapter();
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id)
    {
    }
}
