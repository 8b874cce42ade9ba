/*
 * Any click on the results button replaces the results screen with a new MenuFragment through
 * GameActivity.show. requireActivity throws if the fragment is no longer attached, and the cast
 * expects GameActivity as the host.
 */
package ui;

import android.view.View;

import com.elnetix.treasureofaztecgods.GameActivity;
import com.elnetix.treasureofaztecgods.game.MenuFragment;
import com.elnetix.treasureofaztecgods.game.RessFragment;

/** Kind 0: the results screen's button goes back to the menu. */
public final class ButtonClickListener implements View.OnClickListener {
    public final RessFragment fragment;
    public final int kind;

    public ButtonClickListener(RessFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((GameActivity) fragment.requireActivity()).show(new MenuFragment());
    }
}
