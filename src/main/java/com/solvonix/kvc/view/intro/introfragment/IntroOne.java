/*
 * Shows the first intro page with a logo and a powered-by image and subscribes the device to the
 * school's push topic. Views are bound in onCreateView, filled in onViewCreated, and unbound in
 * onDestroyView.
 */
package com.solvonix.kvc.view.intro.introfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solvonix.kvc.BuildConfig;
import com.solvonix.kvc.R;
import com.solvonix.kvc.view.MasterFragment;

public class IntroOne extends MasterFragment {

    @BindView(R.id.intro_logo)
    ImageView intro_logo;

    @BindView(R.id.intro_poweredby)
    ImageView intro_poweredby;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_intro_one, container, false);

        // The unbinder kept here is released in onDestroyView, so binding must happen before that
        // call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The drawable names come from BuildConfig, so each flavor can show its own images.
        intro_logo.setImageDrawable(getDrawable(BuildConfig.PUBLIC_DRAWER_HEADER));
        intro_poweredby.setImageDrawable(getDrawable(BuildConfig.DASHBOARD_BOTTOM));


        // With COLLEGE_ID 40, the topic is "tcp-40". The subscription runs each time the view is
        // created.
        FirebaseMessaging.getInstance().subscribeToTopic("tcp-" + BuildConfig.COLLEGE_ID);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }
}
