package com.solvonix.kvc.view;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class MasterFragment extends Fragment {

    /**
     * The drawable resource of that name in the app's package.
     */
    public Drawable getDrawable(String name) {
        int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        return ContextCompat.getDrawable(getContext(), id);
    }
}
