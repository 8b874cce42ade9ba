/*
 * Shares GameFragment's state with the other click handlers. Kind 0 lowers valueBet by one step,
 * and kind 1 picks a random symbol and spins the wheel so that the symbol ends under the top
 * pointer. wheelIdle acts as the lock: a spin clears it, and settle sets it again when the
 * animation ends. Every bet and pick handler checks it first, so the bet, the pick and the balance
 * never change mid-spin. A win adds five times the bet, and a loss takes the bet away.
 */
package ui;

import android.view.View;

import com.elnetix.treasureofaztecgods.game.GameFragment;
import com.elnetix.treasureofaztecgods.game.MyView;

/** Kind 0: the minus button lowers the bet. Kind 1: tapping the wheel spins it. */
public final class ButtonClick implements View.OnClickListener {
    public static final int BET_STEP = 10;
    public static final int WIN_MULTIPLIER = 5;
    public static final long SPIN_MILLIS = 3000L;

    public final GameFragment game;
    public final int kind;

    public ButtonClick(GameFragment game, int kind) {
        this.game = game;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // The bet never goes below one step, and stays while the wheel turns.
            if (game.wheelIdle && game.valueBet - BET_STEP >= BET_STEP) {
                game.valueBet -= BET_STEP;
                game.bindingFrag.textVBet.setText(String.valueOf(game.valueBet));
            }
            return;
        }
        // No spin without a picked card, while the wheel turns, or with a bet above the balance.
        if (game.pickedCard == -1 || !game.wheelIdle || game.valueBet > game.valuePoints) {
            return;
        }
        // The lock is taken before the random draw, so a second tap during the three-second spin
        // returns at the check above.
        game.wheelIdle = false;
        // symbol falls in 0 to symbolCount - 1, and settle compares it with the picked card's id.
        final int symbol = game.rand.nextInt(game.symbolCount);
        // MyView draws game.symbols in reverse, the i-th at 30 + 60 * i degrees: turn it under the pointer
        // at the top (270 degrees), after three whole turns.
        int drawnAt = 30 + 60 * (game.symbolCount - 1 - symbol);
        MyView wheel = game.bindingFrag.spinIm;
        // Rounding the current rotation up to a whole turn and adding three turns puts the target
        // past the current angle, so the wheel always turns forward. From 0 the target is 1080 +
        // 300 = 1380; from 1380 it is 1440 + 1080 = 2520 plus the offset.
        float turns = (float) Math.ceil(wheel.getRotation() / 360f) * 360f + 3 * 360f;
        wheel.animate().rotation(turns + ((270 - drawnAt) % 360 + 360) % 360).setDuration(SPIN_MILLIS)
                .withEndAction(() -> settle(symbol)).start();
    }

    /** Pays a picked symbol that came up, takes the bet otherwise, and frees the wheel. */
    public final void settle(int symbol) {
        // With a bet of 10, a hit adds 50 to the points and a miss takes 10 away; the popup shows
        // the amount with its sign.
        if (symbol == game.pickedCard) {
            int won = game.valueBet * WIN_MULTIPLIER;
            game.valuePoints += won;
            game.showScorePopup(won, "+");
        } else {
            game.valuePoints -= game.valueBet;
            game.showScorePopup(game.valueBet, "-");
        }
        game.bindingFrag.tVScore.setText(String.valueOf(game.valuePoints));
        // The lock is released only after the score is written, so no other handler acts on a
        // half-updated state.
        game.wheelIdle = true;
    }
}
