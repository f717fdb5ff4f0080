/*
 * Item click handler for the profile list that dispatches on the clicked ProfileModel's type:
 * organization and group rows pass the item to the fragment, the add-organization row starts the
 * add flow without it, and every other type is ignored.
 */
package com.telvara.intrasame.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.telvara.intrasame.model.ProfileModel;

/**
 * 处理profile列表项点击
 */
class ProfileItemClickListener implements AdapterView.OnItemClickListener
{
    final ProfileFragment profileFragment;

    ProfileItemClickListener(ProfileFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Anything that is not a ProfileModel, including null, fails the instanceof check and is
        // ignored.
        Object o = parent.getItemAtPosition(position);
        if (o instanceof ProfileModel) {
            ProfileModel item = (ProfileModel) o;
            switch (item.getType()) {
                case TYPE_ORGANIZATION:
                    profileFragment.handleOrganizationClicked(item);
                    break;
                case TYPE_GROUP:
                    profileFragment.handleGroupClicked(item);
                    break;
                case TYPE_ADD_ORGANIZATION:
                    profileFragment.handleAddOrganizationClicked();
                    break;
                default:
                    // 不处理
                    break;
            }
        }
    }
}
