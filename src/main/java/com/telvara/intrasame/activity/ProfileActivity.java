/*
 * Hosts one ProfileFragment for the user id given in the intent's target_id. When that extra is
 * absent, it uses the id returned by UserPrefs.getUserId.
 */
package com.telvara.intrasame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.telvara.intrasame.R;
import com.telvara.intrasame.fragment.ProfileFragment;
import com.telvara.tatalib.emoji.UserPrefs;

public class ProfileActivity extends BaseActivity {

    private Context context = this;
    private int targetId;
    private ProfileFragment profileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // intent extras
        Intent intent = getIntent();
        targetId = intent.getIntExtra("target_id", UserPrefs.getUserId(context));

        // fragment manager
        FragmentManager manager = getSupportFragmentManager();

        // After the activity is recreated, the fragment manager has already restored the fragment
        // into the container. A new one is therefore added only when none is found, and a restored
        // fragment is not given targetId.
        profileFragment = (ProfileFragment) manager.findFragmentById(R.id.fragment_container);
        if (profileFragment == null) {
            profileFragment = ProfileFragment.newInstance(targetId);
            manager.beginTransaction()
                    .add(R.id.fragment_container, profileFragment)
                    .commit();
        }
    }
}
