/*
 * Runs a search screen that sends the query off on a background task and shows the matching users
 * and groups in two tabbed lists. The base class calls initLayout, bindViews, initViews,
 * setListeners and initData in that order, so views, adapters and tab arrays exist before any
 * listener fires. startSearch goes through showSearching, which sets the searching flag and bumps
 * searchId. onSearchSuccess and onSearchFailure both lead into handleSearchResult, which refills
 * the lists, counts and empty texts and clears the flag. cancelSearch also bumps searchId, hides
 * the results and clears the flag.
 */
package com.telvara.intrasame.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.R;
import com.telvara.intrasame.adapter.SearchGroupAdapter;
import com.telvara.intrasame.adapter.SearchUserAdapter;
import com.telvara.intrasame.model.SearchModel;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.intrasame.widget.DateSpanFormatter;
import com.telvara.tatalib.emoji.BitmapUtils;
import com.telvara.tatalib.emoji.KeyboardUtil;
import com.telvara.tatalib.emoji.StringUtils;
import com.telvara.tatalib.widget.ClearEditText;
import com.telvara.tatalib.widget.ToastUtil;

import java.util.ArrayList;

public class SearchActivity extends TataActivity {

    /**
     * These are the description labels inside the two empty views. Their text moves between the
     * searching, normal-empty and error messages.
     */
    TextView userEmptyDesc, groupEmptyDesc;
    @Bind(R.id.layout_empty_view_for_group)
    View emptyViewForGroup;
    @Bind(R.id.layout_empty_view_for_user)
    View emptyViewForUser;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    private ApiModels.UserInfo[] userResults;
    ApiModels.GroupInfo[] groupResults;
    @Bind(R.id.indicator_search_by_group)
    View indicatorSearchByGroup;
    @Bind(R.id.indicator_search_by_user)
    View indicatorSearchByUser;
    boolean hasSearchText;
    /**
     * Set by showSearching and cleared by handleSearchResult or cancelSearch. While it is true,
     * startSearch returns at once, so a second tap starts no second request.
     */
    boolean searching;
    @Bind(R.id.layout_search)
    View layoutSearch;
    @Bind(R.id.layout_search_by_group)
    View layoutSearchByGroup;
    @Bind(R.id.layout_search_by_user)
    View layoutSearchByUser;
    @Bind(R.id.layout_search_header_view)
    View layoutSearchHeaderView;
    @Bind(R.id.layout_search_result)
    View layoutSearchResult;
    @Bind(R.id.list_view_group)
    ListView listViewGroup;
    @Bind(R.id.list_view_user)
    ListView listViewUser;

