/*
 * Shows the menu layout and attaches a MenuClick listener, which receives this fragment, to its
 * play button.
 */
package com.elnetix.treasureofaztecgods.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.elnetix.treasureofaztecgods.R;

import kotlin.jvm.internal.Intrinsics;

import ui.MenuClick;

public final class MenuFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // If the layout has no buttonPlay, this is null and the next line throws
        // NullPointerException.
        Button button = view.findViewById(R.id.buttonPlay);
        // The listener gets this fragment so it can act on it when the button is tapped.
        button.setOnClickListener(new MenuClick(this, 1));
    }
}
