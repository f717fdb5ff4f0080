package com.telvara.intrasame.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telvara.intrasame.activity.AddEditOrgActivity;
import com.telvara.intrasame.util.BackgroundExecutor;

/**
 * Handles taps in the joined organization list: selects the tapped entry and loads its data, or
 * opens the add screen.
 */
class OrgItemClickListener implements AdapterView.OnItemClickListener {
    final OrgFragment fragment;

    OrgItemClickListener(OrgFragment target) {
        this.fragment = target;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the tapped index is kept in selectedPositions, so exactly one entry is marked
        // selected before the adapter redraws.
        this.fragment.selectedPosition = Integer.valueOf(position);
        this.fragment.selectedPositions.clear();
        this.fragment.selectedPositions.add(this.fragment.selectedPosition);
        this.fragment.joinedAdapter.notifyDataSetChanged();
        // Positions at or past the list size belong to the add entry; for example with 3
        // organizations, position 3 opens the add screen.
        if (position < this.fragment.joinedSchools.size()) {
            if (this.fragment.viewMode == OrgFragment.OrgViewMode.PEOPLE) {
                // The position is captured now, so the request uses the tapped index even if the
                // selection changes before it runs.
                BackgroundExecutor.getInstance().execute(new LoadTappedOrgPeopleRunnable(this, position));
            } else {
                BackgroundExecutor.getInstance().execute(new LoadTappedOrgGroupsRunnable(this, position));
            }
        } else {
            // the item after the joined organizations opens the add screen
            Intent intent = new Intent(this.fragment.activity, AddEditOrgActivity.class);
            // Request code 1 identifies this result in the fragment's result callback.
            this.fragment.startActivityForResult(intent, 1);
        }
    }
}
