/*
 * Holds the views of the game screen for GameFragment and the click handlers. All of them are
 * passed in except buttonPlus, which the constructor looks up under rootView itself.
 * DelayedRunnable and ButtonClick read spinIm, and the bet and score handlers write textVBet and
 * tVScore.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

import com.elnetix.treasureofaztecgods.R;
import com.elnetix.treasureofaztecgods.game.MyView;

/** The views of fragment_game that GameFragment uses. */
public final class FragmentGameBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button button2;
    public final Button buttonMinus;
    public final Button buttonPlus;
    public final GridLayout gridLayoyt;
    /**
     * The wheel that DelayedRunnable sizes and loads and that ButtonClick rotates.
     */
    public final MyView spinIm;
    public final TextView tVAddScore;
    /**
     * Shows valuePoints; ButtonClick.settle rewrites it after every spin.
     */
    public final TextView tVScore;
    /**
     * Shows valueBet; the minus and plus handlers rewrite it.
     */
    public final TextView textVBet;

    public FragmentGameBinding(ConstraintLayout rootView, Button button2, Button buttonMinus, GridLayout gridLayoyt,
                               MyView spinIm, TextView tVAddScore, TextView tVScore, TextView textVBet) {
        this.rootView = rootView;
        this.button2 = button2;
        this.buttonMinus = buttonMinus;
        // buttonPlus is not a constructor parameter; findViewById returns null if the layout under
        // rootView has no buttonPlus.
        this.buttonPlus = rootView.findViewById(R.id.buttonPlus);
        this.gridLayoyt = gridLayoyt;
        this.spinIm = spinIm;
        this.tVAddScore = tVAddScore;
        this.tVScore = tVScore;
        this.textVBet = textVBet;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
