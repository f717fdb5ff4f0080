/*
 * Shows the schools the user has joined in a horizontal strip above a people grid and a group
 * grid, with one grid visible at a time. onCreate creates the backing lists and three adapters,
 * onCreateView binds the views and attaches the adapters, and onActivityCreated adds item-click
 * listeners. The two tab methods share one pattern. Each hides the other grid, then shows its own
 * and starts its background load only when selectedPosition indexes a joined school. It then marks
 * the pressed button and records viewMode.
 */
package com.telvara.intrasame.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.R;
import com.telvara.intrasame.adapter.OrgGroupAdapter;
import com.telvara.intrasame.adapter.OrgJoinedAdapter;
import com.telvara.intrasame.adapter.OrgPeopleAdapter;
import com.telvara.intrasame.util.ActivityLauncher;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.intrasame.widget.HorizontalListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrgFragment extends Fragment {


    /**
     * Taken from getActivity in onCreate and used for the adapters, the analytics calls and the
     * search launch.
     */
    Activity activity;
    /**
     * A one-element list holding the selected school's position, passed to joinedAdapter so the
     * adapter sees the selection.
     */
    List<Integer> selectedPositions;
    /**
     * Integer is immutable, so a selection change must update both this field and the element of
     * selectedPositions; assigning one leaves the other unchanged.
     */
    Integer selectedPosition;

    @Bind(R.id.root_view)
    View rootView;

    @Bind(R.id.org_joined_schools_horizontalListView)
    HorizontalListView horizontalListView;

    /**
     * While this is empty, the tab methods show no grid.
     */
    List<ApiModels.OrgListResponse.OrgList.JoinedSchool> joinedSchools;
    OrgJoinedAdapter joinedAdapter;

    @Bind(R.id.btn_org_people)
    Button btnOrgPeople;

    @Bind(R.id.btn_org_group)
    Button btnOrgGroup;

    @Bind(R.id.org_people_gridview)
    GridView orgPeopleGridView;
    OrgPeopleAdapter peopleAdapter;
    List<ApiModels.UserInfo> peopleList;

    @Bind(R.id.org_group_gridview)
    GridView orgGroupGridView;
    OrgGroupAdapter groupAdapter;
    List<ApiModels.GroupInfo> groupList;

    @Bind(R.id.fragment_org_search)
    View searchView;

    int position = 0;

    private int lastPosition = 0;

    /**
     * Records the tab last chosen by setBtnOrgPeople or setBtnOrgGroup, and is set even when that
     * tab's grid stays hidden.
     */
    OrgViewMode viewMode = OrgViewMode.PEOPLE;

    enum OrgViewMode {
        PEOPLE, GROUP
    }

    /**
     * Used to delay the search button reset by 500 ms.
     */
    Handler handler = new OrgFragmentHandler(this);

    /**
     * 搜索
     */
    @OnClick(R.id.fragment_org_search)
    public void setFragmentOrgSearch() {
        // Disabling first stops a repeat tap from opening a second search activity before
        // ResetSearchViewRunnable runs 500 ms later.
        searchView.setClickable(false);
        ActivityLauncher.startSearchActivity(this, activity);
        handler.postDelayed(new ResetSearchViewRunnable(this), 500);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        horizontalListView.setOnItemClickListener(new OrgItemClickListener(this));
        orgPeopleGridView.setOnItemClickListener(new OrgShareItemClickListener(this));
        orgGroupGridView.setOnItemClickListener(new GroupItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with RESULT_OK only flags ProfileFragment to refresh. Request 20 with result
        // code 21 reruns setBtnOrgGroup, which starts the group load again when a school is
        // selected. Any other pair is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    ProfileFragment.setShouldRefresh(true);
                }
                break;
            case 20:
                if (resultCode == 21) {
                    setBtnOrgGroup();// 刷新界面
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        joinedSchools = new ArrayList<>();
        peopleList = new ArrayList<>();
        groupList = new ArrayList<>();

        // Starts with position 0, the same Integer object as selectedPosition.
        selectedPositions = new ArrayList<>(1);
        selectedPosition = new Integer(0);
        selectedPositions.add(selectedPosition);

        joinedAdapter = new OrgJoinedAdapter(activity, joinedSchools, selectedPositions);
        peopleAdapter = new OrgPeopleAdapter(activity, peopleList);
        groupAdapter = new OrgGroupAdapter(activity, groupList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_org, null);
        ButterKnife.bind(this, v);

        // The adapters and their lists come from onCreate, so a recreated view reuses the same
        // data.
        horizontalListView.setAdapter(joinedAdapter);
        orgPeopleGridView.setAdapter(peopleAdapter);
        orgGroupGridView.setAdapter(groupAdapter);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking, paired with the call in onResume.
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(activity);

        // The org list loads off the main thread on every resume; the tab is refreshed once it
        // has arrived (OrgFragmentHandler, 2101).
        BackgroundExecutor.getInstance().execute(new LoadOrgListRunnable(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 切换界面
     */
    @OnClick(R.id.btn_org_group)
    public void setBtnOrgGroup() {
        orgPeopleGridView.setVisibility(View.GONE);
        //切换到圈子,先要判断用户是否加入圈子
        if (joinedSchools.size() > 0 && selectedPosition < joinedSchools.size()) {
            orgGroupGridView.setVisibility(View.VISIBLE);
            BackgroundExecutor.getInstance().execute(new LoadOrgGroupsRunnable(this));
        } else {
            orgGroupGridView.setVisibility(View.GONE);
        }

        // setSelected drives the buttons' selected-state look, marking the group tab as active.
        btnOrgPeople.setSelected(false);
        btnOrgGroup.setSelected(true);
        viewMode = OrgViewMode.GROUP;
    }

    /**
     * 人界面
     */
    @OnClick(R.id.btn_org_people)
    public void setBtnOrgPeople() {
        orgGroupGridView.setVisibility(View.GONE);
        // Uses the same check as the group tab, so with no joined schools both grids end up
        // hidden.
        if (joinedSchools.size() > 0 && selectedPosition < joinedSchools.size()) {
            orgPeopleGridView.setVisibility(View.VISIBLE);
            BackgroundExecutor.getInstance().execute(new LoadOrgPeopleRunnable(this));
        } else {
            orgPeopleGridView.setVisibility(View.GONE);
        }

        btnOrgPeople.setSelected(true);
        btnOrgGroup.setSelected(false);
        viewMode = OrgViewMode.PEOPLE;
    }
}
