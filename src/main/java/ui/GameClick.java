/*
 * Shares GameFragment's state with ButtonClick and MenuClick, and does nothing while the wheel
 * turns. Kind 0 passes the balance to a new RessFragment and shows it. Kind 1 records the tapped
 * card's id as the pick and highlights only that card.
 */
package ui;

import android.os.Bundle;
import android.view.View;

import com.elnetix.treasureofaztecgods.GameActivity;
import com.elnetix.treasureofaztecgods.game.GameFragment;
import com.elnetix.treasureofaztecgods.game.RessFragment;

/** Kind 0: button2 ends the round on the results screen. Kind 1: tapping a card picks its symbol. */
public final class GameClick implements View.OnClickListener {
    public final GameFragment game;
    public final int kind;

    public GameClick(GameFragment game, int kind) {
        this.game = game;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Neither the pick nor the round changes while the wheel turns.
        if (!game.wheelIdle) {
            return;
        }
        if (kind == 0) {
            RessFragment results = new RessFragment();
            Bundle arguments = new Bundle();
            // The balance travels to the results screen under the key "K".
            arguments.putInt("K", game.valuePoints);
            results.setArguments(arguments);
            ((GameActivity) game.requireActivity()).show(results);
            return;
        }
        // The pick is the view's own id, which ButtonClick compares with the spun symbol index, so
        // each card's id has to equal the index of its symbol.
        game.pickedCard = view.getId();
        // Every card is set, so the previous pick loses its highlight and at most one card stays
        // white.
        for (CardImageView card : game.cards) {
            card.setPicked(card == view);
        }
    }
}
