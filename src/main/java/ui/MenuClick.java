/*
 * Kind 0 raises the bet of the GameFragment it holds, so for that kind the fragment has to be a
 * GameFragment, or the cast throws. Kind 1 asks the hosting GameActivity to show a new
 * GameFragment, so each time the play button opens the game it starts with fresh fields.
 */
package ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elnetix.treasureofaztecgods.GameActivity;
import com.elnetix.treasureofaztecgods.game.GameFragment;

/** Kind 0: the game's plus button raises the bet. Kind 1: the menu's play button opens the game. */
public final class MenuClick implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public MenuClick(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            GameFragment game = (GameFragment) fragment;
            // The bet never goes above the balance, and stays while the wheel turns.
            if (game.wheelIdle && game.valueBet + ButtonClick.BET_STEP <= game.valuePoints) {
                game.valueBet += ButtonClick.BET_STEP;
                game.bindingFrag.textVBet.setText(String.valueOf(game.valueBet));
            }
        } else {
            ((GameActivity) fragment.requireActivity()).show(new GameFragment());
        }
    }
}
