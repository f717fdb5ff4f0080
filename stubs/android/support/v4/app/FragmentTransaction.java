// Stand-in for the support library's FragmentTransaction, which can't be had here: a list of
// add/attach/detach steps that its FragmentManager runs after commit.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int ADD = 1;
    static final int ATTACH = 2;
    static final int DETACH = 3;

    static class Op {
        int command;
        Fragment fragment;
        int containerId;
    }

    final List<Op> ops = new ArrayList<>();
    private final FragmentManager manager;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        op(ADD, fragment).containerId = containerViewId;
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        op(ATTACH, fragment);
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        op(DETACH, fragment);
        return this;
    }

    public int commit() {
        // Always returns 0, unlike the support library, which returns a negative number when the
        // transaction was not added to the back stack.
        manager.enqueue(this);
        return 0;
    }

    private Op op(int command, Fragment fragment) {
        Op op = new Op();
        op.command = command;
        op.fragment = fragment;
        ops.add(op);
        return op;
    }
}
