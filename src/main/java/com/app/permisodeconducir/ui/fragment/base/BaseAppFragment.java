/*
 * Base for the app's fragments with a fixed layout, adding one check: UI state may be changed only
 * while the fragment is attached and its BaseAppChildrenActivity host reports that it has not
 * saved instance state.
 */
package com.app.permisodeconducir.ui.fragment.base;

import com.app.permisodeconducir.DLRDApplication;
import com.app.permisodeconducir.ui.activity.base.BaseAppChildrenActivity;
import com.beltedex.android.commonutils.fragment.BaseFragment;

public abstract class BaseAppFragment extends BaseFragment<DLRDApplication> {

    public BaseAppFragment(int layout) {
        super(layout);
    }

    public boolean isOnSaveInstanceStateNotCalled() {
        return isAdded() && !(((BaseAppChildrenActivity) getActivity())).isOnSaveInstanceStateCalled();
    }
}
