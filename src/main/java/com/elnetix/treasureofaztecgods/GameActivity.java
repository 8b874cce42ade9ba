/*
 * Hosts the game screens in one container: a fresh start shows MenuFragment, and the click
 * listeners call show to move between the menu, the game and the results, each screen replacing
 * the last.
 */
package com.elnetix.treasureofaztecgods;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elnetix.treasureofaztecgods.game.MenuFragment;

/** Hosts the game's screens: the menu, then the game, then the results. */
public final class GameActivity extends AppCompatActivity {

    public GameActivity() {
        // The layout passed here is inflated during super.onCreate, so fragmentContainer exists
        // before the first show.
        super(R.layout.activity_game);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the screen that was showing, so the menu is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            show(new MenuFragment());
        }
    }

    /** Shows the given screen in place of the current one. */
    public final void show(Fragment fragment) {
        // There is no addToBackStack, so Back does not return to the replaced screen; commit runs
        // asynchronously, on a later pass of the main looper.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }
}
