package com.zalsarix.topskins.fragments;

import android.support.v4.app.Fragment;

/**
 * A fragment that the main screen shows in its fragment container.
 */
public abstract class BaseFragment extends Fragment {
}
