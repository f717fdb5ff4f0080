// Stand-in for the support library's FragmentManager, which can't be had here: keeps an activity's
// fragments, runs committed transactions and moves each fragment to the activity's state (creating
// its view in its container, destroying it again on the way down).
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final List<Fragment> active = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (int i = active.size() - 1; i >= 0; i--) {
            if (active.get(i).containerId == id) {
                return active.get(i);
            }
        }
        return null;
    }

    public boolean executePendingTransactions() {
        boolean didSomething = !pending.isEmpty();
        while (!pending.isEmpty()) {
            FragmentTransaction transaction = pending.remove(0);
            for (FragmentTransaction.Op op : transaction.ops) {
                run(op);
            }
        }
        return didSomething;
    }

    Fragment findFragmentByIndex(int index) {
        return index < active.size() ? active.get(index) : null;
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        handler.post(new Runnable() {
            @Override
            public void run() {
                executePendingTransactions();
            }
        });
    }

    private void run(FragmentTransaction.Op op) {
        Fragment fragment = op.fragment;
        switch (op.command) {
            case FragmentTransaction.ADD:
                if (fragment.index < 0) {
                    fragment.index = active.size();
                    active.add(fragment);
                }
                fragment.containerId = op.containerId;
                fragment.detached = false;
                break;
            case FragmentTransaction.DETACH:
                fragment.detached = true;
                break;
            case FragmentTransaction.ATTACH:
                fragment.detached = false;
                break;
        }
        moveToState(fragment, state);
    }

    void dispatchState(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(active)) {
            moveToState(fragment, newState);
        }
    }

    private void moveToState(Fragment fragment, int newState) {
        if (fragment.detached && newState > Fragment.CREATED) {
            newState = Fragment.CREATED;
        }
        while (fragment.state < newState) {
            switch (fragment.state) {
                case Fragment.INITIALIZING:
                    fragment.activity = activity;
                    // Lifecycle overrides need not call super in this stub, whereas the support
                    // library throws SuperNotCalledException when one of these callbacks skips it.
                    fragment.onAttach(activity);
                    fragment.onCreate(null);
                    break;
                case Fragment.CREATED:
                    createView(fragment);
                    fragment.onActivityCreated(null);
                    break;
                case Fragment.ACTIVITY_CREATED:
                    fragment.onStart();
                    break;
                case Fragment.STARTED:
                    fragment.onResume();
                    break;
            }
            fragment.state++;
        }
        while (fragment.state > newState) {
            fragment.state--;
            // No onStop or onDetach runs on the way down in this stub, unlike the support library,
            // which calls onStop when leaving STARTED and onDetach after onDestroy.
            switch (fragment.state) {
                case Fragment.STARTED:
                    fragment.onPause();
                    break;
                case Fragment.CREATED:
                    fragment.onDestroyView();
                    if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
                    }
                    fragment.view = null;
                    break;
                case Fragment.INITIALIZING:
                    fragment.onDestroy();
                    break;
            }
        }
    }

    private void createView(Fragment fragment) {
        ViewGroup container = null;
        if (fragment.containerId != 0) {
            View found = activity.findViewById(fragment.containerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(fragment.containerId) + " for fragment " + fragment);
            }
            container = (ViewGroup) found;
        }
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null && container != null) {
            container.addView(fragment.view);
        }
    }
}