    private SearchUserAdapter searchUserAdapter;
    private SearchGroupAdapter searchGroupAdapter;
    /**
     * tabViews and indicatorViews are paired by index: entry 0 is the user tab and entry 1 is the
     * group tab.
     */
    private View[] tabViews;
    private View[] indicatorViews;
    @Bind(R.id.root_view)
    View rootView;
    /**
     * Static so a caller can hand over a background before the activity starts. It is cleared in
     * onDestroy once the screen finishes.
     */
    private static byte[] backgroundBytes;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_search_group_count)
    TextView tvSearchGroupCount;

    @Bind(R.id.tv_search_user_count)
    TextView tvSearchUserCount;
    private ArrayList<SearchModel> userModels = new ArrayList<>();
    private ArrayList<SearchModel> groupModels = new ArrayList<>();

    private int count(Object[] array) {
        // A null array counts as zero, so a result with no users array still shows 0.
        return null == array ? 0 : array.length;
    }

    private void selectTab(View selectedTab) {
        // Only the tab equal to selectedTab is selected and has its indicator shown. A view not in
        // tabViews leaves both tabs unselected, and updateResultVisibility then shows the group
        // side.
        for (int i = 0, size = tabViews.length; i < size; i++) {
            tabViews[i].setSelected(tabViews[i] == selectedTab);
            indicatorViews[i].setVisibility(tabViews[i] == selectedTab ? View.VISIBLE : View.INVISIBLE);
        }
        updateResultVisibility();
    }

    public static void setBackgroundBytes(byte[] bytes) {
        backgroundBytes = bytes;
    }

    /**
     * Bumped by showSearching and cancelSearch. startSearch hands the current value to the request
     * task, so a cancelled or replaced request carries an id that no longer equals this field.
     */
    int searchId = 0;

    final void selectUserTab() {
        selectTab(layoutSearchByUser);
    }

    final void selectGroupTab() {
        selectTab(layoutSearchByGroup);
    }

    private void updateResultVisibility() {
        // The user tab's selected state decides which side is shown. The other side's list and
        // empty view are both hidden, and the shown side's empty view is made visible only when
        // its adapter has no rows.
        if (layoutSearchByUser.isSelected()) {
            listViewGroup.setVisibility(View.INVISIBLE);
            emptyViewForGroup.setVisibility(View.INVISIBLE);
            listViewUser.setVisibility(View.VISIBLE);
            if (searchUserAdapter.isEmpty()) {
                emptyViewForUser.setVisibility(View.VISIBLE);
            }
        } else {
            listViewUser.setVisibility(View.INVISIBLE);
            emptyViewForUser.setVisibility(View.INVISIBLE);
            listViewGroup.setVisibility(View.VISIBLE);
            if (searchGroupAdapter.isEmpty()) {
                emptyViewForGroup.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_search);
    }

    public void onSearchSuccess(Message msg) {
        handleSearchResult(true, msg);
    }

    /**
     * show search results
     */
    public void showResults(ApiModels.SearchData.SearchResult result) {
        // Counts start at 0, so a null result, as passed by showSearching and the failure path,
        // empties both model lists and shows 0 on each tab.
        int userCount = 0, groupCount = 0;
        userModels.clear();
        groupModels.clear();
        if (result != null) {
            userResults = result.users;
            groupResults = result.groups;

            userCount = count(userResults);
            groupCount = count(groupResults);

            SearchModel searchModel;
            // user model
            if (StringUtils.isNotEmpty(userResults)) {
                // Each array element becomes one SearchModel tagged with its type. For example, 3
                // users and 0 groups give userCount 3, three user models and an empty group list.
                for (int i = 0; i < userCount; i++) {
                    searchModel = new SearchModel(SearchModel.SearchModelTypes.TYPE_USER, userResults[i]);
                    userModels.add(searchModel);
                }
            }

            // group model
            if (StringUtils.isNotEmpty(groupResults)) {
                for (int i = 0; i < groupCount; i++) {
                    searchModel = new SearchModel(SearchModel.SearchModelTypes.TYPE_GROUP, groupResults[i]);
                    groupModels.add(searchModel);
                }
            }
        }

        tvSearchUserCount.setText("" + userCount);
        tvSearchGroupCount.setText("" + groupCount);
        searchUserAdapter.notifyDataSetChanged();
        searchGroupAdapter.notifyDataSetChanged();
        // The result area is shown even when both lists are empty, so the empty views and their
        // description text are visible.
        layoutSearchResult.setVisibility(View.VISIBLE);
        updateResultVisibility();
    }

    public void handleSearchResult(boolean success, Message msg) {
        if (success) {
            showResults((ApiModels.SearchData.SearchResult) msg.obj);
            userEmptyDesc.setText(R.string.search_empty_result_desc_normal);
            groupEmptyDesc.setText(R.string.search_empty_result_desc_normal);
            // The tab changes only when exactly one side is empty. No users but some groups
            // selects the group tab, and the reverse selects the user tab; when both or neither
            // are empty, the current tab stays.
            if (searchUserAdapter.isEmpty() != searchGroupAdapter.isEmpty()) {
                if (searchUserAdapter.isEmpty()) {
                    selectGroupTab();
                } else {
                    selectUserTab();
                }
            }
        } else {
            showResults(null);
            // On failure the lists are first emptied. The text of msg.obj is then joined to a
            // fixed failure label by joinWithFullwidthComma and shown as a short toast.
            String errMsg = com.telvara.intrasame.util.StringUtils.toStr(msg.obj);
            userEmptyDesc.setText(R.string.search_empty_result_desc_err);
            groupEmptyDesc.setText(R.string.search_empty_result_desc_err);
            ToastUtil.show(activity, DateSpanFormatter.joinWithFullwidthComma("搜索失败", errMsg), Toast.LENGTH_SHORT);
        }
        tvCancel.setText(R.string.search);
        // Resets the flag that startSearch checks, so a new search can start.
        searching = false;
    }

    @Override
    protected void bindViews() {
        // bind view with ButterKnife
        ButterKnife.bind(activity);

    }

    public void onSearchFailure(Message msg) {
        handleSearchResult(false, msg);
    }

    @Override
    protected void initViews() {
        // background
        if (backgroundBytes != null) {
            // The decoded bitmap becomes the root background and is tracked, so the base class
            // recycles it in onDestroy. If decoding gives null, the default background stays and
            // rootView gets no click listener.
            Bitmap bmp = BitmapUtils.decode(backgroundBytes);
            if (bmp != null) {
                rootView.setBackgroundDrawable(new BitmapDrawable(bmp));
                trackBitmap(bmp);
                rootView.setOnClickListener(new SearchActionClickListener(this));
            }
        }

        // Both arrays must be filled before selectUserTab below, because selectTab walks them by
        // index.
        tabViews = new View[2];
        tabViews[0] = layoutSearchByUser;
        tabViews[1] = layoutSearchByGroup;

        indicatorViews = new View[2];
        indicatorViews[0] = indicatorSearchByUser;
        indicatorViews[1] = indicatorSearchByGroup;

        // results
        searchUserAdapter = new SearchUserAdapter(activity, userModels);
        listViewUser.setAdapter(searchUserAdapter);

        searchGroupAdapter = new SearchGroupAdapter(activity, groupModels);
        listViewGroup.setAdapter(searchGroupAdapter);

        // Empty result descs;
        userEmptyDesc = (TextView) emptyViewForUser.findViewById(R.id.tv_empty_result_desc);
        groupEmptyDesc = (TextView) emptyViewForGroup.findViewById(R.id.tv_empty_result_desc);

        // Once registered, each ListView shows its empty view in place of the list whenever its
        // adapter has no items.
        listViewUser.setEmptyView(emptyViewForUser);
        listViewGroup.setEmptyView(emptyViewForGroup);

        // Starts on the user tab. This also runs updateResultVisibility, so both adapters must
        // already be set.
        selectUserTab();
    }

    @Override
    protected void setListeners() {
        // Setup empty listeners
        layoutSearch.setOnClickListener(null);
        layoutSearchHeaderView.setOnClickListener(null);

        etSearch.addTextChangedListener(new SearchTextWatcher(this));
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        tvCancel.setOnClickListener(new SearchToggleClickListener(this));
        layoutSearchByUser.setOnClickListener(new SearchUserTabClickListener(this));
        layoutSearchByGroup.setOnClickListener(new SearchGroupTabClickListener(this));

        listViewUser.setOnTouchListener(new SearchKeyboardTouchListener(this));
        listViewUser.setOnItemClickListener(new SearchUserItemClickListener(this));

        listViewGroup.setOnTouchListener(new SearchTouchListener(this));
        listViewGroup.setOnItemClickListener(new SearchGroupItemClickListener(this));
    }

    @Override
    protected void initData() {

    }

    public void startSearch() {
        if (searching) {
            return;
        }

        // showSearching runs first, so searchId is already incremented when it is copied into the
        // request task. The request then runs on the shared background executor.
        showSearching();

        BackgroundExecutor.getInstance().execute(new SearchRequestRunnable(this, searchId));

    }

    public void exitSearch() {
        KeyboardUtil.hideKeyboard(activity);
        finish();
    }

    public void showSearching() {
        // With both lists cleared by showResults(null), the empty views show the searching text
        // until a result arrives.
        searching = true;
        searchId++;
        tvCancel.setText(R.string.cancel);
        showResults(null);
        userEmptyDesc.setText(R.string.searching);
        groupEmptyDesc.setText(R.string.searching);
    }

    public void cancelSearch() {
        // The new searchId leaves any running request with an outdated id. Clearing searching lets
        // startSearch begin again straight away.
        searchId++;
        layoutSearchResult.setVisibility(View.INVISIBLE);
        tvCancel.setText(R.string.search);

        searching = false;
        KeyboardUtil.hideKeyboard(activity, etSearch);
        ToastUtil.show(activity, "已取消", Toast.LENGTH_SHORT);
    }

    public void hideResults() {
        // Whether or not the results were visible, the screen always goes back to the user tab.
        if (layoutSearchResult.getVisibility() == View.VISIBLE) {
            layoutSearchResult.setVisibility(View.INVISIBLE);
        }
        selectUserTab();
    }

    Handler handler = new SearchResultHandler(this);

    @Override
    protected void onDestroy() {
        // Drops the static byte array when this activity finishes so the next search screen does
        // not reuse it; a rotation keeps it for the recreated screen.
        if (isFinishing()) backgroundBytes = null;

        super.onDestroy();
    }
}
